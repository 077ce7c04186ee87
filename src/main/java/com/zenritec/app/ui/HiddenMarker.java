/*
 * Package-private marker interface with no members, carrying TypeMarker and InterfaceMarker.
 */
package com.zenritec.app.ui;

@TypeMarker
@InterfaceMarker
interface HiddenMarker {
}
