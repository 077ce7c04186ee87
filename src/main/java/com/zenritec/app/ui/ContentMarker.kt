/*
 * Declares an empty marker interface that has no members.
 */
package com.zenritec.app.ui

@Suppress("unused")
interface ContentMarker
