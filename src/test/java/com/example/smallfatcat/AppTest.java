/*
 * Base class for the Robolectric tests. It starts one server from the seed file and points the app
 * at it through the smallfatcat.server property that MyApplication.getServerUrl reads. The helpers
 * launch activities, tap and type into views, read toasts and check the next started activity.
 * Taps idle the main looper at once, but server replies arrive on OkHttp threads, so any check
 * that depends on one goes through waitUntil.
 */
package com.example.smallfatcat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** Runs the app under Robolectric against the stand-in server, which the setting points at. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so a server started once is reused by every later test that sees this field.
     */
    protected static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The null check keeps a second @BeforeClass call from starting another server.
        if (server == null) {
            server = new StandInServer(Paths.get("stubs/standin/seed.json"));
            // start returns the base URL, which becomes the property the app builds its request
            // URLs from.
            System.setProperty("smallfatcat.server", server.start());
        }
    }

    /** Lets the main looper run until the condition holds (answers come from other threads). */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 5000 ms, idling the main looper each round so posted
        // callbacks run; a reply handled after about 120 ms ends the loop after about 12 rounds.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        // After the time limit this fails the test with an AssertionError instead of returning
        // quietly.
        assertTrue(condition.getAsBoolean());
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        // setup drives the activity through create, start, resume and visible, so its views are in
        // place on return.
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static void tap(Activity activity, int id) {
        // Idling after the click runs whatever the listener posted to the main thread.
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Asserts that the activity started the given screen and creates it, as Android would. */
    protected static <T extends Activity> T opened(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so consecutive calls check starts
        // in order; with no start left the intent is null and this line throws
        // NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the same intent gives the new screen the extras it was started with.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String toast() {
        // Text of the most recent toast from any activity in the test.
        return ShadowToast.getTextOfLatestToast();
    }
}
