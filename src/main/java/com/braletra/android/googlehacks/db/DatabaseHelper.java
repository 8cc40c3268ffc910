/*
 * Stores and reads an app's local SQLite data in three tables: categories, data entries, and saved
 * user searches. onCreate creates all three tables, and any version change drops and recreates
 * them. Saved-search methods build their SQL by string concatenation and map each cursor row into
 * a Search object; getData maps data rows into Data objects. Every query method catches its own
 * exception, reports it to the optional analytics tracker as a "DB" event carrying the message and
 * the query, and then returns false, an empty or partial list, 0 or null. Array-valued fields are
 * flattened into one TEXT value with strSeparator.
 */
package com.braletra.android.googlehacks.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.braletra.android.googlehacks.pojo.Data;
import com.braletra.android.googlehacks.pojo.Search;
import com.google.analytics.tracking.android.Tracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes the framework call onUpgrade on existing installs, which drops
	 * every table along with its rows.
	 */
	private static final int DATABASE_VERSION = 5;
	private static final String DATABASE_NAME = "ghdb";
	
	
	private static final String TABLE_DATA = "data";
	private static final String KEY_ID = "id";
	private static final String KEY_CATEGORY = "category";
	private static final String KEY_SITE = "site";
	private static final String KEY_TITLE = "title";
	private static final String KEY_DESC = "desc";
	private static final String KEY_SUMMARY = "summary";
	private static final String KEY_SEARCH = "search";
	private static final String KEY_HITS = "hits";
	private static final String KEY_DATE = "added_date";
	
	
	private static final String TABLE_CATEGORIES = "category";

	
	private static final String TABLE_GEN_DATA = "user_data_general";
	private static final String KEY_SAFE_SEARCH = "safeSearch";
	private static final String KEY_PREC_SEARCH = "percSearch";
	private static final String KEY_ADV_SEARCH = "advSearch";
	private static final String KEY_AUTO_FILL = "autoFillEnabled";
	private static final String KEY_SEARCH_TYPE = "searchType";
	private static final String KEY_SEARCH_ALL = "txtSearchAll";
	private static final String KEY_SEARCH_ANY = "txtSearchAny";
	private static final String KEY_SEARCH_EXACT = "txtSearchExact";
	private static final String KEY_SEARCH_NONE = "txtSearchNone";
	private static final String KEY_EXACT_DATA = "exactData";
	private static final String KEY_ANY_DATA = "anyData";
	private static final String KEY_NONE_DATA = "noneData";
	private static final String KEY_ADV_OPT_KEYS = "selectedAdvancedOptionsKeys";
	private static final String KEY_ADV_OPT_VAL = "selectedAdvancedOptionsValues";
	/**
	 * Used both as the joiner and as the regex passed to split; its characters are not regex
	 * metacharacters, so split matches it literally.
	 */
	public static String strSeparator = "__~,~__";

	/**
	 * Joins the elements with the separator between them, so ["a","b","c"] becomes
	 * "a__~,~__b__~,~__c" and an empty array becomes "". A null array throws on array.length.
	 */
	public static String convertArrayToString(String[] array) {
		String str = "";
		for (int i = 0; i < array.length; i++) {
			str = str + array[i];
			// Do not append the separator after the last element
			if (i < array.length - 1) {
				str = str + strSeparator;
			}
		}
		return str;
	}

	/**
	 * String.split drops trailing empty strings, so the round trip is not exact: ["a",""] joins to
	 * "a__~,~__" and splits back to ["a"], and "" splits to one empty element. An element that
	 * itself contains the separator comes back as several elements.
	 */
	public static String[] convertStringToArray(String str) {
		return str.split(strSeparator);
	}

	
	/**
	 * Only site, title, desc, summary, search and hits are read back by getData; id, category and
	 * added_date are not read in this class.
	 */
	private static final String CREATE_TABLE_DATA = "CREATE TABLE " + TABLE_DATA + "(" 
			+ KEY_ID + " INTEGER PRIMARY KEY," 
			+ KEY_CATEGORY + " INTEGER, " 
			+ KEY_SITE	+ " TEXT,"
			+ KEY_TITLE + " TEXT," 
			+ KEY_DESC + " TEXT," 
			+ KEY_SUMMARY + " TEXT,"
			+ KEY_SEARCH + " TEXT," 
			+ KEY_HITS + " INTEGER," 
			+ KEY_DATE	+ " DATETIME" 
			+ ")";  
	
	private static final String CREATE_TABLE_CATEGORIES = "CREATE TABLE "
			+ TABLE_CATEGORIES + "(" + KEY_ID + " INTEGER PRIMARY KEY,"
			+ KEY_TITLE + " TEXT," + KEY_DESC + " TEXT" + ")";


	/**
	 * added_date holds the text timestamp written by saveUserData, and getUserData orders by it.
	 */
	private static final String CREATE_TABLE_USER_DATA = "CREATE TABLE " + TABLE_GEN_DATA
			+ "(" + KEY_ID + " INTEGER PRIMARY KEY," 
			+ KEY_TITLE + " TEXT,"
			+ KEY_SAFE_SEARCH + " INTEGER," 
			+ KEY_PREC_SEARCH + " INTEGER," 
			+ KEY_ADV_SEARCH + " INTEGER,"
			+ KEY_AUTO_FILL + " INTEGER," 
			+ KEY_SEARCH_TYPE + " INTEGER," 
			+ KEY_SEARCH_ALL + " TEXT,"
			+ KEY_SEARCH_ANY + " TEXT," 
			+ KEY_SEARCH_EXACT + " TEXT,"
			+ KEY_SEARCH_NONE + " TEXT," 
			+ KEY_EXACT_DATA + " TEXT," 
			+ KEY_ANY_DATA + " TEXT,"
			+ KEY_NONE_DATA + " TEXT," 
			+ KEY_ADV_OPT_KEYS + " TEXT," 
			+ KEY_ADV_OPT_VAL + " TEXT,"
			+ KEY_SEARCH + " TEXT," 
			+ KEY_DATE + " DATETIME" 
			+ ")";
	
	
	/**
	 * May be null; each catch block checks it before sending, so a helper without a tracker just
	 * swallows the error.
	 */
	private Tracker easyTracker;
	public DatabaseHelper(Context context, Tracker easyTracker) {
		// No cursor factory is passed. The file is opened or created lazily on the first
		// getReadableDatabase call, which is when onCreate or onUpgrade run.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.easyTracker = easyTracker;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_CATEGORIES);
		db.execSQL(CREATE_TABLE_DATA);
		db.execSQL(CREATE_TABLE_USER_DATA);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// oldVersion and newVersion are ignored, so any upgrade loses all categories, data and
		// saved searches.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CATEGORIES);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_DATA);
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_GEN_DATA);
		onCreate(db);
	}

	/**
	 * Inserts one saved search and returns true if execSQL succeeded. Every String argument must
	 * be non-null: replace is called while the query is built, before the try block, so a null
	 * throws to the caller instead of being reported.
	 */
	public boolean saveUserData(String title, 
								int safe, 
								int prec, 
								int adv,
								int autoFill, 
								int searchType, 
								String all, 
								String any, 
								String exact, 
								String none, 
								String exactData, 
								String anyData,
								String noneData, 
								String advOptKey,
								String advOptValue,
								String search){
		SQLiteDatabase db = this.getReadableDatabase();
		// Fixed-width, zero-padded fields in default-zone local time make the text sort
		// chronologically, which the ORDER BY in getUserData relies on.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
		// Single quotes are doubled to keep each value inside its SQL literal, e.g. O'Neil is
		// written as 'O''Neil'. The id column is omitted so the INTEGER PRIMARY KEY is assigned
		// automatically.
		String insertQuery = "INSERT INTO  "+ 
					TABLE_GEN_DATA +" ("+
					KEY_TITLE+", "+
					KEY_SAFE_SEARCH+", "+
					KEY_PREC_SEARCH+", "+
					KEY_ADV_SEARCH+", "+
					KEY_AUTO_FILL+", "+ 
					KEY_SEARCH_TYPE+", "+
					KEY_SEARCH_ALL+", "+
					KEY_SEARCH_ANY+", "+
					KEY_SEARCH_EXACT+", "+
					KEY_SEARCH_NONE+", "+
					KEY_EXACT_DATA+", "+
					KEY_ANY_DATA+", "+
					KEY_NONE_DATA+", "+
					KEY_ADV_OPT_KEYS+", "+
					KEY_ADV_OPT_VAL+", "+
					KEY_SEARCH+", "+
					KEY_DATE+") VALUES( "+
					"'"	+ title.replace("'","''") 		+ "' ,"
					+	safe					+ " ,"
					+	prec					+ " ,"
					+	adv 					+ " ,"
					+	autoFill 				+ " ,"
					+	searchType 				+ " ,"
					+	"'" + all.replace("'","''")		+ "' ,"
					+	"'" + any.replace("'","''")		+ "', "
					+	"'" + exact.replace("'","''")		+ "', "
					+	"'" + none.replace("'","''") 		+ "', "
					+	"'" + exactData.replace("'","''") 	+ "', "
					+	"'" + anyData.replace("'","''")	+ "', "
					+	"'" + noneData.replace("'","''") 	+ "', "
					+	"'" + advOptKey.replace("'","''")	+ "', "
					+	"'" + advOptValue.replace("'","''")	+ "', "
					+	"'" + search.replace("'","''")		+ "', "
					+	"'"	+ sdf.format(new Date())		+ "')";
		try {
			db.execSQL(insertQuery);
			return true;
		}catch(Exception e){
			if(easyTracker != null) {
				HashMap<String, String> hitParameters = new HashMap<String, String>();
				hitParameters.put("&ec", "DB");
				hitParameters.put("&ea", "saveUserData");
				hitParameters.put("&ev", e.getMessage() + insertQuery);
				easyTracker.send(hitParameters);
			}
		}
		return false;
	}

	/**
	 * Returns true whenever the statement runs, even if no row has that id, because execSQL does
	 * not report how many rows were deleted.
	 */
	public boolean removeUserData(int id){
		SQLiteDatabase db = this.getReadableDatabase();
		String deleteQuery = "DELETE FROM " + TABLE_GEN_DATA + " WHERE "
					 + KEY_ID + " = " + id;
		try {
			db.execSQL(deleteQuery);
			return true;
		}catch(Exception e){
			if(easyTracker != null) {
				HashMap<String, String> hitParameters = new HashMap<String, String>();
				hitParameters.put("&ec", "DB");
				hitParameters.put("&ea", "removeUserData");
				hitParameters.put("&ev", e.getMessage() + deleteQuery);
				easyTracker.send(hitParameters);
			}
		}
		return false;
	}
	
	public List<Search> getUserData()  {
		List<Search> searchList = new ArrayList<Search>();
		SQLiteDatabase db = this.getReadableDatabase();
		// Newest saved search comes first, ordered by the text timestamp.
		String selectQuery = "SELECT * FROM " + TABLE_GEN_DATA + " ORDER BY " + KEY_DATE + " DESC ";
		// try-with-resources closes the cursor on both paths. If a row fails midway, rows already
		// added stay in the returned list.
		try (Cursor c = db.rawQuery(selectQuery, null)) {
		if (c.moveToFirst()) {
			do {
				Search search = new Search();
				// getColumnIndex returns -1 for an unknown column, and the get call then throws
				// into the catch below.
				search.setId(c.getInt(c.getColumnIndex(KEY_ID)));
				search.setTitle((c.getString(c.getColumnIndex(KEY_TITLE))));
				search.setSafe(c.getInt(c.getColumnIndex(KEY_SAFE_SEARCH)));
				search.setPrec(c.getInt(c.getColumnIndex(KEY_PREC_SEARCH)));
				search.setAdv(c.getInt(c.getColumnIndex(KEY_ADV_SEARCH)));
				search.setAutoFill(c.getInt(c.getColumnIndex(KEY_AUTO_FILL)));
				search.setSearchType(c.getInt(c.getColumnIndex(KEY_SEARCH_TYPE)));
				search.setAll((c.getString(c.getColumnIndex(KEY_SEARCH_ALL))));
				search.setAny((c.getString(c.getColumnIndex(KEY_SEARCH_ANY))));
				search.setExact((c.getString(c.getColumnIndex(KEY_SEARCH_EXACT))));
				search.setNone((c.getString(c.getColumnIndex(KEY_SEARCH_NONE))));
				search.setExactData((c.getString(c.getColumnIndex(KEY_EXACT_DATA))));
				search.setAnyData((c.getString(c.getColumnIndex(KEY_ANY_DATA))));
				search.setNoneData((c.getString(c.getColumnIndex(KEY_NONE_DATA))));
				search.setAdvOptKey((c.getString(c.getColumnIndex(KEY_ADV_OPT_KEYS))));
				search.setAdvOptValue((c.getString(c.getColumnIndex(KEY_ADV_OPT_VAL))));
				search.setSearch(c.getString(c.getColumnIndex(KEY_SEARCH)));	
				search.setDate(c.getString(c.getColumnIndex(KEY_DATE)));
				searchList.add(search);
			} while (c.moveToNext());
		}
	}catch(Exception e){
		if(easyTracker != null) {
		HashMap<String, String> hitParameters = new HashMap<String, String>();
		hitParameters.put("&ec", "DB");
		hitParameters.put("&ea", "getUserData");
		hitParameters.put("&ev", e.getMessage() + selectQuery);
		easyTracker.send(hitParameters);
		}
	}
		return searchList;
	}

	public int getUserDataSize() {
		SQLiteDatabase db = this.getReadableDatabase();
		// COUNT(*) yields exactly one row, so the ORDER BY does not change the result. The alias
		// DATA_COUNT is the name looked up below.
		String selectQuery = "SELECT COUNT(*) DATA_COUNT FROM " + TABLE_GEN_DATA
						+ " ORDER BY " + KEY_DATE + " DESC ";
		 try (Cursor c = db.rawQuery(selectQuery, null)) {
				if (c.moveToFirst()) {
					return c.getInt(c.getColumnIndex("DATA_COUNT"));
				}
			 } catch (Exception e) {
					if (easyTracker != null) {
						HashMap<String, String> hitParameters = new HashMap<String, String>();
						hitParameters.put("&ec", "DB");
						// Failures are reported under the same action name as the list query, so
						// the two cannot be told apart in the events.
						hitParameters.put("&ea", "getUserData");
						hitParameters.put("&ev", e.getMessage() + selectQuery);
						easyTracker.send(hitParameters);
					}
				}
		// Reached both on error and when no row comes back.
		return 0;
	}

	/**
	 * Returns null when no row has this id or the query fails, so callers must check for null.
	 */
	public Search getUserData(int id) {
		SQLiteDatabase db = this.getReadableDatabase();
		String selectQuery = "SELECT * FROM " + TABLE_GEN_DATA + " WHERE "
						+ KEY_ID + " = " + id;
		 // id is an int, so concatenating it cannot break the SQL text.
		 try (Cursor c = db.rawQuery(selectQuery, null)) {
				if (c.moveToFirst()) {
					Search search = new Search();
					search.setId(c.getInt(c.getColumnIndex(KEY_ID)));
					search.setTitle((c.getString(c.getColumnIndex(KEY_TITLE))));
					search.setSafe(c.getInt(c.getColumnIndex(KEY_SAFE_SEARCH)));
					search.setPrec(c.getInt(c.getColumnIndex(KEY_PREC_SEARCH)));
					search.setAdv(c.getInt(c.getColumnIndex(KEY_ADV_SEARCH)));
					search.setAutoFill(c.getInt(c
							.getColumnIndex(KEY_AUTO_FILL)));
					search.setSearchType(c.getInt(c
							.getColumnIndex(KEY_SEARCH_TYPE)));
					search.setAll((c.getString(c.getColumnIndex(KEY_SEARCH_ALL))));
					search.setAny((c.getString(c.getColumnIndex(KEY_SEARCH_ANY))));
					search.setExact((c.getString(c
							.getColumnIndex(KEY_SEARCH_EXACT))));
					search.setNone((c.getString(c.getColumnIndex(KEY_SEARCH_NONE))));
					search.setExactData((c.getString(c
							.getColumnIndex(KEY_EXACT_DATA))));
					search.setAnyData((c.getString(c.getColumnIndex(KEY_ANY_DATA))));
					search.setNoneData((c.getString(c.getColumnIndex(KEY_NONE_DATA))));
					search.setAdvOptKey((c.getString(c
							.getColumnIndex(KEY_ADV_OPT_KEYS))));
					search.setAdvOptValue((c.getString(c
							.getColumnIndex(KEY_ADV_OPT_VAL))));
					search.setSearch(c.getString(c.getColumnIndex(KEY_SEARCH)));
					search.setDate(c.getString(c.getColumnIndex(KEY_DATE)));
					return search;
				}
			} catch (Exception e) {
				if (easyTracker != null) {
					HashMap<String, String> hitParameters = new HashMap<String, String>();
					hitParameters.put("&ec", "DB");
					hitParameters.put("&ea", "getUserData_id");
					hitParameters.put("&ev", e.getMessage() + selectQuery);
					easyTracker.send(hitParameters);
				}
			}
		return null;
			}

	
	// get all rows of the data table
	public List<Data> getData() {
		SQLiteDatabase db = this.getReadableDatabase();
		
		List<Data> data = new ArrayList<Data>();
		String selectQuery = "SELECT  * FROM " + TABLE_DATA;
		// Logs the query at error level on every call, not only on failure.
		Log.e("GhdbData", selectQuery);
		 try (Cursor c = db.rawQuery(selectQuery, null)) {
			if(c.moveToFirst()) {
				do {
					// The site column goes to the constructor and the other fields are set
					// afterwards; id, category and date stay unset.
					Data item = new Data(c.getString(c.getColumnIndex(KEY_SITE)));
					item.setTitle((c.getString(c.getColumnIndex(KEY_TITLE))));
					item.setDescription((c.getString(c.getColumnIndex(KEY_DESC))));
					item.setSummary(c.getString(c.getColumnIndex(KEY_SUMMARY)));
					item.setSearch(c.getString(c.getColumnIndex(KEY_SEARCH)));
					item.setHits(c.getInt(c.getColumnIndex(KEY_HITS)));
					// Relies on Data.toString for the debug line, once per row.
					Log.d("GhdbData", item.toString());
					data.add(item);
				} while(c.moveToNext());	
			}
		
		 }catch (Exception e) {
				if (easyTracker != null) {
					HashMap<String, String> hitParameters = new HashMap<String, String>();
					hitParameters.put("&ec", "DB");
					hitParameters.put("&ea", "getData");
					hitParameters.put("&ev", e.getMessage() + selectQuery);
					easyTracker.send(hitParameters);
				}
			}
		// The list may be empty or hold only the rows read before an exception.
		return data;

	}
	
	
	
}
