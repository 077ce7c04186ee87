/*
 * Package-private empty interface that declares no members at all.
 */
package com.zenritec.app.ui;

interface FeatureMarker {
}
