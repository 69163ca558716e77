package app.navargs;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import com.evrono.ka802800048782.R;

import g1.NavDirections;

/**
 * Directions to R.id.startPdfViewerFrag carrying label, filePath and title; the action id is the
 * same for every instance.
 */
public final class StartPdfViewerArgs implements NavDirections {
    public final int label;
    public final String filePath;
    public final String title;
    public final int actionId;

    public StartPdfViewerArgs(int label, String filePath, String title) {
        this.label = label;
        this.filePath = filePath;
        this.title = title;
        this.actionId = R.id.startPdfViewerFrag;
    }

    /**
     * Defaults: the pdf_title label with an empty path and title.
     */
    public StartPdfViewerArgs() {
        this(R.string.pdf_title, "", "");
    }

    @Override
    public Bundle getArguments() {
        // filePath and title are not null-checked here; a null is stored under its key.
        final Bundle bundle = new Bundle();
        bundle.putInt("label", this.label);
        bundle.putString("filePath", this.filePath);
        bundle.putString("title", this.title);
        return bundle;
    }

    @Override
    public String toString() {
        return "StartPdfViewerFrag(label=" + this.label + ", filePath=" + this.filePath + ", title=" + this.title + ")";
    }

    @Override
    public int getActionId(){
        return this.actionId;
    }

    public boolean equals(final Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof StartPdfViewerArgs)) {
            return false;
        } else {
            final int otherLabel = ((StartPdfViewerArgs)obj).label;
            if (this.label != otherLabel) {
                return false;
            } else if (!Intrinsics.areEqual(this.filePath, ((StartPdfViewerArgs)obj).filePath)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.title, ((StartPdfViewerArgs)obj).title);
            }
        }
    }

    /**
     * A null string adds 0. Example: label 2 with both strings null gives (2*31 + 0)*31 + 0 =
     * 1922.
     */
    public int hashCode(){
        int result = this.label * 31;
        String text = this.filePath;
        byte zero = 0;
        int textHash;
        if(text != null){
            textHash = text.hashCode();
        } else {
            textHash = 0;
        }

        result = (result + textHash) * 31;
        text = this.title;
        textHash = zero;
        if(text != null){
            textHash = text.hashCode();
        }

        return result + textHash;
    }
}
