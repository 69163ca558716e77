/*
 * Wraps one untyped value whose real type depends on the constructor used: an ArrayList, a
 * TimedPool, a HashMap, or any object passed in. Each method casts the value to the type it needs,
 * so calling a method on a store built for another role fails at the cast. The list methods
 * collect elements, and provide builds an AvailabilityDao from a module's context. createDocument
 * opens the stored File as a PDF document. The network-cache methods build file names, make sure
 * the cache directory exists and stream downloads into temporary files there.
 */
package app.cache;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import animation.NetworkCacheDirProvider;

import app.database.NullChecks;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import connections.TimedPool;

import injection.AvailabilityDao;
import injection.UpdateMessageContinuation;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import pdf.PdfSource;

import providers.InstanceProvider;

import tasks.Scheduler;

public final class CacheStore implements PdfSource, InstanceProvider {
    public Object value;

    /**
     * size is only the initial capacity; the list starts empty.
     */
    public CacheStore(int size) {
        value = new ArrayList<>(size);
    }

    public CacheStore(TimeUnit timeUnit) {
        NullChecks.checkParameterNotNull(timeUnit, "timeUnit");
        TimedPool timedPool = new TimedPool(Scheduler.DEFAULT, timeUnit);
        this.value = timedPool;
    }

    /**
     * Removes every run of non-word characters from the key. With ZIP and temporary set, the key
     * a/b-c gives the prefix followed by abc.temp.zip. Keys that differ only in such characters,
     * like a-b and ab, map to the same name.
     */
    public static String cacheFileName(String cacheKey, CacheFileType cacheFileType, boolean temporary) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("lottie_cache_");
        stringBuilder.append(cacheKey.replaceAll("\\W+", ""));
        String extension = cacheFileType.extension;
        if (temporary) {
            extension = ".temp" + extension;
        }
        stringBuilder.append(extension);
        return stringBuilder.toString();
    }

    @Override
    public final Object provide() {
        UpdateMessageContinuation factory = (UpdateMessageContinuation) this.value;
        Context context = (Context) factory.module.context;
        if (context != null) {
            return new AvailabilityDao(context);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Cannot return null from a non-@Nullable @Provides method");
        throw new NullPointerException(stringBuilder.toString());
    }

    @Override
    public final PdfDocument createDocument(Context context, PdfiumCore pdfiumCore, String password) throws FileNotFoundException {
        return pdfiumCore.newDocument(ParcelFileDescriptor.open((File) this.value, 268435456), password);
    }

    /**
     * Null input and empty arrays add nothing, and an array grows the list's capacity once for all
     * its elements. Collection is tested before Iterable because every Collection is Iterable and
     * can be added in one call. An Iterator is drained and left exhausted, and any other type
     * throws UnsupportedOperationException.
     */
    public final void spreadIntoList(Object obj) {
        if (obj == null) {
            return;
        }
        if (obj instanceof Object[]) {
            Object[] objArr = (Object[]) obj;
            if (objArr.length > 0) {
                ((ArrayList) this.value).ensureCapacity(((ArrayList) this.value).size() + objArr.length);
                Collections.addAll((ArrayList) this.value, objArr);
            }
        } else if (obj instanceof Collection) {
            ((ArrayList) this.value).addAll((Collection) obj);
        } else if (obj instanceof Iterable) {
            for (Object element : (Iterable) obj) {
                ((ArrayList) this.value).add(element);
            }
        } else if (obj instanceof Iterator) {
            Iterator it = (Iterator) obj;
            while (it.hasNext()) {
                ((ArrayList) this.value).add(it.next());
            }
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Don't know how to spread ");
            stringBuilder.append(obj.getClass());
            String message = stringBuilder.toString();
            throw new UnsupportedOperationException(message);
        }
    }

    // Kind 9 holds a pool measured in minutes, any other kind a map.
    public CacheStore(int kind, int extra) {
        if (kind != 9) {
            this.value = new HashMap<>();
            return;
        }
        NullChecks.checkParameterNotNull(TimeUnit.MINUTES, "timeUnit");
        this.value = new TimedPool(Scheduler.DEFAULT, TimeUnit.MINUTES);
    }

    public CacheStore() {
        throw null;
    }

    /**
     * Expects value to be a provider that exposes a context. A plain file sitting at the
     * directory's path is deleted first so the directory can be created, and mkdirs also creates
     * any missing parents.
     */
    public final File networkCacheDir() {
        Context context = ((NetworkCacheDirProvider) ((CacheDirProvider) this.value)).val$a;
        File file = new File(context.getCacheDir(), "lottie_network_cache");
        if (file.isFile()) {
            file.delete();
        }
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    public final File writeToCache(String cacheKey, InputStream inputStream, CacheFileType fileType) throws IOException {
        // Always writes under the temporary name, and an existing file with that name is
        // overwritten.
        String fileName = cacheFileName(cacheKey, fileType, true);
        File cacheFile = new File(networkCacheDir(), fileName);
        try {
            OutputStream fileOutputStream = new FileOutputStream(cacheFile);
            try {
                // Copies in 1024-byte chunks until read returns -1, then flushes and returns the
                // file.
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read != -1) {
                        fileOutputStream.write(buffer, 0, read);
                    } else {
                        fileOutputStream.flush();
                        return cacheFile;
                    }
                }
            } finally {
                // Runs before the outer finally, so the output stream closes first and the
                // caller's input stream second, even when a read or write throws.
                fileOutputStream.close();
            }
        } finally {
            inputStream.close();
        }
    }

    public CacheStore(Object obj) {
        this.value = obj;
    }

    public final void add(Object obj) {
        ((ArrayList) this.value).add(obj);
    }

    public final int size() {
        return ((ArrayList) this.value).size();
    }

    /**
     * Follows List.toArray: an array that is large enough is filled in place; otherwise a new
     * array of the same component type is returned.
     */
    public final Object[] toArray(Object[] objArr) {
        return ((ArrayList) this.value).toArray(objArr);
    }
}
