/*
 * Checks a Bundle for a key after null-checking it under the given name and setting the given
 * class's loader.
 */
package app.ui2;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class BundleUtils {

    public static boolean hasBundleKey(Bundle bundle, String bundleName, Class<?> clazz, String key) {
        Intrinsics.checkNotNullParameter(bundle, bundleName);
        bundle.setClassLoader(clazz.getClassLoader());
        return bundle.containsKey(key);
    }
}
