package com.braletra.android.googlehacks;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.braletra.android.advsearchfree.R;
import com.braletra.android.googlehacks.util.IconArrayAdapter;

/**
 * Drawer listing the sections. Choosing one closes the drawer and hands its position to
 * mainActivity; after a re-creation setUp selects the section that was shown.
 */
public class NavigationDrawerFragment extends Fragment {

	private static final String STATE_SELECTED_POSITION = "selected_navigation_drawer_position";

	MainActivity mainActivity;

	private DrawerLayout mDrawerLayout;

	private ListView mDrawerListView;

	private View mFragmentContainerView;

	private int mCurrentSelectedPosition = 0;

	/**
	 * Implemented by the activity hosting the drawer.
	 */
	public interface NavigationDrawerCallbacks {
		void onNavigationDrawerItemSelected(int position);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mDrawerListView = (ListView) inflater.inflate(R.layout.fragment_navigation_drawer,
				container, false);
		mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectItem(position);
			}
		});
		// Positions follow MainActivity.onNavigationDrawerItemSelected: general, units, saved.
		mDrawerListView.setAdapter(new IconArrayAdapter(getActivity(),
				R.layout.component_navigation_item, new String[] {
						getString(R.string.title_section1), getString(R.string.title_section3),
						getString(R.string.title_section5) }, new int[] { R.drawable.ic_general,
						R.drawable.ic_unit, R.drawable.ic_saved }));
		mDrawerListView.setItemChecked(mCurrentSelectedPosition, true);
		return mDrawerListView;
	}

	/**
	 * fragmentId is the id of this fragment's view in the activity layout. Selects the current
	 * section, so mainActivity must be set first.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;

		// The action bar shows the chosen section's title once the drawer has moved.
		mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
			@Override
			public void onDrawerOpened(View drawerView) {
				getActivity().supportInvalidateOptionsMenu();
			}

			@Override
			public void onDrawerClosed(View drawerView) {
				getActivity().supportInvalidateOptionsMenu();
			}
		});

		selectItem(mCurrentSelectedPosition);
	}

	private void selectItem(int position) {
		mCurrentSelectedPosition = position;
		mDrawerListView.setItemChecked(position, true);
		closeDrawer();
		mainActivity.onNavigationDrawerItemSelected(position);
	}

	public boolean isDrawerOpen() {
		return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	public void openDrawer() {
		mDrawerLayout.openDrawer(mFragmentContainerView);
	}

	public void closeDrawer() {
		mDrawerLayout.closeDrawer(mFragmentContainerView);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// MainActivity also shows sections the drawer did not choose (after saving or opening a
		// search), so its position is the one the saved form belongs to.
		outState.putInt(STATE_SELECTED_POSITION, mainActivity.position);
	}
}
