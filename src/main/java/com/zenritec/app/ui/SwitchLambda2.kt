/*
 * Runs one of thirty unrelated actions, picked by caseIndex, on the two captured values. The
 * actions include account and settings calls, text field state updates, work manager transactions,
 * coroutine launches, serialization descriptor building, a slot table search, a loading dialog and
 * navigation. Branches cast first and second to the types they expect, so a mismatched pair fails
 * with a ClassCastException only when invoke runs, not at construction. Branches run only for
 * their effects return Unit, and the others return the object or value they build.
 */
package com.zenritec.app.ui

import android.app.Activity
import android.content.Context
import android.util.TypedValue
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.airbnb.lottie.LottieAnimationView
import com.swordfish.libretrodroid.GLRetroView
import com.zenritec.app.lemuroid.app.mobile.feature.home.HomeViewModel
import com.zenritec.app.lemuroid.app.mobile.feature.home.handleHomeAction
import com.zenritec.app.lemuroid.app.mobile.feature.settings.advanced.AdvancedSettingsViewModel
import com.zenritec.app.lemuroid.app.mobile.feature.settings.advanced.onSettingsAction
import com.zenritec.app.lemuroid.app.mobile.feature.systems.selectSystem
import com.zenritec.app.lemuroid.app.shared.systems.MetaSystemInfo
import com.zenritec.app.models.ChannelByCategory
import com.zenritec.app.models.Devices
import com.zenritec.app.screens.activities.home.ui.setting.AccountSettingFragment
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.descriptors.SerialDescriptor

// Zero-argument callback whose work is chosen by [caseIndex] and applied to the two captured values.
class SwitchLambda2(val caseIndex: Int, val first: Any?, val second: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (caseIndex) {
        0 -> {
            val fragment = first as AccountSettingFragment
            val devices = second as Devices
            val accountViewModel = fragment.userViewModel
            val requireContext = fragment.requireContext()
            accountViewModel.deviceActionState.value = false
            // The flag is set to false before the launch, so it already reads false before the job
            // starts. The job is not awaited, and the branch returns at once.
            ViewModelScopeKt.scopeOf(accountViewModel).launch(
                block = ApiActionJob(accountViewModel, requireContext, devices, null, 0) as suspend CoroutineScope.() -> Unit
            )
            Unit
        }
        1 -> onSettingsAction(first as AdvancedSettingsViewModel, second as SettingsDialogState)
        2 -> {
            (first as Ref.ObjectRef<Any?>).element = (second as () -> Any?).invoke()
            Unit
        }
        3 -> {
            (first as Channel<Any?>).trySend(second)
            Unit
        }
        4 -> {
            (first as CallbackHolder).callback = second as () -> Any?
            Unit
        }
        5 -> {
            val outlineNode = first as OutlineNode
            val drawScope = second as NodeDrawScope
            // The outline is always rebuilt from the shape, using the canvas's current size and
            // the layout direction, with the draw scope as the third argument. Any previous
            // outline is overwritten.
            outlineNode.outline = outlineNode.shape.createOutline(drawScope.canvasScope.currentSize(), drawScope.layoutDirection, drawScope)
            Unit
        }
        6 -> {
            val watcher = first as ConstraintWatcher
            val listener = second as ConstraintListener
            val tracker = watcher.tracker
            // Removal and the emptiness check happen under the tracker's lock, so another thread
            // can't add a listener between them. Tracking stops only when this call removed the
            // last listener; removing an absent listener changes nothing.
            synchronized(tracker.lock) {
                if (tracker.listeners.remove(listener) && tracker.listeners.isEmpty()) tracker.stopTracking()
            }
            Unit
        }
        7 -> {
            val newValue = first as TextFieldSnapshot
            val state = second as MutableValueState
            // The state is written only when the selection differs by TextRangeUtil.isSame or the
            // composition differs. Snapshots that match in both keep the old state value.
            if (!TextRangeUtil.isSame(newValue.selection, (state.value as TextFieldSnapshot).selection) ||
                newValue.composition != (state.value as TextFieldSnapshot).composition
            ) {
                state.value = newValue
            }
            Unit
        }
        8 -> {
            // With no transformer, second is returned as given. Otherwise each transform runs, in
            // list order, on a builder seeded with the cached value. The builder's result becomes
            // the new cache, and it replaces second only when it is non-null.
            val transformer = first as ValueTransformer?
            var result = second as StyledValue?
            if (transformer != null) {
                val transforms = transformer.transforms
                val value: StyledValue?
                if (transforms.isEmpty()) {
                    // With no transforms, the cached value is reused unchanged. If that cache is
                    // null, second is returned.
                    value = transformer.cachedValue
                } else {
                    val builder = ValueBuilder(transformer.cachedValue)
                    for (i in 0 until transforms.size) {
                        (transforms[i] as (ValueBuilder) -> Any?).invoke(builder)
                    }
                    value = builder.value
                }
                transformer.cachedValue = value
                if (value != null) result = value
            }
            result
        }
        9 -> {
            val scope = first as CoroutineScope
            val target = second as PressTarget
            scope.launch(block = PressJob(target, null, 0) as suspend CoroutineScope.() -> Unit)
            // Returns true once the press job is launched, without waiting for it.
            true
        }
        10 -> {
            val name = first as String
            val workManager = second as WorkManagerCore
            val database = workManager.workDatabase
            // The scheduler runs only after the transaction returns, so it reads the database
            // after the task's writes.
            database.runInTransaction(NamedWorkTask(database, name, workManager, 2))
            WorkSchedulerHelper.schedule(workManager.workConfig, database, workManager.workSchedulers)
            Unit
        }
        11 -> {
            val workManager = first as WorkManagerCore
            val uuid = second as UUID
            val database = workManager.workDatabase
            database.runInTransaction(IndexedWorkTask(5, workManager, uuid))
            WorkSchedulerHelper.schedule(workManager.workConfig, workManager.workDatabase, workManager.workSchedulers)
            Unit
        }
        12 -> {
            // Searches the composition's slot table for obj by identity, also matching wrapped
            // values that unwrap to it. For each group it checks the group's object first and then
            // each of its slots, and it stops at the first match.
            val locator = first as ObjectLocator
            val obj = second
            val content = locator.composition
            val table = content.slotTable
            var location: SlotLocation? = null
            val reader = table.openReader()
            try {
                var group = 0
                search@ while (group < table.groupCount) {
                    if (reader.hasGroupObject(group)) {
                        val groupObject = reader.groupObject(group)
                        if (groupObject === obj || (groupObject as? WrappedValue)?.unwrap() === obj) {
                            // A match on the group object records a null slot index, which tells
                            // it apart from a match inside a slot.
                            location = SlotLocation(group, null)
                            break@search
                        }
                    }
                    val groups = reader.groups
                    val slotStart = SlotTableMath.slotAnchor(group, groups)
                    val next = group + 1
                    // A group's slot count is the next group's stored slot start minus this
                    // group's anchor, or the reader's total slotCount for the last group. For
                    // example, an anchor of 10 and a next start of 14 give slots 0 to 3.
                    val slotCount = (if (next < reader.groupCount) groups[next * 5 + 4] else reader.slotCount) - slotStart
                    for (slot in 0 until slotCount) {
                        val slotValue = reader.slotAt(group, slot)
                        if (slotValue === obj || (slotValue as? WrappedValue)?.unwrap() === obj) {
                            location = SlotLocation(group, slot)
                            break@search
                        }
                    }
                    group = next
                }
            } finally {
                // The reader is closed in finally, so an exception thrown during the search still
                // releases it.
                reader.close()
            }
            val list: List<Any?> = if (location != null) {
                val groupIndex = location.group
                val slotIndex = location.slotIndex
                val secondReader = table.openReader()
                val found = try {
                    // A second reader is opened for collection and is likewise closed even if
                    // collect throws.
                    SourceInfoBuilder.collect(secondReader, groupIndex, slotIndex)
                } finally {
                    secondReader.close()
                }
                // The composition's context info is appended after the collected source info.
                found + content.contextInfo()
            } else {
                // When nothing matches, the list is empty and no context info is added.
                emptyList()
            }
            SourceInfoResult(list, content.includeExtras)
        }
        13 -> {
            val set = first as ItemSet
            val visibleItems = second as ValueState
            // Each entry's key must be among the visible items' keys. An empty set yields true.
            set.all { (visibleItems.value as VisibleItemsInfo).keys.contains((it as ItemGroup.Entry).key) }
        }
        14 -> {
            val predicate = first as (Any?) -> Any?
            val packed = ((second as ValueState).value as PackedOffset).packedValue
            val producer = DefaultValueLambda(0)
            predicate(
                PackedOffset.box(
                    if ((packed and 9223372034707292159L) == 9205357640488583168L) (producer.invoke() as PackedOffset).packedValue else packed
                )
            ) as Boolean
        }
        15 -> {
            val host = first as CoordinateHost
            val coordinates = second as () -> Any?
            BoundsValue.of(BoundsMath.toBounds(host.convert(coordinates.invoke() as LayoutCoords)))
        }
        16 -> {
            val dispatcher = first as EventDispatcher
            val event = second as DispatchedEvent
            dispatcher.onEvent.invoke(event)
            Unit
        }
        17 -> {
            val serializer = first as EnumValuesSerializer
            val str = second as String
            val values = serializer.values
            val descriptor: GeneratedDescriptor = EnumTypeDescriptor(str, values.size)
            // Elements are added in the order of the enum values, each under its name and with
            // false as the second argument. The descriptor was sized to values.size up front.
            for (value in values) descriptor.addElement(value.name, false)
            descriptor
        }
        18 -> {
            (first as Ref.ObjectRef<Any?>).element = TreeNodeQueries.findNearest(second as TreeNode, NodeMatcher.instance)
            Unit
        }
        19 -> GLRetroView.r(first as GLRetroView, second as RetroCallbackArgs)
        20 -> handleHomeAction(first as HomeViewModel, second as Context)
        21 -> DescriptorNames.buildNamesMap(first as SerialDescriptor, second as JsonFormat)
        22 -> DescriptorNames.buildSerialNames(first as SerialDescriptor, second as NamingPolicy)
        23 -> {
            val providerState = first as ComputedState
            val layoutState = second as ListLayoutState
            val itemContent = providerState.value as ItemContent
            val range = layoutState.position.rangeState.value as IntRange
            // The content and the visible range are read once. The provider captures this snapshot
            // and does not re-read the states.
            val keyIndex = RangedKeyIndex(range, itemContent)
            ListItemProvider(layoutState, itemContent, keyIndex)
        }
        // The saveable scope starts from an empty map of restored values.
        24 -> SaveableScope(first as SaveableRegistry, emptyMap<Any?, Any?>(), second as SaveableHolder)
        25 -> {
            val activity = first as Activity
            val config = second as LoadingDialogConfig
            val animationRes = config.animationRes
            val sizeDp = config.sizeDp
            var view: LottieAnimationView? = null
            val dialog = LoadingDialog(activity)
            // An animation resource of 0 means no Lottie view is made. The dialog then shows a
            // ProgressBar in its place.
            if (animationRes != 0) {
                view = LottieAnimationView(dialog.context)
                view.setAnimation(animationRes)
                // A repeat count of -1 makes the Lottie animation loop indefinitely.
                view.repeatCount = -1
            }
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawableResource(android.R.color.transparent)
                // Flag 2 is FLAG_DIM_BEHIND, which makes the 0.8 dim amount darken the activity
                // behind the transparent dialog.
                window.addFlags(2)
                window.setDimAmount(0.8f)
            }
            // The dialog can't be cancelled by back or outside touches, so it closes only through
            // dismiss.
            dialog.setCancelable(false)
            // The show and dismiss listeners get the Lottie view, which is null when no animation
            // was set.
            dialog.setOnShowListener(DialogShowListener(view))
            dialog.setOnCancelListener(DialogCancelListener())
            dialog.setOnDismissListener(DialogDismissListener(view))
            val container = FrameLayout(activity)
            // Unit 1 is dip, so sizeDp is converted to pixels with the activity's display density.
            // The result is truncated to an Int.
            val size = TypedValue.applyDimension(1, sizeDp.toFloat(), activity.resources.displayMetrics).toInt()
            // The view is added as a square, with the same pixel size for width and height.
            container.addView(view ?: ProgressBar(activity), size, size)
            dialog.setContentView(container)
            dialog
        }
        26 -> {
            (first as (ChannelByCategory) -> Any?).invoke(second as ChannelByCategory)
            Unit
        }
        27 -> {
            val calculator = first as NodeSizeCalculator
            val node = second as SizedNode
            NodeUtils.requireOwnerNode(node).density
            node.invalidation.current()
            // Returns the calculator's result for the node's current size.
            calculator.compute(node.size.current())
        }
        28 -> selectSystem(first as (MetaSystemInfo) -> Unit, second as MetaSystemInfo)
        else -> {
            val item = first as NavItem
            val navigator = second as AppNavigator
            val route = item.route
            // The route "add" is never navigated to. Every other route is navigated to with
            // options built for this navigator.
            if (route != "add") navigator.navigate(route, NavOptionsLambda(navigator, 3))
            Unit
        }
    }
}
