package app.childprofile

suspend fun ChildProfileViewModel.deleteMemberAvatar(memberId: String) {
    val response = apiService.verifyCode(memberId)

    // loading carries the request's success flag, not an in-progress state.
    loading.value = response?.isSuccessful == true
    hideLoading()
}

/** Asks the server to remove the member's avatar; the answer arrives in loading. */
fun ChildProfileViewModel.removeAvatarForMember(memberId: String) {
    showLoading()
    launch { deleteMemberAvatar(memberId) }
}
