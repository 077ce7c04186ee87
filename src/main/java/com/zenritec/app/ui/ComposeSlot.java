/*
 * Holds one MutableState and, by a case index fixed at construction, either writes a geometric
 * result into it or composes a small control that reads or updates it. Case 0 takes two integer
 * rectangles and stores the centre of their overlap as fractions of the second rectangle. The
 * other cases take a composer and change flags: some pick an icon or tint from a Boolean, one
 * shows a name with a fallback, and the rest show icon buttons or text fields whose callbacks are
 * remembered once per slot and reused.
 */
package com.zenritec.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeSlot implements Function2 {
    /**
     * Values 0 to 8 select a branch; anything else runs the default text-field branch.
     */
    public final int caseIndex;
    /**
     * Its content type depends on caseIndex: Boolean for 1 to 3, a possibly null item for 4, a
     * non-null String for 6, 7 and the default, and case 0 replaces it with a boxed packed offset.
     */
    public final MutableState state;

    public ComposeSlot(MutableState mutableState, int i) {
        this.caseIndex = i;
        this.state = mutableState;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        ModifierCompanion companion = ModifierCompanion.companion;
        // Compared against rememberedValue below as the marker for nothing stored yet, which
        // prompts a branch to create and remember its callback.
        Arrangement arrangement = SharedPool.POOL;
        switch (this.caseIndex) {
            case 0: {
                IntRect rect = (IntRect) p0;
                IntRect rect2 = (IntRect) p1;
                float f = FocusDefaults.fraction;
                int left2 = rect2.left;
                int bottom2 = rect2.bottom;
                int right2 = rect2.right;
                int top2 = rect2.top;
                int right = rect.right;
                int top = rect.top;
                int bottom = rect.bottom;
                int left = rect.left;
                // Centre of the overlap of both rects, relative to the second rect
                float y = 1.0F;
                float x;
                // A second rect starting at or past the first's right edge gives 0, one ending at
                // or before its left edge gives 1, and a zero-width one gives 0.
                if (left2 < right) {
                    if (right2 <= left) {
                        x = 1.0F;
                    } else if (rect2.width() != 0) {
                        int max = Math.max(left, left2);
                        // Integer division halves the sum before the float cast: first rect 0..100
                        // and second 50..150 give (100+50)/2 = 75, minus 50 is 25, over width 100
                        // is 0.25.
                        x = (float) ((Math.min(rect.right, right2) + max) / 2 - left2) / rect2.width();
                    } else {
                        x = 0.0F;
                    }
                } else {
                    x = 0.0F;
                }
                // The vertical test mirrors the horizontal one using top and bottom; a zero-height
                // second rect gives 0.
                if (top2 < bottom) {
                    if (bottom2 > top) {
                        if (rect2.height() != 0) {
                            int max = Math.max(top, top2);
                            y = (float) ((Math.min(bottom, bottom2) + max) / 2 - top2) / rect2.height();
                        } else {
                            y = 0.0F;
                        }
                    }
                } else {
                    y = 0.0F;
                }
                // Both fractions are packed into a single value and boxed before being written to
                // the shared state.
                this.state.setValue(RelativeOffset.box(FloatPacking.pack(x, y)));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p0;
                int iIntValue = (Integer) p1;
                // The body runs only when shouldExecute approves, given the low flag bit and
                // whether the two low bits differ from 2; otherwise skipToGroupEnd keeps this
                // group's previous output. The same gate guards every composable branch below.
                if (composer.shouldExecute(iIntValue & 1, (iIntValue & 3) != 2)) {
                    ColorScheme colorScheme = ComposerSingletons.scheme;
                    // True shows the pause icon and false the play icon, drawn at size 64 in the
                    // foreground colour with a content description.
                    VectorImage vectorImageA = ((Boolean) this.state.getValue()).booleanValue() ? PauseIcon.get() : PlayIcon.get();
                    Colors.ColorUtilsDefaults.getClass();
                    long j = Colors.foreground;
                    ColorScheme4.ColorSchemeCache colorSchemeCache = ColorScheme4.cache;
                    IconPainter.paint(vectorImageA, "Play/Pause", ModifierExtensions.size(companion, 64), j, composer, 3504, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer2 = (Composer) p0;
                int iIntValue2 = (Integer) p1;
                if (composer2.shouldExecute(iIntValue2 & 1, (iIntValue2 & 3) != 2)) {
                    ColorScheme colorScheme2 = ComposerSingletons.scheme;
                    VectorImage vectorImageA2 = CaptionsIcon.get();
                    long j2;
                    // The captions icon keeps its shape and only its tint follows the Boolean:
                    // foreground when true, dimmed when false.
                    if ((Boolean) this.state.getValue()) {
                        Colors.ColorUtilsDefaults.getClass();
                        j2 = Colors.foreground;
                    } else {
                        Colors.ColorUtilsDefaults.getClass();
                        j2 = Colors.dimmed;
                    }
                    IconPainter.paint(vectorImageA2, "CC", null, j2, composer2, 48, 4);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer3 = (Composer) p0;
                int iIntValue3 = (Integer) p1;
                if (composer3.shouldExecute(iIntValue3 & 1, (iIntValue3 & 3) != 2)) {
                    ColorScheme colorScheme4 = ComposerSingletons.scheme;
                    // Same play/pause choice as case 1, but at size 32 and without a content
                    // description.
                    VectorImage vectorImageA3 = ((Boolean) this.state.getValue()).booleanValue() ? PauseIcon.get() : PlayIcon.get();
                    Colors.ColorUtilsDefaults.getClass();
                    long j3 = Colors.foreground;
                    ColorScheme4.ColorSchemeCache colorSchemeCache2 = ColorScheme4.cache;
                    IconPainter.paint(vectorImageA3, null, ModifierExtensions.size(companion, 32), j3, composer3, 3504, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                Composer composer4 = (Composer) p0;
                int iIntValue4 = (Integer) p1;
                if (composer4.shouldExecute(iIntValue4 & 1, (iIntValue4 & 3) != 2)) {
                    ColorScheme colorScheme5 = ComposerSingletons.scheme;
                    VideoItem videoItem = (MovieInfo) this.state.getValue();
                    String strX;
                    // A null item or an item with a null name both fall back to the text Channel.
                    if (videoItem == null || (strX = videoItem.name) == null) {
                        strX = "Channel";
                    }
                    Colors.ColorUtilsDefaults.getClass();
                    TextKt.text(strX, null, Colors.foreground, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, composer4, 384, 0, 262138);
                } else {
                    composer4.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Composer composer5 = (Composer) p0;
                int iIntValue5 = (Integer) p1;
                if (composer5.shouldExecute(iIntValue5 & 1, (iIntValue5 & 3) != 2)) {
                    ColorScheme colorScheme6 = ComposerSingletons.scheme;
                    Object objD7 = composer5.rememberedValue();
                    // The toggle callback is built only on the first composition of this slot and
                    // reused afterwards, so the button receives the same instance each time.
                    if (objD7 == arrangement) {
                        objD7 = new ToggleCallback(this.state, 0);
                        composer5.updateRememberedValue(objD7);
                    }
                    ButtonGroup.iconButton((Function0) objD7, null, false, null, null, null, ColorPalette.iconContent, composer5, 805306374, 510);
                } else {
                    composer5.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                Composer composer6 = (Composer) p0;
                int iIntValue6 = (Integer) p1;
                if (composer6.shouldExecute(iIntValue6 & 1, (iIntValue6 & 3) != 2)) {
                    ColorScheme colorScheme7 = ComposerSingletons.scheme;
                    String str = (String) this.state.getValue();
                    Object objD8 = composer6.rememberedValue();
                    if (objD8 == arrangement) {
                        // The setter lambda is remembered the same way and passed as the field's
                        // Function1 callback, while the field shows the current string.
                        objD8 = new StateSetterLambda(this.state, 17);
                        composer6.updateRememberedValue(objD8);
                    }
                    TextInput.field(str, (Function1) objD8, null, false, null, ColorPalette.fieldLabel, null, null, null, true, 0, 0, null, null, composer6, 1572912);
                } else {
                    composer6.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                Composer composer7 = (Composer) p0;
                int iIntValue7 = (Integer) p1;
                if (composer7.shouldExecute(iIntValue7 & 1, (iIntValue7 & 3) != 2)) {
                    ColorScheme colorScheme8 = ComposerSingletons.scheme;
                    // The state must hold a non-null String; when it is empty, no trailing button
                    // is shown.
                    if (((String) this.state.getValue()).length() > 0) {
                        // Each branch opens a replace group with its own key, and the shared
                        // endReplaceGroup closes whichever was opened, so the composer can tell
                        // the button shape from the empty shape when the string changes.
                        composer7.startReplaceGroup(-1492256345);
                        Object objD9 = composer7.rememberedValue();
                        if (objD9 == arrangement) {
                            objD9 = new ToggleCallback(this.state, 3);
                            composer7.updateRememberedValue(objD9);
                        }
                        TrailingButton.show((Function0) objD9, null, false, null, null, ButtonContents.trailing, composer7, 1572870, 62);
                    } else {
                        composer7.startReplaceGroup(984784858);
                    }
                    composer7.endReplaceGroup();
                } else {
                    composer7.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                Composer composer8 = (Composer) p0;
                int iIntValue8 = (Integer) p1;
                if (composer8.shouldExecute(iIntValue8 & 1, (iIntValue8 & 3) != 2)) {
                    ColorScheme colorScheme9 = ComposerSingletons.scheme;
                    Object objD10 = composer8.rememberedValue();
                    if (objD10 == arrangement) {
                        // Same remember-once pattern as case 5, with a different callback variant
                        // and content from BoxLayout.
                        objD10 = new ToggleCallback(this.state, 17);
                        composer8.updateRememberedValue(objD10);
                    }
                    ButtonGroup.iconButton((Function0) objD10, null, false, null, null, null, BoxLayout.iconContent, composer8, 805306374, 510);
                } else {
                    composer8.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer9 = (Composer) p0;
                int iIntValue9 = (Integer) p1;
                if (composer9.shouldExecute(iIntValue9 & 1, (iIntValue9 & 3) != 2)) {
                    ColorScheme colorScheme10 = ComposerSingletons.scheme;
                    String str3 = (String) this.state.getValue();
                    Object objD11 = composer9.rememberedValue();
                    if (objD11 == arrangement) {
                        // Like case 6, with its own setter variant and label content taken from
                        // BoxLayout.
                        objD11 = new StateSetterLambda(this.state, 29);
                        composer9.updateRememberedValue(objD11);
                    }
                    TextInput.field(str3, (Function1) objD11, null, false, null, BoxLayout.fieldLabel, null, null, null, true, 0, 0, null, null, composer9, 1572912);
                } else {
                    composer9.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
