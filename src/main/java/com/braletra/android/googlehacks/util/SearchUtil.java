/*
 * Builds one search query string from four text fields and three lists of phrase input views. The
 * sections are added in a fixed order. First come the "all" words as they are. Next come the exact
 * phrases in quotes, then the "any" words and phrases in one parenthesised OR group, and last the
 * "none" words and phrases, each with a leading minus. A section is skipped when its text field is
 * blank and it has no phrase views.
 */
package com.braletra.android.googlehacks.util;

import android.widget.MultiAutoCompleteTextView;

import java.util.ArrayList;

public class SearchUtil {

    public static String getSearchString(final String all, final String exact, final String any, final String none,
            final ArrayList<MultiAutoCompleteTextView> exactPhrase,
            final ArrayList<MultiAutoCompleteTextView> anyPhrase,
            final ArrayList<MultiAutoCompleteTextView> nonePhrase) {
        // all, exact, any and none and the three lists must be non-null; all, any and none are
        // split on single spaces, while exact stays one phrase.
        String[] arrayAll = all.split(" ");
        String[] arrayExact = { exact };
        String[] arrayAny = any.split(" ");
        String[] arrayNone = none.split(" ");

        String finalQuery = "";

        // Only the first token is tested for blank; each token is then appended with a trailing
        // space.
        if (arrayAll.length > 0 && arrayAll[0].trim().length() > 0) {
            for (String string : arrayAll) {
                finalQuery += string + " ";
            }
        }

        // Runs when the exact field is non-blank or there are exact phrase views; each phrase is
        // quoted, so exact c d adds "c d" followed by a space.
        if ((arrayExact.length > 0 && arrayExact[0].trim().length() > 0) || (exactPhrase.size() > 0)) {
            if (!finalQuery.equals("") && !finalQuery.endsWith(" ")) {
                finalQuery += " ";
            }
            // A blank field adds no empty term here or below; the phrase views alone fill the
            // section.
            if (arrayExact.length > 0 && arrayExact[0].trim().length() > 0) {
                for (String string : arrayExact) {
                    finalQuery += "\"" + string + "\" ";
                }
            }
            for (MultiAutoCompleteTextView phraseView : exactPhrase) {
                finalQuery += "\"" + phraseView.getText().toString() + "\" ";
            }
            finalQuery = finalQuery.substring(0, finalQuery.length() - 1);
            finalQuery += " ";
        }

        if ((arrayAny.length > 0 && arrayAny[0].trim().length() > 0) || (anyPhrase.size() > 0)) {
            if (!finalQuery.equals("") && !finalQuery.endsWith(" ")) {
                finalQuery += " ";
            }
            // The any words and phrases share one group: any="e f" plus a phrase view holding x y
            // gives (e OR f OR "x y").
            finalQuery += "(";
            if (arrayAny.length > 0 && arrayAny[0].trim().length() > 0) {
                for (String string : arrayAny) {
                    finalQuery += string + " OR ";
                }
            }
            for (MultiAutoCompleteTextView phraseView : anyPhrase) {
                finalQuery += "\"" + phraseView.getText().toString() + "\" OR ";
            }
            // drop the trailing " OR "
            finalQuery = finalQuery.substring(0, finalQuery.length() - 4);
            finalQuery += ")";
            finalQuery += " ";
        }

        if ((arrayNone.length > 0 && arrayNone[0].trim().length() > 0) || (nonePhrase.size() > 0)) {
            if (!finalQuery.equals("") && !finalQuery.endsWith(" ")) {
                finalQuery += " ";
            }
            // Each excluded word or phrase gets a leading minus, so none="g h" adds -g -h.
            if (arrayNone.length > 0 && arrayNone[0].trim().length() > 0) {
                for (String string : arrayNone) {
                    finalQuery += "-" + string + " ";
                }
            }
            for (MultiAutoCompleteTextView phraseView : nonePhrase) {
                finalQuery += "-\"" + phraseView.getText().toString() + "\" ";
            }
            finalQuery = finalQuery.substring(0, finalQuery.length() - 1);
            finalQuery += " ";
        }
        // Every added section ends in a space, so all="a b", exact="c d", any="e f", none="g" and
        // empty lists give a b "c d" (e OR f) -g with a trailing space, and input that is all
        // blank with empty lists gives an empty string.
        return finalQuery;
    }
}
