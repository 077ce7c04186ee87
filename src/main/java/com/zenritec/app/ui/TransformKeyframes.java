/*
 * Holder for shape, position, rotation, scale and opacity keyframe sources. It also has two shared
 * StateRememberer instances, built once at class load from the keys "ef" and "nm", "v".
 */
package com.zenritec.app.ui;

public final class TransformKeyframes {
    public static final StateRememberer efKeys;
    public static final StateRememberer nmKeys;
    public IndexedListSource shapeData;
    public KeyframeSource positionData;
    public KeyframeSource rotationData;
    public KeyframeSource scaleData;
    public KeyframeSource opacityData;

    static {
        efKeys = StateRememberer.getInstance("ef");
        nmKeys = StateRememberer.getInstance("nm", "v");
    }

    public TransformKeyframes() {
    }
}
