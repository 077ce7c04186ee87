package com.zenritec.app.ui

import android.view.View

abstract class FragmentTransitions {
    companion object {

        /**
         * The available transition implementations; [PLATFORM_IMPL] is `null` if it cannot be
         * instantiated.
         */
        @JvmField val IMPL: PlatformTransitionImpl
        @JvmField val PLATFORM_IMPL: TransitionImpl?

        init {
            IMPL = PlatformTransitionImpl()
            // Created by reflection so that a failure leaves PLATFORM_IMPL null instead of failing
            // class initialisation.
            PLATFORM_IMPL = try {
                SupportTransitionImpl::class.java.getDeclaredConstructor().newInstance() as TransitionImpl
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Sets the visibility value of every [View] in `views` to `i`.
         */
        @JvmStatic fun setViewsVisibility(i: Int, views: ArrayList<View>) {
            // An empty list changes nothing.
            for (view in views) {
                view.visibility = i
            }
        }
    }
}
