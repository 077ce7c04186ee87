/*
 * Exposes Compose runtime's scope creation from one static method, passing the context and
 * composer straight through. The private constructor keeps the class from being instantiated.
 */
package com.zenritec.app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** rememberCoroutineScope's scope maker (androidx.compose.runtime.createCompositionCoroutineScope). */
public final class CompositionScopes {
    private CompositionScopes() {
    }

    public static CoroutineScope createCompositionCoroutineScope(CoroutineContext context, Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(context, composer);
    }
}
