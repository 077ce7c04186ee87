/*
 * Screen pieces for searching and listing movies: a grid of items, a loading grid of placeholders,
 * a centred empty-state text, a centred error block with a button, and a search header above
 * animated content. Each function opens a restart group, runs its body only when shouldExecute
 * allows and otherwise skips to the group end, then hands a lambda with the same arguments to the
 * returned scope so it can run again. Node-emitting bodies repeat one sequence: check the applier,
 * start a reusable node, create or reuse it, set measure policy, locals, key hash, INIT and
 * modifier, add children, then endNode.
 */
package com.zenritec.app.ui;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class MovieSearchComponentsKt {
    /**
     * Shows the list in a lazy grid bound to transferSession; the remembered item lambda receives
     * the list, function1 and focusController, so item content and callbacks come from there.
     */
    public static final void showMovieList(List list, TransferSession transferSession, FocusController focusController, Function1 function1, Composer composer, int i) {
        Composer i4 = composer.startRestartGroup(1127794974);
        // Merges the caller's flags with change bits for list, transferSession and function1;
        // focusController adds no bit, so among the parameters only those three feed the skip
        // decision.
        int i6 = i | (i4.changedInstance(list) ? 4 : 2) | (i4.changed(transferSession) ? 32 : 16) | (i4.changedInstance(function1) ? 2048 : 1024);
        boolean z = false;
        // The body runs only when shouldExecute allows, given the low flag bit and a masked
        // comparison of i6; otherwise the previous output is kept through skipToGroupEnd.
        if (i4.shouldExecute(i6 & 1, (i6 & 0x493) != 1170)) {
            ComposeGroupKey a1 = ComposerSingletons.DEFAULT_KEY;
            Dp.Companion e = Dp.COMPANION;
            // Column rule with a minimum size of 150; showLoading uses the same rule, so the
            // placeholder grid lines up with the real one.
            GridColumns.MinSize a2 = new GridColumns.MinSize(150, null);
            float f = 20;
            SpacedArrangement g = Arrangements.spacedBy(f);
            SpacedArrangement g2 = Arrangements.spacedBy(f);
            float f3 = 16;
            // Padding built from 24 and 16, with the remaining sides filled in by
            // paddingValuesWithDefaults.
            PaddingValuesImpl p = ModifierUtils.paddingValuesWithDefaults(0.0F, 24, f3, f3, 1);
            // Rebuild test: true when the list instance changed or the function1 bit in i6 marks
            // the callback as changed; for example, a new callback adds 2048, so the masked value
            // equals 2048.
            boolean z1 = i4.changedInstance(list) | ((i6 & 0x1c00) == 2048 ? true : z);
            Object D = i4.rememberedValue();
            // Stores a fresh GridItemsLambda on first composition, while the slot still holds the
            // POOL sentinel, or when z1 is true; otherwise the stored lambda is reused, so
            // unchanged inputs keep the same instance.
            if (z1 || D == SharedPool.POOL) {
                D = new GridItemsLambda(list, function1, focusController, 18);
                i4.updateRememberedValue(D);
            }
            // Passes the column rule, state, padding, both spacings and the item lambda to
            // lazyGrid; part of i6 is shifted and masked into the callee's flag word together with
            // fixed bits.
            StringResolver.lazyGrid(a2, null, transferSession, p, g, g2, null, false, null, (Function1) D, i4, i6 << 3 & 0x380 | 0x1b0000, 0, 914);
        } else {
            i4.skipToGroupEnd();
        }
        RecomposeScope tu = i4.endRestartGroup();
        // A non-null scope receives a GridLambda holding all four arguments and the flags, so this
        // function can be called again when it must recompose.
        if (tu != null) {
            tu.updateScope(new GridLambda(list, transferSession, focusController, function1, i, 8));
        }
    }

    /**
     * Full-size box that centres a single title-styled text holding the fixed no-content message.
     */
    public static final void showNoContent(Composer composer, int i) {
        Composer i2 = composer.startRestartGroup(-66545824);
        if (i2.shouldExecute(i & 1, i != 0)) {
            ComposeGroupKey a1 = ComposerSingletons.DEFAULT_KEY;
            ComposeModifier e = ModifierExtensions.fillMaxSize(ModifierCompanion.EMPTY, 1.0F);
            MeasurePolicy d = ComposeSupport.boxMeasurePolicy(Alignment.CENTER, false);
            long o = i2.compoundKeyHash();
            // Folds the 64-bit compound key hash into an int by XOR-ing its halves; for example,
            // 0x100000002 gives 2 ^ 1 = 3.
            int i3 = (int) (o ^ (o >>> 32));
            CompositionScope q = i2.currentLocals();
            ComposeModifier O = ModifierUtils.materialize(i2, e);
            ComposerKeysHolder.COMPANION.getClass();
            CompositionLocalDefaults factory = ComposerSlotKeys.CONSTRUCTOR;
            // A node cannot be emitted without an applier: invalidApplier reports this, and throw
            // null stops execution if that call returns.
            if (i2.applier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            i2.startReusableNode();
            // Creates a node while inserting; otherwise it reuses the node already at this
            // position.
            if (i2.inserting()) {
                i2.createNode(factory);
            } else {
                i2.useNode();
            }
            // Setters run in a fixed order (measure policy, locals, key hash, INIT, modifier), and
            // the other builders in this file repeat that order.
            ComposeSetter.set(i2, d, ComposerSlotKeys.SET_MEASURE_POLICY);
            ComposeSetter.set(i2, q, ComposerSlotKeys.SET_LOCALS);
            ComposeSetter.set(i2, i3, ComposerSlotKeys.SET_KEY_HASH);
            ComposeSetter.apply(i2, ComposerSlotKeys.INIT);
            ComposeSetter.set(i2, O, ComposerSlotKeys.SET_MODIFIER);
            TextKt.text("Tidak ada konten ditemukan", null, ColorFactory.colorFromLong(4294967295L), 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) i2.consume(Theme.LOCAL_TYPOGRAPHY)).titleStyle, i2, 390, 0, 65530);
            i2.endNode();
        } else {
            i2.skipToGroupEnd();
        }
        RecomposeScope tu = i2.endRestartGroup();
        if (tu != null) {
            tu.updateScope(new RecomposeAction(i, 15));
        }
    }

    /**
     * Full-size centred box holding a column with a title, the error text, a spacer of height 24
     * and a button that receives function0.
     */
    public static final void showError(String str, Function0 function0, Composer composer, int i) {
        String str2 = str;
        Composer i3 = composer.startRestartGroup(1409765720);
        // Only str adds a change bit; function0 is not compared here, so a new callback alone adds
        // no bit.
        int i2 = (i3.changed(str) ? 4 : 2) | i;
        if (i3.shouldExecute(i2 & 1, (i2 & 0x13) != 18)) {
            ComposeGroupKey a1 = ComposerSingletons.DEFAULT_KEY;
            ModifierCompanion modifierCompanion = ModifierCompanion.EMPTY;
            ComposeModifier e = ModifierExtensions.fillMaxSize(modifierCompanion, 1.0F);
            MeasurePolicy d = ComposeSupport.boxMeasurePolicy(Alignment.CENTER, false);
            long o = i3.compoundKeyHash();
            int i5 = (int) (o ^ (o >>> 32));
            CompositionScope q = i3.currentLocals();
            ComposeModifier O = ModifierUtils.materialize(i3, e);
            ComposerKeysHolder.COMPANION.getClass();
            CompositionLocalDefaults factory = ComposerSlotKeys.CONSTRUCTOR;
            if (i3.applier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            i3.startReusableNode();
            if (i3.inserting()) {
                i3.createNode(factory);
            } else {
                i3.useNode();
            }
            NodeUpdater setMeasurePolicy = ComposerSlotKeys.SET_MEASURE_POLICY;
            ComposeSetter.set(i3, d, setMeasurePolicy);
            NodeUpdater setLocals = ComposerSlotKeys.SET_LOCALS;
            ComposeSetter.set(i3, q, setLocals);
            Integer integer = i5;
            NodeUpdater setKeyHash = ComposerSlotKeys.SET_KEY_HASH;
            ComposeSetter.set(i3, integer, setKeyHash);
            NodeInitializer setComposition = ComposerSlotKeys.INIT;
            ComposeSetter.apply(i3, setComposition);
            NodeUpdater setModifier = ComposerSlotKeys.SET_MODIFIER;
            ComposeSetter.set(i3, O, setModifier);
            HorizontalAlignment horizontal = Alignment.CENTER_HORIZONTALLY;
            // The inner column stacks its children from the top and centres them horizontally
            // inside the centred box.
            MeasurePolicyHolder layout = LayoutFactory.columnMeasurePolicy(Arrangements.TOP, horizontal, i3, 48);
            long o2 = i3.compoundKeyHash();
            int i6 = (int) (o2 ^ (o2 >>> 32));
            CompositionScope q2 = i3.currentLocals();
            ComposeModifier O2 = ModifierUtils.materialize(i3, modifierCompanion);
            if (i3.applier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            i3.startReusableNode();
            if (i3.inserting()) {
                i3.createNode(factory);
            } else {
                i3.useNode();
            }
            ComposeSetter.set(i3, layout, setMeasurePolicy);
            ComposeSetter.set(i3, q2, setLocals);
            // setKeyHashAndInit makes in one call the key-hash set and the INIT apply that the
            // outer node makes in two.
            NodeHelpers.setKeyHashAndInit(i6, i3, setKeyHash, i3, setComposition);
            ComposeSetter.set(i3, O2, setModifier);
            TextKt.text("Terjadi Kesalahan", null, ColorFactory.colorFromLong(4294967295L), 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, ((Typography) i3.consume(Theme.LOCAL_TYPOGRAPHY)).titleStyle, i3, 390, 0, 65530);
            // A null str shows the fixed fallback text instead; str2 is the same reference as str,
            // so non-null text is shown as given.
            TextKt.text(str == null ? "Unknown error" : str2, null, ColorFactory.colorFromInt(1644167167), 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, i3, 384, 0, 131066);
            Dp.Companion e3 = Dp.COMPANION;
            BitmaskUtil.spacer(i3, ModifierExtensions.height(modifierCompanion, 24));
            // The button receives function0 and uses the shared BUTTON_CONTENT lambda as its
            // content.
            ColorResources.button(function0, null, null, ModifierUtils.BUTTON_CONTENT, i3, 6, 4094);
            // The first endNode closes the column and the second closes the box, matching the two
            // nodes opened above.
            i3.endNode();
            i3.endNode();
        } else {
            i3.skipToGroupEnd();
        }
        RecomposeScope tu = i3.endRestartGroup();
        if (tu != null) {
            // The restart lambda keeps str, function0 and the flags so the block can be recomposed
            // with the same inputs.
            tu.updateScope(new TextActionLambda(str, function0, i, 0));
        }
    }

    /**
     * Loading view: a lazy grid with the same column rule and spacing as showMovieList, filled by
     * a placeholder item lambda and passed no grid state.
     */
    public static final void showLoading(Composer composer, int i) {
        Composer i2 = composer.startRestartGroup(-2131950919);
        if (i2.shouldExecute(i & 1, i != 0)) {
            ComposeGroupKey a1 = ComposerSingletons.DEFAULT_KEY;
            Dp.Companion e = Dp.COMPANION;
            GridColumns.MinSize a2 = new GridColumns.MinSize(150, null);
            float f = 20;
            SpacedArrangement g = Arrangements.spacedBy(f);
            SpacedArrangement g2 = Arrangements.spacedBy(f);
            float f2 = 16;
            PaddingValuesImpl p = ModifierUtils.paddingValues(36, 24, f2, f2);
            Object D = i2.rememberedValue();
            // The placeholder lambda has no inputs, so it is created once and then reused for as
            // long as this slot lives.
            if (D == SharedPool.POOL) {
                D = new PlaceholderItemsLambda(1);
                i2.updateRememberedValue(D);
            }
            StringResolver.lazyGrid(a2, null, null, p, g, g2, null, false, null, (Function1) D, i2, 1769472, 6, 918);
        } else {
            i2.skipToGroupEnd();
        }
        RecomposeScope tu = i2.endRestartGroup();
        if (tu != null) {
            tu.updateScope(new RecomposeAction(i, 16));
        }
    }

    /**
     * Search screen body: a full-size column with a header row (back button, spacer, title)
     * followed by animated content that switches on a remembered boolean starting at true.
     */
    public static final void showSearchField(NavController navController, MoreMoviesViewModel moreMoviesViewModel, Composer composer, int i) {
        Composer i5 = composer.startRestartGroup(1034963732);
        int i2 = (i5.changedInstance(navController) ? 4 : 2) | i | (i5.changedInstance(moreMoviesViewModel) ? 32 : 16);
        if (i5.shouldExecute(i2 & 1, (i2 & 0x13) != 18)) {
            // Defaults section: when the caller's low flag bit is set and the defaults are still
            // valid, the composer skips to the group end before endDefaults.
            i5.startDefaults();
            if ((i & 1) != 0 && !i5.defaultsInvalid()) {
                i5.skipToGroupEnd();
            }
            i5.endDefaults();
            ComposeGroupKey a1 = ComposerSingletons.DEFAULT_KEY;
            // Collects the view model's searchState into a state that is handed to the animated
            // content.
            MutableStateHolder j = ComposeErrors.collectState(moreMoviesViewModel.searchState, i5);
            Object D = i5.rememberedValue();
            EmptyMarker obj = SharedPool.POOL;
            // Each state here is created once per slot: first the boolean that animatedContent
            // switches on, starting true, then an empty string and a false flag, and those last
            // two go to the content lambda.
            if (D == obj) {
                D = ColorUtils.mutableStateOf(Boolean.TRUE);
                i5.updateRememberedValue(D);
            }
            ValueHolder mutableStateHolder = (MutableStateHolder) D;
            Object D2 = i5.rememberedValue();
            if (D2 == obj) {
                D2 = ColorUtils.mutableStateOf("");
                i5.updateRememberedValue(D2);
            }
            MutableStateHolder mutableStateHolder2 = (MutableStateHolder) D2;
            Object D3 = i5.rememberedValue();
            if (D3 == obj) {
                D3 = ColorUtils.mutableStateOf(Boolean.FALSE);
                i5.updateRememberedValue(D3);
            }
            MutableStateHolder mutableStateHolder3 = (MutableStateHolder) D3;
            // Grid state shared with the content lambda and read by the derived state below.
            TransferSession a = GridStates.rememberState(i5);
            Object D4 = i5.rememberedValue();
            if (D4 == obj) {
                // The derived state over the grid state is created once; its value is read right
                // after and becomes bool4, the effect key.
                D4 = ColorUtils.derivedStateOf(new ScrollStateLambda(a, 0));
                i5.updateRememberedValue(D4);
            }
            ValueHolder valueHolder = (ValueHolder) D4;
            Boolean bool4 = (Boolean) valueHolder.getValue();
            bool4.booleanValue();
            boolean F = i5.changedInstance(moreMoviesViewModel);
            Object D5 = i5.rememberedValue();
            // The effect block is rebuilt only when the view model instance changes or nothing is
            // stored yet.
            if (F || D5 == obj) {
                D5 = new SearchEffectLambda(moreMoviesViewModel, valueHolder, null, 0);
                i5.updateRememberedValue(D5);
            }
            // Launches SearchEffectLambda, which holds the view model and the derived state, with
            // bool4 as its key.
            CoroutineFactory.launchedEffect(i5, bool4, (Function2) D5);
            ModifierCompanion modifierCompanion = ModifierCompanion.EMPTY;
            ComposeModifier e = ModifierExtensions.fillMaxSize(modifierCompanion, 1.0F);
            MeasurePolicyHolder a2 = LayoutFactory.columnMeasurePolicy(Arrangements.TOP, Alignment.START, i5, 0);
            long o = i5.compoundKeyHash();
            int i7 = (int) (o ^ (o >>> 32));
            CompositionScope q = i5.currentLocals();
            ComposeModifier O = ModifierUtils.materialize(i5, e);
            ComposerKeysHolder.COMPANION.getClass();
            CompositionLocalDefaults factory = ComposerSlotKeys.CONSTRUCTOR;
            if (i5.applier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            i5.startReusableNode();
            if (i5.inserting()) {
                i5.createNode(factory);
            } else {
                i5.useNode();
            }
            NodeUpdater setMeasurePolicy = ComposerSlotKeys.SET_MEASURE_POLICY;
            ComposeSetter.set(i5, a2, setMeasurePolicy);
            NodeUpdater setLocals = ComposerSlotKeys.SET_LOCALS;
            ComposeSetter.set(i5, q, setLocals);
            Integer integer = i7;
            NodeUpdater setKeyHash = ComposerSlotKeys.SET_KEY_HASH;
            ComposeSetter.set(i5, integer, setKeyHash);
            NodeInitializer setComposition = ComposerSlotKeys.INIT;
            ComposeSetter.apply(i5, setComposition);
            NodeUpdater setModifier = ComposerSlotKeys.SET_MODIFIER;
            ComposeSetter.set(i5, O, setModifier);
            ComposeModifier g = ModifierExtensions.fillMaxWidth(modifierCompanion, 1.0F);
            float f1 = 95;
            Dp.Companion companion = Dp.COMPANION;
            // The header row spans the full width with paddings of 95, 32 and 48 chosen by
            // paddingWithMask; 95 is kept as f1 and reused for the content's padding.
            ComposeModifier a3 = ModifierUtils.paddingWithMask(g, f1, 32, 48, 5);
            VerticalAlignment centerVertically = Alignment.CENTER_VERTICALLY;
            RowMeasurePolicy a4 = CompositionValueCache.rowMeasurePolicy(Arrangements.START, centerVertically, i5, 48);
            long o2 = i5.compoundKeyHash();
            int i8 = (int) (o2 ^ (o2 >>> 32));
            CompositionScope q2 = i5.currentLocals();
            ComposeModifier O2 = ModifierUtils.materialize(i5, a3);
            if (i5.applier() == null) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            i5.startReusableNode();
            if (i5.inserting()) {
                i5.createNode(factory);
            } else {
                i5.useNode();
            }
            ComposeSetter.set(i5, a4, setMeasurePolicy);
            ComposeSetter.set(i5, q2, setLocals);
            NodeHelpers.setKeyHashAndInit(i8, i5, setKeyHash, i5, setComposition);
            ComposeSetter.set(i5, O2, setModifier);
            StyleToken styleToken = IconButtonStyles.INSTANCE;
            ButtonColors a5 = IconButtonStyles.colors(ColorFactory.colorFromLong(4280953386L), ColorFactory.colorFromLong(4294967295L), ColorFactory.colorFromLong(4294967295L), ColorFactory.colorFromLong(4278190080L), i5, 240);
            boolean F2 = i5.changedInstance(navController);
            Object D6 = i5.rememberedValue();
            // The back lambda is rebuilt when the navController instance changes, so it uses the
            // current controller.
            if (F2 || D6 == obj) {
                D6 = new NavigateBackLambda(navController, 6);
                i5.updateRememberedValue(D6);
            }
            RouteScreen.iconButton((Function0) D6, null, a5, ModifierUtils.ICON_BUTTON_CONTENT, i5, 0, 894);
            float f2 = 24;
            // Spacer of width 24 between the icon button and the title; f2 is reused below as the
            // content's padding.
            BitmaskUtil.spacer(i5, ModifierExtensions.width(modifierCompanion, f2));
            TextStyle headlineStyle = ((Typography) i5.consume(Theme.LOCAL_TYPOGRAPHY)).headlineStyle;
            TextKt.text("Search Movie", null, ColorFactory.colorFromLong(4294967295L), 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, headlineStyle, i5, 390, 0, 65530);
            // Closes the header row; the animated content below becomes the column's second child.
            i5.endNode();
            Boolean bool6 = (Boolean) mutableStateHolder.getValue();
            // bool6 is the animated target, and the getClass call fails on a null value.
            bool6.getClass();
            ComposeModifier V = ModifierUtils.paddingSidesWithMask(ModifierExtensions.fillMaxWidth(modifierCompanion, 1.0F), f1, 0.0F, 15, f2, 2);
            Object D7 = i5.rememberedValue();
            if (D7 == obj) {
                D7 = new DaoQueryLambda(3);
                i5.updateRememberedValue(D7);
            }
            // animatedContent changes its content as bool6 changes; the remembered lambda under a
            // fixed key receives the view model, the text and flag states, the grid state,
            // navController and the collected search state.
            ContentAnimator.animatedContent(bool6, V, null, null, "LabelStateIsSearching", (Function1) D7, ComposableLambdaFactory.rememberLambda(721808205, new AnimatedSearchContent(moreMoviesViewModel, mutableStateHolder2, mutableStateHolder3, a, navController, j, 1), i5), i5, 1794096, 12);
            i5.endNode();
        } else {
            i5.skipToGroupEnd();
        }
        RecomposeScope tu = i5.endRestartGroup();
        if (tu != null) {
            // The restart lambda keeps navController, the view model and the flags.
            tu.updateScope(new ComposeLambda(navController, moreMoviesViewModel, i, 2));
        }
    }
}
