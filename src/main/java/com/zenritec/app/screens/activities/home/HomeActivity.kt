package com.zenritec.app.screens.activities.home

import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope

import com.vibox.play.R
import com.zenritec.app.ui.BarAppearance
import com.zenritec.app.ui.BaseActivity
import com.zenritec.app.ui.BottomBarBinding
import com.zenritec.app.ui.BottomBarNavListener
import com.zenritec.app.ui.BundleOf
import com.zenritec.app.ui.ComposableContentLambda
import com.zenritec.app.ui.ComposableLambdaFactory
import com.zenritec.app.ui.ComposeHostView
import com.zenritec.app.ui.ComposeLambdaAdapter
import com.zenritec.app.ui.DeepLinkBuilder
import com.zenritec.app.ui.DialogCallbacks
import com.zenritec.app.ui.DispatchLambda
import com.zenritec.app.ui.EdgeToEdgeSetup
import com.zenritec.app.ui.EntryPointMarker
import com.zenritec.app.ui.InsetsCompat
import com.zenritec.app.ui.NavBackStackEntryArgs
import com.zenritec.app.ui.NavigationController
import com.zenritec.app.ui.NavigationGraph
import com.zenritec.app.ui.ProtoKeyAdapter
import com.zenritec.app.ui.SessionInitializer
import com.zenritec.app.ui.SettingsBinding
import com.zenritec.app.ui.SocketEventHandler
import com.zenritec.app.ui.SocketManager
import com.zenritec.app.ui.UpdateCheckLambda
import com.zenritec.app.ui.UpdateViewModel
import com.zenritec.app.ui.ViewLookup
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.zenritec.app.utils.widgets.smootbootombar.SmoothBottomBar

import io.socket.client.Socket

import kotlinx.coroutines.launch

@EntryPointMarker
class HomeActivity : BaseActivity() {
    private var socket: Socket? = null
    private val viewModel: UpdateViewModel by viewModels()

    private val session: DialogCallbacks by lazy(SessionInitializer(this, 0))

    private lateinit var navController: NavigationController
    private var secureStorage: FlutterSecureStorage? = null
    private lateinit var binding: BottomBarBinding
    private var isFirstResume = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate, so the bar appearance is set up before any content view
        // exists.
        EdgeToEdgeSetup.enable(
            this,
            BarAppearance.defaultAppearance(),
            BarAppearance.defaultAppearance()
        )

        super.onCreate(savedInstanceState)

        // The screen stays on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val view = layoutInflater.inflate(R.layout.activity_home, null, false)
        val root = view as ConstraintLayout
        val bottomBar = ViewLookup.findChildViewById(view, R.id.nav_view) as SmoothBottomBar?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.nav_view)
            )
        // The root is passed twice: it serves as both the binding root and the container that
        // receives insets.
        binding = BottomBarBinding(root, root, bottomBar)
        setContentView(binding.root)
        secureStorage = FlutterSecureStorage(this, emptyMap())
        navController = ComposableLambdaFactory.findNavController(this, R.id.main_fragemnt)
        navController.addOnDestinationChangedListener(BottomBarNavListener(binding))
        binding.bottomBar.onItemSelected = DispatchLambda(19, navController, this)

        InsetsCompat.setOnApplyWindowInsetsListener(
            binding.container,
            ProtoKeyAdapter(12)
        )

        SocketManager.init(this)
        socket = SocketManager.socket

        socket?.connect()

        socket?.on("connect", SocketEventHandler(this, 0))

        socket?.on("device-unlinked", SocketEventHandler(this, 1))

        socket?.on("payment-success", SocketEventHandler(this, 2))

        addContentView(ComposeHostView(this).apply {
            setContent(ComposableContentLambda(ComposeLambdaAdapter(this@HomeActivity, 12), true, -974581499))
        }, FrameLayout.LayoutParams(-1, -1))

        // The ViewModel survives configuration changes, so the update check starts once per
        // ViewModel, not once per activity instance.
        val state = viewModel

        if (state.isStarted) return

        state.isStarted = true

        // This runs in viewModelScope, so the check can outlive a recreated activity.
        state.viewModelScope.launch(block = UpdateCheckLambda(state, null))
    }

    override fun onDestroy() {
        // The socket is disconnected before super.onDestroy, while the activity is still valid.
        SocketManager.disconnect()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // This runs only on the first resume: it opens live TV and selects bottom bar item 0,
        // unless the pay package screen is already showing.
        if (isFirstResume) {
            isFirstResume = false

            if (navController.currentDestination?.id != R.id.navigation_paypackage) {
                navController.navigate(R.id.navigation_livetv, null, null)

                binding.bottomBar.setItemActiveIndex(0)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        val activity = navController.activity

        // When pop fails, this falls back to the default up handling.
        if (navController.backStackSize() != 1) {
            return navController.popBackStack() || super.onSupportNavigateUp()

        } else if (activity?.intent?.extras?.getIntArray("android-support-nav:controller:deepLinkIds") == null) {
            // Not started from a deep link: restart the task at the first parent whose start destination differs
            val currentDestination = navController.currentDestination!!

            var childDestinationId = currentDestination.id
            var parentDestination = currentDestination.parent

            // Walk up the graph. A parent whose start destination is not the previous child is the
            // up target. For example, if D is the start of graph G and G is not the start of root
            // R, the walk skips G and restarts at R.
            while (parentDestination != null) {
                if (parentDestination.startDestinationId != childDestinationId) {
                    val args = Bundle()

                    // When the intent has data, the original intent and any deep link arguments it
                    // matches go to the new task.
                    activity?.intent?.data?.let {
                        args.putParcelable(
                            "android-support-nav:controller:deepLinkIntent",
                            activity.intent
                        )

                        val graph = navController.topGraph(navController.graph)
                        val matchResult = graph.matchDeepLink(SettingsBinding(activity.intent), true, graph)

                        matchResult?.matchingArgs?.let { matchingArgs ->
                            args.putAll(matchResult.destination.mergeDefaultArgs(matchingArgs))
                        }
                    }

                    val builder = DeepLinkBuilder(navController)
                    val parentId = parentDestination.id
                    // The new stack holds only the parent destination.
                    builder.destinations.clear()
                    builder.destinations.add(NavBackStackEntryArgs(parentId, null))

                    if (builder.graph != null) {
                        builder.verifyAllDestinations()
                    }

                    builder.intent.putExtra("android-support-nav:controller:deepLinkExtras", args)
                    builder.createTaskStack().startActivities()

                    // The current activity finishes so that only the rebuilt task stack remains.
                    activity?.finish()

                    return true
                }

                childDestinationId = parentDestination.id
                parentDestination = parentDestination.parent
            }

            // No parent qualified before reaching the root.
            return super.onSupportNavigateUp()

        } else if (!navController.deepLinkHandled) {
            return super.onSupportNavigateUp()

        } else {
            // Started from a deep link: rebuild the deep link stack without its last destination
            val intent = activity!!.intent
            val extras = intent.extras!!

            val deepLinkIds =
                extras.getIntArray("android-support-nav:controller:deepLinkIds")!!.toMutableList()

            val deepLinkArgs =
                extras.getParcelableArrayList<Bundle>("android-support-nav:controller:deepLinkArgs")

            // With fewer than two IDs, nothing is left once the leaf is removed.
            if (deepLinkIds.size < 2) {
                return super.onSupportNavigateUp()
            }

            // The last ID and its arguments are removed together, so the indices stay aligned for
            // the get(index) call below.
            var leafDestinationId = deepLinkIds.removeLast()
            deepLinkArgs?.removeLast()

            val leafDestination =
                NavigationController.findDestination(leafDestinationId, navController.rootGraph(), null, false)

            // A graph leaf is compared through its start destination.
            if (leafDestination is NavigationGraph) {
                leafDestinationId = NavigationGraph.findStartDestination(leafDestination).id
            }

            // The stack is rebuilt only while the deep link leaf is still the current destination.
            if (leafDestinationId != navController.currentDestination?.id) {
                return super.onSupportNavigateUp()
            }

            val builder = DeepLinkBuilder(navController)

            val args = BundleOf.create(
                "android-support-nav:controller:deepLinkIntent" to intent
            )

            extras.getBundle("android-support-nav:controller:deepLinkExtras")?.let {
                args.putAll(it)
            }

            builder.intent.putExtra("android-support-nav:controller:deepLinkExtras", args)

            // Example: IDs [A, B, C] become [A, B] after the removal, so the new stack is A then
            // B, with arguments 0 and 1.
            for ((index, destId) in deepLinkIds.withIndex()) {
                builder.destinations.add(
                    NavBackStackEntryArgs(destId, deepLinkArgs?.get(index))
                )

                if (builder.graph != null) {
                    builder.verifyAllDestinations()
                }
            }

            builder.createTaskStack().startActivities()
            activity.finish()

            return true
        }
    }
}
