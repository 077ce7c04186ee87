/*
 * Declares the DataClassEquals interface, which has no members at all.
 */
package com.zenritec.app.ui

interface DataClassEquals
