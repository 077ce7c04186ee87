/*
 * Declares an empty interface with no members and no supertypes.
 */
package com.zenritec.app.ui

interface Marker5
