/*
 * Generic matcher that creates a state object and tests a range of text, reporting matches to a
 * sink.
 */
package com.zenritec.app.ui;

interface TextMatcher<T> {
    Object createState();
    boolean matches(CharSequence charSequence, int i, int i2, MatchSink matchSink);
}
