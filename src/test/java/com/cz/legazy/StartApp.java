/*
 * Drives the app as a scripted session that prints what it sees; it asserts nothing. start sets
 * the device id, registers an https handler, builds SplashActivity, then applies each step from
 * the "steps" property. find resolves a step name first as an R.id field, otherwise as visible
 * text in a showing dialog and then in the activity's window. settle runs the looper in short
 * slices, prints new toasts, the screen's texts and showing dialogs. When the app starts an
 * activity by class, settle builds that activity and settles again, so screen tracks the latest
 * activity.
 */
package com.cz.legazy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cz.laxyplayer.R;
import com.cz.legazy.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The app's start under Robolectric, its host (run by run-app.sh, not part of the tests): starts
 * SplashActivity against the servers named by the settings panel.base.url and update.check.url,
 * then does the user's steps (the setting "steps"): a view id taps that view, id=text types into
 * it, any other word taps the control showing that text. After the start and each step it prints
 * what the screen shows, and follows the app to the next of its activities.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * The activity that steps act on; settle replaces it when the app opens another activity by
     * class.
     */
    private Activity screen;
    /**
     * How many toasts have already been printed, so each round of settle reports only new ones.
     */
    private int toasts;

    @Test
    public void start() throws Exception {
        // When the device.id property is unset, the fixed default id is used.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, System.getProperty("device.id", "5f3c9a7e21b04d68"));
        // The device's browser: an app that opens https links.
        ComponentName browser = new ComponentName("com.example.browser", "Browser");
        // The filter matches ACTION_VIEW intents with https data in the default category, so a
        // lookup for a handler of an https link finds the browser registered below.
        IntentFilter https = new IntentFilter(Intent.ACTION_VIEW);
        https.addCategory(Intent.CATEGORY_DEFAULT);
        https.addDataScheme("https");
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(browser);
        packages.addIntentFilterForActivity(browser, https);
        // setup() takes the activity through create, start and resume, so its views exist before
        // the first settle.
        screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        // Steps are separated by whitespace, and an unset or blank property yields one empty
        // string, which is skipped. Example: "user=jo_doe Sign_in" types "jo doe" into the view
        // with id user (if R.id has that name), then taps the control showing "Sign in".
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("\n>> " + step);
            // The limit of 2 keeps any later '=' in the typed text, so "q=a=b" types "a=b".
            String[] typed = step.split("=", 2);
            View view = find(typed[0]);
            if (view == null) {
                System.out.println("   (nothing shows " + typed[0] + ")");
            } else if (typed.length == 2) {
                ((TextView) view).setText(typed[1].replace('_', ' '));
            } else {
                // A view found by id is clicked directly, while a text match is clicked through
                // its nearest clickable ancestor.
                view.performClick();
            }
            settle();
        }
    }

    private View find(String name) throws Exception {
        try {
            // The id is looked up by reflection as a static field of R.id. An unknown name throws
            // NoSuchFieldException and falls back to a text search, while a known id that is not
            // on screen returns null.
            return screen.findViewById(R.id.class.getField(name).getInt(null));
        } catch (NoSuchFieldException e) {
            // Showing dialogs are searched before the activity window, using the name as given.
            // The window search turns underscores into spaces.
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                View view = dialog.isShowing() ? withText(dialog.getWindow().getDecorView(), name) : null;
                if (view != null) {
                    return view;
                }
            }
            return withText(screen.getWindow().getDecorView(), name.replace('_', ' '));
        }
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text) && view.isShown()) {
            // Climbs from the matching text to the first clickable ancestor, so a label inside a
            // clickable row returns the row. If no ancestor is clickable, the climb ends at the
            // topmost View.
            while (!view.isClickable() && view.getParent() instanceof View) {
                view = (View) view.getParent();
            }
            return view;
        }
        // Depth-first over the children in order; the first match found wins.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Runs the app for about three seconds, then prints the screen; follows a started activity. */
    private void settle() throws Exception {
        Intent next = null;
        // Each round advances the main looper by 50 ms and sleeps 50 ms of real time for
        // background threads. The loop stops early as soon as a started activity is seen.
        for (int i = 0; i < 60 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // shownToastCount counts every toast since the run began. If several appear in one
            // round, only the latest text is printed.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("== Toast: " + ShadowToast.getTextOfLatestToast());
            }
            next = shadowOf(screen).getNextStartedActivity();
            Thread.sleep(50);
        }
        // "(closed)" marks an activity that has been asked to finish.
        System.out.println("== Screen: " + screen.getClass().getSimpleName() + (screen.isFinishing() ? " (closed)" : ""));
        printTexts(screen.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== Dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
        }
        // An intent without a component, such as an https view, is printed but not followed, since
        // there is no class to build.
        if (next == null) {
            return;
        }
        System.out.println("== Next: " + (next.getComponent() != null ? next.getComponent().getClassName()
                : next.getAction() + " " + next.getDataString()));
        if (next.getComponent() != null) {
            // Clears the recorded dialogs so those of the previous activity are neither searched
            // nor printed for the new one.
            ShadowDialog.reset();
            // The intent is passed to the builder so the new activity receives its extras. The
            // recursion continues for as long as each activity starts another by class.
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
        }
    }

    private static void printTexts(View view) {
        // A hidden view is skipped together with all of its children.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText) {
            // EditText is tested first because it is also a TextView. It prints as [hint: text]
            // even when empty, so input fields always appear.
            System.out.println("  [" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
