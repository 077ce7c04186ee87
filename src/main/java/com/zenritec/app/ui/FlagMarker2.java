/*
 * Package-private interface with no members; implementing it adds no methods.
 */
package com.zenritec.app.ui;

interface FlagMarker2 {
}
