package com.zenritec.app.start

import android.app.Activity
import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import com.zenritec.app.Device
import com.zenritec.app.radio.PacedAudioTrack
import com.zenritec.app.utils.widgets.smootbootombar.SmoothBottomBar
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.AccountStore
import stubserver.AppServer

/**
 * The README's start command: runs the app as its user does, under Robolectric. It starts the server
 * stand-in, opens the manifest's launcher activity, follows each activity the app starts and runs the
 * user's steps (from -Dsteps="step; step" or -DstepsFile=file), printing the visible texts of the screen
 * after each step and saving a PNG of it in target/start-app/.
 *
 * Steps: `phone` / `tv` (UI mode, before the app opens), `type <view id> <text>`, `click <view id or text>`,
 * `back`, `wait <ms>`, `account <email> <password>` (an activated account on the server stand-in),
 * `approve <email>` (that account's phone approves the link code shown: TV login, link by QR).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PacedAudioTrack::class, Device.Display::class]) // the device's audio output (at the clock's pace) and display
class StartApp {
    companion object {
        lateinit var server: AppServer

        /** Before the app starts, so that its server time sync reaches the stand-in. */
        @BeforeClass @JvmStatic
        fun startServer() {
            // On the native stand-in's default port (the bundled radio stations stream from it); -Dport= to move it.
            server = AppServer.start(Integer.getInteger("port", 8765))
        }
    }

    private val screens = ArrayList<Activity>()
    private val out = File("target/start-app").apply { mkdirs() }
    private var shot = 0

    @Test
    fun run() {
        val text = System.getProperty("stepsFile")?.let { File(it).readText() } ?: System.getProperty("steps", "")
        val steps = text.split(';', '\n').map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }
        // As the platform does when the process starts: androidx.startup's provider runs the libraries' initializers
        // (WorkManager, process lifecycle...); Robolectric starts no manifest provider by itself.
        Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, ApplicationProvider.getApplicationContext<android.content.Context>().packageName + ".androidx-startup")
        Device.setUp(ApplicationProvider.getApplicationContext()) // what a device gives: certificate, digest, decoder
        try {
            var launched = false
            for (step in steps) {
                val word = step.substringBefore(' ')
                if (word == "start") launched = true
                if (!launched && word != "phone" && word != "tv" && word != "account" && word != "plugins" && word != "start") {
                    launched = true
                    launch()
                    settle(1500)
                    show("start")
                }
                perform(word, step.substringAfter(' ', ""))
                settle(if (word == "wait") step.substringAfter(' ').toLong() else 1500)
                show(step)
            }
            if (!launched) {
                launch()
                settle(1500)
                show("start")
            }
        } finally {
            server.stop()
        }
    }

    private fun launch() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        open(launcher)
    }

    private fun perform(word: String, arg: String) {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val screen = screens.lastOrNull()
        when (word) {
            "phone", "tv" -> shadowOf(context.getSystemService(UiModeManager::class.java)).setCurrentModeType(
                if (word == "tv") Configuration.UI_MODE_TYPE_TELEVISION else Configuration.UI_MODE_TYPE_NORMAL)
            "account" -> AccountStore.of(server).run {
                val (email, password) = arg.split(' ', limit = 2)
                activate(createAccount(email.substringBefore('@'), email, "", password))
            }
            // The stand-in plugin published and its catalogue saved as the repository (the hidden default's stand-in).
            "plugins" -> com.zenritec.app.plugins.StubPluginFile.offer(server.baseUrl())
            "type" -> (find(screen, arg.substringBefore(' ')) as EditText).setText(arg.substringAfter(' '))
            "click" -> find(screen, arg)?.let(::clickable)?.performClick() ?: clickCompose(screen, arg) ?: tapBarItem(screen, arg)
            "back" -> (screen as? androidx.activity.ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: screen?.finish()
            // A screen of the manifest that nothing in the app starts, opened by its class name (and a boolean extra).
            "start" -> open(Intent().setClassName(context, arg.substringBefore(' ')).apply {
                arg.substringAfter(' ', "").takeIf { it.isNotEmpty() }?.let { putExtra(it, true) }
            })
            // The account's logged-in phone approves the link code that the screen shows (TV login, link by QR).
            "approve" -> AccountStore.of(server).run {
                val code = screen!!.javaClass.getMethod("getSessionCode").invoke(screen) as String
                val token = issueToken(findByLogin(arg), false)
                io.socket.client.IO.socket(server.baseUrl()).connect()
                    .emit("approve-login", org.json.JSONObject().put("sessionId", code).put("authToken", token))
            }
            "wait" -> Unit
            else -> error("unknown step: $word")
        }
    }

    /** The view itself, or the row around it that takes its clicks. */
    private fun clickable(view: View): View =
        generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view

    /** A click on the Compose node that shows [key] as its text or description (or on the node around it that takes clicks). */
    private fun clickCompose(screen: Activity?, key: String): Boolean? {
        fun labels(n: SemanticsNode) = n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
            n.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }
        fun search(n: SemanticsNode): SemanticsNode? =
            n.takeIf { labels(it).any { l -> l.equals(key, ignoreCase = true) } } ?: n.children.firstNotNullOfOrNull(::search)
        val roots = screen?.window?.decorView?.let(::views)?.filterIsInstance<ViewRootForTest>() ?: return null
        val node = roots.firstNotNullOfOrNull { search(it.semanticsOwner.unmergedRootSemanticsNode) } ?: return null
        return generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrElseNullable(SemanticsActions.OnClick) { null }?.action }?.invoke()
    }

    /** A tap on the item titled [title] of the home's bottom bar, which draws its items itself. */
    private fun tapBarItem(screen: Activity?, title: String) {
        val bar = screen?.window?.decorView?.let(::views)?.filterIsInstance<SmoothBottomBar>()
            ?.firstOrNull { it.isShown && title in it.items } ?: error("no view '$title' on ${screen?.javaClass?.simpleName}")
        val x = bar.width * (bar.items.indexOf(title) + 0.5f) / bar.items.size
        val t = SystemClock.uptimeMillis()
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.height / 2f, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, bar.height / 2f, 0))
    }

    /** A view of the screen by its id name, else the first shown view whose text is [key]. */
    private fun find(screen: Activity?, key: String): View? {
        val root = screen?.window?.decorView ?: return null
        val id = screen.resources.getIdentifier(key, "id", screen.packageName)
        if (id != 0) root.findViewById<View>(id)?.let { return it }
        return views(root).firstOrNull { it is TextView && it.isShown && it.text.toString().equals(key, ignoreCase = true) }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Runs the main looper for [millis], opening each activity the app starts and dropping the finished ones. */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)) // the app's own delays pass as the time does
            for (screen in screens.toList()) {
                val next = shadowOf(screen).nextStartedActivity ?: continue
                open(next)
            }
            screens.removeAll { it.isFinishing || it.isDestroyed }
            Thread.sleep(20)
        }
    }

    private fun open(intent: Intent) {
        val name = intent.component?.className ?: return
        val type = try {
            Class.forName(name).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            println("-> $name is not in the build")
            return
        }
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) screens.forEach { it.finish() }
        println("-> opens ${type.simpleName}")
        screens.add(Robolectric.buildActivity(type, intent).setup().get())
    }

    private fun composeTexts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text.replace('\n', ' ') }.filter { it.isNotBlank() } +
            node.children.flatMap(::composeTexts)

    /** Prints the visible texts of the top screen and saves its picture. */
    private fun show(step: String) {
        val screen = screens.lastOrNull()
        println("== after '$step': ${screen?.javaClass?.simpleName ?: "no screen"}")
        val root = screen?.window?.decorView ?: return
        for (view in views(root)) {
            // a Compose screen: the texts of its semantics tree
            if (view is ViewRootForTest && view.isShown) composeTexts(view.semanticsOwner.unmergedRootSemanticsNode).forEach { println("   $it") }
            if (view !is TextView || !view.isShown) continue
            val shown = view.text.toString().ifEmpty { if (view is EditText) "(${view.hint ?: ""})" else "" }
            if (shown.isNotBlank()) println("   ${shown.replace('\n', ' ')}")
        }
        try {
            val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            val file = File(out, "%02d-%s.png".format(++shot, screen.javaClass.simpleName))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   [picture: $file]")
        } catch (e: Throwable) {
            println("   [no picture: ${e.javaClass.simpleName}]")
        }
    }
}
