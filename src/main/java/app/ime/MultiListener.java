/*
 * Bundles many single-method Android, AndroidX and app callback interfaces into one class, and
 * each instance carries an untyped target and an int kind. Each callback casts target to the one
 * type it expects, so an instance can serve only the callbacks matching the target it was built
 * with, and a mismatch fails with ClassCastException. onActivityResult and onRefresh also branch
 * on kind to choose among several screens, while the other callbacks ignore it.
 * commitContentFromIme is the path ContentInputConnection uses to turn IME content into a
 * ContentInfoCompat and deliver it to a View target.
 */
package app.ime;

import android.content.ClipData;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputContentInfo;

import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.os.CancellationSignal;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.c1_2;
import androidx.lifecycle.d0_2;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import androidx.navigation.ui.NavigationUI;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import util.AvailableTimeDaoHolder;

import com.canhub.cropper.CropImageActivity;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.navigation.NavigationView;
import com.evrono.infoapps.models.EventItem;
import com.evrono.infoapps.ui.main.MainActivity;
import com.evrono.infoapps.ui.main.contact.contact_list.ContactListFragment;
import com.evrono.infoapps.ui.main.events.event_detail.EventDetailFragment;
import com.evrono.infoapps.ui.main.messenger.create_individual_chat.CreateIndividualChatFragment;
import com.evrono.infoapps.ui.main.messenger.image_preview.ImagePreviewFragment;
import com.evrono.infoapps.ui.main.news.news_list.general_news_list.GeneralNewsListFragment;
import com.evrono.infoapps.ui.main.timetable.TimetableFragment;
import com.evrono.ka802800048782.R;

import binding.ContactListBinding;
import app.ui.binding.CreateIndividualChatBinding;
import binding.GeneralNewsBinding;
import binding.TimetableBinding;

import base.BaseMvvmViewModel;
import app.contact.list.ContactListLoadInitialContinuation;
import app.contact.list.ContactsViewModel;
import app.ui.eventdetail.EventDetailViewModel;
import app.extensions.CommonExtensionsKt;
import individualchat.CreateIndividualChatViewModel;
import sync.SyncGuard;
import tasks.ResultListener;
import timetable.TimetableLoadInitialContinuation;
import timetable.TimetableViewModel;
import updates.AutoUpdatesDownloadManager;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import media.CoroutineDispatchers;
import media.PlayerController;
import media.PlayerEvents;
import media.PlayerInternals;

import java.util.Map;

import codec.CodecSelector;
import codec.SocketAckCallback;

public final class MultiListener implements NewsFilterViewModel, CancellationSignal.OnCancelListener, ActivityResultCallback, SyncGuard.Block, PlayerInternals.Callback, AvailableTimeDaoHolder.Action, CodecSelector.Scorer, ResultListener, NavigationView.OnNavigationItemSelectedListener, SwipeRefreshLayout.OnRefreshListener, SearchView.OnCloseListener {
    /**
     * Selects the branch in onActivityResult (2, 11, anything else) and in onRefresh (10, 12,
     * anything else); the other callbacks never read it.
     */
    public final int kind;
    /**
     * Shared receiver of every callback; its runtime type must match whichever callback fires,
     * because each method casts it without checking.
     */
    public final Object target;
    public MultiListener(final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onNavigationItemSelected(final MenuItem item) {
        final MainActivity target = (MainActivity)this.target;
        // Picking the news list item first passes Boolean.TRUE with the key "type_update" to the c
        // method of the object from the entry's b(), when both the entry and that object exist;
        // then every item, this one included, goes through NavigationUI.
        if (item.getItemId() == R.id.newsListFragment) {
            final NavController navController = target.navController;
            if (navController == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navController");
                throw null;
            }
            final NavBackStackEntry entry = navController.l();
            if (entry != null) {
                final d0_2 state = entry.b();
                if (state != null) {
                    state.c(Boolean.TRUE, "type_update");
                }
            }
        }
        // NavigationUI decides the return value; an unset navController throws the Kotlin
        // uninitialized-property exception rather than returning false.
        final NavHostController navController2 = target.navController;
        if (navController2 != null) {
            return NavigationUI.onNavDestinationSelected(item, navController2);
        }
        Intrinsics.throwUninitializedPropertyAccessException("navController");
        throw null;
    }
    
    /**
     * Target must be the View that receives the content; n carries the IME's flags and bundle the
     * IME's extras, and both feed the ContentInfoCompat built below.
     */
    public final boolean commitContentFromIme(final InputContentInfoCompat inputContentInfoCompat, final int n, Bundle bundle) {
        final View view = (View)this.target;
        final int sdkInt = Build.VERSION.SDK_INT;
        // Permission is requested only on API 25 or above when bit 0x1 of the flags is set; a
        // failure is logged and the content is reported as not handled, so ContentInputConnection
        // falls back to the wrapped connection.
        if (sdkInt >= 25 && (n & 0x1) != 0x0) {
            try {
                inputContentInfoCompat.info.requestPermission();
            }
            catch (Exception ex) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", ex);
                return false;
            }
            final InputContentInfo inputContentInfo = (InputContentInfo)inputContentInfoCompat.info.getPlatformInfo();
            if (bundle == null) {
                bundle = new Bundle();
            }
            else {
                // Copying the caller's extras keeps the IME's original Bundle unchanged when the
                // platform info is added.
                bundle = new Bundle(bundle);
            }
            // Stores the unwrapped platform object under the androidx key; this step is reached
            // only on API 25 or above, where both compat constructors yield a PlatformInfo rather
            // than the null-returning LegacyInfo.
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfo);
        }
        final InputContentInfoCompat.InfoApi info = inputContentInfoCompat.info;
        // The clip holds a single item built from the content URI and labelled with the IME's
        // description; without the flag, bundle passes through as given, possibly null.
        final ClipData clipData = new ClipData(info.getDescription(), new ClipData.Item(info.getContentUri()));
        final ContentInfoCompat.BuilderCompat builder;
        // Both builders get the same clip and source value 2; the API level only chooses the
        // implementation class.
        if (sdkInt >= 31) {
            builder = new ContentInfoCompat.BuilderCompat31Impl(clipData, 2);
        }
        else {
            builder = new ContentInfoCompat.BuilderCompatImpl(clipData, 2);
        }
        builder.setLinkUri(info.getLinkUri());
        builder.setExtras(bundle);
        // the content counts as handled when the view leaves nothing unconsumed
        return ViewCompat.performReceiveContent(view, builder.build()) == null;
    }
    
    @Override
    public final void onActivityResult(final Object o) {
        switch (this.kind) {
            case 2: {
                // Kind 2 treats the result as a Uri and hands it unchanged to the activity's S
                // method.
                final CropImageActivity cropImageActivity = (CropImageActivity)this.target;
                final Uri uri = (Uri)o;
                cropImageActivity.S(uri);
                return;
            }
            case 11: {
                final EventDetailFragment eventDetailFragment = (EventDetailFragment)this.target;
                // Kind 11 treats the result as a map from permission name to granted flag; an
                // empty map leaves allGranted true, while a single false, such as {A: true, B:
                // false}, leads to the calendar permission dialog.
                final Map<String, Boolean> map = (Map<String, Boolean>)o;
                // only continue when every requested permission was granted
                boolean allGranted = true;
                for (final Map.Entry<String, Boolean> entry : map.entrySet()) {
                    if (!entry.getValue()) {
                        allGranted = false;
                        break;
                    }
                }
                if (allGranted) {
                    // The event is added to the calendar only when the view model currently holds
                    // one; a null value does nothing.
                    final EventItem eventItem = ((EventDetailViewModel)eventDetailFragment.getViewModel()).eventLiveData.d();
                    if (eventItem != null) {
                        ((EventDetailViewModel)eventDetailFragment.getViewModel()).addToCalendar(eventItem);
                    }
                }
                else {
                    CommonExtensionsKt.showCalendarPermissionDialog(eventDetailFragment);
                }
                return;
            }
            default: {
                // Any other kind treats the result as one Boolean grant: true starts the image
                // download, false shows the photos permission title as an error.
                final ImagePreviewFragment imagePreviewFragment = (ImagePreviewFragment)this.target;
                final Boolean b = (Boolean)o;
                if (b) {
                    imagePreviewFragment.downloadImage();
                }
                else {
                    final String message = imagePreviewFragment.getString(R.string.photos_permission_title);
                    imagePreviewFragment.showError(message);
                }
                return;
            }
        }
    }

    @Override
    public final Object setInstallStatus() {
        // Ignores kind; clears the manager's store and returns null as the callback's result.
        final AutoUpdatesDownloadManager obj = (AutoUpdatesDownloadManager)this.target;
        obj.store.reset();
        return null;
    }

    @Override
    public final void onResult(final Object o) {
        // Forwards the result unchanged to the Kotlin function held as target.
        final Function1 oneArgFunction = (Function1)this.target;
        oneArgFunction.invoke(o);
    }

    @Override
    public final int score(final Object o) {
        final CoroutineDispatchers coroutineDispatchers = (CoroutineDispatchers)this.target;
        final SocketAckCallback socketAckCallback = (SocketAckCallback)o;
        final String formatMimeType = coroutineDispatchers.mimeType;
        final String codecMimeType = socketAckCallback.mimeType;
        // A codec matches when its MIME type equals the format's own type or the alternative from
        // CodecSelector. For example, a format of "video/avc" and a codec of "video/avc" score 1
        // only if isSupported(format, false) also holds, while a codec with an unrelated type
        // scores 0 without isSupported being called.
        final boolean mimeMatches = codecMimeType.equals(formatMimeType) || codecMimeType.equals(CodecSelector.alternativeMimeType(coroutineDispatchers));
        return (mimeMatches && socketAckCallback.isSupported(coroutineDispatchers, false)) ? 1 : 0;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 10: {
                // Each refresh branch first stops the spinner, skipping that when the binding is
                // null, then reloads; kind 10 resets the contacts state before launching the
                // initial-load continuation, so the reload runs on reset state.
                final ContactListFragment contactListFragment = (ContactListFragment)this.target;
                final ContactListBinding contactListBinding = (ContactListBinding)contactListFragment.binding;
                SwipeRefreshLayout refreshLayout;
                if (contactListBinding != null) {
                    refreshLayout = contactListBinding.swipeRefreshLayout;
                }
                else {
                    refreshLayout = null;
                }
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                final ContactsViewModel contactsViewModel = (ContactsViewModel)contactListFragment.getViewModel();
                contactsViewModel.resetState();
                BaseMvvmViewModel.launch(contactsViewModel, new ContactListLoadInitialContinuation(contactsViewModel, null));
                return;
            }
            case 12: {
                // Kind 12 keeps its state and re-runs the search with the fragment's current
                // searchQuery.
                final CreateIndividualChatFragment createIndividualChatFragment = (CreateIndividualChatFragment)this.target;
                final CreateIndividualChatBinding createIndividualChatBinding = (CreateIndividualChatBinding)createIndividualChatFragment.binding;
                SwipeRefreshLayout refreshLayout2;
                if (createIndividualChatBinding != null) {
                    refreshLayout2 = createIndividualChatBinding.swipeRefreshLayout;
                }
                else {
                    refreshLayout2 = null;
                }
                if (refreshLayout2 != null) {
                    refreshLayout2.setRefreshing(false);
                }
                ((CreateIndividualChatViewModel)createIndividualChatFragment.getViewModel()).search(createIndividualChatFragment.searchQuery);
                return;
            }
            default: {
                // Any other kind refreshes the timetable the same way as contacts: reset state,
                // then launch its initial-load continuation.
                final TimetableFragment timetableFragment = (TimetableFragment)this.target;
                final TimetableBinding timetableBinding = (TimetableBinding)timetableFragment.binding;
                SwipeRefreshLayout timetableRefreshLayout;
                if (timetableBinding != null) {
                    timetableRefreshLayout = timetableBinding.swipeRefreshLayout;
                }
                else {
                    timetableRefreshLayout = null;
                }
                if (timetableRefreshLayout != null) {
                    timetableRefreshLayout.setRefreshing(false);
                }
                final TimetableViewModel timetableViewModel = (TimetableViewModel)timetableFragment.getViewModel();
                timetableViewModel.resetState();
                BaseMvvmViewModel.launch(timetableViewModel, new TimetableLoadInitialContinuation(timetableViewModel, null));
                return;
            }
        }
    }

    @Override
    public final void invoke(Object listener) {
        // Target must be a PlayerController.InnerListener; each listener passed in receives the
        // state read through it at the moment of the call.
        final PlayerController.InnerListener innerListener = (PlayerController.InnerListener)this.target;
        ((PlayerEvents.Listener)listener).onStateChanged(innerListener.this$0.state);
    }

    /**
     * Cancellation takes no argument and is forwarded to the target, which must be a c1_2.b_2.
     */
    @Override
    public final void onCancel() {
        ((c1_2.b_2)this.target).a();
    }

    @Override
    public final boolean onClose() {
        // Acts only when bottomView sits in a CoordinatorLayout whose behavior is a
        // HideBottomViewOnScrollBehavior, and then calls t with bottomView; any other parent or
        // behavior, or a null binding, makes it a no-op.
        final GeneralNewsListFragment generalNewsListFragment = (GeneralNewsListFragment)this.target;
        final GeneralNewsBinding generalNewsBinding = (GeneralNewsBinding)generalNewsListFragment.binding;
        if (generalNewsBinding != null) {
            final View bottomView = generalNewsBinding.bottomView;
            if (bottomView != null) {
                final ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
                final CoordinatorLayout.LayoutParams coordinatorParams;
                if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                    coordinatorParams = (CoordinatorLayout.LayoutParams)layoutParams;
                }
                else {
                    coordinatorParams = null;
                }
                final CoordinatorLayout.Behavior behavior;
                if (coordinatorParams != null) {
                    behavior = coordinatorParams.a;
                }
                else {
                    behavior = null;
                }
                HideBottomViewOnScrollBehavior hideBehavior = null;
                if (behavior instanceof HideBottomViewOnScrollBehavior) {
                    hideBehavior = (HideBottomViewOnScrollBehavior)behavior;
                }
                if (hideBehavior != null) {
                    hideBehavior.t(bottomView);
                }
            }
        }
        // Returning false lets SearchView carry on with its default close handling.
        return false;
    }
}
