/*
 * Describes one listed plugin by id, name, version and url. The optional fields default to null,
 * and status defaults to "active".
 */
package com.zenritec.plugin.api

data class RepoPlugin(
    val id: String,
    val name: String,
    val version: String,
    val url: String,
    val description: String? = null,
    val author: String? = null,
    val iconUrl: String? = null,
    val fileSize: Long? = null,
    val status: String = "active",
    val entryClass: String? = null
)
