/*
 * Confirms a registration with the server's message and sends the user to login. The title and
 * text come from the "label" and "message" arguments. The done button is relabelled and navigates
 * forward instead of popping back.
 */
package com.evrono.infoapps.ui.main.signup.registration_complete

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.FragmentMessageScreenBinding

/** The registration was accepted: the server's message, then on to the login screen. */
class RegistrationCompleteFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentMessageScreenBinding.inflate(inflater, container, false)
        val args = requireArguments()
        binding.includeToolbar.toolbar.setTitle(args.getInt("label", R.string.congratulations))
        binding.messageText.text = args.getString("message")
        // The default button text of the shared message layout is replaced with the login label.
        binding.messageBtnDone.setText(R.string.login)
        binding.messageBtnDone.setOnClickListener {
            // Navigates to login with its own label and an explicit null message, so no message
            // from this screen carries over.
            findNavController().navigate(R.id.startLogin, Bundle().apply {
                putInt("label", R.string.login)
                putString("message", null)
            })
        }
        return binding.root
    }
}
