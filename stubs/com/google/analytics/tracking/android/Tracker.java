/*
 * Stand-in for the analytics service's Tracker: takes the fields and hits and sends nothing.
 */
package com.google.analytics.tracking.android;

import java.util.Map;

public class Tracker {

    public void set(String key, String value) {
    }

    public void send(Map<String, String> params) {
    }
}
