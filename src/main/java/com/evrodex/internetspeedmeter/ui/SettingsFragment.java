/*
 * Builds the settings screen. onCreateView inflates fragment_settings, shows the saved theme from
 * the DataUsage preferences, attaches PickerClickListener to the theme and language rows and a
 * SettingsRowClickListener with its own mode to each remaining row, and fills in the version
 * label. The static helpers convert between what the user sees and what is stored: language titles
 * to locale codes, and theme keys to localized theme names and back.
 */
package com.evrodex.internetspeedmeter.ui;

import com.evrodex.internetspeedmeter.R;

import app.listeners.PickerClickListener;
import app.listeners.SettingsRowClickListener;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsFragment extends Fragment {
    /**
     * Set in onCreateView; it stays null until then, and also when the fragment has no context.
     */
    public SharedPreferences prefs;
    public final String versionName = "5.6.8";
    public final int versionCode = 302;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        Context context = getContext();
        // If getContext() returns null, prefs stays null and the checkNotNull below throws.
        SharedPreferences prefs = context != null ? context.getSharedPreferences("DataUsage", Context.MODE_PRIVATE) : null;
        this.prefs = prefs;
        // Each findViewById result is checked for null before its cast, so a layout missing an id
        // fails here while the view is built, not on first click.
        View themeValueView = view.findViewById(R.id.value_theme);
        Intrinsics.checkNotNullExpressionValue(themeValueView, "findViewById(...)");
        TextView textView = (TextView) themeValueView;
        SharedPreferences sharedPreferences = this.prefs;
        Intrinsics.checkNotNull(sharedPreferences);
        // A missing theme_color reads as "default", which toThemeName turns into the default
        // theme's name.
        String themeKey = sharedPreferences.getString("theme_color", "default");
        Intrinsics.checkNotNull(themeKey);
        // The label shows a localized name while preferences keep the language-neutral key, so
        // saved themes survive a language change.
        textView.setText(toThemeName(requireContext(), themeKey));
        // Built in the order default, dark, green, purple, pink, red, cyan, each localized through
        // the context.
        String[] themes = getThemeNames(requireContext());

        PickerClickListener themeClickListener = new PickerClickListener(
                this,
                themes, textView,
                0
        );

        View themeView = view.findViewById(R.id.theme_settings_view);
        Intrinsics.checkNotNullExpressionValue(themeView, "findViewById(...)");
        LinearLayout themeSettings = (LinearLayout) themeView;
        themeSettings.setOnClickListener(themeClickListener);

        View languageView = view.findViewById(R.id.value_language);
        Intrinsics.checkNotNullExpressionValue(languageView, "findViewById(...)");
        TextView languageTextView = (TextView) languageView;

        View languageSettingsView = view.findViewById(R.id.language_settings_view);
        Intrinsics.checkNotNullExpressionValue(languageSettingsView, "findViewById(...)");
        LinearLayout languageSettings = (LinearLayout) languageSettingsView;
        languageSettings.setOnClickListener(new PickerClickListener(
                this, languageSettings, languageTextView, 1
        ));

        View categoriesView = view.findViewById(R.id.categories_settings_view);
        Intrinsics.checkNotNullExpressionValue(categoriesView, "findViewById(...)");
        ((LinearLayout) categoriesView).setOnClickListener(new SettingsRowClickListener(this, 0));

        // The SettingsRowClickListener modes 0 to 4 are each used for exactly one row on this
        // screen.
        SettingsRowClickListener feedbackClickListener = new SettingsRowClickListener(
                this, 1
        );
        View feedbackView = view.findViewById(R.id.privacy_settings_view);
        Intrinsics.checkNotNullExpressionValue(feedbackView, "findViewById(...)");
        ((RelativeLayout) feedbackView).setOnClickListener(feedbackClickListener);

        SettingsRowClickListener moreAppsClickListener = new SettingsRowClickListener(
                this, 4
        );

        View moreAppsView = view.findViewById(R.id.item_more_apps);
        Intrinsics.checkNotNullExpressionValue(moreAppsView, "findViewById(...)");
        ((RelativeLayout) moreAppsView).setOnClickListener(moreAppsClickListener);

        SettingsRowClickListener reviewClickListener = new SettingsRowClickListener(
                this, 2
        );
        View reviewView = view.findViewById(R.id.item_review);
        Intrinsics.checkNotNullExpressionValue(reviewView, "findViewById(...)");
        ((RelativeLayout) reviewView).setOnClickListener(reviewClickListener);

        // With the fields above, the label reads "5.6.8 (302)".
        View versionView = view.findViewById(R.id.value_version);
        Intrinsics.checkNotNullExpressionValue(versionView, "findViewById(...)");
        ((TextView) versionView).setText(versionName + " (" + versionCode + ")");


        SettingsRowClickListener shareClickListener = new SettingsRowClickListener(
                this, 3
        );

        View shareView = view.findViewById(R.id.item_share);
        Intrinsics.checkNotNullExpressionValue(shareView, "findViewById(...)");
        ((RelativeLayout) shareView).setOnClickListener(shareClickListener);
        return view;
    }

    /**
     * Returns 24 display titles, each written in its own language. Every title except English has
     * its own case in getLanguageCode, and English reaches "en" through that method's default.
     */
    public static String[] getLanguageNames() {
        return new String[]{
                "English", "हिंदी", "Español", "Deutsch", "Français",
                "한국어", "日本語", "中文", "Русский", "ਪੰਜਾਬੀ",
                "বাংলা", "Ўзбек", "Bahasa Indonesia", "Italiano",
                "\u0443\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430", "မြန်မာ", "Türkçe", "Bahasa Melayu",
                "Eesti keel", "Nederlands", "Português", "عربي", "اردو",
                "فارسی (فارسی)"
        };
    }

    public static String getLanguageCode(String languageTitle) {
        // Match is exact and case-sensitive: "Deutsch" gives "de", while "deutsch" or any unknown
        // title falls through to "en", the same fallback attachBaseContext uses. A null title
        // throws NullPointerException from the switch.
        switch (languageTitle) {
            case "Español":
                return "es";
            case "Deutsch":
                return "de";
            case "Français":
                return "fr";
            case "한국어":
                return "ko";
            case "日本語":
                return "ja";
            case "中文":
                return "zh";
            case "Русский":
                return "ru";
            case "ਪੰਜਾਬੀ":
                return "pa";
            case "বাংলা":
                return "bn";
            case "Ўзбек":
                return "uz";
            case "Bahasa Indonesia":
                return "in";
            case "Italiano":
                return "it";
            case "\u0443\u043a\u0440\u0430\u0457\u043d\u0441\u044c\u043a\u0430":
                return "uk";
            case "မြန်မာ":
                return "my";
            case "Türkçe":
                return "tr";
            case "Bahasa Melayu":
                return "ms";
            case "Eesti keel":
                return "et";
            case "Nederlands":
                return "nl";
            case "Português":
                return "pt";
            case "हिंदी":
                return "hi";
            case "عربي":
                return "ar";
            case "اردو":
                return "ur";
            case "فارسی (فارسی)":
                return "fa";
            default:
                return "en";
        }
    }

    /**
     * Names come from string resources, so the same theme reads differently per app language;
     * toThemeKey and toThemeName convert between these names and the stored keys.
     */
    public static String[] getThemeNames(Context context) {
        return new String[]{
                context.getString(R.string.default_theme), context.getString(R.string.dark_theme),
                context.getString(R.string.green_theme), context.getString(R.string.purple_theme),
                context.getString(R.string.pink_theme), context.getString(R.string.red_theme),
                context.getString(R.string.cyan_theme)
        };
    }

    public static String toThemeKey(Context context, String themeName) {
        Intrinsics.checkNotNullParameter(themeName, "themeName");
        // Compares case-insensitively against each localized name in turn. The localized dark name
        // gives "dark", while any name matching none of them, including the default theme's own
        // name, yields "default".
        return themeName.equalsIgnoreCase(context.getString(R.string.dark_theme)) ?
                "dark" : themeName.equalsIgnoreCase(context.getString(R.string.green_theme)) ? "green" :
                themeName.equalsIgnoreCase(context.getString(R.string.purple_theme)) ? "purple" :
                        themeName.equalsIgnoreCase(context.getString(R.string.pink_theme)) ? "pink" :
                                themeName.equalsIgnoreCase(context.getString(R.string.red_theme)) ?
                                        "red" : themeName.equalsIgnoreCase(context.getString(R.string.cyan_theme)) ? "cyan" : "default";
    }

    public static String toThemeName(Context context, String themeKey) {
        // Inverse of toThemeKey: "CYAN" or "cyan" gives the cyan theme's name, and any
        // unrecognized key such as "blue" falls back to the default theme's name. A null key
        // throws on the first equalsIgnoreCase.
        return themeKey.equalsIgnoreCase("dark") ? context.getString(R.string.dark_theme) :
                themeKey.equalsIgnoreCase("green") ? context.getString(R.string.green_theme) :
                        themeKey.equalsIgnoreCase("purple") ? context.getString(R.string.purple_theme) :
                                themeKey.equalsIgnoreCase("pink") ? context.getString(R.string.pink_theme) :
                                        themeKey.equalsIgnoreCase("red") ? context.getString(R.string.red_theme) :
                                                themeKey.equalsIgnoreCase("cyan") ? context.getString(R.string.cyan_theme) : context.getString(R.string.default_theme);

    }
}
