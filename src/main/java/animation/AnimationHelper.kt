package animation

import android.content.Context
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/** Set-up of the lists whose rows animate away (swipe to remove). */
object AnimationHelper {
    /** Gives [recyclerView] the default item animations and hands it with [context] to [setup]; nothing without a view. */
    fun setupRecycler(recyclerView: RecyclerView?, context: Context?, setup: (RecyclerView, Context) -> Unit) {
        if (recyclerView == null || context == null) return
        recyclerView.itemAnimator = DefaultItemAnimator()
        setup(recyclerView, context)
    }
}
