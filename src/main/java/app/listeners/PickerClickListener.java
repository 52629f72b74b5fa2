/*
 * Opens a cancelable list dialog when a settings row is clicked. Mode 0 lists the string array
 * passed as data and hands picks to a SettingsClickListener built with those items. Any other mode
 * treats data as a LinearLayout, lists the fragment's language names and hands picks to a
 * SettingsClickListener built with that layout. Both branches call requireContext, so the fragment
 * must be attached when the click arrives or it throws.
 */
package app.listeners;

import android.content.res.Configuration;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrodex.internetspeedmeter.R;
import com.evrodex.internetspeedmeter.ui.SettingsFragment;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.Locale;

public final class PickerClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsFragment fragment;
    /**
     * data is typed Object because its type depends on mode: a String[] for mode 0 and a
     * LinearLayout otherwise. A wrong pairing fails at the cast in onClick.
     */
    public final Object data;
    /**
     * view is passed on to the item listener in both modes.
     */
    public final TextView view;

    public PickerClickListener(SettingsFragment settingsFragment, Object data, TextView view, int i) {
        this.mode = i;
        this.fragment = settingsFragment;
        this.data = data;
        this.view = view;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0:
            {
                String[] items = (String[]) this.data;
                SettingsFragment fragment = this.fragment;
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                String title = fragment.getString(R.string.pref_colors_title);
                builder.setTitle(title);
                builder.setCancelable(true);
                SettingsClickListener listener = new SettingsClickListener(fragment, this.view, items);
                builder.setItems(items, listener);
                builder.show();
                return;
            }
            default:
            {
                LinearLayout layout = (LinearLayout) this.data;
                String[] arrayOfString = SettingsFragment.getLanguageNames();
                // The bound is fixed at 24, so getLanguageNames must return at least 24 names or
                // the loop throws ArrayIndexOutOfBoundsException. Names past index 23 are still
                // listed but never checked for direction.
                for (int j = 0; j < 24; j++) {
                    String code = SettingsFragment.getLanguageCode(arrayOfString[j]);
                    Locale locale = new Locale(code);
                    // A throwaway Configuration is used only to ask the platform whether the
                    // locale built from the name's code lays out right to left.
                    Configuration configuration = new Configuration();
                    configuration.setLocale(locale);
                    // Wrap right-to-left language names in left-to-right marks
                    if (configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                        String str = arrayOfString[j];
                        // The left-to-right mark is invisible, so the label reads the same but is
                        // framed by strong left-to-right characters. The array is changed in place
                        // before it is handed to the dialog.
                        arrayOfString[j] = "\u200e" + str + "\u200e";
                    }
                }
                Fragment fragment = this.fragment;
                AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
                String title = fragment.getString(R.string.pref_title_colors);
                builder.setTitle(title);
                builder.setCancelable(true);
                SettingsClickListener listener = new SettingsClickListener(this.fragment, layout, this.view, 0);
                builder.setItems(arrayOfString, listener);
                builder.show();
                return;
            }
        }
    }
}
