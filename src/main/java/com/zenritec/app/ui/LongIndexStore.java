/*
 * Interface of long-keyed operations: get, next and previous key, insert and removeAt, plus clear.
 */
package com.zenritec.app.ui;

interface LongIndexStore {
    ImmutableList get(long j);

    long nextKey(long j);

    long previousKey(long j);

    void clear();

    boolean insert(IndexEntry entry, long j);

    void removeAt(long j);
}
