/*
 * Handles any broadcast it is registered for by checking both arguments for null and passing the
 * context to MainActivity.startServiceIfNeeded; the intent's action and extras are never read.
 */
package com.evrodex.internetspeedmeter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class MyReceiver extends BroadcastReceiver {
    public MyReceiver() {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        MainActivity.startServiceIfNeeded(context);
    }
}
