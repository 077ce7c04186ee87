package com.zenritec.app.ui;

/**
 * Package-private with no members, so only this package can name it.
 */
interface SharedMarker2 {
}
