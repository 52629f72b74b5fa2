/*
 * Switches the app's language as soon as it is built: if the Play split install manager already
 * has the selected language, the code is saved and applied at once; otherwise a download status is
 * shown, a LanguageStatusListener is registered and an install request for that language is
 * started. showStatus turns a status code or a percentage into text on the progress view, and
 * applyLanguage either recreates the activity or restarts it from its own intent.
 */
package ui.language

import com.evrodex.internetspeedmeter.R
import android.content.Context
import android.content.res.Configuration
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.evrodex.internetspeedmeter.MainActivity
import com.evrodex.internetspeedmeter.language_change.LanguageChangeActivity
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import java.util.Locale

class LanguageSwitcher(context: Context, activity: MainActivity, currentLanguageName: String, currentLanguageCode: String, selectLanguageCode: String, linearLayout: LinearLayout, textView: TextView) :
    LanguageChangeActivity() {
    /**
     * The three status codes lie above 100, so they cannot clash with the percentages showStatus
     * also accepts.
     */
    val STATUS_DOWNLOADED: Int
    val STATUS_DOWNLOADING: Int
    val STATUS_EXTRACTING: Int
    val currentLanguageName: String
    val activity: MainActivity
    val context: Context
    val currentLanguageCode: String
    val progressTextView: TextView
    val splitInstallManager: SplitInstallManager
    val progressLayout: LinearLayout

    @JvmField
    var progress = 0
    val selectLanguageCode: String
    var statusListener: LanguageStatusListener? = null

    init {
        this.context = context
        this.activity = activity
        this.currentLanguageName = currentLanguageName
        this.currentLanguageCode = currentLanguageCode
        this.selectLanguageCode = selectLanguageCode
        this.progressLayout = linearLayout
        this.progressTextView = textView

        this.splitInstallManager = SplitInstallManagerFactory.create(context)

        this.STATUS_DOWNLOADING = 200
        this.STATUS_EXTRACTING = 300
        this.STATUS_DOWNLOADED = 400

        val installedLanguages = splitInstallManager.installedLanguages
        if (installedLanguages.contains(this.selectLanguageCode)) {
            // The language is already installed
            LanguageChangeActivity.saveLanguageCode(context, this.selectLanguageCode)
            applyLanguage(this.selectLanguageCode)
        } else {

            this.showStatus(this.STATUS_DOWNLOADING)

            // The listener is always null at this point in a new instance, so one listener is
            // registered per switcher.
            if (this.statusListener == null) {
                val statusListener = LanguageStatusListener(this)
                this.statusListener = statusListener
                splitInstallManager.registerListener(statusListener)
            }

            // forLanguageTag parses the code as a BCP 47 tag, whereas applyLanguage builds its
            // Locale from the plain code.
            val language = Locale.forLanguageTag(this.selectLanguageCode)
            val request = SplitInstallRequest.newBuilder().addLanguage(language).build()

            // The registered status listener hears the request's progress on the main thread
            splitInstallManager.startInstall(request)
        }
    }

    fun showStatus(checkStatus: Int) {
        // Taps on the progress layout are blocked from the first status onward; nothing here turns
        // clicking back on.
        this.progressLayout.isClickable = false
        val status: String
        if (checkStatus == this.STATUS_DOWNLOADING) {
            status = this.context.getString(R.string.language_downloading)
        } else if (checkStatus == this.STATUS_EXTRACTING) {
            status = this.context.getString(R.string.language_installing)
        } else if (checkStatus == this.STATUS_DOWNLOADED) {
            status = this.context.getString(R.string.language_downloading) + "⌛"
        } else {
            // Any other value is read as a percentage: showStatus(42) shows the downloading text
            // followed by 42%.
            status = this.context.getString(R.string.language_downloading) + checkStatus + "%"
        }

        this.progressTextView.text = status
    }

    // Switching to or from a right-to-left layout restarts the activity; otherwise it is recreated
    fun applyLanguage(languageCode: String) {
        // Each code gets a fresh Configuration so its layout direction can be read; the restart
        // path is taken if either the new or the current language is right-to-left, for example en
        // to ar, while en to fr only recreates.
        val configuration = Configuration()
        configuration.setLocale(Locale(languageCode))
        if (configuration.getLayoutDirection() != View.LAYOUT_DIRECTION_RTL) {
            val currentConfiguration = Configuration()
            currentConfiguration.setLocale(Locale(this.currentLanguageCode))
            if (currentConfiguration.getLayoutDirection() != View.LAYOUT_DIRECTION_RTL) {
                this.activity.recreate()
                return
            }
        }
        val mainActivity = this.activity
        mainActivity.finish()
        mainActivity.startActivity(mainActivity.getIntent())
    }
}
