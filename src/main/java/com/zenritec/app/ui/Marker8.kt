/*
 * Declares an empty marker interface that types implement without adding any members.
 */
package com.zenritec.app.ui

interface Marker8
