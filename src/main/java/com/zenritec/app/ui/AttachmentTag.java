/*
 * Declares an empty package-private interface, usable only as a marker type.
 */
package com.zenritec.app.ui;

interface AttachmentTag {
}
