/*
 * Displays a single contact taken from navigation arguments. Name, position, address, phone,
 * mobile and email are copied into the binding, and each optional row is hidden when its string is
 * empty. After filling the views, onViewCreated attaches the phone and email button listeners and
 * makes each detail row's text copy to the clipboard when tapped. All view access goes through the
 * nullable binding, so those calls are skipped while it is null.
 */
package com.evrono.infoapps.ui.main.contact.contact_details

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.ui.base.BaseMvvmFragment
import com.evrono.ka802800048782.databinding.FragmentContactDetailsBinding
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.ka802800048782.R
import contactdetails.ContactDetailsFragmentArgs
import contactdetails.ContactDetailsViewModelFactory
import contactdetails.OnEmailClickListener
import contactdetails.OnPhoneClickListener
import app.extensions.copyToClipboard
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError

/**
 * Fragment responsible for displaying the details of a contact.
 */
class ContactDetailsFragment :
    BaseMvvmFragment<FragmentContactDetailsBinding, ContactDetailsViewModelFactory>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The contact argument is nullable; when it is null only the toolbar styling runs, and no
     * fields or listeners are set.
     */
    val args: ContactDetailsFragmentArgs by navArgs()

    override fun getViewModelClass() = ContactDetailsViewModelFactory::class.java

    override fun createBinding() = FragmentContactDetailsBinding.inflate(layoutInflater)
    override fun initViews() {
        /* Nothing to do here */
    }

    override fun showError(error: String) {
        binding?.scrollContainer?.showError(error)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        styleToolbarPrimary(binding?.includeToolbar?.secondaryView as MaterialToolbar?)
        args.contact?.also { contact ->
            (binding?.includeToolbar?.secondaryView as MaterialToolbar?)?.title = contact.name
            binding?.apply {
                tvName.text = contact.name

                tvPosition.text = contact.position
                tvPosition.isVisible = contact.position.isNotEmpty()

                cdvAddress.setText(contact.address)
                cdvAddress.isVisible = contact.address.isNotEmpty()

                cdvPhone.setText(contact.phone)
                cdvPhone.isVisible = contact.phone.isNotEmpty()

                cdvMobilePhone.setText(contact.mobile)
                cdvMobilePhone.isVisible = contact.mobile.isNotEmpty()

                cdvEmail.setText(contact.email)
                cdvEmail.isVisible = contact.email.isNotEmpty()

                // Shown when either number exists; for example, an empty phone with a mobile
                // number set still shows the button.
                btnPhone.isVisible = contact.phone.isNotEmpty() || contact.mobile.isNotEmpty()
                btnEmail.isVisible = contact.email.isNotEmpty()
                // Reads the two visibilities assigned just above, so it must stay after them; the
                // container is hidden only when both buttons are hidden.
                containerBtns.isVisible = btnEmail.isVisible || btnPhone.isVisible
            }
            binding?.also {
                it.btnPhone.setOnDebouncedClickListener(OnPhoneClickListener(contact, this))
                it.btnEmail.setOnDebouncedClickListener(OnEmailClickListener(this))
                // Copy listeners are attached even to rows that were hidden because their value is
                // empty.
                setupCopyOnClick(it.cdvAddress.textTv, getString(R.string.contact_address_copied))
                setupCopyOnClick(it.cdvPhone.textTv, getString(R.string.contact_phone_copied))
                setupCopyOnClick(it.cdvMobilePhone.textTv, getString(R.string.contact_mobile_copied))
                setupCopyOnClick(it.cdvEmail.textTv, getString(R.string.contact_email_copied))
            }
        }
    }

    fun setupCopyOnClick(textView: TextView?, text: String) {
        // The text is read when the row is tapped, not when the listener is set, and the caller's
        // string goes in as the second argument to copyToClipboard.
        textView?.setOnDebouncedClickListener {
            binding?.scrollContainer?.also {
                it.copyToClipboard(
                    textView.text.toString(),
                    text,
                    false
                )
            }
        }
    }
}
