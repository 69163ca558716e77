/*
 * Navigation action to the PDF preview. It carries a label resource, user and chat ids, one
 * Attachment and a type string. getArguments stores the attachment as a Parcelable or as a
 * Serializable, depending on which interface the Attachment class implements. equals and hashCode
 * treat all five fields as a value, with nulls allowed.
 */
package app.navargs2;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;
import com.evrono.infoapps.models.Attachment;
import com.evrono.ka802800048782.R;
import androidx.navigation.NavDirections;

import java.io.Serializable;

public final class StartPdfPreview implements NavDirections {
    public final int label;
    public final String userId;
    public final String chatId;
    public final Attachment pdfUri;
    public final String type;
    public final int actionId;

    public StartPdfPreview() {
        // The defaults are the add-file label, empty ids, no attachment and the type "Chat".
        this(R.string.messenger_add_file, "", "", null, "Chat");
    }

    public StartPdfPreview(int label, String userId, String chatId, Attachment pdfUri, String type) {
        this.label = label;
        this.userId = userId;
        this.chatId = chatId;
        this.pdfUri = pdfUri;
        this.type = type;
        this.actionId = R.id.startPdfPreview;
    }


    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putInt("label", label);
        result.putString("userId", userId);
        result.putString("chatId", chatId);
        // The Parcelable test runs on the class, not on the value, so a null attachment still goes
        // in as a null Parcelable. If Attachment is neither Parcelable nor Serializable, the
        // "pdfUri" key is left out of the Bundle entirely.
        boolean parcelable = Parcelable.class.isAssignableFrom(Attachment.class);
        Attachment attachment = pdfUri;
        if (parcelable) {
            result.putParcelable("pdfUri", attachment);
        } else if (Serializable.class.isAssignableFrom(Attachment.class)) {
            result.putSerializable("pdfUri", (Serializable) attachment);
        }

        result.putString("type", type);
        return result;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final String toString() {
        return "StartPdfPreview(label=" + label + ", userId=" + userId + ", chatId=" + chatId + ", pdfUri=" + pdfUri + ", type=" + type + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StartPdfPreview)) {
            return false;
        } else {
            StartPdfPreview preview = (StartPdfPreview) other;
            if (label != preview.label) {
                return false;
            } else if (!Intrinsics.areEqual(userId, preview.userId)) {
                return false;
            } else if (!Intrinsics.areEqual(chatId, preview.chatId)) {
                return false;
            } else if (!Intrinsics.areEqual(pdfUri, preview.pdfUri)) {
                return false;
            } else {
                return Intrinsics.areEqual(type, preview.type);
            }
        }
    }

    @Override
    public final int hashCode() {
        // Fields fold in the order label, userId, chatId, pdfUri, type, each multiplied by 31, and
        // a null field adds 0. The attachment's own hashCode decides its share.
        int result = label * 31;
        String text = userId;
        int textHash;
        if (text != null) {
            textHash = text.hashCode();
        } else {
            textHash = 0;
        }

        result = (result + textHash) * 31;
        text = chatId;
        if (text != null) {
            textHash = text.hashCode();
        } else {
            textHash = 0;
        }

        result = (result + textHash) * 31;
        Attachment attachment = pdfUri;
        result = (result + (attachment != null ? attachment.hashCode() : 0)) * 31;
        text = type;
        return result + (text != null ? text.hashCode() : 0);
    }
}
