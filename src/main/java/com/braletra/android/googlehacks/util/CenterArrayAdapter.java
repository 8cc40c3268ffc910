/*
 * Array adapter that builds each list row from the component_conv_item layout and shows the string
 * at that position in its txtListText view. The adapter keeps the context and the array it was
 * given and reads them directly when it builds each row.
 */
package com.braletra.android.googlehacks.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.braletra.android.advsearchfree.R;

public class CenterArrayAdapter extends ArrayAdapter<String> {

    private Context myContext;
    private String[] objects;

    public CenterArrayAdapter(final Context context, final int textViewResourceId, final String[] objects) {
        super(context, textViewResourceId, objects);
        myContext = context;
        this.objects = objects;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates with attachToRoot false so the list attaches the row itself; a new row is
        // inflated on every call.
        View rowView = inflater.inflate(R.layout.component_conv_item, parent, false);
        TextView valueView = (TextView) rowView.findViewById(R.id.txtListText);
        valueView.setText(objects[position]);
        return rowView;
    }

}
