/*
 * Transforms an ImageResource for a context and a target width and height; it is also a
 * CacheKeySource.
 */
package com.zenritec.app.ui;

import android.content.Context;

public interface ImageTransformation<T> extends CacheKeySource {
    ImageResource transform(Context context, ImageResource resource, int width, int height);
}
