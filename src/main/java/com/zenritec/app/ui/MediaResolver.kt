/*
 * Internal interface that adds no members of its own to ButtonScope.
 */
package com.zenritec.app.ui

internal interface MediaResolver : ButtonScope
