/*
 * Fetches the chat list from the token repository for a view-model coroutine.
 */
package app.main

suspend fun MainViewModel.loadChats() = tokenRepository.getChats()
