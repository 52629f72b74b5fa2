package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.evrodex.internetspeedmeter.ui.FloatingWidgetSettingActivity;

public final class CheckBoxClickListener implements View.OnClickListener {
    public final int index;
    public final AppCompatCheckBox box;

    public CheckBoxClickListener(AppCompatCheckBox appCompatCheckBox, int index) {
        this.index = index;
        this.box = appCompatCheckBox;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0: {
                int zero = FloatingWidgetSettingActivity.ZERO;
                this.box.performClick();
                return;
            }
            default: {
                int zero = FloatingWidgetSettingActivity.ZERO;
                this.box.performClick();
                return;
            }
        }
    }
}
