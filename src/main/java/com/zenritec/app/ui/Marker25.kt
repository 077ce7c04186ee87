/*
 * Declares an empty marker interface with no members to implement.
 */
package com.zenritec.app.ui

interface Marker25
