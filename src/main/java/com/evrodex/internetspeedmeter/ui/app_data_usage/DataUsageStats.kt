/*
 * Shows per-app data usage, split into mobile and Wi-Fi, counted from time zero up to now. Before
 * every load the activity checks the usage-stats app op. Without it, a dialog that cannot be
 * dismissed sends the user to usage-access settings, and the result launcher checks again on
 * return. loadStats reads mobile and then Wi-Fi summary buckets on an IO coroutine through
 * loadUsageStats, which turns each bucket into an AppUsageData via buildAppUsage. The combined
 * list and its byte total then go to AppUsageAdapter on the main thread.
 */
package com.evrodex.internetspeedmeter.ui.app_data_usage

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.evrodex.internetspeedmeter.R
import com.evrodex.internetspeedmeter.language_change.LanguageChangeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.listeners.UiResources.themeColor
import app.listeners.UiResources.themeLayout
import ui.usage.AppUsageAdapter
import ui.usage.AppUsageData
import android.app.AppOpsManager
import android.app.usage.NetworkStats
import android.app.usage.NetworkStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Process
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DataUsageStats : LanguageChangeActivity() {

    private lateinit var title: String
    /**
     * Assigned only inside loadStats, so reading it before the first load would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerView: RecyclerView
    // The usage-access settings screen answers RESULT_CANCELED when the user goes back, so the
    // access itself is checked whatever the result code.
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
        if (hasUsageAccess()) {
            loadStats()
        } else {
            showUsageAccessDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_data_usage_stats)

        val window: Window = window
        // The status bar color set below only takes effect while the window draws the system bar
        // backgrounds.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = applicationContext.getColor(themeLayout)

        val linearLayout = findViewById<LinearLayout>(R.id.linear_layout_statistics)
        linearLayout.background = ColorDrawable(applicationContext.getColor(themeLayout))

        val constraintLayout = findViewById<ConstraintLayout>(R.id.constraint_layout_statistics)
        val finalColors = intArrayOf(
            applicationContext.getColor(themeLayout),
            applicationContext.getColor(themeColor)
        )
        // The gradient runs from the layout color at the top to the theme color at the bottom.
        constraintLayout.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            finalColors
        )

        val buttonBack = findViewById<ImageView>(R.id.image_view_back)
        buttonBack.setOnClickListener {
            finish()
        }

        title = getString(R.string.statistics_title)

        val toggleGroup = findViewById<Button>(R.id.button_switch_statistics)
        // Repeats the access check on every tap, so a user who granted access elsewhere can reload
        // without reopening the screen.
        toggleGroup.setOnClickListener {
            if (hasUsageAccess()) {
                loadStats()
            } else {
                showUsageAccessDialog()
            }
        }
        // The first load needs the same check as the button and the settings result, so all three
        // paths either load or ask for access.
        if (hasUsageAccess()) {
            loadStats()
        } else {
            showUsageAccessDialog()
        }
    }

    /**
     * An instance value, unlike MOBILE_NETWORK_TYPE, so the when branches in buildAppUsage compare
     * against it by equality.
     */
    private val wifiNetworkType = ConnectivityManager.TYPE_WIFI

    private fun hasUsageAccess(): Boolean {
        val appOps = getSystemService(APP_OPS_SERVICE) as AppOpsManager
        // unsafeCheckOpNoThrow replaces checkOpNoThrow from API 29. Both return a mode instead of
        // throwing when the op is not granted.
        val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            appOps.unsafeCheckOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), packageName
            )
        } else {
            @Suppress("DEPRECATION")
            appOps.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(), packageName
            )
        }
        // Only MODE_ALLOWED counts, so MODE_DEFAULT or MODE_IGNORED leads to the access dialog.
        return mode == AppOpsManager.MODE_ALLOWED
    }

    private fun loadStats() {
        // The view lookup and layout manager are redone on each call, because loadStats can run
        // several times from the button or the settings result.
        recyclerView = findViewById(R.id.recycler_view_statistics)
        recyclerView.layoutManager = LinearLayoutManager(applicationContext)
        val progressLayout = findViewById<LinearLayout>(R.id.linear_layout_progress_bar)
        progressLayout.visibility = View.VISIBLE
        val progressText = findViewById<TextView>(R.id.text_view_progress_bar)
        progressText.text = getString(R.string.load_statistics_via_progress_bar)
        val errorView = findViewById<TextView>(R.id.text_view_error)
        // Clears text left by an earlier load while the progress views show.
        errorView.text = null
        // Reads mobile and Wi-Fi usage off the main thread, then updates the progress views
        CoroutineScope(Dispatchers.IO).launch {
            // A start of 0L asks for all recorded history, which ends at the moment the coroutine
            // starts.
            val endTime = System.currentTimeMillis()
            val usageStats = loadUsageStats(this@DataUsageStats, MOBILE_NETWORK_TYPE, 0L, endTime)
            // Wi-Fi entries are appended after mobile ones rather than merged, so one app can
            // appear once per network.
            usageStats.addAll(loadUsageStats(this@DataUsageStats, wifiNetworkType, 0L, endTime))
            withContext(Dispatchers.Main) {
                progressText.text = null
                progressLayout.visibility = View.GONE
                // The error text is set every time, but the view only shows when both queries gave
                // no entries.
                errorView.visibility = if (usageStats.isEmpty()) View.VISIBLE else View.GONE
                errorView.text = getString(R.string.no_data_found)
                // The adapter gets the sum of each entry's combined bytes. For example, entries of
                // 1000 and 3000 bytes give a total of 4000.
                recyclerView.adapter = AppUsageAdapter(usageStats, usageStats.sumOf { it.totalDataUsage })
            }
        }
    }

    companion object {
        private const val MOBILE_NETWORK_TYPE = ConnectivityManager.TYPE_MOBILE

        fun loadUsageStats(
            activity: DataUsageStats,
            networkType: Int,
            startTime: Long,
            endTime: Long
        ): ArrayList<AppUsageData> {
            val networkStatsManager: NetworkStatsManager = activity.getSystemService(
                Context.NETWORK_STATS_SERVICE
            ) as NetworkStatsManager
            val allApps = arrayListOf<AppUsageData>()

            // A null subscriber ID is passed for both network types.
            val summary = networkStatsManager.querySummary(networkType, null, startTime, endTime)
            @Suppress("DEPRECATION")
            summary?.use { stats ->
                while (stats.hasNextBucket()) {
                    val bucket = NetworkStats.Bucket()
                    stats.getNextBucket(bucket)

                    val appContext = activity.applicationContext
                    // Each bucket yields at most one entry, so the list holds one item per bucket
                    // rather than one per app.
                    val appUsage = activity.buildAppUsage(appContext, bucket, networkType)
                    
                    // Buckets whose uid has no installed package are dropped here.
                    if (appUsage != null) {
                        allApps.add(appUsage)
                    }
                }
            }
            return allApps
        }
    }

    private fun buildAppUsage(
        context: Context,
        bucket: NetworkStats.Bucket,
        networkType: Int
    ): AppUsageData? {
        val packageManager = context.packageManager

        val packages = packageManager.getPackagesForUid(bucket.uid)
        // A uid shared by several packages takes the label and icon of the first one returned. A
        // null or empty array gives no entry.
        val firstPackageName = packages?.firstOrNull() ?: return null

        return try {
            val firstApplicationInfo = packageManager.getApplicationInfo(firstPackageName, 0)
            AppUsageData(
                bucket.uid,
                packageManager.getApplicationLabel(firstApplicationInfo).toString(),
                firstPackageName,
                packageManager.getApplicationIcon(firstApplicationInfo),
                when (networkType) {
                    // The three byte arguments are mobile, Wi-Fi and combined. A mobile bucket
                    // with 300 bytes sent and 700 received gives 1000, 0, 1000. The same bucket on
                    // Wi-Fi gives 0, 1000, 1000.
                    ConnectivityManager.TYPE_MOBILE -> (bucket.txBytes + bucket.rxBytes)
                    else -> 0L
                },
                when (networkType) {
                    wifiNetworkType -> bucket.txBytes + bucket.rxBytes
                    else -> 0L
                },
                when (networkType) {
                    ConnectivityManager.TYPE_MOBILE -> bucket.txBytes + bucket.rxBytes
                    wifiNetworkType -> bucket.txBytes + bucket.rxBytes
                    else -> 0L
                }
            )
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    private fun showUsageAccessDialog() {
        // The package URI lets settings open on this app's entry where the platform supports it.
        val uri = Uri.fromParts("package", packageName, null)
        val intent = Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS, uri)

        // Some devices have no usage-access screen. The dialog then offers only a button that
        // closes the activity.
        val canOpenSettings = intent.resolveActivity(packageManager) != null
        val builder = MaterialAlertDialogBuilder(
            this
        ).also { builder ->
            builder.setTitle(getString(R.string.usage_access_request_dialog_title))
            builder.setMessage(getString(R.string.usage_access_request_dialog_description))
            if (canOpenSettings) {
                builder.setPositiveButton(
                    getString(R.string.usage_access_request_dialog_position_button_text)
                ) { _, _ -> resultLauncher.launch(intent) }
                builder.setNegativeButton(
                    getString(R.string.usage_access_request_dialog_negative_button_text)
                ) { _, _ -> finish() }
            } else {
                builder.setPositiveButton(
                    getString(R.string.usage_access_request_dialog_ok_button_text)
                ) { _, _ -> finish() }
            }
            // Back and outside taps cannot dismiss the dialog, so the user must either open
            // settings or leave the activity.
            builder.setCancelable(false)
        }
        builder.show()
    }
}
