/*
 * Navigation direction to the PDF viewer destination. getArguments packs label, filePath and title
 * under fixed keys for that screen. The no-argument constructor uses the PDF title resource and
 * empty strings. equals and hashCode compare the three arguments but not actionId, which is the
 * same constant for every instance.
 */
package app.signup.registration;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.ka802800048782.R;

import androidx.navigation.NavDirections;


/**
 * Navigation action to the PDF viewer, carrying its arguments.
 */
public final class StartPdfViewerAction implements NavDirections {

    public final int label;

    public final String filePath;

    public final String title;

    public final int actionId;

    public StartPdfViewerAction(int label,  String filePath,  String title) {
        this.label = label;
        this.filePath = filePath;
        this.title = title;
        // Fixed destination id; the constructors cannot change it.
        this.actionId = R.id.startPdfViewerFrag;
    }

    public StartPdfViewerAction() {
        this(R.string.pdf_title, "", "");
    }

    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        bundle.putString("filePath", this.filePath);
        bundle.putString("title", this.title);
        return bundle;
    }

    public int getActionId() {
        return actionId;
    }

    public boolean equals( final Object object) {
        if (this == object) return true;
        if (!(object instanceof StartPdfViewerAction)) return false;
        StartPdfViewerAction other = (StartPdfViewerAction) object;
        if (this.label != other.label) return false;
        if (!Intrinsics.areEqual(this.filePath, other.filePath)) return false;
        if (!Intrinsics.areEqual(this.title, other.title)) return false;
        return true;
    }

    public int hashCode() {
        var result = 0;
        // Example: label 3 with null path and title gives ((0 * 31 + 3) * 31 + 0) * 31 + 0 = 2883.
        result = (((result * 31) + this.label) * 31) + (this.filePath == null ? 0 : this.filePath.hashCode());
        return (result * 31) + (this.title == null ? 0 : this.title.hashCode());
    }

    public String toString() {
        // The text starts with "StartPdfViewerFrag(", not the class name.
        var sb = new StringBuilder("StartPdfViewerFrag(label=");
        sb.append(this.label);
        sb.append(", filePath=");
        sb.append(this.filePath);
        sb.append(", title=");
        return sb.append(title).append(")").toString();
    }
}
