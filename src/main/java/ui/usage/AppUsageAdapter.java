package ui.usage;

import app.ads.AppSettings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrodex.internetspeedmeter.MyService;
import com.evrodex.internetspeedmeter.R;

import java.util.List;

import l3.h_2;
import ui.language.RtlLayout;
import util.DataSizeFormatter;
import w0.W_2;
import w0.z_2;

/**
 * Shows one row per AppUsageData. The list is kept as passed, not copied, so changes to it must be
 * followed by a notify.
 */
public final class AppUsageAdapter extends z_2 {
    public final List items;
    /**
     * Common denominator for every row's progress bar, not each row's own total.
     */
    public final long totalBytes;

    public AppUsageAdapter(List list, long j) {
        this.items = list;
        this.totalBytes = j;
    }

    @Override // w0.z_2
    public final int a() {
        return this.items.size();
    }

    @Override // w0.z_2
    public final void d(W_2 holder, int i) {
        // The cast holds because e() only ever creates AppUsageViewHolder.
        AppUsageViewHolder holder2 = (AppUsageViewHolder) holder;
        AppUsageData item = (AppUsageData) this.items.get(i);
        holder2.appIconView.setImageDrawable(item.appIcon);
        holder2.appNameView.setText(item.appName);
        TextView textView = holder2.mobileUsageView;
        int i2 = MyService.defaultState;
        textView.setText(RtlLayout.wrap(DataSizeFormatter.format(item.mobileDataUsage)));
        holder2.wifiUsageView.setText(RtlLayout.wrap(DataSizeFormatter.format(item.wifiDataUsage)));
        long j = item.totalDataUsage;
        holder2.totalUsageView.setText(t.a_2.a(AppSettings.totalLabel, ": ", RtlLayout.wrap(DataSizeFormatter.format(j))));
        long max = this.totalBytes;
        // share of totalBytes as a percentage
        int progress = (int) ((j * 100) / max);
        // Integer division truncates: 250 of 1,000 bytes gives 25, and shares under 1% show as 0.
        holder2.usageProgress.setProgress(progress);
    }

    @Override // w0.z_2
    public final W_2 e(ViewGroup parent) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_usage, parent, false);
        h_2.b(inflate);
        return new AppUsageViewHolder(inflate);
    }
}
