// Stand-in for Play split-install (not rebuilt): languages ship inside the app, so a request is
// reported DOWNLOADING then INSTALLED to the registered listener and the task succeeds.
package com.google.android.play.core.splitinstall;

import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * startInstall downloads nothing and returns no Task: it posts DOWNLOADING, then records the
 * languages and posts INSTALLED, while Play passes more states and may fail.
 */
public final class SplitInstallManager {
    private final Set<String> installedLanguages = new HashSet<>();
    private final Set<SplitInstallStateUpdatedListener> listeners = new HashSet<>();
    private int sessionId;

    public Set<String> getInstalledLanguages() {
        return installedLanguages;
    }

    public void registerListener(SplitInstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(SplitInstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public void startInstall(SplitInstallRequest request) {
        int session = ++sessionId;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> report(new SplitInstallSessionState(session, SplitInstallSessionState.DOWNLOADING)));
        handler.post(() -> {
            for (Locale language : request.languages) {
                installedLanguages.add(language.getLanguage());
            }
            report(new SplitInstallSessionState(session, SplitInstallSessionState.INSTALLED));
        });
    }

    private void report(SplitInstallSessionState state) {
        for (SplitInstallStateUpdatedListener listener : new HashSet<>(listeners)) {
            listener.onStateUpdate(state);
        }
    }
}
