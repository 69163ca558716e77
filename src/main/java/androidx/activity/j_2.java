/*
 * Runs one of many small deferred actions chosen by an integer code, so a single Runnable class
 * can be posted to handlers and executors in place of many. The constructor stores the code and a
 * target object, and run() switches on the code and casts the target to the type that branch
 * expects. Cases 9 and 14 hand off to the private helpers a() and b(), which read the same target.
 * Any code other than 0–11 and 13–15 reaches the default branch, which expects a MessageInputView.
 */
package androidx.activity;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.t0_2;
import androidx.lifecycle.y_2;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.base.BindingFragment;
import binding.FragmentPinnedNewsListBinding;

import com.google.firebase.messaging.FirebaseMessaging;
import com.evrono.infoapps.ui.main.news.news_list.pinned_news_list.PinnedNewsListFragment;
import com.evrono.infoapps.ui.views.MessageInputView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import o2.c0_2;

import pa.e0_2;

/**
 * Runnable that performs one of several deferred actions, chosen by {@link #g},
 * on the object held in {@link #h}.
 */
public final class j_2 implements Runnable {
    /**
     * Picks the branch run() takes; it is final, so a posted instance performs the same action
     * every time it runs.
     */
    public final int g;
    /**
     * Target of the action; its runtime type must match the cast in the branch for g, or run()
     * throws ClassCastException.
     */
    public final Object h;

    /**
     * Nothing here checks that the code and the object agree; a mismatch only shows when run()
     * casts.
     */
    public j_2(int index, Object obj) {
        this.g = index;
        this.h = obj;
    }


    @Override
    public final void run() {
        switch (this.g) {
            case 0: {
                k_2.a((k_2) this.h);
                return;
            }
            case 1: {
                Context context = (Context) this.h;
                // Below API 33 the whole locale step is skipped and the branch goes straight to
                // setting f.j_2.l.
                if (Build.VERSION.SDK_INT >= 33) {
                    f.e0_2.a_2 syncExecutor = f.j_2.g_4;
                    ComponentName componentName = new ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    PackageManager packageManager = context.getPackageManager();
                    // The component's enabled state works as a one-time marker: once it is set to
                    // enabled further down, later runs skip this block.
                    if (packageManager.getComponentEnabledSetting(componentName) != 1) {
                        j0.h_2 locales;
                        // The current locales come from one of two sources, depending on
                        // j0.a_2.a(): the "locale" system service reached through a live delegate,
                        // or the cached f.j_2.i. Both fall back to j0.h_2.b.
                        if (j0.a_2.a()) {
                            // Uses the locale service of the first delegate that still has a context.
                            Object localeManager = null;
                            // The loop stops at the first match; if no delegate is still
                            // referenced and has a context, localeManager stays null.
                            Iterator<WeakReference<f.j_2>> iterator = f.j_2.m.iterator();
                            while (iterator.hasNext()) {
                                f.j_2 delegate = iterator.next().get();
                                if (delegate != null) {
                                    Context delegateContext = delegate.e();
                                    if (delegateContext != null) {
                                        localeManager = delegateContext.getSystemService("locale");
                                        break;
                                    }
                                }
                            }
                            if (localeManager != null) {
                                locales = new j0.h_2(new j0.n_2(f.j_2.b_2.a(localeManager)));
                            } else {
                                locales = j0.h_2.b;
                            }
                        } else {
                            locales = f.j_2.i;
                            if (locales == null) {
                                locales = j0.h_2.b;
                            }
                        }
                        // The platform list is written only when it is empty, so locales already
                        // present there are never overwritten by the stored string.
                        if (locales.a.isEmpty()) {
                            String storedLocales = f.e0_2.b(context);
                            Object localeService = context.getSystemService("locale");
                            if (localeService != null) {
                                f.j_2.b_2.b(localeService, f.j_2.a_2.a(storedLocales));
                            }
                        }
                        // The flags 1, 1 enable the component without killing the app; this is the
                        // state that the check above tests on later runs.
                        packageManager.setComponentEnabledSetting(componentName, 1, 1);
                    }
                }
                // Set on every path, including below API 33 and when the component was already
                // enabled.
                f.j_2.l = true;
                return;
            }
            case 2: {
                Activity activity = (Activity) this.h;
                int compatCode = a0.b_2.c;
                // An activity that is already finishing is left alone.
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    Class<?> recreatorClass = a0.j_2.a;
                    // From API 28 the public recreate() is used directly.
                    if (sdk >= 28) {
                        activity.recreate();
                    } else {
                        // Before API 28 the activity is recreated reflectively where possible.
                        boolean needsRelaunch = sdk == 26 || sdk == 27;
                        // On API 26 and 27 the relaunch goes through the reflected method in
                        // a0.j_2.f instead of recreate(), so that method must have been resolved.
                        Method relaunchMethod = a0.j_2.f;
                        boolean recreated = false;
                        // The reflective path runs only when its prerequisites exist: the relaunch
                        // method when it is needed, and at least one of a0.j_2.e or a0.j_2.d.
                        // Otherwise the branch falls through to a plain recreate().
                        if ((!needsRelaunch || relaunchMethod != null) && (a0.j_2.e != null || a0.j_2.d != null)) {
                            try {
                                // Two fields are read from the activity by reflection; a null from
                                // either one abandons this path with recreated still false.
                                Object token = a0.j_2.c.get(activity);
                                if (token != null) {
                                    Object activityThread = a0.j_2.b.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        a0.j_2.a_2 callbacks = new a0.j_2.a_2(activity);
                                        application.registerActivityLifecycleCallbacks(callbacks);
                                        Handler handler = a0.j_2.g;
                                        // a0.g_2 is posted before the relaunch, and a0.h_2 with
                                        // the same application and callbacks is posted in the
                                        // finally block, so it is queued even if the relaunch
                                        // throws.
                                        handler.post(new a0.g_2(callbacks, token));
                                        try {
                                            if (needsRelaunch) {
                                                // The nine arguments are passed by position, so they
                                                // must match the reflected signature. If they don't,
                                                // invoke throws, the catch swallows it, and the
                                                // fallback recreate() runs.
                                                relaunchMethod.invoke(activityThread, token, null, null, 0, false, null, null, false, false);
                                            } else {
                                                activity.recreate();
                                            }
                                        } finally {
                                            handler.post(new a0.h_2(application, callbacks));
                                        }
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        // Covers every failed attempt: missing prerequisites, null fields, or any
                        // Throwable from the reflective calls.
                        if (!recreated) {
                            activity.recreate();
                        }
                    }
                }
                return;
            }
            case 3: {
                androidx.emoji2.text.l_2.b_2 loadCallback = (androidx.emoji2.text.l_2.b_2) this.h;
                loadCallback.c();
                return;
            }
            case 4: {
                ArrayList transitioningViews = (ArrayList) this.h;
                bg.l_2.f(transitioningViews, "$transitioningViews");
                t0_2.b(transitioningViews, 4);
                return;
            }
            case 5: {
                y_2 processOwner = (y_2) this.h;
                y_2 instance = y_2.o;
                bg.l_2.f(processOwner, "this$0");
                // Counter h at zero sets the flag i and dispatches ON_PAUSE. ON_STOP follows only
                // when g is also zero and i is set. With both counters at zero, one run therefore
                // emits ON_PAUSE and then ON_STOP.
                if (processOwner.h == 0) {
                    processOwner.i = true;
                    processOwner.l.f(androidx.lifecycle.j_2.a_2.ON_PAUSE);
                }
                if (processOwner.g == 0 && processOwner.i) {
                    processOwner.l.f(androidx.lifecycle.j_2.a_2.ON_STOP);
                    processOwner.j = true;
                }
                return;
            }
            case 6: {
                g_2.a(this.h);
                bg.l_2.f(null, "this$0");
                throw null;
            }
            case 7: {
                bg.l_2.f((m1.n_2) this.h, "this$0");
                // Field e must have been assigned; when it is null, bg.l_2.k receives the name
                // "observer" and the branch throws.
                m1.l_2.c_2 observer = ((m1.n_2) this.h).e;
                if (observer != null) {
                    ((m1.n_2) this.h).b.d(observer);
                    return;
                } else {
                    bg.l_2.k("observer");
                    throw null;
                }
            }
            case 8: {
                bg.l_2.f((m1.q_2) this.h, "this$0");
                throw null;
            }
            case 9: {
                a();
                return;
            }
            case 10: {
                d5.o_2 source = (d5.o_2) this.h;
                d5.g_2 callback = new d5.g_2(1, source);
                source.d.d(callback);
                return;
            }
            case 11: {
                ((n6.n_2) this.h).I = true;
                ((n6.n_2) this.h).D();
                return;
            }
            case 13: {
                FirebaseMessaging firebaseMessaging = (FirebaseMessaging) this.h;
                com.google.firebase.messaging.a_2 store = FirebaseMessaging.m;
                FirebaseMessaging.a_2 autoInit = firebaseMessaging.g;
                boolean enabled;
                // The auto-init state is read under its own lock after a() runs. An explicit value
                // in c wins; otherwise the default from this$0.a.g() is used.
                synchronized (autoInit) {
                    autoInit.a();
                    Boolean bool = autoInit.c;
                    enabled = bool != null ? bool.booleanValue() : autoInit.this$0.a.g();
                }
                // g() is called on the messaging instance only when that resolved value is true.
                if (enabled) {
                    firebaseMessaging.g();
                }
                return;
            }
            case 14: {
                b();
                return;
            }
            case 15: {
                BindingFragment fragment = (PinnedNewsListFragment) this.h;
                int companion = PinnedNewsListFragment.Companion;
                // The binding may be null, so refreshing is stopped only when both the binding and
                // its swipe layout exist.
                FragmentPinnedNewsListBinding binding = (FragmentPinnedNewsListBinding) fragment.binding;
                SwipeRefreshLayout layout = binding != null ? binding.swipeRefresh : null;
                if (layout != null) {
                    layout.setRefreshing(false);
                }
                return;
            }
            default: {
                MessageInputView messageInputView = (MessageInputView) this.h;
                int companion = MessageInputView.Companion;
                bg.l_2.f(messageInputView, "this$0");
                View view = messageInputView.hintContainer;
                // When the hint container is set it is hidden (8 is View.GONE); when it is null,
                // bg.l_2.k receives the field name and the branch throws.
                if (view != null) {
                    view.setVisibility(8);
                    return;
                } else {
                    bg.l_2.k("hintContainer");
                    throw null;
                }
            }
        }
    }

    /** Writes the queued entries, joined by the separator, back to the preferences. */
    private final void b() {
        e0_2 queue = (e0_2) this.h;
        // Holds the entry collection's lock for the whole write, so code that synchronizes on the
        // same collection cannot change it midway.
        synchronized (queue.d) {
            SharedPreferences.Editor editor = queue.a.edit();
            String key = queue.b;
            StringBuilder builder = new StringBuilder();
            // The separator follows every entry, the last one included: entries "a" and "b" with
            // separator "," are stored as "a,b,".
            for (String entry : queue.d) {
                builder.append(entry);
                builder.append(queue.c);
            }
            // commit() writes synchronously, and its boolean result is ignored.
            editor.putString(key, builder.toString()).commit();
        }
    }

    /** Starts the work once all constraints are met, or logs that it was already started. */
    private final void a() {
        androidx.work.impl.background.systemalarm.c_2 workHandler = (androidx.work.impl.background.systemalarm.c_2) this.h;
        // State m guards against a double start: 0 moves to 1 and continues, while any other value
        // only logs.
        if (workHandler.m == 0) {
            workHandler.m = 1;
            e2.j_2.d().a(androidx.work.impl.background.systemalarm.c_2.s, "onAllConstraintsMet for " + workHandler.i);
            // If this check returns true, a timer is armed for the work id; otherwise c() is
            // called on the handler instead.
            if (workHandler.j.j.j(workHandler.r, null)) {
                c0_2 timer = workHandler.j.i;
                n2.l_2 workId = workHandler.i;
                // The map updates and the delayed post happen under timer.d, keeping them
                // consistent with other code that holds that lock. The post fires after 600000 ms,
                // which is 10 minutes.
                synchronized (timer.d) {
                    e2.j_2.d().a(c0_2.e, "Starting timer for " + workId);
                    timer.a(workId);
                    c0_2.b_2 timerRunnable = new c0_2.b_2(timer, workId);
                    // Both maps are keyed by the work id, so an entry added later for the same id
                    // replaces this one.
                    timer.b.put(workId, timerRunnable);
                    timer.c.put(workId, workHandler);
                    ((Handler) timer.a.g).postDelayed(timerRunnable, 600000L);
                }
                return;
            }
            workHandler.c();
            return;
        }
        e2.j_2.d().a(androidx.work.impl.background.systemalarm.c_2.s, "Already started work for " + workHandler.i);
    }
}
