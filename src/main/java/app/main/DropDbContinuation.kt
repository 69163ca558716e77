package app.main

import app.database.DatabaseProvider

/**
 * Delegates straight to DatabaseProvider, so it needs a coroutine caller.
 */
suspend fun MainViewModel.dropDB() = DatabaseProvider.dropDatabase()
