/*
 * Declares the chat data-access contract as abstract methods keyed by a String chat id. Most take
 * a kotlin Continuation and return Object, which is how a suspending call looks from Java, while
 * observeChat and getChat hand back their result directly.
 */
package app.chat.dao;

import kotlin.coroutines.Continuation;

import androidx.lifecycle.LiveData;
import kotlin.Unit;

import app.chat.handlers.ChatPermissions;
import app.chat.handlers.ChatSettings;
import app.data.chat.TransactionContext;
import app.data.db.MessageWithUser;

public abstract class ChatDao {

    public abstract Object deleteAll(Continuation continuation);

    public abstract Object deleteChat(String id, Continuation<? super Unit> continuation);

    public abstract Object loadChat(String id, Continuation context);

    public abstract Object updateChat(String id, String value, Continuation<? super Unit> continuation);

    /**
     * Returns a LiveData instead of taking a Continuation, so callers observe changes rather than
     * awaiting one result.
     */
    public abstract LiveData observeChat(String id);

    public abstract MessageWithUser getChat(String id);

    public abstract Object queryChat(String id, Continuation callback);

    public abstract Object clearChat(String id, Continuation<? super Unit> continuation);

    /**
     * Takes a ChatPermissions where the other methods take a Continuation; getSettings does the
     * same with ChatSettings.
     */
    public abstract Object getPermissions(String id, ChatPermissions permissions);

    public abstract Object resetChat(String id, Continuation<? super Unit> continuation);

    public abstract Object getSettings(String id, ChatSettings settings);

    public abstract Object saveChat(String id, String first, String second, Boolean firstFlag, Boolean secondFlag, boolean thirdFlag, boolean fourthFlag, Continuation context);
}
