package app.navargs;

import android.os.Bundle;

import app.ui2.BundleUtils;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.ka802800048782.R;

import g1.NavArgs;

/**
 * Arguments for the noticeboard screen. Any missing key falls back to a default: the
 * noticeboard_title label, an empty id and an empty extension.
 */
public final class NoticeboardFragmentArgs implements NavArgs {
    public final int label;
    public final String noticeboardId;
    public final String fileExtension;


    public NoticeboardFragmentArgs(int label, String noticeboardId, String fileExtension) {
        Intrinsics.f(noticeboardId, "noticeboardId");
        Intrinsics.f(fileExtension, "fileExtension");
        this.label = label;
        this.noticeboardId = noticeboardId;
        this.fileExtension = fileExtension;
    }

    /**
     * Same defaults that fromBundle uses for an empty bundle.
     */
    public NoticeboardFragmentArgs() {
        this(R.string.noticeboard_title, "", "");
    }

    public static final NoticeboardFragmentArgs fromBundle(Bundle bundle) {
        int label;
        String noticeboardId;
        String fileExtension;
        if (BundleUtils.hasBundleKey(bundle, "bundle", NoticeboardFragmentArgs.class, "label")) {
            label = bundle.getInt("label");

        } else {
            label = R.string.noticeboard_title;
        }

        // The bundle key is "noticeboard_id", not the field name. An absent key yields "", while a
        // present key holding null throws.
        if (bundle.containsKey("noticeboard_id")) {
            noticeboardId = bundle.getString("noticeboard_id");
            if (noticeboardId == null) {
                throw new IllegalArgumentException("Argument \"noticeboard_id\" is marked as non-null but was passed a null value.");
            }
        } else {
            noticeboardId = "";
        }
        // Same rule: absent gives "", present but null throws IllegalArgumentException.
        if (bundle.containsKey("fileExtension")) {
            fileExtension = bundle.getString("fileExtension");
            if (fileExtension == null) {
                throw new IllegalArgumentException("Argument \"fileExtension\" is marked as non-null but was passed a null value.");
            }
        } else {
            fileExtension = "";
        }

        return new NoticeboardFragmentArgs(label, noticeboardId, fileExtension);
    }

    public String toString() {
        return "NoticeboardFragmentArgs(label=" + this.label + ", noticeboardId=" + this.noticeboardId + ", fileExtension=" + this.fileExtension + ")";
    }

    /**
     * No null guard here; fromBundle and the no-arg constructor never supply null strings.
     */
    public int hashCode() {
        int result = this.label;
        result = result * 31 + this.noticeboardId.hashCode();
        result = result * 31 + this.fileExtension.hashCode();
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof NoticeboardFragmentArgs)) {
            return false;
        } else {
            NoticeboardFragmentArgs other = (NoticeboardFragmentArgs)obj;
            if (this.label != other.label) {
                return false;
            } else if (!Intrinsics.areEqual(this.noticeboardId, other.noticeboardId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.fileExtension, other.fileExtension);
            }
        }
    }

}
