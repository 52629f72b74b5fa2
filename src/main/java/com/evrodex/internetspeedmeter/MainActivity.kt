/*
 * Main screen: each creation counts an app opening and applies the saved colour theme to the
 * status bar, navigation bar and background. It asks for ad consent when required and fills the
 * shared SpeedLiveData model with localized labels and with today's and this month's mobile and
 * Wi-Fi usage read from the DataUsage preferences. It then starts the background service through
 * startServiceIfNeeded and requests the notification permission on Android 13 and later. It also
 * asks for exemption from battery optimization and offers a rating dialog on some launches. The
 * DataUsage file holds both the usage figures and the open counter.
 */
package com.evrodex.internetspeedmeter

import app.ads.AdManager
import app.ads.AppSettings
import app.ads.DialogClickHandler
import app.ads.SimpleDialogClickListener
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.evrodex.internetspeedmeter.language_change.LanguageChangeActivity
import consent.ConsentGatherer
import java.lang.reflect.InvocationTargetException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.listeners.SpeedLiveData
import app.listeners.UiResources
import android.preference.PreferenceManager
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import util.DataSizeFormatter

class MainActivity : LanguageChangeActivity() {
    /**
     * Request code passed to requestPermissions for the notification permission and matched again
     * in onRequestPermissionsResult.
     */
    val requestCode = 100
    @JvmField
    var prefs: SharedPreferences? = null

    companion object {
        @JvmStatic
        fun startServiceIfNeeded(context: Context) {
            // Starts MyService only when the ServiceState flag isServiceRunning is false or
            // missing; from Android 8.0 it must be started as a foreground service. The shared
            // model is created if absent and marked running even when the service was already up.
            val prefs = context.getSharedPreferences("ServiceState", Context.MODE_PRIVATE)
            val serviceEnabled = prefs.getBoolean("isServiceRunning", false)
            if (!serviceEnabled) {
                val serviceIntent = Intent(context, MyService::class.java)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(context, serviceIntent)
                } else {
                    context.startService(serviceIntent)
                }
            }
            if (UiResources.sharedModel == null) {
                UiResources.sharedModel = SpeedLiveData()
            }
            val model = UiResources.sharedModel
            model?.setRunning(true)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        val sharedPref = this.getSharedPreferences("DataUsage", MODE_PRIVATE)
        this.prefs = sharedPref
        // The open counter is stored as a string and incremented before super.onCreate, so the
        // value read back later for the rating prompt already includes this launch. A stored value
        // that is not an integer makes toInt throw.
        val appOpenTimex = sharedPref.getString("app_open_times", "0")!!.toInt()
        val editor = prefs!!.edit()
        editor.putString("app_open_times", (appOpenTimex + 1).toString())
        editor.apply()
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_InternetSpeedMeter)
        setContentView(R.layout.activity_main)

        val navView: BottomNavigationView = findViewById(R.id.bottomNavigationView)
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // Setup the bottom navigation view with navController
        NavigationUI.setupWithNavController(navView, navController)

        // The default "0" means no theme was ever chosen, and UiResources then keeps the theme
        // values it already holds. Names match without regard to case, and unknown names fall back
        // to the app's default colours.
        val themeColor = prefs!!.getString("theme_color","0")
        if(themeColor!="0"){
            when {
                themeColor.equals("dark", true) -> {
                    UiResources.themeColor = R.color.theme_dark
                    UiResources.themeLayout = R.color.theme_dark_layout
                }
                themeColor.equals("green", true) -> {
                    UiResources.themeColor = R.color.theme_green
                    UiResources.themeLayout = R.color.theme_green_layout
                }
                themeColor.equals("purple", true) -> {
                    UiResources.themeColor = R.color.theme_purple
                    UiResources.themeLayout = R.color.theme_purple_layout
                }
                themeColor.equals("pink", true) -> {
                    UiResources.themeColor = R.color.theme_pink
                    UiResources.themeLayout = R.color.theme_pink_layout
                }
                themeColor.equals("red", true) -> {
                    UiResources.themeColor = R.color.theme_red
                    UiResources.themeLayout = R.color.theme_red_layout
                }
                themeColor.equals("cyan", true) -> {
                    UiResources.themeColor = R.color.theme_cyan
                    UiResources.themeLayout = R.color.theme_cyan_layout
                }
                else -> {
                    UiResources.themeColor = R.color.AppThemeColor
                    UiResources.themeLayout = R.color.splaceScreenColor
                }
            }
        }

        val window = window
        // This flag lets the window paint the status bar itself, so the colour set next takes
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor =  applicationContext.getColor(UiResources.themeLayout)

        navView.itemBackground = ColorDrawable(applicationContext.getColor(UiResources.themeLayout))
        navView.background = ColorDrawable(applicationContext.getColor(R.color.dark_grey))

        val rootlayout = findViewById<ConstraintLayout>(R.id.rootLayout)
        // The gradient runs from the layout colour at the top to the theme colour at the bottom.
        val colors = intArrayOf(applicationContext.getColor(UiResources.themeLayout),applicationContext.getColor(UiResources.themeColor))
        rootlayout.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,colors)

        val context = applicationContext
        val consentGather = ConsentGatherer()
        consentGather.context = context
        consentGather.activity = this

        @Suppress("DEPRECATION")
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // recordAppOpen is evaluated first on every creation. The consent form is shown only when
        // it reports consent is required and the stored IAB TCF flag says GDPR applies (1); a
        // missing flag reads as 0 and skips it.
        if (AdManager.settings.recordAppOpen(context).requiresConsent && preferences.getInt("IABTCF_gdprApplies", 0) == 1) {
                consentGather.gatherConsent()
        }

        // These labels are stored before the model setters below, which prefix the date strings
        // with todayLabel and thisMonthLabel.
        AppSettings.todayLabel = getString(R.string.today_label)
        AppSettings.thisMonthLabel = getString(R.string.this_month_label)
        AppSettings.totalLabel = getString(R.string.total_label)
        AppSettings.speedLabel = getString(R.string.label_speed)
        AppSettings.mobileLabel = getString(R.string.label_mobile)
        AppSettings.wifiLabel = getString(R.string.label_wifi)
        AppSettings.ethernetLabel = getString(R.string.label_ethernet)
        AppSettings.mobileDataLabel = getString(R.string.label_mobile_data)
        AppSettings.wifiDataLabel = getString(R.string.label_wifi_data)
        AppSettings.todayTotalLabel = getString(R.string.label_today_total)
        AppSettings.thisMonthTotalLabel = getString(R.string.label_month_total)

        val appContext = applicationContext
        val dataUsagePrefs = appContext.getSharedPreferences("DataUsage", MODE_PRIVATE)
        val mobileSize = dataUsagePrefs.getString("mobile","0")
        val wifiSize = dataUsagePrefs.getString("wifi","0")
        val monthlyMobileSize = dataUsagePrefs.getString("monthlyMobile","0")
        val monthlyWifiSize = dataUsagePrefs.getString("monthlyWifi","0")
        // Each stored size string is parsed back to bytes so mobile and Wi-Fi can be summed, then
        // formatted again; missing keys default to "0".
        val todayTotalBytes = DataSizeFormatter.parse(mobileSize) + DataSizeFormatter.parse(wifiSize)
        val todayTotal = DataSizeFormatter.format(todayTotalBytes)
        val todayMobileText = DataSizeFormatter.format(DataSizeFormatter.parse(mobileSize))
        val todayWifiText = DataSizeFormatter.format(DataSizeFormatter.parse(wifiSize))
                val monthlyMobileBytes = DataSizeFormatter.parse(monthlyMobileSize)
        val thisMonthTotal = DataSizeFormatter.format(monthlyMobileBytes + DataSizeFormatter.parse(monthlyWifiSize))
        val thisMonthTotalMobile = DataSizeFormatter.format(DataSizeFormatter.parse(monthlyMobileSize))
        val thisMonthTotalWifi = DataSizeFormatter.format(DataSizeFormatter.parse(monthlyWifiSize))
        val todayDate = Calendar.getInstance().time
        // Today is shown as day, full month name and year, and the month as month name and year,
        // both in the device locale.
        val today = SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(todayDate)
        val thisMonth = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(todayDate)

        // The shared model may already exist from an earlier startServiceIfNeeded call or activity
        // instance, so it is created only when missing.
        if (UiResources.sharedModel == null) {
            UiResources.sharedModel = SpeedLiveData()
        }
        val model = UiResources.sharedModel
        model?.setTodayDate(AppSettings.todayLabel + " - " + today)
        model?.setMonthDate(AppSettings.thisMonthLabel + " - " + thisMonth)
        model?.setTodayTotal(todayTotal)
        model?.setTodayMobile(todayMobileText)
        model?.setTodayWifi(todayWifiText)
        model?.setMonthTotal(thisMonthTotal)
        model?.setMonthMobile(thisMonthTotalMobile)
        model?.setMonthWifi(thisMonthTotalWifi)
        val application = applicationContext
        startServiceIfNeeded(application)
        // The runtime notification permission exists only from Android 13, so older versions skip
        // the request entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // On the versions that reach here, the decision comes from
            // shouldShowRequestPermissionRationale, which is true after the user declined the
            // prompt before.
            val shouldProvideRationale: Boolean = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                && TextUtils.equals(
                    Manifest.permission.POST_NOTIFICATIONS,
                    Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                false
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                shouldShowRequestPermissionRationale(
                    Manifest.permission.POST_NOTIFICATIONS
                )
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.S) {
                try {
                    val packageManager = getApplication().packageManager
                    @Suppress("DEPRECATION")
                    val method = PackageManager::class.java
                        .getMethod(
                            "shouldShowRequestPermissionRationale",
                            java.lang.String::class.java
                        )
                    method.invoke(
                        packageManager,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) as Boolean
                } catch (e: NoSuchMethodException) {
                    shouldShowRequestPermissionRationale(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                } catch (e: InvocationTargetException) {
                    shouldShowRequestPermissionRationale(
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                } catch (e: IllegalAccessException) {
                    shouldShowRequestPermissionRationale(
                        Manifest.permission.POST_NOTIFICATIONS
                )
                }
            } else {
                shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            }

            // When a rationale is due, the explanation dialog comes first; otherwise the system
            // prompt is shown and its answer arrives in onRequestPermissionsResult.
            if (shouldProvideRationale) {
                showPermissionRationale()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    requestCode
                )
            }

        }
        val intent = Intent()
        val pm = getSystemService(POWER_SERVICE) as PowerManager
        // The system exemption prompt opens on every creation until the app is exempt from battery
        // optimization.
        if (!pm.isIgnoringBatteryOptimizations(packageName)) {
            intent.action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
            intent.data = Uri.parse("package:$packageName")
            startActivity(intent)
        }
        val appRatingDone = prefs!!.getString("app_rating_done","0")
        var appOpenTimes = prefs!!.getString("app_open_times", "0")!!.toInt()
        // The rating prompt appears only while app_rating_done is still "0", on even launches
        // after the second (4, 6, 8 and so on). For example, a stored count of 3 becomes 4 on this
        // launch and shows it.
        if(appRatingDone=="0" && appOpenTimes>2 && appOpenTimes%2==0){
            val alertDialog = AlertDialog.Builder(this)
            val title = getString(R.string.app_rating_title)
            alertDialog.setTitle(title)
            alertDialog.setMessage(getString(R.string.app_rating_message))
            alertDialog.setPositiveButton(getString(R.string.app_rating_ok_btn), DialogClickHandler(1, this))
            alertDialog.setNegativeButton(getString(R.string.app_rating_cancel_btn), SimpleDialogClickListener(0))
            alertDialog.show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            this.requestCode -> {
                // An empty result array means the request was interrupted, so nothing is shown.
                // Only the first result is checked because a single permission was requested.
                if (grantResults.isEmpty()) {
                    return
                }
                // A denial brings back the explanation dialog.
                if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    showPermissionRationale()
                }
            }
            else -> {

            }
        }
    }

    fun showPermissionRationale() {
        val alertDialog = AlertDialog.Builder(this)
        val title = getString(R.string.permission_required)
        alertDialog.setTitle(title)
        alertDialog.setMessage(getString(R.string.reasons_of_permission))
        alertDialog.setPositiveButton(getString(R.string.ok), DialogClickHandler(0, this))
        // Not cancelable, so the dialog closes only through one of its two buttons.
        alertDialog.setCancelable(false)
        alertDialog.setNegativeButton(getString(R.string.cancel), SimpleDialogClickListener(0))
        alertDialog.show()
    }
}
