/*
 * Handles a dialog button click by applying a date filter picked from a list of options to a
 * DataUsageStats screen. The second constructor stores a caller-given type and puts its callback
 * in target3. onClick reads the chosen index from a shared IntRef at click time, and if that
 * option differs from the current filter, it assigns it and refreshes the stats.
 */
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

    /**
     * The callback lands in target3, which onClick casts to DataUsageStats.
     */
    constructor(target1: Any?, callback: KeyEvent.Callback?, target2: Any?, type: Int) {
        this.type = type
        this.target1 = target1
        this.target3 = callback
        this.target2 = target2
    }

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (this.type) {
            // Types 0 (language) and 1 (theme) are in src/main/java/app/listeners/SettingsClickListener.kt.
            else -> {
                val selection = this.target1 as Ref.IntRef
                val dataUsageStats: DataUsageStats = this.target3 as DataUsageStats
                val dropdownOptions = this.target2 as Array<String>
                val selectedIndex = selection.element
                // The shared IntRef holds -1 when no option is chosen; an index of 2 applies
                // dropdownOptions[2].
                if (selectedIndex != -1) {
                    val selectedText = dataUsageStats.selectedDateFilter
                    val currentOption = dropdownOptions[selectedIndex]
                    // Skips updateStats when the chosen option already matches the current filter.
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
