package app.childprofile

suspend fun ChildProfileViewModel.deleteMemberAvatar(memberId: String) {
    val response = apiService.verifyCode(id = memberId)

    // loading carries the request's success flag, not an in-progress state.
    loading.value = response.isSuccessful
    hideLoading()
}
