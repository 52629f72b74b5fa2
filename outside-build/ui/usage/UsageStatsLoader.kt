/*
 * Works out a time range from the fragment's selected date filter, queries per-app usage for two
 * network types over it, merges the results into one entry per app uid and sorts them by total
 * bytes, highest first. It then builds a two-line summary of the grand total and the filter name,
 * and hands the sorted list, the summary and the total to UsageStatsRenderer on the main
 * dispatcher.
 */
package ui.usage

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.widget.LinearLayout
import android.widget.TextView

import app.datausage.SelectorFunction

import com.evrodex.internetspeedmeter.MyService
import com.evrodex.internetspeedmeter.ui.app_data_usage.DataUsageStats

import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UsageStatsLoader(
    statsFragment: DataUsageStats,
    weeklyUsage: TextView,
    statsTxtLayout: LinearLayout,
    stats_txt: TextView
) {
    private val statsFragment: DataUsageStats
    private val weeklyUsage: TextView
    private val statsTxtLayout: LinearLayout
    private val stats_txt: TextView

    init {
        this.statsFragment = statsFragment
        this.weeklyUsage = weeklyUsage
        this.statsTxtLayout = statsTxtLayout
        this.stats_txt = stats_txt
    }

    /**
     * Each branch compares the filter against a string resource and sets range to start and end
     * epoch milliseconds; an unmatched filter leaves range at 0 to 0.
     */
    suspend fun load() {
        var totalMobileUsed = 0L
        val calendar = Calendar.getInstance()
        val currentTimeInMillis: Long = System.currentTimeMillis()

        val selector = SelectorFunction(1)
        val filter = statsFragment.selectedDateFilter
        val range: Pair<Long, Long>
        if (filter == statsFragment.getString(2131820625)) {
            selector.adjust(calendar)
            range = Pair(calendar.timeInMillis, currentTimeInMillis)
        } else if (filter == statsFragment.getString(2131820626)) {
            selector.adjust(calendar)
            calendar.add(Calendar.DATE, -1)
            // The range is exactly one day long, 86,400,000 ms, beginning one day before the
            // adjusted calendar time.
            range = Pair(calendar.timeInMillis, calendar.timeInMillis + TimeUnit.DAYS.toMillis(1L))
        } else if (filter == statsFragment.getString(2131820621)) {
            // Rolling window: with now at 1,000,000,000 ms the range is 395,200,000 to
            // 1,000,000,000, since seven days is 604,800,000 ms.
            calendar.timeInMillis = currentTimeInMillis - TimeUnit.DAYS.toMillis(7L)
            range = Pair(calendar.timeInMillis, currentTimeInMillis)
        } else if (filter == statsFragment.getString(2131820623)) {
            calendar[5] = 1
            selector.adjust(calendar)
            range = Pair(calendar.timeInMillis, currentTimeInMillis)
        } else if (filter == statsFragment.getString(2131820622)) {
            // The end of this range is the calendar time after field 5 is set to its largest
            // allowed value, plus 23 h 59 min 59 s, that is 86,399,000 ms.
            calendar.add(Calendar.MONTH, -1)
            calendar[5] = 1
            selector.adjust(calendar)
            val monthStart = calendar.timeInMillis
            calendar[5] = calendar.getActualMaximum(5)
            range = Pair(
                monthStart,
                calendar.timeInMillis + TimeUnit.HOURS.toMillis(23) + TimeUnit.MINUTES.toMillis(59) + TimeUnit.SECONDS.toMillis(
                    59
                )
            )
        } else if (filter == statsFragment.getString(2131820624)) {
            calendar[6] = 1
            selector.adjust(calendar)
            range = Pair(calendar.timeInMillis, currentTimeInMillis)
        } else {
            range = Pair(0L, 0L)
        }
        var mobileUsage = DataUsageStats.queryAppUsage(statsFragment, 0, range.first, range.second)
        val wifiUsage = DataUsageStats.queryAppUsage(statsFragment, statsFragment.wifiNetworkType, range.first, range.second)

        // Mobile entries are added before wifi ones, so after grouping, the first entry of an app
        // found in both comes from the mobile query, and its uid, name, package and icon are the
        // ones kept.
        val mergedList = ArrayList<AppUsage>(mobileUsage.size + wifiUsage.size)
        mergedList.addAll(mobileUsage)
        mergedList.addAll(wifiUsage)

        val groupedByAppUid: Map<Int, List<AppUsage>> = mergedList.groupBy { it.uid }

        // Per uid the byte counts are summed: an app with 300 totalBytes on one network and 200 on
        // the other becomes one entry of 500.
        val finalMergedList: List<AppUsage> = groupedByAppUid.map { (_, appUsages) ->
            val sumTxBytes = appUsages.sumOf { it.txBytes }
            val sumRxBytes = appUsages.sumOf { it.rxBytes }
            val sumTotalBytes = appUsages.sumOf { it.totalBytes }
            val first = appUsages.first();
            AppUsage(
                first.uid, first.appName, first.packageName, first.icon,
                sumTxBytes, sumRxBytes, sumTotalBytes
            )
        }.toList();

        mobileUsage = ArrayList<AppUsage>(finalMergedList)
        // Descending by totalBytes; the comparator swaps a and b to reverse the natural order.
        mobileUsage.sortWith(
            Comparator {
                a: AppUsage, b: AppUsage -> b.totalBytes.compareTo(a.totalBytes)
            })
        // The total sums every merged entry, so it includes both queried network types.
        for (usages in mobileUsage) {
            totalMobileUsed += usages.totalBytes
        }
        val formatted: String? = MyService.formatBytes(totalMobileUsed)
        val summary = formatted + "\n" + statsFragment.selectedDateFilter

        // The total stays at full size, the filter name on the second line is shrunk
        val builder = SpannableStringBuilder(summary)
        builder.setSpan(RelativeSizeSpan(1.0f), 0, summary.indexOf("\n"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(RelativeSizeSpan(0.7f), summary.indexOf("\n") + 1, summary.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        // Everything above runs in the caller's coroutine context; only creating and running the
        // renderer switches to the main dispatcher, where Android views may be touched.
        withContext(Dispatchers.Main) {
            UsageStatsRenderer(
                mobileUsage,
                weeklyUsage,
                statsTxtLayout,
                stats_txt,
                builder,
                statsFragment,
                totalMobileUsed
            ).render()
        }
    }
}
