/*
 * Accepts a navigation destination only when its id is not yet a key in the controller's
 * visitedDestinations.
 */
package com.zenritec.app.ui

class UnvisitedDestinationFilter(
    private val navController: NavController,
    private val mode: Int
) : (NavDestination) -> Boolean {

    // Every mode applies the same check.
    override fun invoke(destination: NavDestination): Boolean =
        navController.visitedDestinations.containsKey(destination.id).not()
}
