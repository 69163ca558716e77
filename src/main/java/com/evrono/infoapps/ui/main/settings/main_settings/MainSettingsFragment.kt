/*
 * Shows the user's settings screen. It fills and hides rows from a shared session store and wires
 * each row to a click-handler object built with this fragment. It also refreshes the avatar after
 * an image is picked. A cropped image flows from pickImageLauncher into the view model's
 * getAvatarFromUri, and initViews shows the result once it arrives. The DeletionListener is only
 * set between onAttach and onDetach.
 */
package com.evrono.infoapps.ui.main.settings.main_settings

import app.network.ServerAddress
import app.session.SessionStorage
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.ui.base.BaseMvvmFragment
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.ka802800048782.databinding.FragmentMainSettingsBinding
import app.extensions.getAppTranslationLocales
import app.extensions.getCurrentLocale2
import app.extensions.isTrue
import app.extensions.loadAvatar
import app.extensions.loadCircleImage
import app.extensions.observeOnce
import app.extensions.postRequestFocus
import app.extensions.setOnDebouncedClickListener
import app.extensions.showError
import app.extensions.showSuccess
import events.DeletionListener
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageView
import app.ui.settings.ImagePickerViewModel
import app.ui.settings.getAvatarFromUri
import app.ui.settings.LogoutClick
import app.ui.settings.OpenAppearanceClick
import app.ui.settings.OpenDefaultCalendarsClick
import app.ui.settings.OpenDeleteAccountClick
import app.ui.settings.OpenImagePickerClick
import app.ui.settings.OpenLanguageClick
import app.ui.settings.OpenLegalClick
import app.ui.settings.OpenMessengerSettingsClick
import app.ui.settings.OpenPasswordClick
import app.ui.settings.OpenProfileInfoClick
import app.ui.settings.OpenSecurityClick
import app.ui.settings.OpenTranslationClick
import session.SessionHolder
import strings.capitalizeFirstLetter
import strings.orBlank
import java.time.LocalDateTime
import java.time.ZoneOffset

class MainSettingsFragment : BaseMvvmFragment<FragmentMainSettingsBinding, ImagePickerViewModel>() {

    /**
     * Non-null only while attached to a host context that implements DeletionListener; onDetach
     * clears it.
     */
    var listener: DeletionListener? = null

    override fun getViewModelClass() = ImagePickerViewModel::class.java

    // Reuses the shared session instance, creating it on first access
    val session: SessionStorage? by lazy {
        // If first read before the fragment has a context, this evaluates to null, and lazy keeps
        // that null for the fragment's lifetime.
        context?.let { SessionHolder.instance ?: SessionStorage(it).also { created -> SessionHolder.instance = created } }
    }

    /**
     * Epoch milliseconds sent as the avatar URL's updated_at value. Renewing it after each picked
     * image makes a later view creation request a different URL than before.
     */
    private var avatarUpdatedAt: Long = LocalDateTime.now().toInstant(ZoneOffset.UTC).toEpochMilli()


    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            styleToolbarPrimary(toolbar = includeToolbar.toolbar as MaterialToolbar)

            settingsTvName.text = String.format("%s %s", session?.firstName, session?.lastName)

            settingsTvEmail.text = session?.keychainAccount

            settingsLivAppLanguage.setSecondaryText(context?.getCurrentLocale2()?.displayLanguage?.capitalizeFirstLetter() ?: "")

            // Shown only when in-app translation is active and the user is not an admin.
            settingsLivTranslationLanguage.isVisible =  (session?.isInAppTranslationActive.isTrue() && !session?.isAdmin().isTrue())
            // Uses the first available translation locale whose language code equals the session's
            // translation language, capitalized. It falls back to an empty string when none
            // matches.
            settingsLivTranslationLanguage.setSecondaryText(context?.getAppTranslationLocales()
                ?.firstOrNull { it.language == session?.translationLanguage }?.displayLanguage?.capitalizeFirstLetter() ?: "")


            // Admins never see the personal detail or password rows.
            settingsLivPersonalDetail.isVisible = !session?.isAdmin().isTrue()
            settingsLivPassword.isVisible = !session?.isAdmin().isTrue()

            // The full name is built from first and last name with blank fallbacks and passed
            // alongside the URL, which embeds avatarUpdatedAt.
            settingsCivAvatar.loadAvatar(
                url = ServerAddress.of("https://api.sample-host.example/logins/me/avatar?updated_at=" + avatarUpdatedAt),
                fullName = session?.run { "${firstName.orBlank()} ${lastName.orBlank()}" },
            )
            settingsLivManageMessenger.isVisible = session?.isAnyChatActive.isTrue()

            settingsBtnDeleteAcc.isVisible = session?.isDeletable.isTrue()

            personalBtnEditAvatar.postRequestFocus()
        }

        // Every handler receives this fragment as its constructor argument.
        binding?.apply {
            settingsLivPersonalDetail.setOnDebouncedClickListener(OpenProfileInfoClick(this@MainSettingsFragment))
            settingsLivPassword.setOnDebouncedClickListener( OpenPasswordClick(this@MainSettingsFragment))
            settingsLivAppLanguage.setOnDebouncedClickListener( OpenLanguageClick(this@MainSettingsFragment))
            settingsLivTranslationLanguage.setOnDebouncedClickListener( OpenTranslationClick(this@MainSettingsFragment))
            settingsLivSecurity.setOnDebouncedClickListener(OpenSecurityClick(this@MainSettingsFragment))
            settingsLivAppearance.setOnDebouncedClickListener(OpenAppearanceClick(this@MainSettingsFragment))
            settingsLivLegal.setOnDebouncedClickListener( OpenLegalClick(this@MainSettingsFragment))

            settingsBtnLogOut.setOnDebouncedClickListener( LogoutClick(this@MainSettingsFragment))

            settingsBtnDeleteAcc.setOnDebouncedClickListener(OpenDeleteAccountClick(this@MainSettingsFragment))
            personalBtnEditAvatar.setOnDebouncedClickListener(OpenImagePickerClick(this@MainSettingsFragment))

            settingsLivManageMessenger.setOnDebouncedClickListener(OpenMessengerSettingsClick(this@MainSettingsFragment))

            settingsLivDefaultCalendars.setOnDebouncedClickListener(OpenDefaultCalendarsClick(this@MainSettingsFragment))
        }

    }


    override fun createBinding(): FragmentMainSettingsBinding =
        FragmentMainSettingsBinding.inflate(layoutInflater)


    override fun initViews() {
        // Fires once per view lifecycle for the pair of success message and image uri from the
        // view model.
        observeOnce(viewModel.pickedImage, viewLifecycleOwner) { (message, uri) ->
            binding?.container?.showSuccess(message)
            // The timestamp is renewed before the local uri is shown, so the next view built from
            // the server URL uses a fresh value.
            avatarUpdatedAt = LocalDateTime.now().toInstant(ZoneOffset.UTC).toEpochMilli()
            binding?.settingsCivAvatar?.loadCircleImage(uri = uri)
        }
    }


    override fun showError(error: String) {
        binding?.container?.showError(error)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves the listener null when the host does not implement
        // DeletionListener, rather than throwing.
        listener = context as? DeletionListener
    }


    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed. A null uriContent, such as from a cancelled crop, is ignored, and the view
     * model is not called.
     */
    private val pickImageLauncher = registerForActivityResult(CropImageContract()) { result: CropImageView.CropResult ->
        result.uriContent?.let { viewModel.getAvatarFromUri(uri = it, tag = requestCode) }
    }

    companion object {
        @JvmField
        val requestCode = 0
    }


    /**
     * Gives code outside this fragment access to the launcher registered above.
     */
    fun getPickImageLauncher() = pickImageLauncher
}
