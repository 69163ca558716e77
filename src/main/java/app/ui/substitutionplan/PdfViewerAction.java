/*
 * Navigation directions to the PDF viewer destination, carrying a label resource, a file path and
 * a title as arguments; equals, hashCode and toString work on those three fields.
 */
package app.ui.substitutionplan;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.evrono.ka802800048782.R;

import kotlin.jvm.internal.Intrinsics;

public final class PdfViewerAction implements NavDirections {
    public final int actionId;
    public final int label;
    public final String filePath;
    public final String title;

    public PdfViewerAction() {
        // With no arguments the label is R.string.pdf_title and both strings are empty.
        this(R.string.pdf_title, "", "");
    }

    public PdfViewerAction(int label, String filePath, String title) {
        this.label = label;
        this.filePath = filePath;
        this.title = title;
        this.actionId = R.id.startPdfViewerFrag;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    @Override
    public Bundle getArguments() {
        // A new Bundle is built on each call; label, filePath and title are the argument names the
        // destination receives, so renaming a key changes what arrives there.
        Bundle result = new Bundle();
        result.putInt("label", label);
        result.putString("filePath", filePath);
        result.putString("title", title);
        return result;
    }

    /**
     * actionId is left out of the comparison because it is the same for every instance.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PdfViewerAction)) {
            return false;
        }
        PdfViewerAction result = (PdfViewerAction) obj;
        if (label != result.label) {
            return false;
        }
        if (!Intrinsics.areEqual(filePath, result.filePath)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, result.title)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: with filePath and title both null, the result is label * 31 * 31, since each
        // null adds 0.
        int result = label;
        result = result * 31 + (filePath == null ? 0 : filePath.hashCode());
        result = result * 31 + (title == null ? 0 : title.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "StartPdfViewerFrag(label=" + label + ", filePath=" + filePath + ", title=" + title + ")";
    }
}
