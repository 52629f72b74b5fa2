/*
 * Builds each speed meter tick from three things: the service in target, the Handler in extra, and
 * a four-slot array of last byte totals in payload. Because the same instance is reposted, that
 * array carries totals from one tick to the next. Each tick first syncs the locale with the stored
 * language code. It then reports zero usage while offline, or byte deltas from TrafficStats while
 * online. Finally it schedules the next tick, or stops monitoring once the service is no longer
 * running.
 */
package app.dispatch

import app.ads.AppSettings
import util.DataSizeFormatter
import com.evrodex.internetspeedmeter.MyService
import android.app.KeyguardManager
import android.content.Context
import android.net.TrafficStats
import android.os.Build
import android.os.Handler
import java.util.Locale

/**
 * One Runnable whose behaviour is picked by kind; target, payload and extra hold different types
 * for each kind, and run() casts them to match. Kind 4 is the speed meter service's one-second
 * tick; the library kinds stand in outside-build/app/dispatch/DispatchTask.kt.
 */
class DispatchTask : Runnable {

    override fun run() {
        when (kind) {
            4 -> {
                val handler = extra as Handler
                val service = target as MyService
                // When the service stops running, the tick stops monitoring and removes its own
                // pending posts, which ends the loop.
                if (service.isRunning) {
                    service.updateConnectionState()
                    val prefs = service.prefs!!
                    val currentLang = prefs.getString("language_code", "en")
                    // The locale is reapplied only when the stored code, "en" by default, differs
                    // from the cached one. Saving it afterwards lets later ticks skip this step.
                    if (AppSettings.languageCode != currentLang) {
                        val locale = Locale(currentLang!!)
                        Locale.setDefault(locale)
                        val config = service.resources.configuration
                        config.setLocale(locale)
                        config.setLayoutDirection(locale)
                        service.resources.updateConfiguration(
                            config,
                            service.resources.displayMetrics
                        )
                        AppSettings.languageCode = currentLang
                    }
                    // While offline, isActive is cleared so the first tick with a network
                    // discards its delta against stale totals.
                    if (!AppSettings.networkConnected) {
                        service.isActive = false
                    }

                    run {
                        if (!AppSettings.networkConnected) {
                            // While offline, the usage update gets zero bytes.
                            service.updateDataUsage(0.0)
                            val km =
                                service.baseContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                            // Below API 26, a locked keyguard with lockscreen_notification set to
                            // "1" stops monitoring. Otherwise no_internet_notification decides: a
                            // missing value or anything other than "1" shows "No network" with
                            // zero speeds, while "1" stops monitoring.
                            if (km.isKeyguardLocked &&
                                Build.VERSION.SDK_INT < 26 &&
                                prefs.contains("lockscreen_notification") &&
                                prefs.getString("lockscreen_notification", "0") == "1"
                            ) {
                                service.stopMonitoring()
                            } else if (!prefs.contains("no_internet_notification")) {
                                service.updateNotification(
                                    doubleArrayOf(0.0, 0.0),
                                    DataSizeFormatter.format(service.usageTotals[0]),
                                    DataSizeFormatter.format(service.usageTotals[1]),
                                    "No network"
                                )
                            } else if (prefs.getString("no_internet_notification", "0") == "1") {
                                service.stopMonitoring()
                            } else {
                                service.updateNotification(
                                    doubleArrayOf(0.0, 0.0),
                                    DataSizeFormatter.format(service.usageTotals[0]),
                                    DataSizeFormatter.format(service.usageTotals[1]),
                                    "No network"
                                )
                            }
                        } else {
                            // Slots 0 and 1 hold the last mobile receive and send totals, and
                            // slots 2 and 3 the last device-wide ones. Only the pair for the
                            // current network is read and overwritten. For example, slot 2 at
                            // 1,000,000 with a new total of 1,250,000 gives a receive delta of
                            // 250,000 and stores 1,250,000.
                            val lastTotals =
                                payload as DoubleArray
                            val usageTotals =
                                service.usageTotals
                            var deltas = doubleArrayOf(0.0, 0.0)
                            // Mobile counters are used only when the network type equals the
                            // mobile label; every other type uses the device totals.
                            if (service.getNetworkType() == AppSettings.mobileLabel) {
                                val currentRxM =
                                    TrafficStats.getMobileRxBytes().toDouble()
                                deltas[0] = currentRxM - lastTotals[0]
                                lastTotals[0] = currentRxM
                                val currentTxM =
                                    TrafficStats.getMobileTxBytes().toDouble()
                                deltas[1] = currentTxM - lastTotals[1]
                                lastTotals[1] = currentTxM
                            } else {
                                val currentRxT =
                                    TrafficStats.getTotalRxBytes().toDouble()
                                deltas[0] = currentRxT - lastTotals[2]
                                lastTotals[2] = currentRxT
                                val currentTxT =
                                    TrafficStats.getTotalTxBytes().toDouble()
                                deltas[1] = currentTxT - lastTotals[3]
                                lastTotals[3] = currentTxT
                            }
                            if (!service.isActive) {
                                deltas = doubleArrayOf(0.0, 0.0)
                                service.isActive = true
                            }
                            val checkAmount = deltas[0] + deltas[1]
                            // A combined delta below zero or above 2.097152E8 bytes is zeroed
                            // rather than counted. For example, 150,000,000 plus 80,000,000 gives
                            // 230,000,000, which is dropped.
                            if (checkAmount < 0.0 || checkAmount > 2.097152E8) {
                                deltas = doubleArrayOf(0.0, 0.0)
                            }
                            service.updateDataUsage(deltas[0] + deltas[1])
                            val dlStr =
                                DataSizeFormatter.format(usageTotals[0])
                            val ulStr =
                                DataSizeFormatter.format(usageTotals[1])
                            val km =
                                service.baseContext.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                            // The same lockscreen rule applies online: below API 26, a locked
                            // keyguard with the preference set to "1" stops monitoring. Every
                            // other case shows this tick's deltas with an empty status text.
                            if (km.isKeyguardLocked && Build.VERSION.SDK_INT < 26) {
                                if (prefs.contains("lockscreen_notification")) {
                                    if (prefs.getString("lockscreen_notification", "0") == "1") {
                                        service.stopMonitoring()
                                    } else {
                                        service.updateNotification(
                                            deltas,
                                            dlStr,
                                            ulStr,
                                            ""
                                        )
                                    }
                                } else {
                                    service.updateNotification(deltas, dlStr, ulStr, "")
                                }
                            } else {
                                service.updateNotification(deltas, dlStr, ulStr, "")
                            }
                        }
                    }
                    // The tick always reschedules itself for 1000 ms later while the service runs,
                    // even on ticks that just called stopMonitoring.
                    handler.postDelayed(this, 1000L)
                } else {
                    service.stopMonitoring()
                    handler.removeCallbacks(this)
                }
            }
        }
    }

    /**
     * Only kind 4 has a branch here; any other kind makes run() do nothing.
     */
    val kind: Int
    var payload: Any? = null
    var target: Any? = null
    var extra: Any? = null

    constructor(target: Any?, payload: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.extra = extra
    }
}
