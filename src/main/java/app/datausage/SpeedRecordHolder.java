/*
 * Caches the four text views of a usage row, so binding does not search the view tree each time.
 * Each lookup is checked at construction, so a layout lacking any of the four ids fails when the
 * holder is created rather than on bind.
 */
package app.datausage;

import android.view.View;
import android.widget.TextView;

import com.evrodex.internetspeedmeter.R;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class SpeedRecordHolder extends RecyclerView.ViewHolder {
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView summaryText;

    public SpeedRecordHolder(View view) {
        super(view);
        View primaryView = view.findViewById(R.id.primaryText);
        Intrinsics.checkNotNullExpressionValue(primaryView, "findViewById(...)");
        this.primaryText = (TextView) primaryView;
        View secondaryView = view.findViewById(R.id.secondaryText);
        Intrinsics.checkNotNullExpressionValue(secondaryView, "findViewById(...)");
        this.secondaryText = (TextView) secondaryView;
        View tertiaryView = view.findViewById(R.id.tertiaryText);
        Intrinsics.checkNotNullExpressionValue(tertiaryView, "findViewById(...)");
        this.tertiaryText = (TextView) tertiaryView;
        View summaryView = view.findViewById(R.id.summaryText);
        Intrinsics.checkNotNullExpressionValue(summaryView, "findViewById(...)");
        this.summaryText = (TextView) summaryView;
    }
}
