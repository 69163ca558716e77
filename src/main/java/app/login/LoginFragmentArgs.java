/*
 * Navigation arguments for the login screen: an int label resource that defaults to R.string.login
 * and an optional message. fromBundle reads them from a Bundle, and they are compared by value.
 */
package app.login;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.ui2.BundleUtils;

import com.evrono.ka802800048782.R;

import kotlin.jvm.internal.Intrinsics;

public final class LoginFragmentArgs implements NavArgs {
    public final int label;
    public final String message;

    public LoginFragmentArgs() {
        this(R.string.login, null);
    }

    public static final LoginFragmentArgs fromBundle(Bundle bundle) {
        String str;
        // When hasBundleKey reports no label, R.string.login is used, the same default as the
        // no-argument constructor.
        int i = BundleUtils.hasBundleKey(bundle, "bundle", LoginFragmentArgs.class, "label") ? bundle.getInt("label") : R.string.login;
        // A missing message key and a message stored as null both give null.
        if (bundle.containsKey("message")) {
            str = bundle.getString("message");
        } else {
            str = null;
        }
        return new LoginFragmentArgs(i, str);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginFragmentArgs)) {
            return false;
        }
        LoginFragmentArgs loginFragmentArgs = (LoginFragmentArgs) obj;
        return this.label == loginFragmentArgs.label && Intrinsics.areEqual(this.message, loginFragmentArgs.message);
    }

    @Override
    public final int hashCode() {
        // Example: label 5 with a null message hashes to 5 * 31 + 0 = 155.
        int i = this.label * 31;
        String str = this.message;
        return i + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "LoginFragmentArgs(label=" + this.label + ", message=" + this.message + ')';
    }

    public LoginFragmentArgs(int label, String message) {
        this.label = label;
        this.message = message;
    }
}
