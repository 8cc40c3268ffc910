package com.braletra.android.googlehacks;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braletra.android.advsearchfree.R;

/**
 * A placeholder fragment containing a simple view.
 */
public class CalcFragment extends Fragment {
	/**
	 * The fragment argument representing the section number for a fragment.
	 */
	private static final String ARG_SECTION_NUMBER = "section_number";

	private int sectionNumber;

	private FragmentManager fragmentManager;

	/**
	 * Returns a new instance of this fragment for the given section number.
	 */
	public static CalcFragment newInstance(int sectionNumber,
			FragmentManager fragmentManager) {
		CalcFragment fragment = new CalcFragment();
		// The section number is kept both in the field and in the arguments. onCreateView and
		// onAttach read the argument, which a fragment re-created by the system still holds.
		fragment.sectionNumber = sectionNumber;
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		fragment.fragmentManager = fragmentManager;
		return fragment;
	}

	public CalcFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;

		// Only section 1 inflates a layout. Any other number returns a null view.
		if (getArguments().getInt(ARG_SECTION_NUMBER) == 1) {
			rootView = inflater.inflate(R.layout.fragment_calc, container,
					false);

		}
		return rootView;
	}

	/**
	 * The host activity must be a MainActivity, or the cast fails. It sets the title from the
	 * section number argument.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((MainActivity) activity).onSectionAttached(getArguments().getInt(
				ARG_SECTION_NUMBER));
	}

	public void saveInstanceState(Bundle outState) {
	}

	public void restoreInstanceState(Bundle savedInstanceState) {
	}
}
