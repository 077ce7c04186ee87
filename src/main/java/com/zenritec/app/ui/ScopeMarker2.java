/*
 * Package-private empty interface whose only content is the ScopeQualifier annotation.
 */
package com.zenritec.app.ui;

@ScopeQualifier
interface ScopeMarker2 {
}
