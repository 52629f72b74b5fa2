/*
 * Service that accepts configuration and drops it. Each setter except setClientCallback leaves the
 * object unchanged, and the client callback is the only value it stores. createLoader hands out a
 * new LiteAdsFallbackCallback tied to this service on each call, and any request made through that
 * loader ends in the Play services error instead of a load. Setters can therefore be called in any
 * order, or skipped, without changing how loading turns out.
 */
package app.ads.client;

import com.google.android.gms.internal.ads.B9;
import com.google.android.gms.internal.ads.Ca;
import com.google.android.gms.internal.ads.E9;
import com.google.android.gms.internal.ads.b9;
import com.google.android.gms.internal.ads.u9;
import com.google.android.gms.internal.ads.v9;
import com.google.android.gms.internal.ads.x9;
import com.google.android.gms.internal.ads.ya;
import com.google.android.gms.internal.ads.z9;

public final class LiteAdsService extends LiteAdsServiceBase {
    /**
     * Holds the last value given to setClientCallback; it is null until then, and a later call
     * replaces it.
     */
    public AdsClientCallback callback;

    @Override // app.ads.client.LiteAdsServiceBase
    public final void registerFormatListener(u9 formatListener) {
    }

    @Override // app.ads.client.LiteAdsServiceBase
    public final void setOptions(adsdata.ParamWrapper options) {
    }

    @Override // app.ads.client.LiteAdsServiceBase
    public final void setClientCallback(AdsClientCallback n) {
        this.callback = n;
    }

    @Override // app.ads.client.LiteAdsServiceBase
    public final void setCallbackInterface(AdsCallbackInterface callbackInterface) {
    }

    @Override // app.ads.client.LiteAdsServiceBase
    public final void setPayload(adsdata.PayloadWrapper payload) {
    }

    @Override // app.ads.client.LiteAdsServiceBase
    public final LiteAdsCallback createLoader() {
        // A new instance is built on each call, each holding this service, so loaders are neither
        // cached nor shared.
        return new LiteAdsFallbackCallback(this);
    }

    @Override // app.ads.client.LiteAdsServiceBase
    public final void addFormatHandler(B9 handler, AdsErrorInfo errorInfo) {
    }

    @Override // app.ads.client.LiteAdsServiceBase
    public final void setNativeListener(E9 listener) {
    }

    @Override // app.ads.client.LiteAdsServiceBase
    public final void setVideoListener(Ca listener) {
    }

    @Override // app.ads.client.LiteAdsServiceBase
    public final void setMediaOptions(ya options) {
    }

    @Override // app.ads.client.LiteAdsServiceBase
    public final void addCustomFormatListener(String str, z9 loadListener, x9 clickListener) {
    }

    @Override // app.ads.client.LiteAdsServiceBase
    public final void setBannerListener(v9 listener) {
    }

    @Override // app.ads.client.LiteAdsServiceBase
    public final void setRenderOptions(b9 options) {
    }
}
