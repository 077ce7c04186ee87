package com.zenritec.app.ui;

@DeprecationNote
public @interface MetadataMarker {
}
