/*
 * Drives MainActivity's general search form through the Screen helper and checks what a search
 * produces: the URL of the started view intent, the dialogs shown instead, and the text that
 * operators and drop-downs add. start gives each test a freshly set-up activity, which opens on
 * this form, so tests share no state. The private helpers find an operator row, a drop-down choice
 * or a phrase row by walking the views, and fail with an AssertionError naming what was missing.
 */
package com.braletra.android.googlehacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.braletra.android.advsearchfree.R;
import com.michaelnovakjr.numberpicker.NumberPicker;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GeneralFragmentTest {

    private Screen screen;

    @Before
    public void start() {
        screen = new Screen(Robolectric.setupActivity(MainActivity.class));
    }

    @Test
    public void searchOpensTheUrlBuiltFromTheForm() {
        screen.type(R.id.txtSearchAll, "a b");
        screen.type(R.id.txtSearchExact, "c d");
        screen.type(R.id.txtSearchAny, "e f");
        screen.type(R.id.txtSearchNone, "g");
        screen.tap(R.id.btnTypeImage);
        screen.tap(R.id.btnSafeSearch);
        screen.tap(R.id.btnGeneralSearch);

        Intent intent = screen.nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Each field adds its own syntax and a space, which encodes as +: all 'a b' gives a+b,
        // exact 'c d' gives %22c+d%22, any 'e f' gives %28e+OR+f%29 and none 'g' gives -g; then
        // safe=on from the safe button and tbm=isch from the image type.
        assertEquals("https://www.google.com/search?q=a+b+%22c+d%22+%28e+OR+f%29+-g+&safe=on&tbm=isch",
                intent.getDataString());
        // The safe choice is also written to the GENERAL_PREF preferences under safeSearch.
        assertTrue(screen.activity.getSharedPreferences("GENERAL_PREF", 0).getBoolean("safeSearch", false));
    }

    @Test
    public void addedPhraseRowsJoinTheQueryAndRemovedRowsLeaveIt() {
        screen.type(R.id.txtSearchExact, "c d");
        screen.type(R.id.txtSearchAny, "e");
        screen.type(R.id.txtSearchNone, "g");
        screen.tap(R.id.btnSearchExactAddPhrase);
        screen.tap(R.id.btnSearchAnyAddPhrase);
        screen.tap(R.id.btnSearchNoneAddPhrase);
        screen.tap(R.id.btnSearchNoneAddPhrase);
        ViewGroup none = (ViewGroup) screen.activity.findViewById(R.id.layout_none_sub);
        phrase(R.id.layout_exact_sub, 0).setText("x y");
        phrase(R.id.layout_any_sub, 0).setText("p q");
        phrase(R.id.layout_none_sub, 0).setText("gone");
        phrase(R.id.layout_none_sub, 1).setText("n m");
        // Removing the first none row drops 'gone' from the query, leaving 'n m' as the only added
        // none phrase.
        none.getChildAt(0).findViewById(R.id.btnRemovePhrase).performClick();
        screen.tap(R.id.btnGeneralSearch);

        assertEquals(1, none.getChildCount());
        // Added phrases follow their main field's words: exact gives %22c+d%22+%22x+y%22, the any
        // group becomes (e OR "p q") and none gives -g -"n m"; safe search was not tapped, so
        // safe=off.
        assertEquals("https://www.google.com/search?q=%22c+d%22+%22x+y%22+%28e+OR+%22p+q%22%29+-g+-%22n+m%22+&safe=off",
                screen.nextStarted().getDataString());
    }

    @Test
    public void personalizationStaysOnBehindTheUpgradePrompt() {
        screen.type(R.id.txtSearchAll, "a");
        screen.tap(R.id.btnPercSearch);

        // Tapping personalization shows the get_pro1 upgrade prompt while the button keeps reading
        // perc_on, and the URL carries no pws parameter.
        assertEquals(screen.activity.getString(R.string.get_pro1), Screen.dialogMessage());
        assertEquals(screen.activity.getString(R.string.perc_on), screen.text(R.id.btnPercSearch));
        screen.tap(R.id.btnGeneralSearch);
        assertEquals("https://www.google.com/search?q=a+&safe=off", screen.nextStarted().getDataString());
    }

    @Test
    public void storedPersonalizationOffSendsPws() {
        // commit writes the preference before the second activity starts, so its form reads
        // percSearch as false, shows perc_off and adds &pws=0.
        screen.activity.getSharedPreferences("GENERAL_PREF", 0).edit().putBoolean("percSearch", false).commit();
        Screen other = new Screen(Robolectric.setupActivity(MainActivity.class));
        other.type(R.id.txtSearchAll, "a");
        other.tap(R.id.btnGeneralSearch);

        assertEquals(other.activity.getString(R.string.perc_off), other.text(R.id.btnPercSearch));
        assertEquals("https://www.google.com/search?q=a+&safe=off&pws=0", other.nextStarted().getDataString());
    }

    @Test
    public void emptyFormShowsTheEmptySearchDialog() {
        screen.tap(R.id.btnGeneralSearch);

        assertEquals(screen.activity.getString(R.string.empty_search), Screen.dialogMessage());
        // nextStarted gives null here: the empty form starts no activity.
        assertNull(screen.nextStarted());
    }

    @Test
    public void operatorDialogsPutTheirOperatorInFrontOfTheWords() {
        screen.type(R.id.txtSearchAll, "foo");
        screen.tap(R.id.btnAddAdvParam);

        tapOperator("site");
        ((TextView) Screen.dialog().findViewById(R.id.dlg_answer)).setText("example.com");
        Screen.press(AlertDialog.BUTTON_POSITIVE);
        // The operator and its value go in front of the existing words, joined to them by two
        // spaces.
        assertEquals("site:example.com  foo", screen.text(R.id.txtSearchAll));

        tapOperator("numberRange");
        NumberPicker lower = (NumberPicker) Screen.dialog().findViewById(R.id.dlg_numberPicker1);
        NumberPicker upper = (NumberPicker) Screen.dialog().findViewById(R.id.dlg_numberPicker2);
        upper.setCurrent(5);
        lower.setCurrent(10);
        // One step down on the lower picker, as its wheel scrolls; the upper one is kept above it.
        lower.requestFocus();
        lower.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // 60 frames of 16 ms, about a second, with computeScroll on each, so the picker's scroll
        // runs to its end before OK is pressed; the assertion below fixes the result at 11 on the
        // lower picker and 12 on the upper.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            lower.computeScroll();
        }
        Screen.press(AlertDialog.BUTTON_POSITIVE);
        assertEquals("11..12  site:example.com  foo", screen.text(R.id.txtSearchAll));

        tapOperator("dateRange");
        AlertDialog dates = Screen.dialog();
        dates.findViewById(R.id.dlg_daterange1).performClick();
        // Lets the date picker opened by the first-date button appear, so getLatestDialog returns
        // it.
        Screen.idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 0 is January, as in Calendar, so the first date is 2024-01-15.
        picker.updateDate(2024, 0, 15);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        dates.findViewById(R.id.dlg_settoday2).performClick();
        dates.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screen.idle();
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // Each new operator is put in front, so the text reads newest first; the second date comes
        // from settoday2 as today's yyyy-MM-dd date.
        assertEquals("daterange:2024-01-15.." + today + "  11..12  site:example.com  foo", screen.text(R.id.txtSearchAll));
    }

    @Test
    public void dateRangeWithADateMissingShowsAnAlertAndKeepsTheWords() {
        screen.type(R.id.txtSearchAll, "foo");
        screen.tap(R.id.btnAddAdvParam);
        tapOperator("dateRange");
        Screen.dialog().findViewById(R.id.dlg_settoday1).performClick();
        // Only the first date is set, so OK brings up the select_dates alert and the field keeps
        // just 'foo'.
        Screen.press(AlertDialog.BUTTON_POSITIVE);

        assertEquals(screen.activity.getString(R.string.select_dates), Screen.dialogMessage());
        assertEquals("foo", screen.text(R.id.txtSearchAll));
    }

    @Test
    public void dropDownChoicesBecomeUrlParametersAndTheFirstEntryRemovesThem() {
        screen.type(R.id.txtSearchAll, "a");
        screen.tap(R.id.btnAddAdvParam);
        ViewGroup dropdowns = (ViewGroup) screen.activity.findViewById(R.id.layout_adv_list_dropdown);
        // The drop-down layout holds a label and a spinner per choice, so 5 choices give 10
        // children; the image type raises it to 8 choices, 16 children.
        assertEquals(2 * 5, dropdowns.getChildCount());

        screen.tap(R.id.btnTypeImage);
        assertEquals(2 * 8, dropdowns.getChildCount());
        choose("Language the results should be in (lr)", "French");
        choose("Size", "Large");
        choose("Color", "Black and white");
        screen.tap(R.id.btnGeneralSearch);
        String url = screen.nextStarted().getDataString();
        assertTrue(url, url.contains("&lr=lang_fr"));
        // Size and color share one tbs parameter, isz:l and ic:gray, and the test accepts them in
        // either order.
        assertTrue(url, url.endsWith("&tbm=isch&tbs=isz:l,ic:gray") || url.endsWith("&tbm=isch&tbs=ic:gray,isz:l"));

        choose("Language the results should be in (lr)", "Auto Select");
        screen.tap(R.id.btnGeneralSearch);
        // Picking the first entry, Auto Select, takes lr out of the URL again.
        assertFalse(screen.nextStarted().getDataString().contains("&lr="));
    }

    @Test
    public void clearPutsTheHintsBackAndRemovesThePhraseRows() {
        screen.type(R.id.txtSearchAll, "a");
        screen.type(R.id.txtSearchNone, "b");
        screen.tap(R.id.btnSearchExactAddPhrase);
        screen.tap(R.id.btnSearchAnyAddPhrase);
        screen.tap(R.id.btnGeneralClear);

        // Clear puts the hint strings back as the fields' text; the search after it starts
        // nothing, so these texts are not read as words.
        assertEquals(screen.activity.getString(R.string.search_all), screen.text(R.id.txtSearchAll));
        assertEquals(screen.activity.getString(R.string.search_none), screen.text(R.id.txtSearchNone));
        assertEquals(0, ((ViewGroup) screen.activity.findViewById(R.id.layout_exact_sub)).getChildCount());
        assertEquals(0, ((ViewGroup) screen.activity.findViewById(R.id.layout_any_sub)).getChildCount());
        screen.tap(R.id.btnGeneralSearch);
        assertNull(screen.nextStarted());
    }

    /**
     * Finds the row of the operator table whose first cell reads name, clicks it and idles the
     * main looper so its dialog is shown.
     */
    private void tapOperator(String name) {
        TableLayout table = (TableLayout) screen.activity.findViewById(R.id.tabla_cuerpo);
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            if (((TextView) row.getChildAt(0)).getText().toString().equals(name)) {
                row.performClick();
                Screen.idle();
                return;
            }
        }
        throw new AssertionError("no operator " + name);
    }

    private void choose(String description, String label) {
        ViewGroup dropdowns = (ViewGroup) screen.activity.findViewById(R.id.layout_adv_list_dropdown);
        // Steps by 2 because even children are labels and the next odd child is that label's
        // spinner.
        for (int i = 0; i < dropdowns.getChildCount(); i += 2) {
            if (((TextView) dropdowns.getChildAt(i)).getText().toString().equals(description)) {
                Spinner spinner = (Spinner) dropdowns.getChildAt(i + 1);
                for (int j = 0; j < spinner.getCount(); j++) {
                    if (spinner.getItemAtPosition(j).equals(label)) {
                        spinner.setSelection(j);
                        // Idling lets the spinner's selection listener run before the test goes
                        // on.
                        Screen.idle();
                        return;
                    }
                }
            }
        }
        throw new AssertionError("no choice " + label + " in " + description);
    }

    /**
     * Returns the text field of the row-th phrase row under the layout with layoutId.
     */
    private TextView phrase(int layoutId, int row) {
        ViewGroup layout = (ViewGroup) screen.activity.findViewById(layoutId);
        return (TextView) layout.getChildAt(row).findViewById(R.id.txtPhrase);
    }
}
