/*
 * Records which row the user tapped in a single-choice dialog by storing its position in a shared
 * Ref.IntRef. Another listener holding the same IntRef, such as the OK button handler, reads it
 * later. Both index values store the same way.
 */
package app.listeners;

import android.content.DialogInterface;


import kotlin.jvm.internal.Ref;

public final class IndexSelectListener implements DialogInterface.OnClickListener {
    public final int index;
    public final Ref.IntRef holder;

    public IndexSelectListener(Ref.IntRef intRef, int index) {
        this.index = index;
        this.holder = intRef;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Ref.IntRef intRef;
        switch (this.index) {
            case 0: {
                intRef = this.holder;
                break;
            }
            default: {
                intRef = this.holder;
                break;
            }
        }
        intRef.element = which;
    }
}
