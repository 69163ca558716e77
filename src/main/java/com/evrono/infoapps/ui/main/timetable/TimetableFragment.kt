/*
 * Shows timetables in a swipe-to-refresh list backed by TimetableViewModel. A load happens on
 * pull-to-refresh, on creation while the adapter is empty, and on load-more requests. Results
 * reach the list through observers registered in initViews: the first batch replaces the items and
 * later batches are appended. Tapping a row builds a safe file name and asks the view model to
 * download that PDF. A ready path then opens the PDF viewer.
 */
package com.evrono.infoapps.ui.main.timetable

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.swipe.BaseListAdapter
import app.ui.base.BaseListFragment
import com.evrono.infoapps.models.Timetable
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.FragmentTimetableBinding
import app.extensions.observeOnce
import app.extensions.showError
import app.timetable.TimetableAdapter
import app.timetable.TimetableItemListener
import app.lunchmenu.PdfViewerAction
import timetablemodel.TimetableViewModel
import java.util.regex.Pattern

class TimetableFragment : BaseListFragment<FragmentTimetableBinding, TimetableViewModel, Timetable>(), TimetableItemListener {

    companion object {
        private const val initialPosition = 0
    }

    override fun getViewModelClass() = TimetableViewModel::class.java

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbarPrimary(binding?.includeToolbar?.toolbar)
        // A pull-to-refresh reloads the whole list; the results come back through the timetables
        // observer in initViews, not through this callback.
        binding?.swipeContainer?.setOnRefreshListener { (viewModel as TimetableViewModel).loadTimetables() }
        binding?.list?.let { list -> setupRecyclerView(1, list) }
        // Only load when nothing is shown yet
        if (adapter.isEmpty()) {
            (viewModel as TimetableViewModel).loadTimetables()
        }
    }

    override fun createAdapter(): BaseListAdapter<Timetable, *> = TimetableAdapter(this@TimetableFragment)

    /**
     * Each character outside ASCII letters, digits, underscore, dot, hyphen and the few escaped
     * letters in the class becomes an underscore, one for one; e.g. "Plan 5/B" becomes
     * "Plan_5_B.pdf".
     */
    override fun onTimetableSelected(timetable: Timetable) {
        // Replace characters that are not safe in file names
        val fileName = timetable.title
            .replace(Pattern.compile("[^a-zA-Z0-9_.\\-\u00e4\u00f6\u00fc\u00c4\u00d6\u00dc\u00df]").toRegex(), "_")
            .plus(".pdf")
        (viewModel as TimetableViewModel).downloadPdf(timetable.id, fileName)
    }

    override fun createBinding(): FragmentTimetableBinding = FragmentTimetableBinding.inflate(layoutInflater)

    override fun initViews() {
        (viewModel as TimetableViewModel).apply {
            // The view model emits a local path once the download started in onTimetableSelected
            // finishes, and the path is passed to the PDF viewer destination.
            pdfReady.observeOnce(viewLifecycleOwner) { path ->
                findNavController().navigate(
                    PdfViewerAction(
                        R.string.pdf_title,
                        path,
                        getString(R.string.timetable_title)
                    )
                )
            }
            // A full result replaces the current rows and scrolls back to the top, so a refresh
            // never leaves the user partway down a stale list.
            timetables.observeOnce(viewLifecycleOwner) { tt ->
                replaceItems(tt)
                binding?.list?.layoutManager?.scrollToPosition(initialPosition)
            }
            // Batches from onLoadMore are added after the existing rows rather than replacing
            // them.
            secondTimetables.observeOnce(viewLifecycleOwner) { tt -> appendItems(tt) }
            // While loading, the list is hidden and the empty-state view is shown; when loading
            // ends, the two swap back.
            loading.observeOnce(viewLifecycleOwner) { loading ->
                binding?.list?.isVisible = !loading
                binding?.emptyStateNoTimetable?.isVisible = loading
            }
        }
    }

    override fun showError(error: String) {
        binding?.swipeContainer?.showError(error)
    }

    override fun onLoadMore() {
        (viewModel as TimetableViewModel).loadMore()
    }

    override fun onResume() {
        super.onResume()
        // Rebinds every visible row on resume so they reflect any state that changed while the
        // fragment was paused.
        activity?.runOnUiThread { adapter.notifyDataSetChanged() }
    }
}
