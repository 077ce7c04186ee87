/*
 * Empty package-private interface whose only content is the @Cached annotation.
 */
package com.zenritec.app.ui;

@Cached
interface CacheMarker {
}
