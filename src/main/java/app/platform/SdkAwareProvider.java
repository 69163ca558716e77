/*
 * Chooses which notification-id provider to create from the device SDK level. The level is read
 * once, by reflection on android.os.Build$VERSION.SDK_INT, when the nested holder class is first
 * initialized. Levels of 34 and above, and an unreadable level, give a ModernSdkProvider; lower
 * levels give a ChatProvider.
 */
package app.platform;

import java.lang.reflect.Field;

import app.errors.ThrowableSuppressStrategy;

import providers.ChatProvider;
import providers.NotificationIds;

import sdkproviders.ModernSdkProvider;

public class SdkAwareProvider extends ThrowableSuppressStrategy {
    @Override
    public final NotificationIds createProvider() {
        // an unknown SDK level is treated like API 34 and above
        return SdkVersion.sdkInt1 == null || SdkVersion.sdkInt1 >= 34
                ? new ModernSdkProvider()
                : new ChatProvider();
    }

    /**
     * SDK level read by reflection; null when it cannot be read or is not positive.
     */
    public static final class SdkVersion {
        /**
         * Static final, so it is assigned exactly once, during class initialization.
         */
        public static final Integer sdkInt1;

        static {
            Field field = null;
            Integer sdkInt = null;
            try {
                // If the class or field is missing, Class.forName or getField throws and the catch
                // leaves the level null.
                Class<?> versionInfo = Class.forName("android.os.Build$VERSION");
                field = versionInfo.getField("SDK_INT");
                Object value = field.get(null);
                // A value that is not an Integer leaves the level null.
                if (value instanceof Integer) {
                    sdkInt = (Integer) value;
                }
            } catch (Throwable throwable) {
                sdkInt = null;
            }
            if (sdkInt != null && sdkInt > 0) {
                sdkInt1 = sdkInt;
            } else {
                sdkInt1 = null;
            }
        }

    }


}
