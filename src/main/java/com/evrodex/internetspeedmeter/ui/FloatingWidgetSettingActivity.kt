/*
 * Builds the floating-widget settings screen. It reads the saved widget options from the private
 * "DataUsage" preferences, shows them in switches, checkboxes and labels, and wires each control
 * to a listener from app.listeners. The overlay permission is checked twice. When the screen
 * opens, a dialog that cannot be dismissed appears if drawing over other apps is not allowed. The
 * activityLauncher callback checks again whenever an activity started through it returns, and
 * writes "widget_show" as "1" or "0". Options are stored as strings, with "1" meaning on.
 */
package com.evrodex.internetspeedmeter.ui

import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import com.evrodex.internetspeedmeter.R
import com.evrodex.internetspeedmeter.language_change.LanguageChangeActivity

import app.listeners.CheckBoxClickListener
import app.listeners.CheckBoxPrefListener
import app.listeners.OptionPickerListener
import app.listeners.OverlayPermissionListener
import app.listeners.PreferenceToggleListener
import app.listeners.UiResources
import app.listeners.WidgetResetListener

import app.ads.AdManager

import kotlin.random.Random

class FloatingWidgetSettingActivity : LanguageChangeActivity() {

    @JvmField
    var preferences : SharedPreferences? = null

    /**
     * This is a field initializer, so the launcher is registered before the activity starts, as
     * registerForActivityResult requires. The result code is ignored, so the outcome depends only
     * on whether the overlay permission is granted now. preferences is assigned in onCreate, which
     * runs before any result arrives.
     */
    @JvmField
    val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Without the permission, the switch is turned back off and the stored flag is set to "0",
        // so the UI and the preference stay in agreement.
        if (!Settings.canDrawOverlays(applicationContext)) {
            findViewById<SwitchCompat>(R.id.switchWidget).isChecked = false
            Toast.makeText(applicationContext, getString(R.string.permission_not_given), Toast.LENGTH_SHORT).show()
            preferences!!.edit().putString("widget_show", "0").apply()
        } else {
            preferences!!.edit().putString("widget_show", "1").apply()
            Toast.makeText(applicationContext, getString(R.string.permission_given), Toast.LENGTH_SHORT).show()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_floating_widget_setting)
        // Every later read in this screen uses this file, and each value is a string.
        preferences = applicationContext?.getSharedPreferences("DataUsage", MODE_PRIVATE)

        // statusBarColor only takes effect when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
        this.window.run {
            this.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = applicationContext.getColor(UiResources.themeLayout)
        }

        findViewById<LinearLayout>(R.id.toolbarLayout).background = ColorDrawable(applicationContext.getColor(UiResources.themeLayout))

        // The gradient runs from themeLayout at the top to themeColor at the bottom, so its top
        // edge matches the toolbar and status bar colour.
        findViewById<ConstraintLayout>(R.id.mainLayout).background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(applicationContext.getColor(UiResources.themeLayout), applicationContext.getColor(UiResources.themeColor)))

        findViewById<ImageView>(R.id.imgBack).setOnClickListener(WidgetResetListener(this,1))

        // The dialog appears on every onCreate, including recreation, as long as the permission is
        // still missing.
        showOverlayPermissionDialog()

        var switchWidget = findViewById<SwitchCompat>(R.id.switchWidget)
        switchWidget.setOnClickListener(PreferenceToggleListener(this,switchWidget,ZERO))

        // "widget_show" defaults to "0". This code only sets the switch to checked, so any other
        // value leaves the switch in its layout state.
        val wdgetShow = preferences!!.getString("widget_show", "0")
        if(wdgetShow!!.toInt() == 1) {
            switchWidget.isChecked = true
        }

        var chkWidgetRemoveBg = findViewById<View>(R.id.widgetRemoveBg) as AppCompatCheckBox
        // This is a string comparison, so any stored value other than "1", including a missing
        // key, leaves the box unchecked.
        chkWidgetRemoveBg.isChecked = preferences!!.getString("widget_remove_bg", "0") == "1"
        chkWidgetRemoveBg.setOnClickListener(CheckBoxPrefListener(this, chkWidgetRemoveBg,ZERO))
        // The row and its checkbox get the same index, 0 here, while the up/down speed option
        // below uses 1.
        findViewById<RelativeLayout>(R.id.rlWidgetRemoveBg).setOnClickListener(CheckBoxClickListener(chkWidgetRemoveBg,ZERO))

        var chkWidgetUpDown = findViewById<View>(R.id.widgetupDownSpeed) as AppCompatCheckBox
        chkWidgetUpDown.isChecked = preferences!!.getString("widget_up_down_speed", "0") == "1"
        chkWidgetUpDown.setOnClickListener(CheckBoxPrefListener(this, chkWidgetUpDown,1))
        findViewById<RelativeLayout>(R.id.rlWidgetUpDownSpeed).setOnClickListener(CheckBoxClickListener(chkWidgetUpDown,1))

        var transparencyCheck = findViewById<CheckBox>(R.id.transparentwidgetcheck)
        var rlTransparent = findViewById<RelativeLayout>(R.id.rlTransparentWidget)
        transparencyCheck.setOnClickListener(PreferenceToggleListener(this,transparencyCheck,1))
        // Tapping the row forwards to performClick, so it toggles the checkbox and runs the same
        // PreferenceToggleListener as a direct tap.
        rlTransparent.setOnClickListener { transparencyCheck.performClick() }

        val transparentwidget = preferences!!.getString("widget_transparency", "0")
        if(transparentwidget!!.toInt() == 1) {
            transparencyCheck.isChecked = true
        }

        // The labels are ordered from extra small to extra large and are passed to the size
        // picker.
        var sizeList = arrayOf(getString(R.string.extraSmall),getString(R.string.small), getString(R.string.medium), getString(R.string.large), getString(R.string.extraLarge))
        var txtWidgetSize = findViewById<TextView>(R.id.tv_widget_size)
        var getWidgetSize = preferences!!.getString("widget_size", "medium")!!
        // Stored keys are matched ignoring case, so "ELARGE" shows the extra large label. "medium"
        // and any unknown value both show medium.
        txtWidgetSize.text = when {
            getWidgetSize.equals("esmall", true) -> { getString(R.string.extraSmall) }
            getWidgetSize.equals("small", true) -> { getString(R.string.small) }
            getWidgetSize.equals("large", true) -> { getString(R.string.large) }
            getWidgetSize.equals("elarge", true) -> { getString(R.string.extraLarge) }
            else -> { getString(R.string.medium) }
        }
        // The first argument is 0 for the size picker and 1 for the theme picker below.
        val optionsOnClickListener1 = OptionPickerListener(0,txtWidgetSize,this,sizeList)
        findViewById<LinearLayout>(R.id.ll_widget_size).setOnClickListener(optionsOnClickListener1)

        var themesList = SettingsFragment.getThemeNames(this)
        var txtWidgetTheme = findViewById<TextView>(R.id.tv_widget_theme)

        var getWidgetTheme = preferences!!.getString("widget_theme", "default")
        // The stored key, which defaults to "default", is turned into its display name by
        // SettingsFragment.toThemeName.
        txtWidgetTheme.text = SettingsFragment.toThemeName(this, getWidgetTheme!!)


        val optionsOnClickListener2 = OptionPickerListener(1,txtWidgetTheme,this,themesList)
        findViewById<LinearLayout>(R.id.ll_widget_theme).setOnClickListener(optionsOnClickListener2)

        val btnOnClickListener = WidgetResetListener(this, 0)
        findViewById<RelativeLayout>(R.id.btnResetWidgetSettings).setOnClickListener(btnOnClickListener)

        // recordAppOpen returns the manager that is used below for the banner and the
        // interstitial.
        val adManager = AdManager.settings.recordAppOpen(this)
        val adContainer = findViewById<View>(R.id.adMobView) as RelativeLayout
        adManager.showBanner(this, adContainer)

        // nextFloat returns a value in [0, 1), so about 90 percent of openings show an
        // interstitial.
        if (Random.nextFloat() <= 0.9f) {
            adManager.showInterstitial(this)
        }
    }

    // Asks for the draw-over-other-apps permission the floating widget needs.
    fun showOverlayPermissionDialog() {
        // When the permission is already granted, nothing is shown. Otherwise the dialog cannot be
        // cancelled, and each button hands OverlayPermissionListener a different index: 0 for
        // Settings, 1 for Cancel.
        if(!Settings.canDrawOverlays(applicationContext)) {
            MaterialAlertDialogBuilder(this)
                .setTitle(getString(R.string.permission))
                .setMessage(getString(R.string.message_grant_permission))
                .setPositiveButton(getString(R.string.settings),OverlayPermissionListener(this,0))
                .setNegativeButton(getString(R.string.cancel),OverlayPermissionListener(this,1))
                .setCancelable(false)
                .show()
        }
    }

    companion object {
        /**
         * This is passed as the index 0 to the listeners for the switch and the remove-background
         * checkbox.
         */
        const val ZERO = 0
    }

}
