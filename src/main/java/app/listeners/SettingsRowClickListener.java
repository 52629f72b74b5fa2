/*
 * Handles clicks on settings rows that open a dialog or leave the screen, with the branch fixed by
 * the mode given at construction. Mode 0 asks about notification permission. Mode 1 composes a
 * feedback email with device and install details. Mode 2 records that rating was done and opens
 * the store page. Mode 3 opens a share chooser, and any other mode shows an information dialog
 * about bit speed units. Every branch reads strings through the one fragment field, so the
 * fragment must be attached when a click arrives.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.evrodex.internetspeedmeter.R;
import com.evrodex.internetspeedmeter.ui.SettingsFragment;

import app.ads.DialogClickHandler;
import app.ads.SimpleDialogClickListener;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class SettingsRowClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingsFragment fragment;

    public SettingsRowClickListener(SettingsFragment settingsFragment, int mode) {
        this.mode = mode;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View it) {
        switch (mode) {
            case 0:
            {
                Fragment fragment = this.fragment;
                Context context = fragment.requireContext();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                String title = fragment.getString(R.string.notification_permission_dialog_title);
                builder.setTitle(title);
                builder.setMessage(fragment.getString(R.string.notification_permission_dialog_message));
                // Neither button is handled here: Allow hands the fragment to a DialogClickHandler
                // built with code 2, and Not now gets a SimpleDialogClickListener built with the
                // same code.
                builder.setPositiveButton(fragment.getString(R.string.allow), new DialogClickHandler(2, fragment));
                builder.setNegativeButton(fragment.getString(R.string.not_now), new SimpleDialogClickListener(2));
                builder.show();
                return;
            }
            case 1:
            {
                // This text/plain SEND intent is used twice: first to list the apps that accept
                // it, then, if Gmail is found, as the intent that is launched.
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                SettingsFragment fragment = this.fragment;
                Context context = fragment.getContext();
                PackageManager manager = null;
                PackageManager packageManager;
                List<ResolveInfo> resInfo;
                if (context != null && (packageManager = context.getPackageManager()) != null) {
                    resInfo = packageManager.queryIntentActivities(intent, 0);
                } else {
                    resInfo = null;
                }
                // If the fragment has no context or package manager, resInfo stays null and this
                // check throws a NullPointerException before any email is built.
                Intrinsics.checkNotNull(resInfo);
                // Prefer the Gmail app when it is installed
                Iterator<ResolveInfo> iterator = resInfo.iterator();
                ResolveInfo gmailInfo;
                // The loop ends with gmailInfo set to the first entry whose package name contains
                // .gm and whose lower-cased activity name contains gmail. When no entry matches,
                // gmailInfo ends as null.
                while (true) {
                    if (!iterator.hasNext()) {
                        gmailInfo = null;
                        break;
                    }
                    gmailInfo = iterator.next();
                    String packageName = gmailInfo.activityInfo.packageName;
                    if (packageName == null || !packageName.contains(".gm")) {
                        continue;
                    }
                    String activityName = gmailInfo.activityInfo.name;
                    Intrinsics.checkNotNull(activityName);
                    Locale locale = Locale.ROOT;
                    String lowerName = activityName.toLowerCase(locale);
                    if (lowerName.contains("gmail")) {
                        break;
                    }
                }
                String subject = fragment.getString(R.string.app_name) + " - Feedback";
                // The base report always holds brand, device, model, Android release and the
                // fragment's version name and code. The lines below are added only if the package
                // lookup succeeds.
                String deviceInfo = "Device: " + Build.BRAND + " " + Build.DEVICE + " (" + Build.MODEL + ')' + "\nAndroid: " + Build.VERSION.RELEASE + ",\t App v" + fragment.versionName + " (" + fragment.versionCode + ")";
                Context infoContext = fragment.getContext();
                if (infoContext != null) {
                    manager = infoContext.getPackageManager();
                }
                try {
                    // A null manager throws a NullPointerException here, which the catch below
                    // does not take, since it catches only NameNotFoundException.
                    Intrinsics.checkNotNull(manager);
                    PackageInfo packageInfo = manager.getPackageInfo(fragment.requireContext().getPackageName(), PackageManager.GET_PERMISSIONS);
                    long installTime = packageInfo.firstInstallTime;
                    Date date = new Date(installTime);
                    Date updateDate = new Date(packageInfo.lastUpdateTime);
                    Locale locale = Locale.ENGLISH;
                    deviceInfo = (deviceInfo + "\nInstall Time: " + new SimpleDateFormat("dd-MMM-yyyy HH:mm", locale).format(date));
                    // Date.equals compares milliseconds, so the Updated line appears only once an
                    // update has changed lastUpdateTime. On a fresh install both times match and
                    // the line is left out.
                    if (!date.equals(updateDate)) {
                        deviceInfo = (deviceInfo + "\nUpdated: " + new SimpleDateFormat("dd-MMM-yyyy HH:mm", locale).format(updateDate));
                    }
                    deviceInfo = (deviceInfo + "\nLanguage: " + Locale.getDefault().getDisplayLanguage());
                    // The z pattern formats the zone name as it applied on the install date, so
                    // the abbreviation can be the standard or daylight form of that date rather
                    // than of today.
                    deviceInfo = (deviceInfo + ", Timezone: " + new SimpleDateFormat("z", Locale.getDefault()).format(date));
                } catch (PackageManager.NameNotFoundException e) {
                    // On lookup failure the trace is printed and the email carries only the base
                    // device lines.
                    e.printStackTrace();
                }
                String body = deviceInfo + "\n---------------------------------------------\n\n";
                // With Gmail found, the SEND intent is pinned to that activity by package and
                // class name and started directly, carrying recipient, subject and body as extras.
                if (gmailInfo != null) {
                    ActivityInfo activityInfo = gmailInfo.activityInfo;
                    intent.setClassName(activityInfo.packageName, activityInfo.name);
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{"support@mail.example"});
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                    intent.putExtra("android.intent.extra.TEXT", body);
                    fragment.startActivity(intent);
                } else {
                    // Without Gmail, subject and body are percent-encoded into a mailto URI and
                    // sent through a SENDTO chooser. For example, each space in the subject
                    // becomes %20 and each newline in the body becomes %0A.
                    StringBuilder sb = new StringBuilder();
                    sb.append("mailto:support@mail.example");
                    sb.append("?&subject=").append(Uri.encode(subject));
                    sb.append("&body=").append(Uri.encode(body));
                    Uri mailUri = Uri.parse(sb.toString());
                    Intent sendToIntent = new Intent("android.intent.action.SENDTO");
                    sendToIntent.setData(mailUri);
                    fragment.startActivity(Intent.createChooser(sendToIntent, "Send Feedback"));
                }
                return;
            }
            case 2:
            {
                SettingsFragment fragment = this.fragment;
                SharedPreferences sharedPreferences = fragment.prefs;
                // prefs must already be set on the fragment, or checkNotNull throws.
                Intrinsics.checkNotNull(sharedPreferences);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // The flag is written before the store page opens, so it is set even if the user
                // leaves without rating. apply saves it asynchronously.
                editor.putString("app_rating_done", "1");
                editor.apply();
                String marketUrl = fragment.getString(R.string.market_url);
                fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(marketUrl)));
                return;
            }
            case 3:
            {
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.setType("text/plain");
                Fragment fragment = this.fragment;
                String shareMessage = fragment.getString(R.string.tell_your_friend_message);
                // The share subject is a fixed string, while the message text comes from
                // resources.
                shareIntent.putExtra("android.intent.extra.SUBJECT", "Internet Speed Meter");
                shareIntent.putExtra("android.intent.extra.TEXT", shareMessage);
                fragment.startActivity(Intent.createChooser(shareIntent, "Share via"));
                return;
            }
            // Any mode other than 0 to 3 lands here.
            default:
            {
                Fragment fragment = this.fragment;
                Context context = fragment.requireContext();
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(true);
                // The null listener still lets Ok close the dialog, because AlertDialog buttons
                // dismiss it by default.
                builder.setPositiveButton("Ok", null);
                AlertDialog dialog = builder.create();
                dialog.setTitle(fragment.getString(R.string.pref_speed_unit_bits_details_title));
                String message = fragment.getString(R.string.pref_speed_unit_bits_details_message);
                dialog.setMessage(message);
                dialog.show();
                return;
            }
        }
    }
}
