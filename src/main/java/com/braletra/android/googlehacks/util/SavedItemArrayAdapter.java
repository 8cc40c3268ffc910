/*
 * Adapter for the saved-search list. Each row shows a search's title and three buttons. Open
 * reloads the search by id from the database and hands it to the main activity. Remove asks for
 * confirmation, deletes the record and then has the fragment refresh its list. Search opens the
 * stored query string in whatever app handles it. Each click handler holds on to the Search for
 * its own row.
 */
package com.braletra.android.googlehacks.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.braletra.android.advsearchfree.R;
import com.braletra.android.googlehacks.SavedFragment;
import com.braletra.android.googlehacks.db.DatabaseHelper;
import com.braletra.android.googlehacks.pojo.Search;
import com.google.analytics.tracking.android.Tracker;

import java.util.List;

/**
 * Row count comes from titles, while row content comes from search at the same position, so both
 * must line up.
 */
public class SavedItemArrayAdapter extends ArrayAdapter<String> {

    private Context myContext;
    private List<Search> search;
    private SavedFragment savedFeagment;
    private Tracker easyTracker;

    public SavedItemArrayAdapter(final Context context, final int textViewResourceId, final List<Search> search,
            final String[] titles, final SavedFragment savedFeagment, final Tracker easyTracker) {
        super(context, textViewResourceId, titles);
        this.myContext = context;
        this.search = search;
        this.savedFeagment = savedFeagment;
        this.easyTracker = easyTracker;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) myContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.component_saved_list_item, parent, false);
        try {
            // If titles has more entries than search, get throws here and the catch returns the
            // row as it was inflated, with no name and no button actions.
            final Search searchItem = search.get(position);

            TextView txtName = (TextView) rowView.findViewById(R.id.txtName);
            txtName.setText(searchItem.getTitle());

            Button btnOpen = (Button) rowView.findViewById(R.id.btnOpen);
            btnOpen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Reads the record fresh from the database by id instead of using the list
                    // item, then passes it to the main activity as drawer item 0.
                    final DatabaseHelper helper = new DatabaseHelper(myContext, easyTracker);
                    Search selectedItem = helper.getUserData(searchItem.getId());
                    savedFeagment.mainActivity.onNavigationDrawerItemSelected(0, selectedItem);
                }
            });

            Button btnRemove = (Button) rowView.findViewById(R.id.btnRemove);
            btnRemove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(myContext);
                    builder.setTitle(R.string.confirm);
                    builder.setMessage(R.string.confirm_removal).setPositiveButton(R.string.remove,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(final DialogInterface dialog, final int id) {
                                    // Deletes by id only when the positive button is pressed, then
                                    // has the fragment rebuild its list so the row disappears; the
                                    // cancel handler does nothing besides letting the dialog
                                    // close.
                                    final DatabaseHelper helper = new DatabaseHelper(myContext, easyTracker);
                                    helper.removeUserData(searchItem.getId());
                                    savedFeagment.updateList(myContext);
                                }
                            }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int id) {
                        }
                    });
                    builder.create().show();
                }
            });

            Button btnSearch = (Button) rowView.findViewById(R.id.btnSearch);
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    try {
                        // Opens the stored search string as a URI with ACTION_VIEW; any exception
                        // from parsing it or starting the activity is caught, and the tap then
                        // does nothing.
                        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(searchItem.getSearch()));
                        myContext.startActivity(browser);
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }
        return rowView;
    }

}
