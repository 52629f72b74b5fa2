/*
 * Shows stored usage records in a RecyclerView, one item_datausage row per Word. Binding turns the
 * stored date text into a localized label and prefixes the today or this-month label when the text
 * equals the current day or month. It shows the mobile and Wi-Fi amounts through the localizer,
 * and totals them by parsing each amount back to bytes and formatting the sum. items is a public
 * list that starts empty and is read on every count and bind.
 */
package app.datausage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ads.AppSettings;
import app.util.TextLocalizer;

import com.evrodex.internetspeedmeter.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;

import util.DataSizeFormatter;

public final class DataUsageAdapter extends RecyclerView.Adapter<SpeedRecordHolder> {
    public final LayoutInflater inflater;
    public List items;

    public DataUsageAdapter(Context context) {
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "from(...)");
        this.inflater = from;
        this.items = java.util.Collections.emptyList();
    }

    @Override
    public final void onBindViewHolder(SpeedRecordHolder speedRecordHolder, int i) {
        // Today and this month are formatted with fixed English patterns, and the checks below
        // compare them with the raw stored text, so a prefix appears only when the stored text
        // uses exactly these patterns.
        Date currentTime = Calendar.getInstance().getTime();
        SimpleDateFormat currentdate = new SimpleDateFormat("d MMM yyyy", Locale.ENGLISH);
        String todayDate = currentdate.format(currentTime);
        String thisMonthDate = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(currentTime);

        Word word = (Word) this.items.get(i);
        int isMonth = word.isMonth;
        String wifi = word.wifi;
        String mobile = word.mobile;
        String date = word.date;

        // Parsed date, or the raw text when it cannot be parsed
        Object inputDate;

        // Month rows parse 'MMM yyyy' first in English and then in the device locale; if both
        // fail, the raw text is shown unchanged.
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
            // The check uses the stored string, not the parsed date, so only an exact text match
            // gets the this-month prefix.
            if (thisMonthDate.equals(date)) {
                date = AppSettings.thisMonthLabel + " - " + outputDate;
            } else {
                date = outputDate;
            }
        } else {
            // Day rows try 'd MMM yyyy' in English, then 'd MMMM yyyy' in the device locale, and
            // show the raw text if neither parses.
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
        speedRecordHolder.secondaryText.setText(TextLocalizer.getLocalizedString(mobile));
        speedRecordHolder.tertiaryText.setText(TextLocalizer.getLocalizedString(wifi));
        // The total re-parses the stored amounts, so one that does not match number plus unit adds
        // zero.
        double totalBytes = parseSizeToBytes(mobile) + parseSizeToBytes(wifi);
        String summaryString = DataSizeFormatter.format(totalBytes);
        speedRecordHolder.summaryText.setText(AppSettings.totalLabel + ": " + TextLocalizer.getLocalizedString(summaryString));

    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final SpeedRecordHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates without attaching, because the RecyclerView adds the row itself.
        View view = this.inflater.inflate(R.layout.item_datausage, viewGroup, false);
        Intrinsics.checkNotNull(view);
        return new SpeedRecordHolder(view);
    }

    /**
     * Reads the first number followed by letters, allowing spaces between them and ignoring the
     * case of the unit, and scales by powers of 1024: '1.5 mb' gives 1.5 × 1048576 = 1572864.0. No
     * match, or an unknown unit such as 'bit', gives 0.0. A number with several dots such as
     * '1.2.3 KB' matches the pattern but makes parseDouble throw NumberFormatException.
     */
    public static double parseSizeToBytes(String sizeStr) {
        Pair[] units = new Pair[]{
                new Pair("B", Double.valueOf(1.0)),
                new Pair("KB", Double.valueOf(1024.0)),
                new Pair("MB", Double.valueOf(1048576.0)),
                new Pair("GB", Double.valueOf(1.073741824E9)),
                new Pair("TB", Double.valueOf(1.099511627776E12)),
                new Pair("PB", Double.valueOf(1.125899906842624E15))
        };
        LinkedHashMap unitMultipliers = new LinkedHashMap(8);
        for (int i = 0; i < 6; i++) {
            Pair unit = units[i];
            unitMultipliers.put(unit.getFirst(), unit.getSecond());
        }
        MatchResult match = new Regex("([0-9.]+)\\s*([A-Za-z]+)").find(sizeStr, 0);
        if (match == null) {
            return 0.0;
        }
        List<String> groups = match.getGroupValues();
        double value = Double.parseDouble(groups.get(1));
        Object unitName = groups.get(2);
        Locale locale = Locale.ROOT;
        String upperCase = ((String) unitName).toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        Double multiplier = (Double) unitMultipliers.get(upperCase);
        return multiplier != null ? multiplier.doubleValue() * value : 0.0;
    }
}
