/*
 * Requests a set of permissions and yields a map from each permission to whether it was granted. a
 * packs the names into a request Intent. b settles at once when nothing is asked for or when every
 * permission is already granted, so no launch is needed. c reads the names and grant codes
 * returned in the result Intent.
 */
package d;

import android.content.Intent;

import androidx.activity.ComponentActivity;

import app.database.l_2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import rf.d0_2;
import rf.t_2;
import rf.w_2;

public final class d_2 extends a_2<String[], Map<String, Boolean>> {
    @Override // d.a_2
    public final Intent a(ComponentActivity componentActivity, Object obj) {
        String[] strArr = (String[]) obj;
        l_2.f(componentActivity, "context");
        l_2.f(strArr, "input");
        Intent putExtra = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", strArr);
        l_2.e(putExtra, "Intent(ACTION_REQUEST_PE\u2026EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    @Override // d.a_2
    public final a_2.a_3 b(ComponentActivity componentActivity, Object obj) {
        boolean z;
        String[] strArr = (String[]) obj;
        l_2.f(componentActivity, "context");
        l_2.f(strArr, "input");
        boolean z2 = true;
        if (strArr.length != 0) {
            z2 = false;
        }
        // An empty request is answered right away with the same value c returns on failure, so
        // nothing is launched.
        if (z2) {
            return new a_2.a_3(w_2.g);
        }
        int length = strArr.length;
        boolean z3 = true;
        int i = 0;
        while (true) {
            if (i < length) {
                // A status of 0 counts as granted. The scan stops at the first other value, and b
                // then returns null so the request is launched.
                if (b0.a_2.a(componentActivity, strArr[i]) != 0) {
                    z = false;
                } else {
                    z = true;
                }
                if (!z) {
                    z3 = false;
                    break;
                }
                i++;
            } else {
                break;
            }
        }
        if (!z3) {
            return null;
        }
        // The capacity comes from c3.f_2.Y of the permission count, with a floor of 16; duplicate
        // names collapse into one entry.
        int Y = c3.f_2.Y(strArr.length);
        if (Y < 16) {
            Y = 16;
        }
        LinkedHashMap linkedHashMap = new LinkedHashMap(Y);
        for (String str : strArr) {
            linkedHashMap.put(str, Boolean.TRUE);
        }
        // Reached only when every permission was already granted, for example {"A","B"} both at 0
        // gives {A=true, B=true}.
        return new a_2.a_3(linkedHashMap);
    }

    @Override // d.a_2
    public final Object c(Intent intent, int i) {
        boolean z;
        Map emptyMap = w_2.g;
        // A result code other than -1, a missing Intent or either missing extra all give the same
        // fallback value as an empty request.
        if (i != -1) {
            return emptyMap;
        }
        if (intent == null) {
            return emptyMap;
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null || stringArrayExtra == null) {
            return emptyMap;
        }
        ArrayList arrayList = new ArrayList(intArrayExtra.length);
        // Grant codes become Booleans in order, true only for 0; for example {0, -1} gives [true,
        // false].
        for (int i2 : intArrayExtra) {
            if (i2 == 0) {
                z = true;
            } else {
                z = false;
            }
            arrayList.add(Boolean.valueOf(z));
        }
        // The names and the flags are passed through the rf helpers to build the returned map.
        return d0_2.s0(t_2.m1(rf.l_2.O(stringArrayExtra), arrayList));
    }
}
