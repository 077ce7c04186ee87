/*
 * Holds a user's account profile, verification flags and premium status as one immutable value.
 */
package com.zenritec.app.models

/**
 * Every property has a default, so the class can be built with no arguments.
 */
data class User(
    val _id: String = "",
    val token: String = "",
    val name: String = "",
    val email: String = "",
    val phone: String = "",
    val activate: Boolean = false,
    val password: String = "",
    val max_device: Int? = 0,
    val picture: String? = "",
    val email_verified: Boolean = false,
    val phone_verified: Boolean = false,
    val premium_user: Boolean = false,
    val premium_expired: String = ""
)
