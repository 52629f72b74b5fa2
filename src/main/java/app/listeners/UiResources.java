package app.listeners;

public final class UiResources {
    public static SpeedLiveData sharedModel;
    public static int themeColor = 2131034147;
    public static int themeLayout = 2131034888;
}
