package app.ads;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import androidx.lifecycle.Q_2;
import androidx.lifecycle.b0_2;
import androidx.lifecycle.d0_2;

import com.evrodex.internetspeedmeter.MainActivity;
import com.evrodex.internetspeedmeter.ui.SettingsFragment;

import l3.n_2;

import u3.E_2;
import u3.v_2;

import usage.DataUsageViewModel;
import usage.ResetUsageTask;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object host;

    public DialogClickHandler(int i, Object obj) {
        this.kind = i;
        this.host = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.kind;
        Object obj = this.host;
        switch (i2) {
            case 0:
                MainActivity mainActivity = (MainActivity) obj;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", mainActivity.getPackageName(), (String) null));
                mainActivity.startActivity(intent);
                return;
            case 1:
                MainActivity mainActivity2 = (MainActivity) obj;
                SharedPreferences sharedPreferences = mainActivity2.prefs;
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putString("app_rating_done", "1");
                edit.apply();
                String string = mainActivity2.getString(2131820794);
                Uri parse = Uri.parse(string);
                mainActivity2.startActivity(new Intent("android.intent.action.VIEW", parse));
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) obj;
                SharedPreferences sharedPreferences2 = settingsFragment.prefs;
                SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                edit2.putString("mobile", "0");
                edit2.putString("wifi", "0");
                edit2.putString("monthlyMobile", "0");
                edit2.putString("monthlyWifi", "0");
                edit2.apply();
                d0_2 store = settingsFragment.d();
                b0_2 factory = settingsFragment.i();
                f0.d_2 defaultCreationExtras = settingsFragment.c();
                e1.i provider = new e1.i(store, factory, defaultCreationExtras);
                l3.d_2 modelClass = n_2.a(DataUsageViewModel.class);
                String qualifiedName = modelClass.b();
                if (qualifiedName != null) {
                    DataUsageViewModel viewModel = (DataUsageViewModel) provider.d(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                    g0.a_2 scope = Q_2.f(viewModel);
                    // Loads the dispatchers before the IO dispatcher is used
                    B3.e_2 dispatcher = E_2.a;
                    v_2.m(scope, B3.d_2.p, null, new ResetUsageTask(viewModel, null), 2);
                    Toast.makeText(settingsFragment.H().getApplicationContext(), settingsFragment.l(2131820809), 0).show();
                    return;
                }
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
    }
}
