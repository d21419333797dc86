/*
 * Runs the app once from the splash screen and prints what it shows instead of asserting on it. It
 * launches ExhibitionActivity and advances the main looper clock by two seconds so the countdown
 * opens MainActivity. It then waits until the news list has rows and walks the view tree, printing
 * the visible text, followed by that of any dialog still showing.
 */
package com.example.smallfatcat;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.smallfatcat.lt.ui.act.ExhibitionActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of README's start command: starts the stand-in server, runs the launcher
 * activity, lets its countdown hand over to MainActivity and prints what the main screen shows.
 */
public class AppHost extends AppTest {

    @Test
    public void start() throws Exception {
        ExhibitionActivity splash = launch(ExhibitionActivity.class);
        System.out.println("Splash: " + text(splash, R.id.tv_exhibition_jump));
        // Moves Robolectric's clock forward, so the countdown completes without real waiting.
        shadowOf(getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        MainActivity main = opened(splash, MainActivity.class);
        // News rows arrive from a network thread; printing earlier would show an empty list.
        waitUntil(() -> ((ViewGroup) main.findViewById(R.id.xwzx_recyview)).getChildCount() > 0);
        System.out.println("Main screen (server " + MyApplication.getServerUrl() + "):");
        print(main.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog over it:");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // A view that is not shown ends the walk for its whole subtree, so hidden tab fragments
        // print nothing.
        if (!view.isShown()) {
            return;
        }
        // Empty text views are skipped, and children are visited in layout order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
