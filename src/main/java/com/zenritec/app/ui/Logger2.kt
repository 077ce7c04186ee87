/*
 * Declares a logger contract: an enabled flag, message logging and flushing.
 */
package com.zenritec.app.ui

@DatabaseInspectorApi
interface Logger2 {
  val isEnabled: Boolean

  fun log(message: String)
  fun flush()
}
