/*
 * Array adapter for rows that have both a label and an icon. The rows come from the
 * component_navigation_item layout. Two parallel arrays are indexed by the same position: the
 * strings go into txtListText and the drawable ids go into imgListIcon.
 */
package com.braletra.android.googlehacks.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.braletra.android.advsearchfree.R;

public class IconArrayAdapter extends ArrayAdapter<String> {

    private Context myContext;
    private String[] objects;
    private int[] icons;

    public IconArrayAdapter(final Context context, final int textViewResourceId, final String[] objects,
            final int[] icons) {
        super(context, textViewResourceId, objects);
        myContext = context;
        this.objects = objects;
        this.icons = icons;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.component_navigation_item, parent, false);
        TextView valueView = (TextView) rowView.findViewById(R.id.txtListText);
        valueView.setText(objects[position]);
        ImageView iconView = (ImageView) rowView.findViewById(R.id.imgListIcon);
        // icons is read at the same position as objects, so it needs at least as many entries as
        // objects or this throws ArrayIndexOutOfBoundsException; each entry must be a drawable
        // resource id.
        iconView.setImageResource(icons[position]);
        return rowView;
    }

}
