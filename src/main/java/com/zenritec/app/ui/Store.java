/*
 * Declares setting a string key, adding WorkSpecRecord values variadically, and an emptiness
 * check.
 */
package com.zenritec.app.ui;

@ApiMarker2
public interface Store {
    void setKey(String str);

    void add(WorkSpecRecord... workSpecRecordArr);

    boolean isEmpty();
}
