/*
 * Starts or stops the background monitoring service when a switch changes. With kind 0 the owner
 * must be a HomeFragment. Checking asks MainActivity to start the service if needed, using the
 * application context. Unchecking stops MyService and marks it as not running. Any other kind does
 * nothing.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.evrodex.internetspeedmeter.MainActivity;
import com.evrodex.internetspeedmeter.MyService;
import com.evrodex.internetspeedmeter.ui.HomeFragment;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object owner;

    public ToggleCheckListener(int kind, Object obj) {
        this.kind = kind;
        this.owner = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        Object obj = this.owner;
        switch (kind) {
            case 0: {
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so this branch relies on the switch changing only while the fragment is
                // attached.
                HomeFragment homeFragment = (HomeFragment) obj;
                if (isChecked) {
                    Context applicationContext = homeFragment.requireContext().getApplicationContext();
                    MainActivity.startServiceIfNeeded(applicationContext);
                } else {
                    homeFragment.requireContext().stopService(new Intent(homeFragment.requireContext(), MyService.class));
                    // The running flag is cleared right after the stop request, independently of
                    // when the service actually finishes stopping.
                    MyService.setServiceRunning(homeFragment.requireContext(), false);
                }
                return;
            }
            default:
                return;
        }
    }
}
