/*
 * Builds lists of search-parameter descriptions for the rest of the program: inline operators
 * chosen by a numeric search type, option groups for the same search type, and a fixed catalog of
 * unit-conversion categories. Every public method creates a new ArrayList, appends InlineParam or
 * QueryParam objects in a set order and returns it. No state is shared between calls, and list
 * order is the order built here. The searchType integer is only ever compared with values 0 to 5,
 * and any other value takes the generic branches. Option sets pair a value string with a label
 * string, either through chained addOption calls or through LinkedHashMaps passed to setOptions.
 */
package com.braletra.android.googlehacks.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Has only static methods and no fields, so nothing persists between calls and each call builds
 * every object it returns from scratch; nothing here caches or reuses a returned list.
 */
public class QueryParamFactory {
	
	/**
	 * Returns the inline operators for a search type. Types 4 and 5 get an empty list. Every other
	 * value gets the same 15 shared operators, with extras added at fixed points: type 0 puts
	 * define at the head, cache after link, and weather and stocks after allinanchor, for 19
	 * entries. Type 3 puts location and source at the head, for 17. For example, searchType 1
	 * yields site, related, filetype, link, dateRange, numberRange, the eight in/allin operators
	 * and inmeta.
	 */
	public static List<InlineParam> getInlineParam(int searchType) {
		// Created before the type check so that types 4 and 5 still return an empty, modifiable
		// list rather than null.
		List<InlineParam> inlineParamList = new ArrayList<InlineParam>();
		// search types 4 and 5 get no inline operators
		if (searchType!=4 && searchType!=5) {
			// Only type 0 gets define, and it is added before site so it comes first. Type 3 is
			// the only other type with entries ahead of site.
			if (searchType==0) {
				// The three-string form passes the operator keyword, a description and one more
				// string. The four-string calls below insert a shorter phrase between the
				// description and that last string.
				inlineParamList.add(new InlineParam("define", "Definition of a word", "example"));
			}
			else if (searchType==3) {
				// For type 3 the list starts with location then source, both ahead of the shared
				// site operator; no other type reaches this branch.
				inlineParamList.add(new InlineParam("location", "Restrict results to articles from the location you specify", "Limit results by location", "london"));
				inlineParamList.add(new InlineParam("source", "Restrict results to articles from the news source", "Limit results by source", "new_york_times"));
			}
			
			// site, related and filetype are the only entries in the whole list built with
			// setNegatable(true). That call returns an InlineParam, which is what gets stored, so
			// it can be chained onto the constructor.
			InlineParam siteParam = new InlineParam("site", "Restrict results to a site or a domain", "www.example.com").setNegatable(true);
			inlineParamList.add(siteParam);
			// related and filetype follow site in this fixed order and use the four-string
			// constructor, while site itself uses the three-string form.
			InlineParam relatedParam = new InlineParam("related", "Pages that are similar to the web page", "Pages similar to the URL","www.example.com/example").setNegatable(true);
			inlineParamList.add(relatedParam);			
			InlineParam fileTypeParam = new InlineParam("filetype", "Restrict results to pages ending in given suffix", "Restrict to file type","pdf").setNegatable(true);
			inlineParamList.add(fileTypeParam);
			// link is built without setNegatable, so unlike the three entries above it keeps
			// whatever InlineParam holds for that setting by default.
			InlineParam linkParam = new InlineParam("link", "Restrict results to pages that point to given web page", "Points to given URL", "www.example.com/example");
			inlineParamList.add(linkParam);
			
			
			// cache is added only for type 0 and lands between link and dateRange; moving this
			// block changes the order for type 0 alone.
			if (searchType==0) {	
				inlineParamList.add(new InlineParam("cache", "Cached version of the specified web document", "Cached version of URL", "www.example.com/example"));
			}
			// dateRange and numberRange use the constructor that takes a DialogType instead of
			// trailing strings. DATE_RANGE and NUMBER_RANGE are the only DialogType values this
			// class uses.
			inlineParamList.add(new InlineParam("dateRange", "Modified within a time frame",DialogType.DATE_RANGE));
			inlineParamList.add(new InlineParam("numberRange", "Contain numbers within a range", DialogType.NUMBER_RANGE));		
			// The eight field operators come in pairs, a single-word form then its all- form,
			// covering text, title, url and anchor in that order. For the all- forms the last
			// string holds several words, e.g. all in title example.
			inlineParamList.add(new InlineParam("intext", "Contain the search word in the titles or body text", "Title or body contains word", "example"));
			inlineParamList.add(new InlineParam("allintext", "Contain all search words in the titles or body text", "Title or body contains all words", "all in text example"));
			inlineParamList.add(new InlineParam("intitle", "Contain the search word in the titles", "Title contains word", "example"));
			inlineParamList.add(new InlineParam("allintitle", "Contain all search words in the titles", "Title contains all words", "all in title example"));
			inlineParamList.add(new InlineParam("inurl", "Contain the search word in the url", "URL contains word", "example"));
			inlineParamList.add(new InlineParam("allinurl", "Contain all search words in the url", "URL contains all words", "all in URL example"));
			inlineParamList.add(new InlineParam("inanchor", "Contain the search word in the anchor text or links", "Anchor contains word", "example"));
			inlineParamList.add(new InlineParam("allinanchor", "Contain all search words in the anchor text or links", "Anchor contains all words", "all in URL example"));
			// weather and stocks are type-0 extras appended after the anchor pair and before
			// inmeta, so inmeta stays last for every type that reaches this block.
			if (searchType==0) {	
				inlineParamList.add(new InlineParam("weather", "Weather information for location", "London"));
				inlineParamList.add(new InlineParam("stocks", "Stock information for stock symbol", "GOOG"));
			}	
			// Its last string joins two parts with an equals sign, unlike the other entries whose
			// last string is a single term, a URL or a phrase.
			inlineParamList.add(new InlineParam("inmeta", "Filter results by meta tags and their value", "Filter by meta tags", "department=Human Resources"));

		}

		// For types 4 and 5 this is still the empty list created at the top.
		return inlineParamList;
	}
	
	/**
	 * Returns option groups for a search type in this order: the as_qdr group (all types but 5),
	 * the type-specific tbs_amx groups, as_rights (all but 4 and 5), lr (every type), then cr and
	 * gl (all but 4 and 5). Group counts follow: type 0 or any unlisted value gives 5, type 1
	 * gives 8, type 2 gives 9, type 3 gives 8, type 4 gives 4 and type 5 gives 5. Every group
	 * built here starts with an empty-string value, labelled Anytime, Any size, Auto Select,
	 * Relevance and so on.
	 */
	public static List<QueryParam> getAdvSearchOptions(int searchType) {
		// A new list per call, so a caller that changes the returned list or its groups does not
		// affect later calls.
		List<QueryParam> queryParamList= new ArrayList<QueryParam>();
		// Type 5 is the only type without the as_qdr group, so its list begins with its View type
		// group.
		if (searchType!=5) {
			// Each addOption call takes a value then a label and returns a QueryParam, so the end
			// of the chain is what add receives. The eight values run from the empty Anytime entry
			// through the single letters s, n, h, d, w, m and y.
			queryParamList.add(new QueryParam("as_qdr", "Last update")	
			.addOption("", "Anytime")
			.addOption("s", "Past second")
			.addOption("n", "Past minute")
			.addOption("h", "Past hour")
			.addOption("d", "Past 24 hours")
			.addOption("w", "Past week")
			.addOption("m", "Past month")
			.addOption("y", "Past year")		
			);
		}
		
		// Types 1 to 5 each get their own groups under the keys tbs_amx_1 to tbs_amx_4, and a key
		// means something different per type: tbs_amx_1 is Size for 1, Duration for 2, Type for 3,
		// Price for 4 and View type for 5. The key alone does not tell which group it is; the
		// search type does. Type 0 and any unlisted value skip every branch here.
		if (searchType==1) {
			// Size has 18 options. From 400x300 onward, each value joins two colon pairs with a
			// comma: the first is always isz:lt and the second names the size, e.g. islt:2mp for
			// the 2MP label.
			queryParamList.add(new QueryParam("tbs_amx_1", "Size")		
			.addOption("", "Any size")
			.addOption("isz:l", "Large")
			.addOption("isz:m", "Medium")
			.addOption("isz:i", "Icon")
			.addOption("isz:lt,islt:qsvga", "400x300")
			.addOption("isz:lt,islt:vga", "640x480")
			.addOption("isz:lt,islt:svga", "800x600")
			.addOption("isz:lt,islt:xga", "1024x768")
			.addOption("isz:lt,islt:2mp", "2MP")
			.addOption("isz:lt,islt:4mp", "4MP")
			.addOption("isz:lt,islt:6mp", "6MP")
			.addOption("isz:lt,islt:8mp", "8MP")
			.addOption("isz:lt,islt:10mp", "10MP")
			.addOption("isz:lt,islt:12mp", "12MP")
			.addOption("isz:lt,islt:15mp", "15MP")
			.addOption("isz:lt,islt:20mp", "20MP")
			.addOption("isz:lt,islt:40mp", "40MP")
			.addOption("isz:lt,islt:70mp", "70MP")	
			);
			
			// Color: the plain choices use one colon pair, e.g. ic:gray for Black and white. The
			// twelve single-colour entries use ic:specific plus an isc pair naming the colour,
			// e.g. ic:specific,isc:teal.
			queryParamList.add(new QueryParam("tbs_amx_2", "Color")		
			.addOption("", "Any color")
			.addOption("ic:color", "Full color")
			.addOption("ic:gray", "Black and white")
			.addOption("ic:trans", "Transparent")
			.addOption("ic:specific,isc:red", "Red")
			.addOption("ic:specific,isc:orange", "Orange")
			.addOption("ic:specific,isc:yellow", "Yellow")
			.addOption("ic:specific,isc:green", "Green")
			.addOption("ic:specific,isc:teal", "Teal")
			.addOption("ic:specific,isc:blue", "Blue")
			.addOption("ic:specific,isc:purple", "Purple")
			.addOption("ic:specific,isc:pink", "Pink")
			.addOption("ic:specific,isc:white", "White")
			.addOption("ic:specific,isc:gray", "Gray")
			.addOption("ic:specific,isc:black", "Black")
			.addOption("ic:specific,isc:brown", "Brown")
			
			);
			
			// Every non-empty Type value is one itp pair, for six choices counting the empty one.
			queryParamList.add(new QueryParam("tbs_amx_3", "Type")		
			.addOption("", "Any type")
			.addOption("itp:face", "Face")
			.addOption("itp:photo", "Photo")
			.addOption("itp:clipart", "Clip art")
			.addOption("itp:lineart", "Line drawing")
			.addOption("itp:animated", "Animated")	
			);
		}else if (searchType==2) {
			// Types 2 and 5 are the two types that go up to tbs_amx_4. The minute ranges in the
			// Duration labels exist only in the label text; the values are just dur:s, dur:m and
			// dur:l.
			queryParamList.add(new QueryParam("tbs_amx_1", "Duration")		
			.addOption("", "Any duration")
			.addOption("dur:s", "Short (0-4 min.)")
			.addOption("dur:m", "Medium (4-20 min.)")
			.addOption("dur:l", "Long (20+ min.)")
			);
			
			// Quality is a two-way choice between the empty value and hq:h.
			queryParamList.add(new QueryParam("tbs_amx_2", "Quality")		
			.addOption("", "Any quality")
			.addOption("hq:h", "High Quality")
			);
			
			// For type 2, Type offers only Closed captioned besides the empty All videos entry.
			// The label Type is also used by type 1 under tbs_amx_3 and by type 3 under tbs_amx_1.
			queryParamList.add(new QueryParam("tbs_amx_3", "Type")		
			.addOption("", "All videos")
			.addOption("cc:1", "Closed captioned")
			);
			
			// Each Source value is srcf: followed by one long opaque token that this class neither
			// builds nor reads. The label beside each value is the only readable text for that
			// entry.
			queryParamList.add(new QueryParam("tbs_amx_4", "Source")		
			.addOption("", "Any source")
			.addOption("srcf:H4sIAAAAAAAAANOuzC8tKU1K1UvOz1UrycyFMsozS_1RKytQqEzPy88EixbkZIFovsVQtKSc_1PzcptSgdLAEASpMRRkEAAAA", "youtube.com")
			.addOption("srcf:H4sIAAAAAAAAAKvMLy0pTUrVS87PVdMuycyFsErKM0v0SsrUKhMz8vPBIsW5GSBaL7FULSknPz83KbUoHSwBAKgS6IlBAAAA", "time.com")
			.addOption("srcf:H4sIAAAAAAAAAKvMLy0pTUrVS87PVSvJzIUwtEvKM0v0SsrUKhMz8vPBQsW5GSBaL7FULSknPz83KbUoHSwBABVhAOBBAAAA", "twit.tv")
			.addOption("srcf:H4sIAAAAAAAAAKvMLy0pTUrVS87PVSvJzIUyyjNL9ErK1LQrEzPy88FCxbkZIFovsVQtKSc_1PzcptSgdLAEAhIx_16EEAAAA", "yahoo.com")
			.addOption("srcf:H4sIAAAAAAAAAKvMLy0pTUrVS87PVSvJzIUyyjNL9ErK1CoTM_1LzwSLaxbkZIIZeYqlaUk5-fm5SalE6WAYAgkqtSEEAAAA", "smh.com.au")
			.addOption("srcf:H4sIAAAAAAAAANOuzC8tKU1K1UvOz1UrycyFMsozS_1RKytQqEzPy88EixbkZIFovsVQtKSc_1PzcptSgdLAEASpMRRkEAAAA", "youtube.com")
			.addOption("srcf:H4sIAAAAAAAAAKvMLy0pTUrVS87PVSvJzIUyyjNL9ErK1CoTM_1LzwSLFuRkgWi-xVE07KSc_1PzcptSgdLAMAz5TDckEAAAA", "bloomberg.com")
			
			);
			
		}else if (searchType==3) {
			// Type 3 gets three two-way groups: news type, sort order and duplicates. Each is a
			// choice between the empty value and a single colon pair.
			queryParamList.add(new QueryParam("tbs_amx_1", "Type")		
			.addOption("", "All news")
			.addOption("nrt:b", "Blogs")
			
			);
			// The Date choice uses the same sbd:1 value as type 5's Sort by group, but under key
			// tbs_amx_2 instead of tbs_amx_4.
			queryParamList.add(new QueryParam("tbs_amx_2", "Sort by")		
			.addOption("", "Relevance")
			.addOption("sbd:1", "Date")
			
			);
			
			// Here the empty value is labelled Hide duplicates and nsd:1 is Show duplicates, so
			// the empty choice is not an Any-style label.
			queryParamList.add(new QueryParam("tbs_amx_3", "Duplicates")		
			.addOption("", "Hide duplicates")
			.addOption("nsd:1", "Show duplicates")
			
			);
			
		}else  if (searchType==4) {
			// Type 4 fills tbs_amx_1 and tbs_amx_3 but not tbs_amx_2, so its keys skip a number
			// and code walking the list sees only two type-specific groups.
			queryParamList.add(new QueryParam("tbs_amx_1", "Price")		
			.addOption("", "Any price")
			.addOption("app_price:free", "Free")
			.addOption("app_price:paid", "Paid")
			
			);
			// As with type 2, each Source value is srcf: plus an opaque token that nothing in this
			// class interprets.
			queryParamList.add(new QueryParam("tbs_amx_3", "Source")		
			.addOption("", "Any source")
			.addOption("srcf:H4sIAAAAAAAAAEssKMhJ1UvOz1XTTs_1PT4eyc_1OrMnNyEvXyi9LVEgsKkooSM_1PAEsl5qSVgRnF-aVFyahpQQaoeUEwNAK44p7NIAAAA", "google.com")
			.addOption("srcf:H4sIAAAAAAAAANNOLCjISdVLzs9VS8_1PT4cyc_1OrMnNyEvXyi9LVgAqSihIz88ASyXmpJWBGcX5pUXJqGlBBqh5QTA0ApOJtg0gAAAA", "apple.com")
			.addOption("srcf:H4sIAAAAAAAAAEssKMhJ1UvOz1VLz89PhzK1c_1OrMnNyEvXyi9LVEgsKkooSM_1PAMsl5qSVgRnF-aVFyahpQQaoeUEwNANWyo09IAAAA", "mozilla.org")
			.addOption("srcf:H4sIAAAAAAAAAEssKMhJ1UvOz1VLz89PhzJz86syc3IS9fKL0tW0EwsKkooSM_1PAMsl5qSVgRnF-aVFyahpQRaoeUEwNAMRkM-NIAAAA", "appbrain.com")
			.addOption("srcf:H4sIAAAAAAAAAEssKMhJ1UvOz1VLz89PhzJz86syc3IS9fKL0tUSCwqSihIz88AS2sl5qSVgVnF-aVFyahpQRaoeUEwNAEHJ8QFIAAAA", "cnet.com")
			.addOption("srcf:H4sIAAAAAAAAAEssKMhJ1UvOz1VLz89PhzJz86syc3IS9fKL0tUSCwqSihIz88ASyXmpJWCGdnF-aVFyahpQRaoeUFANADDt0ahIAAAA", "sourceforge.net")			
			);	
			
		}else  if (searchType==5) {
			// Type 5 gets four groups. With as_qdr and as_rights both skipped, its result is these
			// four plus lr.
			queryParamList.add(new QueryParam("tbs_amx_1", "View type")		
			.addOption("", "Any view")
			.addOption("bkv:p", "Preview and full view")
			.addOption("bkv:f", "Full view")			
			);
			// Document type narrows to books or magazines with one bkt pair each.
			queryParamList.add(new QueryParam("tbs_amx_2", "Document type")		
			.addOption("", "Any document")
			.addOption("bkt:b", "Books")
			.addOption("bkt:m", "Magazines")
			);
			// Each Time value sets cdr:1 and a pair of years. 21st century maps to cd_min:2000 and
			// cd_max:2099, a 100-year span, and the 20th and 19th follow with 1900 to 1999 and
			// 1800 to 1899.
			queryParamList.add(new QueryParam("tbs_amx_3", "Time")		
			.addOption("", "Any time")
			.addOption("cdr:1,cd_min:2000,cd_max:2099", "21st century")
			.addOption("cdr:1,cd_min:1900,cd_max:1999", "20th century")
			.addOption("cdr:1,cd_min:1800,cd_max:1899", "19th century")			
			);	
			// The same Relevance or Date pair as type 3's Sort by, keyed tbs_amx_4 here.
			queryParamList.add(new QueryParam("tbs_amx_4", "Sort by")		
			.addOption("", "Relevance")
			.addOption("sbd:1", "Date")
			);
		}
		
		// This if has no braces, so it guards only the single add call below, which runs down to
		// its closing parenthesis; any further statement meant for the same condition needs
		// braces. Types 4 and 5 skip usage rights. Each filtered value lists license tags in a
		// parenthesised group joined by |. The last three add a second group after .- and their
		// first group shrinks from five tags to three.
		if (searchType!=4 && searchType!=5)
		queryParamList.add(new QueryParam("as_rights", "Usage rights")
		.addOption("", "Not filtered by license")
		.addOption("(cc_publicdomain|cc_attribute|cc_sharealike|cc_noncommercial|cc_nonderived)", "Free to use or share")
		.addOption("(cc_publicdomain|cc_attribute|cc_sharealike|cc_nonderived).-(cc_noncommercial)", "Free to use or share, even commercially")
		.addOption("(cc_publicdomain|cc_attribute|cc_sharealike|cc_noncommercial).-(cc_nonderived)", "Free to use share or modify")
		.addOption("(cc_publicdomain|cc_attribute|cc_sharealike).-(cc_noncommercial|cc_nonderived)", "Free to use, share or modify, even commercially")			
		);
			
		// One language map serves every search type, since lr is the only group added
		// unconditionally. It holds 36 entries: the empty Auto Select first, then English, French,
		// German, Arabic and the two Chinese variants, then the rest alphabetically by label from
		// Bulgarian to Turkish.
		LinkedHashMap<String, String> languages= new LinkedHashMap<String, String>();
		// Put first so that Auto Select heads the insertion-ordered map.
		languages.put("", "Auto Select");
		languages.put("lang_en", "English");
		languages.put("lang_fr", "French");
		languages.put("lang_de", "German");
		languages.put("lang_ar", "Arabic");
		// The two Chinese keys are the only ones with a suffix after the language code; every
		// other key is lang_ plus two letters.
		languages.put("lang_zh-CN", "Chinese (Simplified)");
		languages.put("lang_zh-TW", "Chinese (Traditional)");
		languages.put("lang_bg", "Bulgarian");
		languages.put("lang_ca", "Catalan");
		languages.put("lang_hr", "Croatian");
		languages.put("lang_cs", "Czech");
		languages.put("lang_da", "Danish");
		languages.put("lang_nl", "Dutch");
		languages.put("lang_et", "Estonian");
		languages.put("lang_fi", "Finnish");
		languages.put("lang_el", "Greek");
		languages.put("lang_iw", "Hebrew");
		languages.put("lang_hu", "Hungarian");
		languages.put("lang_is", "Icelandic");
		languages.put("lang_id", "Indonesian");
		languages.put("lang_it", "Italian");
		languages.put("lang_ja", "Japanese");
		languages.put("lang_ko", "Korean");
		languages.put("lang_lv", "Latvian");
		languages.put("lang_lt", "Lithuanian");
		languages.put("lang_no", "Norwegian");
		languages.put("lang_pl", "Polish");
		languages.put("lang_pt", "Portuguese");
		languages.put("lang_ro", "Romanian");
		languages.put("lang_ru", "Russian");
		languages.put("lang_sr", "Serbian");
		languages.put("lang_sk", "Slovak");
		languages.put("lang_sl", "Slovenian");
		languages.put("lang_es", "Spanish");
		languages.put("lang_sv", "Swedish");
		languages.put("lang_tr", "Turkish");
			
		// Here setOptions is chained inside add, so it returns a QueryParam. getUnitConversion
		// calls it as a plain statement and ignores that result.
		queryParamList.add(new QueryParam("lr", "Language the results should be in (lr)")		
		.setOptions(languages)			
		);
		
		// The region group and the gl group are skipped together for types 4 and 5, matching the
		// usage-rights rule. Types 0 to 3 and any other value get both.
		if (searchType!=4 && searchType!=5) {
			// Keys are country plus an upper-case two-letter code, and labels are country names.
			// The map keeps insertion order, so the order of the puts is the order the options
			// reach setOptions.
			LinkedHashMap<String, String> countries= new LinkedHashMap<String, String>();
			countries.put("", "Auto Select");
			// United Kingdom, United States and Sri Lanka go in right after Auto Select. When the
			// alphabetical run later puts countryLK, countryUK and countryUS again, LinkedHashMap
			// only replaces the label and keeps the first position. The map therefore starts Auto
			// Select, United Kingdom, United States, Sri Lanka, Afghanistan.
			countries.put("countryUK", "United Kingdom");
			countries.put("countryUS", "United States");
			countries.put("countryLK", "Sri Lanka");
			countries.put("countryAF", "Afghanistan");	
			countries.put("countryAF", "Afghanistan");	
			countries.put("countryAL", "Albania");
			countries.put("countryDZ", "Algeria");
			countries.put("countryAS", "American Samoa");
			countries.put("countryAD", "Andorra");			
			countries.put("countryAO", "Angola");
			countries.put("countryAI", "Anguilla");
			countries.put("countryAQ", "Antarctica");
			countries.put("countryAG", "Antigua and Barbuda");
			countries.put("countryAR", "Argentina");
			countries.put("countryAM", "Armenia");	
			countries.put("countryAW", "Aruba");	
			countries.put("countryAU", "Australia");	
			countries.put("countryAT", "Austria");
			countries.put("countryAZ", "Azerbaijan");
			countries.put("countryBS", "Bahamas");
			countries.put("countryBH", "Bahrain");
			countries.put("countryBD", "Bangladesh");
			countries.put("countryBB", "Barbados");
			countries.put("countryBY", "Belarus");	
			countries.put("countryBE", "Belgium");	
			countries.put("countryBZ", "Belize");	
			countries.put("countryBJ", "Benin");
			countries.put("countryBM", "Bermuda");
			countries.put("countryBT", "Bhutan");
			countries.put("countryBO", "Bolivia");
			countries.put("countryBA", "Bosnia and Herzegovina");
			countries.put("countryBW", "Botswana");	
			countries.put("countryBV", "Bouvet Island");	
			countries.put("countryBR", "Brazil");	
			countries.put("countryIO", "British Indian Ocean Territory");
			countries.put("countryBN", "Brunei Darussalam");
			countries.put("countryBG", "Bulgaria");
			countries.put("countryBF", "Burkina Faso");
			countries.put("countryBI", "Burundi");
			countries.put("countryKH", "Cambodia");	
			countries.put("countryCM", "Cameroon");	
			countries.put("countryCA", "Canada");	
			countries.put("countryCV", "Cape Verde");
			countries.put("countryKY", "Cayman Islands");
			countries.put("countryCF", "Central African Republic");
			countries.put("countryTD", "Chad");
			countries.put("countryCL", "Chile");	
			countries.put("countryCN", "China");	
			countries.put("countryCX", "Christmas Island");	
			countries.put("countryCC", "Cocos (Keeling) Islands");
			countries.put("countryCO", "Colombia");
			countries.put("countryKM", "Comoros");
			countries.put("countryCG", "Congo");
			countries.put("countryCD", "Congo, the Democratic Republic of the");
			countries.put("countryCK", "Cook Islands");	
			countries.put("countryCR", "Costa Rica");	
			countries.put("countryCI", "Cote D'ivoire");	
			countries.put("countryHR", "Croatia (Hrvatska)");
			countries.put("countryCU", "Cuba");
			countries.put("countryCY", "Cyprus");
			countries.put("countryCZ", "Czech Republic");
			countries.put("countryDK", "Denmark");
			countries.put("countryDJ", "Djibouti");	
			countries.put("countryDM", "Dominica");	
			countries.put("countryDO", "Dominican Republic");	
			countries.put("countryTP", "East Timor");
			countries.put("countryEC", "Ecuador");
			countries.put("countryEG", "Egypt");
			countries.put("countrySV", "El Salvador");
			countries.put("countryGQ", "Equatorial Guinea");
			countries.put("countryER", "Eritrea");	
			countries.put("countryEE", "Estonia");	
			countries.put("countryET", "Ethiopia");	
			// European Union has an entry here but none in the countries2 map built below, so the
			// cr and gl choices do not match one to one.
			countries.put("countryEU", "European Union");
			countries.put("countryFK", "Falkland Islands (Malvinas)");
			countries.put("countryFO", "Faroe Islands");
			countries.put("countryFJ", "Fiji");
			countries.put("countryFI", "Finland");
			countries.put("countryFR", "France");	
			countries.put("countryFX", "France, Metropolitan");	
			countries.put("countryGF", "French Guiana");	
			countries.put("countryPF", "French Polynesia");
			countries.put("countryTF", "French Southern Territories");
			countries.put("countryGA", "Gabon");
			countries.put("countryGM", "Gambia");
			countries.put("countryGE", "Georgia");	
			countries.put("countryDE", "Germany");	
			countries.put("countryGH", "Ghana");	
			countries.put("countryGI", "Gibraltar");
			countries.put("countryGR", "Greece");
			countries.put("countryGL", "Greenland");
			countries.put("countryGD", "Grenada");
			countries.put("countryGP", "Guadeloupe");
			countries.put("countryGU", "Guam");	
			countries.put("countryGT", "Guatemala");	
			countries.put("countryGN", "Guinea");	
			countries.put("countryGW", "Guinea-Bissau");
			countries.put("countryGY", "Guyana");
			countries.put("countryHT", "Haiti");
			countries.put("countryHM", "Heard Island and Mcdonald Islands");
			countries.put("countryVA", "Holy See (Vatican City State)");	
			countries.put("countryHN", "Honduras");	
			countries.put("countryHK", "Hong Kong");	
			countries.put("countryHU", "Hungary");
			countries.put("countryIS", "Iceland");
			countries.put("countryIN", "India");
			countries.put("countryID", "Indonesia");
			countries.put("countryIR", "Iran, Islamic Republic of");
			countries.put("countryIQ", "Iraq");	
			countries.put("countryIE", "Ireland");	
			countries.put("countryIL", "Israel");	
			countries.put("countryIT", "Italy");
			countries.put("countryJM", "Jamaica");
			countries.put("countryJP", "Japan");
			countries.put("countryJO", "Jordan");
			countries.put("countryKZ", "Kazakhstan");
			countries.put("countryKE", "Kenya");	
			countries.put("countryKI", "Kiribati");	
			countries.put("countryKP", "Korea, Democratic People's Republic of");	
			countries.put("countryKR", "Korea, Republic of");
			countries.put("countryKW", "Kuwait");
			countries.put("countryKG", "Kyrgyzstan");
			countries.put("countryLA", "Lao People's Democratic Republic");
			countries.put("countryLV", "Latvia");	
			countries.put("countryLB", "Lebanon");	
			countries.put("countryLS", "Lesotho");	
			countries.put("countryLR", "Liberia");
			countries.put("countryLY", "Libyan Arab Jamahiriya");
			countries.put("countryLI", "Liechtenstein");
			countries.put("countryLT", "Lithuania");
			countries.put("countryLU", "Luxembourg");
			countries.put("countryMO", "Macao");	
			countries.put("countryMK", "Macedonia, the Former Yugosalv Republic of");	
			countries.put("countryMG", "Madagascar");	
			countries.put("countryMW", "Malawi");
			countries.put("countryMY", "Malaysia");
			countries.put("countryMV", "Maldives");
			countries.put("countryML", "Mali");
			countries.put("countryMT", "Malta");
			countries.put("countryMH", "Marshall Islands");	
			countries.put("countryMQ", "Martinique");	
			countries.put("countryMR", "Mauritania");	
			countries.put("countryMU", "Mauritius");
			countries.put("countryYT", "Mayotte");
			countries.put("countryMX", "Mexico");
			countries.put("countryFM", "Micronesia, Federated States of");
			countries.put("countryMD", "Moldova, Republic of");
			countries.put("countryMC", "Monaco");	
			countries.put("countryMN", "Mongolia");	
			countries.put("countryMS", "Montserrat");	
			countries.put("countryMA", "Morocco");
			countries.put("countryMZ", "Mozambique");
			countries.put("countryMM", "Myanmar");
			countries.put("countryNA", "Namibia");
			countries.put("countryNR", "Nauru");	
			countries.put("countryNP", "Nepal");	
			countries.put("countryNL", "Netherlands");	
			countries.put("countryAN", "Netherlands Antilles");	
			countries.put("countryNC", "New Caledonia");
			countries.put("countryNZ", "New Zealand");
			countries.put("countryNI", "Nicaragua");
			countries.put("countryNE", "Niger");
			countries.put("countryNG", "Nigeria");
			countries.put("countryNU", "Niue");	
			countries.put("countryNF", "Norfolk Island");	
			countries.put("countryMP", "Northern Mariana Islands");	
			countries.put("countryNO", "Norway");
			countries.put("countryOM", "Oman");
			countries.put("countryPK", "Pakistan");
			countries.put("countryPW", "Palau");
			countries.put("countryPS", "Palestinian Territory");
			countries.put("countryPA", "Panama");	
			countries.put("countryPG", "Papua New Guinea");	
			countries.put("countryPY", "Paraguay");	
			countries.put("countryPE", "Peru");
			countries.put("countryPH", "Philippines");
			countries.put("countryPN", "Pitcairn");
			countries.put("countryPL", "Poland");
			countries.put("countryPT", "Portugal");
			countries.put("countryPR", "Puerto Rico");
			countries.put("countryQA", "Qatar");	
			countries.put("countryRE", "Reunion");	
			countries.put("countryRO", "Romania");	
			countries.put("countryRU", "Russian Federation");
			countries.put("countryRW", "Rwanda");
			countries.put("countrySH", "Saint Helena");
			countries.put("countryKN", "Saint Kitts and Nevis");
			countries.put("countryLC", "Saint Lucia");
			countries.put("countryPM", "Saint Pierre and Miquelon");	
			countries.put("countryVC", "Saint Vincent and the Grenadines");	
			countries.put("countryWS", "Samoa");	
			countries.put("countrySM", "San Marino");
			countries.put("countryST", "Sao Tome and Principe");
			countries.put("countrySA", "Saudi Arabia");
			countries.put("countrySN", "Senegal");
			countries.put("countryCS", "Serbia and Montenegro");	
			countries.put("countrySC", "Seychelles");	
			countries.put("countrySL", "Sierra Leone");	
			countries.put("countrySG", "Singapore");
			countries.put("countrySK", "Slovakia");
			countries.put("countrySI", "Slovenia");
			countries.put("countrySB", "Solomon Islands");
			countries.put("countrySO", "Somalia");	
			countries.put("countryZA", "South Africa");	
			countries.put("countryGS", "South Georgia and the South Sandwich Islands");	
			countries.put("countryES", "Spain");
			// countryLK already sits third from the top, so this put changes neither the size nor
			// the order of the map.
			countries.put("countryLK", "Sri Lanka");
			countries.put("countrySD", "Sudan");
			countries.put("countrySR", "Suriname");
			countries.put("countrySJ", "Svalbard and Jan Mayen");
			countries.put("countrySZ", "Swaziland");	
			countries.put("countrySE", "Sweden");	
			countries.put("countryCH", "Switzerland");	
			countries.put("countrySY", "Syrian Arab Republic");
			countries.put("countryTW", "Taiwan, Province of China");
			countries.put("countryTJ", "Tajikistan");
			countries.put("countryTZ", "Tanzania, United Republic of");
			countries.put("countryTH", "Thailand");	
			countries.put("countryTG", "Togo");	
			countries.put("countryTK", "Tokelau");	
			countries.put("countryTO", "Tonga");
			countries.put("countryTT", "Trinidad and Tobago");
			countries.put("countryTN", "Tunisia");
			countries.put("countryTR", "Turkey");
			countries.put("countryTM", "Turkmenistan");
			countries.put("countryTC", "Turks and Caicos Islands");	
			countries.put("countryTV", "Tuvalu");	
			countries.put("countryUG", "Uganda");	
			countries.put("countryUA", "Ukraine");
			countries.put("countryAE", "United Arab Emirates");
			// As with countryLK, both keys were put near the top, so these two puts keep that
			// position and add no entries.
			countries.put("countryUK", "United Kingdom");
			countries.put("countryUS", "United States");
			countries.put("countryUM", "United States Minor Outlying Islands");	
			countries.put("countryUY", "Uruguay");	
			countries.put("countryUZ", "Uzbekistan");	
			countries.put("countryVU", "Vanuatu");
			countries.put("countryVE", "Venezuela");
			countries.put("countryVN", "Vietnam");
			countries.put("countryVG", "Virgin Islands, British");
			countries.put("countryVI", "Virgin Islands, U.S.");	
			countries.put("countryWF", "Wallis and Futuna");	
			countries.put("countryEH", "Western Sahara");	
			countries.put("countryYE", "Yemen");
			countries.put("countryYU", "Yugoslavia");
			countries.put("countryZM", "Zambia");
			countries.put("countryZW", "Zimbabwe");
			
			// The cr group takes the whole country map in one setOptions call.
			queryParamList.add(new QueryParam("cr", "Region the results should come from (cr)")		
			.setOptions(countries)			
			);
			
			// A second map for the gl group, keyed by bare lower-case codes such as uk or de
			// instead of the prefixed upper-case form. Its entries differ from the cr map: it has
			// tl for Timor-Leste and no European Union, France Metropolitan or Yugoslavia entry.
			LinkedHashMap<String, String> countries2= new LinkedHashMap<String, String>();
			countries2.put("", "Auto Select");
			// Same ordering as the cr map: uk, us and lk follow Auto Select, and their later puts
			// in the alphabetical run keep these places.
			countries2.put("uk", "United Kingdom");
			countries2.put("us", "United States");
			countries2.put("lk", "Sri Lanka");
			countries2.put("af", "Afghanistan");
			countries2.put("al", "Albania");
			countries2.put("dz", "Algeria");
			countries2.put("as", "American Samoa");			
			countries2.put("ad", "Andorra");
			countries2.put("ao", "Angola");
			countries2.put("ai", "Anguilla");
			countries2.put("aq", "Antarctica");
			countries2.put("ag", "Antigua and Barbuda");
			countries2.put("ar", "Argentina");
			countries2.put("am", "Armenia");	
			countries2.put("aw", "Aruba");
			countries2.put("au", "Australia");
			countries2.put("at", "Austria");
			countries2.put("az", "Azerbaijan");
			countries2.put("bs", "Bahamas");
			countries2.put("bh", "Bahrain");
			countries2.put("bd", "Bangladesh");
			countries2.put("bb", "Barbados");			
			countries2.put("by", "Belarus");
			countries2.put("be", "Belgium");
			countries2.put("bz", "Belize");
			countries2.put("bj", "Benin");
			countries2.put("bm", "Bermuda");
			countries2.put("bt", "Bhutan");
			countries2.put("bo", "Bolivia");
			countries2.put("ba", "Bosnia and Herzegovina");			
			countries2.put("bw", "Botswana");
			countries2.put("bv", "Bouvet Island");
			countries2.put("br", "Brazil");
			countries2.put("io", "British Indian Ocean Territory");
			countries2.put("bn", "Brunei Darussalam");
			countries2.put("bg", "Bulgaria");
			countries2.put("bf", "Burkina Faso");
			countries2.put("bi", "Burundi");			
			countries2.put("kh", "Cambodia");
			countries2.put("cm", "Cameroon");
			countries2.put("ca", "Canada");
			countries2.put("cv", "Cape Verde");
			countries2.put("ky", "Cayman Islands");
			countries2.put("cf", "Central African Republic");
			countries2.put("td", "Chad");
			countries2.put("cl", "Chile");			
			countries2.put("cn", "China");
			countries2.put("cx", "Christmas Island");
			countries2.put("cc", "Cocos (Keeling) Islands");
			countries2.put("co", "Colombia");
			countries2.put("km", "Comoros");
			countries2.put("cg", "Congo");
			countries2.put("cd", "Congo, the Democratic Republic of the");
			countries2.put("ck", "Cook Islands");			
			countries2.put("cr", "Costa Rica");
			countries2.put("ci", "Cote D'ivoire");
			countries2.put("hr", "Croatia");
			countries2.put("cu", "Cuba");
			countries2.put("cy", "Cyprus");
			countries2.put("cz", "Czech Republic");
			countries2.put("dk", "Denmark");
			countries2.put("dj", "Djibouti");			
			countries2.put("dm", "Dominica");
			countries2.put("do", "Dominican Republic");
			countries2.put("ec", "Ecuador");
			countries2.put("eg", "Egypt");
			countries2.put("sv", "El Salvador");
			countries2.put("gq", "Equatorial Guinea");
			countries2.put("er", "Eritrea");
			countries2.put("ee", "Estonia");			
			countries2.put("et", "Ethiopia");
			countries2.put("fk", "Falkland Islands (Malvinas)");
			countries2.put("fo", "Faroe Islands");
			countries2.put("fj", "Fiji");
			countries2.put("fi", "Finland");
			countries2.put("fr", "France");
			countries2.put("gf", "French Guiana");	
			countries2.put("pf", "French Polynesia");
			countries2.put("tf", "French Southern Territories");
			countries2.put("ga", "Gabon");
			countries2.put("gm", "Gambia");
			countries2.put("ge", "Georgia");
			countries2.put("de", "Germany");		
			countries2.put("gh", "Ghana");			
			countries2.put("gi", "Gibraltar");
			countries2.put("gr", "Greece");
			countries2.put("gl", "Greenland");
			countries2.put("gd", "Grenada");
			countries2.put("gp", "Guadeloupe");
			countries2.put("gu", "Guam");
			countries2.put("gt", "Guatemala");		
			countries2.put("gn", "Guinea");
			countries2.put("gw", "Guinea-Bissau");
			countries2.put("gy", "Guyana");
			countries2.put("ht", "Haiti");
			countries2.put("hm", "Heard Island and Mcdonald Islands");
			countries2.put("va", "Holy See (Vatican City State)");
			countries2.put("hn", "Honduras");		
			countries2.put("hk", "Hong Kong");
			countries2.put("hu", "Hungary");
			countries2.put("is", "Iceland");
			countries2.put("in", "India");
			countries2.put("id", "Indonesia");
			countries2.put("ir", "Iran, Islamic Republic of");
			countries2.put("iq", "Iraq");		
			countries2.put("ie", "Ireland");
			countries2.put("il", "Israel");
			countries2.put("it", "Italy");
			countries2.put("jm", "Jamaica");
			countries2.put("jp", "Japan");
			countries2.put("jo", "Jordan");
			countries2.put("kz", "Kazakhstan");		
			countries2.put("ke", "Kenya");
			countries2.put("ki", "Kiribati");
			countries2.put("kp", "Korea, Democratic People's Republic of");
			countries2.put("kr", "Korea, Republic of");
			countries2.put("kw", "Kuwait");
			countries2.put("kg", "Kyrgyzstan");
			countries2.put("la", "Lao People's Democratic Republic");		
			countries2.put("lv", "Latvia");
			countries2.put("lb", "Lebanon");
			countries2.put("ls", "Lesotho");
			countries2.put("lr", "Liberia");
			countries2.put("ly", "Libyan Arab Jamahiriya");
			countries2.put("li", "Liechtenstein");
			countries2.put("lt", "Lithuania");		
			countries2.put("lu", "Luxembourg");
			countries2.put("mo", "Macao");
			countries2.put("mk", "Macedonia, the Former Yugosalv Republic of");
			countries2.put("mg", "Madagascar");	
			countries2.put("mw", "Malawi");
			countries2.put("my", "Malaysia");
			countries2.put("mv", "Maldives");			
			countries2.put("ml", "Mali");
			countries2.put("mt", "Malta");
			countries2.put("mh", "Marshall Islands");
			countries2.put("mq", "Martinique");
			countries2.put("mr", "Mauritania");
			countries2.put("mu", "Mauritius");
			countries2.put("yt", "Mayotte");			
			countries2.put("mx", "Mexico");
			countries2.put("fm", "Micronesia, Federated States of");
			countries2.put("md", "Moldova, Republic of");
			countries2.put("mc", "Monaco");
			countries2.put("mn", "Mongolia");
			countries2.put("ms", "Montserrat");	
			countries2.put("ma", "Morocco");			
			countries2.put("mz", "Mozambique");
			countries2.put("mm", "Myanmar");
			countries2.put("na", "Namibia");
			countries2.put("nr", "Nauru");
			countries2.put("np", "Nepal");
			countries2.put("nl", "Netherlands");
			countries2.put("an", "Netherlands Antilles");			
			countries2.put("nc", "New Caledonia");
			countries2.put("nz", "New Zealand");
			countries2.put("ni", "Nicaragua");
			countries2.put("ne", "Niger");
			countries2.put("ng", "Nigeria");
			countries2.put("nu", "Niue");
			countries2.put("nf", "Norfolk Island");			
			countries2.put("mp", "Northern Mariana Islands");
			countries2.put("no", "Norway");
			countries2.put("om", "Oman");
			countries2.put("pk", "Pakistan");
			countries2.put("pw", "Palau");
			countries2.put("ps", "Palestinian Territory, Occupied");
			countries2.put("pa", "Panama");			
			countries2.put("pg", "Papua New Guinea");
			countries2.put("py", "Paraguay");
			countries2.put("pe", "Peru");
			countries2.put("ph", "Philippines");
			countries2.put("pn", "Pitcairn");
			countries2.put("pl", "Poland");
			countries2.put("pt", "Portugal");			
			countries2.put("pr", "Puerto Rico");
			countries2.put("qa", "Qatar");
			countries2.put("re", "Reunion");
			countries2.put("ro", "Romania");
			countries2.put("ru", "Russian Federation");
			countries2.put("rw", "Rwanda");
			countries2.put("sh", "Saint Helena");			
			countries2.put("kn", "Saint Kitts and Nevis");
			countries2.put("lc", "Saint Lucia");
			countries2.put("pm", "Saint Pierre and Miquelon");
			countries2.put("vc", "Saint Vincent and the Grenadines");
			countries2.put("ws", "Samoa");
			countries2.put("sm", "San Marino");
			countries2.put("st", "Sao Tome and Principe");			
			countries2.put("sa", "Saudi Arabia");
			countries2.put("sn", "Senegal");
			countries2.put("cs", "Serbia and Montenegro");
			countries2.put("sc", "Seychelles");
			countries2.put("sl", "Sierra Leone");
			countries2.put("sg", "Singapore");
			countries2.put("sk", "Slovakia");			
			countries2.put("si", "Slovenia");
			countries2.put("sb", "Solomon Islands");
			countries2.put("so", "Somalia");
			countries2.put("za", "South Africa");
			countries2.put("gs", "South Georgia and the South Sandwich Islands");
			countries2.put("es", "Spain");
			// lk is already in the map from the top, so this put adds nothing and moves nothing.
			countries2.put("lk", "Sri Lanka");			
			countries2.put("sd", "Sudan");
			countries2.put("sr", "Suriname");
			countries2.put("sj", "Svalbard and Jan Mayen");
			countries2.put("sz", "Swaziland");
			countries2.put("se", "Sweden");
			countries2.put("ch", "Switzerland");
			countries2.put("sy", "Syrian Arab Republic");			
			countries2.put("tw", "Taiwan, Province of China");
			countries2.put("tj", "Tajikistan");
			countries2.put("tz", "Tanzania, United Republic of");
			countries2.put("th", "Thailand");
			// Timor-Leste uses tl here, while the cr map lists East Timor as countryTP.
			countries2.put("tl", "Timor-Leste");
			countries2.put("tg", "Togo");
			countries2.put("tk", "Tokelau");
			countries2.put("to", "Tonga");
			countries2.put("tt", "Trinidad and Tobago");
			countries2.put("tn", "Tunisia");
			countries2.put("tr", "Turkey");
			countries2.put("tm", "Turkmenistan");
			countries2.put("tc", "Turks and Caicos Islands");			
			countries2.put("tv", "Tuvalu");
			countries2.put("ug", "Uganda");
			countries2.put("ua", "Ukraine");
			countries2.put("ae", "United Arab Emirates");
			// uk and us were inserted near the top, so these puts only rewrite identical labels in
			// place.
			countries2.put("uk", "United Kingdom");
			countries2.put("us", "United States");
			countries2.put("um", "United States Minor Outlying Islands");			
			countries2.put("uy", "Uruguay");
			countries2.put("uz", "Uzbekistan");			
			countries2.put("vu", "Vanuatu");
			countries2.put("ve", "Venezuela");
			countries2.put("vn", "Viet Nam");
			countries2.put("vg", "Virgin Islands, British");
			countries2.put("vi", "Virgin Islands, U.S.");
			countries2.put("wf", "Wallis and Futuna");
			countries2.put("eh", "Western Sahara");
			countries2.put("ye", "Yemen");
			countries2.put("zm", "Zambia");
			countries2.put("zw", "Zimbabwe");
			
			// gl is the last group for every type other than 4 and 5, and comes right after cr.
			queryParamList.add(new QueryParam("gl", "As if the search was conducted in (gl)")		
			.setOptions(countries2)			
			);
			
		}
		// The groups come back in the order they were added above.
		return queryParamList;
	}
	
	/**
	 * Returns 27 conversion categories in alphabetical order of their names, from Angles to
	 * Weight; it takes no input and does not depend on a search type. Each QueryParam gets its
	 * category name as both constructor arguments. Every option map uses the same string as key
	 * and value, so each unit's value and label are identical. Unlike getAdvSearchOptions, no map
	 * here starts with an empty-string entry.
	 */
	public static List<QueryParam> getUnitConversion() {
		List<QueryParam> queryParamList= new ArrayList<QueryParam>();
		// Every category follows the same four steps: create the QueryParam, fill a fresh
		// LinkedHashMap, pass it to setOptions, then add the QueryParam to the result. To keep the
		// result alphabetical, a new category goes at its alphabetical place.
		QueryParam angles = new QueryParam("Angles","Angles");
		// Each category builds its own map instance, so no two categories share an options map.
		LinkedHashMap<String, String> anglesList= new LinkedHashMap<String, String>();
		anglesList.put("arc minutes", "arc minutes");
		anglesList.put("arc seconds", "arc seconds");
		anglesList.put("degrees", "degrees");
		anglesList.put("radians", "radians");
		anglesList.put("revolutions", "revolutions");
		anglesList.put("turns", "turns");
		// Called as a statement here, so its return value is not used.
		angles.setOptions(anglesList);
		queryParamList.add(angles);
		
		// Area mixes abbreviations such as sqm and sqkm with spelled-out names like square meter.
		// Each is a separate key, so both spellings become options.
		QueryParam area = new QueryParam("Area","Area");
		LinkedHashMap<String, String> areaList= new LinkedHashMap<String, String>();
		areaList.put("acres", "acres");
		areaList.put("ares", "ares");
		areaList.put("barns", "barns");
		areaList.put("cricket pitches", "cricket pitches");
		areaList.put("dunams", "dunams");
		areaList.put("football fields", "football fields");
		areaList.put("football pitches", "football pitches");
		areaList.put("hectares", "hectares");
		areaList.put("Planck areas", "Planck areas");
		areaList.put("sections", "sections");
		areaList.put("sqcm", "sqcm");
		areaList.put("sqkm", "sqkm");
		areaList.put("sqm", "sqm");
		areaList.put("sqmm", "sqmm");
		areaList.put("square centimeter", "square centimeter");
		areaList.put("square feet", "square feet");
		areaList.put("square inch", "square inch");
		areaList.put("square kilometer", "square kilometer");
		areaList.put("square meter", "square meter");
		areaList.put("square millimeter", "square millimeter");
		areaList.put("square yards", "square yards");
		areaList.put("stokes", "stokes");
		areaList.put("survey townships", "survey townships");
		area.setOptions(areaList);
		queryParamList.add(area);
		
		// Several currencies appear both as the main unit and as cents, such as Australian cents
		// and Australian dollars, each as its own entry.
		QueryParam curency = new QueryParam("Currency","Currency");
		LinkedHashMap<String, String> curencyList= new LinkedHashMap<String, String>();
		curencyList.put("Algerian dinars", "Algerian dinars");
		curencyList.put("Argentine pesos", "Argentine pesos");
		curencyList.put("Australian cents", "Australian cents");
		curencyList.put("Australian dollars", "Australian dollars");
		curencyList.put("Bahrain dinars", "Bahrain dinars");
		curencyList.put("Bolivian bolivianos", "Bolivian bolivianos");
		curencyList.put("Botswana pula", "Botswana pula");
		curencyList.put("Brazil reais", "Brazil reais");
		curencyList.put("British pounds", "British pounds");
		curencyList.put("Brunei dollars", "Brunei dollars");
		curencyList.put("Bulgarian levs", "Bulgarian levs");
		curencyList.put("Canadian cents", "Canadian cents");
		curencyList.put("Canadian dollars", "Canadian dollars");
		curencyList.put("Cayman Islands dollars", "Cayman Islands dollars");
		curencyList.put("Chilean pesos", "Chilean pesos");
		curencyList.put("Chinese yuan", "Chinese yuan");
		curencyList.put("Colombian pesos", "Colombian pesos");
		curencyList.put("Costa Rican colones", "Costa Rican colones");
		curencyList.put("Croatian kuna", "Croatian kuna");
		curencyList.put("Czech koruna", "Czech koruna");
		curencyList.put("Danish kroner", "Danish kroner");
		curencyList.put("Dominican pesos", "Dominican pesos");
		curencyList.put("Egyptian pounds", "Egyptian pounds");
		curencyList.put("Estonian kroons", "Estonian kroons");
		curencyList.put("Eurocents", "Eurocents");
		curencyList.put("Euros", "Euros");
		curencyList.put("Fiji dollars", "Fiji dollars");
		curencyList.put("Honduran lempiras", "Honduran lempiras");
		curencyList.put("Hong Kong dollars", "Hong Kong dollars");
		curencyList.put("Hungarian forints", "Hungarian forints");
		curencyList.put("Indian rupees", "Indian rupees");
		curencyList.put("Indonesian rupiahs", "Indonesian rupiahs");
		curencyList.put("Israeli shekels", "Israeli shekels");
		curencyList.put("Jamaican dollars", "Jamaican dollars");
		curencyList.put("Japanese yen", "Japanese yen");
		curencyList.put("Jordanian dinars", "Jordanian dinars");
		curencyList.put("Kazakh tenge", "Kazakh tenge");
		curencyList.put("Kenyan shillings", "Kenyan shillings");
		curencyList.put("Kuwaiti dinars", "Kuwaiti dinars");
		curencyList.put("Latvian lats", "Latvian lats");
		curencyList.put("Lebanese pounds", "Lebanese pounds");
		curencyList.put("Lithuanian litas", "Lithuanian litas");
		curencyList.put("Macedonian denari", "Macedonian denari");
		curencyList.put("Malaysian ringgits", "Malaysian ringgits");
		curencyList.put("Mauritian rupees", "Mauritian rupees");
		curencyList.put("Mexican pesos", "Mexican pesos");
		curencyList.put("Moldovan leu", "Moldovan leu");
		curencyList.put("Moroccan dirhams", "Moroccan dirhams");
		curencyList.put("Namibian dollars", "Namibian dollars");
		curencyList.put("Nepalese rupees", "Nepalese rupees");
		curencyList.put("Netherlands Antilles guilders", "Netherlands Antilles guilders");
		curencyList.put("New Zealand dollars", "New Zealand dollars");
		curencyList.put("Nicaraguan cordobas", "Nicaraguan cordobas");
		curencyList.put("Nigerian naira", "Nigerian naira");
		curencyList.put("Norwegian kroner", "Norwegian kroner");
		curencyList.put("Omani rials", "Omani rials");
		curencyList.put("Pakistan rupees", "Pakistan rupees");
		curencyList.put("Papua New Guinean kina", "Papua New Guinean kina");
		curencyList.put("Paraguayan guaranies", "Paraguayan guaranies");
		curencyList.put("Peruvian nuevos soles", "Peruvian nuevos soles");
		curencyList.put("Philippine pesos", "Philippine pesos");
		curencyList.put("Polish zloty", "Polish zloty");
		curencyList.put("Qatar riyals", "Qatar riyals");
		curencyList.put("Romanian lei", "Romanian lei");
		curencyList.put("Russian rubles", "Russian rubles");
		curencyList.put("Salvadoran colones", "Salvadoran colones");
		curencyList.put("Saudi riyals", "Saudi riyals");
		curencyList.put("Seychelles rupees", "Seychelles rupees");
		curencyList.put("Sierra Leonean leones", "Sierra Leonean leones");
		curencyList.put("Singapore dollars", "Singapore dollars");
		curencyList.put("Slovak koruna", "Slovak koruna");
		curencyList.put("South African rands", "South African rands");
		curencyList.put("South Korean won", "South Korean won");
		curencyList.put("Sri Lankan rupees", "Sri Lankan rupees");
		curencyList.put("Swedish kronor", "Swedish kronor");
		curencyList.put("Swiss francs", "Swiss francs");
		curencyList.put("Taiwan dollars", "Taiwan dollars");
		curencyList.put("Tanzanian shillings", "Tanzanian shillings");
		curencyList.put("Thai baht", "Thai baht");
		curencyList.put("Trinidad dollars", "Trinidad dollars");
		curencyList.put("Tunisian dinar", "Tunisian dinar");
		curencyList.put("Turkish liras", "Turkish liras");
		curencyList.put("Ugandan shillings", "Ugandan shillings");
		curencyList.put("Ukrainian grivnas", "Ukrainian grivnas");
		curencyList.put("United Arab Emirates dirhams", "United Arab Emirates dirhams");
		curencyList.put("Uruguayan pesos", "Uruguayan pesos");
		curencyList.put("U.S. cents", "U.S. cents");
		curencyList.put("U.S. dollars", "U.S. dollars");
		curencyList.put("Uzbekistani sum", "Uzbekistani sum");
		curencyList.put("Venezuelan bolivares fuertes", "Venezuelan bolivares fuertes");
		curencyList.put("Venezuelan bolivars", "Venezuelan bolivars");
		curencyList.put("Vietnamese dong", "Vietnamese dong");
		curencyList.put("Yemeni rials", "Yemeni rials");
		curencyList.put("Zambia kwacha", "Zambia kwacha");
		curency.setOptions(curencyList);
		queryParamList.add(curency);
		
		// String keys are case-sensitive, so Kbps and KBps are separate entries, and both
		// lower-case b and upper-case B forms appear for each prefix.
		QueryParam dtr = new QueryParam("Data transfer rates","Data transfer rates");
		LinkedHashMap<String, String> dtrList= new LinkedHashMap<String, String>();
		dtrList.put("bits per second", "bits per second");
		dtrList.put("bytes per second", "bytes per second");
		dtrList.put("Kbps", "Kbps");
		dtrList.put("Mbps", "Mbps");
		dtrList.put("Gbps", "Gbps");
		dtrList.put("Tbps", "Tbps");
		dtrList.put("KBps", "KBps");
		dtrList.put("MBps", "MBps");
		dtrList.put("GBps", "GBps");
		dtrList.put("TBps", "TBps");
		
		// Of this second run, only bps and Bps are new keys; the other eight match keys already
		// put above, so LinkedHashMap keeps their original positions. The map ends with 12
		// entries: bits per second through TBps, followed by bps and Bps.
		dtrList.put("bps", "bps");
		dtrList.put("Bps", "Bps");
		dtrList.put("Kbps", "Kbps");
		dtrList.put("Mbps", "Mbps");
		dtrList.put("Gbps", "Gbps");
		dtrList.put("Tbps", "Tbps");
		dtrList.put("KBps", "KBps");
		dtrList.put("MBps", "MBps");
		dtrList.put("GBps", "GBps");
		dtrList.put("TBps", "TBps");
		dtr.setOptions(dtrList);
		queryParamList.add(dtr);
		
		// Electric charge, conductance and current are three separate small categories, each
		// filled with direct put calls rather than addParam.
		QueryParam ec = new QueryParam("Electric charge","Electric charge");
		LinkedHashMap<String, String> ecList= new LinkedHashMap<String, String>();
		ecList.put("ampere hour", "ampere hour");
		ecList.put("coulombs", "coulombs");
		ecList.put("Faradays", "Faradays");
		ec.setOptions(ecList);
		queryParamList.add(ec);
		
		QueryParam ecd = new QueryParam("Electric conductance","Electric conductance");
		LinkedHashMap<String, String> ecdList= new LinkedHashMap<String, String>();
		ecdList.put("mhos", "mhos");
		ecdList.put("siemens", "siemens");
		ecd.setOptions(ecdList);
		queryParamList.add(ecd);
		
		QueryParam ecu = new QueryParam("Electric current","Electric current");
		LinkedHashMap<String, String> ecuList= new LinkedHashMap<String, String>();
		ecuList.put("amperes", "amperes");
		ecuList.put("biots", "biots");
		ecu.setOptions(ecuList);
		queryParamList.add(ecu);
		
		// addParam builds the same key-equals-value entry as the direct puts used elsewhere, so
		// the two styles give identical maps.
		QueryParam eng = new QueryParam("Energy","Energy");
		LinkedHashMap<String, String> engList= new LinkedHashMap<String, String>();
		addParam(engList, "barrels of oil equivalent");
		addParam(engList, "British thermal units");
		// BTU and British thermal units are different strings, so both appear as separate options.
		addParam(engList, "BTU");
		addParam(engList, "calories");
		addParam(engList, "electron volts");
		addParam(engList, "ergs");
		addParam(engList, "foot-pounds");
		addParam(engList, "grams of TNT");
		addParam(engList, "joules");
		addParam(engList, "kilocalories");
		addParam(engList, "kilograms of TNT");
		addParam(engList, "megatons of TNT");
		addParam(engList, "megawatt hour");
		addParam(engList, "mwhr");
		addParam(engList, "therm");
		addParam(engList, "tons of tnt");
		addParam(engList, "watt hours");
		eng.setOptions(engList);
		queryParamList.add(eng);
		
		// Flow rate lists each unit in both full and abbreviated form, e.g. cubic foot per minute
		// and CFM, as separate entries.
		QueryParam fr = new QueryParam("Flow rate","Flow rate");
		LinkedHashMap<String, String> frList= new LinkedHashMap<String, String>();
		addParam(frList, "CFM");
		addParam(frList, "CFS");
		addParam(frList, "cubic foot per minute");
		addParam(frList, "cubic foot per second");
		addParam(frList, "liter per minute");
		addParam(frList, "liter per second");
		addParam(frList, "LPM");
		addParam(frList, "LPS");
		fr.setOptions(frList);
		queryParamList.add(fr);
		
		QueryParam fc = new QueryParam("Force","Force");
		LinkedHashMap<String, String> fcList= new LinkedHashMap<String, String>();
		fcList.put("dynes", "dynes");
		fcList.put("kilograms-force", "kilograms-force");
		fcList.put("newtons", "newtons");
		fcList.put("pounds-force", "pounds-force");
		fc.setOptions(fcList);
		queryParamList.add(fc);
		
		// Frequency keeps symbol and spelled-out forms, such as GHz and gigahertz, as distinct
		// keys.
		QueryParam fq = new QueryParam("Frequency","Frequency");
		LinkedHashMap<String, String> fqList= new LinkedHashMap<String, String>();
		fqList.put("GHz", "GHz");
		fqList.put("gigahertz", "gigahertz");
		fqList.put("hertz", "hertz");
		fqList.put("Hz", "Hz");
		fqList.put("KHz", "KHz");
		fqList.put("kilohertz", "kilohertz");
		fqList.put("megahertz", "megahertz");
		fqList.put("MHz", "MHz");
		fq.setOptions(fqList);
		queryParamList.add(fq);
		
		QueryParam fualc = new QueryParam("Fuel consumption","Fuel consumption");
		LinkedHashMap<String, String> fualcList= new LinkedHashMap<String, String>();
		fualcList.put("kilometers per liter", "kilometers per liter");
		fualcList.put("liters per 100 kilometers", "liters per 100 kilometers");
		fualcList.put("miles per gallon", "miles per gallon");
		fualc.setOptions(fualcList);
		queryParamList.add(fualc);
		
		// The map starts with bytes, bits and nibbles. It continues with bit units from Kbit to
		// Ebit, byte names from kilobytes to exabytes, and byte symbols from KB to PB.
		QueryParam info = new QueryParam("Information size","Information size");
		LinkedHashMap<String, String> infoList= new LinkedHashMap<String, String>();
		infoList.put("bytes", "bytes");
		infoList.put("bits", "bits");
		infoList.put("nibbles", "nibbles");
		infoList.put("Kbit", "Kbit");
		infoList.put("Mbit", "Mbit");
		infoList.put("Gbit", "Gbit");
		infoList.put("Tbit", "Tbit");
		infoList.put("Pbit", "Pbit");
		infoList.put("Ebit", "Ebit");
		infoList.put("kilobytes", "kilobytes");
		infoList.put("megabytes", "megabytes");
		infoList.put("gigabytes", "gigabytes");
		infoList.put("terabytes", "terabytes");
		infoList.put("petabytes", "petabytes");
		infoList.put("exabytes", "exabytes");
		infoList.put("KB", "KB");
		infoList.put("MB", "MB");
		infoList.put("GB", "GB");
		infoList.put("TB", "TB");
		infoList.put("PB", "PB");
		info.setOptions(infoList);
		queryParamList.add(info);
		
		// Length is the longest category here. Keys that differ only in case or spelling, such as
		// IN Points and TeX points, are distinct keys and separate options.
		QueryParam len = new QueryParam("Length","Length");
		LinkedHashMap<String, String> lenList= new LinkedHashMap<String, String>();
		// This key holds a non-ASCII letter, so the source must be compiled with the encoding it
		// is saved in; a mismatched javac encoding would turn the key into different characters.
		addParam(lenList, "ångström");
		addParam(lenList, "Astronomical Units");
		addParam(lenList, "ATA picas");
		addParam(lenList, "ATA points");
		addParam(lenList, "chains");
		addParam(lenList, "Ciceros");
		addParam(lenList, "cubits");
		addParam(lenList, "Didot points");
		addParam(lenList, "english ells");
		addParam(lenList, "fathoms");
		addParam(lenList, "feet and inches");
		addParam(lenList, "flemish ells");
		addParam(lenList, "football fields");
		addParam(lenList, "football pitches");
		addParam(lenList, "french ells");
		addParam(lenList, "furlongs");
		addParam(lenList, "Half Ironman Triathlon bikes");
		addParam(lenList, "Half Ironman Triathlon runs");
		addParam(lenList, "Half Ironman Triathlon swims");
		addParam(lenList, "Half Ironman Triathlons");
		addParam(lenList, "hands");
		addParam(lenList, "imerial cables");
		addParam(lenList, "IN picas");
		addParam(lenList, "IN Points");
		addParam(lenList, "inches");
		addParam(lenList, "indoor track lengths");
		addParam(lenList, "international cables");
		addParam(lenList, "Ironman Triathlon bikes");
		addParam(lenList, "Ironman Triathlon runs");
		addParam(lenList, "Ironman Triathlon swims");
		addParam(lenList, "Ironman Triathlons");
		addParam(lenList, "itinerary stadion");
		addParam(lenList, "kilometers");
		addParam(lenList, "Kpc");
		addParam(lenList, "length of a cricket pitch");
		addParam(lenList, "light days");
		addParam(lenList, "light hours");
		addParam(lenList, "light minutes");
		addParam(lenList, "light seconds");
		addParam(lenList, "light years");
		addParam(lenList, "marathons");
		addParam(lenList, "meters");
		addParam(lenList, "metres");
		addParam(lenList, "metres");
		addParam(lenList, "microns");
		addParam(lenList, "miles");
		addParam(lenList, "Mpc");
		addParam(lenList, "nails");
		addParam(lenList, "nautical leagues");
		addParam(lenList, "nautical miles");
		addParam(lenList, "Olympic Pools");
		addParam(lenList, "Olympic stadion");
		addParam(lenList, "Olympic Triathlon bikes");
		addParam(lenList, "Olympic Triathlon runs");
		addParam(lenList, "Olympic Triathlon swims");
		addParam(lenList, "Olympic Triathlons");
		addParam(lenList, "outdoor track lengths");
		addParam(lenList, "Parsecs");
		addParam(lenList, "Planck Lengths");
		addParam(lenList, "PostScript picas");
		addParam(lenList, "PostScript points");
		addParam(lenList, "Rack units");
		addParam(lenList, "rods");
		addParam(lenList, "scottish ells");
		addParam(lenList, "Short Course Pools");
		addParam(lenList, "Short Course Pools");
		addParam(lenList, "smoots");
		addParam(lenList, "spans");
		addParam(lenList, "Sprint Triathlon bikes");
		addParam(lenList, "Sprint Triathlon runs");
		addParam(lenList, "Sprint Triathlon swims");
		addParam(lenList, "Sprint Triathlons");
		addParam(lenList, "TeX picas");
		addParam(lenList, "TeX points");
		addParam(lenList, "thou");
		addParam(lenList, "Truchet picas");
		addParam(lenList, "Truchet points");
		addParam(lenList, "US cables");
		addParam(lenList, "yards");
		
		len.setOptions(lenList);
		queryParamList.add(len);
		
		// The long category name is still passed as both constructor arguments, like every other
		// category.
		QueryParam li = new QueryParam("Light intensity and luminous intensity","Light intensity and luminous intensity");
		LinkedHashMap<String, String> liList= new LinkedHashMap<String, String>();
		liList.put("candelas", "candelas");
		liList.put("footcandles", "footcandles");
		liList.put("lamberts", "lamberts");
		liList.put("lumens", "lumens");
		liList.put("lux", "lux");
		li.setOptions(liList);
		queryParamList.add(li);
		
		QueryParam mag = new QueryParam("Magnetism","Magnetism");
		LinkedHashMap<String, String> magList= new LinkedHashMap<String, String>();
		magList.put("gauss", "gauss");
		magList.put("maxwells", "maxwells");
		magList.put("teslas", "teslas");
		magList.put("webers", "webers");
		mag.setOptions(magList);
		queryParamList.add(mag);
		
		QueryParam misc = new QueryParam("Misc","Misc");
		LinkedHashMap<String, String> miscList= new LinkedHashMap<String, String>();
		miscList.put("dioptres", "dioptres");
		miscList.put("emus", "emus");
		miscList.put("katal", "katal");
		miscList.put("moles", "moles");
		misc.setOptions(miscList);
		queryParamList.add(misc);
		
		// kw and Kw differ only in case, so they are two separate keys and two options.
		QueryParam power = new QueryParam("Power","Power");
		LinkedHashMap<String, String> powerList= new LinkedHashMap<String, String>();
		powerList.put("British horsepower", "British horsepower");
		powerList.put("donkeypower", "donkeypower");
		powerList.put("HP", "HP");
		powerList.put("kilowatt", "kilowatt");
		powerList.put("kw", "kw");
		powerList.put("Kw", "Kw");
		powerList.put("metric horsepower", "metric horsepower");
		powerList.put("mw", "mw");
		powerList.put("watts", "watts");
		power.setOptions(powerList);
		queryParamList.add(power);
		
		// mb and millibars are both kept as their own keys.
		QueryParam pr = new QueryParam("Pressure","Pressure");
		LinkedHashMap<String, String> prList= new LinkedHashMap<String, String>();
		addParam(prList, "atmospheres");
		addParam(prList, "barries");
		addParam(prList, "bars");
		addParam(prList, "inches of mercury");
		addParam(prList, "inches of water");
		addParam(prList, "mb");
		addParam(prList, "millibars");
		addParam(prList, "millimeters of mercury");
		addParam(prList, "pascals");
		addParam(prList, "poises");
		addParam(prList, "pounds per square inch");
		pr.setOptions(prList);
		queryParamList.add(pr);
		
		// Radiation dosage and Radioactivity are separate categories and sit next to each other in
		// alphabetical order.
		QueryParam rad = new QueryParam("Radiation dosage","Radiation dosage");
		LinkedHashMap<String, String> radList= new LinkedHashMap<String, String>();
		radList.put("grays", "grays");
		radList.put("sieverts", "sieverts");
		radList.put("rads", "rads");
		radList.put("rems", "rems");
		rad.setOptions(radList);
		queryParamList.add(rad);
		
		QueryParam rada = new QueryParam("Radioactivity","Radioactivity");
		LinkedHashMap<String, String> radaList= new LinkedHashMap<String, String>();
		radaList.put("becquerels", "becquerels");
		radaList.put("curies", "curies");
		radaList.put("rutherfords", "rutherfords");
		rada.setOptions(radaList);
		queryParamList.add(rada);
		
		// KPH and MPH sit next to their spelled-out forms as separate entries.
		QueryParam speed = new QueryParam("Speed","Speed");
		LinkedHashMap<String, String> speedList= new LinkedHashMap<String, String>();
		speedList.put("kilometers per hour", "kilometers per hour");
		speedList.put("KPH", "KPH");
		speedList.put("meters per second", "meters per second");
		speedList.put("miles per hour", "miles per hour");
		speedList.put("MPH", "MPH");
		speedList.put("nautical miles per hour", "nautical miles per hour");
		speed.setOptions(speedList);
		queryParamList.add(speed);
		
		// Temperature keeps the single letters C, F and K beside the full names, for seven entries
		// in all.
		QueryParam temp = new QueryParam("Temperature","Temperature");
		LinkedHashMap<String, String> tempList= new LinkedHashMap<String, String>();
		tempList.put("C", "C");
		tempList.put("Celsius", "Celsius");
		tempList.put("F", "F");
		tempList.put("Fahrenheit", "Fahrenheit");
		tempList.put("K", "K");
		tempList.put("Kelvin", "Kelvin");
		tempList.put("Rankine", "Rankine");
		temp.setOptions(tempList);
		queryParamList.add(temp);
		
		// Time units are added through addParam in alphabetical order.
		QueryParam time = new QueryParam("Time","Time");
		LinkedHashMap<String, String> timeList= new LinkedHashMap<String, String>();
		addParam(timeList, "centuries");
		addParam(timeList, "days");
		addParam(timeList, "decades");
		addParam(timeList, "fortnights");
		addParam(timeList, "halakim");
		addParam(timeList, "hours");
		addParam(timeList, "leap years");
		addParam(timeList, "lunar cycles");
		addParam(timeList, "lustrum");
		addParam(timeList, "millennium");
		addParam(timeList, "minutes");
		addParam(timeList, "months");
		addParam(timeList, "seconds");
		addParam(timeList, "sidereal days");
		addParam(timeList, "sidereal years");
		addParam(timeList, "weeks");
		addParam(timeList, "years");
		time.setOptions(timeList);
		queryParamList.add(time);
		
		// This category holds counting words and percent rather than physical units, again each
		// used as both key and value.
		QueryParam ul = new QueryParam("Unitless (numeric)","Unitless (numeric)");
		LinkedHashMap<String, String> ulList= new LinkedHashMap<String, String>();
		ulList.put("baker's dozens", "baker's dozens");
		ulList.put("dozens", "dozens");
		ulList.put("googols", "googols");
		ulList.put("great gross", "great gross");
		ulList.put("gross", "gross");
		ulList.put("percent", "percent");
		ulList.put("scores", "scores");
		ul.setOptions(ulList);
		queryParamList.add(ul);
		
		// Volume holds many near-identical spellings, such as liters and litres or cubic
		// centimeter and cubic centimetre. Each differs as a string, so each becomes its own
		// option.
		QueryParam vol = new QueryParam("Volume","Volume");
		LinkedHashMap<String, String> volList= new LinkedHashMap<String, String>();
		addParam(volList, "acre-foot");
		addParam(volList, "barrels of oil");
		addParam(volList, "beer barrels");
		addParam(volList, "beer firkins");
		addParam(volList, "beer hogsheads");
		addParam(volList, "beer kilderkins");
		addParam(volList, "board foot");
		addParam(volList, "board foot");
		addParam(volList, "bushels");
		addParam(volList, "cc");
		addParam(volList, "ccf");
		addParam(volList, "ci");
		addParam(volList, "cords");
		addParam(volList, "cubic centimeter");
		addParam(volList, "cubic centimetre");
		addParam(volList, "cubic feet");
		addParam(volList, "cubic inch");
		addParam(volList, "cubic kilometer");
		addParam(volList, "cubic meter");
		addParam(volList, "cubic millimeter");
		addParam(volList, "cups");
		addParam(volList, "English tierces");
		addParam(volList, "fluid barrels");
		addParam(volList, "fluid drams");
		addParam(volList, "fluid ounce");
		addParam(volList, "fluid oz.");
		addParam(volList, "full kegs");
		addParam(volList, "gal.");
		addParam(volList, "gallons");
		addParam(volList, "gills");
		addParam(volList, "Gross Register Tonnes");
		addParam(volList, "half barrels");
		addParam(volList, "hogsheads");
		addParam(volList, "Imperial beer barrels");
		addParam(volList, "Imperial bushel");
		addParam(volList, "Imperial bushels");
		addParam(volList, "Imperial dessertspoons");
		addParam(volList, "Imperial fluid drams");
		addParam(volList, "Imperial fluid ounce");
		addParam(volList, "Imperial fluid ounces");
		addParam(volList, "Imperial gallons");
		addParam(volList, "Imperial gills");
		addParam(volList, "Imperial minims");
		addParam(volList, "Imperial pecks");
		addParam(volList, "Imperial pints");
		addParam(volList, "Imperial quarts");
		addParam(volList, "Imperial tablespoons");
		addParam(volList, "Imperial teaspoons");
		addParam(volList, "km3");
		addParam(volList, "liters");
		addParam(volList, "litres");
		addParam(volList, "m3");
		addParam(volList, "minims");
		addParam(volList, "mm3");
		addParam(volList, "pecks");
		addParam(volList, "pints");
		addParam(volList, "puncheons");
		addParam(volList, "qt");
		addParam(volList, "quarter barrels");
		addParam(volList, "quarts");
		addParam(volList, "register tonne");
		addParam(volList, "shots");
		addParam(volList, "sixth barrels");
		addParam(volList, "sticks of butter");
		addParam(volList, "tablespoons");
		addParam(volList, "tbsp");
		addParam(volList, "teaspoons");
		addParam(volList, "tierces");
		addParam(volList, "tsp");
		addParam(volList, "wine firkins");
		addParam(volList, "wine rundlets");
		vol.setOptions(volList);
		queryParamList.add(vol);
		
		// Weight is the last category built, so it ends the returned list.
		QueryParam wei = new QueryParam("Weight","Weight");
		LinkedHashMap<String, String> weiList= new LinkedHashMap<String, String>();
		addParam(weiList, "amu");
		addParam(weiList, "atomic mass units");
		addParam(weiList, "Blintzes");
		addParam(weiList, "butter firkins");
		addParam(weiList, "carats");
		addParam(weiList, "drams");
		addParam(weiList, "earth masses");
		addParam(weiList, "English stones");
		addParam(weiList, "Farshimmelt Blintzes");
		addParam(weiList, "funt");
		addParam(weiList, "Furshlugginer Blintzes");
		addParam(weiList, "grains");
		addParam(weiList, "grams");
		addParam(weiList, "imperial tons");
		addParam(weiList, "jupiter masses");
		addParam(weiList, "k");
		addParam(weiList, "kilograms");
		addParam(weiList, "lunar masses");
		addParam(weiList, "metric tonnes");
		addParam(weiList, "micrograms");
		addParam(weiList, "ounces");
		addParam(weiList, "pennyweights");
		addParam(weiList, "pood");
		addParam(weiList, "pounds");
		addParam(weiList, "short tons");
		addParam(weiList, "slugs");
		addParam(weiList, "soap firkins");
		addParam(weiList, "solar masses");
		addParam(weiList, "stones");	
		addParam(weiList, "troy drams");
		addParam(weiList, "troy ounces");
		wei.setOptions(weiList);
		queryParamList.add(wei);
		
		// One QueryParam per category, 27 in all, in the order added above.
		return queryParamList;
	}
	
	/**
	 * Puts the value under itself as key, so the entry's value and label match. If the value is
	 * already present, the put rewrites the same text and the map keeps its size and order.
	 * LinkedHashMap also accepts null, so a null argument would add a null key with a null value.
	 */
	private static void addParam(LinkedHashMap<String, String> map, String value) {
		map.put(value, value);
	}
}
