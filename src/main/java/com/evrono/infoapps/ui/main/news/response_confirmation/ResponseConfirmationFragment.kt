/*
 * Shows the confirmation step of a news response before it is sent: the chosen options or text
 * feedback, the selected members and an optional comment. Each time the activity-scoped view
 * model's news details are emitted, the instruction text and the member and option lists are
 * rebuilt from that view model. Members come from the session storage that SessionHolder shares.
 * Binding happens first: createBinding checks every required view, then onViewCreated fills the
 * progress bar and, when any option is limited, listens for limit updates. initViews wires the
 * observers that drive rendering and the move to the completion screen.
 */
package com.evrono.infoapps.ui.main.news.response_confirmation

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseMvvmFragment
import com.evrono.infoapps.ui.main.news.LimitsListener
import com.evrono.infoapps.ui.views.MembersContainerView
import com.evrono.ka802800048782.R
import app.ui.binding.FragmentResponseConfirmationBinding
import com.evrono.ka802800048782.databinding.IncludeToolbarPrimaryNewsBinding
import com.evrono.ka802800048782.databinding.ItemConfirmationOptionBinding
import app.extensions.isTrue
import app.extensions.observeOnce
import app.extensions.observeWithOwner
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import app.extensions.unboxOrZero
import androidx.navigation.fragment.findNavController
import app.news.response.AddResponseClickListener
import app.news.response.SendResponseClickListener
import app.news.response.StartResponseCompleteFragmentArgs
import session.SessionHolder
import app.session.SessionStorage
import app.news.details.NewsDetailsViewModel
import views.ViewFinder

/**
 * Reads its state from NewsDetailsViewModel rather than from arguments, so it depends on earlier
 * steps having filled optionFeedbacks, selectedOptions, selectedMemberIds and comment in the same
 * view model.
 */
class ResponseConfirmationFragment : BaseMvvmFragment<FragmentResponseConfirmationBinding, NewsDetailsViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // Shared storage instance, created on first use
    private val memberAdapter: SessionStorage? by lazy {
        // The lazy value is computed once, so a first access while context is null caches null for
        // the fragment's life, and members then fall back to an empty list or null.
        context?.let {
            // Reuses the storage already held in SessionHolder, so every screen reads the same
            // member list; a new one is created and published only when none exists.
            SessionHolder.sessionStorage ?: SessionStorage(it).also { storage ->
                SessionHolder.sessionStorage = storage
            }
        }
    }

    override fun getViewModelClass(): Class<NewsDetailsViewModel> = NewsDetailsViewModel::class.java

    /**
     * Scoped to the activity when there is one, so the selections made on earlier screens are
     * visible here. It falls back to this fragment's own scope. NONE skips locking, which assumes
     * access only from the main thread.
     */
    override val viewModel: NewsDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(activity ?: this).get(getViewModelClass())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(binding?.toolbarBinding?.toolbar)

        binding?.toolbarBinding?.progressBar?.let {
            // The step count is derived from the current details and the stored members. It is
            // null while details are not loaded, and it is turned into an Int for max.
            val max = viewModel.newsDetails.value?.stepCount(memberAdapter?.members ?: emptyList())
            it.max = max.unboxOrZero()
            // Progress equals max, so the bar is drawn full on this step.
            it.progress = it.max
        }

        // The limits listener is added only when at least one option is marked limited, which
        // avoids the observer for details without limits.
        val hasLimitedOptions = viewModel.newsDetails.value?.options?.any { it.limited.isTrue() }
        if (hasLimitedOptions.isTrue()) {
            // The observer is tied to viewLifecycleOwner, so it goes away with the view. Each
            // update copies progress onto the first option with a matching id, and ids with no
            // match are ignored.
            context?.let { context ->
                viewLifecycleOwner.lifecycle.addObserver(
                    LimitsListener(context, viewLifecycleOwner) { options ->
                        options.forEach { limit ->
                            viewModel.newsDetails.value?.options?.firstOrNull { it.id == limit.id }?.let { option ->
                                option.progress = limit.progress
                            }
                        }
                    }
                )
            }
        }
    }

    override fun createBinding(): FragmentResponseConfirmationBinding {
        // Inflated without a parent, so layout attributes on the XML root are not applied by this
        // call.
        val view = layoutInflater.inflate(R.layout.fragment_response_confirmation, null, false)
        // missingId always holds the id being checked, so the exception names the first absent
        // view. For example, if btnConfirmationSubmit is missing, the message names that id.
        var missingId = R.id.btnConfirmationBack
        val buttonBack = ViewFinder.findChildViewById(R.id.btnConfirmationBack, view) as Button?
        if (buttonBack != null) {
            missingId = R.id.btnConfirmationSubmit
            val buttonSubmit = ViewFinder.findChildViewById(R.id.btnConfirmationSubmit, view) as Button?
            if (buttonSubmit != null) {
                missingId = R.id.confirmationMembers
                val membersContainer =
                    ViewFinder.findChildViewById(R.id.confirmationMembers, view) as MembersContainerView?
                if (membersContainer != null) {
                    missingId = R.id.container
                    val scrollContainer = ViewFinder.findChildViewById(R.id.container, view) as NestedScrollView?
                    if (scrollContainer != null) {
                        missingId = R.id.containerConfirmationOptions
                        val optionsContainer =
                            ViewFinder.findChildViewById(R.id.containerConfirmationOptions, view) as LinearLayout?
                        if (optionsContainer != null) {
                            missingId = R.id.dividerConfirmation
                            // The divider, subtitle and title are only checked for presence and
                            // are not kept in the binding.
                            if (ViewFinder.findChildViewById(R.id.dividerConfirmation, view) != null) {
                                missingId = R.id.includeToolbar
                                val toolbarView = ViewFinder.findChildViewById(R.id.includeToolbar, view)
                                if (toolbarView != null) {
                                    val toolbarBinding = IncludeToolbarPrimaryNewsBinding.bind(toolbarView)
                                    missingId = R.id.tvConfirmationComment
                                    val commentText =
                                        ViewFinder.findChildViewById(R.id.tvConfirmationComment, view) as TextView?
                                    if (commentText != null) {
                                        missingId = R.id.tvConfirmationCommentTitle
                                        val commentTitle =
                                            ViewFinder.findChildViewById(R.id.tvConfirmationCommentTitle, view) as TextView?
                                        if (commentTitle != null) {
                                            missingId = R.id.tvConfirmationOptionTitle
                                            val optionTitle =
                                                ViewFinder.findChildViewById(R.id.tvConfirmationOptionTitle, view) as TextView?
                                            if (optionTitle != null) {
                                                missingId = R.id.tvConfirmationSubTitle
                                                if (ViewFinder.findChildViewById(R.id.tvConfirmationSubTitle, view) as TextView? != null) {
                                                    missingId = R.id.tvConfirmationTitle
                                                    if (ViewFinder.findChildViewById(R.id.tvConfirmationTitle, view) as TextView? != null) {
                                                        // The root is cast to CoordinatorLayout, and this
                                                        // cast fails if the layout's root is another type.
                                                        return FragmentResponseConfirmationBinding(
                                                            view as CoordinatorLayout, buttonBack, buttonSubmit,
                                                            membersContainer, scrollContainer, optionsContainer,
                                                            toolbarBinding, commentText, commentTitle, optionTitle
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Runs on each details emission, so everything below must be idempotent for repeated
        // calls.
        observeWithOwner(viewModel.newsDetails, viewLifecycleOwner) { newsDetailResponse ->
            binding?.optionTitle?.let {
                // The wording is picked by precedence. One feedback gives the single-feedback
                // text, more than one gives the plural form, and otherwise one selected option
                // gives the single text. Anything else, including no selections, gives the
                // multiple text. Example: no feedbacks, three options and two members gives the
                // multiple-option members variant.
                it.text = if (viewModel.optionFeedbacks?.size == 1) {
                    if (viewModel.selectedMemberIds.isNullOrEmpty()) {
                        getString(R.string.news_response_feedback_option_answered_instruction)
                    } else {
                        getString(R.string.news_response_feedback_option_answered_members_instruction)
                    }
                } else if ((viewModel.optionFeedbacks?.size ?: 0) > 1) {
                    if (viewModel.selectedMemberIds.isNullOrEmpty()) {
                        getString(R.string.news_response_feedback_options_answered_instruction)
                    } else {
                        getString(R.string.news_response_feedback_options_answered_members_instruction)
                    }
                } else if (viewModel.selectedOptions?.size == 1) {
                    if (viewModel.selectedMemberIds.isNullOrEmpty()) {
                        getString(R.string.news_response_single_option_answered_instruction)
                    } else {
                        getString(R.string.news_response_single_option_answered_members_instruction)
                    }
                } else {
                    if (viewModel.selectedMemberIds.isNullOrEmpty()) {
                        getString(R.string.news_response_multiple_option_answered_instruction)
                    } else {
                        getString(R.string.news_response_multiple_option_answered_members_instruction)
                    }
                }
            }

            binding?.membersContainer?.let {
                // Keeps only stored members whose id is in selectedMemberIds. When the storage is
                // null, setMembers receives null instead of an empty list.
                val memberItems = memberAdapter?.let { adapter ->
                    adapter.members
                        .filter { member -> viewModel.selectedMemberIds?.contains(member.id).isTrue() }
                }
                it.setMembers(memberItems)
            }

            // Cleared first so that repeated emissions do not append duplicate rows.
            binding?.optionsContainer?.removeAllViews()
            // For the "textfb" type there is one row per feedback entry: the option's text as the
            // label and the entered text as the value.
            if (newsDetailResponse.responseType == "textfb") {
                viewModel.optionFeedbacks?.forEach { option ->
                    val itemView = ItemConfirmationOptionBinding.inflate(layoutInflater)
                    itemView.tvOption.text = option.key.text
                    itemView.tvValue.text = option.value

                    binding?.optionsContainer?.addView(itemView.root)
                }
            } else {
                viewModel.selectedOptions?.forEach { option ->
                    val itemOption = ItemConfirmationOptionBinding.inflate(layoutInflater)
                    // Choice rows hide the label and show only the option text with an end icon.
                    itemOption.tvOption.visibility = View.GONE
                    itemOption.tvValue.text = option.text
                    itemOption.tvValue.setCompoundDrawablesWithIntrinsicBounds(
                        0, 0,
                        if (newsDetailResponse.responseType == "single") {
                            R.drawable.ic_single_choice
                        } else {
                            R.drawable.ic_multi_choice
                        }, 0
                    )
                    binding?.optionsContainer?.addView(itemOption.root)
                }
            }

            // Both parts are needed: the screen must allow comments and a non-empty comment must
            // exist, otherwise the title and text are hidden.
            val commentAvailable = newsDetailResponse.showComment &&
                    !viewModel.comment.isNullOrEmpty()
            binding?.commentTitle?.visibility = if (commentAvailable) View.VISIBLE else View.GONE
            binding?.commentText?.visibility = if (commentAvailable) View.VISIBLE else View.GONE
            if (newsDetailResponse.showComment) {
                // The text is set whenever comments are allowed, even when empty, but in that case
                // it stays hidden from the visibility check above.
                binding?.commentText?.text = viewModel.comment ?: ""
            }

            // Listeners are reattached on each emission and take this fragment, so the back and
            // submit actions act on it. Debouncing limits repeated taps.
            binding?.buttonBack?.setOnDebouncedClickListener(AddResponseClickListener(this))
            binding?.buttonSubmit?.setOnDebouncedClickListener(SendResponseClickListener(this))
        }
        // When the view model emits a news id, the app navigates to the completion screen with
        // that id and the congratulations message.
        observeOnce(viewModel.newsIdEvent, viewLifecycleOwner) { newsId ->
            findNavController().navigate(
                StartResponseCompleteFragmentArgs(newsId, R.string.congratulations)
            )
        }
    }

    override fun showError(error: String) {
        // Errors are shown on the scroll container, and nothing is shown if the binding is gone.
        binding?.scrollContainer?.let { it.showError(error) }
    }
}
