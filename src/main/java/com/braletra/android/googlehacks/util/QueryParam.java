/*
 * Describes one query parameter by its name and description. It may also have a value, an attached
 * InlineParam and a multiple-selection flag. Adding options turns the parameter into a choice.
 * From then on, setValue accepts only one of the option keys.
 */
package com.braletra.android.googlehacks.util;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class QueryParam {

    /* Basic fields */
    private String param;
    private String description;

    /* For choice param */
    private Map<String, String> options;
    /**
     * Set to true by setOptions or addOption and never cleared; once it is true, setValue checks
     * each value against the option keys.
     */
    private boolean choice;

    /* Field for params that supports selecting multiple values */
    private boolean multiple;

    /* Field for storing inline params */
    private InlineParam inline;
    
    private String value;

    public QueryParam(final String param, final String description) {
        super();
        this.param = param;
        this.description = description;
    }

    public String getParam() {
        return param;
    }

    public QueryParam setParam(final String param) {
        this.param = param;
        return this;
    }

    public boolean isChoice() {
        return choice;
    }

    public Map<String, String> getOptions() {
        return options;
    }

    public QueryParam setOptions(final Map<String, String> options) {
        this.options = options;
        choice = true;
        return this;
    }

    public QueryParam addOption(final String field, final String desc) {
        if (options == null) {
            // Created on first use as a LinkedHashMap, so options keep the order they were added
            // in; adding an existing key replaces its description.
            options = new LinkedHashMap<String, String>();
        }
        options.put(field, desc);
        choice = true;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public QueryParam setDescription(final String description) {
        this.description = description;
        return this;
    }

    public InlineParam getInline() {
        return inline;
    }

    public QueryParam setInline(final InlineParam inline) {
        this.inline = inline;
        return this;
    }

    public boolean isMultiple() {
        return multiple;
    }

    public QueryParam setMultiple(final boolean multiple) {
        this.multiple = multiple;
        return this;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        // For a choice parameter the value must be an option key: with options pdf and doc,
        // setValue("xls") throws a RuntimeException whose message lists [pdf, doc]; a parameter
        // that is not a choice accepts any value, including null.
        if (choice) {
            if (!options.containsKey(value)) {
                throw new RuntimeException("Invalid value for param. Expected '"
                        + Arrays.toString(options.keySet().toArray(new String[0])) + "' found '" + value + "'");
            }
        }
        this.value = value;
    }

}
