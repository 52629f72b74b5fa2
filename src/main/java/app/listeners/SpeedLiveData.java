package app.listeners;

import androidx.lifecycle.MutableLiveData;

import app.ads.AppSettings;
import locale.LocaleState;
import util.Texts;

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

    public final void setDownloadSpeed(String string) {
        String s = LocaleState.direction == 1 ? Texts.join("\u200f\u200e", string, "\u200e\u200f") : string;
        this.downloadSpeed.k(s);
    }

    public final void setDownloadTotal(String string) {
        String s = AppSettings.totalLabel + ": " + (LocaleState.direction == 1 ? Texts.join("\u200f\u200e", string, "\u200e\u200f") : string);
        this.downloadTotal.k(s);
    }

    public final void setSignal(String string) {
        String s = LocaleState.direction == 1 ? Texts.join("\u200f\u200e", string, "\u200e\u200f") : string;
        this.signalText.k(s);
    }

    public final void setUploadSpeed(String string) {
        String s = LocaleState.direction == 1 ? Texts.join("\u200f\u200e", string, "\u200e\u200f") : string;
        this.uploadSpeed.k(s);
    }

    public final void setStatusText(String string) {
        String s = AppSettings.totalLabel + ": " + (LocaleState.direction == 1 ? Texts.join("\u200f\u200e", string, "\u200e\u200f") : string);
        this.statusText.k(s);
    }

    public final void setUploadTotal(String string) {
        String s = LocaleState.direction == 1 ? Texts.join("\u200f\u200e", string, "\u200e\u200f") : string;
        this.uploadTotal.k(s);
    }
}
