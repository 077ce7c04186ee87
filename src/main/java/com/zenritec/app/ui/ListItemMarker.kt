/*
 * Declares an empty interface with no members, usable as a type marker.
 */
package com.zenritec.app.ui

interface ListItemMarker
