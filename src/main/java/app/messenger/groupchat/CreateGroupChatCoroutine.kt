/*
 * Creates a group chat remotely from the members, name, description and optional picture, then
 * publishes the response and ends loading.
 */
package app.messenger.groupchat

import app.extensions.fileToBase64
import java.io.File

suspend fun CreateGroupChatViewModel.createGroupChat(
    memberIds: List<String>,
    groupName: String,
    picture: File?,
    description: String,
) {
    val photo = picture?.fileToBase64()
    // The chat type is always "group", and a missing picture is sent as an empty string.
    val response = repository.remoteSource.createGroupChat(
        memberIds,
        groupName,
        description,
        "group",
        photo ?: "",
    )

    chatLiveData.value = response
    hideLoading()
}
