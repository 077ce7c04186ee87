/*
 * Abstract base that pairs any value with an optional `Shape` tag, which can be replaced later.
 */
package com.zenritec.app.ui

public abstract class SelectableOption(
    public val value: Any,
    public var tag: Shape?
)
