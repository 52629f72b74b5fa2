// Stand-in for Play split-install (not rebuilt): status codes as the real SplitInstallSessionStatus.
package com.google.android.play.core.splitinstall;

public final class SplitInstallSessionState {
    public static final int DOWNLOADING = 2;
    public static final int INSTALLING = 4;
    public static final int INSTALLED = 5;
    private final int sessionId;
    private final int status;

    SplitInstallSessionState(int sessionId, int status) {
        this.sessionId = sessionId;
        this.status = status;
    }

    public int sessionId() {
        return sessionId;
    }

    public int status() {
        return status;
    }
}
