/*
 * Has no members and cannot be built from outside, since its constructor is private.
 */
package com.zenritec.app.ui

class DefaultsHolder3 private constructor()
