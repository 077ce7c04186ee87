/*
 * Plain mutable holder for size, visibility, pivot, scale and start position. Scale starts at 1.
 */
package com.zenritec.app.ui;

public final class AnimationParams {
    public int height = 0;
    public boolean visible = false;
    public float pivotX = 0.0f;
    public float pivotY = 0.0f;
    public float scale = 1.0f;
    public float startX = 0.0f;
    public float startY = 0.0f;
    public int width = 0;
}
