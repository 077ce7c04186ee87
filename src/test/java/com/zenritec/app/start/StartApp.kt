package com.zenritec.app.start

import android.app.Activity
import android.app.Dialog
import android.app.UiModeManager
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.zenritec.app.Device
import com.zenritec.app.radio.PacedAudioTrack
import com.zenritec.app.utils.widgets.smootbootombar.SmoothBottomBar
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import stubserver.AccountRoutes
import stubserver.AccountStore
import stubserver.AppServer
import stubserver.BillingRoutes

/**
 * The README's start command: runs the app as its user does, under Robolectric. It starts the server
 * stand-in, opens the manifest's launcher activity, follows each activity the app starts and runs the
 * user's steps (from -Dsteps="step; step" or -DstepsFile=file), printing the visible texts of the screen,
 * of its shown dialogs and the latest toast after each step and saving a PNG of it in target/start-app/.
 * A screen started for a result hands its result back when it finishes; the screen below a new one is
 * paused, and resumed when it is on top again.
 *
 * Steps: `phone` / `tv` (UI mode, before the app opens), `type <field> <text>` (by id, hint, text or label; a
 * Compose text field too), `submit` (the keyboard's action key), `click <view id or text>`, `back`, `wait <ms>`,
 * `account <email> <password>` (an activated account on the server stand-in),
 * `approve <email>` (that account's phone approves the link code shown: TV login, link by QR), `key <name>`
 * (a remote key: DPAD_UP/DOWN/LEFT/RIGHT/CENTER, BACK), `pay <email>` (the payment provider confirms that
 * account's pending transaction: only this test-side code pays), `mail <email or phone>` (what the server
 * stand-in sent there), `open <url>` (a link opened as the user's browser would: an HTTP GET), `pick <path>` (the
 * latest request that no activity of the app takes, a folder tree or an image, answered as the system's picker does).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [PacedAudioTrack::class, Device.Display::class, Device.Network::class]) // the device's audio output (at the clock's pace), display and network
class StartApp {
    companion object {
        lateinit var server: AppServer

        /** Before the app starts, so that its server time sync reaches the stand-in. */
        @BeforeClass @JvmStatic
        fun startServer() {
            // On the native stand-in's default port (the bundled radio stations stream from it); -Dport= to move it.
            server = AppServer.start(Integer.getInteger("port", 8765))
            // The emulator's core files, as the app's server holds them (the LibretroDroid stand-in runs no core).
            com.zenritec.app.lemuroid.lib.library.CoreID.values().forEach { stubserver.EmuRoutes.cores(server)[it.libretroFileName] = "stand-in core".toByteArray() }
        }
    }

    private val screens = ArrayList<Activity>()
    private val controllers = HashMap<Activity, ActivityController<out Activity>>()
    /** The screens below the top one, paused as the system pauses them. */
    private val paused = HashSet<Activity>()
    /** Each screen started for a result: the screen that started it and the request. */
    private val requests = HashMap<Activity, Pair<Activity, Intent>>()
    /** The latest request for a result that no activity of the app takes (a folder tree, an image): its screen and intent. */
    private var unanswered: Pair<Activity, Intent>? = null
    /** What a step said (paid, mailed, a link's answer), printed under its screen. */
    private val said = ArrayList<String>()
    private var toasts = 0
    /** The last message that a `mail` step showed: later steps name its link and code as {link} and {code}. */
    private var mailed = ""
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
                perform(word, fill(step.substringAfter(' ', "")))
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
            "phone", "tv" -> { shadowOf(context.getSystemService(UiModeManager::class.java)).setCurrentModeType(
                if (word == "tv") Configuration.UI_MODE_TYPE_TELEVISION else Configuration.UI_MODE_TYPE_NORMAL)
                // a TV has no touch screen: its windows open out of touch mode, a view takes the focus for the remote
                InstrumentationRegistry.getInstrumentation().setInTouchMode(word == "phone")
                if (word == "tv") RuntimeEnvironment.setQualifiers("w960dp-h540dp-television") // a TV's landscape screen, as the TV tests'
            }
            "account" -> AccountStore.of(server).run {
                val (email, password) = arg.split(' ', limit = 2)
                activate(createAccount(email.substringBefore('@'), email, "", password))
            }
            // The stand-in plugin published and its catalogue saved as the repository (the hidden default's stand-in).
            "plugins" -> com.zenritec.app.plugins.StubPluginFile.offer(server.baseUrl())
            "type" -> type(screen, arg)
            "click" -> click(screen, arg)
            "submit" -> submit(screen)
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
            "key" -> key(screen, arg)
            "pay" -> pay(arg)
            "pick" -> pick(arg)
            "mail" -> AccountRoutes.state(server).outbox[arg.lowercase()].orEmpty().ifEmpty { listOf("(nothing)") }
                .forEach { said += "mail to $arg: $it"; mailed = it }
            "open" -> (URL(arg).openConnection() as HttpURLConnection).run {
                said += "open $arg: $responseCode ${(if (responseCode < 400) inputStream else errorStream).bufferedReader().readText().take(300)}"
            }
            "wait" -> Unit
            else -> error("unknown step: $word")
        }
    }

    /** The step's words with {link} and {code} of the last mail shown put in. */
    private fun fill(arg: String) = arg.replace("{link}", Regex("https?://\\S+").find(mailed)?.value.orEmpty())
        .replace("{code}", Regex("\\b\\d{4,}\\b").findAll(mailed).lastOrNull()?.value.orEmpty())

    /**
     * Types [text] into the field as a keyboard does: the field takes the focus and each character goes to the
     * field that has it then (an OTP's digit fields move the focus on by themselves); each field typed into is
     * emptied first. On a Compose screen, into the text field with that test tag, label, placeholder or text. The
     * field's name is the longest run of the step's first words that names a field; the words after it are typed.
     */
    private fun type(screen: Activity?, arg: String) {
        val roots = listOfNotNull(dialogs(screen).lastOrNull()?.window?.decorView, screen?.window?.decorView)
        val words = arg.split(' ')
        val (field, text) = (words.size downTo 1).firstNotNullOfOrNull { n ->
            val (key, text) = words.take(n).joinToString(" ") to words.drop(n).joinToString(" ")
            roots.firstNotNullOfOrNull { root -> fieldIn(root, key) ?: if (typeCompose(root, key, text)) return else null }?.to(text)
        } ?: error("no field named in '$arg' on ${screen?.javaClass?.simpleName}")
        if (!field.requestFocus()) return field.setText(text)
        val typed = HashSet<EditText>()
        for (c in text) {
            val into = (field.rootView.findFocus() as? EditText) ?: field
            if (typed.add(into)) into.setText("")
            into.text.append(c)
        }
        if (text.isEmpty()) field.setText("")
    }

    /** A field of the window [root] by its id name, else by its hint, else by its shown text (a label's: the field in its row). */
    private fun fieldIn(root: View, key: String): EditText? {
        val id = root.resources.getIdentifier(key, "id", root.context.packageName)
        val view = (if (id != 0) root.findViewById<View>(id) else null)
            ?: views(root).firstOrNull { it is EditText && it.isShown && it.hint?.toString().equals(key, ignoreCase = true) }
            ?: findIn(root, key) ?: return null
        return view as? EditText ?: generateSequence(view) { it.parent as? View }
            .firstNotNullOfOrNull { row -> views(row).firstOrNull { it is EditText && it.isShown } } as EditText?
    }

    /** Types [text] into the Compose text field whose test tag, label, placeholder or text is [key]; false if there is none. */
    private fun typeCompose(root: View, key: String, text: String): Boolean {
        fun keys(n: SemanticsNode) = listOfNotNull(n.config.getOrElseNullable(SemanticsProperties.TestTag) { null }) + composeTexts(n)
        fun search(n: SemanticsNode): SemanticsNode? = n.takeIf { SemanticsActions.SetText in it.config && keys(it).any { k -> k.equals(key, ignoreCase = true) } }
            ?: n.children.firstNotNullOfOrNull(::search)
        val node = views(root).filterIsInstance<ViewRootForTest>().firstNotNullOfOrNull { search(it.semanticsOwner.unmergedRootSemanticsNode) } ?: return false
        node.config.getOrElseNullable(SemanticsActions.RequestFocus) { null }?.action?.invoke()
        node.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(text))
        return true
    }

    /**
     * The keyboard's action key on the field that has the focus, in the top dialog, else in the screen: the field's
     * IME action (search, done, go) as the keyboard sends it; on a Compose screen, the focused text field's.
     */
    private fun submit(screen: Activity?) {
        fun focused(n: SemanticsNode): SemanticsNode? = n.takeIf { it.config.getOrElse(SemanticsProperties.Focused) { false } && SemanticsActions.OnImeAction in it.config }
            ?: n.children.firstNotNullOfOrNull(::focused)
        for (root in listOfNotNull(dialogs(screen).lastOrNull()?.window?.decorView, screen?.window?.decorView)) {
            (root.findFocus() as? EditText)?.let { field ->
                val info = EditorInfo()
                field.onCreateInputConnection(info)?.performEditorAction(info.imeOptions and EditorInfo.IME_MASK_ACTION)
                return
            }
            views(root).filterIsInstance<ViewRootForTest>().firstNotNullOfOrNull { focused(it.semanticsOwner.unmergedRootSemanticsNode) }
                ?.let { it.config[SemanticsActions.OnImeAction].action?.invoke(); return }
        }
        error("no field has the focus on ${screen?.javaClass?.simpleName}")
    }

    /** A click in the top dialog of the screen, else in the screen, else on its bottom bar. */
    private fun click(screen: Activity?, key: String) {
        for (root in listOfNotNull(dialogs(screen).lastOrNull()?.window?.decorView, screen?.window?.decorView)) {
            findIn(root, key)?.let(::clickable)?.performClick()?.let { return }
            clickCompose(root, key)?.let { return }
        }
        tapBarItem(screen, key)
    }

    /** A remote key, down and up, to the top window (its dialog, else the screen); unhandled arrows move the focus. */
    private fun key(screen: Activity?, name: String) {
        val code = KeyEvent.keyCodeFromString("KEYCODE_$name").takeIf { it != KeyEvent.KEYCODE_UNKNOWN } ?: error("unknown key: $name")
        val window = dialogs(screen).lastOrNull()?.window ?: screen?.window ?: error("no screen")
        val handled = window.callback.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
        window.callback.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, code))
        val direction = mapOf(KeyEvent.KEYCODE_DPAD_UP to View.FOCUS_UP, KeyEvent.KEYCODE_DPAD_DOWN to View.FOCUS_DOWN,
            KeyEvent.KEYCODE_DPAD_LEFT to View.FOCUS_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT to View.FOCUS_RIGHT)[code]
        if (handled || direction == null) return
        // as the view root does with an arrow key that no view took
        val focused = window.decorView.findFocus()
        if (focused == null) window.decorView.restoreDefaultFocus() else focused.focusSearch(direction)?.requestFocus(direction)
    }

    /** The payment provider confirms the account's latest pending transaction (BillingRoutes.markPaid). */
    private fun pay(email: String) {
        val state = BillingRoutes.state(server)
        val trx = synchronized(state) {
            state.transactions.lastOrNull { it.account.email.equals(email, true) && it.status == "PENDING" && java.time.Instant.now().isBefore(it.expires) }
        } ?: error("no pending transaction of $email")
        BillingRoutes.markPaid(server, trx.transactionId)
        said += "paid ${trx.transactionId} (${trx.pack.name})"
    }

    /**
     * Answers the latest request that no activity of the app takes as the system's picker does: RESULT_OK with
     * the file's or folder's Uri (a `file:` Uri) as the activity result of the screen that asked.
     */
    private fun pick(path: String) {
        val (from, request) = unanswered ?: error("no request waits for a pick")
        val file = File(path).absoluteFile.takeIf { it.exists() } ?: error("no file or folder $path")
        unanswered = null
        shadowOf(from).receiveResult(request, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        said += "picked ${Uri.fromFile(file)} (${request.action})"
    }

    /** The shown dialog windows of [screen] (dialogs, bottom sheets, Compose dialogs), the top one last. */
    private fun dialogs(screen: Activity?): List<Dialog> = if (screen == null) emptyList() else
        ShadowDialog.getShownDialogs().distinct().filter { it.isShowing && activityOf(it.context) === screen }

    private fun activityOf(context: Context): Activity? =
        generateSequence(context) { (it as? ContextWrapper)?.baseContext }.firstOrNull { it is Activity } as Activity?

    /** The view itself, or the row around it that takes its clicks. */
    private fun clickable(view: View): View =
        generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable } ?: view

    /** A click on the Compose node that shows [key] as its text or description (or on the node around it that takes clicks). */
    private fun clickCompose(root: View, key: String): Boolean? {
        fun labels(n: SemanticsNode) = n.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } +
            n.config.getOrElse(SemanticsProperties.ContentDescription) { emptyList() }
        fun search(n: SemanticsNode): SemanticsNode? =
            n.takeIf { labels(it).any { l -> l.equals(key, ignoreCase = true) } } ?: n.children.firstNotNullOfOrNull(::search)
        val roots = views(root).filterIsInstance<ViewRootForTest>()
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

    /** A view of the window [root] by its id name, else the first shown view whose text is [key]. */
    private fun findIn(root: View, key: String): View? {
        val id = root.resources.getIdentifier(key, "id", root.context.packageName)
        if (id != 0) root.findViewById<View>(id)?.let { return it }
        return views(root).firstOrNull { it is TextView && it.isShown && it.text.toString().equals(key, ignoreCase = true) }
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Runs the main looper for [millis], opening each activity the app starts and dropping the finished ones
     * (handing a result back to the screen that asked for it, resuming the screen then on top).
     */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            tick(end)
            for (screen in screens.toList()) {
                val next = shadowOf(screen).nextStartedActivityForResult ?: continue
                val from = screens.lastOrNull()
                open(next.intent)
                if (next.requestCode >= 0 && from != null && screens.last() !== from) requests[screens.last()] = from to next.intent
                else if (next.requestCode >= 0 && from != null) {
                    unanswered = from to next.intent
                    println("-> no activity takes ${next.intent.action} (the step pick answers it)")
                }
            }
            for (gone in screens.filter { it.isFinishing || it.isDestroyed }) {
                screens.remove(gone)
                controllers.remove(gone)
                paused.remove(gone)
                val (from, request) = requests.remove(gone) ?: continue
                if (from in screens) shadowOf(from).receiveResult(request, shadowOf(gone).resultCode, shadowOf(gone).resultIntent)
            }
            screens.lastOrNull()?.takeIf { paused.remove(it) }?.let { controllers[it]?.resume()?.windowFocusChanged(true) }
            Thread.sleep(20)
        }
    }

    /**
     * 20 ms of the app's time: the main looper's tasks that are due, one at a time, at most 200 and while the wall
     * clock allows, then the clock moves on whatever is left (an endless animation posts frames for ever).
     */
    private fun tick(wallEnd: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        val until = SystemClock.uptimeMillis() + 20
        var tasks = 0
        while (tasks++ < 200 && !looper.isIdle && SystemClock.uptimeMillis() <= until && System.currentTimeMillis() < wallEnd) looper.runOneTask()
        if (SystemClock.uptimeMillis() < until) ShadowSystemClock.advanceBy(Duration.ofMillis(until - SystemClock.uptimeMillis()))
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
        screens.lastOrNull()?.takeIf { !it.isFinishing && paused.add(it) }?.let { controllers[it]?.windowFocusChanged(false)?.pause() }
        val controller = Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true)
        controllers[controller.get()] = controller
        screens.add(controller.get())
    }

    private fun composeTexts(node: SemanticsNode): List<String> =
        (node.config.getOrElse(SemanticsProperties.Text) { emptyList() } + listOfNotNull(node.config.getOrElseNullable(SemanticsProperties.EditableText) { null }))
            .map { it.text.replace('\n', ' ') }.filter { it.isNotBlank() } + node.children.flatMap(::composeTexts)

    /** The visible texts of a window: its views' and, on a Compose screen, its semantics tree's. */
    private fun texts(root: View): List<String> = views(root).flatMap { view ->
        when {
            view is ViewRootForTest && view.isShown -> composeTexts(view.semanticsOwner.unmergedRootSemanticsNode)
            view !is TextView || !view.isShown -> emptyList()
            else -> listOf(view.text.toString().ifEmpty { if (view is EditText) "(${view.hint ?: ""})" else "" }.replace('\n', ' ')).filter { it.isNotBlank() }
        }
    }

    /** Prints the visible texts of the top screen, of its dialogs and the latest toast, and saves its picture. */
    private fun show(step: String) {
        val screen = screens.lastOrNull()
        println("== after '$step': ${screen?.javaClass?.simpleName ?: "no screen"}")
        said.forEach { println("   $it") }
        said.clear()
        val root = screen?.window?.decorView ?: return
        texts(root).forEach { println("   $it") }
        for (dialog in dialogs(screen)) {
            println("   [dialog]")
            texts(dialog.window!!.decorView).forEach { println("     $it") }
        }
        if (ShadowToast.shownToastCount() > toasts) println("   [toast] ${ShadowToast.getTextOfLatestToast()}")
        toasts = ShadowToast.shownToastCount()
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
