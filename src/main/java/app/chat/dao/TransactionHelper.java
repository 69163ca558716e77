package app.chat.dao;

import kotlin.coroutines.Continuation;

/**
 * Contract of the quiet_date table (implemented by QuietDateDao).
 */
public abstract class TransactionHelper {

    public abstract Object deleteAll(Continuation continuation);

}
