/*
 * Shows the confirmation after a news response was posted, with a title worded for how many
 * members were selected and for the association type. The view model is shared with the activity,
 * so the selection from earlier steps is read here before the news details are reloaded for
 * args.newsId. When those details arrive, initViews shows the button and instructions for
 * answering again only while some session member has not yet answered.
 */
package com.evrono.infoapps.ui.main.news.response_complete

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseMvvmFragment
import com.evrono.infoapps.enums.AssociationType
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.ResponseCompleteBinding
import app.extensions.observeWithOwner
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import app.navargs3.ResponseCompleteFragmentArgs
import app.navargs3.StartAddResponseAction
import app.news.details.LoadNewsDetailsCoroutine
import app.news.details.NewsDetailsViewModel

class ResponseCompleteFragment : BaseMvvmFragment<ResponseCompleteBinding, NewsDetailsViewModel>() {

    override fun getViewModelClass(): Class<NewsDetailsViewModel> = NewsDetailsViewModel::class.java

    private val args: ResponseCompleteFragmentArgs by navArgs()

    // Shared with the activity when there is one, so the selection made earlier is still available
    override val viewModel: NewsDetailsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner = activity ?: this
        ViewModelProvider(owner).get(getViewModelClass())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding?.toolbarBinding?.toolbar
        with(toolbar) {
            styleToolbarTertiary(this)
            // Removes the navigation icon, so leaving goes through the back button set up below.
            this?.setNavigationIcon(null)
        }
        val postedCount = viewModel.selectedMemberIds.size
        // Zero selected ids give the generic title, one gives the singular wording and more than
        // one the plural; e.g. CLUBS with 3 selected ids gives
        // news_response_posted_members_success. Types other than CARE and CLUBS use the child
        // wording.
        val titleId = when(viewModel.session.associationType){
            AssociationType.CARE -> if (postedCount < 1) R.string.news_response_posted_success else if (postedCount > 1) R.string.news_response_posted_residents_success else R.string.news_response_posted_resident_success
            AssociationType.CLUBS -> if (postedCount < 1) R.string.news_response_posted_success else if (postedCount > 1) R.string.news_response_posted_members_success else R.string.news_response_posted_member_success
            else -> if (postedCount < 1) R.string.news_response_posted_success else if (postedCount > 1) R.string.news_response_posted_children_success else R.string.news_response_posted_child_success
        }
        binding?.title?.setText(titleId)
        // The view model is reset before the details load is launched.
        viewModel.reset()
        viewModel.launch(LoadNewsDetailsCoroutine(viewModel, args.newsId, "", null))
        binding?.anotherButton?.setOnDebouncedClickListener {
            // Starts adding another response; the button is visible only while unanswered members
            // remain.
            findNavController().navigate(StartAddResponseAction(R.string.news_add_response_title))
        }
        binding?.backButton?.setOnDebouncedClickListener {
            findNavController().popBackStack()
        }
    }

    override fun createBinding() = ResponseCompleteBinding.inflate(layoutInflater)

    override fun initViews() {
        with(viewModel) {
            newsDetails.observeWithOwner(viewLifecycleOwner) {
                // True while at least one session member has no answer to this news item, which
                // decides both the button and the subtitle.
                val showSelectOtherResponse = it.unansweredMembersList(session.members).isNotEmpty()
                binding?.anotherButton?.visibility = if (showSelectOtherResponse) View.VISIBLE else View.GONE
                // Only CARE has its own wording; CLUBS and every other type fall back to the child
                // instructions.
                val instructionsId = when(session.associationType) {
                    AssociationType.CARE -> R.string.news_posted_response_resident_instructions
                    else -> R.string.news_posted_response_child_instructions
                }
                binding?.subTitle?.setText(instructionsId)
                binding?.subTitle?.visibility = if (showSelectOtherResponse) View.VISIBLE else View.GONE
                viewModel.refreshState()
            }
        }
    }

    override fun showError(error: String) {
        binding?.container?.let { it.showError(error) }
    }
}
