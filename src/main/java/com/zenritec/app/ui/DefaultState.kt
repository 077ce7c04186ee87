/*
 * A single shared ViewState instance that holds no state of its own.
 */
package com.zenritec.app.ui

object DefaultState : ViewState()
