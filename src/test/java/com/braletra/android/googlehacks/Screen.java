/*
 * Drives MainActivity under Robolectric as a user would. Robolectric's main looper does not run
 * posted work on its own, so each action (tap, typing, a dialog button, a menu key, a drawer
 * choice) is followed by running the looper. Only then can the test read text, dialogs or started
 * intents. drawFrames adds the real drawing that drawer slides need, and chooseSection builds on
 * menuKey and drawFrames.
 */
package com.braletra.android.googlehacks;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.braletra.android.advsearchfree.R;

import java.time.Duration;

import org.robolectric.shadows.ShadowAlertDialog;

/**
 * What a user does on MainActivity's screens: taps, typing, and reading what they show.
 */
class Screen {

    final MainActivity activity;

    Screen(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Moves the main looper's clock one second ahead and runs every task due by then; work posted
     * further ahead stays queued.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Robolectric draws no frames by itself, and the drawer only slides while it is drawn. */
    void drawFrames() {
        View decor = activity.getWindow().getDecorView();
        // The canvas is the size of the decor view; createBitmap throws when a side is zero, so
        // the activity must already be laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty 16 ms steps are about one second: each step runs the tasks due and draws once, so
        // a slide advances frame by frame, and idle then settles what remains.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(canvas);
        }
        idle();
    }

    void menuKey() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        drawFrames();
    }

    /** Opens the drawer and chooses a section in it. */
    void chooseSection(int position) {
        // The menu key is sent only when the start drawer is closed; an open drawer is used as it
        // stands.
        if (!((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START)) {
            menuKey();
        }
        ListView drawer = (ListView) activity.findViewById(R.id.navigation_drawer);
        // The shadow clicks the row at this position, which calls the list's item click listener.
        shadowOf(drawer).performItemClick(position);
        drawFrames();
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Gives the latest AlertDialog shown in the test, or null if none, in which case dialogMessage
     * and press throw NullPointerException.
     */
    static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String dialogMessage() {
        return shadowOf(dialog()).getMessage().toString();
    }

    static void press(int whichButton) {
        dialog().getButton(whichButton).performClick();
        idle();
    }

    /**
     * Takes the next started intent off the queue, so a second call does not see it again; null
     * when none is left.
     */
    Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
