/*
 * Fetches the current user and copies its chat, file-upload and voice-message permission flags
 * into session storage, skipped when the user has none. It then posts loadingState true and hides
 * loading.
 */
package app.main

suspend fun MainViewModel.getRolePermissions() {
    showLoading()
    val myUser = tokenRepository.getMyUser()
    myUser.rolePermissions?.let { rolePermissions ->
        sessionStorage().setIsIndividualChatActive(rolePermissions.isIndividualChatActive)
        sessionStorage().setIsGroupChatActive(rolePermissions.isGroupChatActive)
        sessionStorage().setIsFileUploadActive(rolePermissions.isChatFileUploadActive)
        sessionStorage().setIsVoiceMessageActive(rolePermissions.isChatVoiceMessageActive)
    }

    this.loadingState.postValue(true)
    hideLoading()
}
