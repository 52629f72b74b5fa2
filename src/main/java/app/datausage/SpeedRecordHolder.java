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
        View findViewById = view.findViewById(R.id.primaryText);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.primaryText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.secondaryText);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.secondaryText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tertiaryText);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(...)");
        this.tertiaryText = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.summaryText);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(...)");
        this.summaryText = (TextView) findViewById4;
    }
}
