/*
 * Serializable contract returning a list for a config and class.
 */
package com.zenritec.app.ui

import java.io.Serializable
import java.util.ArrayList

interface TypedListProvider : Serializable {

    fun queryAll(config: CrashReportConfig, key: Class<*>): ArrayList<*>
}
