/*
 * Shows one child's profile, taken from the navigation arguments: the name, the groups, the
 * avatar, and absence and lunch/pickup buttons that appear only when the session flags turn them
 * on. The avatar edit button changes its job with the members-avatar status from the session. With
 * ALL or APP_USERS it opens an image picker, and the cropped result goes to the view model's
 * sendAvatar. Otherwise it asks for confirmation and removes the avatar. The view model reports
 * back through imageResult and loading, both observed in initViews, and the fragment then updates
 * the argument item's avatarUrl and redraws the avatar views.
 */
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
import session.SessionHolder
import app.childprofile.ChildProfileFragmentArgs
import app.childprofile.ChildProfileViewModel
import app.childprofile.AbsenceDetailsClick
import app.childprofile.GroupNameMapper
import app.childprofile.ImagePickerResult
import app.childprofile.LunchPickupClick
import app.childprofile.removeAvatarForMember
import app.childprofile.sendAvatar
import app.extensions.ImageLoadersKt
import app.navargs2.StartImagePicker
import app.session.SessionStorage
import com.canhub.cropper.CropImageContract
import com.evrono.ka802800048782.databinding.ChildProfileBinding

import app.extensions.isTrue
import app.extensions.observeOnce
import app.extensions.postRequestFocus
import app.extensions.setOnDebouncedClickListener
import app.extensions.setTextColorRes
import app.extensions.showConfirmDialog
import app.extensions.showError
import app.extensions.showSuccess

class ChildProfileFragment : BaseMvvmFragment<ChildProfileBinding, ChildProfileViewModel>() {
    override fun getViewModelClass() = ChildProfileViewModel::class.java

    /**
     * Holds the navigation arguments; its item is the child on screen and is changed in place when
     * the avatar is uploaded or removed.
     */
    val memberViewModel: ChildProfileFragmentArgs by navArgs()

    // Shared SessionManager instance, created on first use
    val sessionManager by lazy {
        // Kotlin's lazy caches the first result, so if the fragment has no context on first access
        // the value stays null for this fragment's life; otherwise an existing
        // SessionHolder.instance is reused, or a new SessionStorage is created and stored there
        // for later callers.
        context?.let { context ->
            SessionHolder.instance ?: SessionStorage(context).also { SessionHolder.instance = it }
        }
    }

    @JvmField
    val imagePickerLauncher = registerForActivityResult(CropImageContract()) { result ->
        memberViewModel.item?.let { child ->
            viewModel.showLoading()
            // The upload runs on the view model's launch with the child's id; its outcome arrives
            // through imageResult, observed in initViews.
            viewModel.launch { viewModel.sendAvatar(result, child.id) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        styleToolbarPrimary(binding?.includeToolbar?.secondaryView)

        // Without an item none of the views are filled and no listeners are attached.
        val child = memberViewModel.item ?: return

        binding?.apply {
            childProfileTvName.text = child.name
            // Each group goes through GroupNameMapper; a null name becomes an empty string, so it
            // still takes a slot between the default ", " separators.
            childProfileTvGroups.text = child.groups.joinToString { GroupNameMapper.INSTANCE.invoke(it) as String? ?: "" }
            updateAvatarViews(child)
            childProfileBtnAbsent.isVisible = sessionManager?.sickList.isTrue()

            if (sessionManager?.sickList.isTrue())
                childProfileBtnAbsent.setOnDebouncedClickListener {
                    AbsenceDetailsClick(this@ChildProfileFragment, child).invoke(it)
                }

            // One button serves both features, so it is shown and wired when either the pickup
            // flag or the lunch flag is set.
            childProfileBtnPickUp.isVisible = sessionManager?.isPickupInfoEnabled.isTrue() ||
                    sessionManager?.lunchInfo.isTrue()
            if (sessionManager?.isPickupInfoEnabled.isTrue()
                || sessionManager?.lunchInfo.isTrue()
            )
                childProfileBtnPickUp.setOnDebouncedClickListener {
                    LunchPickupClick(this@ChildProfileFragment, child).invoke(it)
                }
        }
    }

    override fun createBinding() =
        ChildProfileBinding.inflate(layoutInflater)

    override fun initViews() {
        viewModel.apply {
            // Only a successful upload changes anything; the returned location is written into the
            // item so that a later updateAvatarViews draws the new avatar.
            imageResult.observeOnce(viewLifecycleOwner) { (isSuccess, avatarLocation) ->
                if (isSuccess) {
                    binding?.container?.showSuccess(getString(R.string.member_success_upload_avatar))
                    memberViewModel.item?.avatarUrl = avatarLocation?.toString()
                    binding?.childProfileCivAvatar?.let { ImageLoadersKt.loadCircleImage(it, avatarLocation) }
                }
            }
            // The avatar is cleared and redrawn whatever isSuccess is; only the success message
            // depends on it.
            loading.observeOnce(viewLifecycleOwner) { isSuccess ->
                if (isSuccess) {
                    binding?.container?.showSuccess(getString(R.string.members_remove_avatar_success))
                }

                memberViewModel.item?.let {
                    it.avatarUrl = null
                    updateAvatarViews(it)
                }
            }
        }
    }

    override fun showError(error: String) {
        binding?.container?.showError(error)
    }

    /**
     * Called from onViewCreated and after a removal, so the image, the edit icon, the visibility
     * and the click handlers always follow the item's current avatarUrl and the session status.
     */
    fun updateAvatarViews(child: MemberItem) {
        context?.let { context ->
            binding?.childProfileCivAvatar?.let {
                ImageLoadersKt.loadAvatar(
                    it,
                    child.avatarUrl,
                    child.avatarAbbreviation,
                    ContextCompat.getColor(context, R.color.avatar_sky_blue)
                )
            }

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
            // Examples: DISABLED gives GONE; ADMINS with a null or empty avatarUrl gives GONE;
            // ADMINS with a URL gives VISIBLE; ALL gives VISIBLE; a null session also gives
            // VISIBLE, because null differs from DISABLED and is not ADMINS.
            visibility =
                if (sessionManager?.getMembersAvatarsStatus() != MembersAvatarStatus.DISABLED &&
                    !(sessionManager?.getMembersAvatarsStatus() == MembersAvatarStatus.ADMINS &&
                            child.avatarUrl.isNullOrEmpty())
                ) View.VISIBLE else View.GONE
        }
        binding?.childProfileBtnEditAvatar?.setOnDebouncedClickListener {
            // A null status falls into else, as ADMINS and DISABLED do, and opens the removal
            // dialog.
            when (sessionManager?.getMembersAvatarsStatus()) {
                MembersAvatarStatus.ALL, MembersAvatarStatus.APP_USERS -> {
                    // The listener is set on each click before navigating, so the picker's result
                    // under this key is handed to ImagePickerResult.
                    setFragmentResultListener("image_picker_request_key") { key, bundle -> ImagePickerResult(this@ChildProfileFragment).invoke(key, bundle) }

                    val action = StartImagePicker(
                        arrayOf(),
                        R.string.photo_picker_recent,
                        "",
                        "",
                        false
                    )

                    findNavController().navigate(action)
                }
                else -> {
                    sessionManager?.associationType
                    val title = getString(R.string.members_remove_avatar_confirmation_title)
                    val description =
                        getString(R.string.members_remove_avatar_confirmation_description)

                    // Confirming removes the avatar for the item's id, and the removal is reported
                    // through loading; Cancel does nothing. The positive button is turned red only
                    // when a dialog is returned.
                    activity?.showConfirmDialog(
                        title = title,
                        message = description,
                        positiveButton = getString(R.string.remove),
                        negativeButton = getString(R.string.cancel),
                        { memberViewModel.item?.let { viewModel.removeAvatarForMember(it.id) } },
                        {}
                    )?.let { dialog ->
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColorRes(R.color.alert_red)
                    }
                }
            }
        }

        // A tap on the avatar is forwarded to the edit button only while that button is visible,
        // so it follows the same status rules.
        binding?.childProfileCivAvatar?.setOnDebouncedClickListener {
            if (binding?.childProfileBtnEditAvatar?.isVisible.isTrue()) {
                binding?.childProfileBtnEditAvatar?.performClick()
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
