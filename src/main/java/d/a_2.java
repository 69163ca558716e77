/*
 * A base type that turns an input into an Intent to launch (a) and turns a result code plus
 * returned Intent into an output (c). b can offer a result without launching.
 */
package d;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import app.database.l_2;

import java.io.Serializable;

public abstract class a_2<I, O> {

    public static final class a_3<T> {

        public final T a;

        public a_3(Serializable serializable) {
            // The cast is unchecked, so a wrong value type surfaces only where a is read.
            this.a = (T) serializable;
        }
    }

    public abstract Intent a(ComponentActivity componentActivity, Object obj);

    /**
     * The default b gives no ready result, so a caller goes on to launch the Intent from a.
     */
    public a_3 b(ComponentActivity componentActivity, Object obj) {
        l_2.f(componentActivity, "context");
        return null;
    }

    public abstract Object c(Intent intent, int i);
}
