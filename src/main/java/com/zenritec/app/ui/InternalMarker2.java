/*
 * Package-private marker interface with no members.
 */
package com.zenritec.app.ui;

interface InternalMarker2 {
}
