/*
 * Runs the TV sign-in screen, which pairs this device with a login over a socket. onCreate takes
 * the shared socket from SocketManager and registers handlers for connect, connect-error,
 * disconnect, "login-success" and "activation-failed" before connecting. It then makes a
 * nine-digit code, shows it as a QR bitmap and as grouped digits, joins the session and posts a
 * task on the main handler. onDestroy undoes these steps in reverse order.
 */
package com.zenritec.app.screens.activities.tv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.vibox.play.R
import androidx.activity.enableEdgeToEdge
import com.zenritec.app.ui.AppMarker
import com.zenritec.app.ui.BallShape
import androidx.activity.SystemBarStyle
import com.zenritec.app.ui.ColorSet
import com.zenritec.app.ui.CompatBaseActivity
import com.zenritec.app.ui.DefaultShape
import com.zenritec.app.ui.FrameShape
import com.zenritec.app.ui.LazyStateFactory
import com.zenritec.app.ui.LinearGradientBrush
import com.zenritec.app.ui.LoginSocketListener
import com.zenritec.app.ui.PollRunnable
import com.zenritec.app.ui.QrCodeDrawableFactory
import com.zenritec.app.ui.QrContentProvider
import com.zenritec.app.ui.QrHighlighting
import com.zenritec.app.ui.QrLogo
import com.zenritec.app.ui.QrOffset
import com.zenritec.app.ui.QrVectorBackground
import com.zenritec.app.ui.QrVectorOptions
import com.zenritec.app.ui.ShapeSet
import com.zenritec.app.ui.SocketErrorListener
import com.zenritec.app.ui.SocketManager
import com.zenritec.app.ui.SolidPaintStyle
import com.zenritec.app.ui.TvLoginBinding
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage

import io.socket.client.Socket

import java.security.SecureRandom

import kotlin.random.asKotlinRandom

@AppMarker
class TVLoginActivity : CompatBaseActivity() {

    /**
     * Assigned in onCreate before setContentView; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var binding: TvLoginBinding
    /**
     * Stays null if onCreate returns early on a null socket, and onDestroy then sends no
     * "leave-session".
     */
    var sessionCode: String? = null
    var secureStorage: FlutterSecureStorage? = null
    var socket: Socket? = null
    /**
     * Kept so onDestroy can remove this same instance from mainHandler.
     */
    var timeoutTask: PollRunnable? = null

    /**
     * Bound to the main looper, so posted tasks run on the UI thread.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    val lazyState = lazy(LazyStateFactory(this, 4))

    override fun onCreate(savedInstanceState: Bundle?) {
        // Both scrims are transparent, so the light and dark choices of SystemBarStyle.auto only
        // decide the bar icon colours.
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        binding = TvLoginBinding.inflate(layoutInflater)

        setContentView(binding.root)
        secureStorage = FlutterSecureStorage(this, mapOf())

        SocketManager.setSocket(this)
        socket = SocketManager.socket

        // On this early return the layout is shown but no QR, code, session or task is set up.
        if (socket == null) {
            Log.e("SOCKET", "Socket is NULL after setSocket()!")
            return
        }

        // Handlers are registered before connect() so the connect event cannot fire before a
        // listener exists.
        socket?.on(Socket.EVENT_CONNECT, LoginSocketListener(this, 0))

        socket?.on(Socket.EVENT_CONNECT_ERROR, SocketErrorListener(2))

        socket?.on(Socket.EVENT_DISCONNECT, SocketErrorListener(3))

        socket?.on("login-success", LoginSocketListener(this, 1))
        socket?.on("activation-failed", LoginSocketListener(this, 2))

        socket?.connect()

        // Generate random session code
        val randomNumber = (100000000..999999999).random(SecureRandom().asKotlinRandom())
        // The range always gives exactly nine digits, e.g. 123456789 becomes "viplay@@@123456789";
        // the QR encodes this prefixed string.
        sessionCode = "viplay@@@" + randomNumber.toString()

        // Build the QR code for the session code
        val qrBitmap = run {
            val highlighting = QrHighlighting()
            val logo = QrLogo()
            val offset = QrOffset()

            val background = QrVectorBackground(color = SolidPaintStyle(Color.WHITE))

            val colors = ColorSet(
                dark = SolidPaintStyle(getColor(R.color.black)),
                ball = SolidPaintStyle(getColor(R.color.black)),
                frame = LinearGradientBrush(
                    listOf(
                        Pair(0.0f, getColor(R.color.purple_500)),
                        Pair(1.0f, Color.BLACK)
                    )
                )
            )

            val shapes = ShapeSet(
                darkPixel = DefaultShape,
                ball = BallShape.RoundCorners(0.25f),
                frame = FrameShape.RoundCorners(0.25f)
            )

            val options = QrVectorOptions(0.11f, offset, shapes, colors, logo, background, highlighting)

            // The non-null assertion holds because sessionCode was assigned just above.
            val drawable = QrCodeDrawableFactory.create(QrContentProvider(sessionCode!!, 3), options)

            // A 300 dp square in pixels, e.g. density 2.0 gives a 600 x 600 bitmap.
            val size = (300 * resources.displayMetrics.density).toInt()
            val bmp = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bmp)
            // Drawable bounds start empty, so they are set before draw or nothing is rendered.
            drawable.setBounds(0, 0, size, size)
            drawable.draw(canvas)
            bmp
        }

        // The text below shows only the digits in groups of three, e.g. "123 - 456 - 789"; the
        // socket.io client buffers the "join-session" emit until the connection is open.
        binding.qrCodeImage.setImageBitmap(qrBitmap)

        // Format and display code
        binding.linkCode.text = randomNumber.toString()
            .chunked(3)
            .joinToString(" - ")

        // Emit session code to socket
        socket?.emit("join-session", sessionCode)

        // onDestroy removes any pending post of this instance.
        timeoutTask = PollRunnable(this, 27)
        mainHandler.post(timeoutTask!!)
    }

    /**
     * The task is removed first, and "leave-session" is emitted while the socket still exists,
     * before destroySocket.
     */
    override fun onDestroy() {
        timeoutTask?.let { mainHandler.removeCallbacks(it) }
        sessionCode?.let { socket?.emit("leave-session", it) }
        SocketManager.destroySocket()
        super.onDestroy()
    }

    /**
     * Leaving via Home or a similar action finishes this activity and those below it in the task
     * with the same affinity.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        finishAffinity()
    }

}
