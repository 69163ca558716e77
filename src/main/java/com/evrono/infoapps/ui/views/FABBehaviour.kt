/*
 * CoordinatorLayout behaviour for an ExtendedFloatingActionButton that depends on Snackbar
 * layouts. It never moves the button while a snackbar changes, and it resets the button's
 * translationY to 0 once the snackbar is removed.
 */
package com.evrono.infoapps.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.snackbar.Snackbar

class FABBehaviour(context: Context, attributeSet: AttributeSet?) : CoordinatorLayout.Behavior<ExtendedFloatingActionButton>(context, attributeSet) {

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: ExtendedFloatingActionButton,
        dependency: View
    ): Boolean {
        return dependency is Snackbar.SnackbarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: ExtendedFloatingActionButton,
        dependency: View
    ): Boolean {
        // False tells the coordinator that the child's size or position was not changed here.
        return false
    }

    override fun onDependentViewRemoved(
        parent: CoordinatorLayout,
        child: ExtendedFloatingActionButton,
        dependency: View
    ) {
        child.translationY = 0f
    }
}
