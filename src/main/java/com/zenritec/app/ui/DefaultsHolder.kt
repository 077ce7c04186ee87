/*
 * Declares a class whose private constructor blocks outside instantiation.
 */
package com.zenritec.app.ui

class DefaultsHolder private constructor()
