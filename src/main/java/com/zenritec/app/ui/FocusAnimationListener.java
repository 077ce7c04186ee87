/*
 * Handles focus changes for four kinds of list item, chosen by kind: 0 scales a card, 1 scales a
 * mode item and tracks its position, and 2 or any other value recolours episode-range text or tab
 * text. Each case casts the stored holder and owner to its own types, so the pair passed in must
 * match kind or a ClassCastException follows. Follow-up work goes through DispatchTask2,
 * ScrollAdjuster or TaskRunnable2, posted to run later instead of inside the callback.
 */
package com.zenritec.app.ui;

import android.graphics.Color;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

 public final class FocusAnimationListener implements View.OnFocusChangeListener {
public final int kind;
 public final androidx.recyclerview.widget.i viewHolder ;
  public final androidx.recyclerview.widget.e  owner;
     public FocusAnimationListener(androidx.recyclerview.widget.e coca, androidx.recyclerview.widget.i hmm, int kind) {
         this.kind = kind;
         this.viewHolder = hmm;
         owner = coca;

      }
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {


        switch (this.kind) {
            case 0: {
                ScaleCardHolder ge = (ScaleCardHolder)viewHolder ;
                View tv = ge.cardView;
                ScaleCardAdapter zn = (ScaleCardAdapter)owner ;
                if (hasFocus) {
                    // Sets the pivot to the centre only when getPivotX reports 0, leaving any
                    // other pivot alone.
                    if (tv.getPivotX() == 0f) {
                        tv.setPivotX(tv.getWidth() / 2f);
                        tv.setPivotY(tv.getHeight() / 2f);
                    }
                    tv.animate().scaleX(1.04f).scaleY(1.04f).setDuration(160).start();
                    tv.setElevation(6f);
                } else {
                    tv.animate().scaleX(1f).scaleY(1f).setDuration(160).start();
                    tv.setElevation(2f);
                }
                if (hasFocus) {
                    // A position of -1 means the holder has no adapter position; nothing is posted
                    // then, or when the adapter has no recyclerView.
                    int pos = ge.getBindingAdapterPosition();
                    if (pos != -1 && zn.recyclerView != null) {
                        zn.recyclerView.post(new DispatchTask2(zn.recyclerView, pos,zn,0));
                    }
                }
            }break;
            case 1: {
                ModeItemHolder ge = (ModeItemHolder)viewHolder ;
                ModeItemAdapter zon = (ModeItemAdapter)owner ;
                     View tv = ge.container;
                    int pos = ge.getBindingAdapterPosition();
                    // True when this item is the adapter's focusedPosition; such an item keeps an
                    // elevation of 2 after losing focus, against 0 for the others.
                    boolean isFocusedPos = pos != -1 && pos == zon.focusedPosition;
                    ge.applyFocusState(hasFocus, isFocusedPos);
                    if (hasFocus) {
                        tv.setPivotX(tv.getWidth() / 2f);
                        tv.setPivotY(tv.getHeight() / 2f);
                        // Grid layout scales the item to 1.05, and every other mode to 1.02.
                        float sc = zon.mode == LayoutMode.GRID ? 1.05f : 1.02f;
                        tv.animate().scaleX(sc).scaleY(sc)
                                .setDuration(160)
                                .setInterpolator(new DecelerateInterpolator(1.5f))
                                .start();
                        tv.setElevation(8f);
                    } else {
                        tv.animate().scaleX(1f).scaleY(1f)
                                .setDuration(160)
                                .setInterpolator(new DecelerateInterpolator(1.5f))
                                .start();
                        tv.setElevation(isFocusedPos ? 2f : 0f);
                    }
                    if (hasFocus) {
                        int p = ge.getBindingAdapterPosition();
                        if (p != -1 && zon.recyclerView != null) {
                            // Stores the new position before posting, so ScrollAdjuster receives
                            // the previous value plus a flag that is true when that value was -1.
                            int prev = zon.lastFocusedPosition;
                            zon.lastFocusedPosition = p;
                            zon.recyclerView.post(new ScrollAdjuster(zon.recyclerView, p, prev, prev == -1, zon));
                        }
                    }
            }break;
            case 2: {
                EpisodeRangeHolder gee = (EpisodeRangeHolder)viewHolder ;
                SelectableTabAdapter zo = (SelectableTabAdapter)owner ;
                if (hasFocus) {
                    gee.episodeRangeText.setTextColor(Color.WHITE);
                    int currentPos = gee.getBindingAdapterPosition();
                    // Only a valid position that differs from selectedPosition posts the task;
                    // focusing the selected range only changes the text colour.
                    if (currentPos != -1 && currentPos != zo.selectedPosition) {
                        v.post(new TaskRunnable2(9,gee,zo));
                    }
                } else {
                    // Grey is restored only for unselected items, so the selected one keeps its
                    // colour after losing focus.
                    if (gee.getBindingAdapterPosition() != zo.selectedPosition)
                        gee.episodeRangeText.setTextColor(Color.parseColor("#A7A7A7"));
                }
            }
            break;

            default:
                TabHolder gee = (TabHolder)viewHolder ;
                SelectableTabAdapter zo = (SelectableTabAdapter)owner ;
                if (hasFocus) {
                    gee.tabText.setTextColor(Color.WHITE);
                    int currentPos = gee.getBindingAdapterPosition();
                    if (currentPos != -1 && currentPos != zo.selectedPosition) {
                        // Same flow as case 2, but for a TabHolder and passing 13 to TaskRunnable2
                        // instead of 9.
                        v.post(new TaskRunnable2(13,gee,zo));
                    }
                } else {
                    if (gee.getBindingAdapterPosition() != zo.selectedPosition)
                        gee.tabText.setTextColor(Color.parseColor("#A7A7A7"));
                }
                break;
        }
    }


}
