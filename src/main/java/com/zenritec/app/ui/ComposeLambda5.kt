/*
 * Bundles seven arguments, a flags value and a kind into one composable function, so that invoking
 * it with a composer and change bits calls the composable that kind selects. Each secondary
 * constructor fixes a kind (4, 3, 5 or 1) and may store its parameters in the generic slots in a
 * shuffled order. The matching branch of invoke casts the slots back and restores the
 * constructor's order, so both sides must agree or the casts fail at run time. Kinds 0 and 2 are
 * reachable only through the primary constructor.
 */
package com.zenritec.app.ui

import com.zenritec.app.lemuroid.app.mobile.feature.main.MainGameContextActionsKt

class ComposeLambda5(
	val first: Any?,
	val second: Any?,
	val third: Boolean,
	val fourth: Any?,
	val fifth: Any?,
	val sixth: Any?,
	val seventh: Any?,
	val flags: Int,
	val kind: Int
) : Function2<Composer, Int, Any?> {

	/**
	 * Kind 4 puts firstAction in first and firstSlot in seventh, and its branch passes seventh
	 * first and first sixth, which gives PanelLayout.content this constructor's order.
	 */
	constructor(
		firstSlot: ComposableFunction,
		secondSlot: ComposableFunction,
		thirdSlot: ComposableFunction,
		slotContent: Function2<*, *, *>,
		enabled: Boolean,
		firstAction: Function0<*>,
		secondAction: Function0<*>,
		flags: Int,
	) : this(firstAction, secondSlot, enabled, thirdSlot, slotContent, secondAction, firstSlot, flags, 4)


	constructor(
		state: MutableStateHolder,
		enabled: Boolean,
		firstHandler: Function1<*, *>,
		secondHandler: Function1<*, *>,
		pairHandler: Function2<*, *, *>,
		thirdHandler: Function1<*, *>,
		fourthHandler: Function1<*, *>,
		flags: Int,
	) : this(state, firstHandler, enabled, secondHandler, pairHandler, thirdHandler, fourthHandler, flags, 3)


	/**
	 * Kind 5 swaps the two contents into sixth and seventh, has no branch of its own, and is
	 * handled by else, which swaps them back.
	 */
	constructor(
		viewModel: ScreenViewModel2,
		modifier: ModifierCompanion,
		enabled: Boolean,
		colors: SelectionColors,
		interactionSource: MutableInteractionSource,
		firstContent: ComposableFunction,
		secondContent: ComposableFunction,
		flags: Int,
	) : this(viewModel, modifier, enabled, colors, interactionSource, secondContent, firstContent, flags, 5)


	constructor(
		state: ToggleState,
		onToggle: Function0<*>,
		firstShape: Shape2,
		secondShape: Shape2,
		modifier: ModifierCompanion,
		enabled: Boolean,
		colors: SwitchColors,
		flags: Int,
	) : this(onToggle, modifier, enabled, state, firstShape, secondShape, colors, flags, 1)


	override fun invoke(
		p1: Composer,
		p2: Int
	): Any? {
		when(kind){
			1->{
				// Kinds 1, 4, 0 and the else branch set bit 0 of flags before updateChangedFlags,
				// so flags 4 becomes 5, and they ignore p2.
				SwitchDefaults.toggle(
					fourth as ToggleState,
					first as Function0<*>,
					fifth as Shape2,
					sixth as Shape2,
					second as ModifierCompanion,
					third,
					seventh as SwitchColors,
					p1,
					SpacerKt.updateChangedFlags(1 or flags)
				)
			}

			2->{
				val selection = first as SelectionManager
				val fieldState = second as FieldState
				val onChange = fourth as Function1<*, *>
				val layoutState = fifth as FieldLayoutState
				val offsets = sixth as FieldOffsets
				val config = seventh as FieldConfig
				// The second argument is false only when the low two bits of p2 equal 2, as with
				// p2 = 6, and bit 0 is passed as is; when this check fails, the whole group is
				// skipped below.
				if (p1.shouldExecute(p2 and 1, (p2 and 3) != 2)) {
					// Emits the layout node, then the selection and cursor handles
					val measurePolicy = FieldMeasurePolicy(fieldState, onChange, layoutState, offsets, config, flags)
					val keyHash = p1.currentKeyHash().hashCode()
					val locals = p1.currentLocals()
					val modifier = ModifierMaterializer.materialize(p1, DefaultModifier.instance)
					val factory = NodeOps.constructor
					if (p1.applier() == null) {
						UiUtils.invalidApplier()
					}
					p1.startReusableNode()
					// Inserting means this node is new in the composition, so it is created from
					// the factory; otherwise the node already there is reused.
					if (p1.inserting()) {
						p1.createNode(factory)
					} else {
						p1.useNode()
					}
					NodeUpdater.set(p1, measurePolicy, NodeOps.setMeasurePolicy)
					NodeUpdater.set(p1, locals, NodeOps.setLocals)
					NodeUpdater.set(p1, keyHash, NodeOps.setKeyHash)
					NodeUpdater.update(p1, NodeOps.updateHook)
					NodeUpdater.set(p1, modifier, NodeOps.setModifier)
					p1.endNode()
					// Selection handles show only when the handle state is not None, a layout
					// handle exists and is attached, and third is true.
					val showHandles = if (fieldState.handleState() != HandleState.None && fieldState.layoutHandle() != null) {
						fieldState.layoutHandle()!!.isAttached() && third
					} else {
						false
					}
					Handles.selectionHandles(selection, showHandles, p1, 0)
					// The two branches open groups with different keys, so switching between
					// cursor and no cursor replaces the group instead of reusing it.
					if (fieldState.handleState() == HandleState.Cursor && third) {
						p1.startReplaceGroup(-714666198)
						Handles.cursorHandle(selection, p1, 0)
						p1.endReplaceGroup()
					} else {
						p1.startReplaceGroup(-714589318)
						p1.endReplaceGroup()
					}
				} else {
					p1.skipToGroupEnd()
				}
			}

			// Kind 3 returns the callee's result instead of Unit and passes flags and p2 through
			// unchanged.
			3->{
				return MainGameContextActionsKt.gameContextActions(
					(first as MutableStateHolder),
					third,
					second as Function1<*, *>,
					(fourth as Function1<*, *>),
					(fifth as Function2<*, *, *>),
					sixth as Function1<*, *>,
					seventh as Function1<*, *>,
					this.flags,
					p1,
					p2
				)
			}

			4->{
				PanelLayout.content(
					(seventh as ComposableFunction),
					(second as ComposableFunction),
					(fourth as ComposableFunction),
					(fifth as Function2<*, *, *>),
					third,
					(first as Function0<*>),
					(sixth as Function0<*>),
					p1,
					SpacerKt.updateChangedFlags(1 or flags),
				)
			}

			0->{
				 Illuminants.button(
					 this.first as Function0<*>,
					 this.second as ModifierCompanion,
					 this.third,
					 this.fourth as TimerProvider,
					 this.fifth as ColorSet2,
					 this.sixth as ItemStyle,
					 this.seventh as ComposableFunction,
					 p1,
					SpacerKt.updateChangedFlags(1 or flags)
				)
			}

			else->{
				// Any kind not listed above, including 5, lands here.
				SelectionRow.content(
					(first as ScreenViewModel2),
					(second as ModifierCompanion),
					third,
					(fourth as SelectionColors),
					(fifth as MutableInteractionSource),
					(seventh as ComposableFunction),
					(sixth as ComposableFunction),
					p1,
					SpacerKt.updateChangedFlags(flags or 1)
				)
			}
		}
		return Unit
	}



}
