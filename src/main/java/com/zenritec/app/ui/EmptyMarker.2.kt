/*
 * Declares an empty class with no state or members.
 */
package com.zenritec.app.ui

class EmptyMarker2
