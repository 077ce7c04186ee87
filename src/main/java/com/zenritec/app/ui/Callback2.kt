/*
 * Declares Callback2, an interface with no members of its own.
 */
package com.zenritec.app.ui

interface Callback2
