package com.cz.legazy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cz.legazy.Activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, its host (run by run-app.sh, not part of the tests): starts
 * SplashActivity against the servers named by the settings panel.base.url and update.check.url,
 * waits until the start-up settles and prints what the screen shows and where it goes next.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private int toasts;

    @Test
    public void start() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, System.getProperty("device.id", "5f3c9a7e21b04d68"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            printNewToast();
            next = shadowOf(splash).getNextStartedActivity();
            if (ShadowDialog.getLatestDialog() != null || splash.findViewById(com.cz.laxyplayer.R.id.lay_no_data_ui).isShown()
                    || splash.findViewById(com.cz.laxyplayer.R.id.lay_login).isShown()) {
                break;
            }
            Thread.sleep(50);
        }
        System.out.println("== Screen: " + splash.getClass().getSimpleName());
        printTexts(splash.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== Dialog:");
                printTexts(dialog.getWindow().getDecorView());
            }
        }
        System.out.println("== Next activity: " + (next == null ? "none" : next.getComponent().getClassName()));
    }

    private void printNewToast() {
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("== Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof EditText) {
            System.out.println("  [" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
