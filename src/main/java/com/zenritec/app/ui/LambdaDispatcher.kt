/*
 * Runs many unrelated one-argument callbacks through a single Function1: the constructor fixes a
 * target object and an integer kind, and each call casts the target and the argument to the types
 * that kind expects before running its body. The bodies bind screen data, such as account
 * activation, account settings, the OTP dialog, the reset choice and game detail. Others do
 * Compose node work: semantics, border and bottom-line drawing with cached paths and bitmaps, list
 * and grid drag scrolling, and typeface resolution. The rest are small forwarding calls. Apart
 * from the two constructor values nothing is stored here, and any state a body changes lives on
 * its target.
 */
package com.zenritec.app.ui

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import com.google.android.material.button.MaterialButton
import com.google.android.material.imageview.ShapeableImageView
import com.vibox.play.R
import com.zenritec.app.MainActivity
import com.zenritec.app.lemuroid.app.mobile.feature.game.handleGameScreenList
import com.zenritec.app.lemuroid.app.mobile.feature.main.onTopBarAction
import com.zenritec.app.lemuroid.app.shared.game.BaseGameScreenViewModel
import com.zenritec.app.lemuroid.app.utils.android.settings.onSliderChange
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.models.User
import com.zenritec.app.screens.activities.AccountActivationActivity
import com.zenritec.app.screens.activities.ChooseResetWayActivity
import com.zenritec.app.screens.activities.games.GameDetail
import com.zenritec.app.screens.activities.home.ui.setting.AccountSettingFragment
import com.zenritec.app.screens.activities.home.ui.setting.AccountVerificationDialog
import com.zenritec.app.utils.widgets.BootstrapButton
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Single-argument callback that runs one of several bodies, chosen by [kind],
 * against the captured [target].
 */
class LambdaDispatcher(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    /**
     * Picks the body by kind on each call. Kinds 0 to 28 each have their own branch, and any other
     * value goes to the game-screen list handler at the end. Each branch declares a local function
     * and calls it at once, so a return inside a body only leaves that function and the when
     * yields its value. Bodies that only have side effects return Unit.
     */
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                fun __l(): Any? {
                    // The cast throws ClassCastException when the dispatcher was built with a
                    // target that does not match this kind. The argument casts in each branch fail
                    // the same way for an argument of the wrong type.
                    target as CallbackHost
                    val argument = p as CallbackArgument
                    // Passes the host and the argument to the static dispatch and returns its
                    // result unchanged to the caller.
                    return CallbackHost.dispatch(target, argument)
                }
                __l() as Any?
            }
            1 -> {
                fun __l(): Any? {
                    target as AccountActivationActivity
                    val 회원정보 = p as User
                    // Fills the verification_message resource with the user's name and email, in
                    // that order, as its two format arguments.
                    val format = target.getString(
                        R.string.verification_message,
                        회원정보.name,
                        회원정보.email)
                    // Writes the formatted text into the activity's description view, which is the
                    // only view this kind updates.
                    target.DescriptionPage.text = format
                    return Unit
                }
                __l() as Any?
            }
            2 -> {
                fun __l(): Any? {
                    target as AccountSettingFragment
                    val setIsMainTab = p as ApiResponse
                    // The response must carry a user. A null user throws NullPointerException
                    // here, before any view is touched.
                    val user = setIsMainTab.user!!
                    val picture = user.picture
                    // A null or empty picture skips the image load, so the image view keeps
                    // whatever it already shows.
                    if (picture != null && picture.length != 0) {
                        val profileImg = target.binding!!.actorImage as ShapeableImageView
                        val picture1 = user.picture
                        val decorView = ImageLoading.loaderFor(profileImg.context)
                        val context = profileImg.context
                        // Builds a request whose data is the picture string and whose target is
                        // the profile image view, then queues it on the loader for that view's
                        // context. The image therefore arrives after this method has returned.
                        val Context = PictureRequest.Builder(context)
                        Context.data = picture1
                        Context.target(profileImg)
                        decorView.enqueue(Context.build())
                    }
                    (target.binding!!.emailVerified as LinearLayout).visibility = if (user.email_verified) 8 else 0
                    (target.binding!!.phoneVerified as LinearLayout).visibility = if (user.phone_verified) 8 else 0
                    (target.binding!!.text as TextView).text = user.name
                    (target.binding!!.text2 as TextView).text = user.email
                    (target.binding!!.text3 as TextView).text = user.phone
                    // The label has the form "Linked Device (count/max)". With two linked devices
                    // and max_device 3 it reads "Linked Device (2/3)".
                    val linkDeviceLabel = target.binding!!.linkDeviceLabel as TextView
                    val sb = StringBuilder("Linked Device (")
                    val linked_devices = setIsMainTab.linked_devices
                    linkDeviceLabel.text = sb.append(if (linked_devices != null) linked_devices.size else null)
                        .append('/')
                        .append(user.max_device)
                        .append(')')
                        .toString()
                    // Like the verified rows above, which get 8 (View.GONE) when verified and 0
                    // (View.VISIBLE) otherwise, the button is set with raw visibility values. Here
                    // it is shown only for premium users.
                    if (user.premium_user) {
                        (target.binding!!.bootstrapButton2 as BootstrapButton).visibility = 0
                    } else {
                        (target.binding!!.bootstrapButton2 as BootstrapButton).visibility = 8
                    }
                    // Replaces the adapter's whole item list with the response's linked devices
                    // and calls notifyDataSetChanged, so every row rebinds. linked_devices must be
                    // non-null at this point or the !! throws.
                    val linkedDeviceAdapter = target.linkedDeviceAdapter
                    val linked_devices2 = setIsMainTab.linked_devices!!
                    val newData = linked_devices2
                    linkedDeviceAdapter.items = newData
                    linkedDeviceAdapter.notifyDataSetChanged()
                    (target.binding!!.editIcon as MaterialButton).setOnClickListener(AccountSettingClickListener(target, 1))
                    (target.binding!!.actionText as TextView).setOnClickListener(AccountSettingClickListener(target, 2))
                    (target.binding!!.email2 as LinearLayout).setOnClickListener(AccountSettingClickListener(target, 3))
                    (target.binding!!.phone2 as LinearLayout).setOnClickListener(AccountSettingClickListener(target, 4))
                    (target.binding!!.optionRow as LinearLayout).setOnClickListener(AccountSettingClickListener(target, 5))
                    (target.binding!!.recovery as LinearLayout).setOnClickListener(AccountSettingClickListener(target, 6))
                    (target.binding!!.emailVerified as LinearLayout).setOnClickListener(AccountSettingClickListener(target, 7))
                    (target.binding!!.phoneVerified as LinearLayout).setOnClickListener(AccountSettingClickListener(target, 8))
                    (target.binding!!.bootstrapButton2 as BootstrapButton).setOnClickListener(AccountSettingClickListener(target, 0))
                    // Every clickable row above got its own AccountSettingClickListener with a
                    // distinct index: 0 for the premium button and 1 to 8 for the others. The
                    // adapter's row listener is attached last, after the new items are already
                    // set.
                    val linkedDeviceAdapter2 = target.linkedDeviceAdapter
                    val listener = LinkedDeviceListener(target, 0)
                    linkedDeviceAdapter2.listener = listener
                    return Unit
                }
                __l() as Any?
            }
            3 -> {
                fun __l(): Any? {
                    target as AccountVerificationDialog
                    val response = p as ApiResponse
                    // A response without a user throws here, before the message or any listener is
                    // set up.
                    val user = response.user!!
                    val accountVerificationDialogBinding = target.binding!!
                    val message = accountVerificationDialogBinding.message as TextView
                    val str = target.labelTag
                    var str2 = ""
                    // Only the tags verifyPhone and verifyEmail produce text. Any other tag leaves
                    // the message empty, but the field and listener setup below still runs.
                    when (str) {
                        "verifyPhone" -> {
                            str2 = "Please provide the otp sent to your phone number (" + user.phone + ')'
                        }
                        "verifyEmail" -> {
                            str2 = "Please provide the otp sent to your email (" + user.email + ')'
                        }
                    }
                    message.text = str2
                    val accountVerificationDialogBinding2 = target.binding!!
                    // The six digit fields are stored on the dialog so that its click listeners
                    // and the watchers below can read them. They must be assigned before the
                    // watchers are built, because each watcher receives these fields as
                    // constructor values.
                    target.OtpDigit1 = accountVerificationDialogBinding2.otpDigit1 as EditText
                    val accountVerificationDialogBinding3 = target.binding!!
                    target.OtpDigit2 = accountVerificationDialogBinding3.otpDigit2 as EditText
                    val accountVerificationDialogBinding4 = target.binding!!
                    target.OtpDigit3 = accountVerificationDialogBinding4.otpDigit3 as EditText
                    val accountVerificationDialogBinding5 = target.binding!!
                    target.OtpDigit4 = accountVerificationDialogBinding5.otpDigit4 as EditText
                    val accountVerificationDialogBinding6 = target.binding!!
                    target.OtpDigit5 = accountVerificationDialogBinding6.otpDigit5 as EditText
                    val accountVerificationDialogBinding7 = target.binding!!
                    target.OtpDigit6 = accountVerificationDialogBinding7.otpDigit6 as EditText
                    (target.binding!!.verify as MaterialButton).setOnClickListener(
                        OtpDialogClickListener(
                            target,
                            0))
                    (target.binding!!.resendBtn as BootstrapButton).setOnClickListener(
                        OtpDialogClickListener(
                            target,
                            1))
                    (target.binding!!.button as MaterialButton).setOnClickListener(
                        OtpDialogClickListener(
                            target,
                            2))
                    // Each digit field hands focus on to the next one.
                    val editText = target.OtpDigit1
                    // Each watcher gets the field it listens to and the field after it, both read
                    // from the dialog properties assigned above.
                    val watcher = OtpTextWatcher(target.OtpDigit1, target.OtpDigit2, 0)
                    editText.addTextChangedListener(watcher)
                    val editText2 = target.OtpDigit2
                    val watcher2 = OtpTextWatcher(target.OtpDigit2, target.OtpDigit3, 0)
                    editText2.addTextChangedListener(watcher2)
                    val editText3 = target.OtpDigit3
                    val watcher3 = OtpTextWatcher(target.OtpDigit3, target.OtpDigit4, 0)
                    editText3.addTextChangedListener(watcher3)
                    val editText4 = target.OtpDigit4
                    val watcher4 = OtpTextWatcher(target.OtpDigit4, target.OtpDigit5, 0)
                    editText4.addTextChangedListener(watcher4)
                    val editText5 = target.OtpDigit5
                    val watcher5 = OtpTextWatcher(target.OtpDigit5, target.OtpDigit6, 0)
                    editText5.addTextChangedListener(watcher5)
                    val editText6 = target.OtpDigit6
                    // The sixth watcher gets null as its next field, so the chain ends at the last
                    // digit.
                    val watcher6 = OtpTextWatcher(target.OtpDigit6, null, 0)
                    editText6.addTextChangedListener(watcher6)
                    return Unit
                }
                __l() as Any?
            }
            4 -> {
                fun __l(): Any? {
                    target as ContextCallbackNode
                    val event = p as NodeEvent
                    // Reads a composition local through the node and passes it, together with the
                    // event, to the node's onEvent callback.
                    target.onEvent.invoke(event, NodeLocals.valueOf(target, AndroidCompositionLocals_androidKt.b))
                    return Unit
                }
                __l() as Any?
            }
            5 -> {
                fun __l(): Any? {
                    target as CursorHandle
                    val setIsMainTab = p as SemanticsReceiver
                    // Publishes handle information for a text cursor into the semantics receiver:
                    // kind Cursor, the handle's current position, the Middle anchor, the flag set
                    // to true and no extra value.
                    val key = SemanticsKeys.handleInfo
                    val handleKind = HandleKind.Cursor
                    val position = target.position()
                    val size = HandleAnchor.Middle
                    val pointerIcon = HandleInfo(handleKind, position, size, true, null)
                    setIsMainTab.set(key, pointerIcon)
                    return Unit
                }
                __l() as Any?
            }
            6 -> {
                fun __l(): Any? {
                    target as SemanticsValueNode
                    // Copies the node's stored value into the semantics receiver through the
                    // shared setter.
                    SemanticsSetters.assign(p as SemanticsReceiver, target.value)
                    return Unit
                }
                __l() as Any?
            }
            7 -> {
                fun __l(): Any? {
                    // Returns a new DisposeHandle over the target with 4 as its second value and
                    // ignores the argument. Kinds 8, 20, 21 and 28 do the same with 5, 8, 10 and
                    // 11.
                    return DisposeHandle(target, 4)
                }
                __l() as Any?
            }
            8 -> {
                fun __l(): Any? {
                    return DisposeHandle(target, 5)
                }
                __l() as Any?
            }
            9 -> {
                fun __l(): Any? {
                    target as OutlineBorderNode
                    p as CachedDrawScope
                    // The border width is held in dp and is multiplied by the scope's density to
                    // get pixels before any check is made.
                    val width = target.width
                    val result: DrawResult
                    // A border is drawn only for a non-negative pixel width and a shape whose
                    // shorter side is positive. Any other case reaches the fallback draw at the
                    // end of this branch.
                    if (p.density * width >= 0.0f && Sizes.minDimension(p.cacheParams.size()) > 0.0f) {
                        // A width equal to zero dp still gives a one-pixel line. Other widths
                        // round up to whole pixels: at density 2, a 1.5 dp width gives 3.
                        val f3 = if (DpUnit.isSame(target.width, 0.0f)) 1.0f else Math.ceil((p.density * target.width).toDouble()).toFloat()
                        val minDimension = Sizes.minDimension(p.cacheParams.size())
                        // The stroke is clamped to half the shorter side, rounded up. For a 100 by
                        // 40 shape the limit is ceil(40 / 2) = 20, so a 3 px width stays 3.
                        val iMin = Math.min(f3, Math.ceil((minDimension / 2f).toDouble()).toFloat())
                        // Half the stroke is the inset at which a centred stroke lines up with the
                        // shape's edge. For a 3 px stroke it is 1.5.
                        val f4 = iMin / 2f
                        // Sizes and offsets are packed into a Long, with the x or width float bits
                        // in the upper 32 bits and the y or height bits in the lower 32. Here both
                        // halves hold the inset, giving an offset of (1.5, 1.5).
                        var rectSize = (f4.toRawBits().toLong() shl 32) or (f4.toRawBits().toLong() and 0xffffffffL)
                        // The inner rectangle size is the shape size minus one full stroke on each
                        // axis. In the example that is (100 − 3, 40 − 3) = (97, 37).
                        val f5 = Float.fromBits((p.cacheParams.size() shr 32).toInt()) - iMin
                        val f6 = Float.fromBits((p.cacheParams.size() and 0xffffffffL).toInt()) - iMin
                        val rectSize2 = (f5.toRawBits().toLong() shl 32) or (f6.toRawBits().toLong() and 0xffffffffL)
                        // Twice the stroke is compared with the shorter side. With a 39 px shorter
                        // side the stroke clamps to ceil(19.5) = 20, and since 40 > 39 the border
                        // is filled.
                        val f7 = iMin * 2f
                        // The stroke covers the whole shape, so it is drawn as a fill.
                        val z = f7 > Sizes.minDimension(p.cacheParams.size())
                        // The outline kind chooses the method. Generic paths are rasterized into a
                        // cached bitmap, round rects with one shared radius and plain rectangles
                        // are drawn directly, and other round rects are drawn as a cached path.
                        val outline = target.shape.createOutline(p.cacheParams.size(), p.cacheParams.layoutDirection, p)
                        if (outline is PathOutline) {
                            val brush = target.brush
                            val androidPath = outline.path
                            if (z) {
                                result = p.onDraw(DrawLambda(6, outline, brush))
                            } else {
                                // A solid brush is drawn into a bitmap with the alphaConfig
                                // config, and its colour is applied later through a tint filter
                                // with the alpha forced to 1. Any other brush uses config 0 and no
                                // filter, so the brush itself is painted into the bitmap.
                                val config: Int
                                val filter: TintFilter?
                                if (brush is SolidBrush) {
                                    config = BitmapConfig.alphaConfig
                                    filter = ColorFilters.tint(BlendModes.tintMode, ColorValues.withAlpha(1.0f, brush.color))
                                } else {
                                    config = 0
                                    filter = null
                                }
                                // The outline's bounds set both the bitmap size and the
                                // translation applied before drawing.
                                val bounds = androidPath.getBounds()
                                // The cache object, and the path, bitmap, canvas and draw scope it
                                // holds, are each created once on the node and then reused on
                                // later draws.
                                if (target.cache == null) {
                                    target.cache = BorderCache(null, null, null, null, 15, null)
                                }
                                val cache = target.cache!!
                                var androidPath2 = cache.borderPath
                                if (androidPath2 == null) {
                                    androidPath2 = PathFactory.create()
                                    cache.borderPath = androidPath2
                                }
                                // The cached path is reset on every draw and then rebuilt from the
                                // bounds rectangle, combined with the outline path using operation
                                // 0.
                                androidPath2.reset()
                                PathShapes.addRect(androidPath2, bounds)
                                androidPath2.combine(androidPath2, androidPath, 0)
                                val ref = Ref.ObjectRef<Any?>()
                                val right = bounds.right
                                val top = bounds.top
                                val left = bounds.left
                                // The bitmap size rounds the bounds up to whole pixels and packs
                                // the width high and the height low. Bounds 100.3 wide and 40 tall
                                // give a 101 by 40 bitmap.
                                val bitmapSize = (Math.ceil((right - left).toDouble()).toFloat().toInt().toLong() shl 32) or
                                    (Math.ceil((bounds.bottom - top).toDouble()).toFloat().toInt().toLong() and 0xffffffffL)
                                val cache2 = target.cache!!
                                var bitmap = cache2.imageBitmap
                                var canvas = cache2.canvas
                                val currentConfig = if (bitmap != null) BitmapConfig.box(bitmap.config()) else null
                                val configMatches: Boolean
                                // A stored bitmap whose config value is 0 is accepted for any
                                // wanted config. Otherwise the stored and wanted values must be
                                // equal, and a missing bitmap never matches.
                                if (currentConfig == null || currentConfig.value != 0) {
                                    val currentConfig2 = if (bitmap != null) BitmapConfig.box(bitmap.config()) else null
                                    configMatches = ValueChecks.isPresent(currentConfig2) && config == currentConfig2!!.value
                                } else {
                                    configMatches = true
                                }
                                // Reuse the cached bitmap only while it is large enough and has the wanted config.
                                if (bitmap == null || canvas == null ||
                                    (bitmapSize shr 32).toInt() > bitmap.width() ||
                                    (bitmapSize and 0xffffffffL).toInt() > bitmap.height() ||
                                    !configMatches
                                ) {
                                    // A new bitmap, and a canvas drawing into it, replace the
                                    // cached pair. A cached bitmap that is at least as large as
                                    // needed and has a matching config is kept.
                                    val created = Bitmaps.create((bitmapSize shr 32).toInt(), (bitmapSize and 0xffffffffL).toInt(), config, 24)
                                    bitmap = created
                                    cache2.imageBitmap = bitmap
                                    canvas = CanvasFactory.forBitmap(created)
                                    cache2.canvas = canvas
                                }
                                var drawScope = cache2.drawScope
                                if (drawScope == null) {
                                    drawScope = OffscreenDrawScope()
                                    cache2.drawScope = drawScope
                                }
                                val drawContext = drawScope.drawContext
                                val params = drawScope.drawParams
                                val drawSize = IntSizes.toSize(bitmapSize)
                                val layoutDirection = p.cacheParams.layoutDirection
                                // The offscreen scope's density, layout direction, canvas and size
                                // are saved, pointed at this draw's bitmap, and put back after
                                // drawing. The reused scope therefore ends up with its earlier
                                // settings.
                                val prevDensity = params.density
                                val prevLayoutDirection = params.layoutDirection
                                val prevCanvas = params.canvas
                                val prevSize = params.size
                                params.density = p
                                params.layoutDirection = layoutDirection
                                params.canvas = canvas
                                params.size = drawSize
                                canvas.save()
                                // The full draw size is first covered with ColorValues.baseColor,
                                // before any translation is applied.
                                DrawDefaults.drawRect(drawScope, ColorValues.baseColor, 0L, drawSize, 0.0f, null, 58)
                                // Translating by the negated bounds origin moves the outline's
                                // top-left corner to the bitmap's origin. The outer finally block
                                // reverses the translation even if drawing throws.
                                val f10 = -left
                                val f11 = -top
                                (drawContext.transform as DrawTransform).translate(f10, f11)
                                try {
                                    // The outline is stroked at twice the clamped width. A centred
                                    // stroke of 2 × 3 = 6 px reaches 3 px to each side of the
                                    // path.
                                    DrawDefaults.drawPath(drawScope, outline.path, brush, 0.0f, StrokeStyle(f7, 0.0f, 0, 0, null, 30, null), 52)
                                    val drawWidth = Float.fromBits((drawScope.size() shr 32).toInt())
                                    val one = 1f
                                    // The scale factors grow the drawn area by one pixel on each
                                    // axis around its centre, half a pixel per side. A 101 px wide
                                    // bitmap gives a scale of 102 / 101.
                                    val scaleX = (drawWidth + one) / Float.fromBits((drawScope.size() shr 32).toInt())
                                    val scaleY = (Float.fromBits((drawScope.size() and 0xffffffffL).toInt()) + one) /
                                        Float.fromBits((drawScope.size() and 0xffffffffL).toInt())
                                    val center = drawScope.center()
                                    val savedSize = drawContext.currentSize()
                                    drawContext.canvas().save()
                                    try {
                                        (drawContext.transform as DrawTransform).scale(scaleX, scaleY, center)
                                        // The cached combined path is filled at that enlarged
                                        // scale. The inner finally block then restores the canvas
                                        // and the draw size.
                                        DrawDefaults.drawPath(drawScope, androidPath2, brush, 0.0f, null, 28)
                                    } finally {
                                        drawContext.canvas().restore()
                                        drawContext.restoreSize(savedSize)
                                    }
                                } finally {
                                    (drawContext.transform as DrawTransform).translate(-f10, -f11)
                                }
                                canvas.restore()
                                // The saved parameters are restored after canvas.restore and
                                // before the bitmap is passed on, so the next use of the cached
                                // scope starts from these values.
                                params.density = prevDensity
                                params.layoutDirection = prevLayoutDirection
                                params.canvas = prevCanvas
                                params.size = prevSize
                                // The bitmap is prepared for drawing and then handed to
                                // BorderPathDraw through an ObjectRef, together with the bounds,
                                // the packed size and the tint filter.
                                bitmap.prepareToDraw()
                                ref.element = bitmap
                                result = p.onDraw(BorderPathDraw(bounds, ref, bitmapSize, filter, 0))
                            }
                        } else if (outline is RoundRectOutline) {
                            val brush = target.brush
                            val roundRect = outline.roundRect
                            // A round rect with one shared corner radius goes to
                            // RoundRectBorderDraw. It receives the fill flag, the brush, that
                            // radius, the half-stroke inset, the stroke width, the packed offset
                            // and the inner size.
                            if (RoundRects.isSimple(roundRect)) {
                                val radius = roundRect.topLeftRadius
                                val stroke = StrokeStyle(iMin, 0.0f, 0, 0, null, 30, null)
                                result = p.onDraw(RoundRectBorderDraw(z, brush, radius, f4, iMin, rectSize, rectSize2, stroke))
                            } else {
                                // Other round rects are built as a cached path from the outer
                                // round rect. Unless the stroke fills the shape, an inner round
                                // rect inset by the stroke, with each corner radius reduced by
                                // shrinkRadius, is combined into it using operation 0.
                                if (target.cache == null) {
                                    target.cache = BorderCache(null, null, null, null, 15, null)
                                }
                                val cache = target.cache!!
                                var androidPath2 = cache.borderPath
                                if (androidPath2 == null) {
                                    androidPath2 = PathFactory.create()
                                    cache.borderPath = androidPath2
                                }
                                androidPath2.reset()
                                PathShapes.addRoundRect(androidPath2, roundRect)
                                if (!z) {
                                    val innerPath = PathFactory.create()
                                    // The inner rectangle spans from (iMin, iMin) to (width −
                                    // iMin, height − iMin). For a 100 by 40 shape with a 3 px
                                    // stroke that is (3, 3) to (97, 37).
                                    val f10 = roundRect.width() - iMin
                                    val f11 = roundRect.height() - iMin
                                    val topLeft = BorderMath.shrinkRadius(iMin, roundRect.topLeftRadius)
                                    val topRight = BorderMath.shrinkRadius(iMin, roundRect.topRightRadius)
                                    val bottomLeft = BorderMath.shrinkRadius(iMin, roundRect.bottomLeftRadius)
                                    val bottomRight = BorderMath.shrinkRadius(iMin, roundRect.bottomRightRadius)
                                    PathShapes.addRoundRect(innerPath, RoundRectValue(iMin, iMin, f10, f11, topLeft, topRight, bottomRight, bottomLeft, null))
                                    androidPath2.combine(androidPath2, innerPath, 0)
                                }
                                result = p.onDraw(DrawLambda(5, androidPath2, brush))
                            }
                        } else {
                            // The outline kinds handled are path, round rect and rectangle. Any
                            // other kind throws NoWhenBranchMatchedException.
                            if (outline !is RectangleOutline) {
                                throw NoWhenBranchMatchedException()
                            }
                            val brush = target.brush
                            if (z) {
                                // When the stroke fills the shape, the rectangle starts at (0, 0),
                                // covers the full size and uses a fill style. Otherwise it uses
                                // the half-stroke inset, the inner size and a stroke of iMin: a 3
                                // px stroke at (1.5, 1.5) with size (97, 37) spans exactly 0 to
                                // 100 by 0 to 40.
                                rectSize = 0L
                            }
                            val rectSize3 = if (z) p.cacheParams.size() else rectSize2
                            val style: DrawStyleBase = if (z) FillStyle.instance else StrokeStyle(iMin, 0.0f, 0, 0, null, 30, null)
                            result = p.onDraw(RectBorderDraw(brush, rectSize, rectSize3, style))
                        }
                    } else {
                        result = p.onDraw(SimpleLambda(17))
                    }
                    return result
                }
                __l() as Any?
            }
            10 -> {
                fun __l(): Any? {
                    target as ChooseResetWayActivity
                    val user = p as User
                    // Puts the user's phone and email into the two contact views of the reset
                    // screen.
                    val phoneText = target.PhoneText
                    phoneText.text = user.phone
                    val emailText = target.EmailText
                    emailText.text = user.email
                    return Unit
                }
                __l() as Any?
            }
            11 -> {
                fun __l(): Any? {
                    target as SliderSetting
                    // Passes the setting and the slider's new Float value to onSliderChange and
                    // returns its result.
                    return onSliderChange(target, p as Float)
                }
                __l() as Any?
            }
            12 -> {
                fun __l(): Any? {
                    target as JsonEntrySource
                    val key = p as String
                    // Returns a Pair of the key and whatever opt on the target's json gives for
                    // that key.
                    return key to target.json.opt(key)
                }
                __l() as Any?
            }
            13 -> {
                fun __l(): Any? {
                    target as StateNode
                    p as Float
                    target.stateHolder.state
                    throw NullPointerException()
                }
                __l() as Any?
            }
            14 -> {
                fun __l(): Any? {
                    target as Trigger
                    // Invokes the trigger and ignores the argument.
                    target.invoke()
                    return Unit
                }
                __l() as Any?
            }
            15 -> {
                fun __l(): Any? {
                    target as TypefaceSource
                    p as TypefaceQuery
                    val weight = p.weight
                    val style = p.style
                    val synthesis = p.synthesis
                    val cacheKey = p.cacheKey
                    // Resolves a copy of the query in which the first and last fields are null and
                    // the weight, style, synthesis and cache key are kept. Returns the value of
                    // the resolved result.
                    return target.resolve(TypefaceQuery(null, weight, style, synthesis, cacheKey, null)).value
                }
                __l() as Any?
            }
            16 -> {
                fun __l(): Any? {
                    target as GameDetail
                    // A null or empty list binds null. Otherwise only the first element is bound,
                    // as a GameInfo, and the rest are ignored.
                    val list = p as List<*>?
                    if (list == null || list.isEmpty()) {
                        target.bindGame(null)
                    } else {
                        target.bindGame(list.get(0) as GameInfo)
                    }
                    return Unit
                }
                __l() as Any?
            }
            17 -> {
                fun __l(): Any? {
                    target as BottomLineNode
                    p as CachedDrawScope
                    // The thickness is read in dp from the node's current value and scaled by
                    // density: 1 dp at density 2 gives 2 px.
                    val thickness = (target.thickness.current() as DpUnit).value
                    val strokePx = p.density * thickness
                    val outlinePath = PathFactory.create()
                    val shape = target.shape
                    // A node without its own shape uses the theme's shape for the default token,
                    // which is read from the composition locals.
                    val outline = (if (shape == null) ThemeShapes.shapeFor(NodeLocals.valueOf(target, ThemeShapes.localShapes) as ShapeSet, ShapeTokens.defaultToken) else shape)
                        .createOutline(p.cacheParams.size(), p.cacheParams.layoutDirection, p)
                    // Each outline kind is copied into a single path, so the combine step below
                    // works the same way for every shape.
                    if (outline is RectangleOutline) {
                        PathShapes.addRect(outlinePath, outline.rect)
                    } else if (outline is RoundRectOutline) {
                        PathShapes.addRoundRect(outlinePath, outline.roundRect)
                    } else {
                        if (outline !is PathOutline) {
                            throw NoWhenBranchMatchedException()
                        }
                        PathShapes.addPath(outlinePath, outline.path)
                    }
                    // Strip of the given thickness along the bottom edge, limited to the outline.
                    val linePath = PathFactory.create()
                    // The strip rises from the bottom edge by the stroke height and spans the full
                    // width. With a height of 48 and a 2 px stroke it covers y from 46 to 48.
                    val top = Float.fromBits((p.cacheParams.size() and 0xffffffffL).toInt()) - strokePx
                    val width = Float.fromBits((p.cacheParams.size() shr 32).toInt())
                    val height = Float.fromBits((p.cacheParams.size() and 0xffffffffL).toInt())
                    PathShapes.addRect(linePath, Bounds(0.0f, top, width, height))
                    val clipped = PathFactory.create()
                    // The strip and the outline path are combined with PathOps.clipOp. The result
                    // and the node are then handed to DrawLambda with selector 24.
                    clipped.combine(linePath, outlinePath, PathOps.clipOp)
                    return p.onDraw(DrawLambda(24, clipped, target))
                }
                __l() as Any?
            }
            18 -> {
                fun __l(): Any? {
                    target as IndexedItems
                    // Returns the target's item at the given index.
                    return target.itemAt(p as Int)
                }
                __l() as Any?
            }
            19 -> {
                fun __l(): Any? {
                    target as ListScrollController
                    val orientationState = target.orientationState
                    val dragState = target.dragState
                    val orientationLock = target.orientationLock
                    // The incoming delta is negated before use, and the consumed amount is negated
                    // again on return. The caller therefore gets its result in the same sign it
                    // passed in.
                    val floatValue = p as Float
                    var consumed = 0.0f
                    var f2 = -floatValue
                    // A delta toward an edge that cannot scroll any further consumes nothing, and
                    // zero is returned.
                    if ((!(f2 < 0.0f) || target.canScrollBackward()) && (!(f2 > 0.0f) || target.canScrollForward())) {
                        // On entry, the pending scroll must already be within half a pixel of
                        // zero. A larger leftover is reported through StateChecks.raise.
                        if (!(Math.abs(target.pendingScroll) <= 0.5f)) {
                            StateChecks.raise("entered drag with non-zero pending scroll")
                        }
                        target.pendingScroll += f2
                        // Only a pending amount larger than half a pixel is applied; anything
                        // smaller stays pending for the next call.
                        if (Math.abs(target.pendingScroll) > 0.5f) {
                            val f4 = target.pendingScroll
                            val iRoundToInt = f4.roundToInt()
                            var applied: ListMeasureResult? = null
                            // Tries to shift the current measure result by the rounded pixel
                            // amount. If an approach result exists, it must shift as well, or
                            // applied stays null and the change is not applied as a shift.
                            val shifted = (target.measureState.value as ListMeasureResult).shiftedBy(iRoundToInt, !target.lookingAhead)
                            if (shifted != null) {
                                val approach = target.approachResult
                                if (approach != null) {
                                    val approachShifted = approach.shiftedBy(iRoundToInt, true)
                                    if (approachShifted != null) {
                                        target.approachResult = approachShifted
                                        applied = shifted
                                    }
                                } else {
                                    applied = shifted
                                }
                            } else {
                                applied = shifted
                            }
                            if (applied != null) {
                                // After a successful shift the result is applied and
                                // scrollNotifier is written. The drag callback gets the change in
                                // pending scroll only when orientationLock is set.
                                target.applyResult(applied, target.lookingAhead, true)
                                target.scrollNotifier.value = Unit
                                val l = f4 - target.pendingScroll
                                if (orientationLock) {
                                    dragState.onDrag(orientationState, l, applied)
                                }
                            } else {
                                // When no shift could be used, a remeasure is forced if a
                                // remeasurement handle exists. The drag callback then gets the
                                // current layout info instead of a shifted result.
                                val remeasurement = target.remeasurement
                                if (remeasurement != null) {
                                    remeasurement.forceRemeasure()
                                }
                                val l = f4 - target.pendingScroll
                                val mu = target.layoutInfo()
                                if (orientationLock) {
                                    dragState.onDrag(orientationState, l, mu)
                                }
                            }
                        }
                        // Any pending amount still larger than half a pixel counts as not
                        // consumed: it is taken off the delta and cleared. With a delta of 10.3
                        // and 4.0 still pending, 6.3 is consumed and −6.3 is returned.
                        if (!(Math.abs(target.pendingScroll) <= 0.5f)) {
                            f2 -= target.pendingScroll
                            target.pendingScroll = 0.0f
                        }
                        consumed = f2
                    }
                    return -consumed
                }
                __l() as Any?
            }
            20 -> {
                fun __l(): Any? {
                    return DisposeHandle(target, 8)
                }
                __l() as Any?
            }
            21 -> {
                fun __l(): Any? {
                    return DisposeHandle(target, 10)
                }
                __l() as Any?
            }
            22 -> {
                fun __l(): Any? {
                    // Renders the grid content for the given index through the provider.
                    return GridItemContent.render(target as GridItemProvider, p as Int)
                }
                __l() as Any?
            }
            23 -> {
                fun __l(): Any? {
                    target as GridScrollController
                    val orientationState = target.orientationState
                    val dragState = target.dragState
                    val orientationLock = target.orientationLock
                    val floatValue = p as Float
                    var consumed = 0.0f
                    var f2 = -floatValue
                    if ((!(f2 < 0.0f) || target.canScrollBackward()) && (!(f2 > 0.0f) || target.canScrollForward())) {
                        if (!(Math.abs(target.pendingScroll) <= 0.5f)) {
                            StateChecks.raise("entered drag with non-zero pending scroll")
                        }
                        // Follows the same steps as the list controller, except that the grid
                        // marks itself as dragged before adding to the pending scroll.
                        target.dragged = true
                        target.pendingScroll += f2
                        if (Math.abs(target.pendingScroll) > 0.5f) {
                            val f4 = target.pendingScroll
                            val iRound = Math.round(f4)
                            var applied: GridMeasureResult? = null
                            val shifted = (target.measureState.value as GridMeasureResult).shiftedBy(iRound, !target.lookingAhead)
                            if (shifted != null) {
                                val approach = target.approachResult
                                if (approach != null) {
                                    val approachShifted = approach.shiftedBy(iRound, true)
                                    if (approachShifted != null) {
                                        target.approachResult = approachShifted
                                        applied = shifted
                                    }
                                } else {
                                    applied = shifted
                                }
                            } else {
                                applied = shifted
                            }
                            if (applied != null) {
                                target.applyResult(applied, target.lookingAhead, true)
                                target.scrollNotifier.value = Unit
                                val l = f4 - target.pendingScroll
                                if (orientationLock) {
                                    dragState.onDrag(orientationState, l, applied)
                                }
                            } else {
                                val remeasurement = target.remeasurement
                                if (remeasurement != null) {
                                    remeasurement.forceRemeasure()
                                }
                                val l = f4 - target.pendingScroll
                                val gy = target.layoutInfo()
                                if (orientationLock) {
                                    dragState.onDrag(orientationState, l, gy)
                                }
                            }
                        }
                        if (!(Math.abs(target.pendingScroll) <= 0.5f)) {
                            f2 -= target.pendingScroll
                            target.pendingScroll = 0.0f
                        }
                        consumed = f2
                    }
                    return -consumed
                }
                __l() as Any?
            }
            24 -> {
                fun __l(): Any? {
                    // A null holder accepts every argument and returns true; otherwise the
                    // holder's test decides.
                    target as PredicateHolder?
                    val result = if (target != null) target.test(p) else true
                    return result
                }
                __l() as Any?
            }
            25 -> {
                fun __l(): Any? {
                    target as MainActivity
                    // runOnUiThread runs the update at once when called on the UI thread and
                    // queues it otherwise.
                    target.runOnUiThread(UiFloatUpdate(target, p as Float))
                    return Unit
                }
                __l() as Any?
            }
            26 -> {
                fun __l(): Any? {
                    // Passes the action owner and the top bar item to onTopBarAction and returns
                    // its result.
                    return onTopBarAction(target as TopBarAction, p as TopBarItem)
                }
                __l() as Any?
            }
            27 -> {
                fun __l(): Any? {
                    target as RedrawNode
                    // Requests a redraw of the node and ignores the argument.
                    target.requestRedraw()
                    return Unit
                }
                __l() as Any?
            }
            28 -> {
                fun __l(): Any? {
                    return DisposeHandle(target, 11)
                }
                __l() as Any?
            }
            else -> {
                fun __l(): Any? {
                    // Every kind outside 0 to 28 arrives here and passes the list, with the game
                    // screen view model, to handleGameScreenList.
                    return handleGameScreenList(target as BaseGameScreenViewModel, p as List<*>)
                }
                __l() as Any?
            }
        }
    }
}
