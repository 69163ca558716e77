package d;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import app.database.l_2;

/**
 * Launches a caller-built Intent unchanged and wraps the raw result code and returned Intent into
 * a result object. It keeps the inherited b, so no result is ready in advance.
 */
public final class f_2 extends a_2<Intent, androidx.activity.result.a_2> {
    @Override // d.a_2
    public final Intent a(ComponentActivity componentActivity, Object obj) {
        Intent intent = (Intent) obj;
        l_2.f(componentActivity, "context");
        l_2.f(intent, "input");
        return intent;
    }

    @Override // d.a_2
    public final Object c(Intent intent, int i) {
        // The code and the Intent are kept as they are, with no check for success.
        return new androidx.activity.result.a_2(intent, i);
    }
}
