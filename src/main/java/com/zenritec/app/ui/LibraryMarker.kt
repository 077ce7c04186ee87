/*
 * Empty marker interface, itself tagged with TypeMarker and InterfaceMarker.
 */
package com.zenritec.app.ui

@TypeMarker
@InterfaceMarker
interface LibraryMarker
