/*
 * Wraps a Context to reach the PackageManager for application info, labels, package info and an
 * instant-app check on the binder caller. It can also start a one-thread background executor and
 * pass itself, the callback and that executor to a runnable. Lookups for unknown packages throw
 * NameNotFoundException to the caller rather than returning null.
 */
package app.packages;

import V0.r_2;

import X.j;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class PackageHelper implements j {
    public final Context appContext;

    public PackageHelper(Context context, boolean z) {
        this.appContext = context;
    }

    public final ApplicationInfo getApplicationInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.appContext.getPackageManager().getApplicationInfo(packageName, flags);
    }

    public final CharSequence getApplicationLabel2(String packageName) throws PackageManager.NameNotFoundException {
        Context context = this.appContext;
        // Fetches ApplicationInfo with flags 0 first, because getApplicationLabel takes an
        // ApplicationInfo rather than a package name.
        return context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public final PackageInfo getPackageInfo2(String packageName, int flags) throws PackageManager.NameNotFoundException {
        return this.appContext.getPackageManager().getPackageInfo(packageName, flags);
    }

    public final boolean isCallerInstantApp() {
        // When the binder caller has this process's own UID, the answer comes from P1.a_2.j on the
        // app context instead of a lookup by UID.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return P1.a_2.j(this.appContext);
        }
        if (O1.b_2.e()) {
            PackageManager packageManager = this.appContext.getPackageManager();
            int callingUid = Binder.getCallingUid();
            String nameForUid = packageManager.getNameForUid(callingUid);
            // getNameForUid can return null for an unknown UID, and that case counts as not an
            // instant app.
            return nameForUid != null && packageManager.isInstantApp(nameForUid);
        }
        return false;
    }

    @Override
    public final void a(a.a_2 callback) {
        X.a_2 threadFactory = new X.a_2("EmojiCompatInitializer");
        // Core size 0, maximum 1 and an unbounded queue mean at most one worker, which runs tasks
        // in order and exits after 15 idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), threadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        threadPoolExecutor.execute(new r_2(this, callback, threadPoolExecutor, 4));
    }

    /**
     * Keeps the application context, so the helper does not hold on to the context that was passed
     * in.
     */
    public PackageHelper(Context context) {
        this.appContext = context.getApplicationContext();
    }
}
