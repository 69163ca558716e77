/*
 * Base for the news list screens: it fills a NewsAdapter from the view model's LiveData streams
 * and patches single rows when the view model reports an opened, updated, starred, read or hidden
 * item. Row clicks arrive through NewsItemListener and go to the view model or to subclass hooks.
 * Edits made on other screens arrive as NewsItemUpdate lists through the "updated_items" fragment
 * result, and applyUpdates merges them. A broadcast receiver, registered from onStart to onStop,
 * reloads the list on new or deadline news.
 */
package app.news

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.extensions.isTrue
import app.extensions.observeNonNull
import app.extensions.observeOnce
import app.news2.NewsAdapter
import app.news2.NewsItemListener
import app.ui.base.BaseListCallbackFragment
import app.ui.gesture.RefreshListener
import session.SessionHolder
import app.session.SessionStorage
import com.google.android.material.button.MaterialButton
import com.evrono.infoapps.models.NewsItem
import com.evrono.infoapps.models.NewsItemUpdate
import com.evrono.infoapps.ui.main.news.news_list.general_news_list.GeneralNewsListFragment
import com.evrono.infoapps.ui.main.news.news_list.pinned_news_list.PinnedNewsListFragment
import com.evrono.ka802800048782.R
import selectdialog.ConfirmationDialog

abstract class BaseNewsListFragment<VB : ViewBinding, VM : NewsViewModel> : BaseListCallbackFragment<VB, VM, NewsItem>(),
	NewsItemListener {
	companion object {
		const val DEFAULT_INDEX = 0
	}

	/**
	 * Resolved on first use by reusing the shared SessionHolder instance or creating one and
	 * storing it there; if the fragment has no context at that moment, the value stays null.
	 */
	private val sessionStorage by lazy {
		context?.let { context ->
			SessionHolder.instance ?: SessionStorage(context).also { SessionHolder.instance = it }
		}
	}
	/**
	 * Pending changes made in the pinned list; the code here keeps one entry per news id.
	 */
	protected val pinnedUpdates = arrayListOf<NewsItemUpdate>()

	private var listener2: RefreshListener? = null

	// Reloads the list when new or deadline news arrive for the current association
	private val updateReceiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent?) {
			val extras = intent?.extras ?: return
			if (!extras.containsKey("type_update")) return
			val associationId = extras.getString("association_id")
			// Only broadcasts for the current association pass; with null session storage, only
			// broadcasts that carry no association id get through.
			if (associationId != sessionStorage?.appId) return
			val type = extras.getString("type_update")
			when (type) {
				"deadline_news", "new_news" -> reloadList()
			}
		}
	}

	abstract fun setEmptyState(state: Boolean)
	abstract fun reloadList()
	abstract fun restoreState(savedInstanceState: Bundle?)
	abstract fun showToast(message: String)
	abstract fun openNewsItem(newsItem: NewsItem?)

	/** Called when the news shown may have changed elsewhere; lists that must follow reload. */
	open fun onNewsChanged() {}

	override fun createAdapter() = NewsAdapter(this)

	open fun registerUpdateListener() {
		setFragmentResultListener("updated_items") { _, bundle ->
			bundle.getParcelableArrayList<NewsItemUpdate>("updated_items")?.let {
				// The flag tells applyUpdates whether a pinning change should reload the latest
				// pinned news, which only the general list does.
				applyUpdates(it, this is GeneralNewsListFragment)
			}
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		listener2 = context as? RefreshListener
	}

	override fun initViews() {
		val vm = viewModel
		vm.pinnedItems.observeOnce(viewLifecycleOwner) {
			replaceItems(it)
			setEmptyState(it.isEmpty())
		}
		vm.newsItems.observeNonNull(viewLifecycleOwner) {
			replaceItems(it)
			// Rows marked isLastPinnedNewsType come from the latest pinned news, so a list holding
			// only such rows still counts as empty: two of them and nothing else give true.
			setEmptyState(it.isEmpty() || it.all { item -> item.isLastPinnedNewsType == true })
		}
		vm.savedItems.observeNonNull(viewLifecycleOwner) {
			appendItems(it)
		}
		vm.openedItem.observeNonNull(viewLifecycleOwner) { openedItem ->
			adapter.items.indexOfFirst { it.id == openedItem.id && it.isLastPinnedNewsType != true }.takeIf { it != -1 }
				?.let {
					adapter.items[it].read = openedItem.read
					adapter.notifyItemChanged(it)
				}
		}
		vm.updatedItem.observeNonNull(viewLifecycleOwner) { openedItem ->
			adapter.items.indexOfFirst { it.id == openedItem.id && it.isLastPinnedNewsType != true }.takeIf { it != -1 }
				?.let {
					adapter.notifyItemChanged(it)
				}
		}
		vm.selectedItem.observeNonNull(viewLifecycleOwner) {
			val message = if (it.favourite == true) R.string.news_fav_toast else R.string.news_unfav_toast
			showToast(getString(message))
			if (this is PinnedNewsListFragment) {
				// Keeps one pending entry per id, so starring and then marking the same news as
				// unread leaves a single update that carries both favourite and read.
				val hasItem = pinnedUpdates.any { update -> update.id == it.id }
				if (hasItem) {
					pinnedUpdates.firstOrNull { update -> update.id == it.id  }?.favourite = it.favourite
				} else {
					pinnedUpdates.add(NewsItemUpdate(it.id, favourite = it.favourite))
				}
			}
		}
		vm.readItem.observeNonNull(viewLifecycleOwner) {
			showToast(getString(R.string.mark_as_unread_news_info))
			if (this is PinnedNewsListFragment) {
				val hasItem = pinnedUpdates.any { update -> update.id == it.id }
				if (hasItem) {
					pinnedUpdates.firstOrNull { update -> update.id == it.id  }?.read = it.read
				} else {
					pinnedUpdates.add(NewsItemUpdate(it.id, read = it.read))
				}
			}
		}
		vm.shareItem.observeNonNull(viewLifecycleOwner) { newsItem ->
			val message = if (newsItem.isHidden == true) getString(R.string.news_hidden_toast) else getString(R.string.news_unhidden_toast)
			showToast(message)
			adapter.items.indexOfFirst { it.id == newsItem.id && it.isLastPinnedNewsType != true }.takeIf { it != -1 }?.let {
				adapter.items.removeAt(it)
				adapter.notifyItemRemoved(it)
				setEmptyState(adapter.items.isEmpty())
			}
		}
	}

	fun applyUpdates(updates: List<NewsItemUpdate>, isNews: Boolean) {
		var wasPinningAction = false
		updates.forEach { update ->
			adapter.items.indexOfFirst { it.id == update.id && it.isLastPinnedNewsType != true }.takeIf { it != -1 }?.let {
				val item = adapter.items[it]
				// Any difference counts, including null against false, and once the flag is set it
				// stays true for the rest of the loop.
				if (this is GeneralNewsListFragment && update.isPinned != item.isPinned) wasPinningAction = true
				update.answeredMemberIds?.let { item.answeredMemberIds = it }
				// An answered item is never reset by an update; only an unanswered one takes the
				// new value.
				if (item.answered != true) update.answered?.let { item.answered = it }
				update.read?.let { item.read = it }
				update.isPinned?.let { item.isPinned = it }
				update.favourite?.let { item.favourite = it }
				update.isHidden?.let { item.isHidden = it }
				if (this is PinnedNewsListFragment) {
					pinnedUpdates.removeAll { it2 -> it2.id == update.id }
					pinnedUpdates.add(update)
					if (item.isPinned != true) {
						adapter.items.removeAt(it)
						adapter.notifyItemRemoved(it)
						// When the last pinned row is removed, the screen closes and tells the
						// previous screen through the newsAllUnpinned result.
						if (adapter.items.isEmpty()) {
							findNavController().popBackStack()
							setFragmentResult("newsAllUnpinned", bundleOf("newsAllUnpinned" to ""))
						}
					}
				} else {
					adapter.notifyItemChanged(it)
				}
			}
			// This runs inside the loop, so after the first pinning change every later update in
			// the same call also requests the latest pinned news.
			if (isNews && wasPinningAction) {
				viewModel.launch()
				viewModel.request { LastPinnedNewsLoader(viewModel).invoke() }
			}
		}
	}

	override fun onPinClick(item: NewsItem?) {
		item?.let {
			viewModel.apply {
				launch()
				markNewsAsPinned(item)
			}
		}
	}

	override fun onMenuClick(item: NewsItem?, clickedPin: MaterialButton) {
		item?.let {
			val activity = activity
			if (!(activity?.isFinishing).isTrue()) {
				context?.let { context ->
					ConfirmationDialog(context).apply {
						setTitleText(item.title)
						setNegativeClick { dialog -> dialog.dismiss() }
						// The unread option appears only for a visible item whose read is "1"; the
						// hide or reshow option appears only for unpinned items.
						if (!item.isHidden.isTrue() && item.read == "1") addButton(
							ContextCompat.getDrawable(context, R.drawable.ic_unread_mark),
							getString(R.string.news_mark_as_unread),
							false,
							MarkReadAction(item, this@BaseNewsListFragment)
						)
						if (!item.isPinned.isTrue()) addButton(
							if (item.isHidden.isTrue()) ContextCompat.getDrawable(
								context,
								R.drawable.ic_unhide_news
							) else ContextCompat.getDrawable(context, R.drawable.ic_hide_news),
							if (item.isHidden.isTrue()) getString(R.string.news_reshow_news_item) else getString(R.string.hide),
							false,
							if (item.isHidden.isTrue()) OpenNewsItemAction(item, this@BaseNewsListFragment) else LoadNewsDetailAction(item, this@BaseNewsListFragment)
						)
						show()
					}
				}
			}
		}
	}

	override fun onStarClick(item: NewsItem?) {
		item?.let {
			viewModel.apply {
				launch()
				toggleFavouriteNews(item)
			}
		}
	}

	override fun onItemClick(item: NewsItem?) {
		openNewsItem(item)
	}

	override fun onPlayClick(newsItem: NewsItem) {
		listener?.playNewsVideo(newsItem)
	}

	override fun onResume() {
		// Stores a copy of the current rows, so later changes to the adapter list do not alter the
		// stored value.
		viewModel.pinnedItems.setValue(adapter.items.toList())
		super.onResume()
	}

	override fun onDetach() {
		listener2 = null
		super.onDetach()
	}

	override fun onStop() {
		// Pairs with the registration in onStart; unregistering a receiver that was never
		// registered throws, so the two calls must stay in step.
		context?.unregisterReceiver(updateReceiver)
		super.onStop()
	}

	override fun onStart() {
		super.onStart()
		// Matches broadcasts whose action is "type_update"; the receiver then also requires that
		// key in the extras.
		context?.let { context -> context.registerReceiver(updateReceiver, IntentFilter("type_update")) }
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The result listener and the restored state are set up before the host, if it implements
		// RefreshListener, is asked to refresh.
		registerUpdateListener()
		restoreState(savedInstanceState)
		listener2?.onRefresh()
	}
}
