package app.install;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import installerrors.InstallErrorCodes;

import java.util.HashMap;
import java.util.Locale;

/**
 * Install failure carrying the install error code and its description in its {@link Status}.
 */
public final class InstallErrorException extends ApiException {
    public InstallErrorException(int errorCode) {
        super(new Status(errorCode, formatMessage(errorCode)));
        // This check has to come after super, so the message is built even for 0 before the
        // constructor throws.
        if (errorCode == 0) {
            throw new IllegalArgumentException("errorCode should not be " + 0 + ".");
        }
    }

    /**
     * Builds e.g. "Install Error(42): " followed by the description and a documentation anchor. A
     * code without both entries leaves nothing after the colon.
     */
    private static String formatMessage(int errorCode) {
        Locale locale = Locale.getDefault();
        HashMap messages = InstallErrorCodes.messages;
        Integer code = errorCode;
        HashMap names;
        String detail;
        // The description is only added when both a message and a constant name are known for the code
        if (messages.containsKey(code) && (names = InstallErrorCodes.codeNames).containsKey(code)) {
            detail = (String) messages.get(code)
                    + " (https://developer.android.com/reference/com/google/android/play/core/install/model/InstallErrorCode#"
                    + (String) names.get(code) + ")";
        } else {
            detail = "";
        }
        return String.format(locale, "Install Error(%d): %s", errorCode, detail);
    }
}
