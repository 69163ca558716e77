/*
 * Navigation action to the PDF viewer. It passes a label resource, a file path and a title as
 * Bundle arguments. equals compares the label and both strings, and hashCode combines them in the
 * same order. The action id is always R.id.startPdfViewerFrag.
 */
package app.navargs2;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;
import com.evrono.ka802800048782.R;
import androidx.navigation.NavDirections;

public final class StartPdfViewerFrag implements NavDirections {
    public final int label;
    public final String filePath;
    public final String title;
    public final int actionId;
    public StartPdfViewerFrag(int label, String filePath, String title) {
        this.label = label;
        this.filePath = filePath;
        this.title = title;
        this.actionId = R.id.startPdfViewerFrag;
    }
    public StartPdfViewerFrag() {
        // The default is the PDF title label with an empty path and title. The strings are empty,
        // not null, so getArguments always writes strings.
        this(R.string.pdf_title, "", "");
    }

    @Override
    public final Bundle getArguments() {
        Bundle result = new Bundle();
        result.putInt("label", label);
        result.putString("filePath", filePath);
        result.putString("title", title);
        return result;
    }

    @Override
    public final int getActionId() {
        return actionId;
    }

    @Override
    public final String toString() {
        return "StartPdfViewerFrag(label=" + label + ", filePath=" + filePath + ", title=" + title + ")";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof StartPdfViewerFrag)) {
            return false;
        } else {
            StartPdfViewerFrag viewer = (StartPdfViewerFrag) other;
            if (label != viewer.label) {
                return false;
            } else if (!Intrinsics.areEqual(filePath, viewer.filePath)) {
                return false;
            } else {
                return Intrinsics.areEqual(title, viewer.title);
            }
        }
    }

    @Override
    public final int hashCode() {
        // For example, a null filePath gives label*961 plus the title's hash, and a null title
        // adds 0.
        int result = label * 31;
        String text = filePath;
        int textHash;
        if (text != null) {
            textHash = text.hashCode();
        } else {
            textHash = 0;
        }

        result = (result + textHash) * 31;
        text = title;
        return result + (text != null ? text.hashCode() : 0);
    }
}
