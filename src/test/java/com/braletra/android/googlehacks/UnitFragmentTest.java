/*
 * Exercises the unit conversion section, chosen as drawer position 1 before each test, through
 * Screen. chooseCategory and chooseUnit pick entries by their shown text and throw AssertionError
 * when no entry matches. The tests cover the search a full choice opens, the empty-search dialog
 * for a missing unit, and the category kept across sections. One test checks that the factory's
 * category names are unique.
 */
package com.braletra.android.googlehacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;

import com.braletra.android.advsearchfree.R;
import com.braletra.android.googlehacks.util.QueryParam;
import com.braletra.android.googlehacks.util.QueryParamFactory;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnitFragmentTest {

    private Screen screen;

    @Before
    public void openUnitConversion() {
        screen = new Screen(Robolectric.setupActivity(MainActivity.class));
        screen.chooseSection(1);
    }

    @Test
    public void valueAndUnitsOpenTheConversionSearch() {
        chooseCategory("Length");
        chooseUnit(R.id.lstConvFrom, "kilometers");
        chooseUnit(R.id.lstConvTo, "miles");
        screen.type(R.id.editText1, "5");
        screen.tap(R.id.btnGeneralSearch);

        Intent intent = screen.nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The query joins value, from unit, "in" and to unit with plus signs: 5, kilometers, miles
        // gives q=5+kilometers+in+miles.
        assertEquals("http://www.google.com/search?q=5+kilometers+in+miles", intent.getDataString());
        assertEquals(screen.activity.getString(R.string.title_section3), screen.activity.getSupportActionBar().getTitle());
    }

    @Test
    public void aUnitNotChosenShowsTheEmptySearchDialog() {
        // Units chosen in another category no longer count once the category changes.
        chooseCategory("Length");
        chooseUnit(R.id.lstConvFrom, "kilometers");
        chooseUnit(R.id.lstConvTo, "miles");
        // After the switch to Temperature only the from unit is chosen, so the earlier miles no
        // longer makes the choice complete.
        chooseCategory("Temperature");
        chooseUnit(R.id.lstConvFrom, "Celsius");
        screen.type(R.id.editText1, "5");
        screen.tap(R.id.btnGeneralSearch);

        assertEquals(screen.activity.getString(R.string.empty_search), Screen.dialogMessage());
        // No search is started when the dialog shows, so the intent queue is empty.
        assertNull(screen.nextStarted());
    }

    @Test
    public void chosenCategoryComesBackAndClearEmptiesTheValue() {
        chooseCategory("Weight");
        screen.type(R.id.editText1, "5");
        screen.tap(R.id.btnGeneralClear);
        assertEquals("", screen.text(R.id.editText1));

        // Leaving for section 0 and coming back must still show Weight in the spinner.
        screen.chooseSection(0);
        screen.chooseSection(1);
        assertEquals("Weight", ((Spinner) screen.activity.findViewById(R.id.spinConvType)).getSelectedItem());
    }

    @Test
    public void categoryNamesAreDistinct() {
        List<QueryParam> categories = QueryParamFactory.getUnitConversion();
        Set<String> names = new HashSet<String>();
        for (QueryParam category : categories) {
            names.add(category.getParam());
        }
        // The set is as large as the list only if no two categories share a getParam value.
        assertEquals(categories.size(), names.size());
    }

    private void chooseCategory(String name) {
        Spinner spinner = (Spinner) screen.activity.findViewById(R.id.spinConvType);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).equals(name)) {
                // Selecting without animation, idle then runs any selection callback the spinner
                // posts, so the unit lists match the category before chooseUnit reads them.
                spinner.setSelection(i, false);
                Screen.idle();
                return;
            }
        }
        throw new AssertionError("no category " + name);
    }

    private void chooseUnit(int listId, String unit) {
        ListView list = (ListView) screen.activity.findViewById(listId);
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(unit)) {
                // Unlike chooseCategory, no idle follows the item click.
                shadowOf(list).performItemClick(i);
                return;
            }
        }
        throw new AssertionError("no unit " + unit);
    }
}
