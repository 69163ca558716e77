package app.ui.calendar

import android.view.View

/**
 * The view whose alpha an AnimationUpdateListener of type 3 drives.
 */
class FadeViewHolder(val view: View)
