/*
 * Single shared key for keyed entries, built with a null value.
 */
package com.zenritec.app.ui

object EmptyKey : KeyedEntry.Key(null)
