/*
 * Dynamic-proxy handler bound to one PlayerView. It reacts only to onImageAvailable calls and
 * returns null for every method.
 */
package com.zenritec.app.ui;

import android.graphics.Bitmap;

import androidx.media3.ui.PlayerView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

public final class PlayerViewImageHandler implements InvocationHandler {
    public final PlayerView playerView;

    public PlayerViewImageHandler(final PlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) {
        int i = PlayerView.k0;
        // The second argument is cast to Bitmap and handed to a TaskRunnable2, which is posted
        // through playerView.M.
        if (method.getName().equals("onImageAvailable")) {
            this.playerView.M.post(new TaskRunnable2(1, this.playerView, (Bitmap) args[1]));
        }
        return null;
    }
}
