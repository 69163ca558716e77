// Stand-in for android-pdf-viewer's DefaultLinkHandler (the library runs on native pdfium, which cannot load on the JVM).
package com.github.barteksc.pdfviewer.link;

import android.content.Intent;
import android.net.Uri;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;

/** Opens a web link in a browser, or jumps to the target page of an internal link. */
public class DefaultLinkHandler implements LinkHandler {
    private final PDFView pdfView;

    public DefaultLinkHandler(PDFView pdfView) {
        this.pdfView = pdfView;
    }

    @Override
    public void handleLinkEvent(LinkTapEvent event) {
        if (event.getUri() != null) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(event.getUri()));
            pdfView.getContext().startActivity(intent);
        } else if (event.getDestPage() != null) {
            pdfView.jumpTo(event.getDestPage());
        }
    }
}
