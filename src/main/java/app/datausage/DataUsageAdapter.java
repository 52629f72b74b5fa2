package app.datausage;

import X2.A_2;
import X2.t_2;
import X2.y_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ads.AppSettings;
import app.util.TextLocalizer;

import com.google.android.gms.internal.ads.Hd;
import com.evrodex.internetspeedmeter.MyService;
import com.evrodex.internetspeedmeter.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import w0.W_2;
import w0.z_2;

public final class DataUsageAdapter extends z_2 {
    public final LayoutInflater inflater;
    public List items;

    public DataUsageAdapter(Context context) {
        LayoutInflater from = LayoutInflater.from(context);
        l3.h_2.d(from, "from(...)");
        this.inflater = from;
        this.items = t_2.n;
    }

    @Override // w0.z_2
    public final void d(W_2 w_2, int i) {
        SpeedRecordHolder speedRecordHolder = (SpeedRecordHolder) w_2;
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat currentdate = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);
        String todayDate = currentdate.format(currentTime);
        String thisMonthDate = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(currentTime);

        Word word = (Word) this.items.get(i);
        int isMonth = word.isMonth;
        String receiver = word.wifi;
        String sender = word.mobile;
        String date = word.date;

        // Parsed date, or the raw text when it cannot be parsed
        Object inputDate;

        if (isMonth == 1) {
            try {
                inputDate = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).parse(date);
            } catch (ParseException e) {
                try {
                    inputDate = new SimpleDateFormat("MMM yyyy").parse(date);
                } catch (ParseException e2) {
                    inputDate = date;
                }
            }
            String outputDate = inputDate instanceof String
                    ? (String) inputDate
                    : new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(inputDate);
            if (thisMonthDate.equals(date)) {
                date = AppSettings.thisMonthLabel + " - " + outputDate;
            } else {
                date = outputDate;
            }
        } else {
            try {
                inputDate = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH).parse(date);
            } catch (ParseException e) {
                try {
                    inputDate = new SimpleDateFormat("d MMMM yyyy").parse(date);
                } catch (ParseException e2) {
                    inputDate = date;
                }
            }
            String outputDate1 = inputDate instanceof String
                    ? (String) inputDate
                    : new SimpleDateFormat("d MMMM yyyy", Locale.getDefault()).format(inputDate);
            if (todayDate.equals(date)) {
                date = AppSettings.todayLabel + " - " + outputDate1;
            } else {
                date = outputDate1;
            }
        }



        speedRecordHolder.primaryText.setText(date);
        speedRecordHolder.secondaryText.setText(TextLocalizer.getLocalizedString(sender));
        speedRecordHolder.tertiaryText.setText(TextLocalizer.getLocalizedString(receiver));
        int serviceState = MyService.defaultState;
        double v1 = parseSizeToBytes(sender) + parseSizeToBytes(receiver);
        String summaryString = R1.g_2.p(v1);
        speedRecordHolder.summaryText.setText(AppSettings.totalLabel + ": " + TextLocalizer.getLocalizedString(summaryString));

    }

    @Override
    public final int a() {
        return this.items.size();
    }

    @Override
    public final W_2 e(ViewGroup viewGroup) {
        View view = this.inflater.inflate(R.layout.item_datausage, viewGroup, false);
        l3.h_2.b(view);
        return new SpeedRecordHolder(view);
    }

    public static double parseSizeToBytes(String sizeStr) {
        W2.f[] units = new W2.f[]{
                new W2.f("B", Double.valueOf(1.0)),
                new W2.f("KB", Double.valueOf(1024.0)),
                new W2.f("MB", Double.valueOf(1048576.0)),
                new W2.f("GB", Double.valueOf(1.073741824E9)),
                new W2.f("TB", Double.valueOf(1.099511627776E12)),
                new W2.f("PB", Double.valueOf(1.125899906842624E15))
        };
        LinkedHashMap unitMultipliers = new LinkedHashMap(y_2.T(6));
        for (int i = 0; i < 6; i++) {
            W2.f unit = units[i];
            unitMultipliers.put(unit.n, unit.o);
        }
        Hd match = s3.e_2.a(new s3.e_2("([0-9.]+)\\s*([A-Za-z]+)"), sizeStr);
        if (match == null) {
            return 0.0;
        }
        if (((A_2) match.r) == null) {
            match.r = new A_2(1, match);
        }
        A_2 groups = (A_2) match.r;
        l3.h_2.b(groups);
        double value = Double.parseDouble((String) groups.get(1));
        if (((A_2) match.r) == null) {
            match.r = new A_2(1, match);
        }
        A_2 groups2 = (A_2) match.r;
        l3.h_2.b(groups2);
        Object unitName = groups2.get(2);
        Locale locale = Locale.ROOT;
        String upperCase = ((String) unitName).toUpperCase(locale);
        l3.h_2.d(upperCase, "toUpperCase(...)");
        Double multiplier = (Double) unitMultipliers.get(upperCase);
        return multiplier != null ? multiplier.doubleValue() * value : 0.0;
    }
}
