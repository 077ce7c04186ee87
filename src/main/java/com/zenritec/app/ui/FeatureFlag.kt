/*
 * Plugin contract that decides whether something is enabled for a crash-report config.
 */
package com.zenritec.app.ui

@PluginContract
interface FeatureFlag {
    fun enabled(config: CrashReportConfig?): Boolean
}
