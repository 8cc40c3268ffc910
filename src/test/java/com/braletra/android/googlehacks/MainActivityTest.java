/*
 * Checks MainActivity as a whole under Robolectric: what a fresh start creates and shows, how the
 * navigation drawer and the menu key switch sections, and what survives a re-creation. The
 * re-creation tests keep the ActivityController from buildActivity().setup(), so recreate() runs
 * the activity through its saved state instead of a fresh start.
 */
package com.braletra.android.googlehacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.braletra.android.advsearchfree.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startCreatesDatabaseAndShowsGeneralSearch() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("ghdb").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        // Counts which of the three tables exist in ghdb after start; 3 means all were created.
        Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name IN "
                + "('data', 'category', 'user_data_general')", null);
        c.moveToFirst();
        assertEquals(3, c.getInt(0));
        db.close();

        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof GeneralFragment);
        assertEquals(activity.getString(R.string.search_all),
                ((TextView) activity.findViewById(R.id.txtSearchAll)).getText().toString());
        // A fresh start shows the general form with the search_all hint as its text and app_name
        // as the title.
        assertEquals(activity.getString(R.string.app_name), activity.getSupportActionBar().getTitle());

        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        // The options menu must inflate and the settings item must be handled.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }

    @Test
    public void drawerSwapsTheSectionAndTheMenuKeyTogglesIt() {
        Screen screen = new Screen(Robolectric.setupActivity(MainActivity.class));
        DrawerLayout drawer = (DrawerLayout) screen.activity.findViewById(R.id.drawer_layout);
        ViewGroup rows = (ViewGroup) screen.activity.findViewById(R.id.navigation_drawer);

        screen.menuKey();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // The drawer lists three sections in the order general, units, saved, so the saved title
        // is at row 2.
        assertEquals(3, rows.getChildCount());
        assertEquals(screen.activity.getString(R.string.title_section5), screen.text(rows.getChildAt(2), R.id.txtListText));

        // Choosing row 2 closes the drawer and puts a SavedFragment in the container, titled
        // title_section5.
        screen.chooseSection(2);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertTrue(screen.activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SavedFragment);
        assertEquals(screen.activity.getString(R.string.title_section5), screen.activity.getSupportActionBar().getTitle());

        screen.menuKey();
        // Two more presses open and close the drawer again.
        screen.menuKey();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void recreationKeepsTheShownForm() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = new Screen(controller.get());
        screen.type(R.id.txtSearchAll, "a b");
        screen.type(R.id.txtSearchExact, "c");
        screen.tap(R.id.btnSearchExactAddPhrase);
        TextView row = (TextView) screen.activity.findViewById(R.id.layout_exact_sub).findViewById(R.id.txtPhrase);
        row.setText("d e");
        screen.tap(R.id.btnTypeImage);
        screen.tap(R.id.btnAddAdvParam);
        ViewGroup dropdowns = (ViewGroup) screen.activity.findViewById(R.id.layout_adv_list_dropdown);
        ((Spinner) dropdowns.getChildAt(1)).setSelection(3);
        Screen.idle();

        screen = new Screen(controller.recreate().get());
        // Runs the main looper's pending tasks before the restored form is read.
        Screen.idle();
        assertEquals("a b", screen.text(R.id.txtSearchAll));
        assertEquals(1, ((ViewGroup) screen.activity.findViewById(R.id.layout_exact_sub)).getChildCount());
        // The advanced area stays open, as its button still shows add_adv_param_hide.
        assertEquals(screen.activity.getString(R.string.add_adv_param_hide), screen.text(R.id.btnAddAdvParam));
        screen.tap(R.id.btnGeneralSearch);
        // The restored form rebuilds the same query: a+b, %22c%22, the added phrase %22d+e%22,
        // as_qdr=h from the spinner, safe=off and tbm=isch.
        assertEquals("https://www.google.com/search?q=a+b+%22c%22+%22d+e%22+&as_qdr=h&safe=off&tbm=isch",
                screen.nextStarted().getDataString());
    }

    @Test
    public void recreationAfterSavingKeepsSavedSearchesShown() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Screen screen = new Screen(controller.get());
        screen.type(R.id.txtSearchAll, "a");
        // Saving switches to the saved section without the drawer; NavigationDrawerFragment stores
        // MainActivity.position, so the re-created activity shows SavedFragment again.
        screen.tap(R.id.btnGeneralSave);
        ((TextView) Screen.dialog().findViewById(R.id.dlg_answer)).setText("mine");
        Screen.press(AlertDialog.BUTTON_POSITIVE);

        MainActivity recreated = controller.recreate().get();
        Screen.idle();
        assertTrue(recreated.getSupportFragmentManager().findFragmentById(R.id.container) instanceof SavedFragment);
    }
}
