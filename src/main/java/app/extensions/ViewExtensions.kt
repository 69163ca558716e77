/*
 * Shared view helpers for list dividers, debounced clicks, recursive child search, rounded
 * clipping, search view setup and visibility toggles. measureItemHeight feeds setListViewHeight,
 * which sums item heights and passes the total through a shared Ref.IntRef to
 * HeightAnimatorListener, so the callback fires at the target height. Several helpers post work to
 * the view's message queue so that it runs after pending layout.
 */
@file:JvmName("ViewExtensions")
package app.extensions

import android.animation.ValueAnimator
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.ExpandableListView
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.ui.gesture.SearchQueryTextListener
import com.google.android.material.textfield.TextInputLayout
import com.evrono.ka802800048782.R
import kotlin.jvm.internal.Ref

/**
 * JvmField makes this a public static field on the ViewExtensions class for Java callers.
 */
@JvmField
var lastClickTime: Long = 0

internal fun addDivider(
    drawableId: Int,
    recyclerView: RecyclerView
) {
    // If the drawable id resolves to null, the decoration keeps its default divider drawable.
    val dividerItemDecoration = androidx.recyclerview.widget.DividerItemDecoration(recyclerView.context, RecyclerView.VERTICAL)
    androidx.core.content.ContextCompat.getDrawable(recyclerView.context, drawableId)?.let { itemDecorator: Drawable ->
        dividerItemDecoration.setDrawable(itemDecorator)
    }
    recyclerView.addItemDecoration(dividerItemDecoration)
}

internal fun View.setOnDebouncedClickListener(
    action: (View?) -> Unit
) {
    // Replaces any existing click listener with a DebouncedClickListener built from 500L, this
    // view and action.
    this.setOnClickListener(
        DebouncedClickListener(
            500L,
            this,
            action
        )
    )
}

@Suppress("UNCHECKED_CAST")
internal fun <T : View> ViewGroup.collectChildrenOfType(
    children: ArrayList<T>,
    type: Class<*>
) {
    val childCount: Int = this.getChildCount()
    // Depth-first search: a matching child is added and not searched further, and other ViewGroups
    // are searched recursively. Results are appended, so existing list contents stay.
    for (index in 0 until childCount) {
        val child: View = this.getChildAt(index)
        if (type.isInstance(child)) {
            children.add(this.getChildAt(index) as T)
        } else if (child is ViewGroup) {
            child.collectChildrenOfType(children, type)
        }
    }
}

internal fun ExpandableListView.measureItemHeight(
    width: Int,
    groupPosition: Int,
    childPosition: Int?
): Int {
    // Each call builds a fresh view (null convertView). A height spec of 0 is UNSPECIFIED, so the
    // item takes its natural height at this exact width.
    val itemWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
    val groupItem = if (childPosition == null) {
        this.expandableListAdapter.getGroupView(groupPosition, false, null, this)
    } else {
        this.expandableListAdapter.getChildView(groupPosition, childPosition, false, null, this)
    }
    groupItem.measure(itemWidth, 0)
    return groupItem.measuredHeight
}

internal fun TextInputLayout.setErrorAndScroll(message: String?, scrollView: NestedScrollView? = null) {
    this.error = message
    // Posting defers the scroll until after the error text has been laid out. The top value is
    // relative to this view's parent.
    scrollView?.post {
        scrollView.scrollTo(0, (this.top))
    }
}

internal fun ExpandableListView.setListViewHeight(
    animateAll: Boolean = false,
    onAnimatorStop: () -> Unit
) {
    // Boxed so HeightAnimatorListener reads the same total. Example: three groups of 48 px with
    // animateAll false give 144, so the list animates from its current height toward 144.
    val totalHeight = Ref.IntRef()
    for (groupPos in 0 until this.expandableListAdapter.groupCount) {
        totalHeight.element += this.measureItemHeight(this.width, groupPos, null)
        if (animateAll) {
            for (childPos in 0 until this.expandableListAdapter.getChildrenCount(groupPos)) {
                totalHeight.element += this.measureItemHeight(this.width, groupPos, childPos)
            }
        }
    }

    val animator = ValueAnimator.ofInt(this.height, totalHeight.element)
    animator.addUpdateListener(
        HeightAnimatorListener(
            listView = this, totalHeight = totalHeight, onAnimatorStop = onAnimatorStop
        )
    )

    animator.start()
}

internal fun View.clipToRoundedOutline(corner: Float) {
    // The radius is converted from dp once, while the outline below reads the view's size each
    // time it is queried.
    val radius: Float = this.context.dpToPx(corner)
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            outline?.setRoundRect(0, 0, view?.width.orZero(), view?.height.orZero(), radius)
        }
    }
    clipToOutline = true
}

internal fun Menu.setupSearchView(
    lifecycleOwner: androidx.lifecycle.Lifecycle,
    searchQuery: String,
    action: (String) -> Unit
): SearchView {
    val searchView =
        this.findItem(R.id.action_search).actionView as SearchView
    val searchEditFrame = searchView.findViewById<LinearLayout>(R.id.search_edit_frame)
    val params: LinearLayout.LayoutParams =
        searchEditFrame!!.layoutParams as LinearLayout.LayoutParams
    params.leftMargin = 0
    // A non-empty query is restored without submitting, and the search view is expanded.
    if (searchQuery.isNotEmpty()) {
        searchView.setQuery(searchQuery, false)
        searchView.isIconified = false
    }
    searchView.setOnQueryTextListener(
        SearchQueryTextListener(
            lifecycleOwner = lifecycleOwner,
            action = { action(it) }
        )
    )
    return searchView
}

internal fun View.postRequestFocus() {
    post { requestFocus() }
}

fun View.gone() {
    visibility = View.GONE
}

fun View.visible() {
    visibility = View.VISIBLE
}
