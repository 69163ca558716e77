/*
 * Describes navigation to the PDF viewer with a fixed action id, a label resource, a file path and
 * a title, written to a Bundle by getArguments under keys matching the field names. Equality and
 * hash use the three argument fields only.
 */
package app.ui2;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.ka802800048782.R;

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
        // The defaults are empty strings, not null, so the Bundle holds string values for filePath
        // and title unless a caller passes null.
        this(R.string.pdf_title, "", "");
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        bundle.putString("filePath", this.filePath);
        bundle.putString("title", this.title);
        return bundle;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof StartPdfViewerFrag)) return false;

        StartPdfViewerFrag that = (StartPdfViewerFrag) o;

        if (label != that.label) return false;
        if (!Intrinsics.areEqual(filePath, that.filePath)) return false;
        return Intrinsics.areEqual(title, that.title);
    }

    @Override
    public int hashCode() {
        int result = label;
        result = 31 * result + (filePath == null ? 0 : filePath.hashCode());
        // With label 1 and both strings empty the hash is 31 * (31 * 1 + 0) + 0 = 961.
        result = 31 * result + (title == null ? 0 : title.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "StartPdfViewerFrag(label=" + label + ", filePath=" + filePath + ", title=" + title + ")";
    }
}
