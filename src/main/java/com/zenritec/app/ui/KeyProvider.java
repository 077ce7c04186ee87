/*
 * Reports which names it supports and returns key handles by name.
 */
package com.zenritec.app.ui;

import java.security.GeneralSecurityException;

public interface KeyProvider {
    boolean isSupported(String name);

    KeyHandle getKey(String name) throws GeneralSecurityException;
}
