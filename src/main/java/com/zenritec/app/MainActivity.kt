/*
 * Runs the app's start screen. It checks the package against a signature list, opens secure
 * storage, shows progress while plugins download, reloads the plugins and then chooses the next
 * screen from the stored session. onCreate sets the views and secureStorage before its coroutine
 * starts, because checkSession dereferences secureStorage with !! and resolveStartIntent touches
 * reconnectLayout. checkSession turns the repository lookup into two flags for resolveStartIntent.
 * That call returns a home intent, a login intent after wiping data, or null with the reconnect
 * layout shown, and only a non-null intent is started before this activity finishes.
 */
package com.zenritec.app

import android.app.Dialog
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.vibox.play.R
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.plugins.PluginManager
import com.zenritec.app.screens.activities.LoginActivity
import com.zenritec.app.screens.activities.home.HomeActivity
import com.zenritec.app.screens.activities.tv.TVHomeActivity
import com.zenritec.app.screens.activities.tv.TVLoginActivity
import com.zenritec.app.ui.AccountRepository
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AlertDialog
import android.graphics.Color
import com.zenritec.app.ui.BaseActivity2
import com.zenritec.app.ui.HttpStatusException
import com.zenritec.app.ui.Marker7
import com.zenritec.app.ui.PackageVerifier
import com.zenritec.app.ui.ReconnectClickListener
import com.zenritec.app.ui.SplashPluginDownloader
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.zenritec.app.ui.StringDecoder
import com.zenritec.app.ui.UpdateCheckException
import com.zenritec.app.ui.clearAppData
import androidx.lifecycle.lifecycleScope
import com.zenritec.app.ui.safeApiCall
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import com.zenritec.app.utils.widgets.BootstrapButton
import java.util.Arrays
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Marker7
class MainActivity : BaseActivity2() {
    /**
     * Stays null until onCreate builds it, so checkSession must not run before then or its !!
     * dereferences throw.
     */
    var secureStorage: FlutterSecureStorage? = null
    /**
     * Built on first access and shared by checkSession and resolveStartIntent.
     */
    val authRepository: AccountRepository by lazy {
        AccountRepository()
    }
    /**
     * These views are assigned in onCreate after setContentView, so reading one after the early
     * finish path in onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var reconnectLayout: LinearLayout
    lateinit var progressBar: ProgressBar
    lateinit var reconnectButton: BootstrapButton
    lateinit var progressText: TextView

    init {
        StringDecoder.decode(8964375280304402820)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Maps the lookup onto resolveStartIntent's flags: a true result gives (true, true); HTTP
         * 401 deletes the stored key and gives (false, false); any other failure gives (false,
         * true); a missing key gives (false, false).
         */
        @JvmStatic
        suspend fun checkSession(activity: MainActivity): Intent? {
            System.currentTimeMillis()
            StringDecoder.decode(8964373957454475652)
            if (activity.secureStorage!!.containsKey(StringDecoder.decode(8964373824310489476))) {
                System.currentTimeMillis()
                val mobile = activity.secureStorage!!.read(StringDecoder.decode(8964373798540685700))!!
                StringDecoder.decode(8964373772770881924)
                System.currentTimeMillis()
                StringDecoder.decode(8964373661101732228)
                System.currentTimeMillis()
                val result = activity.authRepository.fetchUserByPhone(mobile)
                StringDecoder.decode(8964373643921863044)
                System.currentTimeMillis()
                StringDecoder.decode(8964373480713105796)
                // A successful call that yields false or null also fails this test, and because
                // its exceptionOrNull() is null it ends in resolveStartIntent(false, true).
                val success = result.isSuccess && result.getOrNull() == true
                if (success) {
                    return activity.resolveStartIntent(true, true)
                } else {
                    val ex = result.exceptionOrNull()
                    if (ex is HttpStatusException) {
                        if (ex.statusCode == 401) {
                            // rejected by the server: drop the stored value and go to login
                            activity.secureStorage!!.delete(StringDecoder.decode(8964373463533236612))
                            return activity.resolveStartIntent(false, false)
                        } else {
                            // A non-401 status keeps the stored data, so the user is offered a
                            // reconnect instead of being logged out.
                            return activity.resolveStartIntent(false, true)
                        }
                    } else {
                        return activity.resolveStartIntent(false, true)
                    }
                }
            } else {
                StringDecoder.decode(8964373437763432836)
                return activity.resolveStartIntent(false, false)
            }
        }
    }

    /**
     * Worked cases: (true, true) with working account info returns a home intent; (true, true)
     * with failing account info falls through and returns null with the reconnect layout visible;
     * (false, false) wipes storage and app data and returns a login intent; (false, true) shows
     * reconnect and returns null.
     */
    suspend fun resolveStartIntent(authenticated: Boolean, retryable: Boolean): Intent? {
        System.currentTimeMillis()
        StringDecoder.decode(8964373076986179972)
        StringDecoder.decode(8964372935252259204)
        StringDecoder.decode(8964372866532782468)
        if (authenticated) {
            System.currentTimeMillis()
            val m = safeApiCall { authRepository.fetchAccountInfo() }
            StringDecoder.decode(8964372823583109508)
            System.currentTimeMillis()
            StringDecoder.decode(8964372707618992516)
            // If the account info call fails, control falls through to the retryable check.
            if (m.isSuccess) {
                val response: ApiResponse? = m.getOrNull()
                // The account info is saved off the main thread before any intent is built, so the
                // home screen starts only after the save has finished.
                withContext(Dispatchers.IO) {
                    authRepository.saveAccountInfo(response)
                }
                // The UI mode decides between the TV and phone home screens; the login branch
                // below makes the same check.
                val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
                val isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                val cls = if (isTv) {
                    TVHomeActivity::class.java
                } else {
                    HomeActivity::class.java
                }
                val intent = Intent(this@MainActivity, cls)
                StringDecoder.decode(8964372690439123332)
                System.currentTimeMillis()
                StringDecoder.decode(8964372492870627716)
                return intent
            }
        }

        if (!retryable) {
            secureStorage?.deleteAll()
            clearAppData(this@MainActivity)
            val uiModeManager = getSystemService(UI_MODE_SERVICE) as UiModeManager
            val isTv = uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
            val intent = if (isTv) {
                Intent(this@MainActivity, TVLoginActivity::class.java)
            } else {
                Intent(this@MainActivity, LoginActivity::class.java)
            }
            // Clearing the task removes earlier screens, so Back from login cannot return to them.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            StringDecoder.decode(8964372475690758532)
            System.currentTimeMillis()
            StringDecoder.decode(8964372273827295620)
            return intent
        } else {
            // no start screen: offer a retry on the main thread
            withContext(Dispatchers.Main) {
                reconnectLayout.visibility = View.VISIBLE
            }
            return null
        }
    }

    /**
     * Used before the plugin download and again after reload, replacing the percentage with the
     * indeterminate bar and its text.
     */
    fun showLoadingState() {
        progressBar.isIndeterminate = true
        progressBar.progress = 0
        progressText.text = StringDecoder.decode(8964374326821663108)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate and setContentView, the order the
        // androidx splash screen library needs.
        installSplashScreen()
        enableEdgeToEdge(
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        super.onCreate(savedInstanceState)
        // When this activity is not the task root and the intent carries the decoded category and
        // action, it finishes at once. No layout is set and no coroutine starts.
        if (!isTaskRoot &&
            intent.hasCategory(StringDecoder.decode(8964375228764795268)) &&
            intent.action != null &&
            intent.action == StringDecoder.decode(8964375087030874500)
        ) {
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        progressBar = findViewById(R.id.progress)
        progressText = findViewById(R.id.startupProgressText)
        reconnectLayout = findViewById(R.id.reconnectLayout)
        reconnectButton = findViewById(R.id.reconnectButton)

        // If verification throws UpdateCheckException, a non-cancelable dialog appears whose
        // button finishes the activity; startup below still continues meanwhile.
        val verifier = PackageVerifier(this)
        verifier.bundles = Arrays.asList(packageName)
        verifier.signatures = Arrays.asList(StringDecoder.decode(8964372050488996228))
        try {
            verifier.run()
        } catch (ex: UpdateCheckException) {
            val builder = AlertDialog.Builder(this)
            val message = StringDecoder.decode(8964371844330566020)
            builder.setMessage(message)
            builder.setCancelable(false)
            builder.setPositiveButton(StringDecoder.decode(8964371590927495556)) { _, _ -> finish() }
            val dialog: Dialog = builder.create()
            dialog.show()
        }
        val storageOptions = mapOf(StringDecoder.decode(8964374661829112196) to StringDecoder.decode(8964374605994537348))
        secureStorage = FlutterSecureStorage(this, storageOptions)
        val time = System.currentTimeMillis()

        // The listener gets this activity and the start time taken just above.
        reconnectButton.setOnClickListener(ReconnectClickListener(this, time))
        showLoadingState()

        // The coroutine is tied to the lifecycle, so it is cancelled if the activity is destroyed
        // before the session check completes.
        lifecycleScope.launch(Dispatchers.Main) {
            // The splash first downloads the repository's new or newer plugins, then loads all installed ones;
            // a repository that can't be reached leaves the installed ones and the start goes on.
            SplashPluginDownloader.downloadPlugins { p ->
                runOnUiThread {
                    progressBar.isIndeterminate = false
                    // p is scaled as a fraction, for example 0.42 gives 42 and "42%"; toInt
                    // truncates, so 0.999 shows 99.
                    progressBar.progress = (p * 100).toInt()
                    progressText.text = "${(p * 100).toInt()}%"
                }
            }
            // Plugins are reloaded only after the download callback stage, and the loading state
            // is then reset before the session check.
            PluginManager.reloadAllPlugins()
            showLoadingState()
            // A null result means the reconnect layout is showing, so the activity stays open.
            val next = checkSession(this@MainActivity)
            if (next != null) {
                startActivity(next)
                finish()
            }
        }
    }
}
