/*
 * Packs twenty-three five-argument functions into one Function5 class, and the id given at
 * construction picks which body invoke runs. Ids 0 to 21 each cast their arguments to a touch
 * input controller, a modifier, the touch controller settings, a Composer and an Integer. They
 * forward these to the same-numbered lambda in ComposableSingletons$TouchControllerIDKt and return
 * its result. Any other id treats the arguments as a Context, a ResolveInfo, a read-only flag, a
 * text and a TextRange2, and launches that activity on the selected part of the text through a
 * process-text intent.
 */
package com.zenritec.app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import com.zenritec.app.lemuroid.touchinput.radial.settings.ComposableSingletons$TouchControllerIDKt;
import com.zenritec.app.lemuroid.touchinput.radial.settings.TouchControllerSettingsManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;

public final class ComposableActionDispatcher implements Function5 {
    /**
     * Fixed at construction and the only state, so one instance always takes the same branch.
     */
    public final int id;

    @Override // kotlin.jvm.functions.Function5
    public final Object invoke(Object first, Object second, Object third, Object fourth, Object fifth) {
        // Arguments arrive untyped through Function5, so a caller passing the wrong types for its
        // id gets a ClassCastException from the casts, and a null fifth argument fails on
        // unboxing.
        switch (this.id) {
            case 0:
                // The Integer is unboxed to int before the call, and the lambda's return value is
                // handed back unchanged as Object.
                return ComposableSingletons$TouchControllerIDKt.lambda0((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 1:
                return ComposableSingletons$TouchControllerIDKt.lambda1((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 2:
                return ComposableSingletons$TouchControllerIDKt.lambda2((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 3:
                return ComposableSingletons$TouchControllerIDKt.lambda3((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 4:
                return ComposableSingletons$TouchControllerIDKt.lambda4((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 5:
                return ComposableSingletons$TouchControllerIDKt.lambda5((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 6:
                return ComposableSingletons$TouchControllerIDKt.lambda6((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 7:
                return ComposableSingletons$TouchControllerIDKt.lambda7((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 8:
                return ComposableSingletons$TouchControllerIDKt.lambda8((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 9:
                return ComposableSingletons$TouchControllerIDKt.lambda9((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 10:
                return ComposableSingletons$TouchControllerIDKt.lambda10((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 11:
                return ComposableSingletons$TouchControllerIDKt.lambda11((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 12:
                return ComposableSingletons$TouchControllerIDKt.lambda12((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 13:
                return ComposableSingletons$TouchControllerIDKt.lambda13((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 14:
                return ComposableSingletons$TouchControllerIDKt.lambda14((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 15:
                return ComposableSingletons$TouchControllerIDKt.lambda15((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 16:
                return ComposableSingletons$TouchControllerIDKt.lambda16((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 17:
                return ComposableSingletons$TouchControllerIDKt.lambda17((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 18:
                return ComposableSingletons$TouchControllerIDKt.lambda18((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 19:
                return ComposableSingletons$TouchControllerIDKt.lambda19((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 20:
                return ComposableSingletons$TouchControllerIDKt.lambda20((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            case 21:
                return ComposableSingletons$TouchControllerIDKt.lambda21((TouchInputController) first, (ComposeModifier) second, (TouchControllerSettingsManager.Settings) third, (Composer) fourth, ((Integer) fifth).intValue());
            // Every id outside 0..21, negative ones included, lands here, so an unexpected id runs
            // the intent launch instead of failing.
            default:
                Context context = (Context) first;
                ResolveInfo resolveInfo = (ResolveInfo) second;
                // Unboxed from the Boolean, it becomes the read-only extra below.
                boolean booleanValue = ((Boolean) third).booleanValue();
                // Cuts the text from the index given by TextRange2.getMin to the one given by
                // getMax of the packed range; the end is exclusive, so min 2 and max 5 on
                // "abcdefg" yields "cde".
                String selectedText = ((CharSequence) fourth).subSequence(TextRange2.getMin(((TextRange2) fifth).packedValue), TextRange2.getMax(((TextRange2) fifth).packedValue)).toString();
                // Uses Android's standard process-text action with plain-text type; the read-only
                // extra tells the target activity whether it may hand back changed text.
                Intent intent = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", booleanValue);
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                // Package and class taken from the ResolveInfo's ActivityInfo make the intent
                // explicit, so only the chosen activity receives it.
                Intent targetIntent = intent.setClassName(activityInfo.packageName, activityInfo.name);
                // The selected text travels in the process-text extra, added once the target is
                // fixed.
                targetIntent.putExtra("android.intent.extra.PROCESS_TEXT", selectedText);
                // Started on the given Context, and any exception from startActivity reaches the
                // caller.
                context.startActivity(targetIntent);
                // Function5 must return an object, so the launch branch returns Kotlin's Unit
                // singleton.
                return Unit.INSTANCE;
        }
    }

    /**
     * Each instance is created with the id of the branch it should run.
     */
    public ComposableActionDispatcher(int i) {
        this.id = i;
    }
}
