/*
 * Drives one conversation screen. It resolves the conversation from the navigation arguments,
 * using the chat id first and the user id otherwise, and reloads it through MessagesViewModel on
 * every resume. It draws the list, toolbar, empty state and quiet-time banner from the view
 * model's live data. The field draft holds the current chat id, which sending, loading, paging and
 * uploads all read, so it changes whenever the observed chat or user changes. Events from the
 * input bar and the attachment picker become view-model sends, upload work or navigation. Voice
 * rows share one player, whose row is tracked by playingIndex, and the chat socket service is
 * bound in onResume and unbound in onStop.
 */
package com.evrono.infoapps.ui.main.messenger.messages

import app.chat.ChatListener
import app.chat.MessageAdapter
import app.chat.PlaybackProgress
import app.chat.ProgressListener
import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPopupHelper
import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.work.WorkInfo
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.navigation.NavArgsLazy
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkManager
import app.ui.base.BaseListFragment
import callbacks.DocumentResultCallback
import com.evrono.infoapps.models.Attachment
import com.evrono.infoapps.models.AvailabilitySettings
import com.evrono.infoapps.models.AvailableDate
import com.evrono.infoapps.models.AvailableTime
import com.evrono.infoapps.models.Chat
import com.evrono.infoapps.models.Message
import com.evrono.infoapps.models.User
import com.evrono.infoapps.services.ChatSocketService
import com.evrono.infoapps.ui.views.KeyboardAwareLayout
import com.evrono.infoapps.ui.views.MessageInputView
import com.evrono.infoapps.ui.views.attachment_keyboard.AttachmentKeyboard
import com.evrono.ka802800048782.R
import app.session.SessionStorage
import com.evrono.ka802800048782.databinding.FragmentMessagesBinding
import session.SessionHolder
import app.extensions.safeLet
import app.integration.PlayerManager
import app.integration.EventReporter
import app.integration.PlayerEventListener
import app.integration.VoiceRecorder
import app.ui.gesture.IndexListener
import logging.Logger2
import app.navargs2.StartPdfViewerFrag
import app.navargs2.StartImagePicker
import app.navargs2.MessageMenuListener
import app.navargs2.MessagesFragmentArgs
import app.navargs2.StartImagePreview
import app.navargs2.MessagesViewModel
import app.navargs2.ConnectionStateAction
import app.navargs2.FetchErrorAction
import messaging.QuietTimeEndTask
import messaging.QuietTimeStartTask
import app.navargs2.MessagesRefreshCallback
import app.navargs2.MessagesResultCallback
import messaging.SoftKeyboardCallback
import app.navargs2.ChatOpenClickAction
import app.swipe.BaseListAdapter
import runnables.UpdateQuietTimeRunnable
import state.ChatState
import app.extensions.cancelNotification
import app.extensions.createImageUri
import app.extensions.buildRequestHeaders
import app.extensions.getReadImagesPermission
import app.extensions.loadAvatar
import app.extensions.loadImage
import app.extensions.observeOnceNonNull
import app.extensions.observeNonNull
import app.extensions.isTrue
import app.extensions.orZero
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import app.extensions.enqueueUploadWork
import app.navargs2.*
import kotlinx.coroutines.CoroutineScope
import java.io.IOException
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.UUID

/**
 * The fragment is also the list's ChatListener, and the adapter is built with this fragment, so
 * row taps, long presses and playback controls call straight back into these overrides.
 */
class MessagesFragment : BaseListFragment<FragmentMessagesBinding, MessagesViewModel, Message>(),
    ChatListener, MessageInputView.Listener {

    /**
     * Set in onAttach only when the host context implements IndexListener, and cleared in
     * onDetach. Every send path calls it with ?. so it does nothing when there is no such host.
     */
    private var listener: IndexListener? = null
    /**
     * Holds the current chat id. It is seeded from args.chatId, replaced by each observed chat's
     * id, and reset to empty when a user without a chat is observed. Sending, loading, paging and
     * uploads branch on whether it is empty.
     */
    var draft: String = ""
    /**
     * Assigned in onServiceConnected, so reading it before the first connection throws
     * UninitializedPropertyAccessException. After a disconnect or an unbind it still holds the
     * last service object.
     */
    lateinit var service: ChatSocketService
    /**
     * Set only by the connection callbacks.
     */
    private var serviceBound: Boolean = false
    /**
     * True from bindService until onStop unbinds; onStop unbinds only while this is true.
     */
    private var serviceBindRequested: Boolean = false
    private var mediaReady = true
    /**
     * Adapter position of the voice message the shared player belongs to, or -1 for none.
     * updatePlaybackState returns early on -1, so resets aimed at it do nothing.
     */
    var playingIndex: Int = -1
    /**
     * The uri handed to the camera. It is stored after launch returns because the camera result
     * arrives asynchronously, later.
     */
    var pendingCameraUri: Uri? = null
    /**
     * Timers that run the quiet-time start tasks, one per window scheduled today.
     */
    private val timers: ArrayList<Timer> = arrayListOf()
    /**
     * Timers that run the matching end tasks. Both lists are cancelled in setupQuietTime before
     * rescheduling and again in onDestroy.
     */
    private val quietTimers: ArrayList<Timer> = arrayListOf()
    /**
     * Despite its name, this is passed as the picker's page limit and to both recent-image load
     * jobs.
     */
    val pickerRequestCode: Int = 20
    /**
     * Shared by every upload and by the args.workerId observer. It acts only when the work's
     * output data holds an "error" string, which it shows over the container.
     */
    val workObserver = Observer<WorkInfo> { info ->
        info.outputData.getString("error")?.let { showError(it) }
    }

    override fun getViewModelClass(): Class<MessagesViewModel> = MessagesViewModel::class.java

    /**
     * True until the first message list has been shown; the first list scrolls to the first unread
     * message.
     */
    @JvmField
    var initialLoad = true

    override fun initViews() {}

    /** Hands a new message list to the adapter (for the list observer). */
    fun submitMessages(messages: List<Message>) = submitItems(messages)

    /**
     * The user id is read through preferences, so session storage may be created on this first
     * access. A missing context at that moment gives the adapter a null user id.
     */
    override fun createAdapter(): BaseListAdapter<Message, *> = MessageAdapter(preferences?.getUserId(), this)

    /**
     * Parsed lazily from the fragment arguments. The first access throws if the fragment has no
     * arguments bundle.
     */
    val args: MessagesFragmentArgs by NavArgsLazy(MessagesFragmentArgs::class, ArgumentsProvider(this))

    /**
     * Reuses the process-wide SessionHolder.storage, creating and publishing one when it is empty.
     * Because lazy caches its result, a first access while there is no context stores null for the
     * rest of the fragment's life.
     */
    val preferences: SessionStorage? by lazy {
        val ctx = context ?: return@lazy null
        SessionHolder.storage ?: SessionStorage(ctx).also { SessionHolder.storage = it }
    }

    /**
     * Same lazy rule as preferences: a first read without a context caches null. After that,
     * onPlayClicked returns early and the other playback calls do nothing.
     */
    val audioPlayer: PlayerManager? by lazy {
        val ctx = context ?: return@lazy null
        PlayerManager.getInstance(ctx)
    }

    /**
     * Launchers are created as property initializers because the Activity Result API requires
     * registration before the fragment is created. The audio-permission and camera results share
     * MessagesResultCallback and differ only by its integer argument, 1 here and 0 below.
     */
    private val audioPermissionRequest: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), MessagesResultCallback(this, 1))
    private val cameraRequest: ActivityResultLauncher<Uri> =
        registerForActivityResult(ActivityResultContracts.TakePicture(), MessagesResultCallback(this, 0))
    /**
     * Publishes the bound service and sets serviceBound. onServiceDisconnected only clears the
     * flag and leaves the last service object in place.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, binder: IBinder) {
            val service: ChatSocketService =
                (binder as ChatSocketService.LocalBinder).getService()
            this@MessagesFragment.service = service
            serviceBound = true
        }
    
        override fun onServiceDisconnected(arg0: ComponentName) {
           serviceBound = false
        }
    }

    /**
     * Asks for the read-images permission when the gallery is requested without it. The result
     * goes to MessagesRefreshCallback, the same class used for swipe-to-refresh.
     */
    private val filePickerRequest: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), MessagesRefreshCallback(this))
    /**
     * Opens the system document picker limited to the MIME types given at launch, which is only
     * application/pdf below. The chosen document goes to DocumentResultCallback.
     */
    private val documentRequest: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenDocument(), DocumentResultCallback(15, this))

    /**
     * Lazy and context-bound like preferences. Its outputFile passes the recording to the send,
     * cancel and upload paths.
     */
    private val voiceRecorder: VoiceRecorder? by lazy {
        val ctx = context ?: return@lazy null
        VoiceRecorder(ctx)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar(binding?.includeToolbar?.toolbar)
        // A missing chat id becomes an empty string, which makes loadChat and onSendClicked fall
        // back to args.userId.
        draft = args.chatId ?: ""

        binding?.list?.let { it1 ->
            setupRecyclerView(1, it1)
        }

        binding?.filePicker?.setPageLimit(pickerRequestCode)
        // stackFromEnd anchors the content to the bottom, so a short conversation sits just above
        // the input bar. The read-tracking scroll listener is attached only when the list uses a
        // LinearLayoutManager, because it needs that manager's visible-position queries.
        val manager = binding?.list?.layoutManager as? LinearLayoutManager
        if (manager != null) {
            manager.stackFromEnd = true
            binding?.list?.addOnScrollListener(MessagesScrollListener(manager, this))
        }

        binding?.inputView?.setListener(this)

        // Pulling down runs MessagesRefreshCallback, the same callback that receives the
        // read-images permission result.
        binding?.swipeContainer?.setOnRefreshListener(MessagesRefreshCallback(this))
        // The close button only hides the unread counter container. It does not remove the
        // unread-count observer set up in observeViewModel.
        binding?.btnClose?.let { view ->
             view.setOnDebouncedClickListener {
                 binding?.unreadCounterContainer?.visibility = View.GONE
             }
        }

        // Each picker callback either navigates or launches a view-model job. Both image-loading
        // jobs receive pickerRequestCode.
        binding?.filePicker?.pickerListener = (object : AttachmentKeyboard.PickerListener {
            override fun onItemPicked(item: Attachment) {
                val navController = findNavController()
                // A picked item opens the preview with only that attachment at position 0, a null
                // sender and date, and the flag false, where onAttachmentClicked passes true.
                val action = StartImagePreview(
                    arrayOf(item),
                    R.string.photo_picker_recent,
                    args.userId,
                    draft,
                    false,
                    null,
                    null,
                    0
                )
                navController.navigate(action)
            }

            override fun onLoadMore() {
                // Loading the next page does not call showLoading, unlike the first load in
                // onGalleryRequested.
                viewModel.launch(LoadRecentImagesMoreJob(viewModel, pickerRequestCode, null) as suspend CoroutineScope.() -> Unit)
            }

            override fun onGalleryRequested() {
                context?.let { context ->
                    if (ContextCompat.checkSelfPermission(context, getReadImagesPermission()) == 0) {
                        viewModel.showLoading()
                        viewModel.launch(LoadRecentImagesJob(viewModel, pickerRequestCode, null) as suspend CoroutineScope.() -> Unit)
                    }
                    else {
                        filePickerRequest.launch(getReadImagesPermission())
                    }
                }
            }

            override fun onOpenGallery() {
                val navController = findNavController()
                val titre = args.userId
                // Opens the full image picker with an empty selection, passing the same user id
                // and chat id that the preview uses.
                val action = StartImagePicker(
                    emptyArray(), R.string.photo_picker_recent, titre, draft, true
                )
                navController.navigate(action)
            }

            override fun onPdfRequested() {
                documentRequest.launch(arrayOf("application/pdf"))
            }

            override fun onCameraClicked() {
                this@MessagesFragment.onCameraClicked()
            }
        })

        // When the soft keyboard opens, the attachment picker is dismissed and its button returns
        // to the neutral colour, so the two do not stay open together.
        binding?.container?.let {
            it.keyboardListeners.add(object : KeyboardAwareLayout.KeyboardListener {
                override fun onKeyboardOpened() {
                    binding?.inputView?.setAttachmentButtonColor(R.color.text_03)
                    binding?.container?.hideCurrentInput()
                }
            })
        }

        binding?.inputView?.let {
            // Voice messages and file uploads are flags read from the session's preferences. A
            // missing storage or a missing key leaves both disabled.
            it.setVoiceMessageEnable(preferences?.prefs?.getBoolean("is_chat_voice_message_active", false) == true)
        }

        binding?.inputView?.let {
            it.setFileUploadEnable(preferences?.prefs?.getBoolean("is_chat_file_upload_active", false) == true)
        }
        // Observers are registered last, after every view they touch has been set up.
        observeViewModel()
    }

    /**
     * Playback is paused before recording starts, so the shared player and the recorder do not run
     * at the same time.
     */
    override fun onRecordStarted() {
        pausePlayback()
        voiceRecorder?.setRecording(true)
    }

    /**
     * Text is trimmed first, so "  hi  " goes out as "hi" and whitespace-only input counts as
     * empty. Empty text falls back to a recorded voice file if one exists, and otherwise nothing
     * is sent. On every path the input is cleared and the list jumps to the end.
     */
    override fun onSendClicked() {
        val message: String = (binding?.inputView?.getTextMessage() ?: "").trim()

        if (message.isEmpty()) {
            // The recorded file's uri string is uploaded as a single VOICE file together with the
            // input's voice duration, which is 0 when there is none.
            val filePath: String? = voiceRecorder?.outputFile?.let { Uri.fromFile(it).toString() }
    
            filePath?.let {
                context?.let {
                    val userId = args.userId
                    val chatId = draft
                    val files = listOf(filePath)
                    val duration = binding?.inputView?.getVoiceDuration().orZero()
    
                    it.enqueueUploadWork(
                        userId.orEmpty(),
                        chatId.orEmpty(),
                        files,
                        "VOICE",
                        viewLifecycleOwner,
                        duration,
                        workObserver
                    )
                }
    
                // The recorder's file reference is cleared after enqueuing, so a second send does
                // not upload the same file again.
                binding?.inputView?.resetVoiceMessage()
                voiceRecorder?.outputFile = null
                listener?.onIndexSelected(R.id.messagesFragment)
            }
        }
        else {
            // A known chat id sends into that chat; otherwise a non-empty user id sends to that
            // user. The error handler passes the same send to onError as a block. With neither id
            // nothing is sent, but the input is still cleared below.
            if (draft.isNotEmpty()) {
                viewModel.launchCatching({ viewModel.onError(it) { viewModel.sendMessage(draft, message) } }) { viewModel.sendMessage(draft, message) }
            }
            else if (!args.userId.isNullOrEmpty()) {
                viewModel.launchCatching({ viewModel.onError(it) { viewModel.sendMessageToUser(message) } }) { viewModel.sendMessageToUser(message) }
            }
    
            listener?.onIndexSelected(R.id.messagesFragment)
        }
        binding?.inputView?.setTextMessage("")
        scrollToBottom()
    }

    /**
     * Stops recording before reading outputFile, then uploads that file as one VOICE item. draft
     * is passed directly because it is a non-null String.
     */
    override fun onVoiceMessageSend() {
        voiceRecorder?.setRecording(false)
        val filePath: String? = voiceRecorder?.outputFile?.let { Uri.fromFile(it).toString() }

        filePath?.let {
            context?.let { context ->
                val userId = args.userId
                val chatId = draft
                val paths = listOf(filePath)
                val owner = viewLifecycleOwner
                val duration = binding?.inputView?.getVoiceDuration().orZero()

                context.enqueueUploadWork(
                    userId.orEmpty(),
                    chatId,
                    paths,
                    "VOICE",
                    owner,
                    duration,
                    workObserver
                )
            }
            voiceRecorder?.outputFile = null
            scrollToBottom()
            listener?.onIndexSelected(R.id.messagesFragment)
        }
    }

    /**
     * Cancelling deletes the recorded file from disk and drops the reference, so a later send
     * finds nothing to upload.
     */
    override fun onRecordCancelled() {
        voiceRecorder?.let { recorder ->
            recorder.setRecording(false)
            recorder.outputFile?.delete()
            recorder.outputFile = null
        }
    }

    override fun onRecordStopped() {
        voiceRecorder?.setRecording(false)
    }

    override fun onLoadMore() {
        // The chat id is passed together with the number of messages already in the adapter. For
        // example, with 50 loaded the call is loadOldMessages(draft, 50).
        viewModel.launch { viewModel.loadOldMessages(draft, adapter.itemCount) }
    }

    override fun onFileSelected(fileUri: String, fileName: String) {
        viewModel.showLoading()
        viewModel.launch { viewModel.loadPdfFile(fileUri, fileName) }
    }

    /**
     * Shows the error through the container's showError extension.
     */
    override fun showError(error: String) {
        binding?.container?.showError(error)
    }

    /**
     * Back closes the attachment picker when it is visible and returns true. When the picker is
     * hidden it returns false and leaves back handling to the caller.
     */
    override fun handleBackPressed(): Boolean {
        val isKeyboardVisible = binding?.filePicker?.isVisible == true
        if (isKeyboardVisible) {
            binding?.inputView?.setAttachmentButtonColor(R.color.text_03)
            binding?.container?.hideCurrentInput()
        }

        return isKeyboardVisible
    }

    /**
     * Toggles the attachment picker. Closing hides the current input and resets the button colour.
     * Opening highlights the button, swaps the picker in at the keyboard's height, and starts
     * loading recent images when read permission is already granted.
     */
    override fun onAttachmentButtonClicked() {
        if (binding?.filePicker?.isVisible == true) {
            binding?.container?.hideCurrentInput()
            binding?.inputView?.setAttachmentButtonColor(R.color.text_03)
        } else {
            binding?.inputView?.setAttachmentButtonColor(R.color.colorAccent)
            binding?.inputView?.getEditText()?.let { editText ->
                binding?.container?.showSoftInput(editText, SoftKeyboardCallback())
            }
            safeLet(binding?.inputView?.getEditText(), binding?.filePicker) { text, keyboard ->
                binding?.container?.let { container ->
                    // Wait for the soft keyboard when it is open, otherwise show the picker at once
                    if (container.isKeyboardOpen) {
                        container.showSoftInput(text, Runnable {
                            container.currentInput?.hide()
                            keyboard.show(container.getKeyboardHeight())
                            container.currentInput = keyboard
                        })
                    } else {
                        container.currentInput?.hide()
                        keyboard.show(container.getKeyboardHeight())
                        container.currentInput = keyboard
                    }
                }
            }
            // Without the permission, the picker opens with whatever images it already holds.
            // Within this fragment the permission is requested only from onGalleryRequested.
            val context = context
            if (context != null && ContextCompat.checkSelfPermission(context, getReadImagesPermission()) == 0) {
                viewModel.showLoading()
                viewModel.launch(LoadRecentImagesJob(viewModel, pickerRequestCode, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }

    /**
     * MenuBuilder and MenuPopupHelper are restricted AppCompat APIs, hence the lint suppression.
     * They allow a popup with forced icons that is anchored to the long-pressed row.
     */
    @SuppressLint("RestrictedApi")
    override fun onMessageLongClicked(message: Message, view: ViewGroup) {
        val context = context ?: return
    
        val popupMenu = MenuBuilder(context)
        val inflater = MenuInflater(context)
        inflater.inflate(R.menu.menu_chat_message, popupMenu)
    
        val popup = MenuPopupHelper(context, popupMenu, view)
        popup.setForceShowIcon(true)

        val delete: MenuItem = popupMenu.findItem(R.id.action_delete)
        val deleteTitle = getString(R.string.delete)
        // The span covers the whole title, from index 0 to its length, so the entire delete entry
        // is drawn in venetian_red.
        val deleteText = SpannableString(deleteTitle).apply {
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.venetian_red)), 0, deleteTitle.length, 0)
        }
        delete.title = deleteText

        val resend = popupMenu.findItem(R.id.action_resend)
        resend.title = getString(R.string.messenger_resend_message)
        // Resend is offered unless isSent is exactly true, so both false and null show it.
        resend.isVisible = message.isSent != true
        popupMenu.setCallback(MessageMenuListener(message, this))

        popup.show()
    }

    /**
     * Jumps without animation to the last adapter item, which stackFromEnd keeps at the bottom of
     * the list.
     */
    fun scrollToBottom() {
        binding?.list?.let { it.scrollToPosition(adapter.itemCount - 1) }
    }

    /**
     * Opens the preview on all of the message's attachments, starting at the tapped position, with
     * the sender and the send time as the caption.
     */
    override fun onAttachmentClicked(message: Message, position: Int) {
        val navController = findNavController()
        // The message's senderName is used only when it is present and the sender id differs from
        // the user's. A missing name, or the user's own id, shows the R.string.you text.
        val senderName = if (message.senderName != null) {
            if (message.sender?.id != preferences?.getUserId()) {
                message.senderName
            } else {
                getString(R.string.you)
            }
        } else {
            getString(R.string.you)
        }
        val dateTime = message.sentAt?.let { sentAt ->
            context?.let { context ->
                val now = LocalDateTime.now()
                // Messages from a different calendar year than now use the pattern that includes
                // the year, and same-year messages use the shorter one. Without a context the date
                // stays null.
                if (sentAt.toLocalDate().year != now.toLocalDate().year) {
                    DateTimeFormatter.ofPattern(context.getString(R.string.file_preview_date_pattern_with_year), Locale.getDefault()).let {
                        sentAt.format(it)
                    }
                } else {
                    DateTimeFormatter.ofPattern(context.getString(R.string.file_preview_date_pattern), Locale.getDefault()).let {
                        sentAt.format(it)
                    }
                }
            }
        }
        val action = StartImagePreview(
            message.content?.attachments?.toTypedArray() ?: emptyArray(),
            R.string.photo_picker_recent,
            args.userId,
            draft,
            true,
            senderName,
            dateTime,
            position
        )

        navController.navigate(action)
    }

    /**
     * Loads by chat id when draft is set and by args.userId otherwise. With neither, nothing loads
     * and no spinner is shown. onResume calls this each time, so returning to the screen reloads.
     */
    fun loadChat() {
        if (draft.isNotEmpty()) {
            val chatId = draft
            val userId = args.userId
            viewModel.showLoading()
            viewModel.launch { viewModel.loadChat(chatId, userId) }
        }
        else {
            if (args.userId.isNullOrEmpty().not()) {
                val userId = args.userId
                if (userId != null) {
                    viewModel.showLoading()
                    viewModel.launch { viewModel.loadUser(userId) }
                }
            }
        }
    }

    /**
     * Pauses first, then, if a row is bound to the player, stores the paused position in that row.
     * isPlaying is read after pause().
     */
    fun pausePlayback() {
        audioPlayer?.pause()
        if (playingIndex == -1) return
        val currentProgress = (audioPlayer?.currentPosition ?: 0)
        val currentPlaying = audioPlayer?.isPlaying.isTrue()
        updatePlaybackState(playingIndex, currentProgress, currentPlaying, false)
    }

    /**
     * Starts a row's file from a given offset. A different previously bound row is reset to a
     * stopped state at 0 first. The new row is marked as preparing before the player is touched,
     * and goes back to stopped at the same progress if any step throws.
     */
    fun startPlayback(progress: Int, playingIndex: Int, file: String) {
        if (this.playingIndex != playingIndex) {
            updatePlaybackState(this.playingIndex, 0, false, false)
        }
        updatePlaybackState(playingIndex, progress, false, true)
        try {
            audioPlayer?.stop()
            audioPlayer?.let { player ->
                val audioUri = file.toUri()
                // Headers built from the session storage are passed to prepare. With no session,
                // null is passed.
                val currentToken = preferences?.let { buildRequestHeaders(it).headers }
                player.prepare(audioUri, currentToken)
            }
            // The row's progress becomes the seek offset, so a row paused partway through resumes
            // there.
            audioPlayer?.player?.seekTo(progress.toLong())
            audioPlayer?.play()
            // A PlayerEventListener is added on each start, wired to this row's index, its
            // starting progress and its file.
            audioPlayer?.let { player ->
                val onStateChanged = ConnectionStateAction(this)
                val onProgressChanged = FetchErrorAction(playingIndex, progress, this, file)

                player.player?.let {
                    val state = PlayerEventListener(player, onStateChanged, onProgressChanged)
                    it.addListener(state)
                }
            }
        } catch (e: Exception) {
            updatePlaybackState(playingIndex, progress, false, false)
            Logger2.log(message = e.localizedMessage, throwable = e)
            // The crash is reported using the user's reporting preference, which is false when
            // there is no session.
            EventReporter.sendCrash(e, preferences?.isReportingEnabled().isTrue())
        }
    }

    /**
     * Playback is paused before the RECORD_AUDIO permission prompt appears.
     */
    override fun onRecordRequested() {
        pausePlayback()
        audioPermissionRequest.launch("android.permission.RECORD_AUDIO")
    }

    /**
     * A null uri ends quietly. An IOException from creating the uri or launching the camera is
     * reported and logged instead of reaching the caller.
     */
    override fun onCameraClicked() {
        context?.let { context ->
            try {
                val photoUri = context.createImageUri() ?: return@let
                cameraRequest.launch(photoUri)
                pendingCameraUri = photoUri
            } catch (e: IOException) {
                EventReporter.sendCrash(e, preferences?.isReportingEnabled().isTrue())
                Logger2.log(message = "getImageUri", throwable = e)
            }
        }
    }

    /**
     * Seeks only for the row bound to the player. Seeks on any other row are ignored.
     */
    override fun onSeek(position: Int, progress: Int) {
        if (position == playingIndex) {
            updatePlaybackState(position, progress, audioPlayer?.isPlaying, false)
            audioPlayer?.player?.seekTo(progress.toLong())
        }
    }

    /**
     * Tapping a row that is not bound to the player, or tapping any row when none is bound, stops
     * the audio, cancels the player's job and starts that row. Tapping the bound row toggles it:
     * pause when playing, otherwise seek to the given progress and resume. For example, with
     * playingIndex 3, tapping row 5 restarts on row 5, while tapping row 3 during playback pauses
     * it.
     */
    override fun onPlayClicked(position: Int, progress: Int, fileUri: String) {
        val player = audioPlayer ?: return
        val current = playingIndex
        // The condition is true unless the tapped row is already the bound one.
        if (current != position && current != -1 || current == -1) {
            audioPlayer?.stop()
            player.job?.cancel()
            player.job = null
            startPlayback(progress, position, fileUri)
        } else {
            if (audioPlayer?.isPlaying.isTrue() && playingIndex == position) {
                player.pause()
                updatePlaybackState(playingIndex, player.currentPosition, audioPlayer?.isPlaying, false)
            } else {
                player.player?.seekTo(progress.toLong())
                player.play()
                observePlaybackProgress()
                updatePlaybackState(playingIndex, player.currentPosition, audioPlayer?.isPlaying, false)
            }
        }
        // playingIndex changes last, so the branches above still see the previously bound row.
        playingIndex = position
    }

    /**
     * Requires a view, because viewLifecycleOwner throws without one. Earlier observers are
     * removed and the value is cleared so a stale position is not delivered. The new observer
     * passes non-null positions to updatePlaybackState for the bound row.
     */
    fun observePlaybackProgress() {
        if (view != null) {
            audioPlayer?.position?.removeObservers(viewLifecycleOwner)
            audioPlayer?.position?.value = null
            audioPlayer?.position?.let { progress ->
                observeOnceNonNull(progress, viewLifecycleOwner) { value: Int ->
                    updatePlaybackState(playingIndex, value, audioPlayer?.isPlaying, false)
                }
            }
        }
    }

    /**
     * Leaving the screen clears the open-chat marker, releases the player and redraws the bound
     * row with progress -1. Resetting playingIndex to -1 makes the next tap start playback from
     * scratch.
     */
    override fun onPause() {
        ChatState.currentChatId = null
        audioPlayer?.release()
        updatePlaybackState(playingIndex, -1, false, false)
        playingIndex = -1
        super.onPause()
    }

    /**
     * ChatState.currentChatId marks this chat as open while the fragment is resumed. The socket
     * service is bound unless the is_test_mode resource is true. The chat is then reloaded and the
     * notification keyed by its id is cancelled.
     */
    override fun onResume() {
        super.onResume()
        ChatState.currentChatId = draft

        activity?.let {
            if (!resources.getBoolean(R.bool.is_test_mode)) {
                val intent = Intent(it, ChatSocketService::class.java)
                it.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
                serviceBindRequested = true
            }
        }
        loadChat()
        context?.cancelNotification(draft)
    }

    /**
     * Unbinding is guarded by serviceBindRequested because unbindService throws
     * IllegalArgumentException for a connection that is not bound.
     */
    override fun onStop() {
        super.onStop()
        if (serviceBindRequested) {
            activity?.unbindService(serviceConnection)
            serviceBindRequested = false
            serviceBound = false
        }
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun createBinding() = FragmentMessagesBinding.inflate(layoutInflater)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? IndexListener
    }

    /**
     * Cancels every quiet-time timer so that no scheduled task runs against a destroyed fragment.
     */
    override fun onDestroy() {
        binding?.unreadCounterContainer?.clearAnimation()

        for (timer in timers) {
            timer.cancel()
        }

        for (timer in quietTimers) {
            timer.cancel()
        }

        super.onDestroy()
    }

    /**
     * Every observer here is tied to viewLifecycleOwner, so this must run while the fragment has a
     * view.
     */
    fun observeViewModel() {
        val chatViewModel = viewModel
        observeNonNull(chatViewModel.currentUser, viewLifecycleOwner) { user: User? ->
            user ?: return@observeNonNull
            // A user without a chat clears draft, so sends and loads take the user-id branch.
            draft = ""
            setupToolbarInfo(this, user.avatar, user.avatarColor, user.name, true)
            showEmptyState(this, user.avatar, user.avatarColor, user.name, true)
            setupQuietTime(this, user.name, user)
        }
        observeNonNull(chatViewModel.currentChat, viewLifecycleOwner) { chat: Chat? ->
            chat ?: return@observeNonNull
            val id = chat.id
            // Taking the chat's id switches sends, paging and loadChat to the chat branch, and
            // marks the chat as open in ChatState.
            draft = id
            ChatState.currentChatId = id
            (adapter as? MessageAdapter)?.let { messagesAdapter ->
                messagesAdapter.chatType = chat.type
                val currentParticipant = chat.participants?.firstOrNull {
                    it.id == chatViewModel.preferences.getUserId()
                }
                // Editing is allowed only in group chats, and there only for the owner or for a
                // participant flagged as admin. For example, a group where the user is an admin
                // participant enables it, while any individual chat disables it.
                messagesAdapter.isEditing = !chat.isIndividual &&
                    (chatViewModel.preferences.getUserId() == chat.ownerId || currentParticipant?.isAdmin == true)
            }
            setupToolbarInfo(this, chat.avatar, chat.avatarColor, chat.name, chat.isIndividual)
            if (mediaReady) {
                showEmptyState(this, chat.avatar, chat.avatarColor, chat.name, chat.isIndividual)
            }
            // In an active one-to-one chat, the peer is the first participant whose id differs
            // from the user's. That user's record is observed through UserSelectedAction.
            if (chat.isIndividual && chat.isActive) {
                chat.participants?.let { participants ->
                    val participant = participants.firstOrNull {
                        it.id != chatViewModel.preferences.getUserId()
                    }
                    participant?.id?.let { participantId ->
                        observeNonNull(
                            chatViewModel.mediaStore.observeUser(participantId),
                            viewLifecycleOwner,
                            UserSelectedAction(this, chat)
                        )
                    }
                }
            }
            // These three observers query the repository by draft, which was just set to this
            // chat's id. They cover the chat settings, the unread count shown in the badge, and
            // the message list itself.
            observeNonNull(chatViewModel.chatRepository.getChat(draft), viewLifecycleOwner, ChatSettingsAction(this, chatViewModel))
            // the banner counts the loaded messages not yet seen (one in view is marked read)
            observeNonNull(chatViewModel.chatRepository.getChatMessages(draft).map { it.count { m -> m.isRead != true } }, viewLifecycleOwner, UnreadBadgeAction(this))
            observeNonNull(
                chatViewModel.chatRepository.getChatMessages(draft),
                viewLifecycleOwner,
                MessagesListAction(this)
            )
        }
        // After the first sent-message id arrives, that message is observed through
        // SentMessageObserver for as long as the view lives.
        observeOnceNonNull(chatViewModel.sentMessageId, viewLifecycleOwner) { messageId: String ->
            observeNonNull(
                chatViewModel.messageRepository.getMessage(messageId),
                viewLifecycleOwner,
                SentMessageObserver(this)
            )
        }
        // When the screen is opened with a work id, that work's status is shown through
        // workObserver, just like uploads started here.
        safeLet(context, args.workerId) { ctx: Context, workerId: UUID ->
            val workManager = WorkManager.getInstance(ctx)
            workManager.getWorkInfoByIdLiveData(workerId).observe(viewLifecycleOwner, workObserver)
        }
        // chatName carries a file uri. It opens the PDF viewer using the uri's last path segment
        // as the name; for example, a uri ending in /docs/report.pdf gives report.pdf.
        observeOnceNonNull(chatViewModel.chatName, viewLifecycleOwner) { fileUri: String ->
            val navController = findNavController()
            val lastPathSegment = fileUri.toUri().lastPathSegment
            navController.navigate(StartPdfViewerFrag(R.string.pdf_title, fileUri, lastPathSegment))
        }
        // A first page resets the picker's pagination to page 0 and re-enables it before the
        // images are replaced.
        observeOnceNonNull(chatViewModel.recentImages, viewLifecycleOwner) { recentImages: List<Attachment> ->
            binding?.filePicker?.let { keyboard ->
                keyboard.paginationListener?.let {
                    it.isLoading = false
                    it.isEnabled = true
                    it.currentPage = 0
                }
                keyboard.updateEmptyState(recentImages)
                keyboard.setImages(recentImages)
            }
        }
        // A further page is appended, and the inserted range is computed after addItems. For
        // example, 20 existing plus 20 new gives itemCount 40 and a range starting at 20 with 20
        // items. An empty page skips the notify.
        observeOnceNonNull(chatViewModel.recentImagesMore, viewLifecycleOwner) { images: List<Attachment> ->
            binding?.filePicker?.let { keyboard ->
                keyboard.updateEmptyState(images)
                val imagesAdapter = keyboard.imagesAdapter
                imagesAdapter.addItems(images)
                if (images.isNotEmpty()) {
                    imagesAdapter.notifyItemRangeInserted(imagesAdapter.itemCount - images.size, images.size)
                }
                keyboard.paginationListener?.isEnabled = true
            }
        }
    }

    /**
     * position must index adapter.items, and negative values, such as -1 for no row, return early.
     * The state is stored on the message and is pushed to the row's holder only when that row is
     * laid out and implements ProgressListener. The duration comes from the first attachment, or 0
     * if there is none.
     */
    fun updatePlaybackState(position: Int, progress: Int, isPlaying: Boolean?, isPreparing: Boolean) {
        if (position < 0) return
        val msg = adapter.items[position]
        msg.isPlaying = isPlaying.isTrue()
        msg.progress = progress
        msg.isPlayPreparing = isPreparing

        val attachment = msg.content?.attachments?.firstOrNull()
        val duration = attachment?.duration.orZero()

        (binding?.list?.findViewHolderForAdapterPosition(position) as? ProgressListener)?.onProgressChanged(
            PlaybackProgress(progress, duration, isPlaying.isTrue(), isPreparing)
        )
    }

    /**
     * Visibility changes immediately. UpdateQuietTimeRunnable is posted to the container's message
     * queue, so it runs after this call returns.
     */
    fun setQuietTimeVisible(visible: Boolean) {
        binding?.quietTimeContainer?.visibility = if (visible) View.VISIBLE else View.GONE
        binding?.quietTimeContainer?.post(UpdateQuietTimeRunnable(2, this, visible))
    }

    companion object {

        /**
         * User chats load an avatar built from the avatar, name and colour, while groups load the
         * image with a group placeholder. A missing name shows the not-applicable string, and
         * tapping the toolbar runs ChatOpenClickAction.
         */
        private fun setupToolbarInfo(fragment: MessagesFragment, avatar: String?, color: Int?, name: String?, isUser: Boolean) {
            fragment.binding?.includeToolbar?.chatToolbarInclude?.let { toolbar ->
                if (isUser) {
                    toolbar.civAvatar.loadAvatar(avatar, name, color)
                }
                else {
                    toolbar.civAvatar.loadImage(avatar?.toUri(), R.drawable.ic_group_placeholder, true, false)
                }
                toolbar.civAvatar.visibility = View.VISIBLE

                toolbar.tvName.text = name ?: fragment.context?.getString(R.string.not_applicable)
                toolbar.tvSubtitle.apply {
                    setText(R.string.view_details)
                    visibility = View.VISIBLE
                }
                toolbar.root.setOnDebouncedClickListener { ChatOpenClickAction(fragment).invoke(it) }
            }
        }

        /**
         * Hides the list and shows the empty layout with either the one-to-one or the group
         * heading. It runs on each user emission and on each chat emission.
         */
        private fun showEmptyState(fragment: MessagesFragment, avatar: String?, color: Int?, name: String?, isUser: Boolean) {
            fragment.binding?.list?.visibility = View.GONE
            fragment.binding?.emptyInclude?.emptyLayout?.visibility = View.VISIBLE
            fragment.binding?.emptyInclude?.tvName?.text = name

            if (isUser) {
                fragment.binding?.emptyInclude?.tvHeader?.setText(R.string.messenger_chat_beginning)
                fragment.binding?.emptyInclude?.civAvatar?.let {
                    it.loadAvatar(avatar, name, color)
                }
            }
            else {
                fragment.binding?.emptyInclude?.tvHeader?.setText(R.string.messenger_group_chat_beginning)
                fragment.binding?.emptyInclude?.civAvatar?.let {
                    it.loadImage(avatar?.toUri(), R.drawable.ic_group_placeholder, true, false)
                }
            }
        }

        /**
         * Shows the peer's quiet-time text and schedules today's start and end tasks. Timers from
         * an earlier call are cancelled first, so an updated user does not leave old schedules
         * running.
         */
        @JvmStatic
        fun setupQuietTime(fragment: MessagesFragment, peerName: String?, user: User) {
            fragment.binding?.tvQuitTime?.text = fragment.getString(R.string.messenger_quiet_time_text, peerName)

            if (fragment.quietTimers.isNotEmpty()) fragment.quietTimers.forEach {
                it.cancel()
            }

            if (fragment.timers.isNotEmpty()) fragment.timers.forEach {
                it.cancel()
            }

            val userAvailabilitySettings = user.availabilitySettings

            // The banner is visible whenever quiet time is switched on, before any timer fires.
            fragment.setQuietTimeVisible(userAvailabilitySettings?.isAvailableTimeActive == true)

            // DayOfWeek.value runs from 1 for Monday to 7 for Sunday. Its string is matched
            // against AvailableDate.id, so a Wednesday looks up "3".
            val today: DayOfWeek = LocalDate.now().dayOfWeek
            val todayString: String = today.value.toString()
            val availableTimes: List<AvailableTime> = getAvailableTimes(userAvailabilitySettings, todayString)

            // Times are stored in the Paris time zone
            for (time in availableTimes) {
                val zonedStart: ZonedDateTime? = time.start?.atDate(LocalDate.now())?.atZone(ZoneId.of("Europe/Paris"))
                val date: Date = Date.from(zonedStart?.toInstant())
                val zonedEnd: ZonedDateTime? = time.end?.atDate(LocalDate.now())?.atZone(ZoneId.of("Europe/Paris"))
                val dateEnd = Date.from(zonedEnd?.toInstant())
                val currentTime = LocalDateTime.now().atZone(ZoneId.systemDefault()).withZoneSameInstant(ZoneId.of("Europe/Paris")).toLocalTime()

                // Only windows whose end is still ahead get timers. java.util.Timer runs a task
                // with a past date at once, on its own background thread. So at 14:00, a 09:00 to
                // 18:00 window fires its start task immediately and its end task at 18:00, while a
                // 09:00 to 12:00 window is skipped.
                if (currentTime.isBefore(zonedEnd?.toLocalTime())) {
                    val timer = Timer()
                    val task = QuietTimeStartTask(fragment)
                    timer.schedule(task, date)
                    fragment.timers.add(timer)
                    val quitTimer = Timer()
                    val quitTask = QuietTimeEndTask(fragment)
                    quitTimer.schedule(quitTask, dateEnd)
                    fragment.quietTimers.add(quitTimer)
                }
            }

        }

        /**
         * Returns the active times of today's entry. It returns an empty list when there are no
         * settings, no entry for today, the entry is inactive, or quiet time is not switched on.
         */
        private fun getAvailableTimes(userAvailabilitySettings: AvailabilitySettings?, today: String): List<AvailableTime> {
            val dates = userAvailabilitySettings?.dates
            val todayAvailableOpt: AvailableDate? = dates?.firstOrNull { it.id == today }
            val todayAvailable: AvailableDate? = todayAvailableOpt?.takeIf { it.isActive && userAvailabilitySettings.isAvailableTimeActive == true }
            val availableTimes: List<AvailableTime> = todayAvailable?.times?.filter { it.isActive } ?: emptyList()

            return availableTimes
        }
    }
}
