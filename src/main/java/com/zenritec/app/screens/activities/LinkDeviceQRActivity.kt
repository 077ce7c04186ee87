/*
 * Links a device by showing a one-off session code as a styled QR image and as grouped digits,
 * then waiting for a socket event. onCreate connects the shared socket, draws a random nine-digit
 * id and builds the session code from it. It then emits join-session with that code, listens for
 * login-success, and starts a polling runnable on the main-thread handler. onDestroy removes the
 * handler work and releases the socket, pairing with what onCreate started.
 */
package com.zenritec.app.screens.activities

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import com.vibox.play.R
import com.zenritec.app.ui.AccountRepository
import androidx.activity.enableEdgeToEdge
import com.zenritec.app.ui.ActivityMarker
import androidx.activity.SystemBarStyle
import com.zenritec.app.ui.BaseActivity
import com.zenritec.app.ui.BallShape
import com.zenritec.app.ui.ColorSet
import com.zenritec.app.ui.DefaultShape
import com.zenritec.app.ui.GeneralUtils
import com.zenritec.app.ui.GradientDirection
import com.zenritec.app.ui.LinearGradientBrush
import com.zenritec.app.ui.PollRunnable
import com.zenritec.app.ui.QrContentProvider
import com.zenritec.app.ui.QrDrawableFactory
import com.zenritec.app.ui.QrHighlighting
import com.zenritec.app.ui.QrLogo
import com.zenritec.app.ui.QrOffset
import com.zenritec.app.ui.QrVectorBackground
import com.zenritec.app.ui.QrVectorOptions
import com.zenritec.app.ui.RequestFactoryHelper
import com.zenritec.app.ui.FrameShape
import com.zenritec.app.ui.ShapeSet
import com.zenritec.app.ui.SocketEventListener
import com.zenritec.app.ui.SocketManager
import com.zenritec.app.ui.SolidPaintStyle
import com.zenritec.app.ui.LoadingAnimation
import com.zenritec.app.ui.LoadingDialogFactory
import com.zenritec.app.utils.plugins.fluttersecurestorage.FlutterSecureStorage
import java.security.SecureRandom
import java.util.UUID
import kotlin.random.asKotlinRandom

@ActivityMarker
class LinkDeviceQRActivity : BaseActivity() {

    lateinit var session: AccountRepository
    lateinit var secureStorage: FlutterSecureStorage
    lateinit var imageCode: ImageView
    lateinit var linkCodeText: TextView
    lateinit var backButton: MaterialButton
    /**
     * Kept so onDestroy can remove the posted runnable; it stays null until onCreate posts it.
     */
    var refreshTask: PollRunnable? = null
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * A loading dialog, built only on first access.
     */
    val qrBrushLazy = lazy { LoadingDialogFactory.create(this, LoadingAnimation(R.raw.io_loading_paperplane, 400)) }
    /**
     * Set once in onCreate and reused for both the QR content and the join-session emit.
     */
    var sessionCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT), SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT))
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_link_device_qractivity)
        session = RequestFactoryHelper.createDefault()
        secureStorage = FlutterSecureStorage(this, emptyMap())
        imageCode = findViewById(R.id.imageCode)
        backButton = findViewById(R.id.backButton)
        linkCodeText = findViewById(R.id.linkCode)
        val randomUUID = UUID.randomUUID().toString()

        backButton.setOnClickListener { finish() }



        SocketManager.bind(this)
        val onConnect = SocketManager.socket
        // With the ?. calls, a socket that is still null after bind skips connect, emit and
        // listener registration without any error.
        onConnect?.connect()
        val emit = SocketManager.socket
        // The inclusive range always yields nine digits, drawn from a SecureRandom adapted to
        // Kotlin's Random.
        val sessionId = (100000000..999999999).random(SecureRandom().asKotlinRandom())
        sessionCode = GeneralUtils.concatIntString(sessionId, "viplay@@@")
        val code = sessionCode!!
        val id = sessionId.toString()
        val highlighting = QrHighlighting()
        // Default option parts, replaced below where customised
        ShapeSet()
        ColorSet()
        val logo = QrLogo()
        QrVectorBackground()
        val offset = QrOffset()
        val background = QrVectorBackground(color = SolidPaintStyle(Color.WHITE))
        val direction = GradientDirection.LeftDiagonal
        // Dark modules and balls are solid black, and the frame is a gradient from purple_500 at
        // stop 0 to black at stop 1.
        val colors = ColorSet(
            dark = SolidPaintStyle(getColor(R.color.black)),
            ball = SolidPaintStyle(getColor(R.color.black)),
            frame = LinearGradientBrush(
                listOf(
                    0f to getColor(R.color.purple_500),
                    1f to Color.BLACK
                )
            )
        )
        // Balls and frames get corners rounded by 0.25f, while dark pixels keep the default shape.
        val shapes = ShapeSet(
            darkPixel = DefaultShape,
            ball = BallShape.RoundCorners(0.25f),
            frame = FrameShape.RoundCorners(0.25f)
        )
        val options = QrVectorOptions(0.12f, offset, shapes, colors, logo, background, highlighting)
        // The QR encodes the full session code, not just the digits shown as text.
        val drawable = QrDrawableFactory.create(QrContentProvider(code, 0), options)
        imageCode.setImageDrawable(drawable)
        // Example: id 123456789 chunks into 123, 456 and 789 and shows as 123 - 456 - 789.
        linkCodeText.setText(id.chunked(3).joinToString(" - "))
        emit?.emit("join-session", sessionCode)
        SocketManager.socket?.on("login-success", SocketEventListener(this, 0))
        val runnable = PollRunnable(this, 16)
        refreshTask = runnable
        // Posted right away, so the runnable first runs on a later pass of the main loop, after
        // onCreate returns.
        handler.post(runnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        refreshTask?.let {
            // Only removes posts of this runnable that are still pending on this handler.
            handler.removeCallbacks(it)
        }
        SocketManager.release()
    }

    companion object {
        const val ZERO = 0
    }
}
