/*
 * Resizes an ExpandableListView to each animated height and calls onAnimatorStop when the animated
 * value equals the shared target height.
 */
package app.extensions

import android.animation.ValueAnimator
import android.widget.ExpandableListView
import kotlin.jvm.internal.Ref

internal class HeightAnimatorListener(
    private val listView: ExpandableListView,
    private val totalHeight: Ref.IntRef,
    private val onAnimatorStop: () -> Unit
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        listView.layoutParams.height = valueAnimator.animatedValue as Int
        listView.requestLayout()

        // Only the frame that reaches the target triggers the callback.
        if (valueAnimator.animatedValue == totalHeight.element) {
            onAnimatorStop()
        }
    }
}
