/*
 * Singleton that holds default card sizes and widths, plus two composable functions.
 * AnimatedStateCard reads a focus flag from a VideoDataSource and animates a border's color and
 * width from the enabled and focused state. It also hands a second animated color to a drawBehind
 * layer. LabeledSelector transforms a label string and passes it to TextFieldAlignment.render with
 * the Outlined field type. Both functions build bit-flag words from their arguments, fill in
 * defaults, then pass a restart object capturing their arguments to updateScope.
 */
package com.zenritec.app.ui;

import kotlin.jvm.functions.Function2;

public final class ToggleCardComponents {
    public static final float borderWidth;
    public static final float focusedBorderWidth;
    public static final ToggleCardComponents INSTANCE;
    public static final float largeSize;
    public static final float smallSize;

    static {
        ToggleCardComponents toggleCardComponents = new ToggleCardComponents();
        INSTANCE = toggleCardComponents;
        Dimension.Companion companion = Dimension.Companion;
        smallSize = 56;
        largeSize = 280;
        // borderWidth 1 is AnimatedStateCard's default unfocused width, and focusedBorderWidth 2
        // is its default focused width.
        borderWidth = 1;
        focusedBorderWidth = 2;
    }

    // Draws a border whose color and width animate with the enabled and focused state.
    public final void AnimatedStateCard(boolean z, VideoDataSource videoDataSource, ComposeModifier composeModifier, PlayerConfig animatedBorderCardConfig, TimerProvider timerProvider, float f5, float f6, Composer composer, int i3, int i4) {
        // composeHost is obtained under a fixed key, and every later call in this method goes
        // through it rather than through composer.
        Composer composeHost = composer.i(1035477640);
        // Each parameter owns a group of bits recording whether it changed since the last composition.
        int i5 = (composeHost.b(z) ? 4 : 2) | i3 | (composeHost.b(false) ? 32 : 16) | (composeHost.U(videoDataSource) ? 256 : 128);
        // Bit 8 of i4 marks composeModifier as defaulted. i6 keeps that bit because it decides
        // both the flag bits here and the later swap to DefaultStyles.BASE.
        int i6 = i4 & 8;
        ComposeModifier composeModifier2;
        if (i6 != 0) {
            i5 |= 3072;
            composeModifier2 = composeModifier;
        } else if ((i3 & 3072) == 0) {
            composeModifier2 = composeModifier;
            i5 |= composeHost.U(composeModifier) ? 2048 : 1024;
        } else {
            composeModifier2 = composeModifier;
        }
        int i9 = i5 | (composeHost.U(animatedBorderCardConfig) ? 16384 : 8192) | (composeHost.U(timerProvider) ? 131072 : 65536);
        // A defaulted width takes the lower choice without calling c, because && stops early. For
        // example, with bit 64 of i4 set, f5's slot becomes 524288.
        if ((i3 & 1572864) == 0) {
            i9 |= (i4 & 64) == 0 && composeHost.c(f5) ? 1048576 : 524288;
        }
        if ((i3 & 12582912) == 0) {
            i9 |= (i4 & 128) == 0 && composeHost.c(f6) ? 8388608 : 4194304;
        }
        // The second argument is false only if, within the mask 38347923, bit 0 is clear and bits
        // 1, 4, 7 and so on up to 25 are all set. Any other pattern gives true.
        if (composeHost.s(i9 & 1, (i9 & 38347923) != 38347922)) {
            composeHost.H();
            // On this path, defaulted widths keep the values passed in and only their slot bits
            // are cleared. -3670017 clears bits 19 to 21, and -29360129 clears bits 22 to 24.
            if ((i3 & 1) != 0 && !composeHost.O()) {
                composeHost.L();
                if ((i4 & 64) != 0) {
                    i9 &= -3670017;
                }
                if ((i4 & 128) != 0) {
                    i9 &= -29360129;
                }
            } else {
                // Bits in i4 mark the parameters left at their default values.
                if (i6 != 0) {
                    composeModifier2 = DefaultStyles.BASE;
                }
                if ((i4 & 64) != 0) {
                    i9 &= -3670017;
                    f5 = focusedBorderWidth;
                }
                if ((i4 & 128) != 0) {
                    i9 &= -29360129;
                    f6 = borderWidth;
                }
            }
            composeHost.w();
            TraceState traceState = ComposeTrace.state;
            // (i9 >> 6) & 14 moves the data source slot from bits 7 to 9 down to bits 1 to 3; for
            // example, 256 becomes 4.
            boolean booleanValue = (Boolean) BoxLayout.collectIsFocused(videoDataSource, composeHost, (i9 >> 6) & 14).getValue();
            float padding = TextFieldAlignment.padding;
            // The indicator color depends on the enabled and focus states; its second argument is
            // always false here.
            long value = animatedBorderCardConfig.indicatorColor(z, false, booleanValue);
            AnimationSpeed speed = AnimationSpeed.FastEffects;
            AnimationSpec spec = Animations.specFor(speed, composeHost);
            ValueHolder colorAnimation3;
            // When enabled, the color goes through colorAnimation with the FastEffects spec; when
            // disabled, it is wrapped directly by rememberUpdated. Each branch sits between a V
            // call with its own key and a P call.
            if (z) {
                composeHost.V(-1674507999);
                colorAnimation3 = ColorAnimationKt.colorAnimation(value, spec, composeHost);
                composeHost.P();
            } else {
                composeHost.V(-1674427244);
                colorAnimation3 = StateUtils.rememberUpdated(Colors.of(value), composeHost);
                composeHost.P();
            }
            AnimationSpec O = Animations.specFor(AnimationSpeed.FastSpatial, composeHost);
            ValueHolder a6;
            if (z) {
                composeHost.V(-1674245832);
                // The target width is f5 when focused and f6 otherwise. With the defaults, a
                // focused card heads to 2 and an unfocused one to 1, while a disabled card stays
                // at f6.
                a6 = AnimationFactory.animateDp(booleanValue ? f5 : f6, O, composeHost, 0, 12);
                composeHost.P();
            } else {
                composeHost.V(-1674063769);
                a6 = StateUtils.rememberUpdated(Dimension.of(f6), composeHost);
                composeHost.P();
            }
            // The border is rebuilt from the current animated width and color, and its value is
            // read below as a BorderStroke.
            ValueHolder borderState = StateUtils.rememberUpdated(StringDecoder.border(((Dimension) a6.getValue()).value, ((Colors) colorAnimation3.getValue()).value), composeHost);
            // Disabled takes priority over focus: z false picks disabledColor, z true and focused
            // picks focusedColor, and z true and unfocused picks unfocusedColor.
            ValueHolder colorAnimation4 = ColorAnimationKt.colorAnimation(!z ? animatedBorderCardConfig.disabledColor : booleanValue ? animatedBorderCardConfig.focusedColor : animatedBorderCardConfig.unfocusedColor, Animations.specFor(speed, composeHost), composeHost);
            BorderStroke d = (BorderStroke) borderState.getValue();
            float f10 = d.width;
            Brush brush = d.brush;
            // The BorderElement takes its width and brush from that stroke and is appended after
            // the caller's or the default modifier.
            ComposeModifier a7 = composeModifier2.then(new BorderElement(f10, brush, timerProvider, null));
            // The drawing lambda receives a reference to colorAnimation4's value getter rather
            // than the color value read now.
            ValueReference reference = new ValueReference(0, colorAnimation4, ValueHolder.class, "value", "getValue()Ljava/lang/Object;", 2);
            ValueProvider provider = new ValueProvider(reference);
            ComposeRenderer.RenderLayout(ConnectionHelper.drawBehind(a7, new IndexedLambda(29, timerProvider, provider)), composeHost, 0);
        } else {
            composeHost.L();
        }
        ComposeScope l5 = composeHost.l();
        if (l5 != null) {
            // The restart object captures the modifier and widths after the defaults were applied,
            // plus the original i3 and i4.
            l5.updateScope(new AnimatedStateCardRestart(this, z, videoDataSource, composeModifier2, animatedBorderCardConfig, timerProvider, f5, f6, i3, i4));
        }
    }

    /**
     * Transforms the label, then renders an outlined text field with it. function22, when not
     * null, becomes the trailing slot.
     */
    public final void LabeledSelector(String str, Function2 function2, boolean z, boolean z4, TextTransformation textTransformation, VideoDataSource videoDataSource, Function2 function22, PlayerConfig selectorConfig, ContentPaddingValues contentPadding, ComposableLambda decorationBox, Composer composer, int i3) {
        Composer composeHost = composer.i(-1732281618);
        int i4;
        // Each parameter gets a three-bit slot in i4, filled only when the caller's i3 left that
        // slot empty. For example, str uses bits 1 to 3 (4 or 2), function2 uses bits 4 to 6, and
        // so on up to the last null argument at bits 28 to 30.
        if ((i3 & 6) == 0) {
            i4 = i3 | (composeHost.U(str) ? 4 : 2);
        } else {
            i4 = i3;
        }
        if ((i3 & 48) == 0) {
            i4 |= composeHost.F(function2) ? 32 : 16;
        }
        if ((i3 & 384) == 0) {
            i4 |= composeHost.b(z) ? 256 : 128;
        }
        if ((i3 & 3072) == 0) {
            i4 |= composeHost.b(z4) ? 2048 : 1024;
        }
        if ((i3 & 24576) == 0) {
            i4 |= composeHost.U(textTransformation) ? 16384 : 8192;
        }
        if ((196608 & i3) == 0) {
            i4 |= composeHost.U(videoDataSource) ? 131072 : 65536;
        }
        if ((1572864 & i3) == 0) {
            i4 |= composeHost.b(false) ? 1048576 : 524288;
        }
        if ((12582912 & i3) == 0) {
            i4 |= composeHost.F(function22) ? 8388608 : 4194304;
        }
        if ((100663296 & i3) == 0) {
            i4 |= composeHost.F((Object) null) ? 67108864 : 33554432;
        }
        if ((805306368 & i3) == 0) {
            i4 |= composeHost.F((Object) null) ? 536870912 : 268435456;
        }
        // i7 is a second flag word for the remaining arguments and partly consists of fixed
        // constants such as 14155776 and 65536.
        int i7 = 14155776 | (composeHost.F((Object) null) ? 4 : 2) | (composeHost.F((Object) null) ? 32 : 16) | (composeHost.F((Object) null) ? 256 : 128) | (composeHost.F((Object) null) ? 2048 : 1024) | (composeHost.U(selectorConfig) ? 16384 : 8192) | 65536;
        ContentPaddingValues contentPadding2;
        // The second argument is false only when both words match exactly within their masks:
        // 306783378 for i4 and 4793490 for i7.
        if (composeHost.s(i4 & 1, (i4 & 306783379) != 306783378 || (i7 & 4793491) != 4793490)) {
            composeHost.H();
            int i8;
            // On the first path contentPadding keeps the caller's value; otherwise it becomes
            // TextFieldAlignment.padding on all four sides. Both paths clear bits 16 to 18 of i7.
            if ((i3 & 1) != 0 && !composeHost.O()) {
                composeHost.L();
                i8 = i7 & -458753;
                contentPadding2 = contentPadding;
            } else {
                float a5 = TextFieldAlignment.padding;
                contentPadding2 = Paddings.of(a5, a5, a5, a5);
                i8 = -458753 & i7;
            }
            composeHost.w();
            TraceState traceState = ComposeTrace.state;
            // The transformed text is recomputed only when the label or the transformation changed.
            int changed = ((i4 & 14) == 4 ? 1 : 0) | ((i4 & 57344) != 16384 ? 0 : 1);
            // The value from D is reused unless changed is set or the value equals
            // ComposeSlots.EMPTY. In either of those cases a fresh transform result replaces it
            // and is passed to t.
            Object D = composeHost.D();
            if (changed != 0 || D == ComposeSlots.EMPTY) {
                D = textTransformation.transform(new AnnotatedText(str, null, 2, null));
                composeHost.t(D);
            }
            // Only the plain text of the transformed annotated string reaches render.
            String annotatedText = ((TransformedText) D).annotated.text;
            TextFieldType fieldType = TextFieldType.Outlined;
            TextFieldColors.Style colorsStyle = new TextFieldColors.Style(false, null, null, 7, null);
            ComposableLambda trailing;
            // A null function22 gives no trailing slot; otherwise it is wrapped in a composable
            // lambda. The two branches use neighbouring keys.
            if (function22 == null) {
                composeHost.V(1927058812);
                composeHost.P();
                trailing = null;
            } else {
                composeHost.V(1927058813);
                trailing = ComposableLambdas.create(-1459717586, new WrappedContentLambda(0, function22), composeHost);
                composeHost.P();
            }
            // These shifts move each slot to render's argument positions. For example, (i4 << 3) &
            // 896 carries function2 from bits 4 to 6 up to bits 7 to 9, its third argument, and
            // the constant 6 fills the fieldType slot. Note that z4 is passed before z.
            int i9 = i4 >> 9;
            int i10 = i8 << 21;
            TextFieldAlignment.render(fieldType, annotatedText, function2, colorsStyle, trailing, null, null, null, z4, z, videoDataSource, contentPadding2, selectorConfig, decorationBox, composeHost,
                    ((i4 << 3) & 896) | 6 | (i9 & 458752) | (i9 & 3670016) | (i10 & 29360128) | (i10 & 234881024) | (i10 & 1879048192),
                    ((i4 >> 3) & 57344) | (((i8 >> 9) & 14) | ((i4 >> 6) & 112) | (i4 & 896) | (i9 & 7168)) | ((i8 << 6) & 3670016) | 12582912);
        } else {
            composeHost.L();
            contentPadding2 = contentPadding;
        }
        // The restart object receives contentPadding2, the padding chosen on this pass, along with
        // the original i3.
        ComposeScope l5 = composeHost.l();
        if (l5 != null) {
            l5.updateScope(new LabeledSelectorRestart(this, str, function2, z, z4, textTransformation, videoDataSource, function22, selectorConfig, contentPadding2, decorationBox, i3));
        }
    }

}
