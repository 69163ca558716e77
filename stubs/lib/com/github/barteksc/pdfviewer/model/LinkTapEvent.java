// Stand-in for android-pdf-viewer's LinkTapEvent (the library runs on native pdfium, which cannot load on the JVM).
package com.github.barteksc.pdfviewer.model;

/** A tapped link: a web address, or the page an internal link points to. */
public class LinkTapEvent {
    private final String uri;
    private final Integer destPage;

    public LinkTapEvent(String uri, Integer destPage) {
        this.uri = uri;
        this.destPage = destPage;
    }

    public String getUri() {
        return uri;
    }

    public Integer getDestPage() {
        return destPage;
    }
}
