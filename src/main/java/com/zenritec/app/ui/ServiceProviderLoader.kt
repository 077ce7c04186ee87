/*
 * Loads every implementation of a FeatureFlag type registered through java.util.ServiceLoader and
 * returns only those whose enabled(config) check passes. Providers that fail to load are logged
 * and skipped, so one broken entry does not drop the rest. If iteration itself fails, the
 * providers collected so far are still returned.
 */
package com.zenritec.app.ui

import java.util.ArrayList
import java.util.ServiceConfigurationError
import java.util.ServiceLoader

class ServiceProviderLoader : TypedListProvider {
    override fun <T : FeatureFlag> queryAll(config: CrashReportConfig, clazz: Class<T>): List<T> {
        val providers: MutableList<T> = ArrayList()
        // The loader uses this class's own class loader rather than the thread context loader.
        val loader = ServiceLoader.load(clazz, ServiceProviderLoader::class.java.classLoader)
        val iterator = loader.iterator()
        // The outer catch handles ServiceConfigurationError thrown from hasNext, which ends the
        // loop early.
        try {
            while (iterator.hasNext()) {
                // The inner catch covers a single provider's instantiation, so the loop moves on
                // to the next entry.
                try {
                    val provider = iterator.next()
                    if (provider.enabled(config)) {
                        providers.add(provider)
                    }
                } catch (e: ServiceConfigurationError) {
                    CrashReporting.log.warn(
                        CrashReporting.LOG_TAG,
                        "Unable to load " + clazz.getSimpleName(),
                        e
                    )
                }
            }
        } catch (e: ServiceConfigurationError) {
            CrashReporting.log.warn(
                CrashReporting.LOG_TAG, "Broken ServiceLoader for " + clazz.getSimpleName(), e
            )
        }
        return providers
    }
}
