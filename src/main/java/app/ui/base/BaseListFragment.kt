/*
 * Base for paged list screens: a subclass supplies the adapter and calls setupRecyclerView once
 * the view exists. It then feeds each later page through appendItems, or a fresh first page
 * through replaceItems or submitItems. Every path calls updateHasMore, which keeps the load-more
 * callback set only while pages come back full. The two reset paths also clear the paginator's
 * armed, hasMore and maxItemCount fields first.
 */
package app.ui.base

import androidx.annotation.MainThread
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.swipe.BaseListAdapter
import app.swipe.LoadMoreScrollListener

/**
 *
 * Main BaseFragment that has base functionality implemented.
 */
abstract class BaseListFragment<VB : ViewBinding, T : BaseViewModel, M : Any> : BaseMvvmFragment<VB, T>(),
    LoadMoreScrollListener.OnLoadMoreListener {

    protected abstract fun createAdapter(): BaseListAdapter<M, *>

    val adapter: BaseListAdapter<M, *> by lazy { createAdapter() }

    open val pageSize = 20
    protected val threshold = 5

    protected var paginator: LoadMoreScrollListener? = null

    /** Enables load-more only when the received page is full. */
    protected fun updateHasMore(items: List<M>) {
        // With pageSize 20, a page of 12 items detaches the listener and a page of 20 reattaches
        // this fragment.
        paginator?.loadMoreListener = if (items.size < pageSize) null else this
    }

    fun setupRecyclerView(@RecyclerView.Orientation orientation: Int, recycler: RecyclerView) {
        recycler.apply {
            layoutManager = LinearLayoutManager(context, orientation, false)
            adapter = this@BaseListFragment.adapter
            // Uses threshold 5; paginator stays null until this runs, so the commit methods skip
            // it before then.
            paginator = LoadMoreScrollListener(this, threshold)
        }
        updateHasMore(adapter.items)
    }

    // -------- Commit Strategies --------

    @MainThread
    protected fun appendItems(newData: List<M>) {
        updateHasMore(newData)
        val ad = adapter
        ad.addItems(newData)
        if (newData.isNotEmpty()) {
            // Items are added first, so with 40 items after adding 20, the insert starts at index
            // 20.
            val start = ad.itemCount - newData.size
            ad.notifyItemRangeInserted(start, newData.size)
        }
        paginator?.hasMore = true
    }

    @MainThread
    protected fun replaceItems(newData: List<M>) {
        // reset guards
        paginator?.apply {
            armed = false
            hasMore = true
            maxItemCount = 0
        }

        updateHasMore(newData)

        adapter.apply {
            items.clear()
            addItems(newData)
            notifyDataSetChanged()
        }
    }

    @MainThread
    protected fun submitItems(newData: List<M>) {
        // reset guards
        paginator?.apply {
            armed = false
            hasMore = true
            maxItemCount = 0
        }

        updateHasMore(newData)
        adapter.setItems(newData, null)
    }
}
