package app.chat.dao;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Forwards dao, key and items to AttachmentDao.replaceForKey. The argument must be a Continuation or the
 * cast throws.
 */
public final class ParticipantsInvoker implements Function1 {
    public final AttachmentDaoImpl dao;
    public final String key;
    public final List items;

    public ParticipantsInvoker(AttachmentDaoImpl dao, String key, List items) {
        this.dao = dao;
        this.key = key;
        this.items = items;
    }

    @Override
    public final Object invoke(Object continuation) {
        return AttachmentDao.replaceForKey(this.dao, this.key, this.items, (Continuation) continuation);
    }
}
