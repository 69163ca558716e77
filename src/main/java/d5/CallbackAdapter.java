/*
 * Bundles an int kind and one target object so a single class can stand in for many single-method
 * callbacks: executor tasks, registry events, a consumer, success and transform handlers,
 * swipe-to-refresh listeners and an activity result callback. Each interface method casts target
 * to the type its caller expects, and execute, onRefresh and invoke also switch on kind to choose
 * among several target types. The kind and target must match the role the instance is handed to,
 * because a wrong pairing fails only at the cast. The methods share nothing but the two final
 * fields.
 */
package d5;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultCallback;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b8.ResultTransform;
import b8.SuccessCallback;
import b8.TaskResult;

import app.imagepicker.ImagePreviewArgsFactory;

import app.database.Intrinsics;

import c7.Consumer;
import c7.ListenerRegistry;

import app.attachments.AttachmentAdapter;

import com.google.firebase.messaging.FirebaseMessaging;
import com.evrono.infoapps.models.Attachment;
import com.evrono.infoapps.ui.main.member.absents_list.AbsentsListFragment;
import com.evrono.infoapps.ui.main.messenger.chats.ChatsFragment;
import com.evrono.infoapps.ui.main.messenger.image_picker.ImagePickerFragment;
import com.evrono.infoapps.ui.main.news.news_list.pinned_news_list.PinnedNewsListFragment;
import com.evrono.infoapps.ui.main.substitution_plan.SubstitutionPlanFragment;

import app.ui.binding.CalendarBinding;
import app.ui.binding.ChatsBinding;
import app.ui.binding.SubstitutionPlanBinding;

import eg.NotificationIds;
import e5.EventStore;
import e5.SqliteEventStore;
import f5.TaskExecutor;
import i1.NavigationUtils;
import i5.PlaybackEngine;
import i5.PlaybackEngineImpl;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import k6.MediaSourceHost;

import l5.SessionRegistry;

import m5.EventDispatcher;

import o0.ResultCallback;

import pa.RegistrationRpc;
import pa.TopicSyncScheduler;

import app.ui.base.BaseViewModel;

import app.swipe.BaseListAdapter;

import u4.Encoding;

import app.messenger2.LoadChatsAction;
import app.messenger2.MessengerViewModel;

import app.ui.substitutionplan.WelviRaViewModel;
import app.ui.substitutionplan.LoadInitialAction;

import x4.TransportContext;

import z6.SelectionParameters;

public final class CallbackAdapter implements TaskExecutor.Task, ListenerRegistry.Event, Consumer, MediaSourceHost.Caller, SessionRegistry.Callback, ResultCallback, SuccessCallback, ResultTransform, SwipeRefreshLayout.OnRefreshListener, ActivityResultCallback {

        /**
         * Read only by execute, onRefresh and invoke, and each switch sends unlisted values to its
         * default branch; for example, any kind other than 0 in execute treats target as a
         * WorkInitializer.
         */
        public final int kind;
        public final Object target;

        public CallbackAdapter(int kind, Object target) {

            this.kind = kind;
            this.target = target;

        }

	    /**
	     * Target must be an SQLiteDatabase; this opens a transaction on it and returns null,
	     * leaving the caller to end that transaction.
	     */
	    public final Object beginTransaction() {
            Encoding defaultEncoding = SqliteEventStore.DEFAULT_ENCODING;
            ((SQLiteDatabase) this.target).beginTransaction();
            return null;
        }

	     @Override
	    public final void accept(Object obj) {
            ((EventDispatcher.Listener) obj).onError((Exception) this.target);
        }

	    @Override
        public final void onActivityResult(Object obj) {

            ImagePickerFragment imagePickerFragment = (ImagePickerFragment) this.target;
            Boolean bool = (Boolean) obj;

            int initialIndex = ImagePickerFragment.initialIndex;
            Intrinsics.checkNotNullParameter(imagePickerFragment, "this$0");
            Intrinsics.checkNotNullExpressionValue(bool, "success");

            // A false result or a missing pending URI leaves the picker unchanged.
            if (bool) {

                if ((imagePickerFragment.pendingImageUri != null)) {

                    // The new attachment takes a fresh id from NotificationIds and uses the URI
                    // string for two of its fields; the other arguments are fixed values passed
                    // straight to the Attachment constructor.
                    imagePickerFragment.getAdapter().addItem(new Attachment(
                            NotificationIds.INSTANCE.next(),
                            imagePickerFragment.pendingImageUri.toString(),
                            "",
                            0,
                            imagePickerFragment.pendingImageUri.toString(),
                            null,
                            true,
                            false,
                            0,
                            false,
                            928,
                            null
                    ));

                    BaseListAdapter listAdapter = imagePickerFragment.getAdapter();
                    listAdapter.a.e(0, 1);

                    BaseListAdapter currentAdapter = imagePickerFragment.getAdapter();
                    AttachmentAdapter attachmentAdapter = null;
                    // Only an AttachmentAdapter can report selected attachments; with any other
                    // adapter type the method stops here after the item is added.
                    if ((currentAdapter instanceof AttachmentAdapter)) {
                        attachmentAdapter = (AttachmentAdapter) currentAdapter;
                    }
                    if (attachmentAdapter != null) {
                        Attachment[] selectedAttachments = attachmentAdapter.getSelectedAttachments();
                        if (selectedAttachments != null) {
                            imagePickerFragment.onSelectionCountChanged(selectedAttachments.length);
                            // Navigates to the preview only when the nav args ask for it, passing
                            // the selected attachments with the chat id and chat name.
                            if (imagePickerFragment.getNavArgs().openPreview) {
                                NavigationUtils.findController(imagePickerFragment).navigate(ImagePreviewArgsFactory.create(
                                        selectedAttachments,
                                        imagePickerFragment.getNavArgs().chatId,
                                        imagePickerFragment.getNavArgs().chatName
                                ));
                            }
                        }
                    }

                }
            }

        }
        @Override
        public final void onSuccess(Object obj) {

            FirebaseMessaging messaging = (FirebaseMessaging) this.target;
            TopicSyncScheduler task = (TopicSyncScheduler) obj;

            com.google.firebase.messaging.a_2 sharedStore = FirebaseMessaging.m;
            // Skips the sync when the store has no queued topic operation.
            if (messaging.e() && task.store.nextTopicOperation() != null) {

                boolean running;
                // Reads syncRunning under the task's lock, and a sync is started only when none is
                // already running.
                synchronized (task) {
				    running = task.syncRunning;
				}
                if (!running) {
                    task.startSync(0L);
                }

             }

        }
        @Override
        public final Object execute() {

            int kind = this.kind;
            Object target = this.target;
            Object context = null;
            switch (kind) {
                case 0:
                    // NetworkRetryRunnable builds kind 0 with the event store, so this is the
                    // clean-up that runs before each upload attempt.
                    context = ((EventStore) target).cleanUp();
                    break;
                default:
                    WorkInitializer task = (WorkInitializer) target;
                    Iterator iterator = task.store.loadContexts().iterator();
                    while (iterator.hasNext()) {
                        task.scheduler.schedule((TransportContext) iterator.next(), 1);
                    }
                    break;
            }
            return context;

        }

        @Override
        public final void onRefresh() {
            SwipeRefreshLayout swipeRefreshLayout;

            int kind = this.kind;
            Object target = this.target;
            switch (kind) {
                case 11:
                    AbsentsListFragment absentsListFragment = (AbsentsListFragment) target;

                    int defaultIndex = AbsentsListFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(absentsListFragment, "this$0");
                    CalendarBinding calendarBinding = (CalendarBinding) absentsListFragment.binding;
                    // The binding may be null; then the spinner reset is skipped, but the reload
                    // still runs.
                    if (calendarBinding != null) {
                        swipeRefreshLayout = calendarBinding.refreshLayout;
                    } else {
                        swipeRefreshLayout = null;
                    }
                    if (swipeRefreshLayout != null) {
                        // Hides the spinner at once instead of waiting for the load to finish.
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    absentsListFragment.loadAbsents();
                    break;
                case 12:
                    ChatsFragment chatsFragment = (ChatsFragment) target;

                    int defaultFlag = ChatsFragment.defaultFlag;
                    Intrinsics.checkNotNullParameter(chatsFragment, "this$0");
                    ChatsBinding binding = (ChatsBinding) chatsFragment.binding;
                    if (binding != null) {
                        swipeRefreshLayout = binding.refreshLayout;
                    } else {
                        swipeRefreshLayout = null;
                    }
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    MessengerViewModel viewModel = (MessengerViewModel) chatsFragment.getViewModel();
                    // The state is reset before LoadChatsAction is launched, so the load starts
                    // from a cleared state.
                    viewModel.resetState();
                    BaseViewModel.launch(viewModel, new LoadChatsAction(viewModel, null));
                    break;
                case 14:
                    PinnedNewsListFragment pinnedNewsListFragment = (PinnedNewsListFragment) target;

                    int pinnedDefaultIndex = PinnedNewsListFragment.DEFAULT_INDEX;
                    Intrinsics.checkNotNullParameter(pinnedNewsListFragment, "this$0");
                    // The pinned news branch leaves any spinner alone and only reloads the list.
                    pinnedNewsListFragment.reloadList();
                    break;
                default:
                    SubstitutionPlanFragment substitutionPlanFragment = (SubstitutionPlanFragment) target;

                    int initialPosition = SubstitutionPlanFragment.INITIAL_POSITION;
                    Intrinsics.checkNotNullParameter(substitutionPlanFragment, "this$0");
                    SubstitutionPlanBinding substitutionPlanBinding = (SubstitutionPlanBinding) substitutionPlanFragment.binding;
                    if (substitutionPlanBinding != null) {
                        swipeRefreshLayout = substitutionPlanBinding.refreshLayout;
                    } else {
                        swipeRefreshLayout = null;
                    }
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    WelviRaViewModel welviRaViewModel = (WelviRaViewModel) substitutionPlanFragment.getViewModel();
                    welviRaViewModel.resetState();
                    BaseViewModel.launch(welviRaViewModel, new LoadInitialAction(welviRaViewModel, null));
                    break;
            }


        }

        @Override
        public final Object transform(TaskResult task) throws IOException {

            ((RegistrationRpc) this.target).getClass();
		    Bundle bundle = (Bundle) task.getResult();
		    if (bundle != null) {
                String string = bundle.getString("registration_id");
                if (string == null) {
                    string = bundle.getString("unregistered");
                    // Without either id key, RST maps to INSTANCE_ID_RESET, any other error value
                    // becomes the exception message, and a missing error logs the whole bundle and
                    // reports SERVICE_NOT_AVAILABLE.
                    if (string == null) {
                        String string2 = bundle.getString("error");
                        if ("RST".equals(string2)) {
                            throw new IOException("INSTANCE_ID_RESET");
                        } else if (string2 != null) {
                            throw new IOException(string2);
                        } else {
                            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                            throw new IOException("SERVICE_NOT_AVAILABLE");
                        }
                    }
                }
                // Returns the registration id or, when that is absent, the unregistered value.
                return string;
            }
            // A null result bundle is treated the same as an unavailable service.
            throw new IOException("SERVICE_NOT_AVAILABLE");

        }

        @Override
        public final void invoke(Object obj) {
            int kind = this.kind;
            Object target = this.target;

            switch (kind) {
                case 3:
                    SelectionParameters parameters = (SelectionParameters) target;

                    PlaybackEngine.EventListener listener = (PlaybackEngine.EventListener) obj;
                    int defaultState = PlaybackEngineImpl.DEFAULT_STATE;
                    listener.onSelectionParametersChanged(parameters);
                    break;
                default:
                    List cues = (List) target;
                    PlaybackEngine.EventListener cueListener = (PlaybackEngine.EventListener) obj;
                    cueListener.onCuesChanged(cues);
                    break;
            }

        }

}
