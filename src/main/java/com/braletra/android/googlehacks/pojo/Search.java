/*
 * Holds one saved search: its id, title, query string, date, four on/off flags, a search type, the
 * all/any/exact/none text fields and five string lists. Each flag can be read and set either as a
 * boolean (the B getters and the boolean setters) or as an int, where 1 means true and 0 means
 * false. Each list is stored as a List and can be read back three ways: as the list itself through
 * its setter, as one joined string through the unsuffixed getter, or as an array through the A
 * getter. listToString and stringToList convert between a list and one string joined by the marker
 * ~__,__~, so a list can be written and read back as a single text value.
 */
package com.braletra.android.googlehacks.pojo;

import java.util.ArrayList;
import java.util.List;

public class Search {

    private int id;
    private String title;
    private String search;
    private String date;
    private boolean safe;
    private boolean prec;
    private boolean adv;
    private boolean autoFill;
    private int searchType;
    private String all;
    private String any;
    private String exact;
    private String none;
    /**
     * These lists are kept as lists; the unsuffixed getters join them into one string and the A
     * getters copy them into arrays.
     */
    private List<String> exactData;
    private List<String> anyData;
    private List<String> noneData;
    private List<String> advOptKey;
    private List<String> advOptValue;

    public int getId() {
        return id;
    }

    public void setId(final int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    /**
     * The int form maps true to 1 and false to 0, and setSafe(int) treats any positive number as
     * true, so setSafe(2) makes isSafe() return 1 and setSafe(-1) makes it return 0; the other
     * three flags follow the same pattern.
     */
    public int isSafe() {
        return safe == true ? 1 : 0;
    }

    public boolean isSafeB() {
        return safe;
    }

    public void setSafe(final boolean safe) {
        this.safe = safe;
    }

    public void setSafe(final int safe) {
        this.safe = safe > 0;
    }

    public int isPrec() {
        return prec == true ? 1 : 0;
    }

    public boolean isPrecB() {
        return prec;
    }

    public void setPrec(final boolean prec) {
        this.prec = prec;
    }

    public void setPrec(final int prec) {
        this.prec = prec > 0;
    }

    public int isAdv() {
        return adv == true ? 1 : 0;
    }

    public boolean isAdvB() {
        return adv;
    }

    public void setAdv(final boolean adv) {
        this.adv = adv;
    }

    public void setAdv(final int adv) {
        this.adv = adv > 0;
    }

    public int isAutoFill() {
        return autoFill == true ? 1 : 0;
    }

    public boolean isAutoFillB() {
        return autoFill;
    }

    public void setAutoFill(final boolean autoFill) {
        this.autoFill = autoFill;
    }

    public void setAutoFill(int autoFill) {
        this.autoFill = autoFill > 0;
    }

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(final int searchType) {
        this.searchType = searchType;
    }

    public String getAll() {
        return all;
    }

    public void setAll(final String all) {
        this.all = all;
    }

    public String getAny() {
        return any;
    }

    public void setAny(final String any) {
        this.any = any;
    }

    public String getExact() {
        return exact;
    }

    public void setExact(final String exact) {
        this.exact = exact;
    }

    public String getNone() {
        return none;
    }

    public void setNone(final String none) {
        this.none = none;
    }

    /**
     * Puts the marker ~__,__~ between elements and never at the ends, so ["a","b"] becomes
     * a~__,__~b and an empty list gives an empty string. The list must be non-null, and no element
     * may contain the marker, or it splits apart when read back.
     */
    public String listToString(List<String> list) {
        StringBuffer data = new StringBuffer("");
        for (String text : list) {
            if (data.length() > 0) {
                data.append("~__,__~");
            }
            data.append(text);
        }
        return data.toString();
    }

    /**
     * Splits on the same marker, which has no regex special characters, so split matches it
     * literally. An empty string yields a list holding one empty string, and String.split drops
     * trailing empty pieces, so a~__,__~ gives just [a].
     */
    public List<String> stringToList(String string) {
        List<String> list = new ArrayList<String>();
        String[] splits = string.split("~__,__~");
        for (String text : splits) {
            list.add(text);
        }
        return list;
    }

    /**
     * exactData must be set through one of its setters first, because both this getter and
     * getExactDataA dereference it; the any, none and advanced option lists follow the same rule.
     */
    public String getExactData() {
        return listToString(exactData);
    }

    public String[] getExactDataA() {
        return exactData.toArray(new String[]{});
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this object.
     */
    public void setExactData(List<String> exactData) {
        this.exactData = exactData;
    }

    /**
     * Inverse of getExactData: setExactData(getExactData()) rebuilds an equal list as long as no
     * element is empty or contains the marker.
     */
    public void setExactData(String exactData) {
        this.exactData = stringToList(exactData);
    }

    public String getAnyData() {
        return listToString(anyData);
    }

    public String[] getAnyDataA() {
        return anyData.toArray(new String[]{});
    }

    public void setAnyData(final List<String> anyData) {
        this.anyData = anyData;
    }

    public void setAnyData(final String anyData) {
        this.anyData = stringToList(anyData);
    }

    public String getNoneData() {
        return listToString(noneData);
    }

    public String[] getNoneDataA() {
        return noneData.toArray(new String[]{});
    }

    public void setNoneData(final List<String> noneData) {
        this.noneData = noneData;
    }

    public void setNoneData(final String noneData) {
        this.noneData = stringToList(noneData);
    }

    public String getAdvOptKey() {
        return listToString(advOptKey);
    }

    public String[] getAdvOptKeyA() {
        return advOptKey.toArray(new String[]{});
    }

    public void setAdvOptKey(final List<String> advOptKey) {
        this.advOptKey = advOptKey;
    }

    public void setAdvOptKey(final String advOptKey) {
        this.advOptKey = stringToList(advOptKey);
    }

    public String getAdvOptValue() {
        return listToString(advOptValue);
    }

    public String[] getAdvOptValueA() {
        return advOptValue.toArray(new String[]{});
    }

    public void setAdvOptValue(final List<String> advOptValue) {
        this.advOptValue = advOptValue;
    }

    public void setAdvOptValue(final String advOptValue) {
        this.advOptValue = stringToList(advOptValue);
    }

    public String getSearch() {
        return search;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
