/*
 * Shows every response to one news item as a stacked card. Each card shows who answered, when they
 * answered, which options they chose or what feedback text they gave, and an optional comment. The
 * data comes from the newsDetails of a NewsDetailsViewModel that is scoped to the host activity
 * where possible. Members are resolved from a session that is created once and cached in
 * SessionHolder. Each emission of newsDetails clears the answers container and rebuilds it in
 * full.
 */
package com.evrono.infoapps.ui.main.news.news_answer

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import session.SessionHolder
import app.extensions.observeWithOwner
import app.extensions.showError
import app.news.details.NewsDetailsViewModel
import app.session.SessionStorage
import app.ui.base.BaseMvvmFragment
import app.util.DateFormatter
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.ItemConfirmationOptionBinding
import com.evrono.ka802800048782.databinding.ItemNewsAnswerBinding
import com.evrono.ka802800048782.databinding.NewsAnswersBinding

class NewsAnswersFragment : BaseMvvmFragment<NewsAnswersBinding, NewsDetailsViewModel>() {
    override fun getViewModelClass() = NewsDetailsViewModel::class.java
    override val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Using the activity as owner shares one view model instance with the activity's other
        // fragments. When the fragment is detached, it falls back to a view model of its own.
        ViewModelProvider(activity ?: this).get(getViewModelClass())
    }
    /**
     * The lambda runs once. If it first runs while context is null, null is cached, and every card
     * in this fragment's life gets no members.
     */
    private val membersLazy = lazy {
        context?.let { ctx ->
            SessionHolder.session ?: SessionStorage(ctx).also { SessionHolder.session = it }
        }
    }

    override fun createBinding() = NewsAnswersBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbarPrimary((binding as NewsAnswersBinding?)?.toolbarBinding?.secondaryView as MaterialToolbar?)
    }

    override fun initViews() {
        // The container is emptied before rebuilding, so repeated emissions replace the cards
        // instead of appending duplicates.
        viewModel.newsDetails.observeWithOwner(viewLifecycleOwner) { newsDetailResponse ->
            (this@NewsAnswersFragment.binding as NewsAnswersBinding?)?.answersContainer?.removeAllViews()
            newsDetailResponse.responses.forEachIndexed { index, fbNewsAnswer ->
                val root = layoutInflater.inflate(R.layout.item_news_answer, null, false)
                val binding = ItemNewsAnswerBinding.bind(root)

                root.apply {
                    // Keeps only session members whose id appears in this answer's memberIds. When
                    // no session could be obtained, null is passed.
                    binding.membersContainer.setMembers(
                        membersLazy.value?.members?.filter { it.id in fbNewsAnswer.memberIds })

                    // Date and time both come from the same responseDate. showSignature only
                    // chooses which string template wraps them.
                    binding.tvResponseReceive.text =
                        if (newsDetailResponse.showSignature)
                            getString(
                                R.string.news_response_with_signature_received,
                                DateFormatter.formatDate(this@NewsAnswersFragment.context, fbNewsAnswer.responseDate()),
                                DateFormatter.formatTime(this@NewsAnswersFragment.context, fbNewsAnswer.responseDate())
                            )
                        else
                            getString(
                                R.string.news_response_received,
                                DateFormatter.formatDate(this@NewsAnswersFragment.context, fbNewsAnswer.responseDate()),
                                DateFormatter.formatTime(this@NewsAnswersFragment.context, fbNewsAnswer.responseDate())
                            )

                    // The first matching branch wins, so feedback answers take precedence over
                    // chosen options. For example, one feedback answer picks the singular feedback
                    // text, even if optionsChosen holds three ids. No feedback answers and an
                    // empty optionsChosen falls through to the multiple-option text.
                    binding.tvOptionsTitle.text =
                        when {
                            fbNewsAnswer.feedbackAnswers.size == 1 ->
                                getString(R.string.news_response_feedback_option_answered_instruction)

                            fbNewsAnswer.feedbackAnswers.size > 1 ->
                                getString(R.string.news_response_feedback_options_answered_instruction)

                            fbNewsAnswer.optionsChosen.size == 1 ->
                                getString(R.string.news_response_single_option_answered_instruction)

                            else ->
                                getString(R.string.news_response_multiple_option_answered_instruction)
                        }

                    // Rows follow the order of the news options, not the order in which they were
                    // answered.
                    newsDetailResponse.options.forEach { option ->
                        val itemOption = ItemConfirmationOptionBinding.inflate(layoutInflater)
                        val hasDescription = newsDetailResponse.responseType == "textfb"
                        val container = itemOption.root
                        val optionView = itemOption.tvOption
                        val answerView = itemOption.tvValue

                        // With the "textfb" type, an option that has feedback shows its label plus
                        // the feedback text. Any other chosen option hides the label and shows the
                        // option text as the value. Options that were neither chosen nor answered
                        // add no row.
                        when {
                            hasDescription
                                    && fbNewsAnswer.feedbackAnswers.map { it.optionId }
                                .contains(option.id)
                            -> {
                                answerView.text =
                                    fbNewsAnswer.feedbackAnswers.firstOrNull { it.optionId == option.id }?.fbText

                                optionView.text = option.text
                                binding.optionsContainer.addView(container)
                            }
                            fbNewsAnswer.optionsChosen.contains(option.id) -> {
                                with(optionView) { visibility = View.GONE }
                                answerView.text = option.text

                                binding.optionsContainer.addView(container)
                            }
                            else -> {}
                        }
                    }

                    // The comment title and message are shown or hidden together. They need both
                    // the news-level flag and a non-empty comment.
                    val canShowComment = newsDetailResponse.showComment && fbNewsAnswer.comment.isNotEmpty()

                    binding.tvCommentTile.visibility =
                        if (canShowComment) View.VISIBLE else View.GONE

                    binding.tvCommentMessage.visibility =
                        if (canShowComment) View.VISIBLE else View.GONE

                    if (canShowComment) {
                        binding.tvCommentMessage.text = fbNewsAnswer.comment
                    }
                }

                //Hide divider
                binding.divider.visibility =
                    if (newsDetailResponse.responses.lastIndex > index) View.VISIBLE else View.GONE

                (this@NewsAnswersFragment.binding as NewsAnswersBinding?)?.answersContainer?.addView(root)
            }
        }
    }

    /**
     * Errors are shown on the scroll view of the binding. Nothing is shown while the binding is
     * null.
     */
    override fun showError(error: String) {
        (binding as NewsAnswersBinding?)?.scrollView?.showError(error)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

}
