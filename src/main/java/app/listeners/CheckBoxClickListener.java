/*
 * Forwards a click on another view to a checkbox by calling its performClick. The checkbox then
 * toggles and runs its own click handling as if tapped directly. Both index values behave the
 * same.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;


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
                this.box.performClick();
                return;
            }
            default: {
                this.box.performClick();
                return;
            }
        }
    }
}
