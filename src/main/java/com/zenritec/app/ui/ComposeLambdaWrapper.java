/*
 * Packs one of many composable calls into a single Function2, so the runtime can call it again
 * with a composer and a flags integer. The kind field picks the branch in invoke. first and second
 * carry that call's two arguments, and changed carries the caller's changed flags, which every
 * branch uses. Most constructors fix kind to a constant; two take it from the caller. The stored
 * argument types must match what that kind's branch casts them to, and a mismatch shows up as a
 * ClassCastException only when invoke runs.
 */
package com.zenritec.app.ui;

import android.view.InputDevice;

import com.zenritec.app.lemuroid.app.mobile.feature.game.GameActivity;
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity;
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.coreoptions.GameMenuCoreOptionsScreenKt;
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.coreoptions.GameMenuCoreOptionsViewModel;
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.states.GameMenuStatesScreenKt;
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.states.GameMenuStatesViewModel;
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainActivity;
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainTopBarKt;
import com.zenritec.app.lemuroid.app.mobile.feature.main.MainViewModel;
import com.zenritec.app.lemuroid.app.mobile.feature.search.SearchScreenKt;
import com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices.InputDevicesSettingsScreenKt;
import com.zenritec.app.lemuroid.app.mobile.feature.settings.inputdevices.InputDevicesSettingsViewModel;
import com.zenritec.app.lemuroid.app.shared.game.BaseGameScreenKt;
import com.zenritec.app.lemuroid.app.shared.game.BaseGameScreenViewModel;
import com.zenritec.app.lemuroid.app.tv.game.TVGameActivity;
import com.zenritec.app.lemuroid.touchinput.radial.ui.LemuroidCrossForegroundKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdaWrapper implements Function2 {
   /**
    * Picks the branch in invoke; any value not listed, including anything above 23, falls to the
    * default branch, which treats first as a ListState.
    */
   public final int kind;
   public final Object first;
   /**
    * Changed flags of the enclosing call, either forwarded as a plain argument or merged into the
    * flags a branch passes on.
    */
   public final int changed;
   public final Object second;

   /**
    * Always builds kind 13, which renders first as a ComposableSlot with changed and second.
    */
   public ComposeLambdaWrapper(int changed, ComposableSlot slot, Object second) {
      super();
      this.kind = 13;
      this.first = slot;
      this.changed = changed;
      this.second = second;
   }

   /**
    * The branch is chosen by the last argument, which becomes kind.
    */
   public ComposeLambdaWrapper(ComposableSlot slot, int changed, Object second, int flags, int x) {
      super();
      this.kind = x;
      this.first = slot;
      this.changed = changed;
      this.second = second;
   }

   @Override
   public final Object invoke(Object composerObj, Object flagsObj) {
      UiComposer composer;
      int x = this.kind;
      int changed = this.changed;
      Object second = this.second;
      Object func = this.first;
      switch (x) {
         case 0:
            AnnotatedText text = (AnnotatedText)func;
            List items = (List)second;
            composer = (UiComposer)composerObj;
            ((Integer)flagsObj).intValue();
            // Passing 1 | changed sets the lowest bit before updateChangedFlags runs, so for
            // changed = 6 the call receives updateChangedFlags(7).
            TextRenderer.render(text, items, composer, BitmaskUtil.updateChangedFlags(1 | changed));
            return Unit.INSTANCE;
         case 1:
            // Branches of this form return the target's own result instead of Unit.INSTANCE, and
            // hand it the flags object without unboxing it here.
            return BaseGameScreenKt.BaseGameScreen((BaseGameScreenViewModel)func, (Function3)second, changed, (UiComposer)composerObj, (Integer)flagsObj);
         case 2:
            ComposeModifier boxModifier = (ComposeModifier)func;
            Function1 boxContent = (Function1)second;
            composer = (UiComposer)composerObj;
            ((Integer)flagsObj).getClass();
            BoxLayout.layout(boxModifier, boxContent, composer, BitmaskUtil.updateChangedFlags(1 | changed));
            return Unit.INSTANCE;
         case 3:
            ComposableLambda2 lambda = (ComposableLambda2)func;
            composer = (UiComposer)composerObj;
            ((Integer)flagsObj).intValue();
            // Here updateChangedFlags runs first and bit 1 is ORed on afterwards, the reverse of
            // the other branches, so bit 1 is set whatever the helper returns.
            lambda.invoke((Object)second, composer, BitmaskUtil.updateChangedFlags(changed) | 1);
            return Unit.INSTANCE;
         case 4:
            LazyValue route = (LazyValue)func;
            Function2 routeContent = (Function2)second;
            composer = (UiComposer)composerObj;
            ((Integer)flagsObj).intValue();
            RouteScreen.show(route, routeContent, composer, BitmaskUtil.updateChangedFlags(1 | changed));
            return Unit.INSTANCE;
         case 5:
            LazyValue[] routes = (LazyValue[])func;
            Function2 routesContent = (Function2)second;
            composer = (UiComposer)composerObj;
            ((Integer)flagsObj).intValue();
            RouteScreen.showAll(routes, routesContent, composer, BitmaskUtil.updateChangedFlags(1 | changed));
            return Unit.INSTANCE;
         case 6:
            return GameActivity.GameScreen((GameActivity)func, (BaseGameScreenViewModel)second, changed, (UiComposer)composerObj, (Integer)flagsObj);
         case 7:
            return GameMenuActivity.MenuContent((GameMenuActivity)func, (GameMenuActivity.GameMenuRequest)second, changed, (UiComposer)composerObj, (Integer)flagsObj);
         case 8:
            return GameMenuActivity.MenuScreen((GameMenuActivity)func, (Function2)second, changed, (UiComposer)composerObj, (Integer)flagsObj);
         case 9:
            return GameMenuCoreOptionsScreenKt.CoreOptionsScreen((GameMenuCoreOptionsViewModel)func, (GameMenuActivity.GameMenuRequest)second, changed, (UiComposer)composerObj, (Integer)flagsObj);
         case 10:
            return GameMenuStatesScreenKt.StatesScreen((GameMenuStatesViewModel)func, (Function1)second, changed, (UiComposer)composerObj, (Integer)flagsObj);
         case 11:
            return InputDevicesSettingsScreenKt.InputDevicesSettingsScreen((InputDevice)func, (InputDevicesSettingsViewModel.BindingsView)second, changed, (UiComposer)composerObj, (Integer)flagsObj);
         case 12:
            PanelContent panel = (PanelContent)func;
            composer = (UiComposer)composerObj;
            ((Integer)flagsObj).getClass();
            // changed goes in as a plain argument here, and the flags are always
            // updateChangedFlags(1), whatever the caller passed.
            panel.render(changed, second, composer, BitmaskUtil.updateChangedFlags(0 | 1));
            return Unit.INSTANCE;
         case 13:
            ComposableSlot slot = (ComposableSlot) func;
            composer = (UiComposer)composerObj;
            int slotFlags = ((Integer)flagsObj).intValue();
            // shouldExecute receives bit 1 of the runtime flags and whether the low two bits
            // differ from 2. For flags = 2 the second argument is false; for flags = 3 it is true.
            // When it declines, the group is skipped instead of rendered.
            if (composer.shouldExecute(1 & slotFlags, (slotFlags & 3) != 2)) {
               ComposeGroupKey slotGroupKey = ComposerSingletons.lambda;
               // Renders with flags 0 rather than flags derived from changed.
               slot.render(changed, second, composer, 0);
            } else {
               composer.skipCurrentGroup();
            }

            return Unit.INSTANCE;
         case 14:
            ActionContent action = (ActionContent)func;
            composer = (UiComposer)composerObj;
            ((Integer)flagsObj).getClass();
            action.render(changed, second, composer, BitmaskUtil.updateChangedFlags(0 | 1));
            return Unit.INSTANCE;
         case 15:
            return LemuroidCrossForegroundKt.LemuroidCrossForeground((ValueHolder)func, (VectorIcon)second, changed, (UiComposer)composerObj, (Integer)flagsObj);
         case 16:
            return MainActivity.MainScreen((MainActivity)func, (ActionState)second, changed, (UiComposer)composerObj, (Integer)flagsObj);
         case 17:
            return MainTopBarKt.MainTopBar((MainViewModel.UiState)func, (Function1)second, changed, (UiComposer)composerObj, (Integer)flagsObj);
         case 18:
            EventBus2 bus = (EventBus2) func;
            ComposeModifier anim = (ComposeModifier) second;
            composer = (UiComposer)composerObj;
            ((Integer)flagsObj).getClass();
            Animations.animate(bus, anim, changed, composer, BitmaskUtil.updateChangedFlags(0 | 1));
            return Unit.INSTANCE;
         case 19:
            return SearchScreenKt.SearchScreen((ComposeModifier)func, (String)second, changed, (UiComposer)composerObj, (Integer)flagsObj);
         case 20:
            return TVGameActivity.TvGameScreen((TVGameActivity)func, (BaseGameScreenViewModel)second, changed, (UiComposer)composerObj, (Integer)flagsObj);
         case 21:
            // Roles are swapped here: second is the provider list and first is the selection
            // callback, matching the kind 21 constructor.
            List providers = (List)second;
            Function1 onSelect = (Function1)func;
            composer = (UiComposer)composerObj;
            int cardFlags = ((Integer)flagsObj).intValue();
            if (composer.shouldExecute(cardFlags & 1, (cardFlags & 3) != 2)) {
               ComposeGroupKey groupKey = ComposerSingletons.lambda;
               // The same radius shapes both the surface and its border, so the fill and outline
               // corners match.
               float radius = 16;
               ColorScheme4.ColorSchemeCache scheme = ColorScheme4.colors;
               CornerShape shape = ShapeKt.RoundedCornerShape(radius);
               BorderSpec defaultBorder = PanelDefaults.defaultBorder;
               PanelColors colors = PanelDefaults.colors(0, 2, ColorResources.resolve(composer, com.vibox.play.R.color.viplay_surface), composer);
               // Builds a surface 450 wide with padding 3 and a 1-wide solid border in the border
               // colour. Its content comes from a DohProviderList holding the providers, changed
               // and onSelect.
               BitmaskUtil.surface(ModifierExtensions.paddingOf(ModifierExtensions.widthOf(DefaultStyles.defaultModifier, 450), 3), shape, colors, new BorderSpec(StringDecoder.solidBrush(1, ColorResources.resolve(composer, com.vibox.play.R.color.viplay_border)), 0.0F, ShapeKt.RoundedCornerShape(radius), 2, null), ComposableLambdaFactory.create(996728756, new DohProviderList(providers, changed, onSelect), composer), composer, 34);
            } else {
               composer.skipCurrentGroup();
            }

            return Unit.INSTANCE;
         case 22:
            Function1 func_doh = (Function1)func;
            Function0 func2 = (Function0)second;
            composer = (UiComposer)composerObj;
            ((Integer)flagsObj).getClass();
            // The flags are always updateChangedFlags(385), whatever changed holds; changed goes
            // in as a plain argument instead.
            SettingsScreen.showDohProviderPicker(changed, func_doh, func2, composer, BitmaskUtil.updateChangedFlags(385));
            return Unit.INSTANCE;
         case 23:
            TextStyle2 style = (TextStyle2)func;
            Function2 styledContent = (Function2)second;
            composer = (UiComposer)composerObj;
            ((Integer)flagsObj).getClass();
            TextStyleProvider.provide(style, styledContent, composer, BitmaskUtil.updateChangedFlags(changed | 1));
            return Unit.INSTANCE;
         default:
            ListState listState = (ListState)func;
            composer = (UiComposer)composerObj;
            ((Integer)flagsObj).intValue();
            // Reached for every kind not listed above.
            listState.render(second, composer, BitmaskUtil.updateChangedFlags(1 | changed));
            return Unit.INSTANCE;
      }
   }

   /**
    * Builds kind 22, which passes changed and both functions to the picker with fixed flags.
    */
   public ComposeLambdaWrapper(int changed, Function1 first, Function0 second, int i) {
      super();
      this.kind = 22;
      this.changed = changed;
      this.first = first;
      this.second = second;
   }

   /**
    * Builds kind 18, which animates with the bus and the modifier, again with fixed flags.
    */
   public ComposeLambdaWrapper(EventBus2 bus, ComposeModifier modifier, int changed, int i) {
      super();
      this.kind = 18;
      this.first = bus;
      this.second = modifier;
      this.changed = changed;
   }

   /**
    * Builds kind 21; the argument order lists second before first.
    */
   public ComposeLambdaWrapper(List second, int changed, Function1 first) {
      super();
      this.kind = 21;
      this.second = second;
      this.changed = changed;
      this.first = first;
   }

   /**
    * General constructor: the third argument, odd, becomes changed and the fourth, even, becomes
    * kind, so swapping them selects the wrong branch.
    */
   public ComposeLambdaWrapper(Object first, Object second, int odd, int even) {
      super();
      this.kind = even;
      this.first = first;
      this.second = second;
      this.changed = odd;
   }

}
