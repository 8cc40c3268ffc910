/*
 * Checks where Tokenizer puts token bounds in plain strings, with the parent fragment's
 * autoFillEnabled off and no text field.
 */
package com.braletra.android.googlehacks.util.android;

import static org.junit.Assert.assertEquals;

import com.braletra.android.googlehacks.GeneralFragment;

import org.junit.Test;

public class TokenizerTest {

    @Test
    public void tokenStartsAfterTheSeparatorsAndEndsAtTheNext() {
        GeneralFragment parent = new GeneralFragment();
        parent.autoFillEnabled = false;
        Tokenizer space = new Tokenizer(' ', false, " ", null, parent);

        // From 6 in "ab  cd" the start steps back over "cd" to index 4, past both spaces.
        assertEquals(4, space.findTokenStart("ab  cd", 6));
        assertEquals(0, space.findTokenStart("abc", 2));
        assertEquals(2, space.findTokenEnd("ab cd", 0));
        assertEquals(5, space.findTokenEnd("ab cd", 3));
        // A separator that is absent from the text puts the start at 0.
        assertEquals(0, new Tokenizer('~', true, " ", null, parent).findTokenStart("ab cd", 5));
    }
}
