/*
 * Drops the local database through DatabaseProvider from a view-model coroutine.
 */
package app.main

import cb.DatabaseProvider

suspend fun MainViewModel.dropDB() = DatabaseProvider.dropDatabase()
