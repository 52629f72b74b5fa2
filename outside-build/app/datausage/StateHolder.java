/*
 * Bundles several unrelated roles in one holder, picked by the kind tag and the constructor used,
 * and keeps each role's two collaborators in the untyped owner and extra fields. Each method casts
 * those fields to the types its role expects, so calling a method meant for another role makes its
 * casts fail. One group keeps an int lookup array in owner and a list of positioned items in
 * extra, growing the array and shifting entries and item positions when a range is inserted or
 * removed. Another group drives a saved-state controller in owner to register, find and consume
 * entries and to enable recreation. The rest show a consent dialog, pass a font result to an
 * executor, start a task and build a request info object from application, package, display and
 * device data.
 */
package app.datausage;

import W1.Q_2;
import W1.n_2;
import W1.p_2;
import W1.r_2;
import W1.s_2;
import W1.t_2;
import W1.v_2;
import W1.z_2;

import android.animation.Animator;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import app.ads.ConsentFormHandler;

import com.evrodex.internetspeedmeter.room.WordRoomDatabase_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import o1.B0_2;

import r1.E_2;
import r1.H_2;
import r1.x_2;

import w0.c0_2;

import x0.w_2;

public final class StateHolder implements a2.c_2, N2.c_2, s1.d_2 {
    /**
     * Set once by a constructor; only toString and the int constructor branch on it, and every
     * other method trusts that the instance was built for its role.
     */
    public final int kind;
    /**
     * First collaborator, whose type depends on the role, for example a lock object, an int array,
     * a saved-state controller, a context, an activity or an application.
     */
    public Object owner;
    /**
     * Second collaborator, for example a listener, an item list, a recreator, an executor, a
     * handler or settings; several constructors leave it null.
     */
    public Object extra;

    @Override
    public String toString() {
        // Kind 3 prints owner and extra as the module and language lists; every other kind falls
        // back to Object's identity string.
        switch (kind) {
            case 3:
                return String.format(
                        "SplitInstallRequest{modulesNames=%s,languages=%s}",
                        (ArrayList) owner, (ArrayList) extra);
            default:
                return super.toString();
        }
    }

    /**
     * Swaps the listener while holding the monitor of owner, so owner must be non-null here or
     * synchronized throws a NullPointerException.
     */
    public void setListener(B0_2 listener) {
        synchronized (owner) {
            extra = listener;
        }
    }
    /**
     * Kind 11 leaves owner null, which is the state ensureIntArrayCapacity treats as having no
     * array yet; every other kind gets a fresh private lock object.
     */
    public StateHolder(int i) {
        kind = i;
        switch (kind) {
            case 11:
                break;
            default:
                owner = new Object();
        }
    }

    /**
     * Stores both collaborators as given under any kind; the consent, request, font and task
     * methods read owner and extra in the types they cast to.
     */
    public StateHolder(Object owner, int i, Object extra) {
        this.kind = i;
        this.owner = owner;
        this.extra = extra;
    }

    /**
     * Kind 2 keeps the path in owner and the animatable in extra, and b later removes that path
     * from the animatable's map.
     */
    public StateHolder(e1.c_2 abstractRectAnimatable, a2.g_2 path) {
        kind = 2;
        extra = abstractRectAnimatable;
        owner = path;
    }

    /**
     * Copies both lists, so later changes to the shape data's lists do not show in this holder or
     * in its toString output.
     */
    public StateHolder(e1.s_2 shapeData) {
        kind = 3;
        owner = new ArrayList((ArrayList) shapeData.n);
        extra = new ArrayList((ArrayList) shapeData.o);
    }

    /**
     * extra stays null here until enableSavedStateRecreation creates and stores the recreator.
     */
    public StateHolder(F0.b_2 savedStateRegistryController) {
        kind = 1;
        owner = savedStateRegistryController;
    }

    public StateHolder(WordRoomDatabase_Impl d) {
        kind = 0;
        owner = d;
        extra = new A2.e_2();
    }

    /**
     * The set compares members by identity rather than equals, so two equal but distinct objects
     * are both kept.
     */
    public StateHolder(w_2 caller) {
        kind = 12;
        owner = caller;
        Set newSetFromMap = Collections.newSetFromMap(new IdentityHashMap());
        l3.h_2.d(newSetFromMap, "newSetFromMap(...)");
        extra = newSetFromMap;
    }

    /**
     * Kind 8 holds either a view Animation in owner or an Animator in extra, with the other field
     * null.
     */
    public StateHolder(Animation a) {
        kind = 8;
        owner = a;
        extra = null;
    }

    /**
     * Mirror of the Animation form: owner is null and the animator sits in extra.
     */
    public StateHolder(Animator a) {
        kind = 8;
        owner = null;
        extra = a;
    }

    public StateHolder(V2.c_2 source, b0.s_2 target, FrameLayout container) {
        kind = 5;
        owner = target;
        extra = container;
    }


    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown unchanged; the
        // declared RuntimeException return only lets callers write throw sneakyThrow(...).
        throw (T) th;
    }


    /**
     * Removes the path in owner from the animatable's map; the removal depends only on the path
     * key, not on the listener passed in.
     */
    @Override
    public void b(a2.m_2 listener) {
        Map map = (Map) ((e1.c_2) extra).p;
        map.remove((a2.g_2) owner);
    }

    /**
     * Makes index size valid in the lookup array, with -1 marking empty slots. A missing array
     * starts with max(size, 10) + 1 slots, so size 4 gives 11. An existing array doubles until it
     * is longer than size, so length 11 with size 30 grows to 22 and then 44.
     */
    public void ensureIntArrayCapacity(int size) {
        int[] lookup = (int[]) owner;
        if (lookup == null) {
            lookup = new int[Math.max(size, 10) + 1];
            owner = lookup;
            Arrays.fill(lookup, -1);
        } else if (size >= lookup.length) {
            int length = lookup.length;
            while (length <= size) {
                length *= 2;
            }
            int[] grown = new int[length];
            System.arraycopy(lookup, 0, grown, 0, lookup.length);
            owner = grown;
            // Only the new tail past the old length is marked empty; copied entries keep their
            // values at the same indexes.
            Arrays.fill((int[]) owner, lookup.length, grown.length, -1);
        }
    }

    /**
     * Scans the controller's providers under its lock and returns the one registered under the
     * saved-state-handles key, stopping at the first match.
     */
    public E0.d_2 findSavedStateProvider() {
        E0.d_2 provider;
        F0.b_2 controller = (F0.b_2) owner;
        synchronized (controller.c) {
            Iterator it = controller.d.entrySet().iterator();
            do {
                boolean hasNext = it.hasNext();
                // provider is reset on every pass, so a null result after the loop means no entry
                // matched.
                provider = null;
                if (!hasNext) {
                    break;
                }
                Map.Entry entry = (Map.Entry) it.next();
                String str = (String) entry.getKey();
                E0.d_2 value = (E0.d_2) entry.getValue();
                if (l3.h_2.a(str, "androidx.lifecycle.internal.SavedStateHandlesProvider")) {
                    provider = value;
                }
            } while (provider == null);
        }
        return provider;
    }
    /**
     * Hands out the restored bundle for a key once: the key is removed after reading, so a second
     * call returns null, and when the last key goes the whole restored bundle is dropped. It only
     * proceeds when the controller's g flag is set and throws IllegalStateException otherwise.
     */
    public Bundle consumeRestoredBundle(String key) {
        F0.b_2 controller = (F0.b_2) owner;
        if (controller.g) {
            Bundle bundle = controller.f;
            // With no restored state at all, every key yields null.
            if (bundle == null) {
                return null;
            }
            Bundle bundle2;
            if (bundle.containsKey(key)) {
                bundle2 = bundle.getBundle(key);
                if (bundle2 == null) {
                    D3.b_2.A(key);
                    throw null;
                }
            } else {
                bundle2 = null;
            }
            bundle.remove(key);
            // Once empty, clearing f sends later calls down the null path above.
            if (bundle.isEmpty()) {
                controller.f = null;
            }
            return bundle2;
        }
        throw new IllegalStateException(
                "You can 'consumeRestoredStateForKey' only after the corresponding component has"
                        + " moved to the 'CREATED' state");
    }

    /**
     * Keys are unique: registering a key twice throws instead of replacing the first provider, and
     * the check and the put happen together under the controller's lock.
     */
    public void registerSavedStateProvider(String key, E0.d_2 provider) {
        l3.h_2.e(provider, "provider");
        F0.b_2 controller = (F0.b_2) owner;
        synchronized (controller.c) {
            if (!controller.d.containsKey(key)) {
                controller.d.put(key, provider);
            } else {
                throw new IllegalArgumentException(
                        "SavedStateProvider with the given key is already registered");
            }
        }
    }

    /**
     * Only allowed while the controller's h flag is set, otherwise it throws. It reuses the
     * recreator in extra or creates one, then adds the lifecycle class name to its linked set, so
     * repeated calls record the name once.
     */
    public void enableSavedStateRecreation() {
        if (((F0.b_2) owner).h) {
            E0.a_2 recreator = (E0.a_2) extra;
            if (recreator == null) {
                recreator = new E0.a_2(this);
            }
            this.extra = recreator;
            try {
                // getDeclaredConstructor throws NoSuchMethodException when the class lacks a
                // no-argument constructor, which the catch turns into IllegalArgumentException.
                androidx.lifecycle.j.class.getDeclaredConstructor();
                E0.a_2 registered = (E0.a_2) extra;
                if (registered != null) {
                    String name = androidx.lifecycle.j.class.getName();
                    ((LinkedHashSet) registered.b).add(name);
                    return;
                }
                return;
            } catch (NoSuchMethodException e2) {
                throw new IllegalArgumentException("Class " + androidx.lifecycle.j.class.getSimpleName() + " must have default constructor in order to be automatically recreated", e2);
            }
        }
        throw new IllegalStateException("Can not perform this action after onSaveInstanceState");
    }

    /**
     * Opens count empty slots at position: the array grows to at least position + count, entries
     * from position shift right by count, the last count entries fall off, the gap becomes -1 and
     * every listed item at or after position moves up by count. With [5,6,7,-1,...], position 1
     * and count 2, the array becomes [5,-1,-1,6,7,...]. Nothing changes when there is no array or
     * position is past its end.
     */
    public void insertGap(int position, int count) {
        int[] lookup = (int[]) this.owner;
        if (lookup == null || position >= lookup.length) {
            return;
        }
        ensureIntArrayCapacity(position + count);
        int[] resized = (int[]) this.owner;
        // The copy length keeps the shifted block inside the array, so entries pushed beyond the
        // end are dropped rather than overflowing.
        System.arraycopy(resized, position, resized, position + count, (resized.length - position) - count);
        Arrays.fill((int[]) this.owner, position, position + count, -1);
        List list = (ArrayList) this.extra;
        if (list != null) {
            for (int index = list.size() - 1; index >= 0; index--) {
                c0_2 item = (c0_2) ((ArrayList) this.extra).get(index);
                int itemPosition = item.n;
                if (itemPosition >= position) {
                    item.n = itemPosition + count;
                }
            }
        }
    }


    /**
     * Closes count slots from position: later entries shift left by count, the freed tail becomes
     * -1, listed items inside the range are dropped and those after it move down by count. With
     * position 2 and count 3, items at 2, 3 and 4 are removed and an item at 7 becomes 4.
     */
    public void removeRange(int position, int count) {
        int[] lookup = (int[]) this.owner;
        if (lookup == null || position >= lookup.length) {
            return;
        }
        int end = count + position;
        ensureIntArrayCapacity(end);
        int[] resized = (int[]) this.owner;
        System.arraycopy(resized, end, resized, position, (resized.length - position) - count);
        int[] cleared = (int[]) this.owner;
        Arrays.fill(cleared, cleared.length - count, cleared.length, -1);
        List list = (ArrayList) this.extra;
        if (list != null) {
            // Walks from the end so removing an element does not shift the next unvisited one into
            // an already visited index.
            for (int index = list.size() - 1; index >= 0; index--) {
                c0_2 item = (c0_2) ((ArrayList) this.extra).get(index);
                int itemPosition = item.n;
                if (itemPosition >= position) {
                    if (itemPosition < end) {
                        ((ArrayList) this.extra).remove(index);
                    } else {
                        item.n = itemPosition - count;
                    }
                }
            }
        }
    }

    /**
     * Only status 0 reads the typeface and delivers it to the callback; any other status goes to
     * the callback through a different task, and both run on the executor in extra.
     */
    public void onFontRetrieved(L.g_2 result) {
        J1.j executor = (J1.j) this.extra;
        U0.k_2 callback = (U0.k_2) this.owner;
        int status = result.b;
        if (status == 0) {
            Typeface typeface = result.a;
            executor.execute(new D.b_2(callback, 6, typeface));
        } else {
            executor.execute(new J1.l_2(status, 1, callback));
        }
    }

    /**
     * Builds a task from the context in owner, the string in extra and the argument, runs its d
     * step and returns SUCCESS unless d throws.
     */
    @Override
    public s1.l_2 e(String s) {
        E_2 companion = H_2.l;
        H_2 instance = n1.i.C.c;
        Context context = (Context) owner;
        String str = (String) extra;
        x_2 task = new x_2(context, str, s, null);
        task.d();
        return s1.l_2.SUCCESS;
    }

    /**
     * Shows the form in a full-screen translucent, non-cancelable dialog over the activity in
     * owner and reports errors to the handler in extra. compareAndSet lets only the first call
     * through; a later one gets an error whose text depends on the form's l flag.
     */
    @Override
    public final void l(W1.k_2 consentForm) {
        Activity activity = (Activity) owner;
        ConsentFormHandler consentFormHandler = (ConsentFormHandler) extra;
        consentForm.getClass();
        z_2.a();
        // The flag is set before any window check, so even a call that fails below blocks later
        // attempts.
        if (consentForm.h.compareAndSet(false, true)) {
            p_2 contentView = consentForm.g;
            W1.c_2 client = contentView.o;
            Objects.requireNonNull(client);
            contentView.n.post(new n_2(client, 0));
            W1.h_2 lifecycleCallbacks = new W1.h_2(consentForm, activity);
            Application application = consentForm.a;
            application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
            consentForm.k.set(lifecycleCallbacks);
            consentForm.b.a = activity;
            Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(consentForm.g);
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -1);
                window.setBackgroundDrawable(new ColorDrawable(0));
                window.setFlags(16777216, 16777216);
                e1.f.K(window, false);
                consentForm.j.set(consentFormHandler);
                dialog.show();
                consentForm.f = dialog;
                contentView.a("UMP_messagePresented", "");
                return;
            }
            // Without a window nothing is shown and the handler gets the error at once; the form
            // stays marked as shown, so a retry takes the once-only branch.
            Q_2 error = new Q_2("Activity with null windows is passed in.", 3);
            consentFormHandler.handleConsentResult(error.a());
            return;
        }
        Q_2 error2 = new Q_2(true != consentForm.l ? "ConsentForm#show can only be invoked once." : "Privacy options form is being loading. Please try again later.", 3);
        consentFormHandler.handleConsentResult(error2.a());
    }

    /**
     * Fills a request info object from the application in owner, the settings in extra and the
     * activity's window. Any throwable, including the missing-ID error, leaves through sneakyThrow
     * unchanged, so callers can see checked exceptions that are not declared.
     */
    public t_2 buildRequestInfo(Activity activity, H1.i i) {
        try {
            List modes;
            Application application = (Application) owner;
            W1.g_2 settings = (W1.g_2) extra;
            ArrayList testDevices = new ArrayList();
            boolean isDebug = false;
            Context applicationContext = application.getApplicationContext();
            if (v_2.c() || testDevices.contains(v_2.a(applicationContext))) {
                isDebug = true;
            }
            t_2 requestInfo = new t_2(0);
            requestInfo.e = Collections.emptyMap();
            requestInfo.i_2 = Collections.emptyList();
            String appId = null;
            if (TextUtils.isEmpty(null)) {
                Bundle bundle = null;
                try {
                    PackageManager packageManager = application.getPackageManager();
                    String packageName = application.getPackageName();
                    bundle = packageManager.getApplicationInfo(packageName, 128).metaData;
                } catch (PackageManager.NameNotFoundException unused) {
                }
                // A missing package, missing meta-data or an empty ID value all leave appId empty,
                // which throws the error with code 3.
                appId = bundle != null ? bundle.getString("com.google.android.gms.ads.APPLICATION_ID") : null;
                if (TextUtils.isEmpty(appId)) {
                    throw new Q_2("The UMP SDK requires a valid application ID in your AndroidManifest.xml through a com.google.android.gms.ads.APPLICATION_ID meta-data tag.\nExample AndroidManifest:\n    <meta-data\n        android:name=\"com.google.android.gms.ads.APPLICATION_ID\"\n        android:value=\"ca-app-pub-0000000000000000~0000000000\">", 3);
                }
            }
            requestInfo.a = appId;
            // When v_2.c() holds, the mode list is the single debug-preview entry; otherwise it is
            // empty.
            if (isDebug) {
                ArrayList arrayList = new ArrayList();
                arrayList.add(r_2.PREVIEWING_DEBUG_MESSAGES);
                modes = arrayList;
            } else {
                modes = Collections.emptyList();
            }
            requestInfo.i_2 = modes;
            requestInfo.e = settings.a();
            requestInfo.d = Boolean.FALSE;
            requestInfo.b = Locale.getDefault().toLanguageTag();
            F.d_2 deviceInfo = new F.d_2();
            deviceInfo.a = 1;
            deviceInfo.c = Build.VERSION.SDK_INT;
            deviceInfo.b = Build.MODEL;
            deviceInfo.a = 2;
            requestInfo.c = deviceInfo;
            Configuration configuration = application.getResources().getConfiguration();
            application.getResources().getConfiguration();
            e1.i screenInfo = new e1.i(3);
            List cutoutRects = Collections.EMPTY_LIST;
            screenInfo.r = cutoutRects;
            screenInfo.o = configuration.screenWidthDp;
            screenInfo.p = configuration.screenHeightDp;
            screenInfo.q = application.getResources().getDisplayMetrics().density;
            // Cutout rectangles are only collected on API 28 and later, and only when the window,
            // decor view, insets and cutout all exist; otherwise the list stays empty, and null
            // rectangles are skipped.
            if (Build.VERSION.SDK_INT >= 28) {
                Window window = activity.getWindow();
                View decorView = window == null ? null : window.getDecorView();
                WindowInsets rootWindowInsets = decorView != null ? decorView.getRootWindowInsets() : null;
                DisplayCutout displayCutout = rootWindowInsets == null ? null : rootWindowInsets.getDisplayCutout();
                if (displayCutout != null) {
                    M.c_2.t(displayCutout);
                    cutoutRects = new ArrayList();
                    for (Rect rect : displayCutout.getBoundingRects()) {
                        if (rect != null) {
                            s_2 bounds = new s_2();
                            bounds.b = rect.left;
                            bounds.c = rect.right;
                            bounds.a = rect.top;
                            bounds.d = rect.bottom;
                            cutoutRects.add(bounds);
                        }
                    }
                }
            }
            screenInfo.r = cutoutRects;
            requestInfo.f = screenInfo;
            PackageInfo packageInfo = null;
            try {
                // A missing package leaves packageInfo null, so the version field stays unset
                // while the package name and label are still filled.
                packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
            T1.e_2 appInfo = new T1.e_2(8, false);
            appInfo.o = application.getPackageName();
            CharSequence applicationLabel = application.getPackageManager().getApplicationLabel(application.getApplicationInfo());
            appInfo.p = applicationLabel != null ? applicationLabel.toString() : null;
            if (packageInfo != null) {
                // API 28 and later use the long version code and older ones the int versionCode;
                // either is stored as decimal text.
                appInfo.q = Long.toString(Build.VERSION.SDK_INT >= 28 ? packageInfo.getLongVersionCode() : packageInfo.versionCode);
            }
            requestInfo.g = appInfo;
            requestInfo.h = new A2.e_2();
            return requestInfo;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }
}
