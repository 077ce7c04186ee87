/*
 * Declares a class whose only constructor is private, so code outside the class cannot create
 * instances.
 */
package com.zenritec.app.ui

class UtilityHolder private constructor()
