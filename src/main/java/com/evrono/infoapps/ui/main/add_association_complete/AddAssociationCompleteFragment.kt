/*
 * Shows a finished-association message and leaves it again. The title comes from the "label"
 * argument, the text comes from the "message" argument, and the done button pops this screen off
 * the back stack.
 */
package com.evrono.infoapps.ui.main.add_association_complete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.FragmentMessageScreenBinding

/** The association was added to the account: the server's message, then back to the modules. */
class AddAssociationCompleteFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMessageScreenBinding.inflate(inflater, container, false)
        val args = requireArguments()
        // The label is a string resource id. When the argument is missing, getInt falls back to
        // R.string.congratulations. requireArguments throws when the screen was opened with no
        // bundle at all.
        binding.includeToolbar.toolbar.setTitle(args.getInt("label", R.string.congratulations))
        binding.messageText.text = args.getString("message")
        // Only pops the back stack. It does not navigate, so the user returns to whatever
        // destination opened this screen.
        binding.messageBtnDone.setOnClickListener { findNavController().popBackStack() }
        return binding.root
    }
}
