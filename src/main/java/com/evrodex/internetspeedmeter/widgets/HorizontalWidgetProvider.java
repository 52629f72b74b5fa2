/*
 * Fills every placed horizontal widget with today's and this month's data usage. Four string
 * values are read from the "DataUsage" preferences. DataSizeFormatter parses them to numbers, and
 * they are summed into totals and formatted back. The results are written, with label texts from
 * AppSettings, into a new RemoteViews for each widget id. A tap on the widget root opens
 * MainActivity.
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

public final class HorizontalWidgetProvider extends AppWidgetProvider {
    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(appWidgetManager, "appWidgetManager");
        Intrinsics.checkNotNullParameter(appWidgetIds, "appWidgetIds");
        SharedPreferences sharedPreferences = context.getSharedPreferences("DataUsage", Context.MODE_PRIVATE);
        Intrinsics.checkNotNull(sharedPreferences);
        // A missing key falls back to "0", which is then parsed like any stored value.
        String storedMobile = sharedPreferences.getString("mobile", "0");
        String storedWifi = sharedPreferences.getString("wifi", "0");
        String storedMonthlyMobile = sharedPreferences.getString("monthlyMobile", "0");
        String storedMonthlyWifi = sharedPreferences.getString("monthlyWifi", "0");
        // Totals add the parsed numbers and are formatted once, rather than joined from formatted
        // parts. Wi-Fi plus mobile gives today's total; the monthly keys give the month total
        // below.
        String todayTotal = DataSizeFormatter.format(DataSizeFormatter.parse(storedWifi) + DataSizeFormatter.parse(storedMobile));
        String todayMobile = DataSizeFormatter.format(DataSizeFormatter.parse(storedMobile));
        String todayWifi = DataSizeFormatter.format(DataSizeFormatter.parse(storedWifi));
        String monthTotal = DataSizeFormatter.format(DataSizeFormatter.parse(storedMonthlyWifi) + DataSizeFormatter.parse(storedMonthlyMobile));
        String monthMobile = DataSizeFormatter.format(DataSizeFormatter.parse(storedMonthlyMobile));
        String monthWifi = DataSizeFormatter.format(DataSizeFormatter.parse(storedMonthlyWifi));
        Intent intent = new Intent(context, MainActivity.class);
        // Android 12 (API 31) and later require a mutability flag, so FLAG_IMMUTABLE is added to
        // FLAG_UPDATE_CURRENT there. All instances share one intent with request code 0.
        PendingIntent openApp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT) : PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The texts are computed once above and shared by all widgets, while each id gets its own
        // RemoteViews. An empty id array updates nothing.
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_horizontal);
            remoteViews.setOnClickPendingIntent(R.id.widget, openApp);
            // RtlLayout.wrap is applied only to the usage values; the label views below get plain
            // AppSettings strings.
            remoteViews.setTextViewText(R.id.txtTotal, RtlLayout.wrap(todayTotal));
            remoteViews.setTextViewText(R.id.txtMobile, RtlLayout.wrap(todayMobile));
            remoteViews.setTextViewText(R.id.txtWiFi, RtlLayout.wrap(todayWifi));
            remoteViews.setTextViewText(R.id.txtMonthTotal, RtlLayout.wrap(monthTotal));
            remoteViews.setTextViewText(R.id.txtMonthMobile, RtlLayout.wrap(monthMobile));
            remoteViews.setTextViewText(R.id.txtMonthWiFi, RtlLayout.wrap(monthWifi));
            // Both Wi-Fi label views, and both mobile label views, receive the same AppSettings
            // text.
            remoteViews.setTextViewText(R.id.lblWiFi1, AppSettings.wifiLabel);
            remoteViews.setTextViewText(R.id.lblWiFi2, AppSettings.wifiLabel);
            remoteViews.setTextViewText(R.id.lblMobile1, AppSettings.mobileLabel);
            remoteViews.setTextViewText(R.id.lblMobile2, AppSettings.mobileLabel);
            remoteViews.setTextViewText(R.id.today, AppSettings.todayLabel);
            remoteViews.setTextViewText(R.id.monthly, AppSettings.thisMonthLabel);
            // updateAppWidget replaces this widget's whole view set, so a view that is not set
            // here keeps nothing from an earlier update.
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }
    }
}
