/*
 * Holds the observable display values: whether monitoring is running, the current speed label, and
 * today's and this month's totals, mobile and Wi-Fi amounts and dates. Each MutableLiveData is
 * paired with a second field pointing to the same object, so observers of either name see the same
 * updates. The setters push new values. Usage amounts go through RtlLayout.wrap, and the two total
 * setters also prefix AppSettings.totalLabel.
 */
package app.listeners;

import androidx.lifecycle.MutableLiveData;

import app.ads.AppSettings;
import ui.language.RtlLayout;

public final class SpeedLiveData {
    /**
     * Initial values differ. Totals start empty, per-network amounts and dates start as "-", and
     * speed starts from AppSettings.speedLabel as read when the object is constructed.
     */
    public final MutableLiveData running = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData runningLive = running;
    public final MutableLiveData speed = new MutableLiveData(AppSettings.speedLabel);
    public final MutableLiveData speedLive = speed;
    public final MutableLiveData todayTotal = new MutableLiveData("");
    public final MutableLiveData todayTotalLive = todayTotal;
    public final MutableLiveData monthWifi = new MutableLiveData("-");
    public final MutableLiveData monthWifiLive = monthWifi;
    public final MutableLiveData todayMobile = new MutableLiveData("-");
    public final MutableLiveData todayMobileLive = todayMobile;
    public final MutableLiveData monthTotal = new MutableLiveData("");
    public final MutableLiveData monthTotalLive = monthTotal;
    public final MutableLiveData monthMobile = new MutableLiveData("-");
    public final MutableLiveData monthMobileLive = monthMobile;
    public final MutableLiveData todayWifi = new MutableLiveData("-");
    public final MutableLiveData todayWifiLive = todayWifi;
    public final MutableLiveData monthDate = new MutableLiveData("-");
    public final MutableLiveData monthDateLive = monthDate;
    public final MutableLiveData todayDate = new MutableLiveData("-");
    public final MutableLiveData todayDateLive = todayDate;

    // In right-to-left layouts the values are wrapped in directional marks.

    public final void setRunning(boolean isRunning) {
        // LiveData.setValue must run on the main thread. Updates from a background thread would
        // need postValue instead.
        this.running.setValue(isRunning);
    }

    /**
     * Dates are stored exactly as given, without the RTL wrapping applied to the usage amounts.
     */
    public final void setTodayDate(String string) {
        this.todayDate.setValue(string);
    }

    public final void setMonthDate(String string) {
        this.monthDate.setValue(string);
    }

    public final void setMonthMobile(String string) {
        String s = RtlLayout.wrap(string);
        this.monthMobile.setValue(s);
    }

    public final void setMonthTotal(String string) {
        // For example, with totalLabel "Total" and input "1.2 GB", the value becomes "Total: "
        // followed by the wrapped "1.2 GB". The label itself is not wrapped.
        String s = AppSettings.totalLabel + ": " + (RtlLayout.wrap(string));
        this.monthTotal.setValue(s);
    }

    public final void setTodayWifi(String string) {
        String s = RtlLayout.wrap(string);
        this.todayWifi.setValue(s);
    }

    public final void setMonthWifi(String string) {
        String s = RtlLayout.wrap(string);
        this.monthWifi.setValue(s);
    }

    public final void setTodayTotal(String string) {
        String s = AppSettings.totalLabel + ": " + (RtlLayout.wrap(string));
        this.todayTotal.setValue(s);
    }

    public final void setTodayMobile(String string) {
        String s = RtlLayout.wrap(string);
        this.todayMobile.setValue(s);
    }
}
