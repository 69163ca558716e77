package app.chat.dao;

import androidx.lifecycle.LiveData;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.data.db.UserWithAvailableTime;

/**
 * Contract of the user table (implemented by UserDao): a user with its quiet dates and available
 * times, and the user flags the chat socket updates.
 */
public abstract class ProfileCache {

    public abstract Object getUserWithRelations(String userId, Continuation<? super UserWithAvailableTime> continuation);

    public abstract LiveData observeUser(String userId);

    public abstract Object deleteAllUsers(Continuation continuation);

    public abstract Object updateQuietTime(String userId, boolean isQuietTimeActive, Continuation continuation);

    public abstract Object updateGroupActive(String userId, boolean isGroupActive, boolean isIndividualActive, Continuation<? super Unit> continuation);
}
