package com.braletra.android.googlehacks.util.android;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Drop-down adapter of a search field over the suggestion list; rows use the given TextView
 * layout.
 */
public class SuggestionsArrayAdaper<T> extends ArrayAdapter<T> {

    public SuggestionsArrayAdaper(final Context context, final int textViewResourceId, final List<T> objects) {
        super(context, textViewResourceId, objects);
    }

}
