/*
 * One click listener serves three dialogs, chosen by kind. Kind 0 opens the system app-details
 * settings for this package, and 1 marks rating done and opens the market URL. Any other value
 * clears the stored usage counters, resets the view model's data on the IO dispatcher and shows a
 * toast. The host must match the kind, since each branch casts it to MainActivity or
 * SettingsFragment and a mismatch throws ClassCastException.
 */
package app.ads;

import com.evrodex.internetspeedmeter.R;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import com.evrodex.internetspeedmeter.MainActivity;
import com.evrodex.internetspeedmeter.ui.SettingsFragment;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import usage.DataUsageViewModel;
import usage.ResetUsageTask;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object host;

    public DialogClickHandler(int kind, Object host) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Object obj = this.host;
        switch (i2) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), null));
                mainActivity.startActivity(intent);
                return;
            case 1:
                MainActivity mainActivity2 = (MainActivity) obj;
                // The flag is written with apply, which returns at once and writes in the
                // background, before the market page is opened.
                SharedPreferences sharedPreferences = mainActivity2.prefs;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("app_rating_done", "1");
                edit.apply();
                String string = mainActivity2.getString(R.string.market_url);
                Uri parse = Uri.parse(string);
                mainActivity2.startActivity(new Intent("android.intent.action.VIEW", parse));
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                SharedPreferences sharedPreferences2 = settingsFragment.prefs;
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                // All four counters are stored as strings, so they are reset to "0" rather than to
                // an int.
                edit2.putString("mobile", "0");
                edit2.putString("wifi", "0");
                edit2.putString("monthlyMobile", "0");
                edit2.putString("monthlyWifi", "0");
                edit2.apply();
                // A provider scoped to the fragment returns the DataUsageViewModel the fragment
                // already uses, or creates one.
                DataUsageViewModel viewModel = new ViewModelProvider(settingsFragment).get(DataUsageViewModel.class);
                // The reset runs in the view model's scope, so it is cancelled if the view model
                // is cleared.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new ResetUsageTask(viewModel, null));
                Toast.makeText(settingsFragment.requireActivity().getApplicationContext(), settingsFragment.getString(R.string.data_reset_done), Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
