/*
 * Gives callers one InfoApi view of IME content (its content URI, clip description and optional
 * link URI) whatever the API level. On API 25 and above PlatformInfo delegates every call to a
 * platform InputContentInfo; below that LegacyInfo just stores the three values. The URI
 * constructor picks the implementation from the running SDK, while the PlatformInfo constructor
 * wraps an existing platform object directly.
 */
package app.ime;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoCompat {
    public final InfoApi info;

    public InputContentInfoCompat(Uri contentUri, ClipDescription description,
                                  Uri linkUri) {
        if (Build.VERSION.SDK_INT >= 25) {
            info = new PlatformInfo(contentUri, description, linkUri);
        } else {
            info = new LegacyInfo(contentUri, description, linkUri);
        }
    }

    /**
     * Performs no SDK check of its own; ContentInputConnection calls it only after its own API 25
     * check.
     */
    public InputContentInfoCompat(PlatformInfo inputContentInfo) {
        this.info = inputContentInfo;
    }

    public static final class PlatformInfo implements InfoApi {
        public final InputContentInfo platformInfo;

        /**
         * Accepts Object and casts, so anything other than an InputContentInfo throws
         * ClassCastException here.
         */
        public PlatformInfo(Object inputContentInfo) {
            platformInfo = (InputContentInfo) inputContentInfo;
        }

        public PlatformInfo(Uri contentUri, ClipDescription description,
                     Uri linkUri) {
            platformInfo = new InputContentInfo(contentUri, description, linkUri);
        }

        @Override
        public final Uri getContentUri() {
            return platformInfo.getContentUri();
        }

        @Override
        public final ClipDescription getDescription() {
            return platformInfo.getDescription();
        }

        @Override
        public final Uri getLinkUri() {
            return platformInfo.getLinkUri();
        }

        @Override
        public final void requestPermission() {
            platformInfo.requestPermission();
        }

        @Override
        public final Object getPlatformInfo() {
            return platformInfo;
        }
    }

    public static final class LegacyInfo implements InfoApi {
        public final Uri contentUri;
        public final ClipDescription description;
        public final Uri linkUri;

        public LegacyInfo(Uri contentUri, ClipDescription description,
                   Uri linkUri) {
            this.contentUri = contentUri;
            this.description = description;
            this.linkUri = linkUri;
        }

        @Override
        public final Uri getContentUri() {
            return contentUri;
        }

        @Override
        public final ClipDescription getDescription() {
            return description;
        }

        @Override
        public final Uri getLinkUri() {
            return linkUri;
        }

        /**
         * There is nothing to request before API 25, so this is a no-op; together with the null
         * from getPlatformInfo, this means callers needing the platform object must check the SDK
         * first, as commitContentFromIme does.
         */
        @Override
        public final void requestPermission() {
        }

        @Override
        public final Object getPlatformInfo() {
            return null;
        }
    }

    public interface InfoApi {
        Uri getContentUri();

        ClipDescription getDescription();

        Uri getLinkUri();

        void requestPermission();

        Object getPlatformInfo();
    }
}
