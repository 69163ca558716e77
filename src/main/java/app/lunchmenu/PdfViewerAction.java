/*
 * Navigation directions that open the PDF viewer destination. They pack a label resource id, a
 * file path and a title into the argument bundle that the navigation controller hands to that
 * destination.
 */
package app.lunchmenu;

import android.os.Bundle;

import com.evrono.ka802800048782.R;

import androidx.navigation.NavDirections;

public final class PdfViewerAction implements NavDirections {
    public final int actionId;
    public final int label;
    public final String title;

    public PdfViewerAction() {
        // Defaults are the PDF title string resource as label and empty strings for both file path
        // and title.
        this(R.string.pdf_title, "", "");
    }

    @Override
    public Bundle getArguments() {
        Bundle args = new Bundle();
        // The keys label, filePath and title must match the names the receiving destination reads
        // from its arguments.
        args.putInt("label", label);
        args.putString("filePath", filePath);
        args.putString("title", title);
        return args;
    }

    @Override
    public int getActionId() {
        return actionId;
    }

    public final String filePath;

    public PdfViewerAction(int label, String filePath, String title) {
        this.label = label;
        this.filePath = filePath;
        this.title = title;
        // Every instance targets the same destination id, so equals and hashCode can leave
        // actionId out.
        this.actionId = R.id.startPdfViewerFrag;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PdfViewerAction)) return false;

        PdfViewerAction that = (PdfViewerAction) o;

        if (label != that.label) return false;
        if (filePath != null ? !filePath.equals(that.filePath) : that.filePath != null) return false;
        return title != null ?
            title.equals(that.title) : that.title == null;
    }

    @Override
    public int hashCode() {
        int result = label;
        // Uses the same fields as equals, combined with factor 31, with a null string counting as
        // 0; for example, label 2 with both strings null gives 2*31*31 = 1922.
        result = 31 * result + (filePath != null ? filePath.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StartPdfViewerFrag(label=" + label + ", filePath=" + filePath + ", title=" +
            title + ")";
    }
}
