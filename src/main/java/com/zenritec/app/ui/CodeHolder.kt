/*
 * Wraps a single Int value that cannot be reassigned.
 */
package com.zenritec.app.ui

class CodeHolder(val value: Int)
