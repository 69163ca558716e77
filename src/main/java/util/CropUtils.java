/*
 * Static utilities that share no mutable state. They wrap Android tracing behind a version check,
 * merge collections, suspend a coroutine for a delay, and render a path string from parallel stack
 * arrays. They also produce a Uri for a crop file through a chain of fallbacks, map class
 * descriptors to names, format colors, and rethrow a stored failure. beginTraceSection and
 * endTraceSection must be paired on the same thread, because Trace.endSection closes that thread's
 * most recent section.
 */
package util;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Trace;
import android.util.Log;

import androidx.core.content.FileProvider;

import app.database.l_2;

import c3.f_2;

import c7.m0_2;

import compat.FilesCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.nio.file.attribute.FileAttribute;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;

import kotlinx.coroutines.internal.Symbol;

import mg.c_2;

import pg.e0_2;

import pi.c0_2;
import pi.f0_2;
import pi.i_2;

import app.ui.layout.j_2;
import app.ui.layout.p_2;

import qh.h_2;

import rf.t_2;

import app.coroutines.d_2;
import app.coroutines.e_2;

public final class CropUtils {
   public static final Symbol CONDITION_FALSE_MARKER;

   static {
      // Created once in the static initializer, so every use compares against the same instance.
      CONDITION_FALSE_MARKER = new Symbol("CONDITION_FALSE");
   }

   public static void beginTraceSection(String sectionName) {
      // Trace calls run only when m0_2.a is at least 18. Below that, both begin and end are
      // skipped together, so sections stay balanced.
      if (m0_2.a >= 18) {
         Trace.beginSection(sectionName);
      }

   }

   /**
    * Returns target unchanged, even if null, when collection is empty. Returns collection itself
    * when target is null. A LinkedHashSet target is modified in place. Any other target is copied
    * into a new LinkedHashSet, which drops duplicates: for example, list [a, b, a] with [c] gives
    * {a, b, c}.
    */
   public static final Collection unionOf(Collection target, Collection collection) {
      l_2.f(collection, "collection");
      Collection result;
      if (collection.isEmpty()) {
         result = target;
      } else if (target == null) {
         result = collection;
      } else if (target instanceof LinkedHashSet) {
         ((LinkedHashSet)target).addAll(collection);
         result = target;
      } else {
         LinkedHashSet union = new LinkedHashSet(target);
         union.addAll(collection);
         result = union;
      }

      return result;
   }

   /**
    * throwIfFailed is the counterpart: it throws the g field of the object built here.
    */
   public static final j_2.a_2 failure(Throwable exception) {
      l_2.f(exception, "exception");
      return new j_2.a_2(exception);
   }

   public static final Object delay(long timeMillis, d_2 continuation) {
      // A zero or negative delay returns p_2.a at once without creating a cancellable or
      // suspending.
      if (timeMillis <= 0L) {
         return p_2.a;
      } else {
         i_2 cancellable = new i_2<>(1, f_2.N(continuation));
         cancellable.t();
         // For Long.MAX_VALUE no timer is scheduled at all.
         if (timeMillis < Long.MAX_VALUE) {
            e_2.a_2 interceptorKey = e_2.a_2.g;
            uf.f_2.b_2 element = cancellable.k.d(interceptorKey);
            f0_2 delayElement;
            if (element instanceof f0_2) {
               delayElement = (f0_2)element;
            } else {
               delayElement = null;
            }

            (delayElement == null ? c0_2.a : delayElement).e(timeMillis, cancellable);
         }

         Object result = cancellable.s();
         // COROUTINE_SUSPENDED is passed back so the caller suspends. Any other result means the
         // wait already finished, and p_2.a is returned.
         if (result == vf.a_2.COROUTINE_SUSPENDED) {
            return result;
         } else {
            return p_2.a;
         }
      }
   }

   public static void endTraceSection() {
      if (m0_2.a >= 18) {
         Trace.endSection();
      }

   }

   /**
    * Starts from "$" and walks the first stackSize entries of the parallel arrays. A scope of 1 or
    * 2 appends "[index]". A scope of 3, 4 or 5 appends "." plus the name, if non-null. Any other
    * value appends nothing. For example, stackSize 2, scopes {3, 1}, names {"items", null} and
    * indices {0, 4} give "$.items[4]". A stackSize of 0 gives "$". Each array needs at least
    * stackSize entries.
    */
   public static String buildPathString(int stackSize, int[] scopes, String[] names, int[] indices) {
      StringBuilder builder = new StringBuilder("$");

      for(int position = 0; position < stackSize; ++position) {
         int scope = scopes[position];
         if (scope != 1 && scope != 2) {
            if (scope == 3 || scope == 4 || scope == 5) {
               builder.append('.');
               String name = names[position];
               if (name != null) {
                  builder.append(name);
               }
            }
         } else {
            builder.append('[');
            builder.append(indices[position]);
            builder.append(']');
         }
      }

      return builder.toString();
   }

   public static final Uri getCropUri(Context context, File file) {
      l_2.f(context, "context");
      String authority = context.getPackageName() + ".cropper.fileprovider";
      try {
         Log.i("AIC", "Try get URI for scope storage - content://");
         Uri uri = FileProvider.a(context, authority).b(file);
         l_2.e(uri, "getUriForFile(context, authority, file)");
         return uri;
      } catch (Exception scopedError) {
         try {
            Log.e("AIC", String.valueOf(scopedError.getMessage()));
            Log.w("AIC", "ANR Risk -- Copying the file the location cache to avoid 'external-files-path' bug for N+ devices");
            File cacheFolder = new File(context.getCacheDir(), "CROP_LIB_CACHE");
            File cacheLocation = new File(cacheFolder, file.getName());
            FileInputStream input = null;
            FileOutputStream output = null;
            try {
               input = new FileInputStream(file);
               output = new FileOutputStream(cacheLocation);
               r7.a_2.i(input, output);
               Log.i("AIC", "Completed Android N+ file copy. Attempting to return the cached file");
               // The copy is shared instead of the original file, so the returned Uri points into
               // the cache folder.
               Uri uri = FileProvider.a(context, authority).b(cacheLocation);
               l_2.e(uri, "getUriForFile(context, authority, cacheLocation)");
               return uri;
            } catch (Exception copyError) {
               Log.e("AIC", String.valueOf(copyError.getMessage()));
               Log.i("AIC", "Trying to provide URI manually");
               String path = "content://" + authority + "/files/my_images/";
               if (Build.VERSION.SDK_INT >= 26) {
                  // If creating the directories throws, control passes to the outer handler rather
                  // than returning the hand-built Uri.
                  FilesCompat.createDirectories(Paths.get(path), new FileAttribute[0]);
               } else {
                  File directory = new File(path);
                  if (!directory.exists()) {
                     directory.mkdirs();
                  }
               }

               Uri uri = Uri.parse(path + file.getName());
               l_2.e(uri, "parse(\"$path${file.name}\")");
               return uri;
            } finally {
               // Streams are closed before either return completes. An exception from close also
               // goes to the outer handler and replaces the Uri about to be returned.
               if (input != null) {
                  input.close();
               }

               if (output != null) {
                  output.close();
               }
            }
         } catch (Exception fallbackError) {
            Log.e("AIC", String.valueOf(fallbackError.getMessage()));
            if (Build.VERSION.SDK_INT < 29) {
               File externalCacheDir = context.getExternalCacheDir();
               if (externalCacheDir != null) {
                  try {
                     Log.i("AIC", "Use External storage, do not work for OS 29 and above");
                     // A File built from a parent and an absolute child joins the two paths. For
                     // example, cache path /x/cache with file /data/f.jpg gives
                     // /x/cache/data/f.jpg.
                     Uri uri = Uri.fromFile(new File(externalCacheDir.getPath(), file.getAbsolutePath()));
                     l_2.e(uri, "fromFile(File(cacheDir.path, file.absolutePath))");
                     return uri;
                  } catch (Exception externalError) {
                     Log.e("AIC", String.valueOf(externalError.getMessage()));
                  }
               }
            }

            // Reached when the version is 29 or higher, when there is no external cache, or when
            // the external attempt threw.
            Log.i("AIC", "Try get URI using file://");
            Uri uri = Uri.fromFile(file);
            l_2.e(uri, "fromFile(file)");
            return uri;
         }
      }
   }

   public static final boolean isBuiltInClass(pg.e_2 descriptor) {
      LinkedHashSet builtInIds = c_2.a;
      boolean result;
      // Returns false without any lookup unless h_2.l accepts the descriptor. Otherwise it tests
      // whether c_2.a holds the g() of the descriptor's class id, passing null when there is no
      // class id.
      if (!h_2.l(descriptor)) {
         result = false;
      } else {
         LinkedHashSet classIds = c_2.a;
         nh.b_2 classId = uh.a_2.f(descriptor);
         Object fqName;
         if (classId != null) {
            fqName = classId.g();
         } else {
            fqName = null;
         }

         result = t_2.A0(classIds, fqName);
      }

      return result;
   }

   /**
    * Builds a new li.d_2 in list order, keeping only items that are non-null and not identical to
    * xh.i_2.b_2.b. An item of any other type throws ClassCastException at the cast.
    */
   public static final li.d_2 filterNonNull(ArrayList list) {
      li.d_2 result = new li.d_2<>();
      Iterator iterator = list.iterator();

      while(iterator.hasNext()) {
         Object item = iterator.next();
         xh.i_2 scope = (xh.i_2)item;
         boolean keep = false;
         if (scope != null) {
            if (scope != xh.i_2.b_2.b) {
               keep = true;
            } else {
               keep = false;
            }
         }

         if (keep) {
            result.add(item);
         }
      }

      return result;
   }

   public static final void recordLookup(wg.b_2 tracker, wg.c_2 location, pg.e_2 scopeOwner, nh.e_2 name) {
      // The body only checks tracker, scopeOwner and name for null; location may be null, and
      // nothing else happens.
      l_2.f(tracker, "<this>");
      l_2.f(scopeOwner, "scopeOwner");
      l_2.f(name, "name");
   }

   public static final String getJvmInternalName(pg.e_2 classDescriptor, String jvmDescriptor) {
      l_2.f(classDescriptor, "classDescriptor");
      l_2.f(jvmDescriptor, "jvmDescriptor");
      String ignored = og.c_2.a;
      nh.d_2 fqName = uh.a_2.g(classDescriptor).i();
      l_2.e(fqName, "fqNameSafe.toUnsafe()");
      // When og.c_2.g maps the name, vh.b_2 gives the internal name. Otherwise f_2.k derives it
      // from the descriptor. Either way the result is the internal name, a dot, and jvmDescriptor:
      // for example, "Pkg/Cls" with "run()V" gives "Pkg/Cls.run()V".
      nh.b_2 classId = og.c_2.g(fqName);
      String internalName;
      if (classId != null) {
         internalName = vh.b_2.b(classId).e();
         l_2.e(internalName, "byClassId(it).internalName");
      } else {
         internalName = f_2.k(classDescriptor, c3.c0_2.h);
      }

      l_2.f(internalName, "internalName");
      return internalName + "." + jvmDescriptor;
   }

   public static String rgbaString(int color) {
      // Red, green and blue stay as 0–255 integers, while alpha is scaled to a fraction with three
      // decimals. For example, alpha 128 becomes 128/255 ≈ 0.502.
      return m0_2.l("rgba(%d,%d,%d,%.3f)", Color.red(color), Color.green(color), Color.blue(color), (double)Color.alpha(color) / 255.0D);
   }

   public static final void reportLookup(wg.b_2 tracker, wg.c_2 location, e0_2 scopeOwner, nh.e_2 name) {
      l_2.f(tracker, "<this>");
      l_2.f(scopeOwner, "scopeOwner");
      l_2.f(name, "name");
      // After the null checks, the method calls scopeOwner.e().b() and name.c() and discards both
      // results.
      scopeOwner.e().b();
      String nameString = name.c();
      l_2.e(nameString, "name.asString()");
   }

   public static final void throwIfFailed(Object result) {
      try {
         // A j_2.a_2 has its stored g thrown. Any other value, including null, returns normally.
         if (result instanceof j_2.a_2) {
            throw ((j_2.a_2)result).g;
         }
      } catch (Throwable thrown) {
         // The catch only sees the throwable from the line above. rethrow sends it on unchanged,
         // so a checked exception escapes this method without being declared.
         throw rethrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
      // RuntimeException return type only lets callers write throw rethrow(...).
      throw (T) thrown;
   }
}
