/*
 * Float property on an Android View, chosen by propertyId; getValue and setValue switch over the
 * same id table, so each id reads and writes one attribute. Ids 0 to 11 map to y, z, alpha,
 * scrollX, scrollY, translationY, translationZ, scaleX, scaleY, rotation, rotationX and rotationY,
 * and any other id maps to x. Z and translationZ go through ViewCompatInsets helpers instead of
 * View methods.
 */
package com.zenritec.app.ui;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewProperty extends AnimatableProperty {
    /**
     * Fixed at construction; an id outside 0 to 11 falls back to x for both reading and writing.
     */
    public final int propertyId;

    public ViewProperty(String name, PropertyDescriptor setter, int propertyId) {
        super(name, setter);
        this.propertyId = propertyId;
    }

    @Override
    public final float getValue(Object target) {
        switch (this.propertyId) {
            case 0:
                return ((View) target).getY();
            case 1: {
                View view = (View) target;
                WeakHashMap weakHashMap = ViewCompatTags.viewMap;
                return ViewCompatInsets.getZ(view);
            }
            case 2:
                return ((View) target).getAlpha();
            case 3:
                // Scroll offsets are ints, widened to float here.
                return ((View) target).getScrollX();
            case 4:
                return ((View) target).getScrollY();
            case 5:
                return ((View) target).getTranslationY();
            case 6: {
                View view = (View) target;
                WeakHashMap weakHashMap = ViewCompatTags.viewMap;
                return ViewCompatInsets.getTranslationZ(view);
            }
            case 7:
                return ((View) target).getScaleX();
            case 8:
                return ((View) target).getScaleY();
            case 9:
                return ((View) target).getRotation();
            case 10:
                return ((View) target).getRotationX();
            case 11:
                return ((View) target).getRotationY();
            default:
                return ((View) target).getX();
        }
    }

    @Override
    public final void setValue(Object target, float propertyValue) {
        // This switch must stay in step with getValue, so that a value written for an id reads
        // back from the same attribute.
        switch (this.propertyId) {
            case 0:
                ((View) target).setY(propertyValue);
                return;
            case 1: {
                View view = (View) target;
                WeakHashMap weakHashMap = ViewCompatTags.viewMap;
                ViewCompatInsets.setZ(view, propertyValue);
                return;
            }
            case 2:
                ((View) target).setAlpha(propertyValue);
                return;
            case 3:
                ((View) target).setScrollX((int) propertyValue);
                return;
            case 4:
                ((View) target).setScrollY((int) propertyValue);
                return;
            case 5:
                ((View) target).setTranslationY(propertyValue);
                return;
            case 6: {
                View view = (View) target;
                WeakHashMap weakHashMap = ViewCompatTags.viewMap;
                ViewCompatInsets.setTranslationZ(view, propertyValue);
                return;
            }
            case 7:
                ((View) target).setScaleX(propertyValue);
                return;
            case 8:
                ((View) target).setScaleY(propertyValue);
                return;
            case 9:
                ((View) target).setRotation(propertyValue);
                return;
            case 10:
                ((View) target).setRotationX(propertyValue);
                return;
            case 11:
                ((View) target).setRotationY(propertyValue);
                return;
            default:
                ((View) target).setX(propertyValue);
                return;
        }
    }
}
