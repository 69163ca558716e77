/*
 * Shows the user's group-chat and individual-chat messenger settings and lets the user change
 * them. onViewCreated reads flags from the shared session storage to set which containers are
 * visible, the group-chat info text and the starting switch states, then attaches change
 * listeners. initViews watches the view model: on an error it puts the matching switch back, and
 * when user data arrives it reloads both switches from the view model's session.
 */
package com.evrono.infoapps.ui.main.settings.manage_messenger

import android.os.Bundle
import android.view.View
import app.ui.base.BaseMvvmFragment
import session.SessionHolder
import com.google.android.material.appbar.MaterialToolbar
import com.evrono.ka802800048782.R
import com.evrono.ka802800048782.databinding.FragmentManageMessengerBinding
import app.extensions.isTrue
import app.extensions.observeNonNull
import app.extensions.observeOnce
import app.extensions.showError
import app.ui2.ToggleCheckListener
import app.session.SessionStorage
import settingsactions.ManageMessengerViewModel
import settingsactions.SettingsCheckChangeListener

class ManageMessengerFragment : BaseMvvmFragment<FragmentManageMessengerBinding, ManageMessengerViewModel>() {
    override fun getViewModelClass() = ManageMessengerViewModel::class.java
    /**
     * Resolved on first access and cached. If the fragment has no context at that point, this
     * stays null for the fragment's life, and every check below then reads as not set.
     */
    private val messengerManager by lazy {
        context?.let {
            // Shared session storage, created on first use
            SessionHolder.instance ?: SessionStorage(it).also { storage -> SessionHolder.instance = storage }
        }
    }

    override fun createBinding() =
        FragmentManageMessengerBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        styleToolbarPrimary(binding?.includeToolbar?.toolbar as MaterialToolbar?)

        binding?.run {
            // Each container is shown only when its feature flag in the session prefs is true; a
            // missing key counts as false.
            groupChatContainer.visibility = if(messengerManager?.prefs?.getBoolean("is_group_chat_active", false).isTrue()) View.VISIBLE else View.GONE
            // Admins and members see different explanatory text for the same switch.
            tvGroupChats.setText(if(messengerManager?.isAdmin().isTrue()) R.string.manage_messenger_group_chats_admin_info else R.string.manage_messenger_group_chats_member_info)
            swGroupChats.isChecked = messengerManager?.prefs?.getBoolean("is_group_chat_active_for_user", false).isTrue()
            // The listener is attached after isChecked is set, so filling in the starting state
            // does not count as a user change.
            swGroupChats.setOnCheckedChangeListener(ToggleCheckListener(this@ManageMessengerFragment, 2, this))

            individualChatContainer.visibility = if(messengerManager?.prefs?.getBoolean("is_individual_chat_active", false).isTrue()) View.VISIBLE else View.GONE
            swIndividualChats.isChecked = messengerManager?.isIndividualChatAvailable().isTrue()
            swIndividualChats.setOnCheckedChangeListener(SettingsCheckChangeListener(this@ManageMessengerFragment, this, 0))
        }
    }

    override fun initViews() {
        viewModel.run {
            // A failed change puts the switch back
            groupChatError.observeOnce(viewLifecycleOwner) {
                // Inverting the current state works only because the failed change was a single
                // flip of this switch.
                binding?.swGroupChats?.isChecked = !(binding?.swGroupChats?.isChecked).isTrue()
                showError(it)
            }

            individualChatError.observeOnce(viewLifecycleOwner) {
                binding?.swIndividualChats?.isChecked = !(binding?.swIndividualChats?.isChecked).isTrue()
                showError(it)
            }
            // Fresh user data overrides the switches from the view model's own session instead of
            // messengerManager, so both switches follow the latest server state.
            userData.observeNonNull(viewLifecycleOwner) {
                binding?.swGroupChats?.isChecked = this.session.prefs.getBoolean("is_group_chat_active_for_user", false)
                binding?.swIndividualChats?.isChecked = this.session.isIndividualChatAvailable()
            }
        }
    }

    override fun showError(error: String) {
        binding?.run {
            container?.showError(error)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
