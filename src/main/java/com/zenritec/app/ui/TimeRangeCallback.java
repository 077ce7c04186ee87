/*
 * Routes one event to the playback controller according to kind. Kind 0 reads a packed value and
 * schedules it with a float converter. Every other kind seeks to the offset PointerUtils computes
 * for the event and then consumes the event.
 */
package com.zenritec.app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TimeRangeCallback implements Function1 {
    public final int kind;
    public final PlaybackController2 controller;

    public TimeRangeCallback(PlaybackController2 controller, int kind) {
        this.kind = kind;
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                long packed = ((ColorValue) obj).packedValue;
                TypeConverter typeConverter = AppHelpers2.FLOAT_CONVERTER_19;
                this.controller.schedule(packed, typeConverter);
                return Unit.INSTANCE;
            // Kind 1 and the default branch run identical steps, so kind only separates 0 from the
            // rest.
            case 1:
                ItemPredicate itemPredicate = (ItemPredicate) obj;
                this.controller.seek(PointerUtils.offsetOf(itemPredicate, false));
                itemPredicate.consume();
                return Unit.INSTANCE;
            default:
                ItemPredicate itemPredicate2 = (ItemPredicate) obj;
                this.controller.seek(PointerUtils.offsetOf(itemPredicate2, false));
                itemPredicate2.consume();
                return Unit.INSTANCE;
        }
    }
}
