/*
 * Keeps crash report values in one JSON object, created empty or parsed from a JSON string. Every
 * write is synchronized on the instance, so writes from several threads are applied one at a time.
 * The ReportField overloads pass the field's toString() as the key to the matching String-keyed
 * writer, and the lock is reentrant, so these nested calls do not block. A JSONException from put
 * is caught and not rethrown.
 */
package com.zenritec.app.ui

import org.acra.ReportField
import org.json.JSONException
import org.json.JSONObject

@Suppress("unused")
class CrashReportData {

    @JvmField
    val a: JSONObject

    constructor() {
        this.a = JSONObject()
    }

    constructor(json: String) {
        // Throws JSONException if json is not a valid JSON object; unlike the writers, this is not
        // caught here.
        a = JSONObject(json)
    }

    @Synchronized
    fun a(key: String) {
        try {
            a.put(key, false)
        } catch (e: JSONException) {
            AcraHolder.log.v(AcraHolder.logTag, "Failed to put value into CrashReportData: ${false}")
        }
    }

    @Synchronized
    fun b(key: String, value: Long) {
        try {
            a.put(key, value)
        } catch (e: JSONException) {
            AcraHolder.log.v(AcraHolder.logTag, "Failed to put value into CrashReportData: $value")
        }
    }

    @Synchronized
    fun c(key: String, value: String?) {
        // Storing "N/A" keeps the key present; org.json's put with a null value would remove the
        // key instead.
        if (value == null) {
            try {
                a.put(key, "N/A")
            } catch (e: JSONException) {
            }
            return
        }
        try {
            a.put(key, value)
        } catch (e: JSONException) {
            AcraHolder.log.v(AcraHolder.logTag, "Failed to put value into CrashReportData: $value")
        }
    }

    @Synchronized
    fun d(key: String, value: JSONObject?) {
        if (value == null) {
            try {
                a.put(key, "N/A")
            } catch (e: JSONException) {
            }
            return
        }
        try {
            a.put(key, value)
        } catch (e: JSONException) {
            AcraHolder.log.v(AcraHolder.logTag, "Failed to put value into CrashReportData: $value")
        }
    }

    @Synchronized
    fun e(key: ReportField) {
        a(key.toString())
    }

    @Synchronized
    fun f(key: ReportField, value: Long) {
        b(key.toString(), value)
    }

    @Synchronized
    fun g(key: ReportField, value: String?) {
        c(key.toString(), value)
    }

    @Synchronized
    fun h(key: ReportField, value: JSONObject?) {
        d(key.toString(), value)
    }
}
