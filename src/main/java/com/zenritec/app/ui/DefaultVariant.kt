/*
 * Provides one shared Variant instance that adds no members of its own.
 */
package com.zenritec.app.ui

object DefaultVariant : Variant()
