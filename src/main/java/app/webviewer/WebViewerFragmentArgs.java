/*
 * Typed navigation arguments for the web viewer: an int label, a required non-null URL and an
 * optional sharing flag. fromBundle validates a received Bundle and builds the object, throwing
 * IllegalArgumentException when label or url is absent or url is null, and defaulting the sharing
 * flag to false when its key is absent. equals, hashCode and toString cover all three fields.
 */
package app.webviewer;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import app.ui2.BundleUtils;

import kotlin.jvm.internal.Intrinsics;

public final class WebViewerFragmentArgs
implements NavArgs {
    public final int label;
    public final boolean isSharingAvailable;
    public final String url;

    public WebViewerFragmentArgs(int label, String url, boolean isSharingAvailable) {
        this.label = label;
        this.url = url;
        this.isSharingAvailable = isSharingAvailable;
    }

    public static final WebViewerFragmentArgs fromBundle(Bundle bundle) {
        // checks the bundle itself and whether it holds "label"
        if (!BundleUtils.hasBundleKey(bundle, "bundle", WebViewerFragmentArgs.class, "label")) {
            throw new IllegalArgumentException("Required argument \"label\" is missing and does not have an android:defaultValue");
        }
        // getInt would quietly return 0 for a missing key, which is why presence is checked first.
        int label = bundle.getInt("label");
        if (!bundle.containsKey("url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
        }
        // containsKey alone does not rule out a stored null, hence the separate null check below.
        String url = bundle.getString("url");
        if (url == null) {
            throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
        }
        boolean isSharingAvailable = bundle.containsKey("isSharingAvailable") ? bundle.getBoolean("isSharingAvailable") : false;
        return new WebViewerFragmentArgs(label, url, isSharingAvailable);
    }

    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof WebViewerFragmentArgs)) {
            return false;
        }
        object = (WebViewerFragmentArgs)object;
        if (this.label != ((WebViewerFragmentArgs)object).label) {
            return false;
        }
        if (!Intrinsics.areEqual(this.url, ((WebViewerFragmentArgs)object).url)) {
            return false;
        }
        if (this.isSharingAvailable != ((WebViewerFragmentArgs)object).isSharingAvailable) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int labelHash = this.label;
        // url is dereferenced here, so hashCode needs a non-null url, which fromBundle guarantees.
        int urlHash = this.url.hashCode();
        int sharingFlag = this.isSharingAvailable ? 1 : 0;
        int sharingHash = sharingFlag;
        if (sharingFlag != 0) {
            sharingHash = 1;
        }
        // Example: label 7, url hash 100, sharing true gives (7 * 31 + 100) * 31 + 1 = 317 * 31 +
        // 1 = 9828.
        return (labelHash * 31 + urlHash) * 31 + sharingHash;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("WebViewerFragmentArgs(label=");
        stringBuilder.append(this.label);
        stringBuilder.append(", url=");
        stringBuilder.append(this.url);
        stringBuilder.append(", isSharingAvailable=");
        stringBuilder.append(this.isSharingAvailable);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
