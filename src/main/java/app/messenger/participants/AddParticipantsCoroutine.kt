/*
 * Adds the participant IDs to chatId, then sets addSucceeded and hides loading; if the call
 * throws, neither happens.
 */
package app.messenger.participants

import com.evrono.infoapps.network.api.requests.chat_requests.ParticipantsIds

suspend fun addParticipantsCoroutine(viewModel: SelectParticipantsViewModel, chatId: String, participantsIds: ParticipantsIds) {
    viewModel.chatRepository.addParticipants(chatId, participantsIds.participantIds)
    viewModel.addSucceeded.value = true
    viewModel.hideLoading()
}
