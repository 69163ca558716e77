/*
 * Attaches one throwable to another as suppressed. It chooses between Throwable.addSuppressed and
 * the base strategy according to the Android SDK level found when the class loads.
 */
package app.errors;

import app.database.Intrinsics;

import platform.BaseSuppressStrategy;

public class ThrowableSuppressStrategy extends BaseSuppressStrategy {
    @Override
    public final void suppress(
            Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");

        // A null sdkInt means no usable Android build info was found, so the standard Java method
        // is used.
        if ((SdkVersion.sdkInt == null || SdkVersion.sdkInt.intValue() >= 19)) {
            // Suppressed exceptions are available from API 19 and outside Android
            cause.addSuppressed(exception);
        } else {
            super.suppress(cause, exception);
        }
    }

    public static final class SdkVersion {
        public static final Integer sdkInt;

        static {
            Integer version;
            try {
                // Reading Build.VERSION.SDK_INT by reflection lets this class load off Android,
                // where Class.forName throws and version becomes null.
                Object intObject = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);

                version = (intObject instanceof Integer)
                        ? (Integer) intObject
                        : null;
            } catch (Throwable e) {
                // Suppress any kind of errors while trying to determine the SDK version
                version = null;
            }
            sdkInt = (version != null && version.intValue() > 0) ? version : null;
        }
    }
}
