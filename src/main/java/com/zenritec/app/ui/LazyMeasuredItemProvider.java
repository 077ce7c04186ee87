/*
 * Measures one lazy-list item at a time. For an index, it takes the key and content type from the
 * items provider and the placeables from the base pool's cachedValues. It wraps these with the
 * layout direction, index range and spacing into a MeasuredLazyItem. createPlaceable is the
 * base-class entry point and forwards to measurePlaceable with the fixed slot count.
 */
package com.zenritec.app.ui;

import java.util.List;

public final class LazyMeasuredItemProvider extends ResourcePool {

    public final LazyItemsProvider itemsProvider;

    public final LazyScope constraintsScope;

    public final int slotCount;

    public final LazyScope measureScope;
    public final TransferSession styleHolder;
    public final int   firstIndex;
    public final  int lastIndex;
    public final long spacing;

    public LazyMeasuredItemProvider(
            LazyItemsProvider itemsProvider,
            LazyScope scroller,
            final int   slot,
            TransferSession holder,
            final int   first,
            final int   last,
            long spa
    )
    { super(3);

        this.measureScope = scroller;
        this.styleHolder = holder;
        this.firstIndex = first;
        this.lastIndex = last;
        this.spacing = spa;
        this.itemsProvider = itemsProvider;
        // Must stay after measureScope is assigned; afterwards both fields refer to the same scope
        // object.
        this.constraintsScope = measureScope;
        this.slotCount = slot;
    }

    public final MeasuredLazyItem measurePlaceable(
            int index,
            long constraints,
            int line,
            int param3,
            int count
    ) {

        ItemsSource itemsSource = itemsProvider;
        Object key = itemsSource.getKey(index);
        Object contentType = itemsSource.getContentType(index);
        List placeables = cachedValues(constraintsScope, index, constraints);
        int size;

        // The main-axis size comes from whichever constraint dimension is fixed, checking width
        // first. If neither dimension is fixed, Checks.fail is called before the height is read.
        if (MeasuredPair.hasFixedWidth(constraints)) {
            size = MeasuredPair.width(constraints);
        } else {
            if (!MeasuredPair.hasFixedHeight(constraints)) {
                Checks.fail("does not have fixed height");
            }
            size = MeasuredPair.height(constraints);
        }

        lane inv = measureScope.layoutScope.getLayoutDirection();
        EvalEnqueueTarget local = styleHolder.enqueueTarget;

        return new MeasuredLazyItem(
                index, key, true, size, count, false, inv, firstIndex, lastIndex, placeables, spacing, contentType, local, constraints, line, param3, null);
    }

    @Override
    public final Indexable createPlaceable(
            int index,
            int line,
            int size,
            long constraints
    ) {

        // The arguments are reordered: size goes into the fourth parameter and slotCount becomes
        // the count.
        return measurePlaceable(index, constraints, line, size, slotCount);
    }
}
