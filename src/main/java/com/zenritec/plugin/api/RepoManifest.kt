/*
 * Names a repository and lists its RepoPlugin entries; the description defaults to null.
 */
package com.zenritec.plugin.api

data class RepoManifest(
    val name: String,
    val description: String? = null,
    val plugins: List<RepoPlugin>
)
