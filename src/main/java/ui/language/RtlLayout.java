package ui.language;

/** Whether the saved language is written right-to-left (1), and the marks that keep a value's order. */
public final class RtlLayout {
    public static int direction = 0;

    public static String wrap(String value) {
        return direction == 1 ? "\u200f\u200e" + value + "\u200e\u200f" : value;
    }
}
