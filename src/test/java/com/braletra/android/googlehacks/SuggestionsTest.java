/*
 * Runs the app's suggestion lookup against a local SuggestServer rather than the real service.
 * Before each test the server starts on a free port and its address is set in the suggest.url
 * property. The activity is set up and its all-words field takes focus. Answers come from a
 * background request, so the tests poll in real time while draining the main looper, then read the
 * field's adapter items.
 */
package com.braletra.android.googlehacks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.widget.ListAdapter;
import android.widget.MultiAutoCompleteTextView;

import com.braletra.android.advsearchfree.R;
import com.braletra.android.googlehacks.util.android.Tokenizer;
import com.braletra.android.googlehacks.util.suggestions.Suggest;
import com.braletra.android.googlehacks.util.suggestions.SuggestionRequest;

import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import suggest.SuggestServer;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsTest {

    private SuggestServer server;
    private Screen screen;
    private MultiAutoCompleteTextView all;

    @Before
    public void start() throws Exception {
        // Port 0 takes any free port; the terms path is relative to the working directory.
        server = new SuggestServer(0, Paths.get("stubs/suggest/terms.txt"));
        server.start();
        System.setProperty("suggest.url", "http://127.0.0.1:" + server.getPort());
        screen = new Screen(Robolectric.setupActivity(MainActivity.class));
        all = (MultiAutoCompleteTextView) screen.activity.findViewById(R.id.txtSearchAll);
        // The drop-down only shows for a focused field, and the first test asserts isPopupShowing.
        all.requestFocus();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void typingAPrefixShowsTheServersMatchingTerms() throws Exception {
        // One tap switches suggestions on, which the last assertion finds saved as autoFillEnabled
        // in GENERAL_PREF.
        screen.tap(R.id.swSuggestions);
        all.append("andr");
        waitForSuggestions();

        // The server answers "andr" first, then the matching terms; "andr" is missing here because
        // the answer's echo of the query is dropped.
        assertEquals(Arrays.asList("android", "android studio", "android versions"), suggestions());
        assertTrue(all.isPopupShowing());
        assertTrue(screen.activity.getSharedPreferences("GENERAL_PREF", 0).getBoolean("autoFillEnabled", false));
    }

    @Test
    public void switchedOffNothingIsAsked() throws Exception {
        // A second tap switches suggestions back off before anything is typed.
        screen.tap(R.id.swSuggestions);
        screen.tap(R.id.swSuggestions);
        all.append("wea");
        // With no items to wait for, a fixed 20 × 50 ms, one second of real time, gives any
        // request the chance to reach the server.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(0, server.getRequestCount());
        assertEquals(0, all.getAdapter().getCount());
    }

    @Test
    public void answerDropsTheQueryItselfAndAStaleAnswerIsIgnored() throws Exception {
        Suggest.setLastTerm("java", all);
        waitForSuggestions();
        // The server's answer is "java", "java tutorial", "javascript"; the query itself is
        // dropped.
        assertEquals(Arrays.asList("java tutorial", "javascript"), suggestions());

        SuggestionRequest stale = new SuggestionRequest();
        stale.setInputText(all);
        // A request for "coffee" on the same field runs to the end, get waiting for its background
        // work. After the looper runs, the list still holds the java answer, since coffee is not
        // the last term asked.
        stale.execute("coffee");
        stale.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("java tutorial", "javascript"), suggestions());
    }

    @Test
    public void aTokenIsAskedAsTypedThoughTheTextChangesAfter() throws Exception {
        // The last word is retyped, then the field is emptied before the suggestion thread runs.
        Editable text = new SpannableStringBuilder("black tea");
        // "black tea" becomes "black coff" (10 chars). findTokenStart at 10 takes "coff" as the
        // token, and emptying the text afterwards checks that the typed token is what was asked.
        text.replace(6, 9, "coff");
        new Tokenizer(' ', false, " ", all, new GeneralFragment()).findTokenStart(text, 10);
        text.replace(0, 10, "");
        waitForSuggestions();

        assertEquals(Arrays.asList("coffee", "coffee shops near me"), suggestions());
    }

    private void waitForSuggestions() throws InterruptedException {
        // Waits up to 200 × 50 ms, ten seconds, and stops once the adapter has items; a timeout is
        // silent and leaves the assertions an empty list.
        for (int i = 0; i < 200 && all.getAdapter().getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private List<String> suggestions() {
        ListAdapter adapter = all.getAdapter();
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add((String) adapter.getItem(i));
        }
        return items;
    }
}
