package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.evrodex.internetspeedmeter.language_change.LanguageChangeActivity;
import com.evrodex.internetspeedmeter.ui.FloatingWidgetSettingActivity;
import com.evrodex.internetspeedmeter.ui.NotificationSettingActivity;

import app.ads.SimpleDialogClickListener;
import alert.AlertParams;
import collections.ArrayUtils;
import dialogs.DialogBuilder;
import refs.IntRef;

public final class PreferenceToggleListener implements View.OnClickListener {
    public final int index;
    public final LanguageChangeActivity activity;
    public final TextView toggleView;

    public PreferenceToggleListener(LanguageChangeActivity languageChangeActivity, TextView textView, int index) {
        this.index = index;
        this.activity = languageChangeActivity;
        this.toggleView = textView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String off = "0";
        switch (this.index) {
            case 0: {
                FloatingWidgetSettingActivity floatingWidgetSettingActivity = (FloatingWidgetSettingActivity) this.activity;
                CompoundButton button = (SwitchCompat) this.toggleView;
                SharedPreferences sharedPreferences = floatingWidgetSettingActivity.preferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("widget_show", button.isChecked() ? "1" : off);
                edit.apply();
                return;
            }
            case 1: {
                FloatingWidgetSettingActivity floatingWidgetSettingActivity = (FloatingWidgetSettingActivity) this.activity;
                CompoundButton button = (CheckBox) this.toggleView;
                SharedPreferences sharedPreferences = floatingWidgetSettingActivity.preferences;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("widget_transparency", button.isChecked() ? "1" : off);
                edit.apply();
                return;
            }
            default: {
                String[] strArr = new String[2];
                NotificationSettingActivity notificationSettingActivity = (NotificationSettingActivity) this.activity;
                int disabled = NotificationSettingActivity.DISABLED_VALUE;
                strArr[0] = notificationSettingActivity.getString(2131820586);
                strArr[1] = notificationSettingActivity.getString(2131820579);
                DialogBuilder builder = new DialogBuilder(notificationSettingActivity);
                SharedPreferences sharedPreferences = notificationSettingActivity.sharedPreferences;
                String units = sharedPreferences.getString("speed_units", "bytes");
                String selected = "bits".equals(units)
                        ? notificationSettingActivity.getString(2131820579) : notificationSettingActivity.getString(2131820586);
                int checkedIndex = ArrayUtils.indexOf(strArr, selected);
                IntRef choice = new IntRef();
                choice.value = checkedIndex;
                String title = notificationSettingActivity.getString(2131820828);
                AlertParams params = (AlertParams) builder.params;
                params.title = title;
                CharSequence[] items = (CharSequence[]) strArr;
                IndexSelectListener listener = new IndexSelectListener(choice, 0);
                params.items = items;
                params.onItemClick = listener;
                params.checkedItem = checkedIndex;
                params.singleChoice = true;
                builder.setPositiveButton(notificationSettingActivity.getString(2131820825), new SpeedUnitConfirmListener(choice, selected, strArr, notificationSettingActivity, this.toggleView));
                builder.setNegativeButton(notificationSettingActivity.getString(2131820824), new SimpleDialogClickListener(1));
                builder.create().show();
                return;
            }
        }
    }
}
