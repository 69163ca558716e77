// Stand-in for android-pdf-viewer's LinkHandler (the library runs on native pdfium, which cannot load on the JVM).
package com.github.barteksc.pdfviewer.link;

import com.github.barteksc.pdfviewer.model.LinkTapEvent;

/** Handles a tap on a link of the document. */
public interface LinkHandler {
    void handleLinkEvent(LinkTapEvent event);
}
