/*
 * Declares an empty marker interface that defines no members.
 */
package com.zenritec.app.ui

@Suppress("unused")
interface ProviderMarker
