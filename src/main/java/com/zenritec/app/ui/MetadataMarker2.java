/*
 * Package-private interface with no members, carrying only the TypeMarker annotation.
 */
package com.zenritec.app.ui;

@TypeMarker
interface MetadataMarker2 {

}
