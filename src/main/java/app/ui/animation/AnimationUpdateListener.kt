/*
 * Drives one of several view targets from a running ValueAnimator. The integer type picks how the
 * target object is cast and which property gets each frame's value: time bar fields, alpha on up
 * to three views, uniform scale, single-view alpha, or calendar height.
 */
package app.ui.animation

import android.animation.ValueAnimator
import androidx.core.view.updateLayoutParams
import app.ui.calendar.FadeViewHolder
import app.ui.calendar.ScaleViewHolder
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.kizitonwose.calendarview.CalendarView

/**
 * Applies the animated value to a target chosen by [type].
 */
class AnimationUpdateListener(
    val type: Int,
    val any: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Types 0 to 3 need a Float animator and any other type needs an Int one; a mismatched
        // animator value or target object throws ClassCastException on the first frame.
        when (type) {
            0 -> {
                (any as DefaultTimeBar).let {
                    // Stores the frame value in the time bar's L field, then invalidates it with g
                    // so it redraws.
                    any.L = animation.animatedValue as Float
                    any.invalidate(any.g)
                }
            }
            1 -> {
                (any as AlphaViewHolder).let {
                    val alphaValue = animation.animatedValue as Float
                    it.first?.alpha = alphaValue
                    it.second?.alpha = alphaValue
                    it.third?.alpha = alphaValue
                }
            }
            2 -> {
                (any as ScaleViewHolder).let {
                    val scaleValue = animation.animatedValue as Float
                        // Both axes get the same value, so 0.5 halves the view's width and height
                        // around its pivot.
                        it.view.run {
                            scaleX = scaleValue
                            scaleY = scaleValue
                        }
                }
            }
            3 -> {
                (any as FadeViewHolder).view.alpha =
                    animation.animatedValue as Float
            }
            else -> {
                (any as CalendarView).updateLayoutParams {
                    // Height is set in pixels on each frame, for example animating from 0 to 600
                    // grows the calendar open.
                    height = animation.animatedValue as Int
                }
            }
        }
    }
}
