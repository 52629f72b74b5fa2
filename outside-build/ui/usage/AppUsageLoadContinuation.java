/*
 * Follow-up step that fills the app usage screen once the per-app list and its byte total are
 * ready. k builds a fresh instance bound to the given d_2 that carries the same list, views,
 * header text, activity and total. e does that and then runs m with l_2.a. m chooses between an
 * empty-state message and a populated RecyclerView.
 */
package ui.usage;

import W2.l_2;

import android.text.SpannableStringBuilder;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evrodex.internetspeedmeter.R;
import com.evrodex.internetspeedmeter.ui.app_data_usage.DataUsageStats;

import java.util.List;

import app.coroutines.d_2;
import c3.g_2;
import k3.p_2;
import l3.h_2;
import u3.t_2;
import util.DataSizeFormatter;

public final class AppUsageLoadContinuation extends g_2 implements p_2 {
    public final DataUsageStats activity;
    public final LinearLayout contentLayout;
    public final TextView headerView;
    public final SpannableStringBuilder headerText;
    public final List items;
    public final TextView summaryView;
    public final long totalBytes;

    public AppUsageLoadContinuation(List list, TextView textView, LinearLayout linearLayout, TextView textView2, SpannableStringBuilder spannableStringBuilder, DataUsageStats dataUsageStats, long j, d_2 d_2Var) {
        super(2, d_2Var);
        this.items = list;
        this.summaryView = textView;
        this.contentLayout = linearLayout;
        this.headerView = textView2;
        this.headerText = spannableStringBuilder;
        this.activity = dataUsageStats;
        this.totalBytes = j;
    }

    @Override // k3.p_2
    public final Object e(Object obj, Object obj2) {
        t_2 scope = (t_2) obj;
        AppUsageLoadContinuation continuation = (AppUsageLoadContinuation) k((d_2) obj2, scope);
        l_2 unit = l_2.a;
        continuation.m(unit);
        return unit;
    }

    @Override // c3.g_2
    public final d_2 k(d_2 d_2Var, Object obj) {
        DataUsageStats dataUsageStats = this.activity;
        long j = this.totalBytes;
        return new AppUsageLoadContinuation(this.items, this.summaryView, this.contentLayout, this.headerView, this.headerText, dataUsageStats, j, d_2Var);
    }

    @Override // c3.g_2
    public final Object m(Object obj) {
        DataSizeFormatter.throwOnFailure(obj);
        List list = this.items;
        boolean zIsEmpty = list.isEmpty();
        TextView textView = this.summaryView;
        DataUsageStats dataUsageStats = this.activity;
        // With an empty list only the summary text changes: contentLayout keeps its visibility and
        // no adapter is attached.
        if (zIsEmpty) {
            textView.setText(dataUsageStats.getString(R.string.no_data_found));
        } else {
            textView.setText((CharSequence) null);
            // 8 is View.GONE, so contentLayout is taken out of the layout when the list appears.
            this.contentLayout.setVisibility(8);
            this.headerView.setText(this.headerText);
            // The adapter gets totalBytes so that each row can show its share of the overall total
            // as a percentage.
            AppUsageAdapter appUsageAdapter = new AppUsageAdapter(list, this.totalBytes);
            RecyclerView recyclerView = dataUsageStats.recyclerView;
            // recyclerView is a field of the activity and must already be set at this point; when
            // it is null, its name goes to h_2.h and the method throws instead of returning.
            if (recyclerView != null) {
                recyclerView.setAdapter(appUsageAdapter);
            } else {
                h_2.h("recyclerView");
                throw null;
            }
        }
        return l_2.a;
    }
}
