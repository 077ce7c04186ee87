/*
 * Predicate over a registry object and a MatchContext; MatcherTag is an empty nested marker
 * interface.
 */
package com.zenritec.app.ui;

public interface Matcher2<R> {
    boolean matches(Object registry, MatchContext descriptor);

    interface MatcherTag {

    }
}
