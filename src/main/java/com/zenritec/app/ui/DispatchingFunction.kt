/*
 * Implements a single function object that runs one of many unrelated behaviours, chosen by the
 * integer kind fixed at construction and applied to the stored target. invoke casts target and the
 * argument to the types that kind expects, so a mismatched pair fails with a ClassCastException
 * before any work is done. Kinds cover Compose layout and scroll deltas, serialization
 * descriptors, SQL argument binding, screen updates from API responses and snapshot read tracking.
 * Some kinds return a computed value and the rest return Unit. Kind 26 wraps another
 * DispatchingFunction and forwards data to it.
 */
package com.zenritec.app.ui

import android.graphics.drawable.Drawable
import android.widget.LinearLayout
import android.widget.TextView

import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController

import com.zenritec.app.lemuroid.app.tv.games.browse.TVBrowseGameDetailFragment
import com.zenritec.app.models.ApiResponse
import com.zenritec.app.models.User
import com.zenritec.app.screens.activities.ResetOtpActivity
import com.zenritec.app.screens.activities.billing.NoPremium
import com.zenritec.app.screens.activities.billing.PayPackage
import com.zenritec.app.screens.activities.home.ui.setting.SettingFragment
import com.zenritec.app.utils.widgets.BootstrapButton

import kotlin.jvm.internal.StringCompanionObject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.serialization.descriptors.SerialDescriptor

// Shared function object; [kind] selects which behaviour invoke() runs on [target].
class DispatchingFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {

    /**
     * Always builds a kind-26 instance wrapping another DispatchingFunction; marker is not stored.
     */
    constructor(target: DispatchingFunction, marker: TraverseKeyMarker?) : this(target, 26)

    override fun invoke(value: Any?): Any? {
        // Used only by kind 23. It runs under the tracker's lock and needs currentMap and
        // currentScope set, because the !! calls throw otherwise. On the first read in a scope it
        // creates the scope's ValueTokenMap and registers it in scopeToValues, so later reads in
        // the same scope reuse it.
        fun emitValue(o1: Any?) {
            val e = target as SnapshotReadTracker
            synchronized(e.lock) {
                val i = e.currentMap!!
                val b1 = i.currentScope!!
                val d = i.currentToken
                var c = i.currentScopeReads
                if (c == null) {
                    c = ValueTokenMap()
                    i.currentScopeReads = c
                    i.scopeToValues.set(b1, c)
                }
                i.recordRead(o1, d, b1, c)
            }
        }

        // Each branch below assumes its own target and argument types. Adding a kind means adding
        // both a branch here and the constructor call that uses it.
        return when (kind) {
            0 -> {
                val e = target as AnimationHolder
                val pg = value as Constraints2
                val floatValue = (e.currentValue() as Number).toFloat()
                val d = BottomSheetKt.computeHeightFraction(pg, floatValue)
                val e1 = BottomSheetKt.computeWidthFraction(pg, floatValue)
                // The scale is the height fraction over the width fraction, falling back to 1 when
                // the width fraction is zero so there is no division by zero. For example, a
                // height fraction of 0.5 and a width fraction of 0.25 give a scale of 2.
                pg.setScaleFraction(if (e1 != 0.0f) d / e1 else 1.0f)
                pg.setScrimColor(BottomSheetKt.scrimColor)
                Unit
            }
            1 -> {
                val e = target as ComposeDialog
                val fx = value as ContinuationMarker
                e.show()
                // The dialog is shown before the handle is created, and the handle is the value
                // returned.
                DialogHandle(e, 12)
            }
            2 -> {
                (target as IntHolder).set(((value as Orientation).packedValue shr 32).toInt())
                Unit
            }
            3 -> {
                val e = target as NoPremium
                val response = value as ApiResponse
                val initialCode = NoPremium.initialCode
                // The link button is hidden only when the account is already linked; otherwise its
                // visibility is left as it was.
                if (response.is_linked) {
                    val c2 = e.binding!!
                    (c2.linkButton as BootstrapButton).setVisibility(8)
                }
                Unit
            }
            4 -> {
                val e = target as AnnotatedSerializer
                val ye = value as DescriptorBuilder
                val b1 = e.annotations
                ye.annotations = b1
                Unit
            }
            5 -> {
                // This kind never returns; every call throws the exception built from the
                // argument.
                throw BoolStringBuilderHelper.createException(value)
            }
            6 -> {
                val e = target as PayPackage
                val sx = value as DialogResultScope
                val x = PayPackage.initialCode
                // Pops the back stack to the settings destination but keeps it, because inclusive
                // is false, so Back from payment history returns to settings.
                val fl = NavOptions.Builder().setPopUpTo(com.vibox.play.R.id.navigation_setting, false).build()
                e.findNavController().navigate(com.vibox.play.R.id.navigation_payment_history, null, fl)
                Unit
            }
            7 -> {
                val e = target as SerialDescriptor
                val intValue = (value as Int)
                "" + e.getElementName(intValue) + ": " + e.getElementDescriptor(intValue).serialName
            }
            8 -> {
                val e = target as ClassSerializer
                val ye = value as DescriptorBuilder
                NullableSerializers.stringSerializer(StringCompanionObject)
                // The descriptor gets two elements: a string "type" and a contextual "value" whose
                // serial name embeds the base class's simple name. The target's annotations are
                // then copied onto the descriptor.
                DescriptorBuilder.element(ye, "type", StringDescriptors.descriptor)
                DescriptorBuilder.element(ye, "value", Preconditions2.buildDescriptor("kotlinx.serialization.Polymorphic<" + e.baseClass.simpleName + ">", ContextualKind.kind, arrayOf<SerialDescriptor>()))
                val b1 = e.annotations
                ye.annotations = b1
                Unit
            }
            9 -> {
                val e = target as FloatProvider
                val z2a1 = value as Callback5
                // Range info is set only for positive progress, with a range of 0 to 1 and 0
                // steps; a value of zero or less leaves the semantics untouched.
                if (e.invoke() > 0.0f) {
                    SemanticsPropertyHelper.setRangeInfo(z2a1, ProgressRange(e.invoke(), 0.0f.rangeTo(1.0f), 0))
                }
                Unit
            }
            10 -> {
                (target as PlaybackHost).handle(value)
                Unit
            }
            11 -> {
                val e = target as CoroutineParams
                val e1 = value as Throwable
                val e2 = CancellationException("Recomposer effect job completed", e1)
                // The lock makes the job check and the state change happen together.
                synchronized(e.stateLock) {
                    val d: Job? = e.runnerJob
                    // With a running job, the state becomes ShuttingDown, the job is cancelled
                    // with a CancellationException whose cause is the incoming throwable, and a
                    // completion handler is attached. With no job, the cause is kept and the state
                    // goes straight to ShutDown.
                    if (d != null) {
                        e.state.value = ShutdownState.ShuttingDown
                        d.cancel(e2)
                        e.workContinuation = null
                        d.invokeOnCompletion(DispatchLambda(24, e, e1))
                    } else {
                        e.closeCause = e2
                        e.state.value = ShutdownState.ShutDown
                    }
                }
                Unit
            }
            12 -> {
                (target as ValueSink).submit(value as SinkValue)
                Unit
            }
            13 -> {
                val e = target as ResetOtpActivity
                val user = value as User
                val i = ResetOtpActivity.ZERO
                val storage = e.secureStorage
                // If storage is null or the stored channel is anything other than "whatsapp", the
                // email branch is used.
                val s = storage?.read("sendOtpWay")
                val builder: StringBuilder
                val phone: String?
                if (s == "whatsapp") {
                    builder = StringBuilder("Please provide the otp sent to your Whatsapp number (")
                    phone = user.phone
                } else {
                    builder = StringBuilder("Please provide the otp sent to your Email Account (")
                    phone = user.email
                }
                // The chosen contact goes inside the parentheses; a null phone or email is
                // appended as the text "null".
                builder.append(phone)
                builder.append(')')
                e.subtitlePage.text = builder.toString()
                Unit
            }
            14 -> {
                val e = target as DatabaseHolder
                val db = value as SqlDatabase
                e.database = db
                Unit
            }
            15 -> {
                (target as BaseRoomDatabase).createOpenHelper(value as DatabaseConfig)
            }
            16 -> {
                val e = target as PooledQuery
                val vq = value as SqlStatement2
                val b1 = PooledQuery.Companion
                val z1 = e.argCount
                // SQL arguments are 1-based, so the loop runs from 1 to argCount inclusive and
                // nothing is bound when argCount is below 1. Type codes 1 to 5 map to null, long,
                // double, text and blob, and any other code leaves that index unbound. A text or
                // blob code with no stored value throws before anything further is bound.
                if (1 <= z1) {
                    var i = 1
                    while (true) {
                        when (e.bindingTypes[i]) {
                            1 -> vq.bindNull(i)
                            2 -> vq.bindLong(i, e.longBindings[i])
                            3 -> vq.bindDouble(e.doubleBindings[i], i)
                            4 -> {
                                val s2 = e.stringBindings[i]
                                if (s2 == null) throw IllegalArgumentException("Required value was null.")
                                vq.bindText(i, s2)
                            }
                            5 -> {
                                val bs = e.blobBindings[i]
                                if (bs == null) throw IllegalArgumentException("Required value was null.")
                                vq.bindBlob(i, bs)
                            }
                        }
                        if (i == z1) {
                            break
                        }
                        i++
                    }
                }
                Unit
            }
            17 -> {
                val v = (target as FilterOwner).filter
                // With no filter set, every value is accepted.
                if (v != null) v.test(value) else true
            }
            18 -> {
                val e = target as ScrollPosition
                val floatValue = value as Float
                val a1 = e.valueState
                // The pending fraction from earlier calls is added, the total is clamped to
                // between 0 and max, and only the whole-number part is applied, with the rest
                // carried in accumulator. For example, with value 10, delta 2.7, accumulator 0.4
                // and max 100, the value becomes 13 and the accumulator 0.1, and 2.7 is returned.
                // With max 12 the value becomes 12 and 2.0 is returned.
                val f1 = a1.get() + floatValue + e.accumulator
                val coerceIn = f1.coerceIn(0.0f, e.maxValueState.get().toFloat())
                val z1 = f1 == coerceIn
                val f2 = coerceIn - a1.get()
                val round = Math.round(f2)
                a1.set(a1.get() + round)
                e.accumulator = f2 - round
                // When no clamping happened, the caller's delta is reported as fully consumed;
                // otherwise only the clamped change is reported.
                if (z1) floatValue else f2
            }
            19 -> {
                val e = target as EventBus
                val hw = value as ColorValue
                ColorValue.wrap(e.map(e.source, hw.packedValue, e.mode))
            }
            20 -> {
                val e = target as TimedStore
                val bq = value as ItemPredicate
                // The predicate is triggered only when the store holds its key.
                if (e.contains(bq.key)) {
                    bq.trigger()
                }
                Unit
            }
            21 -> {
                val e = target as SettingFragment
                val response = value as ApiResponse
                val user = response.user!!
                val binding = e.binding!!
                // For a linked account, the linked label is shown and both link controls are
                // hidden.
                if (response.is_linked) {
                    (binding.linkedText as TextView).setVisibility(0)
                    (binding.linkAccountRow as LinearLayout).setVisibility(8)
                    (binding.linkAccountButton as BootstrapButton).setVisibility(8)
                }
                (binding.userName as TextView).setText(user.name)
                val picture = user.picture
                // The image load is queued only for a non-empty picture URL; otherwise actorImage
                // is left unchanged.
                if (picture != null && picture.length != 0) {
                    val v = binding.actorImage
                    val picture2 = user.picture
                    val zz = AppHelpers2.getImageLoader(v.getContext())
                    val a1 = ImageLoadRequest.Builder(v.getContext())
                    a1.data = picture2
                    a1.target(v)
                    zz.enqueue(a1.build())
                }
                // A premium user gets the warning colour and an expiry line; a standard user gets
                // white text, and the expiry view is not touched.
                if (user.premium_user) {
                    (binding.userStatus as TextView).setText("PREMIUM USER")
                    (binding.userStatus as TextView).setTextColor(e.requireContext().getColor(com.vibox.play.R.color.bs_warning))
                    (binding.premiumExpiry as TextView).setText("Until " + user.premium_expired)
                    (binding.premiumExpiry as TextView).setTextColor(e.requireContext().getColor(com.vibox.play.R.color.bs_warning))
                } else {
                    (binding.userStatus as TextView).setText("STANDARD USER")
                    (binding.userStatus as TextView).setTextColor(e.requireContext().getColor(com.vibox.play.R.color.white))
                }
                val user2 = response.user!!
                (binding.linkAccountRow as LinearLayout).setOnClickListener(SettingClickListener(e, 0))
                (binding.upgradeButton as BootstrapButton).setOnClickListener(SettingClickListener(e, 1))
                (binding.linkAccountButton as BootstrapButton).setOnClickListener(SettingClickListener(e, 2))
                (binding.accountRow as LinearLayout).setOnClickListener(SettingClickListener(e, 3))
                (binding.helpRow as LinearLayout).setOnClickListener(SettingClickListener(e, 4))
                (binding.logoutRow as LinearLayout).setOnClickListener(SettingClickListener(e, 5))
                (binding.fanControlRow as LinearLayout).setVisibility(0)
                (binding.fanControlRow as LinearLayout).setOnClickListener(SettingClickListener(e, 6))
                val context = e.requireContext()
                (binding.mobileUsbRow as LinearLayout).setOnClickListener(SettingClickListener(e, 7))
                (binding.shareAppRow as LinearLayout).setOnClickListener(BoundClickListener(5, user2, e))
                Unit
            }
            22 -> {
                val e = target as SnapshotSubscription
                val f1 = e.channel!!
                // Each call handles one subscription; a channel other than the one first read is
                // reported as a failure.
                if (e.channel != f1) {
                    RuntimeChecks.fail("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions")
                }
                val e1 = e.watchSet
                val c2 = e.soleWatchedObject
                // Watched objects are stored in three stages: the first value becomes the sole
                // watched object, the second moves both into a new watch set and clears the sole
                // slot, and later values join the set. The sole slot must stay null while a set
                // exists.
                if (e1 == null) {
                    if (c2 == null) {
                        e.soleWatchedObject = value
                    } else {
                        val ug = WatchSets.create()
                        ug.add(c2)
                        ug.add(value)
                        e.watchSet = ug
                        e.soleWatchedObject = null
                    }
                } else {
                    if (c2 != null) {
                        RuntimeChecks.fail("workingSoleWatchedObject must be null when workingWatchSet is non-null")
                    }
                    e1.add(value)
                }
                Unit
            }
            23 -> emitValue(value)
            24 -> {
                val list = value as List<*>
                TVBrowseGameDetailFragment.onDownloadStatus(target as TVBrowseGameDetailFragment, list)
            }
            25 -> {
                val e = target as Drawable
                val m = value as DrawScope2
                val y = m.getDrawContext().getCanvas()
                // width and height are packed as float bits in the high and low halves of the size
                e.setBounds(0, 0, Float.fromBits((m.getSize() shr 32).toInt()).toInt(), Float.fromBits((m.getSize() and 0xffffffffL).toInt()).toInt())
                e.draw(CanvasInterop.nativeCanvas(y))
                Unit
            }
            26 -> {
                val e = target as DispatchingFunction
                val zrb1 = value as Ptr
                // Only a ContextMenuDataNode is accepted. Its menu data is passed to the wrapped
                // function and true is returned.
                if (zrb1 !is ContextMenuDataNode) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                e.invoke(zrb1.menuData)
                true
            }
            27 -> {
                val e = target as CallbackTarget
                @Suppress("UNCHECKED_CAST")
                (value as (Any?) -> Any?).invoke(e)
                Unit
            }
            28 -> {
                val e = target as OrientedValue
                var floatValue = value as Float
                val a1 = e.offset
                val f1 = a1.get() + floatValue
                val b1 = e.limit
                // The delta is trimmed so the offset stays between 0 and limit, and the delta
                // actually applied is returned. For example, with offset 5, limit 10 and delta 7,
                // the delta becomes 5 and the offset 10. A delta of -8 becomes -5 and the offset
                // 0.
                if (f1 > b1.get()) {
                    floatValue = b1.get() - a1.get()
                } else if (f1 < 0.0f) {
                    floatValue = -a1.get()
                }
                a1.set(a1.get() + floatValue)
                floatValue
            }
            else -> {
                val e = target as ParagraphSpanSet
                var ov1 = value as AnnotatedStringRange
                val a1 = ov1.item as AnnotatedText.Annotation
                // Url and Clickable annotations with no styles are rebuilt with the target as
                // their styles. A Url returns at once, a Clickable falls through to the final
                // return, and any other annotation is returned unchanged.
                if (a1 is LinkAnnotations.Url) {
                    if (a1.styles == null) {
                        val a2 = a1.url
                        val c2 = a1.listener
                        return AnnotatedStringRange.copy(ov1, LinkAnnotations.Url(a2, e, c2), 0, 14)
                    }
                }
                if (a1 is LinkAnnotations.Clickable) {
                    if (a1.styles == null) {
                        val a3 = a1.tag
                        val c2 = a1.listener
                        ov1 = AnnotatedStringRange.copy(ov1, LinkAnnotations.Clickable(a3, e, c2), 0, 14)
                    }
                }
                ov1
            }
        }
    }
}
