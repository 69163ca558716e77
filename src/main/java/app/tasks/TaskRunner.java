/*
 * Runs one of seventeen small jobs, selected by kind, against a single target object, so many
 * unrelated deferred actions can share one Runnable class. Kinds 0 to 15 each cast target to their
 * own type, and any other kind treats it as a MessageInputView. The caller must pair each kind
 * with a target of the matching type, or run fails with ClassCastException. Any Throwable raised
 * by a job, checked or not, leaves run unchanged through sneakyThrow.
 */
package app.tasks;

import app.ui.animation.AlphaViewHolder;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.os.BaseBundle;
import android.os.Build;
import android.text.format.DateUtils;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import b8.TaskSource;
import b8.TaskUtils;

import app.database.l_2;

import com.google.firebase.messaging.FirebaseMessaging;
import com.evrono.infoapps.ui.main.member.absents_list.AbsentsListFragment;
import com.evrono.infoapps.ui.main.messenger.messages.MessagesFragment;
import com.evrono.infoapps.ui.main.news.response_signature.ResponseSignatureFragment;
import com.evrono.infoapps.ui.main.timetable.TimetableFragment;
import com.evrono.infoapps.ui.views.DrawView;
import com.evrono.infoapps.ui.views.MessageInputView;

import e7.GlSurfaceHolder;

import app.ui.binding.CalendarBinding;
import app.ui.binding.ResponseSignatureBinding;
import app.ui.binding.TimetableBinding;

import i5.StateUpdater;

import app.extensions.CommonExtensionsKt;

import java.io.Closeable;

import k6.Period;
import k6.SamplePeriod;

import m1.AvailabilityDao;
import m1.LiveData2;

import n6.SocketTransport;

import pa.NotificationDelegationTask;

import z5.PendingCounter;

public final class TaskRunner implements Runnable {
    /**
     * Chooses the branch in run; values outside 0 to 15 fall through to the default branch.
     */
    public final int kind;

    public final Object target;

    @Override
    public final void run() {
        try {
            switch (kind) {
                case 0: {
                    Context $this = (Context) target;
                    androidx.profileinstaller.c_2.b($this, new ProfileExecutor(1), androidx.profileinstaller.c_2.a, false);
                }
                return;
                case 1: {
                    AvailabilityDao $this = (AvailabilityDao) target;
                    // Holding the lock makes clearing active, detaching the observer and closing
                    // the resource one step for any code that also locks on it; a null resource
                    // only skips the close.
                    synchronized ($this.lock) {
                        $this.active = false;
                        $this.observer.detach();
                        Closeable closeable = $this.resource;
                        if (closeable != null) {
                            closeable.close();
                        }
                    }
                }
                return;
                case 2: {
                    LiveData2 $this = (LiveData2) target;
                    boolean computed;
                    // The compareAndSet registers the observer with the tracker on the first run
                    // only, even when several runs race.
                    if ($this.registeredObserver.compareAndSet(false, true)) {
                        AvailabilityDao tracker = $this.database.tracker;
                        LiveData2.Observer observer = $this.observer;
                        // getClass acts as a null check here and throws NullPointerException if
                        // tracker is null.
                        tracker.getClass();
                        l_2.f(observer, "observer");
                        tracker.addObserver(new AvailabilityDao.ObserverWrapper(tracker, observer));
                    }
                    do {
                        // Only one thread computes at a time; a run that loses this race does not
                        // compute and leaves the work to the run already computing.
                        if ($this.computing.compareAndSet(false, true)) {
                            Object value = null;
                            computed = false;

                            try {
                                // Each pass clears invalid before computing, so an invalidation
                                // during the call forces another pass and only the newest value is
                                // posted. For example, one invalidation during the first call
                                // gives exactly two calls and one post.
                                while ($this.invalid.compareAndSet(true, false)) {
                                    try {
                                        value = $this.computeFunction.call();
                                        computed = true;
                                    } catch (Exception e) {
                                        throw new RuntimeException("Exception while computing database live data.", e);
                                    }
                                }

                                if (computed) {
                                    $this.postValue(value);
                                }
                            } finally {
                                // Releasing the flag in finally lets later runs compute even after
                                // computeFunction throws.
                                $this.computing.set(false);
                            }
                        } else {
                            computed = false;
                        }
                    } while (computed && $this.invalid.get());
                }
                return;
                case 3: {
                    androidx.work.impl.background.systemalarm.c_2 $this = (androidx.work.impl.background.systemalarm.c_2) target;
                    androidx.work.impl.background.systemalarm.c_2.b($this);
                }
                return;
                case 4: {
                    StateUpdater $this = (StateUpdater) target;
                    $this.update();
                }
                return;
                case 5: {
                    PendingCounter $this = (PendingCounter) target;
                    synchronized ($this.lock) {
                        // Once finished is set, further runs change nothing.
                        if (!$this.finished) {
                            // With pendingCount 1 the count becomes 0 and the counter completes;
                            // if it was already 0 it becomes -1 and an IllegalStateException is
                            // set instead.
                            long $this1 = $this.pendingCount -= 1;
                            if ($this1 <= 0) {
                                if ($this1 < 0) {
                                    $this.setException(new IllegalStateException());
                                } else {
                                    $this.complete();
                                }
                            }
                        }
                    }
                }
                return;
                case 6: {
                    SamplePeriod $this = (SamplePeriod) target;
                    // A released period never asks its listener to continue loading.
                    if (!$this.released) {
                        Period.Listener $this1 = $this.listener;
                        // getClass acts as a null check on the listener.
                        $this1.getClass();
                        $this1.onContinueLoading($this);
                    }
                }
                return;
                case 7: {
                    SocketTransport.SocketAckCallback $this = (SocketTransport.SocketAckCallback) target;
                    $this.execute();
                }
                return;
                case 8: {
                    com.google.android.exoplayer2.ui.c_2 $this = (com.google.android.exoplayer2.ui.c_2) target;
                    $this.p();
                }
                return;
                case 9: {
                    AlphaViewHolder $this = (AlphaViewHolder) target;
                    $this.animator.start();
                }
                return;
                case 10: {
                    GlSurfaceHolder $this = (GlSurfaceHolder) target;
                    Surface surface = $this.surface;
                    // Listeners are told the surface is destroyed only if a surface existed, and
                    // they are told before anything is released.
                    if (surface != null) {
                        for (GlSurfaceHolder.SurfaceTextureListener surfaceTextureListener : $this.listeners) {
                            surfaceTextureListener.onSurfaceDestroyed();
                        }
                    }
                    SurfaceTexture surfaceTexture = $this.surfaceTexture;
                    if (surfaceTexture != null) {
                        surfaceTexture.release();
                    }
                    if (surface != null) {
                        surface.release();
                    }

                    // Clearing both fields after release makes a repeated run skip the
                    // notifications and releases.
                    $this.surfaceTexture = null;
                    $this.surface = null;
                }
                return;
                case 11: {
                    FirebaseMessaging $this = (FirebaseMessaging) target;
                    Context firebaseApp = $this.d;
                    Context appContext = firebaseApp.getApplicationContext();
                    // The stored flag makes the whole delegation setup run only until it has been
                    // marked initialized; the application context is used, or the stored context
                    // when that is null.
                    if (!(appContext == null ? firebaseApp : appContext).getSharedPreferences("com.google.firebase.messaging", 0).getBoolean("proxy_notification_initialized", false)) {
                        boolean delegationEnabledMetadata;
                        try {
                            Context context = firebaseApp.getApplicationContext();
                            PackageManager packageManager = context.getPackageManager();
                            if (packageManager != null) {
                                // 128 is PackageManager.GET_META_DATA, so appInfo.metaData is
                                // filled in.
                                ApplicationInfo appInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                                if (appInfo != null) {
                                    BaseBundle metaDataBundle = appInfo.metaData;
                                    // Delegation defaults to enabled: only an explicit meta-data
                                    // value can turn it off, while a missing package manager, app
                                    // info, bundle or key, or NameNotFoundException, all leave it
                                    // true.
                                    if (metaDataBundle != null && metaDataBundle.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                        delegationEnabledMetadata = appInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled");
                                    } else {
                                        delegationEnabledMetadata = true;
                                    }
                                } else {
                                    delegationEnabledMetadata = true;
                                }
                            } else {
                                delegationEnabledMetadata = true;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            delegationEnabledMetadata = true;
                        }

                        // Below API 29 no delegation task runs.
                        boolean isSdkBelowQ = Build.VERSION.SDK_INT < 29;
                        if (isSdkBelowQ) {
                            TaskUtils.forResult(null);
                        } else {
                            TaskSource taskCompletionSource = new TaskSource<>();
                            // On API 29 and above the task runs inline on this thread with the
                            // flag read above.
                            new NotificationDelegationTask(firebaseApp, delegationEnabledMetadata, taskCompletionSource).run();
                        }
                    }
                }
                return;
                case 12: {
                    AbsentsListFragment $this = (AbsentsListFragment) target;
                    CalendarBinding binding = (CalendarBinding) $this.binding;
                    // A null binding or swipe layout leaves nothing to update.
                    SwipeRefreshLayout layout = binding == null ? null : binding.swipeRefresh;
                    if (layout != null) {
                        layout.setRefreshing(false);
                    }
                }
                return;
                case 13: {
                    MessagesFragment $this = (MessagesFragment) target;
                    $this.loadMessages(true);
                }
                return;
                case 14: {
                    ResponseSignatureFragment $this = (ResponseSignatureFragment) target;
                    ResponseSignatureBinding binding;
                    // The saved bitmap is put back into the draw view only when the user has not
                    // drawn in it, so new strokes are not overwritten.
                    Bitmap bitmap = $this.getViewModel().signatureBitmap;
                    if (bitmap != null) {
                        binding = (ResponseSignatureBinding) $this.binding;
                        DrawView drawView = binding == null ? null : binding.drawView;
                        Boolean wasDrawn = drawView == null ? null : drawView.getWasDrawnIn();
                        if (!CommonExtensionsKt.isTrue(wasDrawn)) {
                            binding = (ResponseSignatureBinding) $this.binding;
                            if (binding != null) {
                                DrawView signatureView = binding.drawView;
                                if (signatureView != null) {
                                    signatureView.setBitmap(bitmap);
                                }
                            }
                        }
                    }

                    // The binding is read again before enabling the confirm button, which follows
                    // the draw view's wasDrawnIn flag as judged by isTrue.
                    binding = (ResponseSignatureBinding) $this.binding;
                    View button = binding == null ? null : binding.confirmButton;
                    if (button != null) {
                        // binding is non-null here because button was read from it.
                        DrawView drawView = binding.drawView;
                        Boolean wasDrawn = drawView == null ? null : drawView.getWasDrawnIn();
                        button.setEnabled(CommonExtensionsKt.isTrue(wasDrawn));
                    }
                }
                return;
                case 15: {
                    TimetableFragment $this = (TimetableFragment) target;
                    TimetableBinding binding = (TimetableBinding) $this.binding;
                    SwipeRefreshLayout layout = binding == null ? null : binding.swipeRefresh;
                    if (layout != null) {
                        layout.setRefreshing(false);
                    }
                }
                return;
                default: {
                    MessageInputView $this = (MessageInputView) target;
                    TextView recordTimeView = $this.tvRecordTime;
                    if (recordTimeView != null) {
                        // formatElapsedTime renders seconds as MM:SS, or H:MM:SS from one hour;
                        // for example 75 gives "01:15".
                        String text = DateUtils.formatElapsedTime($this.recordSeconds);
                        recordTimeView.setText(text);
                    } else {
                        l_2.k("tvRecordTime");
                        // throw null raises a NullPointerException if l_2.k returns normally.
                        throw null;
                    }
                }
                return;
            }
        } catch (Throwable thrown) {
            // Exceptions from the jobs, such as an IOException from close in kind 1, leave run as
            // they are, without a wrapping RuntimeException.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Neither argument is checked; a mismatch between kind and target type only shows up when run
     * casts target.
     */
    public TaskRunner(int i, Object c) {
        this.kind = i;
        this.target = c;
    }

    // Rethrows checked exceptions from the tasks without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
