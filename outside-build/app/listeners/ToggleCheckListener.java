package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.evrodex.internetspeedmeter.MainActivity;
import com.evrodex.internetspeedmeter.MyService;
import com.evrodex.internetspeedmeter.ui.HomeFragment;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the branch of onCheckedChanged that runs, and any value not matched by a case falls
     * to the default branch.
     */
    public final int kind;
    /**
     * Left untyped so one listener class can serve several owners, and each branch casts it to the
     * type it expects, so a wrong owner throws ClassCastException.
     */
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
            // Case 0, the home switch, is in src/main/java/app/listeners/ToggleCheckListener.java.
            default: {
                // Here the owner must be a Chip, and the same button and state are passed on
                // unchanged.
                Chip chip = (Chip) obj;
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.v;
                // Nothing happens when the chip holds no listener.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                }
                return;
            }
        }
    }
}
