/*
 * Binder interface with a single call that hands a jb to the receiving side.
 */
package app.ads.client;

import android.os.IInterface;

import com.google.android.gms.internal.ads.jb;

public interface AdPreloaderListener extends IInterface {
    void onPreloaderReady(jb preloader);
}
