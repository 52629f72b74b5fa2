package ui.usage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.evrodex.internetspeedmeter.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Caches the six views of one app usage row, looked up once when the holder is built so binding a
 * row does no view lookups.
 */
public final class AppUsageViewHolder extends RecyclerView.ViewHolder {
    public final LinearProgressIndicator usageProgress;
    public final ImageView appIconView;
    public final TextView appNameView;
    public final TextView mobileUsageView;
    public final TextView totalUsageView;
    public final TextView wifiUsageView;

    public AppUsageViewHolder(View view) {
        super(view);
        // Each id must name a view of the cast type in the row layout; otherwise the cast throws
        // ClassCastException as soon as the holder is created.
        View findViewById = view.findViewById(R.id.iv_app_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.appIconView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.tv_app_name);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.appNameView = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tv_mobile_data);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.mobileUsageView = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.tv_wifi_data);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.wifiUsageView = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.tv_total_data);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "findViewById(...)");
        this.totalUsageView = (TextView) findViewById5;
        View findViewById6 = view.findViewById(R.id.pb_data_usage);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "findViewById(...)");
        this.usageProgress = (LinearProgressIndicator) findViewById6;
    }
}
