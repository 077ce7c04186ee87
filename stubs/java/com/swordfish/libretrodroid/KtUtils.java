package com.swordfish.libretrodroid;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for LibretroDroid's KtUtils (LibretroDroid, the native libretro emulator view, is served by no
 * registry). Only the member the app calls: {@code a} runs a block it is given.
 */
public final class KtUtils {
    private KtUtils() {
    }

    public static void a(Function0<?> block) {
        block.invoke();
    }
}
