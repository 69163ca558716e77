/*
 * Base for view-binding MVVM screens: it resolves a fragment-scoped view model, forwards loading
 * and retry handling to the host, and reports analytics each time the view is created.
 * onViewCreated runs in a fixed order. It hides the keyboard, lets the subclass build its views,
 * subscribes to the view model's message, loading and refresh-failure events on the view
 * lifecycle, and then sends the view and screen events. Watchers added through addWatcher are
 * tracked so that onDestroyView can detach them before the binding is dropped.
 */
package app.ui.base

import android.content.Context
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.annotation.CallSuper
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.extensions.hideKeyboardFromFragment
import app.extensions.isDarkTheme
import app.extensions.isTrue
import app.extensions.observeOnce
import app.extensions.observeOnceNonNull
import app.extensions.setLightStatusBar
import app.extensions.setStatusBarColor2
import app.extensions.showMessageDialog
import app.integration.EventReporter
import app.ui.gesture.TextWatcherAdapter
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.infoapps.ui.main.MainActivity
import com.evrono.ka802800048782.R
import app.util.DateFormatter
import java.time.LocalDateTime

/**
 *
 * Main BaseBaseFragment has base functionality implemented.
 */
abstract class BaseMvvmFragment<VB : ViewBinding, VM : BaseViewModel> : BindingFragment<VB>(), ScreenCallback, BackHandler {

    /**
     * Host activity as a ScreenCallback, set in onAttach and cleared in onDetach; it is null when
     * the host doesn't implement it, which makes the loading calls no-ops.
     */
    private var parentCallback: ScreenCallback? = null
    private val mWatchers: MutableMap<EditText?, TextWatcher> = mutableMapOf()

    protected abstract fun getViewModelClass(): Class<VM>

    /**
     * Created on first read with no locking, so the first access must come from a single thread;
     * it is scoped to this fragment through ViewModelProvider(this).
     */
    open val viewModel: VM by lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(this)[getViewModelClass()] }

    abstract fun initViews()

    abstract fun showError(errorText: String)

    /**
     * Show loading view in parent activity.
     */
    final override fun showLoading() {
        parentCallback?.showLoading()
    }

    /**
     * Hide loading view in parent activity.
     */
    override fun hideLoading() {
        parentCallback?.hideLoading()
    }

    /**
     * Flag indicating whether the fragment handles back navigation itself.
     */
    override fun allowsBack(): Boolean = false

    fun showRetryDialog(message: String?, action: () -> Unit) {
        // Shows nothing when there is no message or no activity; the dialog gets the action and a
        // hideLoading callback along with the retry and cancel labels.
        if (message != null && activity != null) {
            activity?.showMessageDialog(
                message,
                getString(R.string.retry),
                getString(R.string.cancel),
                { action() },
                { hideLoading() }
            )
        }
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        hideKeyboardFromFragment()
        // Runs after BindingFragment's onCreateView has set the binding, so initViews can use it.
        initViews()
        viewModel.apply {
            observeOnceNonNull(
                this.messageEvent,
                viewLifecycleOwner
            ) { showError(it) }
            observeOnce(
                this.loadingEvent,
                viewLifecycleOwner
            ) { if (it == true) this@BaseMvvmFragment.showLoading() else this@BaseMvvmFragment.hideLoading() }
            observeOnce(
                this.refreshFailure,
                viewLifecycleOwner
            ) { showRetryDialog(it.first, it.second) }
        }
        EventReporter.sendView(
            javaClass.simpleName,
            viewModel.sessionStorage().isAnalyticsEnabled()
        )
        val date =
            "${DateFormatter.formatDateTime(LocalDateTime.now())} ${javaClass.simpleName}"
        EventReporter.sendEvent(
            DateFormatter.toMap(Pair("screen", date)),
            viewModel.sessionStorage()
        )
    }

    /**
     * Stores the watcher against its EditText before attaching it, so that onDestroyView can find
     * and remove it.
     */
    fun EditText.addWatcher(watcher: TextWatcherAdapter) {
        mWatchers += Pair(this, watcher)
        addTextChangedListener(watcher)
    }

    override fun onDestroyView() {
        // Detaches every tracked watcher before super clears the binding, then empties the map for
        // the next view.
        mWatchers.entries.forEach { mutableEntry ->
            mutableEntry.key?.removeTextChangedListener(mutableEntry.value)
        }
        mWatchers.clear()
        super.onDestroyView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parentCallback = context as? ScreenCallback
    }

    override fun onDetach() {
        parentCallback = null
        super.onDetach()
    }

    fun setupToolbar(toolbar: MaterialToolbar?) {
        // Applies only when the host is MainActivity; otherwise the toolbar is left as is.
        toolbar?.let { (activity as? MainActivity)?.setupToolbar(it) }
    }

    fun styleToolbarPrimary(toolbar: MaterialToolbar?) {
        context?.let { activity?.setStatusBarColor2(ContextCompat.getColor(it, R.color.bg_01)) }
        activity?.setLightStatusBar(true)
        toolbar?.let { (activity as? MainActivity)?.setupToolbar(it) }
    }

    fun styleToolbarSecondary(toolbar: MaterialToolbar?) {
        context?.let { activity?.setStatusBarColor2(ContextCompat.getColor(it, R.color.bg_03)) }
        activity?.setLightStatusBar(true)
        toolbar?.let { (activity as? MainActivity)?.setupToolbar(it) }
    }

    fun styleToolbarTertiary(toolbar: MaterialToolbar?) {
        context?.let { activity?.setStatusBarColor2(ContextCompat.getColor(it, R.color.bg_02)) }
        // Unlike the other two styles, whether light status bar icons are used depends on the
        // host's dark-theme check rather than always being on.
        activity?.setLightStatusBar(activity?.isDarkTheme().isTrue())
        toolbar?.let { (activity as? MainActivity)?.setupToolbar(it) }
    }
}
