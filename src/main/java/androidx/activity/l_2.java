/*
 * Runs one of many small deferred actions chosen by an integer code, in the same way as its
 * sibling runnable. run() casts the stored target to the type its branch expects, then stops a
 * refresh indicator, enlarges a touch area, restores fragment state, starts background work, or
 * calls into a media or messaging component. Case 5 delegates to the private a(), which delivers a
 * task's stored outcome to the task or to its failure listeners. Any code outside 1–19 reaches the
 * default branch, which expects a GeneralNewsListFragment.
 */
package androidx.activity;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewParent;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.a1_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.BindingFragment;
import binding.AuthEnterEmailBinding;
import binding.FragmentCalendarBinding;
import binding.FragmentGeneralNewsListBinding;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.evrono.infoapps.ui.main.auth.login.LoginFragment;
import com.evrono.infoapps.ui.main.events.calendar.CalendarFragment;
import com.evrono.infoapps.ui.main.messenger.messages.MessagesFragment;
import com.evrono.infoapps.ui.main.news.news_list.general_news_list.GeneralNewsListFragment;

import app.extensions.CommonExtensionsKt;
import app.extensions.FeedbackUtilsKt;

import j5.v_2;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import k6.t_2;

import app.navargs2.MessagesRefreshTask;

import pa.n0_2;

import s2.c0_2;
import s2.f0_2;
import s2.g0_2;

/**
 * Runnable that performs one of several deferred actions, chosen by {@link #g},
 * on the object held in {@link #h}.
 */
public final class l_2 implements Runnable {
    /**
     * Picks the branch run() takes; it is fixed when the instance is built.
     */
    public final int g;
    /**
     * Target of the action; it must match the cast in the branch for g, or run() throws
     * ClassCastException.
     */
    public final Object h;

    public l_2(int index, Object obj) {
        this.g = index;
        this.h = obj;
    }

    /** Delivers a finished task's result, or its error to the failure listeners. */
    private final void a() {
        g0_2 task = (g0_2) this.h;
        f0_2 result = task.d;
        // Nothing happens while the task has no stored result.
        if (result != null) {
            Object value = result.a;
            // A non-null value goes to task.b(value); otherwise the stored throwable is treated as
            // the outcome.
            if (value != null) {
                task.b(value);
            } else {
                final Throwable error = result.b;
                synchronized (task) {
                    // The listeners are copied under the task's lock, so the loop walks a fixed
                    // snapshot.
                    ArrayList list = new ArrayList<>(task.b);
                    // With no listeners the error is only logged through e3.d_2.c and is never
                    // rethrown.
                    if (list.isEmpty()) {
                        e3.d_2.c("Lottie encountered an error but no failure listener was added:", error);
                    } else {
                        for (c0_2 listener : (ArrayList<c0_2>) list) {
                            listener.onResult(error);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void run() {
        switch (this.g) {
            case 1: {
                androidx.biometric.n_2 biometricFragment = (androidx.biometric.n_2) this.h;
                biometricFragment.e0.x = false;
                return;
            }
            case 2: {
                androidx.fragment.app.q_2 fragment = (androidx.fragment.app.q_2) this.h;
                a1_2 childManager = fragment.V;
                Bundle savedState = fragment.j;
                // The saved bundle is handed to the child manager's l and then dropped from the
                // fragment, so a later run finds j null.
                childManager.l.b(savedState);
                fragment.j = null;
                return;
            }
            case 3: {
                Context context = (Context) this.h;
                // The pool has no core threads, at most one thread and an unbounded queue, so the
                // k1.d_2 work runs on a single background thread. With zero keep-alive, that
                // thread can end as soon as it is idle.
                new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>())
                        .execute(new k1.d_2(0, context));
                return;
            }
            case 4: {
                androidx.work.impl.background.systemalarm.c_2.b((androidx.work.impl.background.systemalarm.c_2) this.h);
                return;
            }
            case 5: {
                a();
                return;
            }
            case 6: {
                final v_2 collector = (v_2) this.h;
                final j5.b_2.a_2 eventTime = collector.r0();
                collector.w0(eventTime, 1028, new j5.p_2(eventTime, 0));
                collector.l.d();
                return;
            }
            case 7: {
                ((m5.a_2) this.h).e(null);
                return;
            }
            case 8: {
                final t_2 mediaPeriod = (t_2) this.h;
                Map<String, String> headers = t_2.S;
                mediaPeriod.z();
                return;
            }
            case 9: {
                DefaultTimeBar timeBar = (DefaultTimeBar) this.h;
                int companion = DefaultTimeBar.V;
                timeBar.f(false);
                return;
            }
            case 10: {
                ((a7.r_2) this.h).i(2);
                return;
            }
            case 11: {
                SideSheetBehavior.c_2 settlingTracker = (SideSheetBehavior.c_2) this.h;
                // Clears the pending flag b first. Then, if the drag helper reports that settling
                // continues, a() is called again with the same target a. Otherwise, if the
                // behavior is still in state 2, s() finishes with that target. Any other state
                // does nothing.
                settlingTracker.b = false;
                SideSheetBehavior behavior = settlingTracker.this$0;
                u0.d_2 dragHelper = behavior.i;
                if (dragHelper != null && dragHelper.g()) {
                    settlingTracker.a(settlingTracker.a);
                    return;
                } else if (behavior.h == 2) {
                    behavior.s(settlingTracker.a);
                    return;
                } else {
                    return;
                }
            }
            case 12: {
                ((f9.e_2) this.h).t(true);
                return;
            }
            case 13: {
                ((com.google.android.material.timepicker.c_2) this.h).o();
                return;
            }
            case 14: {
                ka.d_2 installations = (ka.d_2) this.h;
                Object lock = ka.d_2.m;
                installations.c(false);
                return;
            }
            case 15: {
                n0_2.a_2 request = (n0_2.a_2) this.h;
                // Logs a warning that names the intent's action, then calls c(null) on request.b.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.a.getAction() + " finishing.");
                request.b.c(null);
                return;
            }
            case 16: {
                // Enlarges the touch area of the view to at least 48dp in each direction.
                View anchor = (View) this.h;
                // getHitRect gives the view's bounds in its parent's coordinates, which are the
                // coordinates the parent's TouchDelegate uses.
                Rect rect = new Rect();
                anchor.getHitRect(rect);
                float minSize = CommonExtensionsKt.dpToPx(anchor.getContext(), 48.0f);
                if (minSize > rect.bottom - rect.top) {
                    // Half the shortfall plus one is added on each side. For example, a 30px-tall
                    // view with minSize 48px gets (48-30)/2+1 = 10 on each side, so the area
                    // becomes 50px tall.
                    int extraHeight = (int) ((minSize - (rect.bottom - rect.top)) / 2.0f) + 1;
                    rect.top -= extraHeight;
                    rect.bottom += extraHeight;
                }
                if (minSize > rect.right - rect.left) {
                    int extraWidth = (int) ((minSize - (rect.right - rect.left)) / 2.0f) + 1;
                    rect.left -= extraWidth;
                    rect.right += extraWidth;
                }
                ViewParent parent = anchor.getParent();
                // A parent that is not a View cannot take a delegate, so nothing is installed
                // then. When one is installed, it replaces any delegate the parent already had.
                if (parent instanceof View) {
                    View parentView = (View) parent;
                    parentView.setTouchDelegate(new TouchDelegate(rect, anchor));
                    return;
                } else {
                    return;
                }
            }
            case 17: {
                final LoginFragment loginFragment = (LoginFragment) this.h;
                int flags = LoginFragment.defaultFlags;
                AuthEnterEmailBinding binding = (AuthEnterEmailBinding) loginFragment.binding;
                // The message is shown only when the binding and its scroll view exist, but
                // initialMessage is cleared in every case, so a later run finds it null.
                if (binding != null) {
                    NestedScrollView scrollView = binding.scrollView;
                    if (scrollView != null) {
                        FeedbackUtilsKt.showSuccess(scrollView, loginFragment.initialMessage);
                    }
                }
                loginFragment.initialMessage = null;
                return;
            }
            case 18: {
                BindingFragment calendarFragment = (CalendarFragment) this.h;
                int companion = CalendarFragment.Companion;
                // The binding may be null, so refreshing is stopped only when both it and its
                // swipe layout exist.
                FragmentCalendarBinding binding = (FragmentCalendarBinding) calendarFragment.binding;
                SwipeRefreshLayout layout = binding != null ? binding.swipeRefresh : null;
                if (layout != null) {
                    layout.setRefreshing(false);
                }
                return;
            }
            case 19: {
                MessagesFragment messagesFragment = (MessagesFragment) this.h;
                int refreshDelay = MessagesRefreshTask.initialDelay;
                bg.l_2.f(messagesFragment, "this$0");
                int companion = MessagesFragment.Companion;
                // Ends the loading state of the messages screen.
                messagesFragment.setLoading(false);
                return;
            }
            default: {
                BindingFragment newsListFragment = (GeneralNewsListFragment) this.h;
                int companion = GeneralNewsListFragment.Companion;
                // Same null-tolerant stop of the refresh indicator, here for the general news
                // list.
                FragmentGeneralNewsListBinding binding = (FragmentGeneralNewsListBinding) newsListFragment.binding;
                SwipeRefreshLayout layout = binding != null ? binding.swipeRefresh : null;
                if (layout != null) {
                    layout.setRefreshing(false);
                }
                return;
            }
        }
    }
}
