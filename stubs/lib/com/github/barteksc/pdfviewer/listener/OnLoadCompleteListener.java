// Stand-in for android-pdf-viewer's OnLoadCompleteListener (the library runs on native pdfium, which cannot load on the JVM).
package com.github.barteksc.pdfviewer.listener;

/** Told once the document is opened, with its number of pages. */
public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
