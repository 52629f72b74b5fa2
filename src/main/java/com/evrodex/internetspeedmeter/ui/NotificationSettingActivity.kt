/*
 * Builds a settings screen that reads notification and display flags from the "DataUsage"
 * preferences, shows them on switches and checkboxes, and writes them back as the strings "1" or
 * "0". onCreate fills in any missing keys with DISABLED_VALUE, binds every control, then hands
 * clicks and toggles to listener objects that receive this activity and a numeric code. Those
 * listeners can call the public methods here. The save methods store a checkbox, showFeatureDialog
 * asks to unlock a gated feature, and unlockFeature records the unlock and swaps the locked
 * overlay for its switch. The lateinit views and sharedPreferences are set only in onCreate, so
 * every other method must run after it.
 */
package com.evrodex.internetspeedmeter.ui

import app.ads.AdManager
import app.ads.SimpleDialogClickListener
import app.listeners.NotificationCheckListener
import app.listeners.NotificationDialogListener
import app.listeners.NotificationSettingClickListener
import app.listeners.PreferenceToggleListener
import app.listeners.UiResources
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.gms.ads.MobileAds
import com.evrodex.internetspeedmeter.R
import com.evrodex.internetspeedmeter.language_change.LanguageChangeActivity
import kotlin.random.Random

/**
 * Extends LanguageChangeActivity; the public methods below can be called by the listeners created
 * in onCreate, which are given this instance as their first argument.
 */
class NotificationSettingActivity : LanguageChangeActivity() {

    /**
     * Reading any of these lateinit properties before onCreate assigns them throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lockscreenSwitch: SwitchCompat
    lateinit var noInternetSwitch: SwitchCompat
    lateinit var networkInfoSwitch: SwitchCompat
    lateinit var primaryButton: Button
    lateinit var secondaryButton: Button

    /**
     * Overlays that cover a gated feature. Each stays visible while its unlock flag is not "1".
     * unlockFeature hides it and reveals the matching switch.
     */
    lateinit var lockscreenLockedLayout: RelativeLayout
    lateinit var noInternetLockedLayout: RelativeLayout

    lateinit var wifiStrengthCheckBox: AppCompatCheckBox
    lateinit var tinyNotificationCheckBox: AppCompatCheckBox
    lateinit var upDownSpeedCheckBox: AppCompatCheckBox

    lateinit var sharedPreferences: SharedPreferences


    @JvmField
    val LOCKSCREEN_FEATURE = "lockscreen"
    @JvmField
    val NO_INTERNET_FEATURE = "no_internet"


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_notification_setting)

        val window = window
        // This flag lets the window draw the status bar background, which the statusBarColor
        // assignment depends on.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = applicationContext.getColor(UiResources.themeLayout)

        findViewById<LinearLayout>(R.id.main).setBackground(
            ColorDrawable(
                applicationContext.getColor(
                    UiResources.themeLayout
                )
            )
        )

        // The gradient runs top to bottom from the theme layout colour to the theme colour, so the
        // header blends into the page background set just above.
        val gradientColors = intArrayOf(
            applicationContext.getColor(UiResources.themeLayout),
            applicationContext.getColor(UiResources.themeColor)
        )
        findViewById<ConstraintLayout>(R.id.gradient_layout).setBackground(
            GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                gradientColors
            )
        )

        val backButton = findViewById<ImageView>(R.id.go_back_button)
        backButton.setOnClickListener(NotificationSettingClickListener(this, 0))



        sharedPreferences = getSharedPreferences("DataUsage", Context.MODE_PRIVATE)


        val scrollView = findViewById<ScrollView>(R.id.main_scrollView)


        wifiStrengthCheckBox = findViewById(R.id.WifiStrengthCheckBox)
        tinyNotificationCheckBox = findViewById(R.id.TinyNotificationCheckBox)
        upDownSpeedCheckBox = findViewById(R.id.UpDownSpeedCheckBox)

        lockscreenSwitch = findViewById(R.id.LockscreenNotificationSwitch)
        noInternetSwitch = findViewById(R.id.NoInternetNotificationSwitch)
        networkInfoSwitch = findViewById(R.id.NetworkInfoNotificationSwitch)

        primaryButton = findViewById(R.id.primary_button)
        secondaryButton = findViewById(R.id.secondary_button)

        lockscreenLockedLayout = findViewById(R.id.locked_layout_lockscreen)
        noInternetLockedLayout = findViewById(R.id.locked_layout_no_internet)


        // Defaults are written only when at least one of the three notification keys is missing.
        // The per-key checks inside keep any value that already exists.
        if (
            !sharedPreferences.contains("lockscreen_notification") ||
            !sharedPreferences.contains("no_internet_notification") ||
            !sharedPreferences.contains("network_info_notification")
        ) {
            val editor = sharedPreferences.edit()

            if (!sharedPreferences.contains("lockscreen_notification")) {
                editor.putString("lockscreen_notification", DISABLED_VALUE.toString())
            }
            if (!sharedPreferences.contains("no_internet_notification")) {
                editor.putString("no_internet_notification", DISABLED_VALUE.toString())
            }

            if (!sharedPreferences.contains("network_info_notification")) {
                editor.putString("network_info_notification", DISABLED_VALUE.toString())
            }

            // Both unlock flags are written without a contains check, so they are reset to
            // DISABLED_VALUE whenever this block runs. On a fresh install that makes both locked
            // overlays appear further down.
            editor.putString("unlock_lockscreen_notification", DISABLED_VALUE.toString())
            editor.putString("unlock_no_internet_notification", DISABLED_VALUE.toString())
            editor.apply()
        }

        // wifi_strength gets its own default. up_down_speed and tiny_notification are never
        // written here, so their reads below fall back to the default argument.
        if (!sharedPreferences.contains("wifi_strength")) {
            val editor = sharedPreferences.edit()
            editor.putString("wifi_strength", DISABLED_VALUE.toString())
            editor.apply()
        }


        // DISABLED_VALUE.toString() is "0", so a missing or "0" value leaves the box unchecked.
        // Only the exact string "1" checks it.
        wifiStrengthCheckBox.isChecked =
            sharedPreferences.getString("wifi_strength", DISABLED_VALUE.toString()) == "1"

        // The checkbox and its surrounding row each get a click listener with a different code, so
        // a tap on either area is handled.
        wifiStrengthCheckBox
            .setOnClickListener(NotificationSettingClickListener(this, 3))

        findViewById<RelativeLayout>(R.id.WifiStrengthRelativeLayout)
            .setOnClickListener(NotificationSettingClickListener(this, 4))


        upDownSpeedCheckBox.isChecked =
            sharedPreferences.getString("up_down_speed", DISABLED_VALUE.toString()) == "1"

        upDownSpeedCheckBox
            .setOnClickListener(NotificationSettingClickListener(this, 5))

        findViewById<RelativeLayout>(R.id.UpDownSpeedRelativeLayout)
            .setOnClickListener(NotificationSettingClickListener(this, 6))


        tinyNotificationCheckBox.isChecked =
            sharedPreferences.getString("tiny_notification", DISABLED_VALUE.toString()) == "1"

        tinyNotificationCheckBox
            .setOnClickListener(NotificationSettingClickListener(this, 7))

        findViewById<RelativeLayout>(R.id.TinyNotificationRelativeLayout)
            .setOnClickListener(NotificationSettingClickListener(this, 8))


        // The listener is attached before isChecked is assigned. If the stored value differs from
        // the switch's current state, the assignment fires the listener just as a user toggle
        // would.
        lockscreenSwitch.setOnCheckedChangeListener(NotificationCheckListener(this, 2))
        lockscreenSwitch.isChecked =
            sharedPreferences.getString("lockscreen_notification", DISABLED_VALUE.toString()) == "1"


        noInternetSwitch.setOnCheckedChangeListener(NotificationCheckListener(this, 0))
        noInternetSwitch.isChecked =
            sharedPreferences.getString("no_internet_notification", DISABLED_VALUE.toString()) == "1"


        networkInfoSwitch.setOnCheckedChangeListener(NotificationCheckListener(this, 1))
        networkInfoSwitch.isChecked =
            sharedPreferences.getString("network_info_notification", DISABLED_VALUE.toString()) == "1"

        val selectedUnitsTextView = findViewById<TextView>(R.id.selectedUnitsTextView)
        // Only the exact value "bits" selects the bits label. A missing key reads as "0" and, like
        // any other value, shows bytes.
        selectedUnitsTextView.text = when( sharedPreferences.getString("speed_units", DISABLED_VALUE.toString())) {
            "bits" -> getString(R.string.speed_units_bits)
            else -> getString(R.string.speed_units_bytes)
        }

        findViewById<LinearLayout>(R.id.speedUnitsLinearLayout)
            .setOnClickListener(
                PreferenceToggleListener(this, selectedUnitsTextView,2)
            )



        // Banner and interstitial ads
        val adsManager = AdManager.settings.recordAppOpen(this)
        adsManager.showBanner(this, findViewById(R.id.mBannerAdLayout))
        // nextFloat returns a value in [0, 1), so this check shows the interstitial on roughly 85
        // percent of openings of this screen.
        val randNum = Random.nextFloat()
        if (randNum <= 0.85f) {
            adsManager.showInterstitial(this)
        }

        MobileAds.initialize(this)



        // Show the locked layout for features that are not unlocked yet
        if (sharedPreferences.contains("unlock_lockscreen_notification")) {
            // The overlay appears only when the flag exists and holds anything other than "1". For
            // example, the "0" written by the defaults block hides the switch and shows the lock.
            if (sharedPreferences.getString("unlock_lockscreen_notification", "0") != "1") {
                lockscreenLockedLayout.visibility = View.VISIBLE
                lockscreenSwitch.visibility = View.GONE
            }
        }
        if (sharedPreferences.contains("unlock_no_internet_notification")) {
            if (sharedPreferences.getString("unlock_no_internet_notification", "0") != "1") {
                noInternetLockedLayout.visibility = View.VISIBLE
                noInternetSwitch.visibility = View.GONE
            }
        }

        // These lookups return the same views stored in primaryButton and secondaryButton, which
        // disableButtons and enableButtons restyle.
        findViewById<Button>(R.id.primary_button).setOnClickListener(NotificationSettingClickListener(this, 1))
        findViewById<Button>(R.id.secondary_button).setOnClickListener(NotificationSettingClickListener(this, 2))
    }

    /**
     * Stores the checkbox's current state, so it must be called after the click has already
     * toggled isChecked. apply writes to disk asynchronously.
     */
    fun saveWifiStrength() {
        val editor = sharedPreferences.edit()
        editor.putString("wifi_strength", if (wifiStrengthCheckBox.isChecked) "1" else "0")
        editor.apply()
    }

    /**
     * Same pattern as saveWifiStrength, using the up_down_speed key; saveTinyNotification below
     * does the same for tiny_notification.
     */
    fun saveUpDownSpeed() {
        val editor = sharedPreferences.edit()
        editor.putString("up_down_speed", if (upDownSpeedCheckBox.isChecked) "1" else "0")
        editor.apply()
    }

    fun saveTinyNotification() {
        val editor = sharedPreferences.edit()
        editor.putString("tiny_notification", if (tinyNotificationCheckBox.isChecked) "1" else "0")
        editor.apply()
    }

    // Dialog show for getting Unlock feature
    public fun showFeatureDialog(feature: String) {
        // An empty name returns before any dialog is built.
        if (feature.isEmpty()) return

        val builder = AlertDialog.Builder(this)

        // Matching here ignores case. Both branches use the same title, message and cancel
        // listener. Only the code given to NotificationDialogListener differs: 0 for lockscreen
        // and 1 for no internet.
        if (feature.equals(LOCKSCREEN_FEATURE, true)) {
            builder.setTitle(getString(R.string.dialog_unlock_feature_header))
            builder.setMessage(getString(R.string.dialog_unlock_feature_message))

            builder
                .setPositiveButton(
                    getString(R.string.enable_button),
                    NotificationDialogListener(this, 0)
                )
                .setNegativeButton(
                    getString((R.string.dialog_unlock_button_cancel)),
                    SimpleDialogClickListener(1)
                )

        } else if (feature.equals(NO_INTERNET_FEATURE, true)) {
            builder.setTitle(getString(R.string.dialog_unlock_feature_header))
            builder.setMessage(getString(R.string.dialog_unlock_feature_message))

            builder
                .setPositiveButton(
                    getString(R.string.enable_button),
                    NotificationDialogListener(this, 1)
                )
                .setNegativeButton(
                    getString((R.string.dialog_unlock_button_cancel)),
                    SimpleDialogClickListener(1)
                )
        }


        val dialog = builder.create()
        dialog.show()

        // getButton works only after show() has created the dialog's views, so the positive button
        // colour is set afterwards.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#FF0B8B42"))
    }

    /**
     * Matching uses case-sensitive equals, unlike showFeatureDialog, so only the exact constant
     * values unlock anything. Any other name changes no preference or view. withMessage controls
     * only the success toast.
     */
    public fun unlockFeature(featureName: String, withMessage: Boolean) {
        val editor = sharedPreferences.edit()

        // The buttons are re-enabled first, whatever featureName is, so the call always undoes a
        // previous disableButtons.
        enableButtons()

        if (featureName.equals(LOCKSCREEN_FEATURE)) {
            editor.putString("unlock_lockscreen_notification", "1")
            editor.apply()

            // Swapping visibility mirrors the check in onCreate, so the screen matches the stored
            // flag without being reopened.
            lockscreenLockedLayout.visibility = View.GONE
            lockscreenSwitch.visibility = View.VISIBLE

            if (withMessage) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.dialog_unlock_feature_success_toast),
                    Toast.LENGTH_SHORT
                ).show()
            }
        } else if (featureName.equals(NO_INTERNET_FEATURE)) {
            editor.putString("unlock_no_internet_notification", "1")
            editor.apply()

            noInternetLockedLayout.visibility = View.GONE
            noInternetSwitch.visibility = View.VISIBLE

            if (withMessage) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.dialog_unlock_feature_success_toast),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * disableButtons and enableButtons change both buttons together: label, text colour and
     * isClickable. While isClickable is false the buttons ignore taps until enableButtons runs,
     * for example through unlockFeature.
     */
    public fun disableButtons() {
        primaryButton.text = getString(R.string.diasble_button)
        primaryButton.setTextColor(Color.parseColor("#777777"))
        primaryButton.isClickable = false

        secondaryButton.text = getString(R.string.diasble_button)
        secondaryButton.setTextColor(Color.parseColor("#777777"))
        secondaryButton.isClickable = false
    }

    public fun enableButtons() {
        primaryButton.text = getString(R.string.enable_button)
        primaryButton.setTextColor(Color.parseColor("#000000"))
        primaryButton.isClickable = true

        secondaryButton.text = getString(R.string.enable_button)
        secondaryButton.setTextColor(Color.parseColor("#000000"))
        secondaryButton.isClickable = true
    }

    companion object {
        /**
         * Stored as the string "0" via toString(). Every enabled check compares against the
         * literal "1" rather than a matching constant.
         */
        const val DISABLED_VALUE = 0
    }
}
