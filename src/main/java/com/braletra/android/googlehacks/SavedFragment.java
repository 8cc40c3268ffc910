/*
 * Lists the saved searches: onCreateView gets the analytics tracker, inflates the ListView and
 * fills it through updateList, which reads every saved search from DatabaseHelper and wraps them,
 * with their titles, in a SavedItemArrayAdapter that is also handed this fragment. Create it with
 * newInstance, because onAttach reads the section number from the arguments newInstance sets and
 * reports it to MainActivity.
 */
package com.braletra.android.googlehacks;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.braletra.android.advsearchfree.R;
import com.braletra.android.googlehacks.db.DatabaseHelper;
import com.braletra.android.googlehacks.pojo.Search;
import com.braletra.android.googlehacks.util.SavedItemArrayAdapter;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.List;

/**
 * Saved searches section: one row per saved search, newest first.
 */
public class SavedFragment extends Fragment {

	private static final String ARG_SECTION_NUMBER = "section_number";

	public MainActivity mainActivity;

	private Tracker easyTracker;

	private ListView lstSaved;

	/**
	 * Returns a new instance of this fragment for the given section number.
	 */
	public static SavedFragment newInstance(int sectionNumber, FragmentManager fragmentManager,
			MainActivity mainActivity) {
		SavedFragment fragment = new SavedFragment();
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		fragment.mainActivity = mainActivity;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		easyTracker = EasyTracker.getInstance(getActivity());
		// updateList needs lstSaved, so it can only run once this line has inflated the list.
		lstSaved = (ListView) inflater.inflate(R.layout.fragment_saved, container, false);
		updateList(getActivity());
		return lstSaved;
	}

	/**
	 * Reloads the rows from the database; ctx also hosts the rows' dialogs.
	 */
	public void updateList(Context ctx) {
		List<Search> searchList = new DatabaseHelper(ctx, easyTracker).getUserData();
		// titles[i] matches searchList.get(i), so the rows keep the helper's newest-first order;
		// with no saved searches both are empty and the list shows no rows.
		String[] titles = new String[searchList.size()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = searchList.get(i).getTitle();
		}
		lstSaved.setAdapter(new SavedItemArrayAdapter(ctx, R.layout.component_saved_list_item,
				searchList, titles, this, easyTracker));
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((MainActivity) activity).onSectionAttached(getArguments().getInt(ARG_SECTION_NUMBER));
	}
}
