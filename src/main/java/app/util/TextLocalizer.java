package app.util;

import java.text.DecimalFormatSymbols;

/** Writes the digits of a stored size ("1.50 MB") in the digits of the current locale. */
public final class TextLocalizer {
    public static String getLocalizedString(String text) {
        char zero = DecimalFormatSymbols.getInstance().getZeroDigit();
        StringBuilder sb = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            sb.append(c >= '0' && c <= '9' ? (char) (zero + (c - '0')) : c);
        }
        return sb.toString();
    }
}
