// Stand-in for android-pdf-viewer's PDFView (the library runs on native pdfium, which cannot load on the JVM).
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows a PDF as plain pages, one at a time: it reads the file, counts its page objects, reports the
 * count through the load and page callbacks and draws a blank sheet with the page number. A fling
 * along the swipe axis turns the page.
 */
public class PDFView extends RelativeLayout {
    private static final String TAG = "PDFView";
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    private int pageCount;
    private int currentPage;
    private boolean swipeEnabled = true;
    private boolean swipeHorizontal;
    private OnPageChangeListener onPageChangeListener;
    private final Paint paint = new Paint();
    private final GestureDetector gestures;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (!swipeEnabled) return false;
                float v = swipeHorizontal ? vx : vy;
                jumpTo(currentPage + (v < 0 ? 1 : -1));
                return true;
            }
        });
    }

    public Configurator fromFile(File file) {
        return new Configurator(() -> new FileInputStream(file));
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(() -> getContext().getContentResolver().openInputStream(uri));
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows the given page (from 0); a page outside the document is ignored. */
    public void jumpTo(int page) {
        if (page < 0 || page >= pageCount) return;
        currentPage = page;
        invalidate();
        if (onPageChangeListener != null) onPageChangeListener.onPageChanged(currentPage, pageCount);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.LTGRAY);
        if (pageCount == 0) return;
        // An A4 sheet (1 : 1.414) fitted into the view with a small margin.
        float margin = 16f;
        float w = getWidth() - 2 * margin, h = getHeight() - 2 * margin;
        if (w <= 0 || h <= 0) return;
        float pw = Math.min(w, h / 1.414f), ph = pw * 1.414f;
        float left = (getWidth() - pw) / 2, top = (getHeight() - ph) / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, left + pw, top + ph, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(left, top, left + pw, top + ph, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(32f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText((currentPage + 1) + " / " + pageCount, getWidth() / 2f, top + ph - 32f, paint);
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    /** Options of one load; load() opens the document. */
    public class Configurator {
        private final Source source;
        private boolean enableSwipe = true;
        private boolean swipeHorizontal;
        private boolean antialiasing = true;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnPageChangeListener onPageChangeListener;
        private OnErrorListener onErrorListener;
        private LinkHandler linkHandler;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator enableSwipe(boolean enable) {
            enableSwipe = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            swipeHorizontal = horizontal;
            return this;
        }

        public Configurator enableAntialiasing(boolean enable) {
            antialiasing = enable;
            return this;
        }

        /** Zooming is not drawn by this stand-in; the option is accepted. */
        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        /** Page content is not drawn by this stand-in; the option is accepted. */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        /** One page is shown at a time, so there is no spacing; the option is accepted. */
        public Configurator autoSpacing(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoadCompleteListener = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChangeListener = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            onErrorListener = listener;
            return this;
        }

        /** Kept for links; this stand-in finds no links in the pages, so it is never called. */
        public Configurator linkHandler(LinkHandler handler) {
            linkHandler = handler;
            return this;
        }

        /** Reads the document on the next turn of the main looper, then reports it as the library does. */
        public void load() {
            PDFView.this.swipeEnabled = enableSwipe;
            PDFView.this.swipeHorizontal = swipeHorizontal;
            PDFView.this.onPageChangeListener = onPageChangeListener;
            paint.setAntiAlias(antialiasing);
            new Handler(Looper.getMainLooper()).post(() -> {
                int pages;
                try {
                    pages = countPages(source);
                } catch (IOException e) {
                    pageCount = 0;
                    invalidate();
                    if (onErrorListener != null) onErrorListener.onError(e);
                    else Log.e(TAG, "load pdf error", e);
                    return;
                }
                pageCount = pages;
                currentPage = 0;
                invalidate();
                if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(pageCount);
                if (onPageChangeListener != null) onPageChangeListener.onPageChanged(0, pageCount);
            });
        }
    }

    private static int countPages(Source source) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = source.open()) {
            if (in == null) throw new IOException("cannot open document");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        String text = new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) throw new IOException("not a PDF document");
        int pages = 0;
        for (Matcher m = PAGE.matcher(text); m.find(); ) pages++;
        if (pages == 0) throw new IOException("no pages in document");
        return pages;
    }
}
