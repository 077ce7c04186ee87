/*
 * A class whose only constructor is private and takes no arguments.
 */
package com.zenritec.app.ui

class ConstructorMarkerHolder2 private constructor()
