/*
 * Shows a confirmation screen for requesting account deletion, with confirm and cancel buttons. If
 * the host activity implements DeletionListener, it is captured in onAttach and released in
 * onDetach, and messages emitted by the view model are forwarded to it. onViewCreated styles the
 * toolbar without a navigation icon and wires both buttons to debounced listeners built with this
 * fragment. createBinding builds the typed binding by hand and throws if a required view is
 * absent.
 */
package com.evrono.infoapps.ui.main.settings.request_deletion

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseMvvmFragment
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.ka802800048782.R
import app.ui.binding.FragmentRequestDeletionBinding
import com.evrono.ka802800048782.databinding.IncludeToolbarBinding
import events.DeletionListener
import app.extensions.observeNonNull
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import requestdeletion.RequestDeletionCancelListener
import requestdeletion.RequestDeletionConfirmListener
import requestdeletion.RequestDeletionViewModel
import androidx.viewbinding.ViewBindings

class RequestDeletionFragment : BaseMvvmFragment<ViewBinding, RequestDeletionViewModel>() {

    override fun getViewModelClass() = RequestDeletionViewModel::class.java
    /**
     * Set only between onAttach and onDetach. It is also null when the host does not implement
     * DeletionListener, and then messages are dropped.
     */
    var listener: DeletionListener? = null

    override fun initViews() {
        val vm = viewModel

        // Each non-null deletionMessage observed during the view lifecycle is passed on to the
        // host.
        observeNonNull(vm.deletionMessage, viewLifecycleOwner) { message: String ->
            listener?.onMessage(message)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sb = binding as FragmentRequestDeletionBinding?

        val toolbar = sb?.includeToolbar?.toolbar as MaterialToolbar?
        styleToolbarTertiary(toolbar)
        // Clearing the icon after styling removes any navigation icon, from the layout or from the
        // styling call, so the toolbar shows no back control.
        toolbar?.navigationIcon = null

        sb?.apply {
            requestDeletionBtnConfirm.setOnDebouncedClickListener(RequestDeletionConfirmListener(this@RequestDeletionFragment))
            requestDeletionBtnCancel.setOnDebouncedClickListener(RequestDeletionCancelListener(this@RequestDeletionFragment))
        }
    }

    override fun showError(error: String) {
        (binding as FragmentRequestDeletionBinding?)?.let { sb ->
            sb.container?.showError(error)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves listener null instead of throwing when the host lacks
        // DeletionListener.
        listener = context as? DeletionListener
    }

    override fun onDetach() {
        // Cleared before super.onDetach, so no message reaches a detached host.
        listener = null
        super.onDetach()
    }

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_request_deletion, null, false)
        // Id of the view currently looked up, reported if it is missing.
        var missingId = R.id.bottomContainer
        // bottomContainer, requestDeletionIv and requestDeletionTxtTitle are only checked for
        // presence; the binding keeps the root, container, toolbar binding and both buttons.
        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottomContainer) != null) {
            missingId = R.id.container
            val container = ViewBindings.findChildViewById<NestedScrollView>(view, R.id.container)
            if (container != null) {
                missingId = R.id.includeToolbar
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.includeToolbar)
                if (toolbarView != null) {
                    val includeToolbar = IncludeToolbarBinding.bind(toolbarView)
                    missingId = R.id.requestDeletionBtnCancel
                    val cancelButton = ViewBindings.findChildViewById<Button>(view, R.id.requestDeletionBtnCancel)
                    if (cancelButton != null) {
                        missingId = R.id.requestDeletionBtnConfirm
                        val confirmButton = ViewBindings.findChildViewById<Button>(view, R.id.requestDeletionBtnConfirm)
                        if (confirmButton != null) {
                            missingId = R.id.requestDeletionIv
                            if (ViewBindings.findChildViewById<ImageView>(view, R.id.requestDeletionIv) != null) {
                                missingId = R.id.requestDeletionTxtTitle
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.requestDeletionTxtTitle) != null) {
                                    return FragmentRequestDeletionBinding(
                                        view as ConstraintLayout,
                                        container,
                                        includeToolbar,
                                        cancelButton,
                                        confirmButton
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup fails; missingId then names the first absent view, e.g.
        // requestDeletionBtnConfirm if the cancel button was found but the confirm button was not.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
