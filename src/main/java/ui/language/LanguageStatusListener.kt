package ui.language

import com.evrodex.internetspeedmeter.language_change.LanguageChangeActivity
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener

/** Shows the language download's progress and, once it is installed, switches to it. */
class LanguageStatusListener(val switcher: LanguageSwitcher) : SplitInstallStateUpdatedListener {
    override fun onStateUpdate(state: SplitInstallSessionState) {
        when (state.status()) {
            SplitInstallSessionState.DOWNLOADING -> switcher.showStatus(switcher.STATUS_DOWNLOADING)
            SplitInstallSessionState.INSTALLING -> switcher.showStatus(switcher.STATUS_EXTRACTING)
            SplitInstallSessionState.INSTALLED -> {
                // Each switcher hears every session, so it stops listening once its own language is in
                switcher.splitInstallManager.unregisterListener(this)
                switcher.showStatus(switcher.STATUS_DOWNLOADED)
                LanguageChangeActivity.saveLanguageCode(switcher.context, switcher.selectLanguageCode)
                switcher.applyLanguage(switcher.selectLanguageCode)
            }
        }
    }
}
