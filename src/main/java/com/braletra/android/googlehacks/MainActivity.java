/*
 * Hosts a navigation drawer and shows one section fragment at a time in the container: position 0
 * is GeneralFragment, 1 is UnitFragment and 2 is SavedFragment. The state the activity is
 * re-created with is held until the drawer's first selection, handed to that section, then
 * dropped. On save, the shown section writes its form into the outgoing bundle. Each section
 * reports its number through onSectionAttached, which sets the title that restoreActionBar applies
 * when the options menu is rebuilt.
 */
package com.braletra.android.googlehacks;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import com.braletra.android.advsearchfree.R;
import com.braletra.android.googlehacks.db.DatabaseHelper;
import com.braletra.android.googlehacks.pojo.Search;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;

public class MainActivity extends ActionBarActivity implements
		NavigationDrawerFragment.NavigationDrawerCallbacks {

	private NavigationDrawerFragment mNavigationDrawerFragment;

	private CharSequence mTitle;

	protected GeneralFragment mGeneralFragment;

	protected SavedFragment mSavedFragment;

	protected UnitFragment mUnitFragment;

	protected CalcFragment mCalcFragment;

	private Tracker easyTracker = null;

	/**
	 * Index of the shown section; -1 until the drawer first selects one. onSaveInstanceState and
	 * onCreateOptionsMenu branch on it.
	 */
	int position = -1;

	/**
	 * The state MainActivity was re-created with, handed to the section the drawer selects first.
	 */
	private Bundle savedInstanceState;

	/**
	 * Google Analytics
	 */
	@Override
	public void onStart() {
		// Paired with activityStop in onStop so EasyTracker sees the activity's visible span.
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The drawer fragment is declared in the layout, so it can only be found after
		// setContentView.
		mNavigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager()
				.findFragmentById(R.id.navigation_drawer);
		mTitle = getTitle();
		mNavigationDrawerFragment.mainActivity = this;
		// Kept in a field so onNavigationDrawerItemSelected can pass it to the section fragment it
		// creates.
		this.savedInstanceState = savedInstanceState;
		// Set up the drawer.
		mNavigationDrawerFragment.setUp(R.id.navigation_drawer,
				(DrawerLayout) findViewById(R.id.drawer_layout));

		// Google Analytics
		try {
			// Any exception from analytics is ignored so the activity still starts; easyTracker is
			// passed to DatabaseHelper as it stands, possibly null.
			easyTracker = EasyTracker.getInstance(this);

			easyTracker.set("&cd", "MainActivity"); // Screen Name

			// Send a screen view.
			easyTracker.send(MapBuilder.createAppView().build()); // AppView

		} catch (Exception ex) {

		}

		// Access db to create one if needed
		new DatabaseHelper(this, easyTracker).getReadableDatabase().close();

	}

	/**
	 * The menu key toggles the drawer and consumes the event; every other key gets default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent e) {

		boolean retVal = false;
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			if (!mNavigationDrawerFragment.isDrawerOpen()) {
				mNavigationDrawerFragment.openDrawer();
			} else {
				mNavigationDrawerFragment.closeDrawer();
			}
			retVal = true;

		} else {

			retVal = super.onKeyDown(keyCode, e);
		}

		return retVal;

	}

	@Override
	public void onNavigationDrawerItemSelected(int position) {
		this.position = position;
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Each selection builds a new fragment instance, and replace removes the one shown before.
		if (position == 0) {
			mGeneralFragment = GeneralFragment.newInstance(position,
					fragmentManager, this);
			// Restored before the commit so the fields are set when the fragment later builds its
			// view.
			mGeneralFragment.restoreInstanceState(savedInstanceState);
			fragmentManager.beginTransaction()
					.replace(R.id.container, mGeneralFragment).commit();

		} else if (position == 1) {
			mUnitFragment = UnitFragment.newInstance(position, fragmentManager,
					this);
			mUnitFragment.restoreInstanceState(savedInstanceState);
			fragmentManager.beginTransaction()
					.replace(R.id.container, mUnitFragment).commit();
		} else if (position == 2) {
			// The saved section is given no restored state.
			mSavedFragment = SavedFragment.newInstance(position,
					fragmentManager, this);
			fragmentManager.beginTransaction()
					.replace(R.id.container, mSavedFragment).commit();
		}
		// Cleared so only the first section shown after re-creation gets the old form; later
		// selections start empty.
		savedInstanceState = null;

	}

	/**
	 * The shown section writes its form into the state the activity is re-created with.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// For position 2 or -1, nothing is added beyond the superclass state.
		if (position == 0) {
			mGeneralFragment.saveInstanceState(outState);
		} else if (position == 1) {
			mUnitFragment.saveInstanceState(outState);
		}
	}

	/**
	 * Opens a section pre-filled from a Search instead of a bundle. Only positions 0 and 1 are
	 * handled, and savedInstanceState is left as it is.
	 */
	public void onNavigationDrawerItemSelected(int position, Search data) {

		this.position = position;
		FragmentManager fragmentManager = getSupportFragmentManager();
		if (position == 0) {
			mGeneralFragment = GeneralFragment.newInstance(position,
					fragmentManager, this);
			mGeneralFragment.restoreInstanceState(data);
			fragmentManager.beginTransaction()
					.replace(R.id.container, mGeneralFragment).commit();

		} else if (position == 1) {
			mUnitFragment = UnitFragment.newInstance(position, fragmentManager,
					this);
			mUnitFragment.restoreInstanceState(data);
			fragmentManager.beginTransaction()
					.replace(R.id.container, mUnitFragment).commit();
		}

	}

	/**
	 * A number outside 0 to 2 keeps the previous title. Invalidating the menu makes
	 * onCreateOptionsMenu run again, which calls restoreActionBar with the new title.
	 */
	public void onSectionAttached(int number) {
		switch (number) {
		case 0:
			mTitle = getString(R.string.app_name);
			break;
		case 1:
			mTitle = getString(R.string.title_section3);
			break;

		case 2:
			mTitle = getString(R.string.title_section5);
			break;
		}
		supportInvalidateOptionsMenu();
	}

	public void restoreActionBar() {
		ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle(mTitle);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean retVal = false;

		// While the drawer is open, the default menu is used. Otherwise the main menu is inflated
		// only for section 0, and the title is applied.
		if (!mNavigationDrawerFragment.isDrawerOpen()) {

			if (position == 0) {
				// Only show items in the action bar relevant to this screen
				// if the drawer is not showing. Otherwise, let the drawer
				// decide what to show in the action bar.
				getMenuInflater().inflate(R.menu.main, menu);
			}

			retVal = true;
			restoreActionBar();

		} else {

			retVal = super.onCreateOptionsMenu(menu);

		}

		return retVal;
	}

	/**
	 * The settings item is reported as handled without doing anything else; other items go to the
	 * superclass.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here. The action bar will
		// automatically handle clicks on the Home/Up button, so long
		// as you specify a parent activity in AndroidManifest.xml.

		return (item.getItemId() == R.id.action_settings) || super.onOptionsItemSelected(item);
	}

}
