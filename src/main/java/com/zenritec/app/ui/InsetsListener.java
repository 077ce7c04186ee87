/*
 * Shrinks window insets for one of two hosts, chosen by mode: mode 0 works on a HostView, and any
 * other mode works on a PaddedContainer. applyInsets either lets the HostView dispatch the insets
 * or shrinks them by the gaps between the container and its first child. adjustInsets shrinks the
 * pair of viewports in a TypedHolder the same way; in the HostView case it measures those gaps
 * from the layout node's position in the root. When every gap is zero, the input is returned
 * untouched.
 */
package com.zenritec.app.ui;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class InsetsListener extends InsetsCallbackBase {
    /**
     * The casts in both methods follow this value, so target must be a HostView for mode 0 and a
     * PaddedContainer otherwise, or a ClassCastException results.
     */
    public final int mode;
    public final ViewGroup target;

    public InsetsListener(ViewGroup group, int i) {
        super(1);
        this.mode = i;
        this.target = group;
    }

    @Override
    public final InsetsSnapshot applyInsets(InsetsSnapshot insets, List types) {
        switch (this.mode) {
            case 0:
                return ((HostView) this.target).dispatchInsets(insets);
            default:
                PaddedContainer view = (PaddedContainer) this.target;
                // Setting skipInsets turns the adjustment off, and the insets are returned as
                // given.
                if (!view.skipInsets) {
                    View childAt = view.getChildAt(0);
                    // Gaps on each side between the container and its first child, never negative;
                    // for a container 400 wide whose child spans 10 to 380, left is 10 and right
                    // is 20. The container needs a child at index 0, since getChildAt returns null
                    // otherwise and the next call throws.
                    int max = Math.max(0, childAt.getLeft());
                    int max1 = Math.max(0, childAt.getTop());
                    int max2 = Math.max(0, view.getWidth() - childAt.getRight());
                    int max3 = Math.max(0, view.getHeight() - childAt.getBottom());
                    if (max != 0 || max1 != 0 || max2 != 0 || max3 != 0) {
                        insets = insets.impl.inset(max, max1, max2, max3);
                    }
                }
                return insets;
        }
    }

    @Override
    public final TypedHolder adjustInsets(InsetsAnimationCallback callback, TypedHolder insets) {
        TypedHolder result = insets;
        int mode = this.mode;
        ViewGroup target = this.target;
        switch (mode) {
            case 0:
                ProgressBarStyle nodeCoordinator = ((HostView) target).root;
                LayoutOwner owner = nodeCoordinator.nodes.outer;
                // Only an attached coordinator has a position in the root; otherwise the holder is
                // returned unchanged.
                if (owner.coordinator.attached) {
                    long packed = PathParser.round(Renderer.positionInRoot(owner));
                    PackedOffset.Companion companion = PackedOffset.Companion;
                    // The position packs x in the high 32 bits and y in the low 32 bits; negative
                    // offsets are clamped to 0.
                    int left = (int) (packed >> 32);
                    if (left < 0) {
                        left = 0;
                    }
                    int top = (int) (packed & 0xffffffffL);
                    if (top < 0) {
                        top = 0;
                    }
                    long size = Renderer.rootOf(owner).getSize();
                    int width = (int) (size & 0xffffffffL);
                    long measured = owner.measuredSize;
                    // The measured width and height are converted to floats and repacked as an
                    // offset, so localToRoot yields the node's far corner in root coordinates.
                    long l1 = Float.floatToRawIntBits((int) (measured >> 32));
                    long l2 = PathParser.round(owner.localToRoot(Float.floatToRawIntBits((int) (measured & 0xffffffffL)) & 0xffffffffL | l1 << 32));
                    // The right and bottom gaps are the root extent minus the far corner, clamped
                    // to 0; a root 1080 wide with the corner at x 1000 leaves 80.
                    int right = (int) (size >> 32) - (int) (l2 >> 32);
                    if (right < 0) {
                        right = 0;
                    }
                    int bottom = width - (int) (l2 & 0xffffffffL);
                    if (bottom < 0) {
                        bottom = 0;
                    }
                    if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                        result = new TypedHolder(27, InsetsMath.subtract((Viewport) insets.primary, left, top, right, bottom), InsetsMath.subtract((Viewport) insets.secondary, left, top, right, bottom));
                    }
                }
                return result;
            default:
                PaddedContainer zt = (PaddedContainer) target;
                if (!zt.skipInsets) {
                    View childAt = zt.getChildAt(0);
                    int max = Math.max(0, childAt.getLeft());
                    int max1 = Math.max(0, childAt.getTop());
                    int max2 = Math.max(0, zt.getWidth() - childAt.getRight());
                    int max3 = Math.max(0, zt.getHeight() - childAt.getBottom());
                    if (max != 0 || max1 != 0 || max2 != 0 || max3 != 0) {
                        // The gaps go through a Viewport, and then both viewports in the holder
                        // are inset by the same amounts.
                        Viewport result2 = Viewport.of(max, max1, max2, max3);
                        int left = result2.left;
                        int top;
                        int right;
                        int bottom;
                        result = new TypedHolder(27, InsetsSnapshot.insetBy((Viewport) insets.primary, left, top = result2.top, right = result2.right, bottom = result2.bottom), InsetsSnapshot.insetBy((Viewport) insets.secondary, left, top, right, bottom));
                    }
                }
                return result;
        }
    }
}
