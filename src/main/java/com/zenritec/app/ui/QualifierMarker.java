package com.zenritec.app.ui;

/** Marker annotation carried by ParamTypeMarker, ServiceQualifier, TypeParamMarker, TypeQualifier; it declares no members. */
public @interface QualifierMarker {
}
