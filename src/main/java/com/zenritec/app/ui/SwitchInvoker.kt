/*
 * Bundles many unrelated deferred tasks into one zero-argument function: kind selects the branch,
 * and payload, cast to the type that branch expects, carries its input. Branches create DAOs and
 * loading dialogs, build serializer descriptors, save state into bundles, compute a frame budget
 * from the display refresh rate and build a linear gradient. A payload of the wrong type for its
 * kind fails with ClassCastException only when invoke runs, and every kind not listed, negatives
 * included, is treated as a gradient spec.
 */
package com.zenritec.app.ui

import android.graphics.LinearGradient
import android.graphics.Shader
import android.view.WindowManager
import com.vibox.play.R
import com.zenritec.app.db.miniyoutube.MiniYoutubeDatabase_Impl
import com.zenritec.app.lemuroid.app.mobile.feature.settings.general.SettingsViewModel
import com.zenritec.app.lemuroid.app.mobile.feature.settings.general.settingsUiState
import com.zenritec.app.lemuroid.metadata.libretrodb.db.LibretroDatabase_Impl
import com.zenritec.app.screens.activities.LinkDeviceQRActivity
import com.zenritec.app.screens.activities.LoginActivity
import com.zenritec.app.screens.activities.home.ui.movie.MovieFragment
import com.zenritec.app.screens.activities.miniyoutube.MiniYoutubeTVActivity
import java.util.concurrent.Callable
import kotlin.math.cos
import kotlin.math.sin
import kotlin.reflect.KType
import kotlinx.serialization.descriptors.SerialDescriptor

class SwitchInvoker(
    val payload: Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> LibretroDatabase_Impl.createDao(payload as LibretroDatabase_Impl)
        // Kinds 1, 2 and 5 open the same loading animation and differ only in the hosting
        // activity.
        1 -> LoadingDialogFactory.create(payload as LinkDeviceQRActivity, LoadingAnimation(R.raw.io_loading_paperplane, 400))
        2 -> LoadingDialogFactory.create(payload as LoginActivity, LoadingAnimation(R.raw.io_loading_paperplane, 400))
        3 -> {
            // Yields content extent plus edge padding as a Float only when content is larger than
            // the viewport and either the mode is not WHILE_FOCUSED or focus is held; e.g. content
            // 500, viewport 300 and padding 16 give 516f, otherwise null.
            val state = payload as ViewModelState
            val content = state.contentExtent
            if (content.intValue() > state.viewportExtent.intValue() &&
                ((state.scheduleMode.value as ScheduleMode) != ScheduleMode.WHILE_FOCUSED ||
                    state.focused.value as Boolean)
            ) {
                val extent = content.intValue()
                (state.edgePadding() + extent).toFloat()
            } else {
                null
            }
        }
        4 -> LibraryDao(payload as MiniYoutubeDatabase_Impl)
        5 -> LoadingDialogFactory.create(payload as MiniYoutubeTVActivity, LoadingAnimation(R.raw.io_loading_paperplane, 400))
        // Returns Unit rather than the callback's result, like the other side-effect kinds.
        6 -> {
            (payload as CallbackHolder).callback.invoke()
            Unit
        }
        7 -> {
            val fragment = payload as MovieFragment
            // The dialog is shown at once; only the positive button gets a handler, and the result
            // is Unit.
            val builder = AlertDialogBuilder(fragment.requireContext(), 0)
                .setTitle("Hapus Semua Riwayat?")
            builder.params.message = "Apakah Anda yakin ingin menghapus semua daftar riwayat tontonan film?"
            builder.setPositiveButton("Hapus Semua", DialogClickHandler(fragment, 2))
            builder.setNegativeButton("Batal")
            builder.show()
            Unit
        }
        8 -> {
            val serializer = payload as SingletonSerializer
            // Describes a type named kotlin.Unit with no element descriptors.
            Preconditions2.buildDescriptor("kotlin.Unit", DefaultVariant.Default, arrayOf<SerialDescriptor>(), DispatchingFunction(serializer, 4))
        }
        9 -> BoundState(payload as StateHost)
        10 -> (payload as TouchInputController).state.value as ControllerInputState
        11 -> {
            val call = payload as DeferredCall
            call.target.resolve(call.argument)
        }
        12 -> {
            val classSerializer = payload as ClassSerializer
            val descriptor = Preconditions2.buildDescriptor(
                "kotlinx.serialization.Polymorphic",
                OpenPolymorphicKind.INSTANCE,
                arrayOf<SerialDescriptor>(),
                DispatchingFunction(classSerializer, 8),
            )
            // Wraps the open polymorphic descriptor so it carries the serializer's base class.
            ContextBoundDescriptor(descriptor, classSerializer.baseClass)
        }
        // Two levels only: 1.2 gives 1f, 0.99 gives 0.3f.
        13 -> if ((payload as FloatSource).invoke() >= 1f) 1f else 0.3f
        14 -> {
            (payload as Runnable).run()
            Unit
        }
        15 -> (payload as Callable<*>).call()
        16 -> {
            val property = payload as InitializedProperty
            // A null value throws IllegalArgumentException before the handler runs.
            property.handler.handle(property, property.value ?: throw IllegalArgumentException("Value should be initialized"))
        }
        17 -> {
            val provider = (payload as SavedStateHost).provider
            // Null both when there is no provider and when the provider writes nothing, so an
            // empty bundle is never returned.
            if (provider != null) {
                val bundle = BundleOf.create(*arrayOf<Pair<String, Any?>>())
                provider.saveTo(bundle)
                if (bundle.isEmpty) null else bundle
            } else {
                null
            }
        }
        18 -> SavedStateHandles.handlesViewModel(payload as ViewModelHost)
        19 -> {
            val host = payload as LifecycleHost
            host.lifecycle.addObserver(RestoreObserver(host))
            Unit
        }
        20 -> {
            val node = payload as LocalConsumerNode
            // The entry is stored before resolving, and a missing entry leaves resolvedValue null.
            node.entry = BoxLayout.currentValueOf(node, LocalKeys.entryKey) as LocalEntry?
            node.resolvedValue = node.entry?.resolve()
            Unit
        }
        21 -> {
            val channelState = payload as ChannelUpdateState
            // Without a tracker the last position resets to 0.
            channelState.lastPosition = channelState.tracker?.let { (it.position.value as Number).toLong() } ?: 0L
            Unit
        }
        22 -> (payload as PlaybackController).quality.level
        23 -> {
            val descriptor = payload as DescriptorImpl
            DescriptorHashing.hashOf(descriptor, descriptor.typeParameters)
        }
        // Reads the classifier of the first type in the list; an empty list throws
        // IndexOutOfBoundsException.
        24 -> ((payload as ArrayList<*>)[0] as KType).classifier
        25 -> settingsUiState(payload as SettingsViewModel)
        26 -> {
            val mapper = payload as PointerMapper
            // Null for an unspecified or invalid packed offset; otherwise the transform maps the
            // packed value.
            val packed = (mapper.offset.value as PackedOffset).packed
            // 0x7FC000007FC00000 marks an unspecified offset
            if (packed == 9205357640488583168L || PackedOffset.isInvalid(packed)) null else mapper.transform.map(packed)
        }
        27 -> (payload as NavigationRoutes).current
        28 -> {
            val context = (payload as ColorTokens).context
            // Frame budget in whole milliseconds at 90 percent of one frame, falling back to 60 Hz
            // without a window manager; e.g. 120 Hz gives 7 and 144 Hz gives 6.
            val wm = context.getSystemService("window") as? WindowManager
            val hertz = wm?.defaultDisplay?.refreshRate ?: 60f
            (1000f / hertz * 0.9f).toLong()
        }
        else -> {
            val spec = payload as GradientSpec
            // Runs from the origin to the point at angleDegrees on a circle of radius length, with
            // edge, center and edge colors spread evenly and CLAMP extending the end colors
            // beyond; e.g. 90 degrees with length 100 ends near (0, 100).
            val grad = LinearGradient(
                0f, 0f,
                (cos(Math.toRadians(spec.angleDegrees).toFloat().toDouble()).toFloat() * spec.length),
                sin(Math.toRadians(spec.angleDegrees).toFloat().toDouble()).toFloat() * spec.length,
                intArrayOf(spec.edgeColor, spec.centerColor, spec.edgeColor),
                null, Shader.TileMode.CLAMP,
            )
            grad
        }
    }
}
