// Stand-in for Play split-install (not rebuilt): only the members the app calls.
package com.google.android.play.core.splitinstall;

public interface SplitInstallStateUpdatedListener {
    void onStateUpdate(SplitInstallSessionState state);
}
