/*
 * A dialog click listener in which every value of which, whether 0, 1, 2 or any other, leads to a
 * plain return, so clicks do nothing beyond what the dialog itself does.
 */
package app.ads;

import android.content.DialogInterface;

public final class SimpleDialogClickListener implements DialogInterface.OnClickListener {
    public final int which;

    public SimpleDialogClickListener(int i) {
        this.which = i;
    }

    private final void ignoreClick(DialogInterface dialogInterface, int i) {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.which) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                return;
            default:
                return;
        }
    }
}
