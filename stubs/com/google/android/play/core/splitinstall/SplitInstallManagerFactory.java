// Stand-in for Play split-install (not rebuilt): one manager for the app.
package com.google.android.play.core.splitinstall;

import android.content.Context;

public final class SplitInstallManagerFactory {
    private static SplitInstallManager manager;

    public static synchronized SplitInstallManager create(Context context) {
        if (manager == null) {
            manager = new SplitInstallManager();
        }
        return manager;
    }
}
