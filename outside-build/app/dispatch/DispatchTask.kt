/*
 * Runs one of several unrelated jobs when run() is called, chosen by the immutable kind. Target,
 * payload and extra are untyped slots that each kind casts to its own types, so a task must be
 * built with the slot contents its kind expects or run() throws on a cast. The jobs are: posting a
 * callable's result to a Handler, building split-install intents, starting an animator, routing
 * consent actions, loading a consent form, toggling constraint proxy components, driving an app
 * bar fling, cookie-aware ad requests and caching, and merging event parameters. Typed
 * constructors fix kinds 3, 7 and 8, and any kind without its own branch falls to the else branch.
 */
package app.dispatch

import view.AnimatorUtils
import view.Layout
import tasks.RunnableTask
import runner.DelayedTask
import provider.Callback
import provider.ResultCallable
import splits.ApkInstaller
import install.SessionState
import adview.AdHolder
import query.QueryRunner
import consent.ConsentAction
import consent.ActionCallable
import consent.ConsentScope
import consent.ConsentState
import consent.ConsentFactory
import consent.ConsentOptions
import consent.ConsentDialog
import consent.FormLoader
import consent.ConsentForm
import consent.ConsentUi
import consent.Provider
import inject.ConsentProvider
import app.ads.AppSettings
import app.ads.ConsentListener
import app.flow.ConsentBuilder
import work.state.Logger
import util.DataSizeFormatter
import behavior.ScrollBehavior
import common.Animation
import common.AdsProvider
import components.ComponentSwitcher
import adrequest.AdapterFactory
import webcookies.CookieHelper
import cookies.CookieSetup
import cookies.CookieCache
import cookies.CookieEntry
import shared.LinkedFactory
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryChargingProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.BatteryNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.NetworkStateProxy
import androidx.work.impl.background.systemalarm.ConstraintProxy.StorageNotLowProxy
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.internal.ads.Ac
import com.google.android.gms.internal.ads.Ea
import com.google.android.gms.internal.ads.La
import com.google.android.gms.internal.ads.cm
import com.google.android.gms.internal.ads.qf
import com.google.android.gms.internal.ads.r8
import com.google.android.material.appbar.AppBarLayout
import com.evrodex.internetspeedmeter.MyService
import com.evrodex.internetspeedmeter.language_change.LanguageChangeActivity
import android.animation.ValueAnimator
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.TrafficStats
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.Pair
import android.view.View
import android.webkit.WebView
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import java.util.concurrent.FutureTask

class DispatchTask : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // The request comes from the AdapterFactory in payload, and the listener and
                // context may be null; they are passed on unchanged.
                val request = (payload as AdapterFactory).request
                val listener = extra as LoadListener?
                val context = target as Context?
                Ac(context, 0, request).l(listener)
            }
            1 -> {
                var result: Any? = null
                try {
                    // Any Exception from call() leaves result null, so the callback below gets
                    // either the value or null and is never skipped.
                    result = (target as ResultCallable).call()
                } catch (e: Exception) {
                    // a failed call is handed on as a null result
                }
                // The result is posted to the Handler in extra, so the callback runs on that
                // Handler's thread rather than on the one calling run().
                val callback = payload as Callback?
                (extra as Handler).post(DelayedTask(callback, 7, result))
            }
            2 -> {
                val installer = target as ApkInstaller
                val files = payload as ArrayList<*>
                // This list may be null; it is passed through to the session job unchanged.
                val pending = extra as ArrayList<*>?
                val intents = ArrayList<Intent>()
                // The intents list and moduleNames are filled in the same order, so index i in
                // both refers to the same file.
                val moduleNames = ArrayList<String>()
                val size = files.size
                var index = 0
                while (index < size) {
                    val file = files[index] as File
                    index++
                    val splitId = DataSizeFormatter.baseName(file)
                    val uri = Uri.fromFile(file)
                    val intent = Intent("android.intent.action.VIEW")
                    // The MIME type comes from the installer context's content resolver for the
                    // file Uri and may be null.
                    intent.setDataAndType(uri, installer.context.contentResolver.getType(uri))
                    intent.addFlags(1)
                    intent.putExtra("module_name", splitId.split(Regex("\\.config\\."), 2)[0])
                    intent.putExtra("split_id", splitId)
                    intents.add(intent)
                    moduleNames.add(DataSizeFormatter.baseName(file).split(Regex("\\.config\\."), 2)[0])
                }
                // With no current session state nothing is executed, and the intents built above
                // are dropped.
                val state = installer.sessionState.get() as SessionState?
                if (state != null) {
                    val sessionId = state.sessionId
                    installer.executor.execute(La(sessionId, installer, intents, moduleNames, pending))
                }
            }
            3 -> {
                // The animation is applied to the view before the animator in extra starts, so the
                // first frame already sees it.
                AnimatorUtils.applyAnimation(target as View?, payload as Animation?)
                (extra as ValueAnimator).start()
            }
            // Kind 4, the speed meter service's tick, is in src/main/java/app/dispatch/DispatchTask.kt.
            5 -> {
                val action = target as String?
                if (TextUtils.isEmpty(action)) {
                    Log.d("UserMessagingPlatform", "Error on action: empty action name")
                    return
                }
                val argsJson = payload as String?
                val actionName = action!!.lowercase(Locale.getDefault())
                // Empty or null args become an empty JSON object, but args that fail to parse stop
                // the whole dispatch so no action runs.
                val args = if (TextUtils.isEmpty(argsJson)) {
                    JSONObject()
                } else {
                    try {
                        JSONObject(argsJson)
                    } catch (e: JSONException) {
                        Log.d("UserMessagingPlatform", "Action[$actionName]: failed to parse args: $argsJson")
                        return
                    }
                }
                @Suppress("UNCHECKED_CAST")
                val actions = extra as Array<ConsentAction>
                Log.d("UserMessagingPlatform", "Action[$actionName]: ${args.toString()}")
                // Actions are tried in array order, each on its own executor. future.get() blocks
                // this thread until that action finishes, and the first one to return true ends
                // the loop. A false result, a failure or an interrupt moves on to the next action.
                for (consentAction in actions) {
                    val task = ActionCallable(consentAction, actionName, args, 0)
                    val future = FutureTask(task)
                    consentAction.executor().execute(future)
                    try {
                        if (future.get() as Boolean) {
                            return
                        }
                    } catch (e: ExecutionException) {
                        Log.d("UserMessagingPlatform", "Failed to run Action[$actionName]: ", e.cause)
                    } catch (e: InterruptedException) {
                        Log.d("UserMessagingPlatform", "Thread interrupted for Action[$actionName]: ", e)
                    }
                }
            }
            6 -> {
                val consentScope = target as ConsentScope
                val listener = payload as ConsentListener?
                val consentState = extra as ConsentState
                (consentScope.handler as Handler).post(RunnableTask(11, listener))
                if (consentState.status != 2) {
                    val formLoader = consentScope.formLoader as FormLoader
                    // A missing form only logs an error; no dialog is created and nothing else is
                    // posted.
                    val form = formLoader.formRef.get() as ConsentForm?
                    if (form == null) {
                        Log.e(
                            "UserMessagingPlatform",
                            "Failed to load and cache a form due to null consent form resources."
                        )
                    } else {
                        val factory = formLoader.factoryProvider.get() as ConsentFactory
                        val scope = factory.scope
                        val queryProvider = Provider.cached(QueryRunner(23, scope.handler as ConsentProvider))
                        val formProvider = ConsentProvider(form)
                        val builder = ConsentBuilder(19, false)
                        val rootProvider = scope.handler as ConsentProvider
                        val fifthProvider = scope.fifth as Provider
                        val options = scope.sixth as ConsentOptions
                        val secondProvider = scope.second as Provider
                        val optionsFactory =
                            LinkedFactory(rootProvider, queryProvider, fifthProvider, options, builder, secondProvider, 3)
                        val adsProvider = AdsProvider(queryProvider, 6, optionsFactory)
                        val thirdProvider = scope.third as Provider
                        val dialogProvider = Provider.cached(
                            LinkedFactory(rootProvider, thirdProvider, queryProvider, secondProvider, formProvider, adsProvider, 2)
                        )
                        // The builder's delegate may be set only once; a second assignment throws
                        // IllegalStateException.
                        if (builder.delegate != null) {
                            throw IllegalStateException()
                        }
                        builder.delegate = dialogProvider
                        // The dialog is made cancelable and then handed, together with the form
                        // loader, to the consent UI handler rather than shown here.
                        val dialog = builder.get() as ConsentDialog
                        dialog.isCancelable = true
                        ConsentUi.handler.post(DelayedTask(formLoader, 10, dialog))
                    }
                }
            }
            7 -> {
                val pendingResult = extra as BroadcastReceiver.PendingResult
                val context = target as Context?
                val intent = payload as Intent
                try {
                    // A missing extra reads as false, so that proxy is disabled.
                    val batteryNotLowProxy = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false)
                    val batteryChargingProxy = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false)
                    val storageNotLowProxy = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false)
                    val networkStateProxy = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false)
                    val logMsg = "Updating proxies: " +
                            "(BatteryNotLowProxy (${batteryNotLowProxy}), " +
                            "BatteryChargingProxy (${batteryChargingProxy}), " +
                            "StorageNotLowProxy (${storageNotLowProxy}), " +
                            "NetworkStateProxy (${networkStateProxy}), "
                    Logger.get().debug(ConstraintProxyUpdateReceiver.a, logMsg)
                    ComponentSwitcher.setEnabled(context, BatteryNotLowProxy::class.java, batteryNotLowProxy)
                    ComponentSwitcher.setEnabled(context, BatteryChargingProxy::class.java, batteryChargingProxy)
                    ComponentSwitcher.setEnabled(context, StorageNotLowProxy::class.java, storageNotLowProxy)
                    ComponentSwitcher.setEnabled(context, NetworkStateProxy::class.java, networkStateProxy)
                } finally {
                    // finish() is in a finally block so the broadcast's pending result is released
                    // even if a component update throws.
                    pendingResult.finish()
                }
            }
            8 -> {
                val parent = target as CoordinatorLayout?
                val behavior = extra as ScrollBehavior
                val child = payload as View?
                if (child != null) {
                    // With a null child or scroller nothing happens and the loop ends.
                    val scroller = behavior.scroller
                    if (scroller != null) {
                        // While the scroller is still moving, its current Y is applied as the
                        // offset and this same task is reposted for the next animation frame. This
                        // repeats until computeScrollOffset() returns false.
                        if (scroller.computeScrollOffset()) {
                            behavior.applyOffset(parent, child, behavior.scroller!!.currY)
                            child.postOnAnimation(this)
                        } else {
                            // Once the scroll has finished, the behavior and child are treated as
                            // the app bar's base behavior and layout for the closing calls.
                            @Suppress("UNCHECKED_CAST")
                            val baseBehavior = behavior as AppBarLayout.BaseBehavior<AppBarLayout>
                            val appBarLayout = child as AppBarLayout
                            baseBehavior.C(parent, appBarLayout)
                            if (appBarLayout.x) {
                                appBarLayout.e(appBarLayout.f(AppBarLayout.BaseBehavior.z(parent)))
                            }
                        }
                    }
                }
            }
            9 -> {
                val holder = target as AdHolder
                val name = payload as String?
                @Suppress("UNCHECKED_CAST")
                val params = extra as HashMap<String, Any?>?
                val listener: Ea? = holder.ad as qf?
                if (listener != null) {
                    listener.a(name, params)
                }
            }
            10 -> {
                val cookieSetup = target as CookieSetup
                val bundle = payload as Bundle
                val callback = extra as r8?
                val context = cookieSetup.context
                val manager = CookieHelper.cookieManager()
                // The flag is false when no cookie manager is available; otherwise it reflects the
                // manager's setting for the setup's WebView.
                bundle.putBoolean(
                    "accept_3p_cookie",
                    if (manager != null) manager.acceptThirdPartyCookies(cookieSetup.webView) else false
                )
                val builder = ConsentBuilder(25)
                // The bundle, with the cookie flag added, travels as the adapter extras of the
                // request built from this builder.
                builder.addExtras(AdMobAdapter::class.java, bundle)
                QueryRunner.load(context, AdapterFactory(builder), callback)
            }
            11 -> {
                val cookieCache = target as CookieCache
                val value = payload
                val callback = extra as Pair<*, *>?
                var acceptsThirdParty = false
                // When the payload is not a WebView or there is no cookie manager, the cache key
                // is false.
                if (value is WebView) {
                    val manager = CookieHelper.cookieManager()
                    if (manager != null) {
                        acceptsThirdParty = manager.acceptThirdPartyCookies(value)
                    }
                }
                // Cache entries and pending lists are both keyed by the third-party cookie flag,
                // so there are at most two of each.
                val cachedResult = cookieCache.entries[acceptsThirdParty] as CookieEntry?
                if (cachedResult != null) {
                    val currentTimeMillis = System.currentTimeMillis()
                    // An entry is used only while its expiry, in milliseconds, is later than now.
                    // Expiry equal to now counts as stale, so the callback is queued instead.
                    if (cachedResult.expiry > currentTimeMillis) {
                        cookieCache.deliver(cachedResult, callback, true)
                        return
                    }
                }
                val pending = cookieCache.pending
                @Suppress("UNCHECKED_CAST")
                var list = pending[acceptsThirdParty] as MutableList<Any?>?
                if (list == null) {
                    // The pending list for a key is created the first time it is needed. Nothing
                    // here starts a load; the callback simply waits in the list.
                    list = ArrayList()
                    pending[acceptsThirdParty] = list
                }
                list.add(callback)
            }
            else -> {
                val client = target as cm
                val action = payload as String?
                @Suppress("UNCHECKED_CAST")
                val params = extra as Array<Pair<String, String?>>
                val prevParams = client.a
                // The client's current map is copied, so the entries added below go into a new map
                // that is handed to b.
                val map = ConcurrentHashMap<String, String>(prevParams)
                val curAction = "action"
                // ConcurrentHashMap rejects null values, so empty or null entries are skipped
                // rather than stored.
                if (!TextUtils.isEmpty(curAction) && !TextUtils.isEmpty(action)) {
                    map[curAction] = action!!
                }
                // Pairs are applied in order, so a later pair overwrites an earlier one with the
                // same key, including one named "action".
                for (pair in params) {
                    val key = pair.first
                    val value = pair.second
                    if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                        map[key] = value!!
                    }
                }
                client.b(map, false)
            }

        }
    }

    /**
     * Chosen at construction and fixed; it alone decides which branch run() takes.
     */
    val kind: Int
    var payload: Any? = null
    var target: Any? = null
    var extra: Any? = null

    /**
     * Sets kind 1 but leaves all three slots null.
     */
    constructor() {
        kind = 1
    }

    /**
     * Accepts any kind, and the caller must supply slot contents of the types that kind casts to.
     */
    constructor(target: Any?, payload: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.extra = extra
    }

    constructor(payload: Intent, target: Context, extra: BroadcastReceiver.PendingResult) {
        kind = 7
        this.payload = payload
        this.target = target
        this.extra = extra
    }

    /**
     * Builds the fling-loop task. Because run() reposts the same instance, the scroller state
     * carries across frames.
     */
    constructor(extra: ScrollBehavior, target: CoordinatorLayout, payload: View) {
        kind = 8
        this.extra = extra
        this.target = target
        this.payload = payload
    }

    /**
     * Only the view, animation and animator are stored; the Layout argument is not kept.
     */
    constructor(target: View, layout: Layout, payload: Animation, extra: ValueAnimator) {
        kind = 3
        this.target = target
        this.payload = payload
        this.extra = extra
    }
}
