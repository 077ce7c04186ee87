package com.zenritec.app.ui

/**
 * Resolves the name for a navigator at runtime.
 * Checks for the [NavigatorName] annotation and ensures the value is not empty.
 */
object NavigatorNameResolver {
    // Cache to store obtained navigator names
    private val cache: MutableMap<Class<*>, String> = NavigatorRegistry.nameCache

    /**
     * @return The name of the navigator specified in the [NavigatorName] annotation.
     *
     * @throws IllegalArgumentException if a [NavigatorName] annotation cannot be found
     * or its value is empty.
     */
    @JvmStatic
    fun getNavigatorName(navigatorClass: Class<*>): String {
        // A missing or empty name throws before getOrPut stores anything, so the lookup runs again
        // next call. The map is shared with NavigatorRegistry.
        return cache.getOrPut(navigatorClass) {
            val annotation = navigatorClass.getAnnotation(NavigatorName::class.java)
            val name = annotation?.value
            require(!name.isNullOrEmpty()) {
                "No @Navigator.Name annotation found for ${navigatorClass.simpleName}"
            }
            name
        }
    }
}
