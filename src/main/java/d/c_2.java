package d;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.ComponentActivity;

import app.database.l_2;

public final class c_2 extends a_2<String[], Uri> {
    @Override // d.a_2
    public final Intent a(ComponentActivity componentActivity, Object obj) {
        String[] strArr = (String[]) obj;
        l_2.f(componentActivity, "context");
        l_2.f(strArr, "input");
        Intent type = new Intent("android.intent.action.OPEN_DOCUMENT").putExtra("android.intent.extra.MIME_TYPES", strArr).setType("*/*");
        l_2.e(type, "Intent(Intent.ACTION_OPE\u2026          .setType(\"*/*\")");
        return type;
    }

    @Override // d.a_2
    public final a_2.a_3 b(ComponentActivity componentActivity, Object obj) {
        String[] strArr = (String[]) obj;
        l_2.f(componentActivity, "context");
        l_2.f(strArr, "input");
        return null;
    }

    @Override // d.a_2
    public final Object c(Intent intent, int i) {
        Uri data;
        // Only result code -1, together with an Intent, yields a Uri; a cancel or a null Intent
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
