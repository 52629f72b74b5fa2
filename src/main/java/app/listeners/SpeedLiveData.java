package app.listeners;

import androidx.lifecycle.MutableLiveData;

import app.ads.AppSettings;
import ui.language.RtlLayout;

public final class SpeedLiveData {
    public final MutableLiveData running = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData runningLive = running;
    public final MutableLiveData unit = new MutableLiveData(AppSettings.speedLabel);
    public final MutableLiveData unitLive = unit;
    public final MutableLiveData statusText = new MutableLiveData("");
    public final MutableLiveData statusTextLive = statusText;
    public final MutableLiveData uploadSpeed = new MutableLiveData("-");
    public final MutableLiveData uploadSpeedLive = uploadSpeed;
    public final MutableLiveData uploadTotal = new MutableLiveData("-");
    public final MutableLiveData uploadTotalLive = uploadTotal;
    public final MutableLiveData downloadTotal = new MutableLiveData("");
    public final MutableLiveData downloadTotalLive = downloadTotal;
    public final MutableLiveData downloadSpeed = new MutableLiveData("-");
    public final MutableLiveData downloadSpeedLive = downloadSpeed;
    public final MutableLiveData signalText = new MutableLiveData("-");
    public final MutableLiveData signalTextLive = signalText;
    public final MutableLiveData ping = new MutableLiveData("-");
    public final MutableLiveData pingLive = ping;
    public final MutableLiveData latency = new MutableLiveData("-");
    public final MutableLiveData latencyLive = latency;

    // In right-to-left layouts the values are wrapped in directional marks.

    public final void setRunning(boolean isRunning) {
        this.running.setValue(isRunning);
    }

    public final void setLatency(String string) {
        this.latency.setValue(string);
    }

    public final void setPing(String string) {
        this.ping.setValue(string);
    }

    public final void setDownloadSpeed(String string) {
        String s = RtlLayout.wrap(string);
        this.downloadSpeed.setValue(s);
    }

    public final void setDownloadTotal(String string) {
        String s = AppSettings.totalLabel + ": " + (RtlLayout.wrap(string));
        this.downloadTotal.setValue(s);
    }

    public final void setSignal(String string) {
        String s = RtlLayout.wrap(string);
        this.signalText.setValue(s);
    }

    public final void setUploadSpeed(String string) {
        String s = RtlLayout.wrap(string);
        this.uploadSpeed.setValue(s);
    }

    public final void setStatusText(String string) {
        String s = AppSettings.totalLabel + ": " + (RtlLayout.wrap(string));
        this.statusText.setValue(s);
    }

    public final void setUploadTotal(String string) {
        String s = RtlLayout.wrap(string);
        this.uploadTotal.setValue(s);
    }
}
