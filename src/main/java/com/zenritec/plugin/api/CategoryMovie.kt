/*
 * Category record with a nullable name; num and subjectType default to 0.
 */
package com.zenritec.plugin.api

data class CategoryMovie(
    val name: String?,
    val num: Int? = 0,
    val subjectType: Int? = 0
)
