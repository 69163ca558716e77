/*
 * Starts image capture with the output Uri passed in the "output" extra, and reports only whether
 * the capture succeeded.
 */
package d;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;

import app.database.l_2;

public final class g_2 extends a_2<Uri, Boolean> {
    @Override // d.a_2
    public final Intent a(ComponentActivity componentActivity, Object obj) {
        Uri uri = (Uri) obj;
        l_2.f(componentActivity, "context");
        l_2.f(uri, "input");
        Intent putExtra = new Intent("android.media.action.IMAGE_CAPTURE").putExtra("output", uri);
        l_2.e(putExtra, "Intent(MediaStore.ACTION\u2026tore.EXTRA_OUTPUT, input)");
        return putExtra;
    }

    /**
     * Nothing is ready in advance, so the camera Intent is always launched.
     */
    @Override // d.a_2
    public final a_2.a_3 b(ComponentActivity componentActivity, Object obj) {
        Uri uri = (Uri) obj;
        l_2.f(componentActivity, "context");
        l_2.f(uri, "input");
        return null;
    }

    @Override // d.a_2
    public final Object c(Intent intent, int i) {
        // True only for result code -1; the returned Intent is ignored, since the image goes to
        // the given Uri.
        return Boolean.valueOf(i == -1);
    }
}
