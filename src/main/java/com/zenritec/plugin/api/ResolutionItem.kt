/*
 * Pairs a resolution string with an epNum string; both are required and non-null.
 */
package com.zenritec.plugin.api

data class ResolutionItem(
    val resolution: String,
    val epNum: String
)
