/*
 * Fills each placed widget with this month's usage, read from the "monthlyMobile" and
 * "monthlyWifi" keys of the "DataUsage" preferences. It uses the same widget_layout as
 * SquareDailyWidgetProvider. It differs only in the keys it reads and in the total's label, which
 * comes from AppSettings.thisMonthTotalLabel. DataSizeFormatter parses, sums and formats the
 * values, and a tap on the widget root opens MainActivity.
 */
package com.evrodex.internetspeedmeter.widgets;

import app.ads.AppSettings;

import util.DataSizeFormatter;

import ui.language.RtlLayout;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.widget.RemoteViews;

import com.evrodex.internetspeedmeter.MainActivity;
import com.evrodex.internetspeedmeter.R;

import kotlin.jvm.internal.Intrinsics;

public final class SquareMonthlyWidgetProvider extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUsage", Context.MODE_PRIVATE);
        String storedMobile = sharedPreferences.getString("monthlyMobile", "0");
        String storedWifi = sharedPreferences.getString("monthlyWifi", "0");
        double mobileSize = DataSizeFormatter.parse(storedMobile);
        // The month total is the sum of the two parsed values, formatted once; missing keys count
        // as "0".
        String total = DataSizeFormatter.format(DataSizeFormatter.parse(storedWifi) + mobileSize);
        String mobile = DataSizeFormatter.format(DataSizeFormatter.parse(storedMobile));
        String wifi = DataSizeFormatter.format(DataSizeFormatter.parse(storedWifi));
        Intent intent = new Intent(context, MainActivity.class);
        // From API 31, FLAG_IMMUTABLE is required alongside FLAG_UPDATE_CURRENT. One intent is
        // shared by all instances.
        PendingIntent openApp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
            remoteViews.setOnClickPendingIntent(R.id.widget, openApp);
            // Label and value share one string joined by ": ", and this line is not passed through
            // RtlLayout.wrap.
            remoteViews.setTextViewText(R.id.txtTotal, AppSettings.thisMonthTotalLabel + ": " + total);
            // Surrounds the value with direction marks in right-to-left mode
            remoteViews.setTextViewText(R.id.txtMobile, RtlLayout.wrap(mobile));
            remoteViews.setTextViewText(R.id.txtWiFi, RtlLayout.wrap(wifi));
            remoteViews.setTextViewText(R.id.lblWiFi, AppSettings.wifiLabel);
            remoteViews.setTextViewText(R.id.lblMobile, AppSettings.mobileLabel);
            // Each id in appWidgetIds gets identical content; an empty array leaves every widget
            // unchanged.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
