/*
 * Binder interface that delivers one app event as a name string and a data string.
 */
package app.ads.client;

import android.os.IInterface;

public interface AppEventListener extends IInterface {
    void onAppEvent(String eventName, String eventData);
}
