/*
 * Checks three pure rules: how SearchUtil.getSearchString assembles a query from its sections and
 * phrase rows, how QueryParam rejects values outside its options, and which operators and
 * drop-downs QueryParamFactory gives each search type. Robolectric is needed only for the
 * MultiAutoCompleteTextView rows.
 */
package com.braletra.android.googlehacks.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.MultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SearchRulesTest {

    /**
     * An empty row list passed for each row section that a test leaves unused.
     */
    private final ArrayList<MultiAutoCompleteTextView> none = new ArrayList<MultiAutoCompleteTextView>();

    @Test
    public void searchStringSectionsEndInOneSpace() {
        // "a b" stays plain, "c d" is quoted, "e f" becomes "(e OR f)" and "g" becomes "-g", each
        // ending in one space. A lone "e" still gets parentheses, and sections of only spaces add
        // nothing.
        assertEquals("a b \"c d\" (e OR f) -g ", SearchUtil.getSearchString("a b", "c d", "e f", "g", none, none, none));
        assertEquals("(e) ", SearchUtil.getSearchString("", "", "e", "", none, none, none));
        assertEquals("", SearchUtil.getSearchString(" ", "  ", "", "", none, none, none));
    }

    @Test
    public void searchStringJoinsPhraseRowsToTheirSection() {
        MultiAutoCompleteTextView row = new MultiAutoCompleteTextView(RuntimeEnvironment.getApplication());
        row.setText("x y");
        ArrayList<MultiAutoCompleteTextView> rows = new ArrayList<MultiAutoCompleteTextView>(Arrays.asList(row));

        // A row in the second list joins the OR group quoted, and one in the third joins the
        // exclusions as -"x y". With no words typed, the row alone forms ("x y").
        assertEquals("a (b OR \"x y\") ", SearchUtil.getSearchString("a", "", "b", "", none, rows, none));
        assertEquals("-c -\"x y\" ", SearchUtil.getSearchString("", "", "", "c", none, none, rows));
        assertEquals("(\"x y\") ", SearchUtil.getSearchString("", "", "", "", none, rows, none));
    }

    @Test
    public void choiceParamRefusesAValueOutsideItsOptions() {
        QueryParam param = new QueryParam("lr", "Language").addOption("", "Auto").addOption("lang_fr", "French");
        param.setValue("lang_fr");
        try {
            // A value outside the options throws a RuntimeException and leaves lang_fr in place; a
            // param with no options takes any value.
            param.setValue("lang_xx");
            fail();
        } catch (RuntimeException expected) {
            assertEquals("lang_fr", param.getValue());
        }
        QueryParam free = new QueryParam("q", "Free text");
        free.setValue("anything");
        assertEquals("anything", free.getValue());
    }

    @Test
    public void typesGetTheirOwnOperatorsAndDropDowns() {
        // The argument is the search type: types 0 and 3 begin with define and location, while
        // types 4 and 5 have no operators.
        assertEquals("define", QueryParamFactory.getInlineParam(0).get(0).getParam());
        assertEquals("location", QueryParamFactory.getInlineParam(3).get(0).getParam());
        assertTrue(QueryParamFactory.getInlineParam(4).isEmpty());
        assertTrue(QueryParamFactory.getInlineParam(5).isEmpty());

        assertEquals(Arrays.asList("as_qdr", "as_rights", "lr", "cr", "gl"), params(0));
        assertEquals(Arrays.asList("as_qdr", "tbs_amx_1", "tbs_amx_3", "lr"), params(4));
        assertFalse(params(5).contains("as_qdr"));
        assertTrue(params(1).contains("tbs_amx_3"));
    }

    /**
     * Keeps the getParam names in factory order, so the list comparisons also check order.
     */
    private static List<String> params(int searchType) {
        List<String> names = new ArrayList<String>();
        for (QueryParam param : QueryParamFactory.getAdvSearchOptions(searchType)) {
            names.add(param.getParam());
        }
        return names;
    }
}
