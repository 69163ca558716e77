/*
 * Shows the options of a news item's response so the user can pick one or more, or type feedback
 * for each, then sends them to the next response step. The view model is taken from the activity,
 * so the selected options, feedback texts and member ids set here are still there for the steps
 * that follow. initViews rebuilds the list each time newsDetails emits, and the option and
 * feedback callbacks update the view model and the Next button. When any option has a limit, a
 * LimitsListener tied to the view lifecycle pushes new progress counts into both the view model's
 * options and the visible rows.
 */
package com.evrono.infoapps.ui.main.news.add_response

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.evrono.infoapps.models.NewsResponseOption
import com.evrono.infoapps.ui.main.news.LimitsListener
import com.evrono.ka802800048782.R
import app.ui.base.BaseListFragment
import com.evrono.ka802800048782.databinding.FragmentAddResponseBinding
import app.extensions.isTrue
import app.extensions.observeWithOwner
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import app.news.feedback.NewsFeedbackListener
import app.news.feedback.NewsResponseAdapter
import app.news.options.NewsResponseOptionItem
import app.swipe.BaseListAdapter
import app.news.details.NewsDetailsViewModel
import app.session.SessionStorage
import session.SessionHolder

class AddResponseFragment :
    BaseListFragment<FragmentAddResponseBinding, NewsDetailsViewModel,
            NewsResponseOptionItem>(), NewsFeedbackListener {

    override fun getViewModelClass(): Class<NewsDetailsViewModel> = NewsDetailsViewModel::class.java

    /**
     * Falls back to the fragment as the owner only while there is no activity; in that case the
     * selections would not be shared with the other steps.
     */
    override val viewModel: NewsDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(activity ?: this).get(getViewModelClass())
    }

    // Shared session storage, created once and cached in the holder
    val contextHelper by lazy {
        // Because lazy keeps its first result, a read before the fragment has a context yields
        // null for the rest of the fragment's life, and callers then treat the member list as
        // empty.
        context?.let { context ->
            SessionHolder.instance ?: SessionStorage(context).also { SessionHolder.instance = it }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        styleToolbarTertiary(
            binding?.includeToolbar?.tbToolbar
        )

        // When the item offers neither member selection nor a comment, the children-and-comment
        // step is skipped and every unanswered member is answered at once. For example, with
        // showSignature true and both other flags false, the ids of all unanswered members are
        // stored and the signature step opens. Any other case goes to the children-and-comment
        // step.
        binding?.btnNext?.setOnDebouncedClickListener {
            if (!viewModel.newsDetails.value?.isMembersSelectionAvailable(
                    contextHelper?.members
                        ?: emptyList()
                ).isTrue() &&
                !viewModel.newsDetails.value?.showComment.isTrue()
            ) {
                if (viewModel.newsDetails.value?.showSignature.isTrue()) {
                    // The unanswered member ids are stored here because no later screen on this
                    // path lets the user pick members; with no details loaded the list is empty.
                    viewModel.selectedMemberIds = (viewModel.newsDetails.value
                        ?.unansweredMembersList(
                            contextHelper?.members ?: emptyList()
                        )
                        ?.map { it.id } ?: emptyList())
                        .toMutableList()
                    // The title's string resource id goes under "label" for the next screen to
                    // read.
                    findNavController().navigate(
                        R.id.startResponseSignatureFragment,
                        Bundle().apply { putInt("label", R.string.news_add_response_title) },
                        null
                    )
                } else {
                    viewModel.selectedMemberIds = (viewModel.newsDetails.value
                        ?.unansweredMembersList(
                            contextHelper?.members ?: emptyList()
                        )
                        ?.map { it.id } ?: emptyList())
                        .toMutableList()
                    findNavController().navigate(
                        R.id.startResponseConfirmationFragment,
                        Bundle().apply { putInt("label", R.string.news_add_response_title) },
                        null
                    )
                }
            } else {
                findNavController().navigate(
                    R.id.startChildrenAndComment,
                    Bundle().apply { putInt("label", R.string.news_add_response_title) },
                    null
                )
            }

        }

        // This check runs once, against whatever newsDetails holds when the view is created, so no
        // listener is added if the details have not loaded yet.
        if (viewModel.newsDetails.value?.options?.any { it.limited.isTrue() }
                .isTrue()) {
            context?.let { context ->
                viewLifecycleOwner.lifecycle.addObserver(LimitsListener(context, viewLifecycleOwner) { limits ->
                    limits.forEach { limit ->
                        viewModel.newsDetails.value?.options?.firstOrNull { it.id == limit.id }
                            ?.progress = limit.progress
                        // The cast has no null check, so this expects the adapter from
                        // createAdapter; a limit whose option has no row gives index -1 and is
                        // skipped.
                        with(adapter as NewsResponseAdapter) {
                            items.indexOfFirst { (it as NewsResponseOptionItem).option.id == limit.id }
                                .let { pos ->
                                    if (pos != -1) {
                                        this.updateLimit(
                                            pos,
                                            limit.progress
                                        )
                                    }
                                }
                        }
                    }
                })
            }

        }
    }

    /**
     * Next is enabled as long as at least one option stays selected.
     */
    override fun onOptionSelected(option: NewsResponseOption) {
        viewModel.selectedOptions.add(option)
        setNextEnabled(viewModel.selectedOptions.isNotEmpty())
    }

    override fun onOptionUnselected(option: NewsResponseOption) {
        viewModel.selectedOptions.remove(option)
        setNextEnabled(viewModel.selectedOptions.isNotEmpty())
    }

    override fun createBinding() = FragmentAddResponseBinding.inflate(layoutInflater)
    /**
     * The response type is read once, when the adapter is built, and later emissions do not change
     * it.
     */
    override fun createAdapter(): BaseListAdapter<NewsResponseOptionItem, *> =
        NewsResponseAdapter(viewModel.newsDetails.value?.responseType, this)

    override fun initViews() {
        viewModel.newsDetails.observeWithOwner(viewLifecycleOwner) { newsDetails ->
            val children = contextHelper?.members ?: emptyList()
            binding?.includeToolbar?.rvProgress?.apply {
                // The toolbar bar counts every step for the current members, and this screen is
                // step 1.
                max = newsDetails.stepCount(children)
                progress = 1
            }

            // Any other response type leaves the instruction text unchanged.
            when (newsDetails.responseType) {
                "single" -> binding?.tvOptionType?.setText(R.string.news_response_single_option_instruction)
                "textfb" -> binding?.tvOptionType?.setText(R.string.news_response_feedback_option_instruction)
                "multi" -> binding?.tvOptionType?.setText(R.string.news_response_multiple_option_instruction)
            }

            (adapter as? NewsResponseAdapter)?.feedbacks = viewModel.optionFeedbacks
            binding?.list?.let { setupRecyclerView(1, it) }
            val optionIds = viewModel.selectedOptions.map { it.id }
            // Each option is copied before its progress changes, so the view model's own counts
            // stay as received. A selected option shows one more than its count, for example 2
            // becomes 3, to include this user's choice. A selected limited option whose progress
            // already equals maxChoices, such as 5 of 5, is dropped from the selection and shown
            // unselected.
            newsDetails.options.map { item ->
                var selected = optionIds.contains(item.id)
                // A selected option whose limit is already reached gets deselected
                if (selected && item.limited.isTrue() && item.progress == item.maxChoices) {
                    viewModel.selectedOptions.remove(item)
                    selected = false
                }
                val option = item.copy()
                if (selected) option.progress = option.progress?.plus(1)
                NewsResponseOptionItem(option, selected)
            }.let { list -> replaceItems(list) }

            binding?.btnNext?.isEnabled = viewModel.selectedOptions.isNotEmpty()
            // For "textfb", Next needs a non-blank feedback for every option; with 3 options and 2
            // feedbacks it stays disabled. Other types only need a selection.
            if (newsDetails.responseType == "textfb") {
                val enabled =
                    (viewModel.newsDetails.value?.options?.size == viewModel.optionFeedbacks.size)
                setNextEnabled(enabled)
            } else {
                setNextEnabled(viewModel.selectedOptions.isNotEmpty())
            }
        }
    }

    fun setNextEnabled(enabled: Boolean) {
        binding?.btnNext?.isEnabled = enabled
    }

    override fun onLoadMore() {
        // Not needed in this screen
    }

    /**
     * Blank text removes the entry, so the map's size counts only the options that have real
     * feedback.
     */
    override fun onFeedbackChanged(option: NewsResponseOption, feedback: String) {
        if (feedback.isBlank()) {
            viewModel.optionFeedbacks.remove(option)
        } else {
            viewModel.optionFeedbacks[option] = feedback
        }
        val enabled = (viewModel.newsDetails.value?.options?.size ==
                viewModel.optionFeedbacks.size)

        setNextEnabled(enabled)
    }

    /**
     * Back cancels the unfinished response in the view model before reporting false to the base
     * class.
     */
    override fun allowsBack(): Boolean {
        viewModel.cancelResponse()
        return false
    }

    override fun showError(error: String) {
        binding?.container?.showError(error)
    }

}
