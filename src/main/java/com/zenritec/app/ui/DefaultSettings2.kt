/*
 * A single shared GamesViewModel.Builder instance with type argument Nothing.
 */
package com.zenritec.app.ui

internal object DefaultSettings2 : GamesViewModel.Builder<Nothing>()
