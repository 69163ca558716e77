/*
 * Broadcast receiver that waits for one DownloadManager download, identified by downloadId, and
 * reports its outcome: it queries that download's row, calls onSuccess when the status column is 8
 * or onFailure with the reason column when it is 16, then unregisters itself. Any other status
 * produces no callback but still unregisters.
 */
package app.extensions;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final DownloadManager downloadManager;
    public final long downloadId;
    public final Function0<Unit> onSuccess;
    public final Function1<Integer, Unit> onFailure;

    public DownloadCompleteReceiver(DownloadManager downloadManager, long j, Function0<Unit> zeroArgFunction, Function1<? super Integer, Unit> oneArgFunction) {
        this.downloadManager = downloadManager;
        this.downloadId = j;
        this.onSuccess = zeroArgFunction;
        this.onFailure = (Function1<Integer, Unit>) oneArgFunction;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A broadcast for another download returns early without unregistering; a null intent is
        // not filtered and goes on to the query.
        if (intent != null && intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) != this.downloadId) {
            return;
        }
        // The query uses the stored id, not the id carried by the intent.
        DownloadManager.Query query = new DownloadManager.Query().setFilterById(this.downloadId);
        Cursor cursor = this.downloadManager.query(query);
        if (cursor != null) {
            // The row is gone when the download was cancelled, so the cursor may be empty.
            if (cursor.moveToFirst()) {
                if (cursor.getInt(cursor.getColumnIndex("status")) == 8) {
                    this.onSuccess.invoke();
                } else if (cursor.getInt(cursor.getColumnIndex("status")) == 16) {
                    Integer reason = cursor.getInt(cursor.getColumnIndex("reason"));
                    this.onFailure.invoke(reason);
                }
            }
            // Closing inside the null check releases the cursor whether or not a row was found.
            cursor.close();
        }
        // Unregistering after the first matching broadcast makes this a one-shot receiver; with a
        // null context it stays registered.
        if (context != null) {
            context.unregisterReceiver(this);
        }
    }
}
