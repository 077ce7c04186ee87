/*
 * Declares an empty marker interface with no members for types to implement.
 */
package com.zenritec.app.ui

interface MarkerTag
