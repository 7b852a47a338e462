/*
 * Makes a RecyclerView's overscroll move the whole list along Y and spring it back. The factory
 * gives each edge a SpringEdgeEffect; a drag past the edge (onPull) moves the list by hand, a
 * fling into the edge (onAbsorb) starts a spring with a start speed, and letting go (onRelease)
 * springs the list back to 0. Each of these cancels any running spring first, so only one
 * animation or manual move drives translationY at a time.
 */
package com.renvator.module_circle.component

import android.content.Context
import android.util.Log
import android.widget.EdgeEffect
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.RecyclerView

class TranslationEdgeEffectFactory : RecyclerView.EdgeEffectFactory() {

    override fun createEdgeEffect(recyclerView: RecyclerView, direction: Int): EdgeEffect {
        return SpringEdgeEffect(direction, recyclerView, recyclerView.context)
    }

    class SpringEdgeEffect(
        private val side: Int,
        private val recyclerView: RecyclerView,
        context: Context
    ) : EdgeEffect(context) {

        private var springAnimation: DynamicAnimation<SpringAnimation>? = null

        override fun onPull(deltaDistance: Float) {
            super.onPull(deltaDistance)
            Log.d(TAG, "onPull: $deltaDistance")
            applyPull(deltaDistance)
        }

        override fun onPull(deltaDistance: Float, displacement: Float) {
            super.onPull(deltaDistance, displacement)
            Log.d(TAG, "onPull: $deltaDistance, $displacement")
            applyPull(deltaDistance)
        }

        /**
         * Example: width 1080 and deltaDistance 0.1 give 54 px, negative at the bottom edge so the
         * list moves up; any other edge moves it down.
         */
        private fun applyPull(deltaDistance: Float) {
            val sign = if (side == RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM) -1 else 1
            val translationDelta = sign * recyclerView.width * deltaDistance * 0.5f
            recyclerView.translationY = recyclerView.translationY + translationDelta
            springAnimation?.cancel()
        }

        /**
         * Springs translationY back to 0 with no bounce and low stiffness.
         */
        private fun createSpringAnimation(view: RecyclerView): DynamicAnimation<SpringAnimation> {
            return SpringAnimation(view, SpringAnimation.TRANSLATION_Y)
                .setSpring(SpringForce().apply {
                    finalPosition = 0f
                    dampingRatio = SpringForce.DAMPING_RATIO_NO_BOUNCY
                    stiffness = SpringForce.STIFFNESS_LOW
                })
        }

        override fun onAbsorb(velocity: Int) {
            super.onAbsorb(velocity)
            Log.d(TAG, "onAbsorb: $velocity")
            val sign = if (side == RecyclerView.EdgeEffectFactory.DIRECTION_BOTTOM) -1 else 1
            // Example: velocity 1000 at the bottom edge starts the spring at -200 px/s.
            val translationVelocity = sign * velocity * 0.2f
            springAnimation?.cancel()
            springAnimation = createSpringAnimation(recyclerView)
            springAnimation?.setStartVelocity(translationVelocity)?.start()
        }

        override fun onRelease() {
            super.onRelease()
            Log.d(TAG, "onRelease: ")
            springAnimation?.cancel()
            // Nothing to undo if the list is already in place.
            if (recyclerView.translationY == 0f) {
                return
            }
            springAnimation = createSpringAnimation(recyclerView)
            springAnimation?.start()
        }
    }

    companion object {
        const val TAG = "TranslationEdgeEffectFa"
    }
}
