/*
 * Thin wrappers: one parses an HTML string with the given Html flags, the other returns the
 * first-priority locale of a LocaleList.
 */
package app.extensions;

import android.os.LocaleList;
import android.text.Html;
import android.text.Spanned;

import java.util.Locale;

public final class LocaleHtmlKt {

    public static Spanned fromHtml(int n, String string2) {
        return Html.fromHtml(string2, n);
    }

    public static Locale firstLocale(LocaleList localeList) {
        return localeList.get(0);
    }
}
