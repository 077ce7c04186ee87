package com.zenritec.app.ui

/**
 * The constructor is private, so Home is the only HomeDestination instance.
 */
class HomeDestination private constructor(
    name: String,
    route: String,
    icon: NavIcon,
) : NavDestination2(name, route, icon) {

    companion object {
        @JvmField
        val Home = HomeDestination(
            name = "Home",
            route = "home",
            icon = DestinationRegistry.homeIcon()
        )
    }
}
