/*
 * Paused state of ChatModuleImpl.getUsers. invokeSuspend stores the resumed value in result and
 * sets label's sign bit so getUsers can tell a resume from a fresh call. It then calls getUsers
 * again with this frame. The Boolean fields onlyActive and onlyAdmins, and response of type
 * UserMapper, are kept by the frame between steps.
 */
package app.network.coroutines;

import app.mapping.UserMapper;

/* compiled from: ChatModule.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.evrono.infoapps.network.modules.ChatModuleImpl", f = "ChatModule.kt", l = 161, m = "getUsers")
public final class UsersContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Boolean onlyActive;
    public Boolean onlyAdmins;
    public UserMapper response;
    public final ChatModuleImpl module;
    public Object result;
    public int label;

    public UsersContinuation(ChatModuleImpl chatModuleImpl, kotlin.coroutines.Continuation<? super UsersContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.module = chatModuleImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.module.getUsers(null, null, null, 0, 0, this);
    }
}
