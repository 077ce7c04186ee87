/*
 * Declares an empty class with no fields, members or explicit constructor.
 */
package com.zenritec.app.ui

class ConstructorMarkerHolder
