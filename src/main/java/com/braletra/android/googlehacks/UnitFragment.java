/*
 * Builds a unit conversion screen. A spinner picks a conversion type from a static list of
 * QueryParam, two single-choice lists pick the source and target units from that type's option
 * keys, and a text field holds the amount. Search joins the amount and the two chosen option
 * values into a phrase and opens a Google search for it in a browser. Chosen indices, spinner
 * index and input text live in fields that saveInstanceState and restoreInstanceState copy to and
 * from the activity's bundle. The spinner index also persists in SharedPreferences.
 * restoreInstanceState must run before the view is created for restored values to appear.
 */
package com.braletra.android.googlehacks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.braletra.android.advsearchfree.R;
import com.braletra.android.googlehacks.pojo.Search;
import com.braletra.android.googlehacks.util.CenterArrayAdapter;
import com.braletra.android.googlehacks.util.QueryParam;
import com.braletra.android.googlehacks.util.QueryParamFactory;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class UnitFragment extends Fragment {

	private Tracker easyTracker;

	private static final String ARG_SECTION_NUMBER = "section_number";

	private int sectionNumber;

	private FragmentManager fragmentManager;

	MainActivity mainActivity;

	/**
	 * Static, so every instance shares the one list; spinner positions index into it.
	 */
	private static List<QueryParam> advParam = QueryParamFactory.getUnitConversion();

	private QueryParam selectedParam = null;

	private Button btnGeneralClear;

	private Button btnGeneralSearch;

	private ListView lstConvFrom;

	private ListView lstConvTo;

	/**
	 * Positions in the unit lists; -1 means no unit chosen yet.
	 */
	int fromIndex = -1;

	int toIndex = -1;

	private String PREFS_NAME = "CONV_PREF";

	private SharedPreferences settings = null;

	/**
	 * -1 until set from a restored bundle, the stored preference, or a spinner selection.
	 */
	private int spinnerIndex = -1;

	/**
	 * Kept current by the text watcher, so saving needs no view.
	 */
	private String inputValue = null;

	private Spinner spinConvType;

	private TextView txtInput;

	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(getActivity()).activityStart(getActivity());
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(getActivity()).activityStop(getActivity());
	}

	public void doClear() {
		txtInput.setText("");

	}

	public void doSearch() {

		// If either unit is unset, an empty query is passed on, which shows the empty-search
		// dialog even when an amount was typed.
		if (fromIndex != -1 && toIndex != -1) {

			// The lists were filled from the keySet of this same options map, so list positions
			// match indices here as long as the map's iteration order stays the same. For example,
			// input 5 with chosen values a and b yields "5 a in b".
			List<String> keyArray = new ArrayList<String>( selectedParam.getOptions().keySet());
			doSearch(txtInput.getText().toString() + " "
					+ selectedParam.getOptions().get(keyArray.get(fromIndex)) + " in "
					+ selectedParam.getOptions().get(keyArray.get(toIndex)));

		} else {
			doSearch("");
		}

	}

	public void doSave() {

	}

	/**
	 * Returns a new instance of this fragment for the given section number.
	 */
	public static UnitFragment newInstance(int sectionNumber, FragmentManager fragmentManager,
			MainActivity mainActivity) {
		UnitFragment fragment = new UnitFragment();
		fragment.sectionNumber = sectionNumber;
		Bundle args = new Bundle();
		args.putInt(ARG_SECTION_NUMBER, sectionNumber);
		fragment.setArguments(args);
		fragment.fragmentManager = fragmentManager;
		fragment.mainActivity = mainActivity;
		return fragment;
	}

	public UnitFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = null;

		// Tests the field set by newInstance, not the argument. Any other section number returns a
		// null view.
		if (sectionNumber == 1) {
			rootView = inflater.inflate(R.layout.fragment_conv, container, false);

			// Google Analytics
			try {
				easyTracker = EasyTracker.getInstance(getActivity());

				easyTracker.set("&cd", "UnitFragment"); // Screen Name

				// Send a screen view.
				easyTracker.send(MapBuilder.createAppView().build()); // AppView

			} catch (Exception ex) {

			}

			// Load Admob ADs
			try {
				// Ad loading failures are ignored, so the screen works without the banner.
				AdView adView = (AdView) rootView.findViewById(R.id.adViewView);
				// Request for Ads
				AdRequest adRequest = new AdRequest.Builder().build();

				// Load ads into Banner Ads
				adView.loadAd(adRequest);

			} catch (Exception ex) {

			}

			settings = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
			// A value restored from the bundle takes precedence; the preference is read only when
			// none was restored.
			if (spinnerIndex == -1) {
				if (settings != null) {
					spinnerIndex = settings.getInt("spinnerIndex", -1);
				}
			}

			spinConvType = (Spinner) rootView.findViewById(R.id.spinConvType);

			lstConvFrom = (ListView) rootView.findViewById(R.id.lstConvFrom);

			lstConvTo = (ListView) rootView.findViewById(R.id.lstConvTo);

			lstConvFrom.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
			lstConvTo.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

			txtInput = (TextView) rootView.findViewById(R.id.editText1);

			// Applied before the text watcher is attached below, so this setText does not pass
			// through it.
			if (inputValue != null) {
				txtInput.setText(inputValue);
			}

			btnGeneralClear = (Button) rootView.findViewById(R.id.btnGeneralClear);
			btnGeneralSearch = (Button) rootView.findViewById(R.id.btnGeneralSearch);

			btnGeneralClear.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					doClear();

				}
			});

			btnGeneralSearch.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					doSearch();

				}
			});

			// Setup spinner
			List<String> types = new ArrayList<String>();
			// Types are added in list order, so a spinner position is also an index into advParam.
			for (QueryParam param : advParam) {

				types.add(param.getParam());

			}

			ArrayAdapter<CharSequence> typeAdapter = new ArrayAdapter<CharSequence>(
					rootView.getContext(), android.R.layout.simple_spinner_item,
					types.toArray(new String[0]));
			typeAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinConvType.setAdapter(typeAdapter);

			if (spinnerIndex != -1) {
				spinConvType.setSelection(spinnerIndex);
				// Rebuilds both lists for the restored type and re-checks the restored units.
				// Since spinnerIndex already equals the selected position, the listener's initial
				// call sees no new type and keeps these checks.
				selectedParam = advParam.get(spinnerIndex);
				CenterArrayAdapter fromAdapter = new CenterArrayAdapter(getActivity(),
						R.layout.component_conv_item, selectedParam.getOptions().keySet()
								.toArray(new String[0]));
				lstConvFrom.setAdapter(fromAdapter);
				if (fromIndex != -1) {
					lstConvFrom.setItemChecked(fromIndex, true);
				}
				CenterArrayAdapter toAdapter = new CenterArrayAdapter(getActivity(),
						R.layout.component_conv_item, selectedParam.getOptions().keySet()
								.toArray(new String[0]));
				lstConvTo.setAdapter(toAdapter);
				if (toIndex != -1) {

					lstConvTo.setItemChecked(toIndex, true);

				}

			}

			lstConvFrom.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, final View view,
						final int position, long id) {

					// Only the index is recorded; single choice mode draws the check mark.
					fromIndex = position;

				}
			});

			lstConvTo.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, final View view,
						final int position, long id) {

					toIndex = position;

				}
			});

			spinConvType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, final View view,
						final int position, long id) {

					// Also fires for the initial selection. Each time, it rewrites the preference.
					// Only a new type rebuilds both lists and drops the units chosen in the old
					// one; the type already shown keeps its lists and chosen units.
					selectedParam = advParam.get(position);

					boolean newType = position != spinnerIndex;
					spinnerIndex = position;

					SharedPreferences.Editor editor = settings.edit();
					editor.putInt("spinnerIndex", spinnerIndex);

					// Commit the edits!
					editor.commit();

					if (newType) {
						fromIndex = -1;
						toIndex = -1;

						CenterArrayAdapter fromAdapter = new CenterArrayAdapter(view.getContext(),
								R.layout.component_conv_item, selectedParam.getOptions().keySet()
										.toArray(new String[0]));
						lstConvFrom.setAdapter(fromAdapter);

						CenterArrayAdapter toAdapter = new CenterArrayAdapter(view.getContext(),
								R.layout.component_conv_item, selectedParam.getOptions().keySet()
										.toArray(new String[0]));
						lstConvTo.setAdapter(toAdapter);
					}

				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
					// The chosen unit indices are left as they are.
					selectedParam = null;

				}

			});

			txtInput.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

					inputValue = s.toString();

				}
			});

		}

		return rootView;
	}

	/**
	 * An empty query shows an alert whose OK button only dismisses it. Otherwise the query is
	 * UTF-8 URL-encoded into a Google search URL and opened through an ACTION_VIEW intent.
	 */
	private void doSearch(String fullQuery) {

		if (fullQuery.length() == 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.problem);
			builder.setMessage(R.string.empty_search);
			builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int id) {

				}
			});
			// Get the AlertDialog from create()
			AlertDialog dialog = builder.create();
			dialog.show();
		} else {

			try {
				Intent browser = new Intent(Intent.ACTION_VIEW, Uri
						.parse("http://www.google.com/search?q="
								+ URLEncoder.encode(fullQuery, "UTF-8")));

				startActivity(browser);
			} catch (Exception ex) {

				// A failure to start the browser is reported as an analytics event, but only if
				// the tracker was set in onCreateView. Otherwise it is dropped silently.
				if (easyTracker != null) {

					HashMap<String, String> hitParameters = new HashMap<String, String>();
					hitParameters.put("&ec", "unit_search");
					hitParameters.put("&ea", "doSearch");
					hitParameters.put("&ev", "Unable to open intent : " + ex.getMessage());

					easyTracker.send(hitParameters);

				}

			}
		}

	}

	/**
	 * The host must be a MainActivity, or the cast throws ClassCastException. The section number
	 * comes from the arguments, which sets the activity title.
	 */
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		((MainActivity) activity).onSectionAttached(getArguments().getInt(ARG_SECTION_NUMBER));
	}

	public void saveInstanceState(Bundle outState) {

		// A null bundle is ignored. inputValue is stored even when null.
		if (outState != null) {

			// list item index
			outState.putInt("fromIndex", fromIndex);
			outState.putInt("toIndex", toIndex);
			// spinner selectedindex
			outState.putInt("spinnerIndex", spinnerIndex);
			outState.putString("inputValue", inputValue);

		}

	}

	public void restoreInstanceState(Bundle savedInstanceState) {
		// Missing keys fall back to -1 and null, the same as never set. A null bundle leaves the
		// fields untouched.
		if (savedInstanceState != null) {
			// Restore activity to a previous state here.

			// list index
			fromIndex = savedInstanceState.getInt("fromIndex", -1);
			toIndex = savedInstanceState.getInt("toIndex", -1);

			// spinner selected index
			spinnerIndex = savedInstanceState.getInt("spinnerIndex", -1);
			inputValue = savedInstanceState.getString("inputValue", null);
		}
	}

	public void restoreInstanceState(Search savedInstanceState) {

	}

	class RetreiveFeedTask extends AsyncTask<String, Void, Document> {

		protected Document doInBackground(String... urls) {

			Document doc = null;
			try {

				try {
					doc = Jsoup.connect(
							"https://www.google.com/search?q="
									+ URLEncoder.encode(urls[0], "UTF-8")).userAgent("Mozilla")
							.timeout(1000 * 5).get();

				} catch (IOException e) {

					e.printStackTrace();

				}

			} catch (Exception ex) {

			}
			return doc;
		}

		protected void onPostExecute(Document doc) {

		}
	}

}
