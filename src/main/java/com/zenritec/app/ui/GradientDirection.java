/*
 * Four gradient directions, each pairing a start function and an end function taken from
 * EqualityStrategies; callers read the pair through startFunction and endFunction.
 */
package com.zenritec.app.ui;

import kotlin.jvm.functions.Function2;

public enum GradientDirection {
    Vertical(EqualityStrategies.verticalStart, EqualityStrategies.verticalEnd),
    Horizontal(EqualityStrategies.horizontalStart, EqualityStrategies.horizontalEnd),
    LeftDiagonal(EqualityStrategies.leftDiagonalStart, EqualityStrategies.leftDiagonalEnd),
    RightDiagonal(EqualityStrategies.rightDiagonalStart, EqualityStrategies.rightDiagonalEnd);

    public final Function2 endFunction;
    public final Function2 startFunction;

    GradientDirection(Function2 start, Function2 end) {
        this.startFunction = start;
        this.endFunction = end;
    }
}
