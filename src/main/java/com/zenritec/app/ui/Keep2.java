package com.zenritec.app.ui;

/** Marker annotation carried by Marker26; it declares no members. */
public @interface Keep2 {
}
