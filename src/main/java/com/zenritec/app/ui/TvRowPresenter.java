/*
 * Shows each list row as a horizontally scrolling grid inside a row container, and keeps the
 * grid's padding, overlay color and item-selection callbacks in step with the row's expanded,
 * selected and focused state. createViewHolder inflates the row layout for each holder and loads
 * shared padding dimensions into static fields on first use. initializeRowViewHolder then builds
 * one overlay configuration for all rows of this presenter and wires up each grid's adapter and
 * listeners. Binding gives the ListRow's adapter to the holder's RowAdapter and the grid, and
 * unbinding clears both again. Focus changes and selection changes both recompute the padding and
 * then re-report the selected item.
 */
package com.zenritec.app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.vibox.play.R;

import java.util.HashMap;

public final class TvRowPresenter extends RowPresenter {

    /**
     * Shared by every instance. Zero means not loaded yet, and createViewHolder fills all three
     * together from dimension resources.
     */
    public static int selectedRowTopPadding;
    public static int expandedSelectedRowTopPadding;
    public static int expandedRowBottomPadding;

    /**
     * Negative until the first createViewHolder reads it from the grid's styled attributes; every
     * later grid reuses the cached value.
     */
    public int fadingEdgeLength = -1;
    /**
     * Built by the first initializeRowViewHolder call and reused by every row after that.
     */
    public OverlayConfig overlayConfig;
    /**
     * Stays null unless the built config needs a wrapper; each RowAdapter is given this value
     * either way.
     */
    public OverlayManager overlayManager;
    public final int focusZoomMode = 2;
    public final int numRows = 1;
    public final boolean enableDimmer = true;
    public final boolean enableHoverCard = true;
    public final boolean enableShadow = true;
    public final HashMap viewHolderCache = new HashMap();

    /**
     * The listener is called only when selected_item is true and a listener is set. When a view is
     * given, the row itself must also be selected. When view is null, the listener gets a null
     * item and item view holder, whether or not the row is selected.
     */
    public static void dispatchItemSelected(TvRowViewHolder holder, View view, boolean selected_item) {
        if (view != null) {
            if (holder.selected) {
                GameCardViewHolder itemHolder = (GameCardViewHolder) holder.gridView.O(view);

                if (selected_item && holder.itemSelectedListener != null) holder.itemSelectedListener.onItemSelected(itemHolder.viewHolder, itemHolder.item, holder, holder.row);
            }
        } else {
            if (selected_item && holder.itemSelectedListener != null) holder.itemSelectedListener.onItemSelected(null, null, holder, holder.row);
        }
    }

    /**
     * Runs only for a row that is both expanded and selected. The grid's selected position is
     * resolved to a GameCardViewHolder, and its itemView, or null if none comes back, is passed to
     * dispatchItemSelected.
     */
    public static void refreshSelectedItem(TvRowViewHolder holder) {
        if (holder.expanded && holder.selected) {
            HorizontalGridView horizontalGridView = holder.gridView;
            int selected_item = horizontalGridView.getSelectedPosition();
            GameCardViewHolder itemHolder = (GameCardViewHolder) horizontalGridView.J(selected_item, false);
            dispatchItemSelected(holder, itemHolder == null ? null : itemHolder.itemView, false);
        }
    }

    @Override
    public final RowViewHolder createViewHolder(ViewGroup parent) {
        Context context = parent.getContext();
        // Only selectedRowTopPadding is checked, so all three values are read again on every call
        // if that dimension resolves to 0.
        if (selectedRowTopPadding == 0) {
            Resources resources = context.getResources();
            selectedRowTopPadding = resources.getDimensionPixelSize(R.dimen.lb_browse_selected_row_top_padding);
            expandedSelectedRowTopPadding = context.getResources().getDimensionPixelSize(R.dimen.lb_browse_expanded_selected_row_top_padding);
            expandedRowBottomPadding = context.getResources().getDimensionPixelSize(R.dimen.lb_browse_expanded_row_no_hovercard_bottom_padding);
        }

        Context context1 = parent.getContext();
        // The layout is inflated straight into the container, and its row_content grid is stored
        // on the container before the holder is built.
        RowContainerView rowContainerView = new RowContainerView(context1, null, 0);
        LayoutInflater inflater = LayoutInflater.from(context1);
        inflater.inflate(R.layout.lb_list_row, rowContainerView);
        rowContainerView.gridView = (HorizontalGridView) rowContainerView.findViewById(R.id.row_content);
        rowContainerView.gridView.setHasFixedSize(false);
        rowContainerView.setOrientation(1);
        // 262144 is ViewGroup.FOCUS_AFTER_DESCENDANTS, so the container takes focus only when none
        // of its children want it.
        rowContainerView.setDescendantFocusability(262144);
        HorizontalGridView gridView = rowContainerView.getGridView();
        // Entry 5 of ResourceStyles.gridViewAttrs is read once per presenter as a dimension,
        // defaulting to 0, and the TypedArray is recycled right after.
        if (fadingEdgeLength < 0) {
            TypedArray ta = gridView.getContext().obtainStyledAttributes(ResourceStyles.gridViewAttrs);
            fadingEdgeLength = (int) ta.getDimension(5, 0);
            ta.recycle();
        }
        gridView.setFadingLeftEdgeLength(fadingEdgeLength);
        return new TvRowViewHolder(rowContainerView, rowContainerView.getGridView());
    }

    @Override
    public final void onRowViewSelected(RowViewHolder pair, boolean selected) {
        TvRowViewHolder holder = (TvRowViewHolder) pair;
        HorizontalGridView horizontalGridView = holder.gridView;
        int selected_item = horizontalGridView.getSelectedPosition();
        GameCardViewHolder itemHolder = (GameCardViewHolder) horizontalGridView.J(selected_item, false);
        if (itemHolder == null) {
            super.onRowViewSelected(pair, selected);
        } else if (selected && pair.itemSelectedListener != null) {
            pair.itemSelectedListener.onItemSelected(itemHolder.viewHolder, itemHolder.item, holder, holder.row);
        }
    }

    @Override
    public final void onRowViewExpanded(RowViewHolder pair, boolean expanded) {
        TvRowViewHolder holder = (TvRowViewHolder) pair;
        boolean enabled = !expanded;
        holder.gridView.setScrollEnabled(enabled);
        holder.gridView.setAnimateChildLayout(enabled);
    }

    @Override
    public final void initializeRowViewHolder(RowViewHolder pair) {
        super.initializeRowViewHolder(pair);
        final TvRowViewHolder holder = (TvRowViewHolder) pair;
        final HorizontalGridView horizontalGridView = holder.gridView;
        final Context context = pair.view.getContext();

        // Only the first row to get here builds the config, using that row's view context; later
        // rows reuse it even if their context differs.
        if (overlayConfig == null) {
            OverlayConfigBuilder overlayConfigBuilder = new OverlayConfigBuilder();
            overlayConfigBuilder.needsOverlay = selectEffectEnabled;
            overlayConfigBuilder.needsShadow = enableDimmer;
            // Rounded corners require outline clipping to stay enabled on this display and
            // enableHoverCard to be true; preferZOrder is the inverse of preferStaticShadows.
            overlayConfigBuilder.needsRoundedCorner = !DisplayInfo.getInstance(context).outlineClippingDisabled && enableHoverCard;
            overlayConfigBuilder.preferZOrder = !DisplayInfo.getInstance(context).preferStaticShadows;
            overlayConfigBuilder.keepForegroundDrawable = enableShadow;
            overlayConfigBuilder.options = EqualityPolicy.DEFAULT;
            OverlayConfig config = overlayConfigBuilder.build(context);
            overlayConfig = config;

            if (config.needsWrapper) {
                overlayManager = new OverlayManager(config);
            }
        }

        // Create the adapter
        RowAdapter adapter = holder.adapter = new RowAdapter(this, holder);
        adapter.wrapper = overlayManager;

        // For shadowType 2 the grid uses layout mode 1, which ViewGroup defines as optical-bounds
        // layout.
        if (overlayConfig.shadowType == 2) {
            horizontalGridView.setLayoutMode(1);
        }

        ComposeStateUtils.setupItemFocusHighlight(adapter, focusZoomMode, false);

        // Focus drawing order stays on for every shadowType except 3.
        horizontalGridView.setFocusDrawingOrderEnabled(overlayConfig.shadowType != 3);

        // The dispatcher is pointed at this holder before it is registered, and unhandled keys go
        // to a NodeBuffer built around the same holder.
        ParserDispatcher listener = new ParserDispatcher();
        listener.target = holder;
        horizontalGridView.setOnChildSelectedListener(listener);
        horizontalGridView.setOnUnhandledKeyListener(new NodeBuffer(holder, 2));
        horizontalGridView.setNumRows(numRows);
    }

    @Override
    public final void onBindRowViewHolder(RowViewHolder pair, Object item) {
        super.onBindRowViewHolder(pair, item);
        TvRowViewHolder holder = (TvRowViewHolder) pair;
        ListRow listRow = (ListRow) item;
        holder.adapter.setAdapter(listRow.adapter);
        HorizontalGridView horizontalGridView = holder.gridView;
        horizontalGridView.setAdapter(holder.adapter);

        HeaderItem headerItem = listRow.getHeaderItem();
        horizontalGridView.setContentDescription((headerItem == null) ? null : headerItem.contentDescription);
    }

    @Override
    public final void onRowViewFocusChanged(RowViewHolder pair, boolean focused) {
        super.onRowViewFocusChanged(pair, focused);
        TvRowViewHolder holder = (TvRowViewHolder) pair;
        updatePadding(holder);
        refreshSelectedItem(holder);
    }

    @Override
    public final void onRowViewSelectedChanged(RowViewHolder pair, boolean selected) {
        super.onRowViewSelectedChanged(pair, selected);
        TvRowViewHolder holder = (TvRowViewHolder) pair;
        updatePadding(holder);
        refreshSelectedItem(holder);
    }

    @Override
    public final void onRowViewAttachedToWindow(RowViewHolder pair) {
        super.onRowViewAttachedToWindow(pair);
        TvRowViewHolder holder = (TvRowViewHolder) pair;
        ViewGroup viewGroup = holder.gridView;
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View v = viewGroup.getChildAt(i);
            applyOverlayColor(holder, v);
        }
    }

    @Override
    public final void onUnbindRowViewHolder(RowViewHolder pair) {
        TvRowViewHolder holder = (TvRowViewHolder) pair;
        holder.gridView.setAdapter(null);
        holder.adapter.setAdapter(null);
        super.onUnbindRowViewHolder(pair);
    }

    @Override
    public final void onRowViewVisibilityChanged(RowViewHolder pair, boolean visible) {
        super.onRowViewVisibilityChanged(pair, visible);
        TvRowViewHolder holder = (TvRowViewHolder) pair;
        holder.gridView.setChildrenVisibility(visible ? 0 : 4);
    }

    /**
     * Does nothing until overlayConfig exists and needs an overlay. The color is taken from the
     * dimmer's paint. With a wrapper, the view must be an OverlayView. Without one, an existing
     * ColorDrawable foreground is recolored in place and any other foreground is replaced by a new
     * ColorDrawable.
     */
    public final void applyOverlayColor(TvRowViewHolder holder, View view) {
        if (this.overlayConfig != null && this.overlayConfig.needsOverlay) {
            int c = ((Paint) holder.colorDimmer.paint).getColor();
            if (this.overlayConfig.needsWrapper) {
                ((OverlayView)view).setOverlayColor(c);
            } else {
                Drawable drawable = view.getForeground();
                if (drawable instanceof ColorDrawable) {
                    ((ColorDrawable)drawable).setColor(c);
                } else {
                    view.setForeground(new ColorDrawable(c));
                }
            }
        }
    }

    /**
     * Left and right padding always come from the holder. A row that is neither expanded nor
     * selected gets a top padding of 0 and keeps holder.paddingBottom.
     */
    public final void updatePadding(TvRowViewHolder holder) {
        boolean expanded = holder.expanded;
        int paddingBottom = holder.paddingBottom;
        int paddingTop = 0;
        if (expanded) {
            int headerSpace = 0;
            if (holder.headerViewHolder != null) {
                headerSpace = holder.headerViewHolder.view.getPaddingBottom();
                View headerView = holder.headerViewHolder.view;
                // Include the part of the header text that hangs below its baseline
                if (headerPresenter != null && headerView instanceof TextView) {
                    TextView textView = (TextView) headerView;
                    Paint paint = headerPresenter.fontMeasurePaint;
                    // The shared measuring paint is updated only when its size or typeface differs
                    // from the header's, so descent() measures the header's own font.
                    if (paint.getTextSize() != textView.getTextSize()) {
                        paint.setTextSize(textView.getTextSize());
                    }
                    if (paint.getTypeface() != textView.getTypeface()) {
                        paint.setTypeface(textView.getTypeface());
                    }
                    headerSpace += (int) paint.descent();
                }
            }
            // Example: a selected row, expandedSelectedRowTopPadding 40, header bottom padding 6
            // and descent 5 give a top padding of 29. An unselected expanded row starts from
            // holder.paddingTop, and a large header can push the result below zero.
            paddingTop = (holder.selected ? expandedSelectedRowTopPadding : holder.paddingTop) - headerSpace;
            paddingBottom = expandedRowBottomPadding;
        } else if (holder.selected) {
            // Example: selectedRowTopPadding 20 and holder.paddingBottom 8 give a top padding of
            // 12 and a bottom padding of 20.
            paddingTop = selectedRowTopPadding - paddingBottom;
            paddingBottom = selectedRowTopPadding;
        }
        HorizontalGridView gridView = holder.gridView;
        gridView.setPadding(holder.paddingLeft, paddingTop, holder.paddingRight, paddingBottom);
    }
}
