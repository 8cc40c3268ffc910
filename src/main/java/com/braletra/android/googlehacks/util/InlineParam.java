/*
 * Describes one inline search parameter. It holds a name, an optional value, long, short and
 * example descriptions, two negation flags, a dialog string and the kind of input dialog it uses.
 * The setters for name, value, description and the negation flags return the object itself, so
 * setup calls can be chained. Equality and hashing look only at the parameter name, so instances
 * with the same name count as the same parameter whatever their values.
 */
package com.braletra.android.googlehacks.util;

public class InlineParam {

    /* Parameter name */
    private String param;
    
    /* Parameter value */
    private String value;

    /* Parameter description */
    private String description;
    /**
     * Set to description by every constructor unless the four-argument one supplies its own.
     */
    private String description_short;
    private String description_example;

    /* Can this param be negated? */
    private boolean negatable;
    
    /* Should this param be negated? */
    private boolean negate;

    private String dialog;
    
    /* Dialog type */
    private DialogType dialogType;

    /**
     * Every constructor passes through the DialogType constructor, which fills param, description
     * and description_short, and then sets the remaining fields; a constructor that takes no
     * dialog type uses SINGLE_TEXT.
     */
    public InlineParam(final String param, final String description) {
        this(param, description, DialogType.SINGLE_TEXT);
        this.description_short = description;
    }

    public InlineParam(final String param, final String description, final String description_example) {
        this(param, description, DialogType.SINGLE_TEXT);
        this.description_short = description;
        this.description_example = description_example;
    }

    public InlineParam(final String param, final String description, final String description_short,
            final String description_example) {
        this(param, description, DialogType.SINGLE_TEXT);
        this.description_short = description_short;
        this.description_example = description_example;
    }

    public InlineParam(final String param, final String description, final DialogType dialogType) {
        this.param = param;
        this.description = description;
        this.dialogType = dialogType;
        this.description_short = description;
    }

    public DialogType getDialogType() {
        return dialogType;
    }

    public void setDialogType(final DialogType dialogType) {
        this.dialogType = dialogType;
    }

    public String getDialog() {
        return dialog;
    }

    public void setDialog(final String dialog) {
        this.dialog = dialog;
    }

    public String getParam() {
        return param;
    }

    /**
     * Returns this so calls chain, e.g. new InlineParam(p, d).setValue(v).setNegate(true); the
     * dialog and description_short/example setters return void and cannot be chained.
     */
    public InlineParam setParam(final String param) {
        this.param = param;
        return this;
    }

    public String getValue() {
        return value;
    }

    public InlineParam setValue(final String value) {
        this.value = value;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public InlineParam setDescription(final String description) {
        this.description = description;
        return this;
    }

    public boolean isNegatable() {
        return negatable;
    }

    public InlineParam setNegatable(final boolean negatable) {
        this.negatable = negatable;
        return this;
    }

    public boolean isNegate() {
        return negate;
    }

    public InlineParam setNegate(final boolean negate) {
        this.negate = negate;
        return this;
    }

    public String getDescription_short() {
        return description_short;
    }

    public void setDescription_short(final String description_short) {
        this.description_short = description_short;
    }

    public String getDescription_example() {
        return description_example;
    }

    public void setDescription_example(final String description_example) {
        this.description_example = description_example;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((param == null) ? 0 : param.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (getClass() != obj.getClass()) return false;
        final InlineParam other = (InlineParam) obj;
        if (param == null) {
            if (other.param != null) return false;
        } else if (!param.equals(other.param)) return false;
        return true;
    }

    @Override
    public String toString() {
        // Leaves out the short and example descriptions, the dialog and the dialog type.
        return "InlineParam [param=" + param + ", value=" + value + ", description=" + description + ", negatable="
                + negatable + ", negate=" + negate + "]";
    }

}
