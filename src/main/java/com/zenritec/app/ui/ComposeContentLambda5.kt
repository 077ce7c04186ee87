/*
 * Packs four different composable bodies into one three-argument function object and picks the
 * body by an integer selector fixed at construction. Each constructor stores six captured values
 * in untyped slots, and invoke casts them back for that selector, so the type a slot must hold
 * depends on which constructor or selector built the object. Selector 0 forwards to MainActivity's
 * main-content composable. Selector 1 builds an on-screen keyboard with a letter layout and a
 * digit layout, selector 2 builds a sheet listing playlist entries, and any other value builds a
 * three-item menu. Every layout node goes through the same create-or-reuse sequence on the
 * composer, and each node opened in a pass must be closed by a matching endNode in that same pass.
 */
package com.zenritec.app.ui

import android.content.Context
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainViewModel
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

/**
 * invoke takes a scope-like first argument, the composer second and an Int of flags third. Only
 * selector 0 reads the first argument, and selector 1 never reads the flags.
 */
class ComposeContentLambda5 : Function3<Any?, Any?, Any?, Any?> {
    // Chooses which captured composable body invoke runs
    val selector: Int
    /**
     * capture0 through capture5 have no fixed meaning. Each constructor fills them in its own
     * order, and invoke reads them back with casts that fail at run time if a slot holds the wrong
     * type for the selector.
     */
    val capture0: Any?
    val capture1: Any?
    val capture2: Any?
    val capture3: Any?
    val capture4: Any?
    val capture5: Any?

    constructor(
        expandedSidebar: MainContentState,
        mainActivity: MainActivity,
        categories: Function1<*, *>,
        uiState: MainViewModel.UiState,
        onCategorySelect: Function2<*, *, *>,
        onDrawerToggle: Function1<*, *>
    ) {
        // Selector 0 stores onDrawerToggle in capture3 and uiState in capture4, out of parameter
        // order. invoke reorders them, so the forwarded call gets the values in this constructor's
        // parameter order.
        this.selector = 0
        capture0 = expandedSidebar
        capture1 = mainActivity
        capture2 = categories
        capture3 = onDrawerToggle
        capture4 = uiState
        capture5 = onCategorySelect
    }

    constructor(
        focusRequester1: StateHolder,
        onDrawerToggle: Function1<*, *>,
        shouldFocusList: String,
        onMovieSelect: Function0<*>,
        onMovieFocused: Function0<*>,
        onPosterFocus: FocusHandle
    ) {
        // Selector 1 puts the third parameter, the String, into capture1 and the second parameter,
        // the one-argument callback, into capture2. invoke reads those two slots with exactly
        // those types.
        this.selector = 1
        capture0 = focusRequester1
        capture1 = shouldFocusList
        capture2 = onDrawerToggle
        capture3 = onMovieSelect
        capture4 = onMovieFocused
        capture5 = onPosterFocus
    }

    /**
     * This generic form takes its selector from the caller and checks nothing, so the values
     * passed must match what the chosen branch casts. With 2 they must be VideoDetails,
     * CoroutineScope2, Video, a no-argument callback, ListState and StateHolder. With any value
     * other than 0, 1 or 2 they must be three no-argument callbacks, a Context, a Video and a
     * StateHolder.
     */
    constructor(
        expandedSidebar: Any?,
        categories: Any?,
        movies: Any?,
        shouldFocusList: Any?,
        focusRequester1: Any?,
        onPosterFocus: StateHolder,
        selector: Int
    ) {
        this.selector = selector
        capture0 = expandedSidebar
        capture1 = categories
        capture2 = movies
        capture3 = shouldFocusList
        capture4 = focusRequester1
        capture5 = onPosterFocus
    }

    /**
     * The shared alignments and the composer's sentinel are read once before dispatch. Every
     * branch returns Unit except selector 0, which returns whatever composeMainContent returns.
     */
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val start = Alignments.start
        val top = Alignments.top
        // A rememberedValue result that is this same object is treated as unset. That is why every
        // remembered action below is built when its inputs changed or when the slot still holds
        // this sentinel.
        val empty = ComposerDefaults.empty
        when (selector) {
            // Captures are passed in constructor-parameter order (capture4, then capture5, then
            // capture3), followed by all three invoke arguments, with arg3 cast to Int.
            0 -> return MainActivity.composeMainContent(
                capture0 as MainContentState,
                capture1 as MainActivity,
                capture2 as Function1<*, *>,
                capture4 as MainViewModel.UiState,
                capture5 as Function2<*, *, *>,
                capture3 as Function1<*, *>,
                arg1 as MainContentScope,
                arg2 as UiComposer,
                arg3 as Int
            )

            // Keyboard layout: an outer column holds one row. The row's left side is a 336-wide
            // column of key rows plus an action row, then comes a 6-wide spacer, then a side
            // column with a backspace key and a layout toggle. The branch has no skip check, so it
            // emits its content on every call.
            1 -> {
                val focusRequester0 = capture0 as StateHolder
                val onDrawerToggle = capture2 as Function1<String, Unit>
                val shouldFocusList = capture1 as String
                val onMovieSelect = capture3 as Function0<Unit>
                val onMovieFocused = capture4 as Function0<Unit>
                val onPosterFocus = capture5 as FocusHandle
                val composer = arg2 as UiComposer

                // Every modifier in this branch is built starting from this one root value.
                val modifierRoot = EmptyModifier.instance
                val outerModifier = SizeModifiers.wrapContent(modifierRoot, null, 3)
                val topArrangement = Arrangements.top
                val outerPolicy = ColumnLayout.measurePolicy(topArrangement, start, composer, 0)
                val outerHash = composer.keyHash()
                // Folds the 64-bit key hash into an Int by xoring its high half into its low half.
                // For example, 0x0000000100000002 becomes 0x0000000100000003, and toInt keeps the
                // low 32 bits, giving 3.
                val outerKeyHash = (outerHash xor (outerHash ushr 32)).toInt()
                val outerLocals = composer.currentLocals()
                val outerMaterialized = ModifierTools.materialize(composer, outerModifier)
                val nodeFactory = UiNodeOps.constructor
                // Each container repeats this sequence: stop if there is no applier, start a
                // reusable node, create it with the factory only while inserting or else adopt the
                // existing node, then set policy, locals, key hash, reuse hook and materialized
                // modifier. invalidApplier runs first, and the NullPointerException is thrown if
                // that call returns.
                if (composer.applier() == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                // Opens the outer column, which is closed by the last of the four endNode calls at
                // the end of this branch.
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                val setPolicy = UiNodeOps.setPolicy
                // For this first node, each setter goes through NodeUpdater one at a time. The
                // nested nodes below pass the key hash, its setter and the reuse hook together to
                // LayoutHelpers.setKeyHash in place of the separate update and reuse calls.
                NodeUpdater.update(composer, outerPolicy, setPolicy)
                val setLocals = UiNodeOps.setLocals
                NodeUpdater.update(composer, outerLocals, setLocals)
                val setKeyHash = UiNodeOps.setKeyHash
                NodeUpdater.update(composer, outerKeyHash, setKeyHash)
                val onReuse = UiNodeOps.onReuse
                NodeUpdater.reuse(composer, onReuse)
                val setModifier = UiNodeOps.setModifier
                NodeUpdater.update(composer, outerMaterialized, setModifier)

                val keyboardRowBase = SizeModifiers.wrapContent(modifierRoot, null, 3)
                // The keyboard row holds the key column and the side column next to each other,
                // with 48 given as the first value to paddingEdges.
                val keyboardRowModifier = ModifierTools.paddingEdges(keyboardRowBase, 48f, 0.0f, 0.0f, 0.0f, 14)
                val keyboardRowPolicy = RowLayout.measurePolicy(Arrangements.start, top, composer, 0)
                val keyboardRowHash = composer.keyHash()
                val keyboardRowKeyHash = (keyboardRowHash xor (keyboardRowHash ushr 32)).toInt()
                val keyboardRowLocals = composer.currentLocals()
                val keyboardRowMaterialized = ModifierTools.materialize(composer, keyboardRowModifier)
                if (composer.applier() == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                // Opens the keyboard row, which is closed by the second-to-last endNode of this
                // branch.
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.update(composer, keyboardRowPolicy, setPolicy)
                NodeUpdater.update(composer, keyboardRowLocals, setLocals)
                LayoutHelpers.setKeyHash(keyboardRowKeyHash, composer, setKeyHash, composer, onReuse)
                NodeUpdater.update(composer, keyboardRowMaterialized, setModifier)

                // The key column is fixed at 336 wide and aligns its children with the center
                // alignment.
                val keysModifier = SizeModifiers.width(modifierRoot, 336f)
                val center = Alignments.center
                val keysPolicy = ColumnLayout.measurePolicy(topArrangement, center, composer, 48)
                val keysHash = composer.keyHash()
                val keysKeyHash = (keysHash xor (keysHash ushr 32)).toInt()
                val keysLocals = composer.currentLocals()
                val keysMaterialized = ModifierTools.materialize(composer, keysModifier)
                if (composer.applier() == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                // Opens the key column, which is closed by the second of the two endNode calls
                // right after the action row.
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.update(composer, keysPolicy, setPolicy)
                NodeUpdater.update(composer, keysLocals, setLocals)
                LayoutHelpers.setKeyHash(keysKeyHash, composer, setKeyHash, composer, onReuse)
                NodeUpdater.update(composer, keysMaterialized, setModifier)

                // The Boolean in focusRequester0 picks the layout. False gives four letter rows:
                // 26 letters plus '-' and an apostrophe, seven keys per row. True gives two rows
                // of digits and punctuation.
                if (!(focusRequester0.value as Boolean)) {
                    // Each layout sits in its own replace group with a distinct key. Switching
                    // layouts therefore replaces the group instead of matching the letter rows'
                    // remembered slots against the digit rows.
                    composer.startReplaceGroup(216623355)
                    val keysCol1 = listOf("A", "B", "C", "D", "E", "F", "G")
                    // The non-short-circuiting or makes both changed calls run on every pass, so
                    // the sequence of composer calls stays the same whichever input changed. Each
                    // KeyPressAction gets its own index, and the six rows across both layouts use
                    // 0 to 5 with none repeated.
                    val changed1 = composer.changed(onDrawerToggle) or composer.changed(shouldFocusList)
                    var action1 = composer.rememberedValue()
                    if (changed1 || action1 === empty) {
                        action1 = KeyPressAction(shouldFocusList, 0, onDrawerToggle)
                        composer.updateRememberedValue(action1)
                    }
                    KeyboardWidgets.keyRow(keysCol1, action1 as Function1<*, *>, composer, 6)
                    val keysCol2 = listOf("H", "I", "J", "K", "L", "M", "N")
                    val changed2 = composer.changed(onDrawerToggle) or composer.changed(shouldFocusList)
                    var action2 = composer.rememberedValue()
                    if (changed2 || action2 === empty) {
                        action2 = KeyPressAction(shouldFocusList, 1, onDrawerToggle)
                        composer.updateRememberedValue(action2)
                    }
                    KeyboardWidgets.keyRow(keysCol2, action2 as Function1<*, *>, composer, 6)
                    val keysCol3 = listOf("O", "P", "Q", "R", "S", "T", "U")
                    val changed3 = composer.changed(onDrawerToggle) or composer.changed(shouldFocusList)
                    var action3 = composer.rememberedValue()
                    if (changed3 || action3 === empty) {
                        action3 = KeyPressAction(shouldFocusList, 2, onDrawerToggle)
                        composer.updateRememberedValue(action3)
                    }
                    KeyboardWidgets.keyRow(keysCol3, action3 as Function1<*, *>, composer, 6)
                    // The fourth row reaches seven keys by adding '-' and an apostrophe after V to
                    // Z.
                    val keysCol4 = listOf("V", "W", "X", "Y", "Z", "-", "'")
                    val changed4 = composer.changed(onDrawerToggle) or composer.changed(shouldFocusList)
                    var action4 = composer.rememberedValue()
                    if (changed4 || action4 === empty) {
                        action4 = KeyPressAction(shouldFocusList, 3, onDrawerToggle)
                        composer.updateRememberedValue(action4)
                    }
                    KeyboardWidgets.keyRow(keysCol4, action4 as Function1<*, *>, composer, 6)
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(218641331)
                    // The digit layout continues the row indices at 4 and 5, after the letter
                    // rows' 0 to 3.
                    val keysCol5 = listOf("1", "2", "3", "4", "5", "6", "7")
                    val changed5 = composer.changed(onDrawerToggle) or composer.changed(shouldFocusList)
                    var action5 = composer.rememberedValue()
                    if (changed5 || action5 === empty) {
                        action5 = KeyPressAction(shouldFocusList, 4, onDrawerToggle)
                        composer.updateRememberedValue(action5)
                    }
                    KeyboardWidgets.keyRow(keysCol5, action5 as Function1<*, *>, composer, 6)
                    val keysCol6 = listOf("8", "9", "0", ".", "-", "/", "&")
                    val changed6 = composer.changed(onDrawerToggle) or composer.changed(shouldFocusList)
                    var action6 = composer.rememberedValue()
                    if (changed6 || action6 === empty) {
                        action6 = KeyPressAction(shouldFocusList, 5, onDrawerToggle)
                        composer.updateRememberedValue(action6)
                    }
                    KeyboardWidgets.keyRow(keysCol6, action6 as Function1<*, *>, composer, 6)
                    composer.endReplaceGroup()
                }

                // The action row spans the full width and has 4 as paddingSymmetric's second
                // value. Its SpacedArrangement places 4 between the three buttons.
                val actionRowWidth = SizeModifiers.fillMaxWidth(modifierRoot, 1.0f)
                val spacing = 4f
                val actionRowModifier = ModifierTools.paddingSymmetric(actionRowWidth, 0.0f, spacing, 1)
                val actionRowPolicy = RowLayout.measurePolicy(
                    SpacedArrangement(spacing, true, SpacingAlign(6), null), top, composer, 6
                )
                val actionRowHash = composer.keyHash()
                val actionRowKeyHash = (actionRowHash xor (actionRowHash ushr 32)).toInt()
                val actionRowLocals = composer.currentLocals()
                val actionRowMaterialized = ModifierTools.materialize(composer, actionRowModifier)
                if (composer.applier() == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.update(composer, actionRowPolicy, setPolicy)
                NodeUpdater.update(composer, actionRowLocals, setLocals)
                LayoutHelpers.setKeyHash(actionRowKeyHash, composer, setKeyHash, composer, onReuse)
                NodeUpdater.update(composer, actionRowMaterialized, setModifier)

                // SPACE remembers a TextEditAction built from the String, the number 2 and the
                // callback, keyed on both inputs. CLEAR below is keyed on the callback alone
                // because its CallbackAction captures only that callback.
                val spaceChanged = composer.changed(onDrawerToggle) or composer.changed(shouldFocusList)
                var spaceAction = composer.rememberedValue()
                if (spaceChanged || spaceAction === empty) {
                    spaceAction = TextEditAction(shouldFocusList, 2, onDrawerToggle)
                    composer.updateRememberedValue(spaceAction)
                }
                val spaceCallback = spaceAction as Function0<*>
                val rowWeights = RowWeights.instance
                // Weights share the row's free width: SPACE gets 3.5 and CLEAR and SEARCH get 1.8
                // each, for a total of 7.1. SPACE therefore takes about 49 percent and each other
                // button about 25 percent, and all three are 44 high.
                val spaceWeighted = rowWeights.weight(modifierRoot, 3.5f, true)
                val keyHeight = 44f
                KeyboardWidgets.keyButton("SPACE", spaceCallback, SizeModifiers.height(spaceWeighted, keyHeight), composer, 6)
                val clearChanged = composer.changed(onDrawerToggle)
                var clearAction = composer.rememberedValue()
                if (clearChanged || clearAction === empty) {
                    clearAction = CallbackAction(1, onDrawerToggle)
                    composer.updateRememberedValue(clearAction)
                }
                KeyboardWidgets.keyButton(
                    "CLEAR",
                    clearAction as Function0<*>,
                    SizeModifiers.height(rowWeights.weight(modifierRoot, 1.8f, true), keyHeight),
                    composer,
                    6
                )
                // SEARCH receives onMovieSelect directly, so nothing is remembered for it and no
                // change check is needed.
                KeyboardWidgets.keyButton(
                    "SEARCH",
                    onMovieSelect,
                    SizeModifiers.height(rowWeights.weight(modifierRoot, 1.8f, true), keyHeight),
                    composer,
                    6
                )
                // These two calls close the action row and then the key column. The spacer that
                // follows is emitted as a child of the keyboard row, between the two columns.
                composer.endNode()
                composer.endNode()
                SpacerWidget.show(composer, SizeModifiers.width(modifierRoot, 6f))

                // The side column stacks the backspace row above the layout toggle row.
                val sideModifier = SizeModifiers.wrapContent(modifierRoot, null, 3)
                val sidePolicy = ColumnLayout.measurePolicy(topArrangement, center, composer, 48)
                val sideHash = composer.keyHash()
                val sideKeyHash = (sideHash xor (sideHash ushr 32)).toInt()
                val sideLocals = composer.currentLocals()
                val sideMaterialized = ModifierTools.materialize(composer, sideModifier)
                if (composer.applier() == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                // Opens the side column, which is closed by the second of the final four endNode
                // calls.
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.update(composer, sidePolicy, setPolicy)
                NodeUpdater.update(composer, sideLocals, setLocals)
                LayoutHelpers.setKeyHash(sideKeyHash, composer, setKeyHash, composer, onReuse)
                NodeUpdater.update(composer, sideMaterialized, setModifier)

                val backspaceBase = SizeModifiers.wrapContent(modifierRoot, null, 3)
                val sidePadding = 3f
                val backspaceModifier = ModifierTools.paddingSymmetric(backspaceBase, 0.0f, sidePadding, 1)
                val centerArrangement = Arrangements.center
                // The backspace row and the toggle row each center their single key with the
                // center arrangement and have 3 as paddingSymmetric's second value.
                val backspacePolicy = RowLayout.measurePolicy(centerArrangement, top, composer, 6)
                val backspaceHash = composer.keyHash()
                val backspaceKeyHash = (backspaceHash xor (backspaceHash ushr 32)).toInt()
                val backspaceLocals = composer.currentLocals()
                val backspaceMaterialized = ModifierTools.materialize(composer, backspaceModifier)
                if (composer.applier() == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.update(composer, backspacePolicy, setPolicy)
                NodeUpdater.update(composer, backspaceLocals, setLocals)
                LayoutHelpers.setKeyHash(backspaceKeyHash, composer, setKeyHash, composer, onReuse)
                NodeUpdater.update(composer, backspaceMaterialized, setModifier)
                // The backspace key is a 44 by 44 square and calls onMovieFocused directly,
                // without remembering anything.
                KeyboardWidgets.keyButton("\u232B", onMovieFocused, SizeModifiers.size(modifierRoot, keyHeight), composer, 390)
                // Closes only the backspace row; the side column stays open for the toggle row.
                composer.endNode()

                val toggleModifier = ModifierTools.paddingSymmetric(
                    SizeModifiers.wrapContent(modifierRoot, null, 3), 0.0f, sidePadding, 1
                )
                val togglePolicy = RowLayout.measurePolicy(centerArrangement, top, composer, 6)
                val toggleHash = composer.keyHash()
                val toggleKeyHash = (toggleHash xor (toggleHash ushr 32)).toInt()
                val toggleLocals = composer.currentLocals()
                val toggleMaterialized = ModifierTools.materialize(composer, toggleModifier)
                if (composer.applier() == null) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.isInserting()) {
                    composer.createNode(nodeFactory)
                } else {
                    composer.useNode()
                }
                NodeUpdater.update(composer, togglePolicy, setPolicy)
                NodeUpdater.update(composer, toggleLocals, setLocals)
                LayoutHelpers.setKeyHash(toggleKeyHash, composer, setKeyHash, composer, onReuse)
                NodeUpdater.update(composer, toggleMaterialized, setModifier)

                // The toggle key reads '123' while the Boolean is false and 'ABC' while it is
                // true. In both states FocusModifiers.attach puts onPosterFocus on the key.
                if (!(focusRequester0.value as Boolean)) {
                    composer.startReplaceGroup(637292114)
                    var toggleAction = composer.rememberedValue()
                    // This slot is filled only while it holds the sentinel, with no change check.
                    // The StateToggleAction created on the group's first composition is kept even
                    // if a different state holder is captured later.
                    if (toggleAction === empty) {
                        toggleAction = StateToggleAction(focusRequester0, 16)
                        composer.updateRememberedValue(toggleAction)
                    }
                    KeyboardWidgets.keyButton(
                        "123",
                        toggleAction as Function0<*>,
                        FocusModifiers.attach(SizeModifiers.size(modifierRoot, keyHeight), onPosterFocus),
                        composer,
                        54
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(637719697)
                    var toggleAction = composer.rememberedValue()
                    if (toggleAction === empty) {
                        toggleAction = StateToggleAction(focusRequester0, 17)
                        composer.updateRememberedValue(toggleAction)
                    }
                    KeyboardWidgets.keyButton(
                        "ABC",
                        toggleAction as Function0<*>,
                        FocusModifiers.attach(SizeModifiers.size(modifierRoot, keyHeight), onPosterFocus),
                        composer,
                        54
                    )
                    composer.endReplaceGroup()
                }
                // These four calls close, in order, the toggle row, the side column, the keyboard
                // row and the outer column. Seven nodes were opened in this branch, and seven
                // endNode calls in total balance them.
                composer.endNode()
                composer.endNode()
                composer.endNode()
                composer.endNode()
                return Unit
            }

            // Sheet body: a padded column containing a title, a clickable first row, a divider,
            // one clickable row per entry in the list held by the ListState, another divider, a
            // clickable last row and a 32-high spacer.
            2 -> {
                val expandedSidebar = capture0 as VideoDetails
                val categories = capture1 as CoroutineScope2
                val movies = capture2 as Video
                val shouldFocusList = capture3 as Function0<Unit>
                val onMovieSelect = capture4 as ListState
                val onPosterFocus = capture5 as StateHolder
                val composer = arg2 as UiComposer
                val dirty = arg3 as Int

                // shouldExecute receives bit 0 of dirty and whether bits 0 and 4 are anything
                // other than bit 4 alone. For example, dirty 16 gives (0, false), 17 gives (1,
                // true) and 0 gives (0, true). When the call returns false, the else branch skips
                // the group.
                if (composer.shouldExecute(dirty and 1, (dirty and 17) != 16)) {
                    val padding = 16f
                    val modifierRoot = EmptyModifier.instance
                    val sheetModifier = ModifierTools.paddingAll(modifierRoot, padding)
                    val sheetPolicy = ColumnLayout.measurePolicy(Arrangements.top, start, composer, 0)
                    val sheetHash = composer.keyHash()
                    val sheetKeyHash = (sheetHash xor (sheetHash ushr 32)).toInt()
                    val sheetLocals = composer.currentLocals()
                    val sheetMaterialized = ModifierTools.materialize(composer, sheetModifier)
                    val nodeFactory = UiNodeOps.constructor
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setPolicy = UiNodeOps.setPolicy
                    NodeUpdater.update(composer, sheetPolicy, setPolicy)
                    val setLocals = UiNodeOps.setLocals
                    NodeUpdater.update(composer, sheetLocals, setLocals)
                    val setKeyHash = UiNodeOps.setKeyHash
                    NodeUpdater.update(composer, sheetKeyHash, setKeyHash)
                    val onReuse = UiNodeOps.onReuse
                    NodeUpdater.reuse(composer, onReuse)
                    val setModifier = UiNodeOps.setModifier
                    NodeUpdater.update(composer, sheetMaterialized, setModifier)

                    val typographyLocal = TypographyLocals.local
                    // The title style is read from the typography local through the composer, so
                    // it follows whatever TextStyles are provided above this sheet.
                    val titleStyle = (composer.consume(typographyLocal) as TextStyles).title
                    TextLabel.show(
                        "Simpan ke...",
                        ModifierTools.paddingEdges(modifierRoot, 0.0f, 0.0f, 0.0f, padding, 7),
                        0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        titleStyle, composer, 54, 0, 131068
                    )

                    val watchLaterWidth = SizeModifiers.fillMaxWidth(modifierRoot, 1.0f)
                    // The first row's action is rebuilt when the VideoDetails, CoroutineScope2 or
                    // Video instance changed, checked with changedInstance, or when the callback
                    // changed, checked with changed.
                    val watchLaterChanged = composer.changedInstance(expandedSidebar) or
                        composer.changedInstance(categories) or
                        composer.changedInstance(movies) or
                        composer.changed(shouldFocusList)
                    var watchLaterAction = composer.rememberedValue()
                    if (watchLaterChanged || watchLaterAction === empty) {
                        // MultiCaptureAction gets 9 as its first argument here. The menu branch
                        // builds the same class with 10 and a different set of captures.
                        watchLaterAction = MultiCaptureAction(9, expandedSidebar, categories, movies, shouldFocusList)
                        composer.updateRememberedValue(watchLaterAction)
                    }
                    val watchLaterClickable = ClickModifiers.clickable(
                        watchLaterWidth, false, null, watchLaterAction as Function0<*>, 15
                    )
                    val rowPadding = 12f
                    val watchLaterModifier = ModifierTools.paddingSymmetric(watchLaterClickable, 0.0f, rowPadding, 1)
                    val watchLaterPolicy = RowLayout.measurePolicy(Arrangements.start, top, composer, 0)
                    val watchLaterHash = composer.keyHash()
                    val watchLaterKeyHash = (watchLaterHash xor (watchLaterHash ushr 32)).toInt()
                    val watchLaterLocals = composer.currentLocals()
                    val watchLaterMaterialized = ModifierTools.materialize(composer, watchLaterModifier)
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.update(composer, watchLaterPolicy, setPolicy)
                    NodeUpdater.update(composer, watchLaterLocals, setLocals)
                    LayoutHelpers.setKeyHash(watchLaterKeyHash, composer, setKeyHash, composer, onReuse)
                    NodeUpdater.update(composer, watchLaterMaterialized, setModifier)
                    TextLabel.show(
                        "\u23f1 Tonton Nanti", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(typographyLocal) as TextStyles).body, composer, 6, 0, 131070
                    )
                    // Closes the first row before the divider, so the divider is a direct child of
                    // the sheet column.
                    composer.endNode()
                    DividerLine.draw(null, 0.0f, 0L, composer, 0, 7)

                    // All entry rows sit in one replace group. Each iteration uses its own
                    // remembered slot in list order, so slots are matched to entries by position,
                    // and changed(entry) forces a new PlaylistPickAction when the entry at that
                    // position differs. An empty list emits no rows and leaves the two dividers
                    // next to each other.
                    composer.startReplaceGroup(561898587)
                    // The cast requires ListState.value to hold a List of PlaylistEntry. The list
                    // is read during composition, so its current size decides how many rows are
                    // emitted.
                    for (entry in onMovieSelect.value as List<PlaylistEntry>) {
                        val entryWidth = SizeModifiers.fillMaxWidth(modifierRoot, 1.0f)
                        val entryChanged = composer.changedInstance(expandedSidebar) or
                            composer.changedInstance(categories) or
                            composer.changed(entry) or
                            composer.changedInstance(movies) or
                            composer.changed(shouldFocusList)
                        var entryAction = composer.rememberedValue()
                        if (entryChanged || entryAction === empty) {
                            entryAction = PlaylistPickAction(expandedSidebar, categories, entry, movies, shouldFocusList, 2)
                            composer.updateRememberedValue(entryAction)
                        }
                        val entryModifier = ModifierTools.paddingSymmetric(
                            ClickModifiers.clickable(entryWidth, false, null, entryAction as Function0<*>, 15),
                            0.0f, rowPadding, 1
                        )
                        val entryPolicy = RowLayout.measurePolicy(Arrangements.start, top, composer, 0)
                        val entryHash = composer.keyHash()
                        val entryKeyHash = (entryHash xor (entryHash ushr 32)).toInt()
                        val entryLocals = composer.currentLocals()
                        val entryMaterialized = ModifierTools.materialize(composer, entryModifier)
                        // Inside the loop the setters are read straight from UiNodeOps rather than
                        // from the locals used above. The emission sequence is unchanged.
                        val entryFactory = UiNodeOps.constructor
                        if (composer.applier() == null) {
                            ComposeErrors.invalidApplier()
                            throw NullPointerException()
                        }
                        composer.startReusableNode()
                        if (composer.isInserting()) {
                            composer.createNode(entryFactory)
                        } else {
                            composer.useNode()
                        }
                        NodeUpdater.update(composer, entryPolicy, UiNodeOps.setPolicy)
                        NodeUpdater.update(composer, entryLocals, UiNodeOps.setLocals)
                        NodeUpdater.update(composer, entryKeyHash, UiNodeOps.setKeyHash)
                        NodeUpdater.reuse(composer, UiNodeOps.onReuse)
                        NodeUpdater.update(composer, entryMaterialized, UiNodeOps.setModifier)
                        // Each row's label is the fixed prefix string followed by entry.name.
                        TextLabel.show(
                            "\ud83d\udcc1 " + entry.name, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                            (composer.consume(TypographyLocals.local) as TextStyles).body, composer, 0, 0, 131070
                        )
                        composer.endNode()
                    }
                    composer.endReplaceGroup()
                    DividerLine.draw(null, 0.0f, 0L, composer, 0, 7)

                    val newPlaylistWidth = SizeModifiers.fillMaxWidth(modifierRoot, 1.0f)
                    // The last row's StateAction wraps the StateHolder and is remembered once,
                    // with no change check.
                    var newPlaylistAction = composer.rememberedValue()
                    if (newPlaylistAction === empty) {
                        newPlaylistAction = StateAction(onPosterFocus, 15)
                        composer.updateRememberedValue(newPlaylistAction)
                    }
                    val newPlaylistModifier = ModifierTools.paddingSymmetric(
                        ClickModifiers.clickable(newPlaylistWidth, false, null, newPlaylistAction as Function0<*>, 15),
                        0.0f, rowPadding, 1
                    )
                    val newPlaylistPolicy = RowLayout.measurePolicy(Arrangements.start, top, composer, 0)
                    val newPlaylistHash = composer.keyHash()
                    val newPlaylistKeyHash = (newPlaylistHash xor (newPlaylistHash ushr 32)).toInt()
                    val newPlaylistLocals = composer.currentLocals()
                    val newPlaylistMaterialized = ModifierTools.materialize(composer, newPlaylistModifier)
                    val newPlaylistFactory = UiNodeOps.constructor
                    if (composer.applier() == null) {
                        ComposeErrors.invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.isInserting()) {
                        composer.createNode(newPlaylistFactory)
                    } else {
                        composer.useNode()
                    }
                    NodeUpdater.update(composer, newPlaylistPolicy, UiNodeOps.setPolicy)
                    NodeUpdater.update(composer, newPlaylistLocals, UiNodeOps.setLocals)
                    NodeUpdater.update(composer, newPlaylistKeyHash, UiNodeOps.setKeyHash)
                    NodeUpdater.reuse(composer, UiNodeOps.onReuse)
                    NodeUpdater.update(composer, newPlaylistMaterialized, UiNodeOps.setModifier)
                    TextLabel.show(
                        "\u2795 Buat playlist baru", null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        (composer.consume(TypographyLocals.local) as TextStyles).body, composer, 6, 0, 131070
                    )
                    composer.endNode()
                    SpacerWidget.show(composer, SizeModifiers.height(modifierRoot, 32f))
                    // Closes the sheet column opened at the start of this branch.
                    composer.endNode()
                } else {
                    // When shouldExecute returns false, skipToGroupEnd moves past all of this
                    // branch's content without emitting it again.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                // Menu body: three items taken from MenuContent, each with a remembered action.
                // The StateHolder in capture5 is passed to every action but is never part of a
                // change check.
                val expandedSidebar = capture0 as Function0<Unit>
                val categories = capture1 as Function0<Unit>
                val movies = capture2 as Function0<Unit>
                val onMovieSelect = capture3 as Context
                val shouldFocusList = capture4 as Video
                val onPosterFocus = capture5 as StateHolder
                val composer = arg2 as UiComposer
                val dirty = arg3 as Int

                if (composer.shouldExecute(dirty and 1, (dirty and 17) != 16)) {
                    val firstItem = MenuContent.first
                    // The first and second items depend only on their own callbacks. Their
                    // MenuItemAction instances get 0 and 1 as the last argument.
                    val firstChanged = composer.changed(expandedSidebar)
                    var firstAction = composer.rememberedValue()
                    if (firstChanged || firstAction === empty) {
                        firstAction = MenuItemAction(expandedSidebar, onPosterFocus, 0)
                        composer.updateRememberedValue(firstAction)
                    }
                    MenuWidgets.item(firstItem, firstAction as Function0<*>, null, false, null, null, composer, 6)
                    val secondItem = MenuContent.second
                    val secondChanged = composer.changed(categories)
                    var secondAction = composer.rememberedValue()
                    if (secondChanged || secondAction === empty) {
                        secondAction = MenuItemAction(categories, onPosterFocus, 1)
                        composer.updateRememberedValue(secondAction)
                    }
                    MenuWidgets.item(secondItem, secondAction as Function0<*>, null, false, null, null, composer, 6)
                    val thirdItem = MenuContent.third
                    // The third item's MultiCaptureAction is rebuilt when its callback, the
                    // Context or the Video instance changes.
                    val thirdChanged = composer.changed(movies) or
                        composer.changedInstance(onMovieSelect) or
                        composer.changedInstance(shouldFocusList)
                    var thirdAction = composer.rememberedValue()
                    if (thirdChanged || thirdAction === empty) {
                        thirdAction = MultiCaptureAction(10, movies, onMovieSelect, shouldFocusList, onPosterFocus)
                        composer.updateRememberedValue(thirdAction)
                    }
                    MenuWidgets.item(thirdItem, thirdAction as Function0<*>, null, false, null, null, composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
