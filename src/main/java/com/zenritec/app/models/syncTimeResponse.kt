/*
 * Holds three timing values: an expiry time, a key date string and a server time.
 */
package com.zenritec.app.models

data class syncTimeResponse
    (
    val time_exp:Long ,
    val key_date:String,
    val server_time:Long
)
