/*
 * Reports a screen view and a timestamped screen event for each bottom sheet subclass when its
 * view is created, using session storage built from the fragment's context.
 */
package app.ui.base

import android.os.Bundle
import android.view.View
import app.integration.EventReporter
import app.session.SessionStorage
import session.SessionHolder
import app.util.DateFormatter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.time.LocalDateTime

/**
 *
 * BottomSheetDialogFragment class that has base functionality implemented.
 */
abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Built once on first access and cached, so a null from a missing context stays null.
     */
    private val helper: SessionStorage? by lazy { context?.let { SessionHolder.from(it) } }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        helper?.run {
            EventReporter.sendView(this@BaseBottomSheetFragment.javaClass.simpleName, isAnalyticsEnabled())
            val date =
                "${DateFormatter.formatDateTime(LocalDateTime.now())} ${this@BaseBottomSheetFragment.javaClass.simpleName}"
            EventReporter.sendEvent(
                DateFormatter.toMap(Pair("screen", date)),
                this
            )
        }
    }
}
