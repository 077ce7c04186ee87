/*
 * Dispatches on kind to one of thirty small no-argument bodies, each working on the captured
 * target. Some only cast and return the target, and several forward to another FunctionBlock's
 * invoke. Others read state, cancel a scope, build navigation objects or flush pending
 * modifier-node updates. Kind 27 is the largest: it builds a navigation controller for a
 * NavHostFragment, wires its navigators and saved state, and sets its graph.
 */
package com.zenritec.app.ui

import android.app.Application
import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.navigation.fragment.NavHostFragment
import com.vibox.play.R
import com.zenritec.app.screens.activities.games.GamesByPlatform
import com.zenritec.app.screens.activities.home.ui.livetv.LiveTVFragment
import com.zenritec.app.screens.activities.home.ui.movie.MoreSubjectCategoryMovie
import com.zenritec.app.screens.activities.home.ui.movie.MovieSessionSelectionDialog
import kotlinx.coroutines.cancel
import java.util.HashSet

// Several small lambdas picked by kind; target is the captured value.
class FunctionBlock(val target: Any?, val kind: Int) : () -> Any? {
    override operator fun invoke(): Any? = when (kind) {
        0 -> { (target as ScopeOwner).scope.cancel() }
        1 -> { Unit }
        2 -> {
            val p = target as ChannelEvent
            // True only when both the current and the target transition phase are PostExit; if
            // either is in another phase the result is false.
            p.transitionState.currentState() == TransitionPhase.PostExit && p.targetState.value == TransitionPhase.PostExit
        }
        3 -> { (target as ListState2).lazyValue.value }
        4 -> { (target as NodeBase).onDetach() }
        5 -> { ColorValue.decodeBitmap(target as ColorValue, BitmapFactory.Options()) }
        6 -> { target as ImageRequest }
        7 -> {
            val node = target as CoroutineScopeHolder
            // The GraphicsState is created once and stored on the node, so later calls reuse it.
            // It is reset and given the owner's graphics context only while it has none.
            val gs = node.graphicsState ?: GraphicsState().also { node.graphicsState = it }
            if (gs.graphicsContext == null) {
                val graphicsContext = NodeOwnerProvider.requireOwner(node).getGraphicsContext()
                gs.reset()
                gs.graphicsContext = graphicsContext
            }
            gs
        }
        8 -> { (target as MutableState3<*>).value }
        9 -> { LambdaDispatcher(target as ViewScope, 2) }
        10 -> { (target as OwnerProducer).invoke() }
        11 -> { (target as RefreshableNode).refresh() }
        12 -> { target as GamesByPlatform }
        // Kinds 13, 18, 21 and 23 forward to another FunctionBlock and return its result.
        13 -> { (target as FunctionBlock).invoke() }
        14 -> {
            ((target as RowSlotState).view as View).context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
        15 -> {
            val he = (target as LayoutNode).layoutDelegate
            he.measurePass.childrenDirty = true
            he.lookaheadPass?.lookaheadChildrenDirty = true
            Unit
        }
        16 -> {
            val t = target as FadeTransition
            if (!(t.visible.value as Boolean)) t.content?.deactivate()
            Unit
        }
        17 -> { target as LiveTVFragment }
        18 -> { (target as FunctionBlock).invoke() }
        19 -> {
            val manager = target as ModifierNode
            val insertedKeys = manager.insertedKeys
            val insertedNodes = manager.insertedNodes
            val removedKeys = manager.removedKeys
            // The pending flag is cleared before the queues are drained. Keys and nodes are
            // matched by index within each pair of arrays.
            manager.updatePending = false
            val purgeNodes = HashSet<NodeBase>()
            val removedNodes = manager.removedNodes
            for (i in 0 until removedNodes.size) {
                val head = (removedNodes.content[i] as LayoutNode).nodes.head
                val key = removedKeys.content[i] as LocalKey
                // Only attached nodes are walked; detached ones are dropped when the queue is
                // cleared.
                if (head.isAttached) ModifierNode.collectAffected(head, key, purgeNodes)
            }
            removedNodes.clear()
            removedKeys.clear()
            for (i in 0 until insertedNodes.size) {
                val node = insertedNodes.content[i] as NodeBase
                val key = insertedKeys.content[i] as LocalKey
                if (node.isAttached) ModifierNode.collectAffected(node, key, purgeNodes)
            }
            insertedNodes.clear()
            insertedKeys.clear()
            // Collecting into a HashSet first means a node reached from both a removed and an
            // inserted entry is detached only once.
            for (node in purgeNodes) node.onDetach()
            Unit
        }
        20 -> { target as MoreSubjectCategoryMovie }
        21 -> { (target as FunctionBlock).invoke() }
        22 -> { target as MovieSessionSelectionDialog }
        23 -> { (target as FunctionBlock).invoke() }
        24 -> {
            val e = target as BackStackEntry
            // The application is null when the entry has no context or when its application
            // context is not an Application.
            StateViewModelFactory(e.context?.applicationContext as? Application, e, e.arguments())
        }
        25 -> {
            val controller = target as NavController
            NavigatorProvider(controller.context, controller.navigatorRegistry)
        }
        26 -> {
            val builder = DeepLinkBuilder()
            builder.uriPattern = target as String
            NavDeepLink(builder.uriPattern, builder.action, builder.mimeType)
        }
        27 -> {
            val ft = target as NavHostFragment
            // Throws IllegalStateException if the fragment has no context yet.
            val ctx = ft.context ?: error("NavController cannot be created before the fragment is attached")
            val c = HostNavController(ctx)
            c.setLifecycleOwner(ft)
            c.setViewModelStore(ft.viewModelStore)
            c.navigatorRegistry.addNavigator(DialogScreenNavigator(ft.requireContext(), ft.childFragmentManager))
            // An id of 0 or -1 falls back to the default container. For example, ft.id -1 uses
            // R.id.nav_host_fragment_container, while any other id is used as is.
            c.navigatorRegistry.addNavigator(FragmentScreenNavigator(ft.requireContext(), ft.childFragmentManager, if (ft.id == 0 || ft.id == -1) R.id.nav_host_fragment_container else ft.id))
            // Restore and keep saving the controller state and the graph id across recreation
            ft.savedStateRegistry
                .consumeRestoredState("android-support-nav:fragment:navControllerState")
                ?.let { c.restoreState(it) }
            ft.savedStateRegistry
                .registerProvider("android-support-nav:fragment:navControllerState", SavedStateSupplier(c, 3))
            ft.savedStateRegistry
                .consumeRestoredState("android-support-nav:fragment:graphId")
                ?.let { ft.graphId = it.getInt("android-support-nav:fragment:graphId") }
            ft.savedStateRegistry
                .registerProvider("android-support-nav:fragment:graphId", SavedStateSupplier(ft, 4))
            // A restored graph id wins over the arguments. Start arguments are applied only to a
            // graph id taken from the arguments, and if neither id is non-zero, no graph is set.
            if (ft.graphId != 0) {
                c.setGraph(c.navigatorProvider.value.inflate(ft.graphId), null)
            } else {
                val id = ft.arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                val start = ft.arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                if (id != 0) c.setGraph(c.navigatorProvider.value.inflate(id), start)
            }
            c
        }
        // Keeps only back stack entries whose destination uses the navigator named composable; any
        // element that is not an entry fails the cast.
        28 -> {
            ((target as ValueHolder).value as List<*>).filter { (it as BackStackEntry).destination.navigatorName == "composable" }
        }
        else -> { (target as StateOwner).current }
    }
}
