package app.chat.dao;

import java.util.List;

/**
 * Forwards dao, key and items to AttachmentDao.replaceForKey. The argument must be a uf.d_2 or the
 * cast throws.
 */
public final class ParticipantsInvoker implements ag.l_2 {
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
        return AttachmentDao.replaceForKey(this.dao, this.key, this.items, (uf.d_2) continuation);
    }
}
