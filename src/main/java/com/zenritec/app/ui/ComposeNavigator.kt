/*
 * Keeps a back stack through getState(), pushing each entry on navigate and popping on
 * popBackStack. The observable _isPop records whether the latest change was a pop. Destinations it
 * creates carry a four-argument content function, and a hidden constructor adapts three-argument
 * content to that shape.
 */
package com.zenritec.app.ui

@NavigatorName("composable")
@StableMarker
class ComposeNavigator : Navigator() {
    @JvmField
    val _isPop: SnapshotState = StateFactory.mutableStateOf(false)

    override fun createDestination(): ComposableDestination = ComposableDestination(
        this,
        ComposeNavigatorLambdas.content as Function4<*, *, *, *, *>,
    )

    override fun navigate(entries: List<NavBackStackEntry>, navOptions: NavOptions?) {
        for (entry in entries) {
            getState().push(entry)
        }

        // Set after all entries are pushed, so even an empty list resets _isPop to false.
        _isPop.value = false
    }

    override fun popBackStack(popUpTo: NavBackStackEntry, savedState: Boolean) {
        getState().pop(popUpTo, savedState)
        _isPop.value = true
    }

    class ComposableDestination(
        navigator: ComposeNavigator,
        @JvmField val content: Function4<*, *, *, *, *>,
    ) : NavDestination(navigator) {

        @Deprecated(
            message = "Deprecated in favor of Destination that supports AnimatedContent",
            level = DeprecationLevel.HIDDEN,
        )
        constructor(navigator: ComposeNavigator, content: Function3<*, *, *, *>) : this(
            navigator,
            ComposableBlock(LegacyContentAdapter(content), true, 1587956030) as Function4<*, *, *, *, *>,
        )
    }

    companion object
}
