package util;

import java.util.Locale;

/** Sizes as the app stores and shows them: "12.50 MB", in steps of 1024. */
public final class DataSizeFormatter {
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /** "1.5 MB" gives 1572864.0; a missing or unreadable size gives 0. */
    public static double parse(String size) {
        if (size == null) {
            return 0.0;
        }
        String[] parts = size.trim().split("\\s+");
        try {
            double value = Double.parseDouble(parts[0]);
            int unit = parts.length > 1 ? java.util.Arrays.asList(UNITS).indexOf(parts[1].toUpperCase(Locale.ROOT)) : 0;
            return unit < 0 ? 0.0 : value * Math.pow(1024, unit);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public static String format(double bytes) {
        int unit = 0;
        while (bytes >= 1024 && unit < UNITS.length - 1) {
            bytes /= 1024;
            unit++;
        }
        return String.format(Locale.ENGLISH, "%.2f %s", bytes, UNITS[unit]);
    }
}
