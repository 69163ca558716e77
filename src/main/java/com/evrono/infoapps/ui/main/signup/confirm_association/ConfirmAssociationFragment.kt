/*
 * Shows the association picked in the previous signup step, read from the navigation arguments,
 * and lets the user confirm it. Once the view exists, the name and avatar are filled in. The
 * confirm button then forwards the same association object to either the add-association
 * destination or the registration destination, chosen by the isAddAssociation argument.
 */
package com.evrono.infoapps.ui.main.signup.confirm_association

import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.extensions.isTrue
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import app.signup.association.ChatProvider
import app.signup.association.ConfirmAssociationFragmentArgs
import app.ui.base.BaseMvvmFragment
import com.evrono.ka802800048782.databinding.FragmentConfirmAssociationBinding
import com.evrono.ka802800048782.R

class ConfirmAssociationFragment : BaseMvvmFragment<
        FragmentConfirmAssociationBinding,
        ChatProvider
        >() {

    override fun getViewModelClass() = ChatProvider::class.java

    private val navArgs: ConfirmAssociationFragmentArgs by navArgs()

    override fun createBinding() =
        FragmentConfirmAssociationBinding.inflate(layoutInflater)

    override fun initViews() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbarTertiary(binding?.includeToolbar?.toolbar)
        binding?.includeToolbar?.progressBar?.progress = 2
        binding?.confirmAssociationNameTv?.text = navArgs.associationId?.name
        // A null association and a null or empty image both count as not encoded, so either case
        // falls through to the placeholder drawable.
        val isEncoded = navArgs.associationId?.image.isNullOrEmpty().not()
        if (isEncoded) {
            // DEFAULT_VALUE is 0, the same value as Base64.DEFAULT, so it serves as the decode
            // flags here. It is reused below as the start offset, so the whole byte array is
            // decoded into the bitmap.
            val imageBytes = Base64.decode(navArgs.associationId?.image, DEFAULT_VALUE)
            val decodedImage = BitmapFactory.decodeByteArray(
                imageBytes, DEFAULT_VALUE, imageBytes.size
            )
            binding?.confirmAssociationsAvatarIv?.setImageBitmap(decodedImage)
        } else binding?.confirmAssociationsAvatarIv?.setImageResource(
            R.drawable.ic_association_placeholder
        )
        binding?.confirmAssociationBtn?.setOnDebouncedClickListener {
            // The association is sent under the key associationId whichever way this goes. The
            // add-association destination is used only when isTrue() holds for the flag; otherwise
            // the user goes to registration.
            findNavController().navigate(
                if (navArgs.isAddAssociation.isTrue()) R.id.startAddAssociationFragment
                else R.id.startRegistrationFragment,
                bundleOf("associationId" to navArgs.associationId)
            )
        }
    }

    override fun showError(error: String) {
        binding?.container?.showError(error)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
