/*
 * Named, optionally hidden list of shapes that builds a ContentGroup when drawing content is
 * requested.
 */
package com.zenritec.app.ui;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements RequestFactory2 {
    public final String name;
    public final List shapes;

    public final boolean hidden;

    public ShapeGroup(List items, String name, boolean hidden) {
        this.name = name;
        this.shapes = items;

        this.hidden = hidden;
    }

    @Override
    public final String toString() {
        // Copies shapes into an array to print them; a null list throws here.
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + '}';
    }

    @Override
    public final DrawContent create(AnimatedDrawable drawable, AnimationComposition layer, BaseLayer baseLayer) {
        // Hands this group to the ContentGroup along with the drawable, the base layer and the
        // composition.
        return new ContentGroup(drawable, baseLayer, this, layer);
    }
}
