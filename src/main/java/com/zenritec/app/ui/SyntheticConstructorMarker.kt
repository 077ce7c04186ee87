/*
 * Empty class with no members or constructor parameters.
 */
package com.zenritec.app.ui

class SyntheticConstructorMarker
