/*
 * Has no members, and its private constructor prevents instances from outside the class.
 */
package com.zenritec.app.ui

class MarkerHolder private constructor()
