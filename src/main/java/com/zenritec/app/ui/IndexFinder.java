package com.zenritec.app.ui;

/**
 * Finds an index within a character sequence.
 */
interface IndexFinder {
    int indexOf(CharSequence str, int end);
}
