/*
 * Lazily created process-wide holder for a private SharedPreferences file, with its creation
 * guarded by a static lock.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.locks.ReentrantLock;

import common.Checks;

public final class SignInPrefs {
    public static SignInPrefs instance;
    public static final ReentrantLock instanceLock = new ReentrantLock();
    public final ReentrantLock lock = new ReentrantLock();
    public final SharedPreferences prefs;

    public SignInPrefs(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    /**
     * Each call takes instanceLock, so concurrent first calls create only one instance. The
     * application context is what gets stored, so only the first caller's context is used and no
     * activity is held.
     */
    public static SignInPrefs getInstance(Context context) {
        Checks.checkNotNull(context);
        ReentrantLock reentrantLock = instanceLock;
        reentrantLock.lock();
        try {
            if (instance == null) {
                instance = new SignInPrefs(context.getApplicationContext());
            }
            return instance;
        } finally {
            reentrantLock.unlock();
        }
    }
}
