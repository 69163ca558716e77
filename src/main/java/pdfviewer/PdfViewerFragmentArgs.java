/*
 * Navigation arguments for the PDF viewer: a label string resource id, a file path and a title.
 * The no-argument constructor uses pdf_title and two empty strings. fromBundle reads each key
 * independently and falls back to the same defaults when a key is missing. equals and hashCode
 * compare all three fields and tolerate null strings.
 */
package pdfviewer;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

import app.ui2.BundleUtils;

import com.evrono.ka802800048782.R;

import androidx.navigation.NavArgs;

public final class PdfViewerFragmentArgs implements NavArgs {
   public final int label;
   public final String filePath;
   public final String title;

   public PdfViewerFragmentArgs() {
      this(R.string.pdf_title, "", "");
   }

   public PdfViewerFragmentArgs(int label, String filePath, String title) {
      this.label = label;
      this.filePath = filePath;
      this.title = title;
   }

   public static final PdfViewerFragmentArgs fromBundle(Bundle bundle) {
      int labelValue;
      // Only the label's presence is checked through BundleUtils.hasBundleKey; the two string keys
      // below use plain containsKey.
      if (BundleUtils.hasBundleKey(bundle, "bundle", PdfViewerFragmentArgs.class, "label")) {
         labelValue = bundle.getInt("label");
      } else {
         labelValue = R.string.pdf_title;
      }

      String filePathValue;
      if (bundle.containsKey("filePath")) {
         // A key that is present but maps to null makes getString return null, so filePath and
         // title can be null despite the empty-string defaults.
         filePathValue = bundle.getString("filePath");
      } else {
         filePathValue = "";
      }

      String titleValue;
      if (bundle.containsKey("title")) {
         titleValue = bundle.getString("title");
      } else {
         titleValue = "";
      }

      return new PdfViewerFragmentArgs(labelValue, filePathValue, titleValue);
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("PdfViewerFragmentArgs(label=");
      builder.append(this.label);
      builder.append(", filePath=");
      builder.append(this.filePath);
      builder.append(", title=");
      return builder.append(this.title).append(")").toString();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof PdfViewerFragmentArgs)) {
         return false;
      } else {
         PdfViewerFragmentArgs args = (PdfViewerFragmentArgs)other;
         // Fields are compared in the order label, filePath, title, and the comparison stops at
         // the first difference. The strings are compared with null-tolerant equality.
         if (this.label != args.label) {
            return false;
         } else if (!Intrinsics.areEqual(this.filePath, args.filePath)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.title, args.title);
         }
      }
   }

   @Override
   public final int hashCode() {
      int result = this.label;
      String path = this.filePath;
      int titleHash = 0;
      int pathHash;
      if (path == null) {
         pathHash = 0;
      } else {
         pathHash = path.hashCode();
      }

      // The result is (label*31 + pathHash)*31 + titleHash, with a null string counting as 0. For
      // example, label 5 with two empty strings gives (5*31 + 0)*31 + 0 = 4805.
      result = (result * 31 + pathHash) * 31;
      String titleValue = this.title;
      if (titleValue != null) {
         titleHash = titleValue.hashCode();
      }

      return result + titleHash;
   }
}
