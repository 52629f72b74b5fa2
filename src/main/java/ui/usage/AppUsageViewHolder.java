/*
 * ViewHolder for one app usage row that looks up its six child views once, when it is created, so
 * binding only sets values on stored references. Each lookup by id is checked for non-null through
 * Intrinsics and then cast to its widget type.
 */
package ui.usage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.evrodex.internetspeedmeter.R;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

public final class AppUsageViewHolder extends RecyclerView.ViewHolder {
    public final LinearProgressIndicator usageProgress;
    public final ImageView appIconView;
    public final TextView appNameView;
    public final TextView mobileUsageView;
    public final TextView totalUsageView;
    public final TextView wifiUsageView;

    public AppUsageViewHolder(View view) {
        super(view);
        // The inflated view must contain every id used below with the matching widget type: a
        // missing id fails the non-null check and a different type fails the cast.
        View iconView = view.findViewById(R.id.iv_app_icon);
        Intrinsics.checkNotNullExpressionValue(iconView, "findViewById(...)");
        this.appIconView = (ImageView) iconView;
        View nameView = view.findViewById(R.id.tv_app_name);
        Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(...)");
        this.appNameView = (TextView) nameView;
        View mobileView = view.findViewById(R.id.tv_mobile_data);
        Intrinsics.checkNotNullExpressionValue(mobileView, "findViewById(...)");
        this.mobileUsageView = (TextView) mobileView;
        View wifiView = view.findViewById(R.id.tv_wifi_data);
        Intrinsics.checkNotNullExpressionValue(wifiView, "findViewById(...)");
        this.wifiUsageView = (TextView) wifiView;
        View totalView = view.findViewById(R.id.tv_total_data);
        Intrinsics.checkNotNullExpressionValue(totalView, "findViewById(...)");
        this.totalUsageView = (TextView) totalView;
        View progressView = view.findViewById(R.id.pb_data_usage);
        Intrinsics.checkNotNullExpressionValue(progressView, "findViewById(...)");
        // AppUsageAdapter sets this indicator's progress to the row's percentage of totalBytes.
        this.usageProgress = (LinearProgressIndicator) progressView;
    }
}
