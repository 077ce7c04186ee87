/*
 * Builds a navigation graph from the graph navigator found in the registry, adds the collected
 * destinations and sets the start route. Call build after filling nodes.
 */
package com.zenritec.app.ui

import java.util.ArrayList

class RouteGraphBuilder(
    val provider: NavigatorRegistry,
    val startDestination: String
) : DestinationBuilder(provider.getNavigator(NavigatorNameResolver.getNavigatorName(GraphNavigator::class.java)), null) {

    val nodes = ArrayList<NavDestination?>()

    fun build(): NavGraph {
        val graph = super.buildDestination() as NavGraph

        // Null entries are skipped, and the destinations are added before the start destination is
        // set.
        nodes.filterNotNull().forEach { node ->
            graph.addDestination(node)
        }

        if (startDestination != null) {
            graph.setStartDestination(startDestination)
        } else if (route != null) {
            throw IllegalStateException("You must set a start destination route")
        } else {
            throw IllegalStateException("You must set a start destination id")
        }

        return graph
    }
}
