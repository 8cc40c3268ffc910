/*
 * Kinds of input dialog an InlineParam can ask for through its dialogType.
 */
package com.braletra.android.googlehacks.util;

public enum DialogType {
    SINGLE_TEXT, NUMBER_RANGE, DATE_RANGE
}
