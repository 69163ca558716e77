/*
 * Shows a fixed confirmation that the password-reset e-mail went out. Title and text are fixed
 * string resources, and the done button pops back to the caller.
 */
package com.evrono.infoapps.ui.main.auth.email_sent

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.FragmentMessageScreenBinding

/** The reset e-mail was sent; back to the screen that asked for it. */
class EmailSentFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: android.os.Bundle?): View {
        val binding = FragmentMessageScreenBinding.inflate(inflater, container, false)
        binding.includeToolbar.toolbar.setTitle(R.string.forgot_password_title)
        binding.messageText.setText(R.string.forgot_password_email_sent)
        // The back stack is popped, not navigated, so the screen that pushed this one is shown
        // again.
        binding.messageBtnDone.setOnClickListener { findNavController().popBackStack() }
        return binding.root
    }
}
