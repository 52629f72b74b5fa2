package app.listeners

import android.content.DialogInterface
import android.view.KeyEvent
import android.widget.LinearLayout
import android.widget.TextView

import com.evrodex.internetspeedmeter.MainActivity
import com.evrodex.internetspeedmeter.ui.SettingsFragment
import com.evrodex.internetspeedmeter.ui.app_data_usage.DataUsageStats
import kotlin.jvm.internal.Ref
import ui.language.LanguageSwitcher

class SettingsClickListener : DialogInterface.OnClickListener {
    val type: Int
    val target1: Any?
    val target2: Any?
    val target3: Any?

    constructor(fragment: SettingsFragment, tv: TextView, options: Array<String>) {
        this.type = 1
        this.target1 = fragment
        this.target2 = tv
        this.target3 = options
    }

    constructor(target1: Any?, callback: KeyEvent.Callback?, target2: Any?, type: Int) {
        this.type = type
        this.target1 = target1
        this.target3 = callback
        this.target2 = target2
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (this.type) {
            0 -> {
                val settingsFragment = this.target1 as SettingsFragment
                val lLayout = this.target3 as LinearLayout
                val tv = this.target2 as TextView
                val sharedPrefs = settingsFragment.preferences!!
                val currentCode = sharedPrefs.getString("language_code", "en")
                val selectedCode = SettingsFragment.languageCodeOf(SettingsFragment.languageNames()[which])
                if (currentCode != selectedCode) {
                    val context = settingsFragment.requireContext()
                    val mainActivity = settingsFragment.activity as MainActivity
                    val nativeName = when (currentCode!!) {
                        "ur" -> "اردو"
                        "bn" -> "বাংলা"
                        "hi" -> "हिंदी"
                        "fa" -> "فارسی (فارسی)"
                        "ar" -> "عربي"
                        "uz" -> "Ўзбек"
                        "pa" -> "ਪੰਜਾਬੀ"
                        "es" -> "Español"
                        "fr" -> "Français"
                        "de" -> "Deutsch"
                        "et" -> "Eesti keel"
                        "id" -> "Bahasa Indonesia"
                        "it" -> "Italiano"
                        "ja" -> "日本語"
                        "ko" -> "한국어"
                        "ms" -> "Bahasa Melayu"
                        "my" -> "မြန်မာ"
                        "nl" -> "Nederlands"
                        "pt" -> "Português"
                        "ru" -> "Русский"
                        "tr" -> "Türkçe"
                        "uk" -> "українська"
                        "zh" -> "中文"
                        else -> "English"
                    }
                    LanguageSwitcher(context, mainActivity, nativeName, currentCode, selectedCode, lLayout, tv)
                }
            }
            1 -> {
                val settingsFragment = this.target1 as SettingsFragment
                val themeTextView = this.target2 as TextView
                val colorOptions = this.target3 as Array<String>
                val sharedPrefs = settingsFragment.preferences!!
                val editor = sharedPrefs.edit()
                val colorName = colorOptions[which]
                val context = settingsFragment.requireContext()
                editor.putString("theme_color", SettingsFragment.themeColorValue(context, colorName))
                editor.apply()
                themeTextView.text = colorOptions[which]
                val mainActivity = settingsFragment.activity as MainActivity
                mainActivity.recreate()
            }
            else -> {
                val selection = this.target1 as Ref.IntRef
                val dataUsageStats: DataUsageStats = this.target3 as DataUsageStats
                val dropdownOptions = this.target2 as Array<String>
                val selectedIndex = selection.element
                if (selectedIndex != -1) {
                    val selectedText = dataUsageStats.selectedDateFilter
                    val currentOption = dropdownOptions[selectedIndex]
                    if (selectedText != currentOption) {
                        val selectedIndex2 = selection.element
                        dataUsageStats.selectedDateFilter = dropdownOptions[selectedIndex2]
                        dataUsageStats.updateStats()
                    }
                }
            }
        }
    }
}
