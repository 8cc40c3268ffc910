/*
 * Splits a MultiAutoCompleteTextView's text into tokens divided by a configurable separator
 * character, and uses each token-start lookup to fetch suggestions through Suggest when the parent
 * fragment's autoFillEnabled is set. findTokenStart scans back from the cursor, findTokenEnd scans
 * forward, and terminateToken adds the configured suffix unless the text already ends in the
 * separator.
 */
package com.braletra.android.googlehacks.util.android;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.MultiAutoCompleteTextView;

import com.braletra.android.googlehacks.GeneralFragment;
import com.braletra.android.googlehacks.util.suggestions.Suggest;

public class Tokenizer implements MultiAutoCompleteTextView.Tokenizer {

	private char tokenizer = ' ';
	private boolean autofillFull = false;
	private String append = "";
	private MultiAutoCompleteTextView inputText = null;
	private GeneralFragment parent = null;
	
	public Tokenizer(char defaultTokenizer, boolean defaultAutofillFull, String defaultAppend, MultiAutoCompleteTextView inputText, GeneralFragment parent) {
		tokenizer = defaultTokenizer;
		autofillFull = defaultAutofillFull;
		append = defaultAppend;
		this.inputText = inputText;
		this.parent = parent;
	}
	
	public char getTokenizer() {
		return tokenizer;
	}

	public void setTokenizer(char tokenizer) {
		this.tokenizer = tokenizer;
	}

	public boolean isAutofillFull() {
		return autofillFull;
	}

	public void setAutofillFull(boolean autofillFull) {
		this.autofillFull = autofillFull;
	}

	public String getAppend() {
		return append;
	}

	public void setAppend(String append) {
		this.append = append;
	}

	public int findTokenStart(CharSequence text, int cursor) {
		int i = cursor;

		// Stops just after the nearest separator before the cursor, or at 0; for "foo bar" with
		// cursor 7 and separator ' ', i ends at 4.
		while (i > 0 && text.charAt(i - 1) != tokenizer) {
			i--;
		}
		while (i < cursor && text.charAt(i) == tokenizer) {
			i++;
		}
		
		final int tokenStart = i;
		// With autofillFull the whole text needs at least two characters; otherwise the token
		// needs at least one, so a cursor right after a separator fetches nothing.
		if (parent.autoFillEnabled && ((autofillFull && text.length() >= 2) ||(!autofillFull && text.toString().substring(i, cursor).length() >=1))) {
			// Fetch suggestions off the UI thread, from the text as it is now: the user may edit
			// it before the thread runs.
			final String typed = text.toString();
			new Thread() {
				@Override
				public void run() {
					if (autofillFull) {
						Suggest.setLastTerm(typed, inputText);
					} else {
						Suggest.setLastTerm(typed.substring(tokenStart,cursor), inputText);
					}
				}
			}.start();
		}

		return i;
	}
	
	public int findTokenEnd(CharSequence text, int cursor) {
		int i = cursor;
		int len = text.length();

		// Returns the index of the first separator at or after the cursor, or the length when none
		// follows; for "foo bar" with cursor 1 this is 3.
		while (i < len) {
			if (text.charAt(i) == tokenizer) {
				return i;
			} else {
				i++;
			}
		}

		return len;
	}

	public CharSequence terminateToken(CharSequence text) {
		int i = text.length();

		while (i > 0 && text.charAt(i - 1) == tokenizer) {
			i--;
		}

		// Separators were stripped above, so the text already ends in one.
		if (i < text.length()) {
			return text;
		} else {
			// Spans are copied onto the start of the new string, which keeps the completion's
			// formatting; the appended suffix carries none.
			if (text instanceof Spanned) {
				SpannableString sp = new SpannableString(text + append);
				TextUtils.copySpansFrom((Spanned) text, 0, text.length(),
						Object.class, sp, 0);
				return sp;
			} else {
				return text + append;
			}
		}
	}
}
