package callbacks

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import androidx.documentfile.provider.DocumentFile
import androidx.navigation.fragment.findNavController
import app.navargs2.StartPdfPreview
import com.evrono.infoapps.models.Attachment
import com.evrono.infoapps.ui.main.messenger.messages.MessagesFragment
import com.evrono.ka802800048782.R

/**
 * Result of the conversation's PDF picker (OpenDocument): the picked file opens in the PDF preview,
 * from where it is sent to this chat or user. A cancelled picker (null) does nothing. kind is the
 * index of the merged lambda class; only the conversation's (15) exists.
 */
class DocumentResultCallback(val kind: Int, val fragment: MessagesFragment) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        val uri = result ?: return
        val context = fragment.context ?: return
        val document = DocumentFile.fromSingleUri(context, uri)
        val attachment = Attachment(
            url = uri.toString(),
            name = document?.name ?: uri.lastPathSegment.orEmpty(),
            size = (document?.length() ?: 0L).toInt(),
            thumbnailUrl = null,
            mimetype = "application/pdf",
            isLocalStorage = true
        )
        fragment.findNavController().navigate(
            StartPdfPreview(R.string.pdf_title, fragment.args.userId, fragment.draft, attachment, "Chat")
        )
    }
}
