/*
 * Hosts the main navigation. It inflates the home layout with a bottom bar, links the nav
 * controller to that bar in both directions, pads the container for window insets, and opens a
 * socket with three event handlers. A full-screen Compose view shows update state, and an update
 * check starts once per view model. On its first resume it moves to live TV unless the pay package
 * screen is showing. onDestroy disconnects the socket.
 */
package com.zenritec.app.screens.activities.home

import android.os.Bundle
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions

import com.vibox.play.R
import com.zenritec.app.ui.BaseActivity
import com.zenritec.app.ui.ActivityHomeBinding as BottomBarBinding
import com.zenritec.app.ui.BottomBarNavListener
import androidx.navigation.Navigation as ComposableLambdaFactory
import androidx.compose.ui.platform.ComposeView as ComposeHostView
import com.zenritec.app.ui.DialogCallbacks
import com.zenritec.app.ui.HomeNavigationTask
import com.zenritec.app.ui.SessionInitializer
import com.zenritec.app.ui.EntryPointMarker
import androidx.core.view.ViewCompat as InsetsCompat
import androidx.navigation.NavController as NavigationController
import com.zenritec.app.ui.SocketEventHandler
import com.zenritec.app.ui.SocketManager
import com.zenritec.app.ui.UpdateCheckLambda
import com.zenritec.app.ui.UpdateStateContent
import com.zenritec.app.ui.UpdateViewModel
import androidx.viewbinding.ViewBindings as ViewLookup
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.zenritec.app.utils.widgets.smootbootombar.SmoothBottomBar

import io.socket.client.Socket

import kotlinx.coroutines.launch

@EntryPointMarker
class HomeActivity : BaseActivity() {
    /**
     * Taken from SocketManager after init; every use goes through ?. in case it is null.
     */
    var socket: Socket? = null
    private val viewModel: UpdateViewModel by viewModels()

    /**
     * Built on first access, through getSession.
     */
    private val session: DialogCallbacks by lazy(SessionInitializer(this, 0))

    private lateinit var navController: NavigationController
    var secureStorage: FlutterSecureStorage? = null
    private lateinit var binding: BottomBarBinding
    private var isFirstResume = true

    /**
     * Java callers see this getter as sessionHandle.
     */
    @JvmName("sessionHandle")
    fun getSession(): DialogCallbacks = session

    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, ahead of any layout.
        enableEdgeToEdge()

        super.onCreate(savedInstanceState)

        // Keeps the screen on while this window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val view = layoutInflater.inflate(R.layout.activity_home, null, false)
        val root = view as ConstraintLayout
        val bottomBar = ViewLookup.findChildViewById<SmoothBottomBar>(view, R.id.nav_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.nav_view)
            )
        // The root layout fills both the root and container slots of the binding.
        binding = BottomBarBinding(root, root, bottomBar)
        setContentView(binding.root)
        secureStorage = FlutterSecureStorage(this, emptyMap())
        // Must come after setContentView, because the lookup searches the activity's content views
        // for the fragment container.
        navController = ComposableLambdaFactory.findNavController(this, R.id.main_fragemnt)
        // Keeps the bottom bar's selection in step with destination changes from any source.
        navController.addOnDestinationChangedListener(BottomBarNavListener(binding))
        binding.bottomBar.onItemSelected = { index: Int ->
            // Every tab navigates with the platform fades, popping up to the graph's start (its state saved).
            val options = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(true)
                .setPopUpTo(navController.graph.startDestinationId, false, true)
                .setEnterAnim(android.R.anim.fade_in).setExitAnim(android.R.anim.fade_out)
                .setPopEnterAnim(android.R.anim.fade_in).setPopExitAnim(android.R.anim.fade_out).build()
            if (index in 0..4) lifecycleScope.launch(block = HomeNavigationTask(this, navController, options, index))
        }

        InsetsCompat.setOnApplyWindowInsetsListener(
            binding.container,
            OnApplyWindowInsetsListener { v, insets ->
                val comps = insets.getInsets(647)
                // The insets become padding on the container and are then consumed, so child views
                // do not apply them again.
                v.setPadding(comps.left, comps.top, comps.right, comps.bottom)
                WindowInsetsCompat.CONSUMED
            }
        )

        // init must run before the socket is read.
        SocketManager.init(this)
        socket = SocketManager.socket

        socket?.connect()

        // Each event gets the same handler type with a different kind: 0 for connect, 1 for
        // device-unlinked and 2 for payment-success.
        socket?.on("connect", SocketEventHandler(this, 0))

        socket?.on("device-unlinked", SocketEventHandler(this, 1))

        socket?.on("payment-success", SocketEventHandler(this, 2))

        // The -1, -1 params are MATCH_PARENT, so the Compose overlay covers the whole content
        // area.
        addContentView(ComposeHostView(this).apply {
            setContent { UpdateStateContent(viewModel) }
        }, FrameLayout.LayoutParams(-1, -1))

        val state = viewModel

        // The flag lives in the view model, which outlives a configuration change, so a recreated
        // activity does not start a second check.
        if (state.isStarted) return

        state.isStarted = true

        state.viewModelScope.launch(block = UpdateCheckLambda(state, null))
    }

    override fun onDestroy() {
        // The socket is released before the activity finishes tearing down.
        SocketManager.disconnect()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Only the first resume redirects; later resumes keep the current destination.
        if (isFirstResume) {
            isFirstResume = false

            // If the app has already reached the pay package screen, it stays there; otherwise it
            // shows live TV and marks tab 0 active.
            if (navController.currentDestination?.id != R.id.navigation_paypackage) {
                navController.navigate(R.id.navigation_livetv, null, null)

                binding.bottomBar.setItemActiveIndex(0)
            }
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // NavController.navigateUp (the code held its inlined copy, on the controller's private members).
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
