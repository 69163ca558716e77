// Stand-in for android-pdf-viewer's OnPageChangeListener (the library runs on native pdfium, which cannot load on the JVM).
package com.github.barteksc.pdfviewer.listener;

/** Told the page shown (from 0) and the page count, on load and on every page change. */
public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
