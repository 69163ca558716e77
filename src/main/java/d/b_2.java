/*
 * Asks for one openable piece of content of the MIME type given as input, and yields its Uri or
 * null.
 */
package d;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;

import app.database.l_2;

public final class b_2 extends a_2<String, Uri> {
    @Override // d.a_2
    public final Intent a(ComponentActivity componentActivity, Object obj) {
        String str = (String) obj;
        l_2.f(componentActivity, "context");
        l_2.f(str, "input");
        Intent type = new Intent("android.intent.action.GET_CONTENT").addCategory("android.intent.category.OPENABLE").setType(str);
        l_2.e(type, "Intent(Intent.ACTION_GET\u2026          .setType(input)");
        return type;
    }

    /**
     * No result is ever ready in advance, so the Intent is always launched.
     */
    @Override // d.a_2
    public final a_2.a_3 b(ComponentActivity componentActivity, Object obj) {
        String str = (String) obj;
        l_2.f(componentActivity, "context");
        l_2.f(str, "input");
        return null;
    }

    @Override // d.a_2
    public final Object c(Intent intent, int i) {
        Uri data;
        // -1 is Activity.RESULT_OK; any other code, such as 0 for a cancel, or a missing Intent
        // gives null.
        boolean z = i == -1;
        if (!z) {
            intent = null;
        }
        if (intent != null) {
            data = intent.getData();
        } else {
            data = null;
        }
        return data;
    }
}
