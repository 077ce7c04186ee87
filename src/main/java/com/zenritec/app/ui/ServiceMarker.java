/*
 * Empty package-private interface whose only content is @Annotated.
 */
package com.zenritec.app.ui;

@Annotated
interface ServiceMarker {
}
