/*
 * Arguments for the splash destination: one optional message, rebuilt from a navigation Bundle by
 * fromBundle and compared by value.
 */
package splash;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.ui2.BundleUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SplashFragmentArgs implements NavArgs {
    public final String message;
    public SplashFragmentArgs() {
        this((String)null);
    }

    public static final SplashFragmentArgs fromBundle(Bundle bundle) {
        String message;
        // When hasBundleKey returns false, the message is null and the bundle is not read. When it
        // returns true, getString can still yield null.
        if (BundleUtils.hasBundleKey(bundle, "bundle", SplashFragmentArgs.class, "message")) {
            message = bundle.getString("message");
        } else {
            message = null;
        }

        return new SplashFragmentArgs(message);
    }

    public final String toString() {
        return "SplashFragmentArgs(message=" + this.message + ')';
    }

    public SplashFragmentArgs(String message) {
        this.message = message;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SplashFragmentArgs)) {
            return false;
        } else {
            return Intrinsics.areEqual((Object)this.message, (Object)((SplashFragmentArgs)other).message);
        }
    }

    /**
     * A null message hashes to 0, consistent with equals, where areEqual treats two nulls as
     * equal.
     */
    public final int hashCode() {
        String message = this.message;
        return message != null ? message.hashCode() : 0;
    }
}
