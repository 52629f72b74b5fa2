/*
 * Implements id with no working ad service behind it. Every void callback is empty, and every
 * getter returns a fixed empty value: an empty string, null, a new empty Bundle or false. The two
 * request methods, T1 and o2, are the only ones that do anything. Each logs the same error about
 * Google Play services being missing or out of date, then posts a RunnableTask carrying its qd
 * argument to the shared AdsGlobals.handler. No fields are kept, so calls can arrive in any order.
 */
package app.ads.client;

import android.os.Bundle;

import com.google.android.gms.internal.ads.gd;
import com.google.android.gms.internal.ads.id;
import com.google.android.gms.internal.ads.md;
import com.google.android.gms.internal.ads.qd;
import com.google.android.gms.internal.ads.rd;
import com.google.android.gms.internal.ads.ud;
import adsutil.AdsGlobals;
import adsutil.Logger;
import tasks.RunnableTask;

public final class AdEventListenerImpl extends id {
    @Override // com.google.android.gms.internal.ads.id
    public final void B(remote.RemoteObject remoteObject) {
    }

    @Override // com.google.android.gms.internal.ads.id
    public final void L1(rd rd) {
    }

    @Override // com.google.android.gms.internal.ads.id
    public final void P0(ServiceListener listener) {
    }

    @Override // com.google.android.gms.internal.ads.id
    public final void R0(remote.RemoteObject remoteObject, boolean enabled) {
    }

    /**
     * adRequest is ignored. qd is the only argument that leaves this method, and it leaves inside
     * the task handed to AdsGlobals.handler through post.
     */
    @Override // com.google.android.gms.internal.ads.id
    public final void T1(AdRequestInfo adRequest, qd qd) {
        Logger.error("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        AdsGlobals.handler.post(new RunnableTask(24, qd));
    }

    /**
     * Returns an empty string, while c() returns null, so callers must handle both forms of absent
     * text.
     */
    @Override // com.google.android.gms.internal.ads.id
    public final String b() {
        return "";
    }

    @Override // com.google.android.gms.internal.ads.id
    public final String c() {
        return null;
    }

    @Override // com.google.android.gms.internal.ads.id
    public final void c3(ud ud) {
    }

    /**
     * A new Bundle is built on each call, so a caller can change the one it gets without affecting
     * later calls.
     */
    @Override // com.google.android.gms.internal.ads.id
    public final Bundle e() {
        return new Bundle();
    }

    @Override // com.google.android.gms.internal.ads.id
    public final void f1(boolean enabled) {
    }

    @Override // com.google.android.gms.internal.ads.id
    public final void f3(md md) {
    }

    /**
     * Returns null; callers must check the result before using it.
     */
    @Override // com.google.android.gms.internal.ads.id
    public final AdResponseData h() {
        return null;
    }

    @Override // com.google.android.gms.internal.ads.id
    public final gd j() {
        return null;
    }

    @Override // com.google.android.gms.internal.ads.id
    public final void l2(PaidEventListener listener) {
    }

    /**
     * Same body as T1, so both request paths end in the same logged error and posted task.
     */
    @Override // com.google.android.gms.internal.ads.id
    public final void o2(AdRequestInfo adRequest, qd qd) {
        Logger.error("This app is using a lightweight version of the Google Mobile Ads SDK that requires the latest Google Play services to be installed, but Google Play services is either missing or out of date.");
        AdsGlobals.handler.post(new RunnableTask(24, qd));
    }

    @Override // com.google.android.gms.internal.ads.id
    public final boolean p() {
        return false;
    }
}
