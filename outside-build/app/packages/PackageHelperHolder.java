/*
 * Keeps one lazily created PackageHelper for the process, built under a lock on INSTANCE so that
 * concurrent first calls create it only once.
 */
package app.packages;

import android.content.Context;

public final class PackageHelperHolder {
    public static final PackageHelperHolder INSTANCE = new PackageHelperHolder();
    public PackageHelper helper = null;

    public static PackageHelper getInstance(Context context) {
        synchronized (INSTANCE) {
            if (INSTANCE.helper == null) {
                // Falls back to the given context when it returns no application context.
                Context applicationContext =
                        context.getApplicationContext() != null ? context.getApplicationContext() : context;
                INSTANCE.helper = new PackageHelper(
                        applicationContext, false);
            }
            return INSTANCE.helper;
        }
    }
}
