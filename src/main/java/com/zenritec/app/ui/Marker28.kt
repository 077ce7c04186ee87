/*
 * Declares Marker28, an empty interface with no members to implement.
 */
package com.zenritec.app.ui

interface Marker28
