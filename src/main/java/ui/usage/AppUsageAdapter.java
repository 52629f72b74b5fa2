/*
 * RecyclerView adapter that shows one row per AppUsageData: the icon, the name, the mobile, Wi-Fi
 * and total byte counts as formatted text, and a progress bar for the app's share of totalBytes.
 * Rows are inflated from item_app_usage and bound by position from the list given at construction.
 */
package ui.usage;

import app.ads.AppSettings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrodex.internetspeedmeter.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import ui.language.RtlLayout;
import util.DataSizeFormatter;
import androidx.recyclerview.widget.RecyclerView;

public final class AppUsageAdapter extends RecyclerView.Adapter<AppUsageViewHolder> {
    public final List items;
    public final long totalBytes;

    public AppUsageAdapter(List list, long totalBytes) {
        this.items = list;
        this.totalBytes = totalBytes;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(AppUsageViewHolder holder, int i) {
        AppUsageData item = (AppUsageData) this.items.get(i);
        holder.appIconView.setImageDrawable(item.appIcon);
        holder.appNameView.setText(item.appName);
        TextView textView = holder.mobileUsageView;
        textView.setText(RtlLayout.wrap(DataSizeFormatter.format(item.mobileDataUsage)));
        holder.wifiUsageView.setText(RtlLayout.wrap(DataSizeFormatter.format(item.wifiDataUsage)));
        long j = item.totalDataUsage;
        holder.totalUsageView.setText(AppSettings.totalLabel + ": " + RtlLayout.wrap(DataSizeFormatter.format(j)));
        long max = this.totalBytes;
        // share of totalBytes as a percentage
        int progress = (int) ((j * 100) / max);
        holder.usageProgress.setProgress(progress);
    }

    @Override
    public final AppUsageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout params from the XML apply.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_usage, parent, false);
        Intrinsics.checkNotNull(inflate);
        return new AppUsageViewHolder(inflate);
    }
}
