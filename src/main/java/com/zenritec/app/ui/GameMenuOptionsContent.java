/*
 * A two-argument function that renders part of the core options menu from a stored request, index,
 * Context and position. invoke reads its first argument as the Composer and unboxes its second as
 * an int. Kind 0 then calls GameMenuCoreOptionsScreenKt.optionsContent, and any other kind calls
 * optionsScreen with the same arguments, returning that function's result.
 */
package com.zenritec.app.ui;

import android.content.Context;

import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.GameMenuActivity;
import com.zenritec.app.lemuroid.app.mobile.feature.gamemenu.coreoptions.GameMenuCoreOptionsScreenKt;

import kotlin.jvm.functions.Function2;

public final class GameMenuOptionsContent implements Function2 {
    public final int kind;
    public final GameMenuActivity.GameMenuRequest request;
    public final int index;
    public final Context context;
    public final int position;

    public GameMenuOptionsContent(GameMenuActivity.GameMenuRequest request, int index, Context context, int position, int kind) {
        this.kind = kind;
        this.request = request;
        this.index = index;
        this.context = context;
        this.position = position;
    }

    @Override
    public Object invoke(Object obj1, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj1;
                // The second argument must be a non-null Integer; null throws NullPointerException
                // on unboxing.
                int intValue = ((Integer) obj2).intValue();
                return GameMenuCoreOptionsScreenKt.optionsContent(this.request, this.index, this.context, this.position, composer, intValue);
            }
            default: {
                Composer composer = (Composer) obj1;
                int intValue = ((Integer) obj2).intValue();
                return GameMenuCoreOptionsScreenKt.optionsScreen(this.request, this.index, this.context, this.position, composer, intValue);
            }
        }
    }
}
