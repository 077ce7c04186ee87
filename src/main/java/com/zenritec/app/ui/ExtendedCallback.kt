/*
 * Declares a subtype of BaseCallback that adds no members of its own.
 */
package com.zenritec.app.ui

interface ExtendedCallback : BaseCallback
