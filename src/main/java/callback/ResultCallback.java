/*
 * Single-method callback: implementers receive a Result through onResult.
 */
package callback;

import result.Result;

public interface ResultCallback {
    void onResult(Result result);
}
