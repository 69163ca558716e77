/*
 * Applies each animation frame to its target: type 0 sets a ScaleViewHolder's view alpha from a
 * Float value, and any other type sets a CalendarView's height from an Int value.
 */
package app.ui.calendar

import android.animation.ValueAnimator
import com.kizitonwose.calendarview.CalendarView

class CalendarAnimationListener(
    val animationType: Int,
    val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (animationType) {
            // type 0 fades the holder's view, every other type resizes the calendar
            0 -> {
                val holder = target as ScaleViewHolder
                holder.view.alpha = animation.animatedValue as Float
            }
            else -> {
                val calendarView = target as CalendarView
                val params = calendarView.layoutParams
                params.height = animation.animatedValue as Int
                // Assigning layoutParams back makes the view lay out again with the new height.
                calendarView.layoutParams = params
            }
        }
    }
}
