package app.datausage;

import android.view.View;
import android.widget.TextView;

import com.evrodex.internetspeedmeter.R;

import w0.W_2;

public final class SpeedRecordHolder extends W_2 {
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView summaryText;

    public SpeedRecordHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.primaryText);
        l3.h_2.d(findViewById, "findViewById(...)");
        this.primaryText = (TextView) findViewById;
        View findViewById2 = view.findViewById(R.id.secondaryText);
        l3.h_2.d(findViewById2, "findViewById(...)");
        this.secondaryText = (TextView) findViewById2;
        View findViewById3 = view.findViewById(R.id.tertiaryText);
        l3.h_2.d(findViewById3, "findViewById(...)");
        this.tertiaryText = (TextView) findViewById3;
        View findViewById4 = view.findViewById(R.id.summaryText);
        l3.h_2.d(findViewById4, "findViewById(...)");
        this.summaryText = (TextView) findViewById4;
    }
}
