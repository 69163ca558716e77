// Stand-in for android-pdf-viewer's OnErrorListener (the library runs on native pdfium, which cannot load on the JVM).
package com.github.barteksc.pdfviewer.listener;

/** Told when the document cannot be read or is no PDF. */
public interface OnErrorListener {
    void onError(Throwable t);
}
