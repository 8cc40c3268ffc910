/*
 * Covers saving, listing, opening and removing searches, both through the UI and directly through
 * DatabaseHelper. start builds a fresh MainActivity and a DatabaseHelper with no tracker on the
 * same context, so the test reads the rows the app writes. Saving switches the activity to the
 * saved section, which is why tests call chooseSection(0) before saving again, and
 * ageSavedSearches sets the stored dates back so that a later save sorts first.
 */
package com.braletra.android.googlehacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.braletra.android.advsearchfree.R;
import com.braletra.android.googlehacks.db.DatabaseHelper;
import com.braletra.android.googlehacks.pojo.Search;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCloseGuard;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SavedSearchesTest {

    private Screen screen;
    private DatabaseHelper db;

    @Before
    public void start() {
        screen = new Screen(Robolectric.setupActivity(MainActivity.class));
        db = new DatabaseHelper(screen.activity, null);
    }

    @Test
    public void saveStoresTheSearchAndShowsItFirstInSavedSearches() {
        save("a", "older");
        ageSavedSearches();
        screen.chooseSection(0);
        save("b", "mine");

        assertEquals(2, db.getUserDataSize());
        // Row 0 of getUserData is the newer save: its stored URL is the query for 'b'.
        assertEquals("https://www.google.com/search?q=b+&safe=off", db.getUserData().get(0).getSearch());
        assertTrue(shown() instanceof SavedFragment);
        assertEquals(screen.activity.getString(R.string.title_section5), screen.activity.getSupportActionBar().getTitle());
        // The list's first row shows the newest name.
        assertEquals("mine", screen.text(row(0), R.id.txtName));
    }

    @Test
    public void saveRefusesAnEmptyNameAnEmptyQueryAndAFourthSearch() {
        save("a", "");
        // An empty name cancels with the save_cancel toast and stores nothing.
        assertEquals(screen.activity.getString(R.string.save_cancel), ShadowToast.getTextOfLatestToast());

        screen.type(R.id.txtSearchAll, "");
        screen.tap(R.id.btnGeneralSave);
        // An empty query brings up the empty_search dialog instead.
        assertEquals(screen.activity.getString(R.string.empty_search), Screen.dialogMessage());
        assertEquals(0, db.getUserDataSize());

        for (String name : new String[] { "one", "two", "three" }) {
            screen.chooseSection(0);
            save("a", name);
        }
        screen.chooseSection(0);
        screen.type(R.id.txtSearchAll, "a");
        screen.tap(R.id.btnGeneralSave);
        // With three searches saved, a fourth save shows the get_pro prompt and the count stays at
        // 3.
        assertEquals(screen.activity.getString(R.string.get_pro), Screen.dialogMessage());
        assertEquals(3, db.getUserDataSize());
    }

    @Test
    public void openBringsTheFormBackAndSearchOpensTheStoredUrl() {
        screen.type(R.id.txtSearchExact, "c");
        screen.tap(R.id.btnSearchExactAddPhrase);
        ((TextView) screen.activity.findViewById(R.id.txtPhrase)).setText("d e");
        screen.tap(R.id.btnTypeNews);
        screen.tap(R.id.btnSafeSearch);
        screen.tap(R.id.btnAddAdvParam);
        ((Spinner) ((ViewGroup) screen.activity.findViewById(R.id.layout_adv_list_dropdown)).getChildAt(1)).setSelection(3);
        save("a b", "news");
        // Built from the form: the quoted exact word and phrase, as_qdr=h from spinner entry 3,
        // safe=on and tbm=nws for the news type.
        String url = "https://www.google.com/search?q=a+b+%22c%22+%22d+e%22+&as_qdr=h&safe=on&tbm=nws";

        // The row's search button starts a view intent for the stored URL.
        row(0).findViewById(R.id.btnSearch).performClick();
        Intent intent = screen.nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());

        // Open switches back to the general section and refills the form, with one exact phrase
        // row and no any rows, so searching gives the same URL.
        row(0).findViewById(R.id.btnOpen).performClick();
        Screen.idle();
        assertTrue(shown() instanceof GeneralFragment);
        assertEquals(screen.activity.getString(R.string.app_name), screen.activity.getSupportActionBar().getTitle());
        assertEquals("a b", screen.text(R.id.txtSearchAll));
        assertEquals(1, ((ViewGroup) screen.activity.findViewById(R.id.layout_exact_sub)).getChildCount());
        assertEquals(0, ((ViewGroup) screen.activity.findViewById(R.id.layout_any_sub)).getChildCount());
        screen.tap(R.id.btnGeneralSearch);
        assertEquals(url, screen.nextStarted().getDataString());
    }

    @Test
    public void removeAsksFirstThenDeletesTheRow() {
        save("a", "keep");
        ageSavedSearches();
        screen.chooseSection(0);
        save("b", "drop");

        row(0).findViewById(R.id.btnRemove).performClick();
        // Cancelling the confirmation leaves both searches.
        Screen.press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, db.getUserDataSize());

        row(0).findViewById(R.id.btnRemove).performClick();
        assertEquals(screen.activity.getString(R.string.confirm_removal), Screen.dialogMessage());
        // Confirming deletes row 0, the newer 'drop', and the list is refreshed to the one row
        // left.
        Screen.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, db.getUserDataSize());
        assertEquals(1, ((ListView) shown().getView()).getCount());
        assertEquals("keep", screen.text(row(0), R.id.txtName));
    }

    @Test
    public void databaseKeepsNewestFirstAndFindsAndRemovesById() {
        // The title holds a quote character to check that it is stored and read back as given;
        // this row is aged below so the later save sorts first.
        db.saveUserData("it's old", 1, 0, 1, 0, 3, "all", "any", "exact", "none", "x~__,__~y", "", "", "lr", "lang_fr",
                "url1");
        ageSavedSearches();
        db.saveUserData("new", 0, 1, 0, 1, 0, "", "", "", "", "", "", "", "", "", "url2");

        List<Search> all = db.getUserData();
        assertEquals(Arrays.asList("new", "it's old"), Arrays.asList(all.get(0).getTitle(), all.get(1).getTitle()));
        Search old = db.getUserData(all.get(1).getId());
        assertEquals(1, old.isSafe());
        assertEquals(3, old.getSearchType());
        // The exact data is kept as the given string, and getExactDataA splits it on ~__,__~ into
        // [x, y].
        assertEquals(Arrays.asList("x", "y"), Arrays.asList(old.getExactDataA()));
        assertEquals("x~__,__~y", old.getExactData());
        // The first advanced option value is lang_fr, as saved.
        assertEquals("lang_fr", old.getAdvOptValueA()[0]);

        db.removeUserData(old.getId());
        assertEquals(1, db.getUserDataSize());
        // Looking up a removed id gives null.
        assertEquals(null, db.getUserData(old.getId()));
    }

    @Test
    public void readingSavedSearchesLeavesNoCursorOpen() {
        db.saveUserData("mine", 0, 1, 0, 1, 0, "a", "", "", "", "", "", "", "", "", "url");
        int id = db.getUserData().get(0).getId();
        // ShadowCloseGuard collects errors for objects left unclosed, so the count must not grow
        // across the reads below, including the lookup of id + 1.
        int open = ShadowCloseGuard.getErrors().size();

        db.getUserData();
        db.getUserDataSize();
        db.getUserData(id);
        db.getUserData(id + 1);
        assertEquals(open, ShadowCloseGuard.getErrors().size());
    }

    /** Saves within one second share their date; this makes the ones so far older. */
    private void ageSavedSearches() {
        // Has no WHERE clause, so every row saved so far gets the old date.
        db.getWritableDatabase().execSQL("UPDATE user_data_general SET added_date = '2000-01-01 00:00:00'");
    }

    /**
     * Types the words, taps save, enters the name in the dialog and confirms it.
     */
    private void save(String words, String name) {
        screen.type(R.id.txtSearchAll, words);
        screen.tap(R.id.btnGeneralSave);
        ((TextView) Screen.dialog().findViewById(R.id.dlg_answer)).setText(name);
        Screen.press(AlertDialog.BUTTON_POSITIVE);
    }

    private android.support.v4.app.Fragment shown() {
        return screen.activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private View row(int position) {
        // Lays the list out again, as the next frame would after updateList.
        ListView list = (ListView) shown().getView();
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        // At 320 by 480 the list creates views for its visible rows, so getChildAt returns a
        // laid-out row view.
        list.layout(0, 0, 320, 480);
        return list.getChildAt(position);
    }
}
