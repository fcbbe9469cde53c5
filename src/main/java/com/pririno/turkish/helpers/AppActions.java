/*
 * Gathers app-wide helper actions behind one static instance: starting mail, web, store and share
 * screens through intents, holding a view disabled while an action runs, starting ads, and reading
 * the time and the screen size. The mail, URL and share paths pass failures to handleError, while
 * the two store paths fall back to a web page through openUrl. Most methods do nothing when the
 * context is null.
 */
package com.pririno.turkish.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import com.pririno.turkish.R;

import kotlin.collections.CollectionsKt;

public abstract class AppActions {

    public static final Companion instance = new Companion();

    public static final class Companion {

        private Companion() {
        }

        private static final void enableView(View view) {
            if (view != null) {
                view.setEnabled(true);
            }
        }

        // Prints the error and, when the context is an activity, shows an error toast on the UI thread.
        private final void handleError(Context context, Exception e) {
            try {
                e.printStackTrace();
                Activity activity;
                if (context instanceof Activity) {
                    activity = (Activity) context;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    // Toasts need the main thread, so the toast is posted there; runOnUiThread
                    // runs it at once when the caller is already on that thread.
                    activity.runOnUiThread(() -> showErrorToast(context));
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        private static final void showErrorToast(Context context) {
            Toast.makeText(context, "\u062d\u062f\u062b \u062e\u0637\u0623", Toast.LENGTH_LONG).show();
        }

        // Disables the view, posts the action and enables the view again 500 ms later.
        public final void runWithViewDisabled(View view, Runnable runnable) {
            // Without an action the view is left as it is, since nothing would enable it again.
            if (runnable == null) {
                return;
            }
            if (view != null) {
                view.setEnabled(false);
            }
            // Both posts go to the main looper in order, so the action runs before the re-enable;
            // the 500 ms count from posting, not from the action's end, and a slow action on the
            // main thread holds the re-enable back until it returns.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(runnable);
            handler.postDelayed(() -> enableView(view), 500L);
        }

        public final void sendFeedbackEmail(Context context) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("mailto:feedback@mail.example"));
                // With a null context the subject extra is null and no activity starts, so the
                // method does nothing.
                intent.putExtra("android.intent.extra.SUBJECT", context != null ? context.getString(R.string.emailSubject) : null);
                if (context != null) {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                handleError(context, e);
            }
        }

        // Current time in minutes since the epoch.
        public final long getCurrentMinutes() {
            // Integer division truncates at each step, e.g. 125,999 ms gives 125 s and then 2
            // minutes.
            return new Date().getTime() / 1000 / 60;
        }

        // Joins three letter groups into a dotted id.
        public final String getPackageId() {
            // Each group is stored backwards and reversed here; the loops then concatenate each
            // group's letters, and the three results are joined with dots.
            List firstLetters = CollectionsKt.reversed(CollectionsKt.listOf(new String[]{"m", "o", "c"}));
            List secondLetters = CollectionsKt.reversed(CollectionsKt.listOf(new String[]{"y", "l", "p", "m", "i", "s"}));
            List thirdLetters = CollectionsKt.reversed(CollectionsKt.listOf(new String[]{"h", "s", "i", "k", "r", "u", "t"}));
            Iterator iterator = firstLetters.iterator();
            String third = "";
            String first = "";
            while (iterator.hasNext()) {
                first = first + (String) iterator.next();
            }
            Iterator secondIterator = secondLetters.iterator();
            String second = "";
            while (secondIterator.hasNext()) {
                second = second + (String) secondIterator.next();
            }
            Iterator thirdIterator = thirdLetters.iterator();
            while (thirdIterator.hasNext()) {
                third = third + (String) thirdIterator.next();
            }
            return first + "." + second + "." + third;
        }

        public final void openUrl(Context context, String url) {
            try {
                // A null url gives an intent with no data URI; failures from startActivity go to
                // handleError.
                Intent intent = new Intent("android.intent.action.VIEW", url != null ? Uri.parse(url) : null);
                if (context != null) {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
                handleError(context, e);
            }
        }

        public final void openDeveloperPage(Context context) {
            if (context != null) {
                try {
                    // The market scheme needs a store app to handle it; if starting fails, the
                    // same developer id opens as a web page through openUrl.
                    context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://dev?id=1000000000000000000")));
                } catch (Exception e) {
                    openUrl(context, "https://play.google.com/store/apps/dev?id=1000000000000000000");
                }
            }
        }

        public final void initAds(Context context) {
            if (context != null) {
                MobileAds.initialize(context);
            }
        }

        public final Boolean isTabletScreen(Context context) {
            if (context == null)
                return false;

            // Masking keeps only the size bits of screenLayout; LARGE and XLARGE count as a
            // tablet, while SMALL, NORMAL and UNDEFINED fall to default and give false.
            final int screenSize = ((context.getResources().getConfiguration().screenLayout) & Configuration.SCREENLAYOUT_SIZE_MASK);
        
            switch (screenSize) {
                case Configuration.SCREENLAYOUT_SIZE_LARGE:
                case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                    return true;
                default:
                    return false;
            }
        }

        public final void rateApp(Context context) {
            if (context != null) {
                try {
                    // The store link uses the running app's own package name, with the web details
                    // page as the fallback when starting fails.
                    context.startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://details?id=" + context.getPackageName())));
                } catch (Exception e) {
                    openUrl(context, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
                }
            }
        }

        public final void shareApp(Context context) {
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                // The share text comes from resources and the intent goes through a chooser, so
                // the user picks the target app each time; with a null context nothing starts.
                intent.putExtra("android.intent.extra.TEXT", context != null ? context.getString(R.string.shareText) : null);
                if (context != null) {
                    context.startActivity(Intent.createChooser(intent,
                            "\u0634\u0627\u0631\u0643 \u0639\u0646 \u0637\u0631\u064a\u0642 :"));
                }
            } catch (Exception e) {
                handleError(context, e);
            }
        }
    }
}
