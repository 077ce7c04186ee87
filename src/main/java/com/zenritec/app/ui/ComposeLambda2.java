/*
 * A Function2 that a Compose runtime calls with a composer and a changed-flags integer. The kind
 * field picks one of nine bodies, and arg1 to arg4 hold the captured values that each body casts
 * to its own types. Cases 0, 6 and 7 emit UI inline and skip when the composer says nothing needs
 * to run. The other cases forward to top-level composable functions. The constructors fill the
 * four slots in different orders, so the slot a value lands in depends on which constructor
 * created the object.
 */
package com.zenritec.app.ui;

import android.content.Context;

import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity;
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuRoute;
import com.zenritec.plugin.api.MovieSubject;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda2 implements Function2 {
  /**
   * Values 0 to 7 have explicit cases. Any other value falls to the default body, which reads the
   * slots as list, transfer session, focus handle and callback.
   */
  public final int kind;
  public final Object arg1;
  public final Object arg2;
  public final Object arg3;
  public final Object arg4;

  /**
   * Stores the captured values positionally, so arg1 through arg4 receive obj through obj4
   * unchanged.
   */
  public ComposeLambda2(
      int i, Object obj, Object obj2, Object obj3, Object obj4) {
    this.kind = i;
    this.arg1 = obj;
    this.arg2 = obj2;
    this.arg3 = obj3;
    this.arg4 = obj4;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    int i = this.kind;
    DefaultStyles defaultStyles = DefaultStyles.INSTANCE;
    // The slots are read into locals from last to first, so obj6 is arg1 and obj3 is arg4 in every
    // case below.
    Object obj3 = this.arg4;
    Object obj4 = this.arg3;
    Object obj5 = this.arg2;
    Object obj6 = this.arg1;
    switch (i) {
      case 0:
        ComposeModifier modifier = (ComposeModifier) obj6;
        MutableValue state = (MutableValue) obj5;
        ComposableFunction composableFunction = (ComposableFunction) obj4;
        ContentSlot contentSlot = (ContentSlot) obj3;
        ComposerHandle composer = (ComposerHandle) obj;
        int intValue = (Integer) obj2;
        // The composer receives bit 0 of the flags and whether the low two bits differ from 2. For
        // example, 3 passes (1, true) and 2 passes (0, false).
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
          ComposerToken token = ComposerSingletons.TOKEN;
          Object remembered = composer.rememberedValue();
          EmptyComposeMarker emptyComposeMarker = ComposerCache.EMPTY;
          // The EMPTY marker means nothing is remembered yet in this slot, so the setter lambda is
          // built only on first composition and reused on later recompositions.
          if (remembered == emptyComposeMarker) {
            remembered = new StateSetterLambda(state, 1);
            composer.updateRememberedValue(remembered);
          }
          ComposeModifier callbackModifier = DialogBuilderHelpers.withCallback(modifier, (Function1) remembered);
          LayoutPolicy layoutPolicy =
              BoxLayouts.measurePolicy(AlignmentsHolder.DEFAULT, true);
          long compositeKey = composer.compositeKeyHash();
          // Folds the 64-bit key into an int by XOR of its high and low halves; for example,
          // 0x0000000100000002 gives 1 ^ 2 = 3.
          int keyHash = (int) (compositeKey ^ (compositeKey >>> 32));
          LocalValueMap localValues = composer.localValues();
          ComposeModifier materialized = ModifierUtils.materialize(composer, callbackModifier);
          ComposeUiNodeCompanion.INSTANCE.getClass();
          ComposeUiNodeFactory composeUiNodeFactory = ComposeUiNodeSetters.FACTORY;
          if (composer.applier() == null) {
            ComposeErrors.invalidApplier();
            // If invalidApplier returns instead of throwing, throw null still ends the branch with
            // a NullPointerException.
            throw null;
          }
          composer.startNode();
          // A new node is created only while the composer is inserting; otherwise the existing
          // node at this position is reused.
          if (composer.isInserting()) {
            composer.createNode(composeUiNodeFactory);
          } else {
            composer.reuseNode();
          }
          // Policy, locals, key hash, the init step and the materialized modifier are written onto
          // the node before any child content runs.
          NodeUpdater.set(composer, layoutPolicy, ComposeUiNodeSetters.SET_POLICY);
          NodeUpdater.set(composer, localValues, ComposeUiNodeSetters.SET_LOCALS);
          NodeUpdater.set(composer, keyHash, ComposeUiNodeSetters.SET_KEY_HASH);
          NodeUpdater.update(composer, ComposeUiNodeSetters.INIT_NODE);
          NodeUpdater.set(composer, materialized, ComposeUiNodeSetters.SET_MODIFIER);
          // The child composable runs between startNode and endNode, so what it emits becomes
          // children of this node.
          composableFunction.invoke(composer, 0);
          Object remembered2 = composer.rememberedValue();
          if (remembered2 == emptyComposeMarker) {
            // This is a second remembered slot, read in order after the first, and it holds the
            // action passed to the content slot.
            remembered2 = new SettingsAction(state, 3);
            composer.updateRememberedValue(remembered2);
          }
          contentSlot.render((Function0) remembered2, composer, 6);
          // Closes the node opened by startNode above; the two calls must stay paired.
          composer.endNode();
        } else {
          // When there is nothing to execute, the whole group is skipped and its previous output
          // is kept.
          composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      case 1:
        // The incoming composer and flags are passed through as they are, and menuContent's own
        // return value is returned.
        return GameMenuActivity.menuContent(
            (ActionState) obj6, (GameMenuActivity.GameMenuRequest) obj5, (GameMenuActivity) obj4, (GameMenuRoute) obj3, (ComposerHandle) obj, (Integer) obj2);
      case 2:
        Function0 function0 = (Function0) obj5;
        ComposeModifier modifier2 = (ComposeModifier) obj6;
        ItemOptions itemOptions = (ItemOptions) obj4;
        ItemColors itemColors = (ItemColors) obj3;
        ComposerHandle composer2 = (ComposerHandle) obj;
        ((Integer) obj2).getClass();
        // The incoming flags are only unboxed, which fails fast on null. The call gets
        // changedFlags(1) instead of the caller's value, and the same pattern repeats in cases 3,
        // 4, 5 and default.
        Preconditions2.render(
            function0, modifier2, itemOptions, itemColors, composer2, ComposeHelpers.changedFlags(
                1));
        return Unit.INSTANCE;
      case 3:
        MovieCatalogViewModel movieCatalogViewModel = (MovieCatalogViewModel) obj6;
        HomeViewModel2 homeViewModel2 = (HomeViewModel2) obj5;
        DialogCallbacks dialogCallbacks = (DialogCallbacks) obj4;
        Navigator navigator = (Navigator) obj3;
        ComposerHandle composer3 = (ComposerHandle) obj;
        ((Integer) obj2).getClass();
        ChannelComposables.channelScreen(
            movieCatalogViewModel, homeViewModel2, dialogCallbacks, navigator, composer3, ComposeHelpers.changedFlags(
                1));
        return Unit.INSTANCE;
      case 4:
        HomeViewModel2 homeViewModel22 = (HomeViewModel2) obj6;
        VideoDetails videoDetails = (VideoDetails) obj5;
        Function1 function1 = (Function1) obj4;
        Function1 function12 = (Function1) obj3;
        ComposerHandle composer4 = (ComposerHandle) obj;
        ((Integer) obj2).getClass();
        VideoScreens.videoScreen(
            homeViewModel22, videoDetails, function1, function12, composer4, ComposeHelpers.changedFlags(
                1));
        return Unit.INSTANCE;
      case 5:
        HomeViewModel2 homeViewModel23 = (HomeViewModel2) obj6;
        Function0 function02 = (Function0) obj5;
        Function1 function13 = (Function1) obj4;
        Function1 function14 = (Function1) obj3;
        ComposerHandle composer5 = (ComposerHandle) obj;
        ((Integer) obj2).getClass();
        SearchScreenKt2.searchScreen(
            homeViewModel23, function02, function13, function14, composer5, ComposeHelpers.changedFlags(
                1));
        return Unit.INSTANCE;
      case 6:
        MovieSubject movieSubject = (MovieSubject) obj6;
        MutableValue mutableState = (MutableValue) obj5;
        Context context = (Context) obj4;
        MutableValue mutableState2 = (MutableValue) obj3;
        ComposerHandle composer6 = (ComposerHandle) obj;
        int intValue2 = (Integer) obj2;
        if (composer6.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
          ComposerToken token2 = ComposerSingletons.TOKEN;
          // The surface fills 55% of the available width, and wrapHeight is applied to that with
          // argument 3.
          ComposeModifier sizeModifier = ModifierExtensions.wrapHeight(ModifierExtensions.fillWidth(defaultStyles, 0.55f), 3);
          // The radius 12 is used for both the surface shape and the border shape, so the two
          // corners match.
          float f = 12;
          Dimension.Factory dimensionFactory = Dimension.FACTORY;
          RoundedShape shape = RoundedShapes.of(f);
          BorderSpec dialogBorder = PanelDefaults.BORDER;
          // Colors come from the viplay_surface resource and the 1-wide border from viplay_border.
          // The content is a remembered composable lambda wrapping ComposableLambda3 with kind 6
          // and this case's captured values.
          ComposeHelpers.surface(sizeModifier, shape, PanelDefaults.colors(0, 2, ColorResources.colorResource(composer6, com.vibox.play.R.color.viplay_surface), composer6), new BorderSpec(StringDecoder.border(1, ColorResources.colorResource(composer6, com.vibox.play.R.color.viplay_border)), 0.0f, RoundedShapes.of(f), 2, null), ComposableLambdaFactory.rememberLambda(-1963263588, new ComposableLambda3(movieSubject, context, mutableState, mutableState2, 6), composer6), composer6, 34);
        } else {
          composer6.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      case 7:
        ValueHolder valueHolder = (ValueHolder) obj6;
        MutableValue mutableState3 = (MutableValue) obj5;
        SourceListViewModel sourceListViewModel = (SourceListViewModel) obj4;
        MutableValue mutableState4 = (MutableValue) obj3;
        ComposerHandle composer7 = (ComposerHandle) obj;
        int intValue3 = (Integer) obj2;
        if (composer7.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
          ComposerToken token3 = ComposerSingletons.TOKEN;
          // Here the fraction is applied to height first (80%) and then to width (60%).
          ComposeModifier sizeModifier2 = ModifierExtensions.fillWidth(ModifierExtensions.fillHeight(defaultStyles, 0.8f), 0.6f);
          float f2 = 12;
          Dimension.Factory dimensionFactory2 = Dimension.FACTORY;
          RoundedShape shape2 = RoundedShapes.of(f2);
          BorderSpec dialogBorder2 = PanelDefaults.BORDER;
          // This is the same surface as case 6, except that the content lambda is
          // ComposableLambda3 kind 7 with the source-list values.
          ComposeHelpers.surface(sizeModifier2, shape2, PanelDefaults.colors(0, 2, ColorResources.colorResource(composer7, com.vibox.play.R.color.viplay_surface), composer7), new BorderSpec(StringDecoder.border(1, ColorResources.colorResource(composer7, com.vibox.play.R.color.viplay_border)), 0.0f, RoundedShapes.of(f2), 2, null), ComposableLambdaFactory.rememberLambda(-2101314476, new ComposableLambda3(valueHolder, sourceListViewModel, mutableState3, mutableState4, 7), composer7), composer7, 34);
        } else {
          composer7.skipToGroupEnd();
        }
        return Unit.INSTANCE;
      default:
        List list = (List) obj6;
        TransferSession transferSession = (TransferSession) obj5;
        FocusHandle focusHandle = (FocusHandle) obj4;
        Function1 function15 = (Function1) obj3;
        ComposerHandle composer8 = (ComposerHandle) obj;
        ((Integer) obj2).getClass();
        // Unlike the other forwarding cases, this call passes changedFlags(385).
        MovieSearchComponentsKt.resultsList(list, transferSession, focusHandle, function15, composer8, ComposeHelpers.changedFlags(
            385));
        return Unit.INSTANCE;
    }
  }

  /**
   * The slots are not filled in parameter order: obj2 goes to arg3 and the first state to arg2.
   * This matches case 6, which reads Context from arg3 and the states from arg2 and arg4.
   */
  public ComposeLambda2(Object obj, Object obj2, MutableValue state, MutableValue state2, int i) {
    this.kind = i;
    this.arg1 = obj;
    this.arg3 = obj2;
    this.arg2 = state;
    this.arg4 = state2;
  }

  /**
   * The int i is not stored; only the explicit kind decides the branch.
   */
  public ComposeLambda2(Object obj, Object obj2, Object obj3, Object obj4, int i, int kind) {
    this.kind = kind;
    this.arg1 = obj;
    this.arg2 = obj2;
    this.arg3 = obj3;
    this.arg4 = obj4;
  }

  /**
   * kind is fixed to 2. function0 goes to arg2 and the modifier to arg1 to match case 2's casts,
   * and i is not stored.
   */
  public ComposeLambda2(Function0 function0, ComposeModifier modifier, ItemOptions itemOptions, ItemColors itemColors, int i) {
    this.kind = 2;
    this.arg2 = function0;
    this.arg1 = modifier;
    this.arg3 = itemOptions;
    this.arg4 = itemColors;
  }
}
