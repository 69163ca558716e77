/*
 * Shows the details of one news item held in a view model shared at activity scope. onCreate
 * clears that model's pending state, onViewCreated starts a load when the held details belong to
 * another item, and initViews observes the model's live data and redraws the screen through
 * bindDetails. The local copy in newsDetails takes pin and unhide changes. notifyUpdatedItems
 * sends that copy back as the "updated_items" fragment result on leaving. allowsBack either shows
 * an add-response prompt first or sends the update right away.
 */
package com.evrono.infoapps.ui.main.news.news_details

import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Base64
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.infoapps.models.NewsDetails
import com.evrono.infoapps.models.NewsItem
import com.evrono.infoapps.models.NewsItemUpdate
import com.evrono.infoapps.ui.main.news.LimitsListener
import com.evrono.ka802800048782.R
import app.ui.base.BaseCallbackFragment
import com.evrono.ka802800048782.databinding.FragmentNewsDetailsBinding
import app.extensions.cancelNotification
import app.extensions.isTrue
import app.extensions.observeOnce
import app.extensions.observeWithOwner
import app.extensions.postRequestFocus
import app.extensions.setOnDebouncedClickListener
import app.extensions.showConfirmDialogWithNeutral
import app.extensions.showError
import app.extensions.showInfo
import session.SessionHolder
import app.news.details.AddResponseAction
import app.news.details.AddResponseNavAction
import app.news.details.GroupNameSelector
import app.news.details.LoadNewsDetailsCoroutine
import app.news.details.NewsDetailsFragmentArgs
import app.news.details.NewsDetailsMenuProvider
import app.news.details.NewsDetailsViewModel
import app.news.details.NewsItemClickAction
import app.news.details.OpenPdfAction
import app.navargs.StartPdfViewerArgs
import app.news.details.PinAnimationAction
import app.news.details.ResponseCountAction
import app.news.details.ResponsePopupDismissAction
import app.news.details.ResponsePopupShownAction
import app.news.details.ShareNewsItemAction
import app.news.details.TranslationClickAction
import app.util.DateFormatter.formatDeadline
import app.util.DateFormatter.formatNewsDate
import logging.Logger2
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

/**
 * Details screen for one news item. Its view model is shared at activity scope, so loaded details
 * outlive this fragment's view and are reused for the same item instead of reloaded.
 */
internal class NewsDetailsFragment : BaseCallbackFragment<FragmentNewsDetailsBinding, NewsDetailsViewModel>() {
    /**
     * Both helpers take the fragment as a parameter and reach its views only through
     * fragment.binding, so each block that uses the binding does nothing once the view is gone.
     */
    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Can run more than once for the same view, as the unhide observer calls it again, so each
         * step overwrites state rather than adding to it. Visibility is set first, then texts,
         * then click listeners, then the deadline, video and PDF sections.
         */
        fun bindDetails(fragment: NewsDetailsFragment, details: NewsDetails) {
            fragment.binding?.apply {
                hiddenContainer.isVisible = details.isHidden.isTrue()
                tvPostedBy.isVisible = details.postedBy.isNullOrEmpty().not()
                translationBtn.isVisible = details.inAppTranslationIsActive.isTrue()
                newsDetailsContainer.isVisible = true
                // Uses the same rule as allowsBack, so the send button shows exactly when leaving
                // would raise the add-response prompt.
                val showSendResponseBtn = fragment.canSendResponse(details)
                newsResponseBtnSend.isVisible = showSendResponseBtn
                newsResponseBtnAnswer.isVisible =
                    details.isResponseType() && details.responseAnswered
                // Shown only when the item takes responses, the deadline is open and options are
                // still unanswered for the session's members, but the limit is reached. That is
                // the one case where canSendResponse fails on the limit alone, so the banner shows
                // in place of the send button.
                limitReachedContainer.isVisible =
                    details.isResponseType()
                            && details.deadLinePassed().not()
                            && details.unAnsweredOptionsAvailable(fragment.sessionStorage?.members.orEmpty())
                            && details.isLimitReached()
                // Reads the answer button's visibility, so it must come after that button's
                // visibility is set above.
                bottomContainer.isVisible =
                    showSendResponseBtn || newsResponseBtnAnswer.isVisible
                newsTxtDeadlineContainer.isVisible = details.deadline
                // Same condition as the block near the end that fills this container, so an empty
                // container is never shown.
                newsTxtPdfContainer.isVisible =
                    details.attachment && details.pdfs.isNotEmpty()
                playContainer.isVisible = details.videoUrl.isNullOrEmpty().not()
            }
            fragment.binding?.apply {
                labelTypeView.bindNews(
                    newsDetails = NewsItem(details),
                    members = fragment.sessionStorage?.members.orEmpty(),
                    navigateToMembers = true
                )
                // A pinned item starts at frame 60 with speed -3, an unpinned one at frame 0 with
                // speed 3, so the two states run the animation in opposite directions.
                btnPin.run {
                    postRequestFocus()
                    contentDescription =
                        fragment.getString(R.string.pin_button_content_description) + " " + details.title
                    // For hidden items the pin button disappears and hiddenContainer with its
                    // unhide button shows instead.
                    isVisible = !details.isHidden.isTrue()
                    setFrame(60.takeIf { details.isPinned.isTrue() } ?: 0)
                    speed = (-3f).takeIf { details.isPinned.isTrue() } ?: 3f
                }
                newsTxtTitle.text = details.title
                // Without a context the date text is set to null.
                val formattedDate = fragment.context?.let { ctx ->
                    formatNewsDate(ctx, details.newsDate())
                }
                newsTxtDate.text = formattedDate
                tvPostedBy.text = details.postedBy
                val isFormattedChecked = details.isFormatted.isTrue()
                // HTML content keeps its own links, which LinkMovementMethod makes clickable, so
                // auto-linking is turned off. Plain content gets Linkify.ALL and no movement
                // method. The mask is set before setText because TextView applies auto-linking
                // when text is set.
                newsTxtContent.run {
                    if (isFormattedChecked) {
                        autoLinkMask = 0
                        movementMethod = LinkMovementMethod.getInstance()
                    } else {
                        movementMethod = null
                        autoLinkMask = Linkify.ALL
                    }
                    val text =
                        if (isFormattedChecked)
                            Logger2.fromHtml(details.content)
                        else
                            details.content
                    postRequestFocus()
                    setText(text)
                    // When the content is empty, the title serves as the accessibility
                    // description.
                    if (text.isEmpty()) {
                        contentDescription = details.title
                    }
                }

                // More than one response picks the plural label. Zero or one picks the singular.
                val answerBtnTitle = fragment.getString(
                    if (details.responses.size > 1)
                        R.string.news_response_see_answers
                    else
                        R.string.news_response_see_answer
                )
                newsResponseBtnAnswer.text = answerBtnTitle
                elvGroups.run {
                    postRequestFocus()
                    // Group names are joined with a spaced bullet, for example "A • B". Null
                    // groups give an empty string.
                    setOriginalText(details.groups?.joinToString(
                        separator = " \u2022 ",
                        transform = GroupNameSelector.instance
                    )
                        .orEmpty())
                }
            }

            // Each call replaces the previous listeners, so binding again does not stack handlers.
            fragment.binding?.apply {
                btnPin.setOnDebouncedClickListener(action = PinAnimationAction(this, fragment))
                hiddenBtn.setOnDebouncedClickListener(action = NewsItemClickAction(fragment))
                newsResponseBtnSend.setOnDebouncedClickListener(action = AddResponseNavAction(fragment))
                newsResponseBtnAnswer.setOnDebouncedClickListener(action = ResponseCountAction(fragment))
                translationBtn.setOnDebouncedClickListener(action = TranslationClickAction(fragment))
            }

            // A passed deadline tints red and an open one orange. With no context the tint falls
            // back to 0.
            if (details.deadline) {
                val color = fragment.context?.let {
                    ContextCompat.getColor(
                        it,
                        if (details.deadLinePassed())
                            R.color.alert_red
                        else
                            R.color.alert_orange
                    )
                } ?: 0
                fragment.binding?.newsTxtDeadlineContainer?.apply {
                    setTintColor(color)
                    val textId =
                        if (details.deadLinePassed())
                            R.string.news_deadline_passed
                        else
                            R.string.news_deadline
                    // The chosen string gets the formatted deadline date as its argument, or null
                    // when deadLineDate returns null.
                    setInfoText(
                        fragment.getString(
                            textId,
                            details.deadLineDate()?.let {
                                formatDeadline(fragment.context, it)
                            }
                        )
                    )
                }
            }
            // The preview is filled only when there is a video URL. An empty thumbnail uses a
            // fixed drawable resource.
            if (details.videoUrl.isNullOrEmpty().not()) {
                details.videoThumbnail.let { thumbnail ->
                    fragment.binding?.ivPreview?.apply {
                        if (thumbnail.isNullOrEmpty()) {
                            setImageResource(2131231271)
                        } else {
                            // The thumbnail arrives as a Base64-encoded image
                            val decodedString = Base64.decode(details.videoThumbnail, 0)
                            val decodedByte = BitmapFactory.decodeByteArray(
                                decodedString,
                                0,
                                decodedString.size
                            )
                            setImageDrawable(
                                RoundedBitmapDrawableFactory.create(fragment.resources, decodedByte)
                            )
                        }
                    }
                    // The play icon's click runs ShareNewsItemAction with the details bound here.
                    fragment.binding?.ivPlay?.setOnDebouncedClickListener(action = ShareNewsItemAction(fragment, details))
                }
            }
            if (details.attachment
                && details.pdfs.isNotEmpty()
            ) {
                fragment.binding?.apply {
                    newsTxtPdfContainer.run {
                        // Clearing first keeps repeated binds from adding duplicate rows. Each PDF
                        // then gets one inflated TextView showing its name, and a click opens that
                        // PDF.
                        removeAllViews()
                        details.pdfs.forEach {
                            val pdfTextView = fragment.layoutInflater.inflate(
                                R.layout.item_pdf_document,
                                null,
                                false
                            ) as TextView
                            pdfTextView.text = it.name
                            addView(pdfTextView)
                            pdfTextView.setOnDebouncedClickListener(action = OpenPdfAction(fragment, it))
                        }
                    }
                }
            }
        }

        /**
         * Toggles translation. If the content is already translated, the reload passes an empty
         * language, the same value as the first load. Otherwise it passes the session's
         * translation language, or an empty string when there is no session.
         */
        fun reloadNews(fragment: NewsDetailsFragment) {
            val viewModel = fragment.viewModel
            val args = fragment.args
            val activeLang =
                if (viewModel.isTranslated.value.isTrue())
                    ""
                else
                    fragment.sessionStorage?.translationLanguage.orEmpty()
            // setLoading is called before the load is launched.
            viewModel.setLoading()
            viewModel.launch(LoadNewsDetailsCoroutine(viewModel, args.newsId, activeLang))
        }
    }

    private val viewModelType = NewsDetailsViewModel::class.java
    private val args by navArgs<NewsDetailsFragmentArgs>()
    /**
     * Last details seen by the observer. The hidden and pinned observers change it in place, and
     * allowsBack and notifyUpdatedItems read it.
     */
    @JvmField
    var newsDetails: NewsDetails? = null

    /**
     * Resolved on first access and cached, a null too, so a first read while detached stays null
     * for this instance.
     */
    val sessionStorage by lazy {
        val ctx = context
        if (ctx != null) {
            SessionHolder.get(ctx)
        } else {
            null
        }
    }
    /**
     * The view lifecycle owner the current limits listener was built for.
     */
    private var limitsListenerOwner: LifecycleOwner? = null
    private var limitsListenerForView: LimitsListener? = null
    /**
     * Builds a new listener whenever viewLifecycleOwner differs by reference from the stored one,
     * as after the view is recreated. Each view then gets its own LimitsListener and progress
     * updater, and the same view reuses one. Reading viewLifecycleOwner needs a live view.
     */
    private val limitsListener: LimitsListener?
        get() {
            if (limitsListenerOwner !== viewLifecycleOwner) {
                limitsListenerOwner = viewLifecycleOwner
                limitsListenerForView = context?.let {
                    LimitsListener(it, viewLifecycleOwner, NewsOptionsProgressUpdater(this))
                }
            }
            return limitsListenerForView
        }

    /**
     * Scoped to the activity when attached, otherwise to the fragment. The first access fixes the
     * choice, and there is no synchronization.
     */
    private val viewModelInstance by lazy(LazyThreadSafetyMode.NONE) {
        val viewModelProvider = activity ?: this
        ViewModelProvider(viewModelProvider)[viewModelType]
    }

    override fun getViewModelClass(): Class<NewsDetailsViewModel> = viewModelType
    override val viewModel: NewsDetailsViewModel
        get() = viewModelInstance

    override fun createBinding() = FragmentNewsDetailsBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val primaryToolbar = binding?.includeToolbar?.secondaryView as MaterialToolbar?
        styleToolbarPrimary(primaryToolbar)
        // The menu provider follows the view lifecycle. Its menu is active only while RESUMED and
        // is removed when the view is destroyed.
        activity?.addMenuProvider(NewsDetailsMenuProvider(this), viewLifecycleOwner, Lifecycle.State.RESUMED)
        // Loads unless the shared details are those of the item the arguments name. A recreated
        // view reuses them, and notifyUpdatedItems clears them so that the next visit loads fresh.
        if (viewModel.newsDetails.value?.id != args.newsId) {
            viewModel.run {
                setLoading()
                launch(LoadNewsDetailsCoroutine(this, args.newsId, ""))
            }
        }
    }

    /**
     * All observers are bound to the view lifecycle, so a recreated view registers them again.
     */
    override fun initViews() {
        viewModel.apply {
            newsDetails.observeWithOwner(viewLifecycleOwner) {
                this@NewsDetailsFragment.newsDetails = it
                bindDetails(this@NewsDetailsFragment, it)
                if (it.isResponseType()
                    && it.options.any { option ->
                        option.limited.isTrue()
                    }.isTrue()
                ) {
                    if (resources.getBoolean(R.bool.is_test_mode).not()) {
                        // The details observer runs again on each emission, but LifecycleRegistry
                        // ignores an observer that is already added, so one listener stays
                        // registered per view. It is skipped when the is_test_mode resource is
                        // true.
                        limitsListener?.let(viewLifecycleOwner.lifecycle::addObserver)
                    }
                }
                // Cancels any notification whose id matches the item id, since the item is now
                // open.
                context?.cancelNotification(it.id)
            }
            // After unhiding, the local copy is marked visible and the whole screen is bound
            // again, so the pin button returns and the hidden container goes away.
            hidden.observeOnce(viewLifecycleOwner) {
                this@NewsDetailsFragment.apply {
                    newsDetails?.isHidden = false
                    newsDetails?.let {
                        bindDetails(this@NewsDetailsFragment, it)
                    }
                    binding?.container?.showInfo(
                        getString(R.string.news_unhidden_toast)
                    )
                }
            }
            // Only the local copy and a message change here. The new pin state reaches the caller
            // through notifyUpdatedItems.
            pinned.observeOnce(viewLifecycleOwner) {
                this@NewsDetailsFragment.apply {
                    newsDetails?.isPinned = it
                    binding?.container?.showInfo(
                        getString(
                            if (it)
                                R.string.news_pin_success
                            else
                                R.string.news_unpin_success
                        )
                    )
                }
            }
            error.observeOnce(viewLifecycleOwner, this@NewsDetailsFragment::showError)
            // Opens the PDF viewer with the URL, passing its last path segment as the third
            // argument. That segment can be null when the URL has no path.
            pdfUrl.observeOnce(viewLifecycleOwner) {
                findNavController().navigate(
                    StartPdfViewerArgs(
                        R.string.pdf_title,
                        it,
                        it.toUri().lastPathSegment
                    )
                )
            }
            // The button label names the action that is not active, and the translation note shows
            // only while translated.
            isTranslated.observeOnce(viewLifecycleOwner) {
                binding?.apply {
                    translationBtn?.text = getString(
                        if (it)
                            R.string.show_original_translation_title
                        else
                            R.string.translate
                    )
                    translationInfoTxt?.isVisible = it
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs for each new fragment instance, because the activity-scoped model outlives earlier
        // instances. notifyUpdatedItems makes the same call.
        viewModel.clearPending()
    }

    /**
     * The prompt shows only when a response can still be sent and the session has no stored flag
     * from loadShowResponsePopup. For example, an open, unanswered response item below its limit
     * shows a three-choice dialog and returns true. In every other case the update is sent at once
     * and false is returned.
     */
    override fun allowsBack(): Boolean {
        val canSendResponse = canSendResponse(newsDetails)
        return if (canSendResponse && sessionStorage?.loadShowResponsePopup().isTrue().not()) {
            activity?.showConfirmDialogWithNeutral(title = getString(R.string.news_add_response_alert_title),
                message = getString(R.string.news_add_response_alert_subtitle),
                positiveButton = getString(R.string.news_add_response),
                negativeButton = getString(R.string.news_add_response_alert_leave),
                onPositive = AddResponseAction(this),
                onNegative = ResponsePopupDismissAction(this),
                neutralButton = getString(R.string.news_add_response_alert_dont_show),
                onNeutral = ResponsePopupShownAction(this))
            true
        } else {
            notifyUpdatedItems()
            false
        }
    }

    override fun showError(error: String) {
        binding?.container?.showError(error)
    }

    /**
     * Posting null makes the next visit load fresh, because the id check in onViewCreated fails.
     * The result is a one-element list carrying the local pin, hide and answer state, under
     * "updated_items" as both request key and bundle key. Nothing is sent when no details were
     * received.
     */
    fun notifyUpdatedItems() {
        viewModel.newsDetails.postValue(null)
        viewModel.clearPending()
        newsDetails?.run {
            val updatedItems = arrayListOf(
                NewsItemUpdate(
                    id = id,
                    isPinned = isPinned,
                    isHidden = isHidden,
                    answered = answered,
                    answeredMemberIds = answeredMemberIds
                )
            )
            setFragmentResult("updated_items", bundleOf("updated_items" to updatedItems))
        }
    }

    /** The add-response prompt was left without adding one: the updated item goes back as on back. */
    fun closeResponsePopup() = notifyUpdatedItems()

    /**
     * All five conditions must hold, and null details give false. Answered options are checked
     * against the session's members, or against an empty list when there is no session.
     */
    fun canSendResponse(newsDetails: NewsDetails?): Boolean {
        return newsDetails != null
                && newsDetails.isResponseType()
                && newsDetails.deadLinePassed().not()
                && newsDetails.unAnsweredOptionsAvailable(
            sessionStorage?.members.orEmpty()
        )
                && newsDetails.isLimitReached().not()
    }
}
