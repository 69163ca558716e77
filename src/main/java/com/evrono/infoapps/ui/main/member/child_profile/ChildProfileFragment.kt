package com.evrono.infoapps.ui.main.member.child_profile

import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.evrono.infoapps.enums.MembersAvatarStatus
import com.evrono.infoapps.models.MemberItem
import com.evrono.ka802800048782.R

import app.ui.base.BaseMvvmFragment
import cache.SessionHolder
import app.childprofile.ChildProfileFragmentArgs
import app.childprofile.ChildProfileViewModel
import databinding.ChildProfileBinding
import picker.PickImageContract
import session.SessionManager

import extensions.isTrue
import extensions.loadAvatar
import extensions.loadCircleImage
import extensions.observeOnce
import extensions.postRequestFocus
import extensions.setOnDebouncedClickListener
import extensions.setTextColorRes
import extensions.showConfirmDialogWithDefaults
import extensions.showError
import extensions.showSuccess

class ChildProfileFragment : BaseMvvmFragment<ChildProfileViewModel, ChildProfileBinding>() {
    override val viewModelClass = ChildProfileViewModel::class.java

    val memberViewModel: ChildProfileFragmentArgs by navArgs()

    // Shared SessionManager instance, created on first use
    val sessionManager by lazy {
        // With no context on first access this yields null, and lazy keeps that null for the
        // fragment's lifetime, so every sessionManager?. use below then falls through.
        context?.let { context ->
            SessionHolder.instance ?: SessionManager(context).also { SessionHolder.instance = it }
        }
    }

    /**
     * AndroidX requires result launchers to be registered before the fragment is created, so this
     * stays a property initializer rather than moving into onViewCreated.
     */
    private val imagePickerLauncher = registerForActivityResult(PickImageContract()) { }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        styleToolbarPrimary(binding?.includeToolbar?.secondaryView)

        // Without a member item nothing is bound and both action buttons keep their layout
        // defaults.
        val child = memberViewModel.memberItem ?: return

        binding?.apply {
            childProfileTvName.text = child.name
            // A group whose name maps to null still adds an empty entry between the ", "
            // separators.
            childProfileTvGroups.text = child.groups.joinToString { it.mapGroupNames() ?: "" }
            updateAvatarViews(child)
            childProfileBtnAbsent.isVisible = sessionManager?.sickList.isTrue()

            if (sessionManager?.sickList.isTrue())
                childProfileBtnAbsent.setOnDebouncedClickListener {
                    findNavController().navigate(ChildProfileFragmentDirections.toAbsenceDetails(child))
                }

            // Either pickup info or lunch info enables the button, and the same condition decides
            // whether it gets a click handler.
            childProfileBtnPickUp.isVisible = sessionManager?.isPickupInfoEnabled.isTrue() ||
                    sessionManager?.lunchInfo.isTrue()
            if (sessionManager?.isPickupInfoEnabled.isTrue()
                || sessionManager?.lunchInfo.isTrue()
            )
                childProfileBtnPickUp.setOnDebouncedClickListener {
                    findNavController().navigate(ChildProfileFragmentDirections.toPickupDetails(child))
                }
        }
    }

    override fun createBinding() =
        ChildProfileBinding.inflate(layoutInflater)

    override fun initViews() {
        viewModel.apply {
            imageResult.observeOnce(viewLifecycleOwner) { (isSuccess, avatarLocation) ->
                if (isSuccess) {
                    binding?.container?.showSuccess(getString(R.string.member_success_upload_avatar))
                    // Writing into the navigation argument's item lets later updateAvatarViews
                    // calls and the edit-button visibility rule see the new avatar.
                    memberViewModel.memberItem?.avatarUrl = avatarLocation?.toString()
                    binding?.childProfileCivAvatar?.loadCircleImage(avatarLocation)
                }
            }
            loading.observeOnce(viewLifecycleOwner) { isSuccess ->
                if (isSuccess) {
                    binding?.container?.showSuccess(getString(R.string.members_remove_avatar_success))
                }

                // The local avatar is cleared whatever isSuccess holds; only the success message
                // depends on it.
                memberViewModel.memberItem?.let {
                    it.avatarUrl = null
                    updateAvatarViews(it)
                }
            }
        }
    }

    override fun showError(error: String) {
        binding?.container?.showError(error)
    }

    fun updateAvatarViews(child: MemberItem) {
        context?.let { context ->
            binding?.childProfileCivAvatar?.loadAvatar(
                avatarUrl = child.avatarUrl,
                avatarName = child.avatarAbbreviation,
                ContextCompat.getColor(context, R.color.avatar_sky_blue)
            )

            binding?.childProfileBtnEditAvatar?.let { editButton ->
                val avatarIcon = if (sessionManager?.getMembersAvatarsStatus() == MembersAvatarStatus.ADMINS) {
                    R.drawable.ic_delete
                } else {
                    R.drawable.ic_pencil
                }

                editButton.icon = ContextCompat.getDrawable(context, avatarIcon)
            }
        }

        binding?.childProfileBtnEditAvatar?.postRequestFocus()

        // With ADMINS status the button only removes an existing avatar
        binding?.childProfileBtnEditAvatar?.apply {
            // A null status is not DISABLED, so the button shows when no session manager is
            // available; with ADMINS it hides once avatarUrl is null or empty.
            visibility =
                if (sessionManager?.getMembersAvatarsStatus() != MembersAvatarStatus.DISABLED &&
                    !(sessionManager?.getMembersAvatarsStatus() == MembersAvatarStatus.ADMINS &&
                            child.avatarUrl.isNullOrEmpty())
                ) View.VISIBLE else View.GONE
        }
        binding?.childProfileBtnEditAvatar?.setOnDebouncedClickListener {
            // Only ALL and APP_USERS open the picker; ADMINS, DISABLED and a null status all lead
            // to the removal confirmation.
            when (sessionManager?.getMembersAvatarsStatus()) {
                MembersAvatarStatus.ALL, MembersAvatarStatus.APP_USERS -> {
                    setFragmentResultListener("image_picker_request_key") { _, _ -> }

                    val action = NavigationFragmentDirections.startImagePicker(
                        images = arrayOf(),
                        isMultipleSelect = false,
                        userId = "",
                        chatId = "",
                        label = R.string.photo_picker_recent
                    )

                    findNavController().navigate(action)
                }
                else -> {
                    sessionManager?.associationType
                    val title = getString(R.string.members_remove_avatar_confirmation_title)
                    val description =
                        getString(R.string.members_remove_avatar_confirmation_description)

                    activity?.showConfirmDialogWithDefaults(
                        title = title,
                        message = description,
                        positiveButtonText = getString(R.string.remove),
                        negativeButtonText = getString(R.string.cancel),
                        { memberViewModel.memberItem?.let { viewModel.removeAvatarForMember(it.id) } },
                        {}
                    )?.let { dialog ->
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColorRes(R.color.alert_red)
                    }
                }
            }
        }

        binding?.childProfileCivAvatar?.setOnDebouncedClickListener {
            // The avatar tap reuses the edit button's handler, so it obeys the same visibility and
            // status rules.
            if (binding?.childProfileBtnEditAvatar?.isVisible.isTrue()) {
                binding?.childProfileBtnEditAvatar?.performClick()
            }
        }
    }

}
