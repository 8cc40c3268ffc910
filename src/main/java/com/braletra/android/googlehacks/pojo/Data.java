/*
 * Holds one search for a site: the site is fixed by the constructor, while title, description,
 * summary, search text and hit count are set afterwards, and toString is the only way they are
 * read back, all on one bracketed line.
 */
package com.braletra.android.googlehacks.pojo;

/**
 * Row of the data table: a search for a site with its texts and hit count.
 */
public class Data {

    private String site;
    private String title;
    private String description;
    private String summary;
    private String search;
    /**
     * Stays 0 until setHits is called.
     */
    private int hits;

    public Data(final String site) {
        this.site = site;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public void setSummary(final String summary) {
        this.summary = summary;
    }

    public void setSearch(final String search) {
        this.search = search;
    }

    public void setHits(final int hits) {
        this.hits = hits;
    }

    @Override
    public String toString() {
        return "Data [site=" + site + ", title=" + title + ", description=" + description + ", summary=" + summary
                + ", search=" + search + ", hits=" + hits + "]";
    }

}
