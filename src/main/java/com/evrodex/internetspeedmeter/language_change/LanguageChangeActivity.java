/*
 * Base activity that applies the language saved under language_code in the DataUsage preferences.
 * saveLanguageCode stores a code, and attachBaseContext reads it back before the activity uses its
 * resources, records the text direction in RtlLayout.direction and swaps in a context configured
 * for that locale.
 */
package com.evrodex.internetspeedmeter.language_change;

import android.view.View;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import ui.language.RtlLayout;

public class LanguageChangeActivity extends AppCompatActivity {

    public static void saveLanguageCode(Context context, String languageCode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(languageCode, "languageCode");
        SharedPreferences prefs = context.getSharedPreferences("DataUsage", Context.MODE_PRIVATE);
        Intrinsics.checkNotNull(prefs);
        SharedPreferences.Editor editPreferences = prefs.edit();
        editPreferences.putString("language_code", languageCode);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a following getString already sees the new code.
        editPreferences.apply();
    }
    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "newBase");
        SharedPreferences prefs = base.getSharedPreferences("DataUsage", Context.MODE_PRIVATE);
        // With nothing saved yet, the code is "en".
        String language = prefs.getString("language_code", "en");
        Intrinsics.checkNotNull(language);
        Locale locale = new Locale(language);
        Configuration configuration = new Configuration();
        configuration.setLocale(locale);
        // setLocale also sets the layout direction from the locale, so a saved "ar" gives RTL and
        // direction 1, while "en" gives 0.
        boolean isRtl = configuration.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // Remember whether the saved language is written right-to-left
        RtlLayout.direction = isRtl ? 1 : 0;
        Locale loc = new Locale(language);
        // Locale.setDefault changes the default for the whole process, not only this activity.
        Locale.setDefault(loc);
        Configuration config = new Configuration();
        config.setLocale(loc);
        config.setLayoutDirection(loc);
        // Resources of the activity resolve through this context, so strings and layout direction
        // follow the saved code; it has to go to super here because a base context can be attached
        // only once.
        Context context = base.createConfigurationContext(config);
        Intrinsics.checkNotNullExpressionValue(context, "createConfigurationContext(...)");
        super.attachBaseContext(context);
    }
}
