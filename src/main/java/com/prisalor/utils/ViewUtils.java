/*
 * Small helpers for inflating layouts, checking intent extras and hiding a view once its animation
 * ends.
 */
package com.prisalor.utils;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

/**
 * Utils for working with views and intents
 */
public final class ViewUtils {

    public static View loadLayout(Context context, int layoutId) {
        // With a null parent, the root's own layout_ attributes are not applied; the caller
        // decides where the view goes.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static boolean hasExtraValue(Intent intent, String key) {
        // True whenever the key is present, even if its value is null or empty.
        return intent.hasExtra(key);
    }

    /**
     * Hides the view when its animation ends
     */
    public static class HideAnimationListener implements Animation.AnimationListener {

        private final View view;

        public HideAnimationListener(View view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // GONE rather than INVISIBLE, so the view also stops taking space.
            view.setVisibility(View.GONE);
        }
    }
}
