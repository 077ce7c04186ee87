/*
 * Places already measured items row by row during layout. For each row it builds an array of item
 * widths, asks the default arrangement for main-axis positions within mainAxisSize, then places
 * each item at its position and at the offset stored for that row. rows and rowPositions are
 * parallel lists indexed by the same row number, so rowPositions needs at least one entry per row.
 */
package com.zenritec.app.ui;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class FlowLayoutMeasure implements Function1 {
    public final ArrayList rows;
    public final LayoutFactory2 measureScope;
    public final float spacing;
    public final int mainAxisSize;
    public final ArrayList rowPositions;

    public FlowLayoutMeasure(ArrayList rows,
                             LayoutFactory2 measureScope,
                             float spacing,
                             int mainAxisSize,
                             ArrayList rowPositions) {
        this.rows = rows;
        this.measureScope = measureScope;
        this.spacing = spacing;
        this.mainAxisSize = mainAxisSize;
        this.rowPositions = rowPositions;
    }

    @Override
    public final Object invoke(Object scope) {
        LayoutScope2 countedBottomsUpList = (LayoutScope2) scope;
        ArrayList row = this.rows;
        int size = row.size();
        for (int i = 0; i < size; i++) {
            List list = (List) row.get(i);
            int listSize = list.size();
            // Item widths, with the spacing added after every item except the last
            int[] widths = new int[listSize];
            for (int j = 0; j < listSize; j++) {
                widths[j] = ((PlaceableItem) list.get(j)).width;
                if (j < CollectionsKt.getLastIndex(list)) {
                    // For three items 40, 50 and 60 wide with a spacing of 8 px, widths become 48,
                    // 58 and 60, so each gap is carried by the item before it into the
                    // arrangement.
                    widths[j] = widths[j] + this.measureScope.toPx(this.spacing);
                }
            }
            ArrangementSpec arrangement = Arrangements.defaultArrangement;
            LayoutDir layoutDirection = this.measureScope.getLayoutDirection();
            int[] positions = new int[listSize];
            // arrange writes one offset per item into positions; it also gets the layout direction
            // and the total main-axis size to fit the row into.
            arrangement.arrange(this.measureScope, this.mainAxisSize, widths, layoutDirection, positions);
            int listSize2 = list.size();
            for (int i2 = 0; i2 < listSize2; i2++) {
                // The item index and the row index line up with positions and rowPositions
                // respectively, so each item gets its own offset and its row's shared offset.
                LayoutScope2.place(countedBottomsUpList,
                                   (PlaceableItem) list.get(i2), positions[i2],
                                   ((Number) this.rowPositions.get(i)).intValue());
            }
        }
        return Unit.INSTANCE;
    }
}
