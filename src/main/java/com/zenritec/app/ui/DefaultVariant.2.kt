/*
 * Shared singleton instance of StateModel.Variant that adds no members.
 */
package com.zenritec.app.ui

object DefaultVariant : StateModel.Variant()
