package ui.language

import com.evrodex.internetspeedmeter.R
import android.content.Context
import android.content.res.Configuration
import android.widget.LinearLayout
import android.widget.TextView
import com.evrodex.internetspeedmeter.MainActivity
import com.evrodex.internetspeedmeter.language_change.LanguageChangeActivity
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import java.util.Locale

class LanguageSwitcher(context: Context, activity: MainActivity, str_language_name: String, currentLanguageCode: String, selectLanguageCode: String, linearLayout: LinearLayout, textView: TextView) :
    LanguageChangeActivity() {
    val STATUS_DOWNLOADED: Int
    val STATUS_DOWNLOADING: Int
    val STATUS_EXTRACTING: Int
    val str_language_name: String
    val activity: MainActivity
    val context: Context
    val currentLanguageCode: String
    val mlProgressTextView: TextView
    val mlkitClient: SplitInstallManager
    val mlprogressbarlayout: LinearLayout

    @JvmField
    var progress = 0
    val selectLanguageCode: String
    var statusListener: LanguageStatusListener? = null

    init {
        this.context = context
        this.activity = activity
        this.str_language_name = str_language_name
        this.currentLanguageCode = currentLanguageCode
        this.selectLanguageCode = selectLanguageCode
        this.mlprogressbarlayout = linearLayout
        this.mlProgressTextView = textView

        this.mlkitClient = SplitInstallManagerFactory.create(context)

        var f: Int
        f = 200
        this.STATUS_DOWNLOADING = f
        f = 300
        this.STATUS_EXTRACTING = f
        f = 400
        this.STATUS_DOWNLOADED = f

        val filteredLocales = mlkitClient.installedLanguages
        if (filteredLocales.contains(this.selectLanguageCode)) {
            // The language is already installed
            LanguageChangeActivity.saveLanguageCode(context, this.selectLanguageCode)
            applyLanguage(this.selectLanguageCode)
        } else {

            this.showStatus(this.STATUS_DOWNLOADING)

            if (this.statusListener == null) {
                val statusListener = LanguageStatusListener(this)
                this.statusListener = statusListener
                mlkitClient.registerListener(statusListener)
            }

            val language = Locale.forLanguageTag(this.selectLanguageCode)
            val request = SplitInstallRequest.newBuilder().addLanguage(language).build()

            // The registered status listener hears the request's progress on the main thread
            mlkitClient.startInstall(request)
        }
    }

    fun showStatus(checkStatus: Int) {
        this.mlprogressbarlayout.isClickable = false
        val builder: String
        if (checkStatus == this.STATUS_DOWNLOADING) {
            builder = this.context.getString(R.string.language_downloading)
        } else if (checkStatus == this.STATUS_EXTRACTING) {
            builder = this.context.getString(R.string.language_installing)
        } else if (checkStatus == this.STATUS_DOWNLOADED) {
            builder = this.context.getString(R.string.language_downloading) + "⌛"
        } else {
            builder = this.context.getString(R.string.language_downloading) + checkStatus + "%"
        }

        this.mlProgressTextView.text = builder
    }

    // Switching to or from a right-to-left layout restarts the activity; otherwise it is recreated
    fun applyLanguage(languageCode: String) {
        val configuration = Configuration()
        configuration.setLocale(Locale(languageCode))
        if (configuration.getLayoutDirection() != 1) {
            val currentConfiguration = Configuration()
            currentConfiguration.setLocale(Locale(this.currentLanguageCode))
            if (currentConfiguration.getLayoutDirection() != 1) {
                this.activity.recreate()
                return
            }
        }
        val mainActivity = this.activity
        mainActivity.finish()
        mainActivity.startActivity(mainActivity.getIntent())
    }
}
