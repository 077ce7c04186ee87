/*
 * Touch listener with two behaviours chosen by kind. For 0, target is a DropDownPopup whose resize
 * runnable is scheduled and cancelled by touches. For any other value, events go to a
 * GestureDetector target, but only while the touched view is checked.
 */
package com.zenritec.app.ui;

import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.PopupWindow;

public final class TouchDispatcher  implements View.OnTouchListener{
    public final Object target;
    public final int kind;


    public TouchDispatcher(Object owner, int type) {
        this.kind = type;
        this.target = owner;

    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean isTouch = false;
        switch (kind) {

            case 0:
                DropDownPopup coc = (DropDownPopup)target ;
                PopupResizer ko = coc.resizeRunnable;
                Handler handler = coc.handler;
                @SuppressWarnings("MagicConstant") final int action = event.getAction();
                final int x = (int) event.getX();
                final int y = (int) event.getY();
                PopupWindow vcmt = coc.popup ;
                // A down inside the bounds of the showing popup schedules the resize after 250 ms;
                // an up cancels it, so a release before then stops it from running.
                if ((action == MotionEvent.ACTION_DOWN)
                        && (vcmt != null)
                        && vcmt.isShowing()
                        && (x >= 0) && (x < vcmt.getWidth())
                        && (y >= 0) && (y < vcmt.getHeight())) {
                    handler.postDelayed(ko, 250);
                } else if (action == MotionEvent.ACTION_UP) {
                    handler.removeCallbacks(ko);
                }
                // Returns false so the touch still reaches normal handling.
                return false;
            default:
                // The view must implement Checkable, or this cast throws.
                Checkable checkableView = (Checkable) v;
                isTouch = checkableView.isChecked() ? ((GestureDetector)target).onTouchEvent(event) : false;
        }
        return isTouch;
    }



    }
