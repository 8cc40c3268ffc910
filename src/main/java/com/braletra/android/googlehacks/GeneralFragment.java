/*
 * Builds and drives a search form whose text boxes, extra phrase rows, type tabs, toggles and
 * advanced-option controls are turned into a search URL. That URL is either opened in a browser or
 * stored under a name through DatabaseHelper. Values set by either restoreInstanceState overload
 * sit in plain fields until onCreateView applies them, so any restore must run before the view is
 * built. An empty main box holds its hint text in a faded colour, and each method that reads a
 * main box compares against that hint to treat it as blank. Suggestions arrive through updateList
 * into a list shared by all instances, and failures are sent as analytics events.
 */
package com.braletra.android.googlehacks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.braletra.android.advsearchfree.R;
import com.braletra.android.googlehacks.db.DatabaseHelper;
import com.braletra.android.googlehacks.pojo.Search;
import com.braletra.android.googlehacks.util.DialogType;
import com.braletra.android.googlehacks.util.InlineParam;
import com.braletra.android.googlehacks.util.QueryParam;
import com.braletra.android.googlehacks.util.QueryParamFactory;
import com.braletra.android.googlehacks.util.SearchUtil;
import com.braletra.android.googlehacks.util.android.DatePickerFragment;
import com.braletra.android.googlehacks.util.android.SuggestionsArrayAdaper;
import com.braletra.android.googlehacks.util.android.Tokenizer;
import com.braletra.android.googlehacks.util.suggestions.SuggestionRequest;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.michaelnovakjr.numberpicker.NumberPicker;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jraf.android.backport.switchwidget.Switch;

/**
 * Fragment that keeps all form state in instance fields. The view fields are only assigned when
 * onCreateView runs for section 0, so doClear, getSearchString, resetTabs and the save methods
 * depend on that view having been built.
 */
public class GeneralFragment extends Fragment {

    /**
     * Bundle key under which newInstance stores the section number that onAttach later reports
     * back to MainActivity.
     */
    private static final String ARG_SECTION_NUMBER = "section_number";
    /**
     * Inline operator descriptions for the current searchType. The field is static, so it is
     * shared by every instance, and it is reloaded from QueryParamFactory in onCreateView and
     * resetTabs. showAdvSerach builds clickable rows from it, and the row click handler searches
     * it by name.
     */
    private static List<InlineParam> inlineParam = null;
    /**
     * Dropdown option groups for the current searchType, reloaded alongside inlineParam. Each
     * group becomes a label and a Spinner in showAdvSerach.
     */
    private static List<QueryParam> advParam = null;
    /**
     * Suggestion strings that every box's adapter is built over. updateList replaces it with a new
     * list and the suggestions switch empties it. Because it is static, it outlives any single
     * fragment.
     */
    private static ArrayList<String> extendedGoogleKeywords = new ArrayList<String>();
    /**
     * Adapter that updateList most recently attached to the focused box.
     */
    ArrayAdapter<String> adapter;
    ScrollView scrollView;
    Button btnAdv;
    Button btnTypeWeb;
    Button btnTypeImage;
    Button btnTypeVideo;
    Button btnTypeNews;
    Button btnTypeApps;
    Button btnTypeBooks;
    Button btnSearchExactAddPhrase;
    Button btnSearchAnyAddPhrase;
    Button btnSearchNoneAddPhrase;
    LinearLayout lytSubAny;
    LinearLayout lytSubNone;
    LinearLayout lytSubExact;
    LinearLayout lytAdvList;
    LinearLayout lytAdvListDropdown;
    MultiAutoCompleteTextView txtSearchAll;
    MultiAutoCompleteTextView txtSearchAny;
    MultiAutoCompleteTextView txtSearchExact;
    MultiAutoCompleteTextView txtSearchNone;
    /**
     * Last box to gain focus, set by the focus listeners of the main boxes and the extra rows.
     * updateList only shows suggestions when the incoming result belongs to this exact box.
     */
    MultiAutoCompleteTextView currentFocus;
    private Tracker easyTracker;
    /**
     * Extra phrase rows for each category, kept in step with the views in lytSubAny, lytSubExact
     * and lytSubNone. Every add puts a box into both the layout and the list, and both the remove
     * buttons and doClear take it out of both. getSearchString, saveInstanceState and doDBSave
     * read only these lists, never the layouts.
     */
    ArrayList<MultiAutoCompleteTextView> listOfTxtSearchAny = new ArrayList<MultiAutoCompleteTextView>();
    ArrayList<MultiAutoCompleteTextView> listOfTxtSearchExact = new ArrayList<MultiAutoCompleteTextView>();
    ArrayList<MultiAutoCompleteTextView> listOfTxtSearchNone = new ArrayList<MultiAutoCompleteTextView>();
    /**
     * safeSearch and percSearch are seeded from preferences unless a restore has already set them,
     * and they are written back when their buttons change. advSearch records whether the advanced
     * panel is open.
     */
    boolean safeSearch = false;
    boolean percSearch = true;
    boolean advSearch = false;
    /**
     * Stored under autoFillEnabled in preferences, in saved state and in database rows. The
     * suggestion switch sets it.
     */
    public boolean autoFillEnabled = true;
    /**
     * Set by either restoreInstanceState overload so that onCreateView keeps the restored toggle
     * values instead of reading preferences over them.
     */
    private boolean loaded = false;
    /**
     * Selected tab as set by the tab handlers: 0 by btnTypeWeb, 1 btnTypeImage, 2 btnTypeVideo, 3
     * btnTypeNews, 4 btnTypeApps, 5 btnTypeBooks. getSearchString maps 1 to 5 to a tbm parameter
     * and adds none for 0.
     */
    int searchType = 0;
    /**
     * Advanced option choices, keyed by param name, with the chosen option key as the value.
     * Choosing an empty option key removes the entry instead of storing it. getSearchString merges
     * keys containing tbs_amx_ into a single tbs parameter.
     */
    Map<String, String> selectedAdvancedOptions = new HashMap<String, String>();
    /**
     * Preferences file for the three toggles. settings is only opened in onCreateView, so the
     * toggle handlers rely on it having been set there.
     */
    private String PREFS_NAME = "GENERAL_PREF";
    private SharedPreferences settings = null;
    /**
     * Extra-row texts from a Bundle or Search restore, which onCreateView turns back into rows.
     * null means there are no rows to rebuild.
     */
    String[] restoredExactData = null;
    String[] restoredAnyData = null;
    String[] restoredNoneData = null;
    /**
     * Main box texts from a restore. onCreateView applies only the non-empty ones and leaves the
     * layout's own text otherwise.
     */
    String stxtSearchAll;
    String stxtSearchAny;
    String stxtSearchExact;
    String stxtSearchNone;
    /**
     * Name typed in the save dialog. doSave clears it before asking and again on Cancel, and
     * doDBSave refuses to store anything while it is null or empty.
     */
    String sSavedName = null;
    /**
     * Set by newInstance and used to show DatePickerFragment from the date-range dialog.
     */
    private FragmentManager fragmentManager;
    /**
     * Set by newInstance. doDBSave asks it to switch to navigation item 2 after a save.
     */
    MainActivity mainActivity;

    /**
     * The fragment argument representing the section number for a fragment.
     */
    private int sectionNumber;

    /**
     * Tells EasyTracker that the host activity has started. onStop sends the matching stop, so the
     * two calls stay paired over the visible lifetime.
     */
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

    /**
     * The section number goes both into the field that onCreateView reads and into the arguments
     * that onAttach reads. The fragment manager and activity references are only assigned here.
     */
    public static GeneralFragment newInstance(int sectionNumber, FragmentManager fragmentManager,
                                              MainActivity mainActivity) {
        GeneralFragment fragment = new GeneralFragment();
        fragment.sectionNumber = sectionNumber;
        Bundle args = new Bundle();
        args.putInt(ARG_SECTION_NUMBER, sectionNumber);
        fragment.setArguments(args);
        fragment.fragmentManager = fragmentManager;
        fragment.mainActivity = mainActivity;
        return fragment;
    }

    /**
     * Receives suggestions keyed by the box they were requested for. They are shown only if that
     * box is still the focused one and is at least partly visible inside the scroll view, and only
     * the first key of the map is read. It replaces the shared suggestion list and attaches a
     * fresh adapter to the focused box. Any failure is sent to analytics under general_auto_fill
     * instead of propagating.
     */
    public void updateList(Map<MultiAutoCompleteTextView, List<String>> result) {
        if (currentFocus != null) {
            try {
                Rect scrollBounds = new Rect();
                scrollView.getHitRect(scrollBounds);
                // getLocalVisibleRect returns false when no part of the focused box is on screen,
                // so suggestions for a box that has been scrolled out of view are dropped.
                if (currentFocus.hasFocus() && currentFocus.getLocalVisibleRect(scrollBounds)) {
                    // A new list object is built here, and the adapter created below is the one
                    // given this list.
                    extendedGoogleKeywords = new ArrayList<String>();
                    MultiAutoCompleteTextView inputText = null;
                    Iterator<MultiAutoCompleteTextView> iterator = result.keySet().iterator();
                    if (iterator.hasNext()) {
                        inputText = iterator.next();
                        extendedGoogleKeywords.addAll(result.get(inputText));
                    }
                    // The identity check against currentFocus discards results for a box that has
                    // since lost focus, as well as results for any other box.
                    if (inputText != null && inputText == currentFocus) {
                        // The adapter is rebuilt over the new list before showDropDown is called,
                        // so the dropdown opens on the fresh strings.
                        adapter = new SuggestionsArrayAdaper<String>(
                                currentFocus.getContext(),
                                R.layout.part_sugestions_body, extendedGoogleKeywords);

                        //Create a new instance for each ACTV to get suggestions from the same list
                        currentFocus.setAdapter(adapter);
                        currentFocus.showDropDown();
                    }
                }
            }
            catch (Exception e) {
                if(easyTracker != null) {
                    Map<String, String> hitParameters = new HashMap<String, String>();
                    hitParameters.put("&ec", "general_auto_fill");
                    hitParameters.put("&ea", "updateList");
                    hitParameters.put("&ev", "Unable to update auto fill text" + " : " + e.getMessage());
                    easyTracker.send(hitParameters);
                }
            }
        }
    }

    /**
     * Called by each tab handler after it sets searchType. It makes every tab inactive, reloads
     * both parameter lists for the new type, and rebuilds the advanced panel if it is open. The
     * handler highlights its own tab afterwards, so highlighting before this call would be undone.
     */
    @SuppressLint("NewApi")
    public void resetTabs() {
        // setBackground exists from API 16 (JELLY_BEAN), and older releases use
        // setBackgroundDrawable. Every background change in this class uses the same split.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            btnTypeApps.setBackground(
                    getResources().getDrawable(R.drawable.tab_inactive));
            btnTypeBooks.setBackground(
                    getResources().getDrawable(R.drawable.tab_inactive));
            btnTypeNews.setBackground(
                    getResources().getDrawable(R.drawable.tab_inactive));
            btnTypeVideo.setBackground(
                    getResources().getDrawable(R.drawable.tab_inactive));
            btnTypeWeb.setBackground(
                    getResources().getDrawable(R.drawable.tab_inactive));
            btnTypeImage.setBackground(
                    getResources().getDrawable(R.drawable.tab_inactive));
        }
        else {
            btnTypeApps.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.tab_inactive));
            btnTypeBooks.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.tab_inactive));
            btnTypeNews.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.tab_inactive));
            btnTypeVideo.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.tab_inactive));
            btnTypeWeb.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.tab_inactive));
            btnTypeImage.setBackgroundDrawable(
                    getResources().getDrawable(R.drawable.tab_inactive));

        }
        // Reloaded before doClearAdvSearch so that a rebuilt panel lists the rows and spinners for
        // the new type.
        inlineParam = QueryParamFactory.getInlineParam(searchType);
        advParam = QueryParamFactory.getAdvSearchOptions(searchType);

        doClearAdvSearch(true);
    }

    /**
     * Builds the form only for section 0, and any other section returns a null view. It applies
     * restored fields, wires every listener, and attaches the suggestion adapters to the main
     * boxes last. Any restore call must therefore happen before this method runs.
     */
    @SuppressLint("NewApi")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = null;
        if (sectionNumber == 0) {
            rootView = inflater.inflate(R.layout.fragment_general, container, false);

            // Analytics setup sits in its own try block, so a failure cannot stop the form from
            // being built. easyTracker may then be null, and every later analytics report checks
            // it before sending.
            try {
                // Get the Google Analytics tracker using the EasyTracker class.
                easyTracker = EasyTracker.getInstance(getActivity());

                // Set the custom dimension value.
                easyTracker.set("&cd", "GeneralFragment");

                // Send the custom dimension along with the page view.
                easyTracker.send(MapBuilder.createAppView().build());
            }
            catch (Exception e1) {
            }

            // Opened on every view build. The toggle handlers below commit their changes through
            // it.
            settings = getActivity().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

            // Preferences seed the toggles only when no restore has run. After a restore, loaded
            // is true and the restored values are kept.
            if (!loaded && settings != null) {
                safeSearch = settings.getBoolean("safeSearch", false);
                percSearch = settings.getBoolean("percSearch", true);
                autoFillEnabled = settings.getBoolean("autoFillEnabled", false);
            }

            // Ad loading is wrapped as well, so an ad failure doesn't stop the rest of the view
            // from being built.
            try {
                // Look up the AdView as a resource and load a request.
                AdView adView = (AdView) rootView.findViewById(R.id.adViewView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);

            }
            catch (Exception e1) {
            }

            // The scroll view is needed by updateList to judge whether the focused box is visible.
            scrollView = (ScrollView) rootView.findViewById(R.id.scrollView1);

            btnTypeApps = (Button) rootView.findViewById(R.id.btnTypeApps);
            btnTypeBooks = (Button) rootView.findViewById(R.id.btnTypeBooks);
            btnTypeNews = (Button) rootView.findViewById(R.id.btnTypeNews);
            btnTypeVideo = (Button) rootView.findViewById(R.id.btnTypeVideo);
            btnTypeWeb = (Button) rootView.findViewById(R.id.btnTypeWeb);
            btnTypeImage = (Button) rootView.findViewById(R.id.btnTypeImage);
            // Highlights the tab that matches searchType, which may have come from a restore. A
            // value outside 0 to 5 leaves every tab inactive.
            if (searchType == 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btnTypeWeb.setBackground(
                            getResources().getDrawable(R.drawable.tab_active_w));
                }
                else {
                    btnTypeWeb.setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.tab_active_w));
                }
            }
            else if (searchType == 1) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btnTypeImage.setBackground(
                            getResources().getDrawable(R.drawable.tab_active_w));
                }
                else {
                    btnTypeImage.setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.tab_active_w));
                }
            }
            else if (searchType == 2) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btnTypeVideo.setBackground(
                            getResources().getDrawable(R.drawable.tab_active_w));
                }
                else {
                    btnTypeVideo.setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.tab_active_w));
                }
            }
            else if (searchType == 3) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btnTypeNews.setBackground(
                            getResources().getDrawable(R.drawable.tab_active_w));
                }
                else {
                    btnTypeNews.setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.tab_active_w));
                }
            }
            else if (searchType == 4) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btnTypeApps.setBackground(
                            getResources().getDrawable(R.drawable.tab_active_w));
                }
                else {
                    btnTypeApps.setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.tab_active_w));
                }
            }
            else if (searchType == 5) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btnTypeBooks.setBackground(
                            getResources().getDrawable(R.drawable.tab_active_w));
                }
                else {
                    btnTypeBooks.setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.tab_active_w));
                }
            }

            // Each tab handler follows the same order: set searchType, call resetTabs, then
            // highlight its own button.
            btnTypeWeb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    searchType = 0;
                    resetTabs();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        btnTypeWeb.setBackground(
                                getResources().getDrawable(R.drawable.tab_active_w));
                    }
                    else {
                        btnTypeWeb.setBackgroundDrawable(
                                getResources().getDrawable(R.drawable.tab_active_w));
                    }
                }
            });

            btnTypeImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    searchType = 1;
                    resetTabs();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        btnTypeImage.setBackground(
                                getResources().getDrawable(R.drawable.tab_active_w));
                    }
                    else {
                        btnTypeImage.setBackgroundDrawable(
                                getResources().getDrawable(R.drawable.tab_active_w));
                    }
                }
            });

            btnTypeVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    searchType = 2;
                    resetTabs();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        btnTypeVideo.setBackground(
                                getResources().getDrawable(R.drawable.tab_active_w));
                    }
                    else {
                        btnTypeVideo.setBackgroundDrawable(
                                getResources().getDrawable(R.drawable.tab_active_w));
                    }
                }
            });

            btnTypeNews.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    searchType = 3;
                    resetTabs();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        btnTypeNews.setBackground(
                                getResources().getDrawable(R.drawable.tab_active_w));
                    }
                    else {
                        btnTypeNews.setBackgroundDrawable(
                                getResources().getDrawable(R.drawable.tab_active_w));
                    }
                }
            });

            btnTypeApps.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    searchType = 4;
                    resetTabs();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        btnTypeApps.setBackground(
                                getResources().getDrawable(R.drawable.tab_active_w));
                    }
                    else {
                        btnTypeApps.setBackgroundDrawable(
                                getResources().getDrawable(R.drawable.tab_active_w));
                    }
                }
            });

            btnTypeBooks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    searchType = 5;
                    resetTabs();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        btnTypeBooks.setBackground(
                                getResources().getDrawable(R.drawable.tab_active_w));
                    }
                    else {
                        btnTypeBooks.setBackgroundDrawable(
                                getResources().getDrawable(R.drawable.tab_active_w));
                    }
                }
            });

            // The parameter lists for the current type must be loaded before showAdvSerach may run
            // further down to reopen a restored panel.
            inlineParam = QueryParamFactory.getInlineParam(searchType);
            advParam = QueryParamFactory.getAdvSearchOptions(searchType);

            //Adding search field
            txtSearchAll = (MultiAutoCompleteTextView) rootView.findViewById(R.id.txtSearchAll);
            // All four main boxes are found by id in the inflated layout. The rest of the class
            // assumes they exist.
            txtSearchAny = (MultiAutoCompleteTextView) rootView.findViewById(R.id.txtSearchAny);
            txtSearchExact = (MultiAutoCompleteTextView) rootView.findViewById(R.id.txtSearchExact);
            txtSearchNone = (MultiAutoCompleteTextView) rootView.findViewById(R.id.txtSearchNone);

            // Restored text is shown in the normal colour so that it is not mistaken for the faded
            // hint.
            if (stxtSearchAll != null && stxtSearchAll.length() > 0) {
                txtSearchAll.setText(stxtSearchAll);
                txtSearchAll.setTextColor(getResources().getColor(
                        R.color.search_text));
            }
            if (stxtSearchAny != null && stxtSearchAny.length() > 0) {
                txtSearchAny.setText(stxtSearchAny);
                txtSearchAny.setTextColor(getResources().getColor(
                        R.color.search_text));
            }
            if (stxtSearchExact != null && stxtSearchExact.length() > 0) {
                txtSearchExact.setText(stxtSearchExact);
                txtSearchExact.setTextColor(getResources().getColor(
                        R.color.search_text));
            }
            if (stxtSearchNone != null && stxtSearchNone.length() > 0) {
                txtSearchNone.setText(stxtSearchNone);
                txtSearchNone.setTextColor(getResources().getColor(
                        R.color.search_text));
            }

            //Adding buttons
            btnSearchExactAddPhrase = (Button) rootView.findViewById(R.id.btnSearchExactAddPhrase);
            btnSearchAnyAddPhrase = (Button) rootView.findViewById(R.id.btnSearchAnyAddPhrase);
            btnSearchNoneAddPhrase = (Button) rootView.findViewById(R.id.btnSearchNoneAddPhrase);

            lytSubNone = (LinearLayout) rootView.findViewById(R.id.layout_none_sub);
            lytSubAny = (LinearLayout) rootView.findViewById(R.id.layout_any_sub);
            lytSubExact = (LinearLayout) rootView.findViewById(R.id.layout_exact_sub);
            lytAdvList = (LinearLayout) rootView.findViewById(R.id.layout_adv_list);
            lytAdvListDropdown = (LinearLayout) rootView.findViewById(R.id.layout_adv_list_dropdown);

            //Fill Exact data
            if (restoredExactData != null && restoredExactData.length > 0) {
                // Rebuilds one extra Exact row per restored string. Each row is wired like a newly
                // added one: the shared suggestion list, threshold 1, the '~' tokenizer, focus
                // tracking and a remove button.
                for (String data : restoredExactData) {
                    View menuLayout = inflater.inflate(R.layout.component_search, lytSubExact, false);
                    final MultiAutoCompleteTextView text = (MultiAutoCompleteTextView) menuLayout.findViewById(R.id.txtPhrase);
                    listOfTxtSearchExact.add(text);
                    ArrayAdapter<String> adapter = new SuggestionsArrayAdaper<String>(
                            container.getContext(),
                            R.layout.part_sugestions_body, extendedGoogleKeywords);
                    //Create a new instance for each ACTV to get suggestions from the same list
                    text.setThreshold(1);
                    text.setAdapter(adapter);
                    Tokenizer noneTokenizer = new Tokenizer('~', true, " ", text, this);
                    text.setTokenizer(noneTokenizer);
                    text.setText(data);
                    text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        public void onFocusChange(View v, final boolean hasFocus) {
                            if(v.getId() == text.getId() && hasFocus) {
                                currentFocus = text;
                            }
                        }
                    });
                    lytSubExact.addView(menuLayout);

                    // The remove button takes the row out of both the layout and the tracking
                    // list. A box left in the list would still feed its text into searches and
                    // saves.
                    Button remove = (Button) menuLayout.findViewById(R.id.btnRemovePhrase);
                    remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            lytSubExact.removeView(menuLayout);
                            listOfTxtSearchExact.remove(text);
                        }
                    });
                }
            }

            // Adds an empty Exact row. The inflater comes from the clicked view's context, and the
            // row is inflated with attachToRoot false and then added explicitly with addView.
            btnSearchExactAddPhrase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    LayoutInflater inflater = (LayoutInflater) arg0.getContext().getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
                    final View menuLayout = inflater.inflate(
                            R.layout.component_search, lytSubExact, false);
                    final MultiAutoCompleteTextView text = (MultiAutoCompleteTextView) menuLayout.findViewById(R.id.txtPhrase);
                    listOfTxtSearchExact.add(text);
                    ArrayAdapter<String> adapter = new SuggestionsArrayAdaper<String>(
                            arg0.getContext(),
                            R.layout.part_sugestions_body, extendedGoogleKeywords);

                    //Create a new instance for each ACTV to get suggestions from the same list
                    text.setThreshold(1);
                    text.setAdapter(adapter);
                    // GeneralFragment.this is required inside the anonymous listener, where this
                    // would refer to the listener itself.
                    Tokenizer noneTokenizer = new Tokenizer('~', true, " ", text, GeneralFragment.this);
                    text.setTokenizer(noneTokenizer);
                    text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        public void onFocusChange(View v, final boolean hasFocus) {
                            if(v.getId() == text.getId() && hasFocus) {
                                currentFocus = text;
                            }
                        }
                    });

                    lytSubExact.addView(menuLayout);

                    Button remove = (Button) menuLayout.findViewById(R.id.btnRemovePhrase);
                    remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            lytSubExact.removeView(menuLayout);
                            listOfTxtSearchExact.remove(text);
                        }
                    });
                }
            });

            //Fill Any data
            if (restoredAnyData != null && restoredAnyData.length > 0) {
                // Any rows are rebuilt from a restore the same way as Exact rows, into lytSubAny
                // and listOfTxtSearchAny.
                for (String data : restoredAnyData) {
                    View menuLayout = inflater.inflate(R.layout.component_search, lytSubAny, false);
                    final MultiAutoCompleteTextView text = (MultiAutoCompleteTextView) menuLayout.findViewById(R.id.txtPhrase);
                    listOfTxtSearchAny.add(text);
                    ArrayAdapter<String> adapter = new SuggestionsArrayAdaper<String>(
                            container.getContext(),
                            R.layout.part_sugestions_body, extendedGoogleKeywords);
                    //Create a new instance for each ACTV to get suggestions from the same list
                    text.setThreshold(1);
                    text.setAdapter(adapter);
                    Tokenizer noneTokenizer = new Tokenizer('~', true, " ", text, this);
                    text.setTokenizer(noneTokenizer);
                    text.setText(data);
                    text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        public void onFocusChange(View v, final boolean hasFocus) {
                            if(v.getId() == text.getId() && hasFocus) {
                                currentFocus = text;
                            }
                        }
                    });
                    lytSubAny.addView(menuLayout);

                    Button remove = (Button) menuLayout.findViewById(R.id.btnRemovePhrase);
                    remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            lytSubAny.removeView(menuLayout);
                            listOfTxtSearchAny.remove(text);
                        }
                    });
                }
            }

            // Adds an empty Any row. Extra Any rows get the '~' tokenizer, while the main Any box
            // is given the space tokenizer near the end of this method.
            btnSearchAnyAddPhrase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    LayoutInflater inflater = (LayoutInflater) arg0.getContext().getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
                    final View menuLayout = inflater.inflate(
                            R.layout.component_search, lytSubAny, false);
                    final MultiAutoCompleteTextView text = (MultiAutoCompleteTextView) menuLayout.findViewById(R.id.txtPhrase);
                    listOfTxtSearchAny.add(text);
                    ArrayAdapter<String> adapter = new SuggestionsArrayAdaper<String>(
                            arg0.getContext(),
                            R.layout.part_sugestions_body, extendedGoogleKeywords);

                    //Create a new instance for each ACTV to get suggestions from the same list
                    text.setThreshold(1);
                    text.setAdapter(adapter);
                    Tokenizer noneTokenizer = new Tokenizer('~', true, " ", text, GeneralFragment.this);
                    text.setTokenizer(noneTokenizer);
                    text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        public void onFocusChange(View v, final boolean hasFocus) {
                            if(v.getId() == text.getId() && hasFocus) {
                                currentFocus = text;
                            }
                        }
                    });
                    lytSubAny.addView(menuLayout);

                    Button remove = (Button) menuLayout.findViewById(R.id.btnRemovePhrase);
                    remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            lytSubAny.removeView(menuLayout);
                            listOfTxtSearchAny.remove(text);

                        }
                    });
                }
            });

            //Fill None data
            if (restoredNoneData != null && restoredNoneData.length > 0) {
                // None rows are rebuilt from a restore the same way, into lytSubNone and
                // listOfTxtSearchNone.
                for (String data : restoredNoneData) {
                    View menuLayout = inflater.inflate(R.layout.component_search, lytSubNone, false);
                    final MultiAutoCompleteTextView text = (MultiAutoCompleteTextView) menuLayout.findViewById(R.id.txtPhrase);
                    listOfTxtSearchNone.add(text);
                    ArrayAdapter<String> adapter = new SuggestionsArrayAdaper<String>(
                            container.getContext(),
                            R.layout.part_sugestions_body, extendedGoogleKeywords);
                    //Create a new instance for each ACTV to get suggestions from the same list
                    text.setThreshold(1);
                    text.setAdapter(adapter);
                    Tokenizer noneTokenizer = new Tokenizer('~', true, " ", text, this);
                    text.setTokenizer(noneTokenizer);
                    text.setText(data);
                    text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        public void onFocusChange(View v, final boolean hasFocus) {
                            if(v.getId() == text.getId() && hasFocus) {
                                currentFocus = text;
                            }
                        }
                    });

                    lytSubNone.addView(menuLayout);

                    Button remove = (Button) menuLayout.findViewById(R.id.btnRemovePhrase);
                    remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            lytSubNone.removeView(menuLayout);
                            listOfTxtSearchNone.remove(text);
                        }
                    });
                }
            }
            // Adds an empty None row, wired like the Exact and Any rows.
            btnSearchNoneAddPhrase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    LayoutInflater inflater = (LayoutInflater) arg0.getContext().getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
                    final View menuLayout = inflater.inflate(
                            R.layout.component_search, lytSubNone, false);
                    final MultiAutoCompleteTextView text = (MultiAutoCompleteTextView) menuLayout.findViewById(R.id.txtPhrase);
                    listOfTxtSearchNone.add(text);
                    ArrayAdapter<String> adapter = new SuggestionsArrayAdaper<String>(
                            arg0.getContext(),
                            R.layout.part_sugestions_body, extendedGoogleKeywords);

                    //Create a new instance for each ACTV to get suggestions from the same list
                    text.setThreshold(1);
                    text.setAdapter(adapter);
                    Tokenizer noneTokenizer = new Tokenizer('~', true, " ", text, GeneralFragment.this);
                    text.setTokenizer(noneTokenizer);
                    text.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        public void onFocusChange(View v, final boolean hasFocus) {
                            if(v.getId() == text.getId() && hasFocus) {
                                currentFocus = text;
                            }
                        }
                    });
                    lytSubNone.addView(menuLayout);
                    Button remove = (Button) menuLayout.findViewById(R.id.btnRemovePhrase);
                    remove.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            lytSubNone.removeView(menuLayout);
                            listOfTxtSearchNone.remove(text);
                        }
                    });
                }
            });

            // Hint handling for a main box. On focus, the hint text is removed and the normal
            // colour set. On losing focus with only whitespace left, the faded colour and hint
            // text return. Gaining focus also records the box for updateList. The Any, Exact and
            // None boxes follow the same pattern.
            txtSearchAll.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, final boolean hasFocus) {
                    if (v.getId() == txtSearchAll.getId() && hasFocus) {
                        currentFocus = txtSearchAll;
                        if (txtSearchAll.getText().toString()
                                .equals(getResources().getString(
                                        R.string.search_all))) {
                            txtSearchAll.setText("");
                            txtSearchAll.setTextColor(getResources().getColor(
                                    R.color.search_text));
                        }
                    } else if (v.getId() == txtSearchAll.getId() && !hasFocus
                            && txtSearchAll.getText().toString().trim().length() == 0) {
                        txtSearchAll.setTextColor(getResources().getColor(
                                R.color.search_text_fade));
                        txtSearchAll.setText(getResources().getString(
                                R.string.search_all));
                    }
                }
            });

            txtSearchAny.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, final boolean hasFocus) {
                    if (v.getId() == txtSearchAny.getId() && hasFocus) {
                        currentFocus = txtSearchAny;
                        if (txtSearchAny.getText().toString()
                                .equals(getResources().getString(
                                        R.string.search_any))) {
                            txtSearchAny.setText("");
                            txtSearchAny.setTextColor(getResources().getColor(
                                    R.color.search_text));
                        }
                    } else if (v.getId() == txtSearchAny.getId() && !hasFocus
                            && txtSearchAny.getText().toString().trim().length() == 0) {
                        txtSearchAny.setTextColor(getResources().getColor(
                                R.color.search_text_fade));
                        txtSearchAny.setText(getResources().getString(
                                R.string.search_any));
                    }
                }
            });

            txtSearchExact.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, final boolean hasFocus) {
                    if (v.getId() == txtSearchExact.getId() && hasFocus) {
                        currentFocus = txtSearchExact;
                        if (txtSearchExact.getText().toString()
                                .equals(getResources().getString(
                                        R.string.search_exact))) {
                            txtSearchExact.setText("");
                            txtSearchExact.setTextColor(getResources().getColor(
                                    R.color.search_text));
                        }
                    } else if (v.getId() == txtSearchExact.getId() && !hasFocus
                            && txtSearchExact.getText().toString().trim().length() == 0) {
                        txtSearchExact.setTextColor(getResources().getColor(
                                R.color.search_text_fade));
                        txtSearchExact.setText(getResources().getString(
                                R.string.search_exact));
                    }
                }
            });

            txtSearchNone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                public void onFocusChange(View v, final boolean hasFocus) {
                    if (v.getId() == txtSearchNone.getId() && hasFocus) {
                        currentFocus = txtSearchNone;
                        if (txtSearchNone.getText().toString()
                                .equals(getResources().getString(
                                        R.string.search_none))) {
                            txtSearchNone.setText("");
                            txtSearchNone.setTextColor(getResources().getColor(
                                    R.color.search_text));
                        }
                    } else if (v.getId() == txtSearchNone.getId() && !hasFocus
                            && txtSearchNone.getText().toString().trim().length() == 0) {
                        txtSearchNone.setTextColor(getResources().getColor(
                                R.color.search_text_fade));
                        txtSearchNone.setText(getResources().getString(
                                R.string.search_none));
                    }
                }
            });

            // The search button builds the URL through getSearchString and opens it in doSearch.
            Button btnSearch = (Button) rootView.findViewById(R.id.btnGeneralSearch);
            btnSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    doSearch();
                }
            });

            Button btnClear = (Button) rootView.findViewById(R.id.btnGeneralClear);
            btnClear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    doClear();
                }
            });

            // doSave receives the button's context, which doDBSave later uses for the database
            // helper and the toast.
            Button btnSave = (Button) rootView.findViewById(R.id.btnGeneralSave);
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    doSave(arg0.getContext());
                }
            });

            //Adding adv search button
            btnAdv = (Button) rootView.findViewById(R.id.btnAddAdvParam);

            // Restore menu status
            if (advSearch) {
                // A restored advSearch of true reopens the panel. showAdvSerach sets the flag
                // itself, so it stays true.
                showAdvSerach(lytAdvList, lytAdvListDropdown);
                btnAdv.setText(getResources().getString(
                        R.string.add_adv_param_hide));
            }

            // The button label shows which state the panel is in: add_adv_param means closed.
            // Opening builds the panel. Closing clears both containers and resets the label
            // through doClearAdvSearch(false).
            btnAdv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    if (btnAdv.getText().equals(
                            getResources().getString(R.string.add_adv_param))) {
                        showAdvSerach(lytAdvList, lytAdvListDropdown);
                        btnAdv.setText(getResources().getString(
                                R.string.add_adv_param_hide));
                    } else {
                        advSearch = false;
                        doClearAdvSearch(false);
                    }
                }
            });

            // The percSearch button's restored look follows the flag: a false value shows perc_off
            // on the green background.
            Button btnPercSearch = (Button) rootView.findViewById(R.id.btnPercSearch);

            // Restore menu status
            if (!percSearch) {
                btnPercSearch.setText(getResources().getString(
                        R.string.perc_off));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btnPercSearch.setBackground(
                            getResources().getDrawable(R.drawable.green_button));
                }
                else {
                    btnPercSearch.setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.green_button));
                }

            }

            btnPercSearch.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("NewApi")
                @Override
                public void onClick(View arg0) {
                    // While the label reads perc_on, pressing leaves percSearch unchanged and
                    // opens a dialog offering a store listing. If no activity handles the market
                    // scheme, an ActivityNotFoundException triggers a second intent with the web
                    // form. Any other label switches the button back to perc_on, sets percSearch
                    // to true and commits it to preferences.
                    if (btnPercSearch.getText().equals(
                            getResources().getString(R.string.perc_on))) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setTitle(R.string.problem);
                        builder.setMessage(R.string.get_pro1);
                        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                try {
                                    startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=com.braletra.android.advsearch")));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("http://play.google.com/store/apps/details?id=com.braletra.android.advsearch")));
                                }
                            }
                        });
                        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else {
                        btnPercSearch.setText(getResources().getString(
                                R.string.perc_on));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            btnPercSearch.setBackground(
                                    getResources().getDrawable(R.drawable.small_button));
                        }
                        else {
                            btnPercSearch.setBackgroundDrawable(
                                    getResources().getDrawable(R.drawable.small_button));
                        }
                        percSearch = true;

                        // commit writes synchronously, so the preference is stored before the
                        // handler returns.
                        SharedPreferences.Editor editor = settings.edit();

                        editor.putBoolean("percSearch", percSearch);
                        editor.commit();
                    }
                }
            });

            // The safe button's restored look follows safeSearch: true shows safe_on on the green
            // background.
            Button btnSafe = (Button) rootView.findViewById(R.id.btnSafeSearch);

            // Restore menu status
            if (safeSearch) {
                btnSafe.setText(getResources().getString(
                        R.string.safe_on));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    btnSafe.setBackground(
                            getResources().getDrawable(R.drawable.green_button));
                }
                else {
                    btnSafe.setBackgroundDrawable(
                            getResources().getDrawable(R.drawable.green_button));
                }
            }

            btnSafe.setOnClickListener(new View.OnClickListener() {

                @SuppressLint("NewApi")
                @Override
                public void onClick(View arg0) {
                    // Toggles on the label text. safe_off turns safe search on with the green
                    // background, and any other label turns it off with the plain one. Each branch
                    // commits the new value, so it survives a restart through the preference read
                    // in onCreateView.
                    if (btnSafe.getText().equals(
                            getResources().getString(R.string.safe_off))) {
                        btnSafe.setText(getResources().getString(
                                R.string.safe_on));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            btnSafe.setBackground(
                                    getResources().getDrawable(R.drawable.green_button));
                        }
                        else {
                            btnSafe.setBackgroundDrawable(
                                    getResources().getDrawable(R.drawable.green_button));
                        }
                        safeSearch = true;

                        SharedPreferences.Editor editor = settings.edit();

                        editor.putBoolean("safeSearch", safeSearch);
                        editor.commit();
                    } else {
                        btnSafe.setText(getResources().getString(
                                R.string.safe_off));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            btnSafe.setBackground(
                                    getResources().getDrawable(R.drawable.small_button));
                        }
                        else {
                            btnSafe.setBackgroundDrawable(
                                    getResources().getDrawable(R.drawable.small_button));
                        }
                        safeSearch = false;

                        SharedPreferences.Editor editor = settings.edit();

                        editor.putBoolean("safeSearch", safeSearch);
                        editor.commit();
                    }
                }
            });

            //Suggestion
            SuggestionRequest.setListener(this);

            Switch swSuggestions = (Switch) rootView.findViewById(R.id.swSuggestions);

            // The switch is set to the stored state before its listener is attached, so this
            // setChecked does not write preferences back.
            if (autoFillEnabled) {
                swSuggestions.setChecked(true);
            } else {
                swSuggestions.setChecked(false);
            }

            swSuggestions.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Either position is committed to preferences under autoFillEnabled before the
                    // shared list is touched.
                    if (isChecked) {
                        autoFillEnabled = true;

                        SharedPreferences.Editor editor = settings.edit();

                        editor.putBoolean("autoFillEnabled", autoFillEnabled);
                        editor.commit();
                    } else {
                        autoFillEnabled = false;

                        SharedPreferences.Editor editor = settings.edit();

                        editor.putBoolean("autoFillEnabled", autoFillEnabled);
                        editor.commit();
                    }
                    // Calling removeAll with the list itself empties the shared suggestion list in
                    // place.
                    extendedGoogleKeywords.removeAll(extendedGoogleKeywords);
                }
            });

            // The main boxes get their adapters and tokenizers last. All and Exact use the '~'
            // tokenizer with true, while Any and None split on a space with false.
            if (txtSearchAll != null) {
                ArrayAdapter<String> adapter = new SuggestionsArrayAdaper<String>(
                        container.getContext(),
                        R.layout.part_sugestions_body, extendedGoogleKeywords);
                //Create a new instance for each ACTV to get suggestions from the same list
                txtSearchAll.setThreshold(1);
                txtSearchAll.setAdapter(adapter);
                Tokenizer noneTokenizer = new Tokenizer('~', true, " ", txtSearchAll, this);
                txtSearchAll.setTokenizer(noneTokenizer);
            }

            if (txtSearchAny != null) {
                ArrayAdapter<String> adapter = new SuggestionsArrayAdaper<String>(
                        container.getContext(),
                        R.layout.part_sugestions_body, extendedGoogleKeywords);
                //Create a new instance for each ACTV to get suggestions from the same list
                txtSearchAny.setThreshold(1);
                txtSearchAny.setAdapter(adapter);
                Tokenizer spaceTokenizer = new Tokenizer(' ', false, " ", txtSearchAny, this);
                txtSearchAny.setTokenizer(spaceTokenizer);
            }

            if (txtSearchExact != null) {
                ArrayAdapter<String> adapter = new SuggestionsArrayAdaper<String>(
                        container.getContext(),
                        R.layout.part_sugestions_body, extendedGoogleKeywords);
                //Create a new instance for each ACTV to get suggestions from the same list
                txtSearchExact.setThreshold(1);
                txtSearchExact.setAdapter(adapter);
                Tokenizer noneTokenizer = new Tokenizer('~', true, " ", txtSearchExact, this);
                txtSearchExact.setTokenizer(noneTokenizer);
            }

            if (txtSearchNone != null) {
                ArrayAdapter<String> adapter = new SuggestionsArrayAdaper<String>(
                        container.getContext(),
                        R.layout.part_sugestions_body, extendedGoogleKeywords);
                //Create a new instance for each ACTV to get suggestions from the same list
                txtSearchNone.setThreshold(1);
                txtSearchNone.setAdapter(adapter);
                Tokenizer spaceTokenizer = new Tokenizer(' ', false, " ", txtSearchNone, this);
                txtSearchNone.setTokenizer(spaceTokenizer);
            }
        }

        return rootView;
    }

    /**
     * Resets the four main boxes and removes every extra row. Focus moves to the Apps tab first,
     * so the main boxes normally lose focus and can show the faded hint. A box that still has
     * focus is emptied with the normal colour instead, matching what its focus listener expects.
     * Toggles, the tab and advanced choices are left unchanged.
     */
    public void doClear() {
        btnTypeApps.setFocusable(true);
        btnTypeApps.requestFocus();
        if (!txtSearchAll.hasFocus()) {
            txtSearchAll.setTextColor(getResources().getColor(
                    R.color.search_text_fade));
            txtSearchAll.setText(getResources().getString(
                    R.string.search_all));
        } else {
            txtSearchAll.setTextColor(getResources().getColor(
                    R.color.search_text));
            txtSearchAll.setText("");
        }
        if (!txtSearchAny.hasFocus()) {
            txtSearchAny.setTextColor(getResources().getColor(
                    R.color.search_text_fade));
            txtSearchAny.setText(getResources().getString(
                    R.string.search_any));
        } else {
            txtSearchAny.setTextColor(getResources().getColor(
                    R.color.search_text));
            txtSearchAny.setText("");
        }
        if (!txtSearchExact.hasFocus()) {
            txtSearchExact.setTextColor(getResources().getColor(
                    R.color.search_text_fade));
            txtSearchExact.setText(getResources().getString(
                    R.string.search_exact));
        } else {
            txtSearchExact.setTextColor(getResources().getColor(
                    R.color.search_text));
            txtSearchExact.setText("");
        }
        if (!txtSearchNone.hasFocus()) {
            txtSearchNone.setTextColor(getResources().getColor(
                    R.color.search_text_fade));
            txtSearchNone.setText(getResources().getString(
                    R.string.search_none));
        } else {
            txtSearchNone.setTextColor(getResources().getColor(
                    R.color.search_text));
            txtSearchNone.setText("");
        }
        // Views and tracking lists are cleared together, so getSearchString and the save methods
        // see no leftover rows.
        lytSubNone.removeAllViews();

        lytSubAny.removeAllViews();


        lytSubExact.removeAllViews();


        listOfTxtSearchAny.clear();


        listOfTxtSearchNone.clear();


        listOfTxtSearchExact.clear();

    }

    /**
     * Acts only while the panel is open, judged by the button label. Both containers are emptied
     * and advSearch cleared. With refresh, the panel is built again from the current parameter
     * lists, which sets advSearch back to true. Without refresh, the label returns to
     * add_adv_param. selectedAdvancedOptions is not touched, so a rebuilt spinner reselects a
     * stored choice whose param key matches.
     */
    public void doClearAdvSearch(boolean refresh) {
        if (!btnAdv.getText().equals(
                getResources().getString(R.string.add_adv_param))) {
            lytAdvList.removeAllViews();
            lytAdvListDropdown.removeAllViews();
            advSearch = false;
            if (refresh) {
                showAdvSerach(lytAdvList, lytAdvListDropdown);
            } else {
                btnAdv.setText(getResources().getString(
                        R.string.add_adv_param));
            }
        }
    }

    /**
     * Builds the search URL, or returns null when the combined query is empty. Advanced options
     * alone never produce a URL. Main box texts equal to their hint count as empty, and the rest
     * are trimmed and passed with the extra-row lists to SearchUtil.getSearchString. Encoding
     * errors are reported to analytics and leave the result null.
     */
    public String getSearchString() {
        String all = "";
        String exact = "";
        String any = "";
        String none = "";
        // A box holding exactly its hint string is read as empty, even if the user typed that
        // text.
        if (!txtSearchAll.getText().toString().equals(getResources().getString(R.string.search_all))) {
            all = txtSearchAll.getText().toString().trim();
        }
        if (!txtSearchExact.getText().toString().equals(getResources().getString(R.string.search_exact))) {
            exact = txtSearchExact.getText().toString().trim();
        }
        if (!txtSearchAny.getText().toString().equals(getResources().getString(R.string.search_any))) {
            any = txtSearchAny.getText().toString().trim();
        }
        if (!txtSearchNone.getText().toString().equals(getResources().getString(R.string.search_none))) {
            none = txtSearchNone.getText().toString().trim();
        }

        String fullQuery = SearchUtil.getSearchString(all, exact, any, none, listOfTxtSearchExact, listOfTxtSearchAny, listOfTxtSearchNone);

        String s = null;
        String parameters = "";
        String tbs = "";
        // Options with empty values are skipped. Keys containing _amx_ are never sent as their own
        // parameter; only those containing tbs_amx_ add their value to tbs, joined by commas.
        // Every other key becomes &key=value. Example: {a=1, tbs_amx_x=p, tbs_amx_y=q} gives &a=1
        // and a tbs of p,q or q,p, since HashMap iteration order is unspecified.
        for (String key : selectedAdvancedOptions.keySet()) {
            if (!selectedAdvancedOptions.get(key).equals("")) {
                if (key.contains("_amx_")) {
                    if (key.contains("tbs_amx_")) {
                        if (tbs.length() > 0 && !tbs.endsWith(",")) {
                            tbs = tbs + ",";
                        }
                        tbs += selectedAdvancedOptions.get(key);
                    }
                } else {
                    String value = selectedAdvancedOptions.get(key);
                    parameters = parameters + "&" + key + "=" + value;
                }
            }
        }
        // safe is always sent, either on or off. pws=0 is added only when percSearch is false.
        if (safeSearch) {
            parameters += "&safe=on";
        } else {
            parameters += "&safe=off";
        }
        if (!percSearch) {
            parameters += "&pws=0";
        }
        // Type 0 adds no tbm parameter, which leaves the default result type.
        if (searchType == 1) {
            parameters += "&tbm=isch";
        } else if (searchType == 2) {
            parameters += "&tbm=vid";
        } else if (searchType == 3) {
            parameters += "&tbm=nws";
        } else if (searchType == 4) {
            parameters += "&tbm=app";
        } else if (searchType == 5) {
            parameters += "&tbm=bks";
        }

        // Only the free-text query goes through URLEncoder with UTF-8, so "a b" becomes q=a+b. For
        // type 1 with safe search off, &safe=off&tbm=isch follows, then &tbs=… if any tbs option
        // was chosen.
        if (fullQuery.length() > 0) {
            try {
                s = "https://www.google.com/search?q="
                        + URLEncoder.encode(fullQuery, "UTF-8") + parameters;
                if (tbs != null && tbs.length() > 0) {
                    s = s + "&tbs=" + tbs;
                }
            } catch (Exception e) {
                if(easyTracker != null) {
                    Map<String, String> hitParameters = new HashMap<String, String>();
                    hitParameters.put("&ec", "general_search");
                    hitParameters.put("&ea", "getSearchString");
                    hitParameters.put("&ev", "Unable to generate search string" + " : " + e.getMessage());
                    easyTracker.send(hitParameters);
                }
            }
        }

        return s;
    }

    /**
     * Shows the empty_search alert when getSearchString returns null. Otherwise it opens the URL
     * with an ACTION_VIEW intent, and a failure such as no matching activity is reported to
     * analytics instead of being thrown.
     */
    public void doSearch() {
        String s = getSearchString();

        if (s == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.problem);
            builder.setMessage(R.string.empty_search);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            try {
                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(s));
                startActivity(browser);
            }
            catch(Exception e) {
                if(easyTracker != null) {
                    Map<String, String> hitParameters = new HashMap<String, String>();
                    hitParameters.put("&ec", "general_search");
                    hitParameters.put("&ea", "doSearch");
                    hitParameters.put("&ev", "Unable to open intent" + " : " + e.getMessage());
                    easyTracker.send(hitParameters);
                }
            }
        }
    }

    /**
     * The cast requires the host to be a MainActivity. The section number comes from the arguments
     * that newInstance stored.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ((MainActivity) activity).onSectionAttached(
                getArguments().getInt(ARG_SECTION_NUMBER));
    }

    /**
     * Builds the advanced panel and sets advSearch to true. A table of inline operators goes into
     * parentView, and a label plus a Spinner for each dropdown option group go into
     * parentViewDropdown. Clicking a table row opens that operator's dialog through showDialog,
     * and spinner choices are written into selectedAdvancedOptions.
     */
    @SuppressLint("NewApi")
    private void showAdvSerach(final ViewGroup parentView, final ViewGroup parentViewDropdown) {
        advSearch = true;
        LayoutInflater inflater = (LayoutInflater) parentView.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rootView = inflater.inflate(R.layout.fragment_options, parentView, false);
        TableLayout ll = (TableLayout) rootView.findViewById(R.id.tabla_cuerpo);
        for (final InlineParam param : inlineParam) {
            TableRow row = new TableRow(rootView.getContext());
            TableLayout.LayoutParams tableRowParams = new TableLayout.LayoutParams(
                    TableLayout.LayoutParams.MATCH_PARENT,
                    TableLayout.LayoutParams.WRAP_CONTENT);

            int leftMargin = 10;
            int topMargin = 5;
            int rightMargin = 10;
            int bottomMargin = 5;

            tableRowParams.setMargins(leftMargin,
                    topMargin, rightMargin, bottomMargin);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                row.setBackground(
                        getResources().getDrawable(R.drawable.small_button));
            }
            else {
                row.setBackgroundDrawable(
                        getResources().getDrawable(R.drawable.small_button));
            }
            row.setLayoutParams(tableRowParams);
            row.setClickable(true);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row's first child is the bold name label, and the first operator whose
                    // name equals that text wins. Operator names must therefore be unique for the
                    // right dialog to open.
                    TableRow tr = (TableRow) v;
                    TextView txt = (TextView) tr.getChildAt(0);
                    InlineParam param = null;

                    for (InlineParam cparam : inlineParam) {
                        if (cparam.getParam().equals(txt.getText().toString())) {
                            param = cparam;
                            break;
                        }
                    }

                    if (param != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        LayoutInflater inflater = getActivity().getLayoutInflater();

                        // Each known DialogType picks its own layout. A null type or any other
                        // value leaves v1 null, and showDialog then shows nothing.
                        View v1 = null;
                        if (param.getDialogType() != null && param.getDialogType().equals(DialogType.SINGLE_TEXT)) {
                            v1 = inflater.inflate(R.layout.dialog_text_single, null);
                        } else if (param.getDialogType() != null && param.getDialogType().equals(DialogType.NUMBER_RANGE)) {
                            v1 = inflater.inflate(R.layout.dialog_number_range, null);
                        } else if (param.getDialogType() != null && param.getDialogType().equals(DialogType.DATE_RANGE)) {
                            v1 = inflater.inflate(R.layout.dialog_date_range, null);
                        }

                        // The builder is handed over unconfigured; showDialog sets its title, view
                        // and buttons according to the same DialogType.
                        showDialog(v1, param, builder);
                    }
                }
            });
            TextView tv1 = new TextView(rootView.getContext());
            tv1.setText(param.getParam());
            tv1.setTypeface(null, Typeface.BOLD);
            tv1.setPadding(0, 0, 10, 0);

            TextView tv2 = new TextView(rootView.getContext());
            tv2.setText(param.getDescription_short());
            tv2.setTypeface(null, Typeface.ITALIC);

            row.addView(tv1);
            row.addView(tv2);

            ll.addView(row);
        }

        // The operator table is added to parentView before the dropdowns go into the second
        // container.
        parentView.addView(rootView);

        for (final QueryParam param : advParam) {
            TextView tv1 = new TextView(rootView.getContext());
            tv1.setText(param.getDescription());
            tv1.setTypeface(null, Typeface.BOLD);
            tv1.setTextSize(15);
            TableRow.LayoutParams paramstxt = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            paramstxt.setMargins(20, 0, 20, 0);
            tv1.setLayoutParams(paramstxt);
            // Spinner entries are the option map's values, while selected positions map back to
            // its keys. This relies on keySet and values of the same unchanged map iterating in
            // the same order.
            Spinner spinner = new Spinner(rootView.getContext());
            ArrayAdapter<CharSequence> adapter = new ArrayAdapter<CharSequence>(
                    rootView.getContext(), android.R.layout.simple_spinner_item,
                    param.getOptions().values().toArray(new String[0]));
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                spinner.setBackground(
                        getResources().getDrawable(R.drawable.spiner));
            }
            else {
                spinner.setBackgroundDrawable(
                        getResources().getDrawable(R.drawable.spiner));
            }

            // A stored choice is restored by finding its option key's position in the key list
            // built from the same map.
            if (selectedAdvancedOptions.size() > 0 && selectedAdvancedOptions.containsKey(param.getParam())) {
                List<String> keys = new ArrayList<String>(param.getOptions().keySet());
                spinner.setSelection(keys.indexOf(selectedAdvancedOptions.get(param.getParam())));
            }

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position i selects the i-th key. An empty key clears the choice for this
                    // param, and any other key records it.
                    String sOptionKey = (param.getOptions().keySet().toArray(new String[0]))[position];

                    if (sOptionKey.equals("")) {
                        selectedAdvancedOptions.remove(param.getParam());
                    } else {
                        selectedAdvancedOptions.put(param.getParam(), sOptionKey);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {

                }
            });

            TableRow.LayoutParams params = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
            params.setMargins(20, 5, 20, 30);
            spinner.setLayoutParams(params);

            parentViewDropdown.addView(tv1);
            parentViewDropdown.addView(spinner);
        }
    }

    /**
     * Fills and shows the dialog view built for an inline operator; a null view does nothing. Each
     * confirmed dialog prepends its text to the All box. It clears the hint first, adds an extra
     * space when the box already has text, then moves focus to the box.
     */
    public void showDialog(final View v1, final InlineParam param, final AlertDialog.Builder builder) {
        if (v1 != null) {
            TextView dlgQUestion = (TextView) v1.findViewById(R.id.dlg_question);
            dlgQUestion.setText(param.getDescription());

            // The example line is only filled when the operator has an example. Otherwise the
            // layout's own text stays.
            if (param.getDescription_example() != null) {
                TextView dlgQuestionExample = (TextView) v1.findViewById(R.id.dlg_question_example);
                dlgQuestionExample.setText("Example : " + param.getDescription_example());
            }

            builder.setTitle(R.string.dlg_question);
            if (param.getDialogType() != null && param.getDialogType().equals(DialogType.SINGLE_TEXT)) {
                final EditText dlgAnswer = (EditText) v1.findViewById(R.id.dlg_answer);
                builder.setView(v1)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Example: param p with the answer abc, and an All box holding
                                // xyz, gives "p:abc  xyz" with two spaces, because the box wasn't
                                // empty.
                                String data = param.getParam() + ":"
                                        + dlgAnswer.getText() + " ";
                                if (txtSearchAll
                                        .getText()
                                        .toString()
                                        .equals(getResources()
                                                .getString(
                                                        R.string.search_all))) {
                                    txtSearchAll.setText("");
                                    txtSearchAll
                                            .setTextColor(getResources()
                                                    .getColor(
                                                            R.color.search_text));
                                }
                                if (txtSearchAll.getText().length() > 0) {
                                    data += " ";
                                }
                                txtSearchAll.setText(data
                                        + txtSearchAll.getText());
                                txtSearchAll.requestFocus();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
            } else if (param.getDialogType() != null && param.getDialogType().equals(DialogType.NUMBER_RANGE)) {
                final NumberPicker dlgAnswer1 = (NumberPicker) v1.findViewById(R.id.dlg_numberPicker1);
                final NumberPicker dlgAnswer2 = (NumberPicker) v1.findViewById(R.id.dlg_numberPicker2);
                // The first picker stops at 99998. The second picker's minimum follows the first
                // plus one, so it always has room up to 99999.
                dlgAnswer1.setRange(0, 99998);
                dlgAnswer2.setRange(1, 99999);

                dlgAnswer1.setOnChangeListener(new NumberPicker.OnChangedListener() {
                    @Override
                    public void onChanged(NumberPicker picker, int oldVal,
                                          int newVal) {
                        // Keeps the second value above the first. First 500 with second 200 moves
                        // the second to 501 and its range to 501–99999. First 100 with second 200
                        // leaves 200 and sets the range to 101–99999.
                        if (dlgAnswer1.getCurrent() > dlgAnswer2.getCurrent()) {
                            dlgAnswer2.setCurrent(dlgAnswer1.getCurrent() + 1);
                        }
                        dlgAnswer2.setRange(dlgAnswer1.getCurrent() + 1, 99999);
                    }
                });

                builder.setView(v1)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // The range is written as first..second with a trailing space, for
                                // example "100..200 ".
                                String data = dlgAnswer1.getCurrent() + ".."
                                        + dlgAnswer2.getCurrent() + " ";
                                if (txtSearchAll
                                        .getText()
                                        .toString()
                                        .equals(getResources()
                                                .getString(
                                                        R.string.search_all))) {
                                    txtSearchAll.setText("");
                                    txtSearchAll
                                            .setTextColor(getResources()
                                                    .getColor(
                                                            R.color.search_text));
                                }
                                if (txtSearchAll.getText().length() > 0) {
                                    data += " ";
                                }
                                txtSearchAll.setText(data
                                        + txtSearchAll.getText());
                                txtSearchAll.requestFocus();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
            } else if (param.getDialogType() != null && param.getDialogType().equals(DialogType.DATE_RANGE)) {
                final Button dlgAnswer1 = (Button) v1.findViewById(R.id.dlg_daterange1);
                final Button dlgAnswer2 = (Button) v1.findViewById(R.id.dlg_daterange2);
                final Button dlgAnswerSetToday1 = (Button) v1.findViewById(R.id.dlg_settoday1);
                final Button dlgAnswerSetToday2 = (Button) v1.findViewById(R.id.dlg_settoday2);

                // df is both the display format of the date buttons and the format they are parsed
                // back with, so setters and parsers must use the same pattern. Locale.US keeps
                // month abbreviations parseable whatever the device locale. dfJul writes
                // year-month-day.
                final SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy", Locale.US);
                // dfJul is only used to write the dates into the operator text when OK is pressed.
                final SimpleDateFormat dfJul = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

                // The set-today buttons write the current date in the df display format, so the OK
                // handler can parse it back.
                dlgAnswerSetToday1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar cal = Calendar.getInstance();

                        dlgAnswer1.setText(df.format(cal.getTime()));
                    }
                });

                dlgAnswerSetToday2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Calendar cal = Calendar.getInstance();
                        dlgAnswer2.setText(df.format(cal.getTime()));
                    }
                });

                dlgAnswer1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This picker subclass writes the chosen date back to its button in df
                        // format. DatePicker reports 0-based months, as Calendar.set expects, so
                        // the month is passed straight through.
                        DatePickerFragment newFragment = new DatePickerFragment() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int day) {
                                // Do something with the date chosen by the user
                                Calendar cal = Calendar.getInstance();

                                cal.set(year, month, day);
                                dlgAnswer1.setText(df.format(cal.getTime()));
                            }
                        };

                        // While the button still shows the select label, no preset date is given.
                        // Otherwise its text is parsed to preset the picker. A parse failure is
                        // reported to analytics and the picker still opens.
                        if (!dlgAnswer1.getText().equals(getResources().getString(R.string.select))) {
                            try {
                                newFragment.setDate(df.parse(dlgAnswer1.getText().toString()));
                            }
                            catch(Exception e) {
                                if(easyTracker != null) {
                                    Map<String, String> hitParameters = new HashMap<String, String>();
                                    hitParameters.put("&ec", "general_param");
                                    hitParameters.put("&ea", "dlgAnswer1_parse");
                                    hitParameters.put("&ev", "Unable to parset date" + " : " + e.getMessage() + " - " + dlgAnswer1.getText());
                                    easyTracker.send(hitParameters);
                                }
                            }
                        }

                        // Shown through the fragment manager passed to newInstance, under the tag
                        // datePicker.
                        newFragment.show(fragmentManager, "datePicker");
                    }
                });

                dlgAnswer2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DatePickerFragment newFragment = new DatePickerFragment() {
                            @Override
                            public void onDateSet(DatePicker view, int year, int month, int day) {
                                // Do something with the date chosen by the user
                                Calendar cal = Calendar.getInstance();

                                cal.set(year, month, day);
                                dlgAnswer2.setText(df.format(cal.getTime()));
                            }
                        };

                        if (!dlgAnswer2.getText().equals(getResources().getString(R.string.select))) {
                            try {
                                newFragment.setDate(df.parse(dlgAnswer2.getText().toString()));
                            }
                            catch(Exception e) {
                                if(easyTracker != null) {
                                    Map<String, String> hitParameters = new HashMap<String, String>();
                                    hitParameters.put("&ec", "general_param");
                                    hitParameters.put("&ea", "dlgAnswer2_parse");
                                    hitParameters.put("&ev", "Unable to parset date" + " : " + e.getMessage() + " - " + dlgAnswer2.getText());
                                    easyTracker.send(hitParameters);
                                }
                            }
                        }

                        newFragment.show(fragmentManager, "datePicker");
                    }
                });

                builder.setView(v1)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Both dates must be chosen; otherwise a select_dates alert
                                // appears and the All box is left alone. The operator name is
                                // lowercased and each date is rewritten from dd MMM yyyy to
                                // yyyy-MM-dd, so param P gives p:YYYY-MM-DD..YYYY-MM-DD.
                                if (!dlgAnswer1.getText().toString()
                                        .equals(getResources().getString(R.string.select))
                                        && !dlgAnswer2.getText().toString()
                                        .equals(getResources().getString(R.string.select))) {
                                    String data = param.getParam().toLowerCase() + ":";
                                    Date date1;
                                    Date date2;
                                    try {
                                        date1 = df.parse(dlgAnswer1.getText().toString());

                                        data += dfJul.format(date1);

                                        data = data + "..";

                                        date2 = df.parse(dlgAnswer2.getText().toString());

                                        data += dfJul.format(date2);
                                    }
                                    catch(Exception e) {
                                        if(easyTracker != null) {
                                            Map<String, String> hitParameters = new HashMap<String, String>();
                                            hitParameters.put("&ec", "general_param");
                                            hitParameters.put("&ea", "dateRange_parse");
                                            hitParameters.put("&ev", "Unable to generate date range" + " : " + e.getMessage() + " " + dlgAnswer1.getText() + " " + dlgAnswer2.getText());
                                            easyTracker.send(hitParameters);
                                        }
                                    }

                                    data += " ";

                                    // Same hint clearing and spacing as the other two dialog
                                    // types, then the text is prepended and the All box focused.
                                    if (txtSearchAll.getText().toString().equals(getResources().getString(R.string.search_all))) {
                                        txtSearchAll.setText("");
                                        txtSearchAll.setTextColor(getResources().getColor(R.color.search_text));
                                    }

                                    if (txtSearchAll.getText().length() > 0) {
                                        data += " ";
                                    }

                                    txtSearchAll.setText(data + txtSearchAll.getText());
                                    txtSearchAll.requestFocus();
                                } else {
                                    AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity());
                                    builder1.setTitle(getResources().getString(R.string.problem));
                                    builder1.setMessage(getResources().getString(R.string.select_dates));
                                    builder1.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                        }
                                    });
                                    AlertDialog alert11 = builder1.create();
                                    alert11.show();
                                }
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                            }
                        });
            }

            // A single dialog is created from the builder after whichever branch configured it.
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Writes the form into outState for restoreInstanceState(Bundle). It saves the flags, the tab,
     * main box texts that are not hints, extra-row texts as arrays, and advanced choices as
     * parallel key and value arrays. A null bundle is ignored.
     */
    public void saveInstanceState(Bundle outState) {
        if (outState != null) {
            outState.putBoolean("safeSearch", safeSearch);
            outState.putBoolean("percSearch", percSearch);
            outState.putBoolean("advSearch", advSearch);
            outState.putBoolean("autoFillEnabled", autoFillEnabled);
            outState.putInt("searchType", searchType);
            // A main box still showing its hint is not written. The restore then reads null for
            // it, and onCreateView leaves the layout text as it is.
            if (!txtSearchAll.getText().toString()
                    .equals(getResources().getString(R.string.search_all))) {
                outState.putString("txtSearchAll", txtSearchAll.getText()
                        .toString());
            }
            if (!txtSearchAny.getText().toString()
                    .equals(getResources().getString(R.string.search_any))) {
                outState.putString("txtSearchAny", txtSearchAny.getText()
                        .toString());
            }
            if (!txtSearchExact.getText().toString()
                    .equals(getResources().getString(R.string.search_exact))) {
                outState.putString("txtSearchExact", txtSearchExact.getText()
                        .toString());
            }
            if (!txtSearchNone.getText().toString()
                    .equals(getResources().getString(R.string.search_none))) {
                outState.putString("txtSearchNone", txtSearchNone.getText()
                        .toString());
            }

            ArrayList<String> exactData = new ArrayList<String>();
            for (MultiAutoCompleteTextView text : listOfTxtSearchExact) {
                exactData.add(text.getText().toString());
            }
            // An empty row list saves an empty array. On restore, a single empty string is also
            // treated as no rows.
            outState.putStringArray("exactData", exactData.toArray(new String[0]));

            ArrayList<String> anyData = new ArrayList<String>();
            for (MultiAutoCompleteTextView text : listOfTxtSearchAny) {
                anyData.add(text.getText().toString());
            }
            outState.putStringArray("anyData", anyData.toArray(new String[0]));

            ArrayList<String> noneData = new ArrayList<String>();
            for (MultiAutoCompleteTextView text : listOfTxtSearchNone) {
                noneData.add(text.getText().toString());
            }
            outState.putStringArray("noneData", noneData.toArray(new String[0]));

            // Keys and values come from keySet and values of the same unchanged map, whose
            // iteration orders match, so index i pairs them back up on restore.
            if (selectedAdvancedOptions != null && selectedAdvancedOptions.size() > 0) {
                outState.putStringArray("selectedAdvancedOptionsKeys",
                        selectedAdvancedOptions.keySet().toArray(new String[0]));
                outState.putStringArray("selectedAdvancedOptionsValues",
                        selectedAdvancedOptions.values().toArray(new String[0]));
            }
        }
    }

    /**
     * Copies saved values into fields for the next onCreateView and sets loaded, so preferences
     * don't override them. A missing boolean reads as false and a missing tab as 0. Advanced
     * choices are added into the existing map rather than replacing it.
     */
    public void restoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            safeSearch = savedInstanceState.getBoolean("safeSearch");

            percSearch = savedInstanceState.getBoolean("percSearch");

            advSearch = savedInstanceState.getBoolean("advSearch");

            autoFillEnabled = savedInstanceState.getBoolean("autoFillEnabled");

            searchType = savedInstanceState.getInt("searchType");

            stxtSearchAll = savedInstanceState.getString("txtSearchAll");
            stxtSearchAny = savedInstanceState.getString("txtSearchAny");
            stxtSearchExact = savedInstanceState.getString("txtSearchExact");
            stxtSearchNone = savedInstanceState.getString("txtSearchNone");

            restoredExactData = savedInstanceState.getStringArray("exactData");
            // A one-element array holding only an empty string is treated as no rows, so no blank
            // row is rebuilt. The same rule applies to the Any and None arrays.
            if (restoredExactData != null && restoredExactData.length == 1
                    && restoredExactData[0].length() == 0) {
                restoredExactData = null;
            }
            restoredAnyData = savedInstanceState.getStringArray("anyData");
            if (restoredAnyData != null && restoredAnyData.length == 1
                    && restoredAnyData[0].length() == 0) {
                restoredAnyData = null;
            }
            restoredNoneData = savedInstanceState.getStringArray("noneData");
            if (restoredNoneData != null && restoredNoneData.length == 1
                    && restoredNoneData[0].length() == 0) {
                restoredNoneData = null;
            }

            String[] keyArray = savedInstanceState.getStringArray("selectedAdvancedOptionsKeys");
            String[] valueArray = savedInstanceState.getStringArray("selectedAdvancedOptionsValues");

            // The option arrays are only saved when at least one option is selected
            if (keyArray != null && valueArray != null) {
                for (int i = 0; i < keyArray.length; i++) {
                    selectedAdvancedOptions.put(keyArray[i], valueArray[i]);
                }
            }

            loaded = true;
        }
    }

    /**
     * Reads the same fields from a stored Search record instead of a Bundle, applying the same
     * single-empty-string rule to the row arrays, and sets loaded.
     */
    public void restoreInstanceState(Search savedInstanceState) {
        if (savedInstanceState != null) {
            safeSearch = savedInstanceState.isSafeB();

            percSearch = savedInstanceState.isPrecB();

            advSearch = savedInstanceState.isAdvB();

            autoFillEnabled = savedInstanceState.isAutoFillB();

            searchType = savedInstanceState.getSearchType();

            stxtSearchAll = savedInstanceState.getAll();
            stxtSearchAny = savedInstanceState.getAny();
            stxtSearchExact = savedInstanceState.getExact();
            stxtSearchNone = savedInstanceState.getNone();

            restoredExactData = savedInstanceState.getExactDataA();
            if (restoredExactData != null && restoredExactData.length == 1
                    && restoredExactData[0].length() == 0) {
                restoredExactData = null;
            }
            restoredAnyData = savedInstanceState.getAnyDataA();
            if (restoredAnyData != null && restoredAnyData.length == 1
                    && restoredAnyData[0].length() == 0) {
                restoredAnyData = null;
            }
            restoredNoneData = savedInstanceState.getNoneDataA();
            if (restoredNoneData != null && restoredNoneData.length == 1
                    && restoredNoneData[0].length() == 0) {
                restoredNoneData = null;
            }

            String[] keyArray = savedInstanceState.getAdvOptKeyA();
            String[] valueArray = savedInstanceState.getAdvOptValueA();

            // Value i belongs to key i. Entries with an empty key are skipped.
            for (int i = 0; i < keyArray.length; i++) {
                if (keyArray[i].length() > 0) {
                    selectedAdvancedOptions.put(keyArray[i], valueArray[i]);
                }
            }

            loaded = true;
        }
    }

    /**
     * Stores the current form under sSavedName through DatabaseHelper, then asks mainActivity to
     * select navigation item 2. Main box hints are stored as empty strings and texts are kept
     * untrimmed. Flags become 1 or 0, list fields are joined with ~__,__~, and the finished URL
     * from getSearchString is stored too. A null or empty name only shows the save_cancel toast.
     */
    public void doDBSave(Context ctx) {
        if (sSavedName != null && !sSavedName.equals("")) {
            DatabaseHelper dbh = new DatabaseHelper(ctx, easyTracker);

            String all = "";
            // The empty first branch keeps all as the empty string when the box shows its hint.
            if (txtSearchAll.getText().toString().equals(getResources().getString(R.string.search_all))) {
            } else {
                all = txtSearchAll.getText().toString();
            }

            String any = "";
            if (txtSearchAny.getText().toString().equals(getResources().getString(R.string.search_any))) {
            } else {
                any = txtSearchAny.getText().toString();
            }

            String exact = "";
            if (txtSearchExact.getText().toString().equals(getResources().getString(R.string.search_exact))) {
            } else {
                exact = txtSearchExact.getText().toString();
            }

            String none = "";
            if (txtSearchNone.getText().toString().equals(getResources().getString(R.string.search_none))) {
            } else {
                none = txtSearchNone.getText().toString();
            }

            // Example: rows a, b and c give a~__,__~b~__,__~c. No rows give an empty string.
            StringBuffer exactData = new StringBuffer("");
            for (MultiAutoCompleteTextView text : listOfTxtSearchExact) {
                if (exactData.length() > 0) {
                    exactData.append("~__,__~");
                }
                exactData.append(text.getText().toString());
            }

            StringBuffer anyData = new StringBuffer("");
            for (MultiAutoCompleteTextView text : listOfTxtSearchAny) {
                if (anyData.length() > 0) {
                    anyData.append("~__,__~");
                }
                anyData.append(text.getText().toString());
            }

            StringBuffer noneData = new StringBuffer("");
            for (MultiAutoCompleteTextView text : listOfTxtSearchNone) {
                if (noneData.length() > 0) {
                    noneData.append("~__,__~");
                }
                noneData.append(text.getText().toString());
            }


            // Keys and values are joined in two passes over the same unchanged map, so their
            // positions line up when the Search overload of restoreInstanceState pairs them.
            StringBuffer advOptKey = new StringBuffer("");
            StringBuffer advOptValue = new StringBuffer("");
            if (selectedAdvancedOptions != null && selectedAdvancedOptions.size() > 0) {
                for (String key : selectedAdvancedOptions.keySet()) {
                    if (advOptKey.length() > 0) {
                        advOptKey.append("~__,__~");
                    }
                    advOptKey.append(key);
                }

                for (String values : selectedAdvancedOptions.values()) {
                    if (advOptValue.length() > 0) {
                        advOptValue.append("~__,__~");
                    }
                    advOptValue.append(values);
                }
            }

            dbh.saveUserData(sSavedName,
                    (safeSearch ? 1 : 0) , (percSearch ? 1 : 0), (advSearch ? 1 : 0), (autoFillEnabled ? 1 : 0), searchType,
                    all, any, exact, none,
                    exactData.toString(), anyData.toString(), noneData.toString(),
                    advOptKey.toString(), advOptValue.toString(), getSearchString());

            // Runs only after saveUserData returns, so the navigation switch happens once the row
            // has been handed to the helper.
            mainActivity.onNavigationDrawerItemSelected(2);
        } else {
            Toast.makeText(ctx, R.string.save_cancel, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the number of stored searches that DatabaseHelper reports. doSave compares it with
     * its limit.
     */
    public int doDBSaveCount(Context ctx) {
        DatabaseHelper dbh = new DatabaseHelper(ctx, easyTracker);

        return dbh.getUserDataSize();
    }

    /**
     * Entry point for the save button. An empty search shows empty_search. With three or more
     * stored searches, a dialog offers a store listing instead of saving. Otherwise a name dialog
     * opens: OK stores the name and calls doDBSave, and Cancel clears it.
     */
    public void doSave(final Context ctx) {
        final String searchString = getSearchString();
        if (searchString == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.problem);
            builder.setMessage(R.string.empty_search);
            builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                }
            });
            AlertDialog dialog = builder.create();
            dialog.show();
        } else {
            int nrSaved = doDBSaveCount(ctx);

            // Same store-listing dialog as the percSearch button, including the fallback to the
            // web form when no app handles the market scheme.
            if (nrSaved >= 3) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(R.string.problem);
                builder.setMessage(R.string.get_pro);
                builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        try {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.braletra.android.advsearch")));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            startActivity(new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=com.braletra.android.advsearch")));
                        }
                    }
                });
                builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                // Cleared before the dialog, so a name from an earlier save is never reused if
                // this dialog is dismissed without pressing OK.
                sSavedName = null;
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                LayoutInflater inflater = getActivity().getLayoutInflater();

                final View v1 = inflater.inflate(R.layout.dialog_text_single, null);
                final EditText dlgAnswer = (EditText) v1.findViewById(R.id.dlg_answer);

                TextView dlgQUestion = (TextView) v1.findViewById(R.id.dlg_question);
                dlgQUestion.setText(R.string.save_name);

                builder.setTitle(R.string.dlg_question);

                builder.setView(v1)
                        .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // An empty name is passed on as it is, and doDBSave answers it
                                // with the save_cancel toast.
                                sSavedName = dlgAnswer.getText().toString();
                                doDBSave(ctx);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                sSavedName = null;
                            }
                        })
                        .show();


            }
        }
    }

}
