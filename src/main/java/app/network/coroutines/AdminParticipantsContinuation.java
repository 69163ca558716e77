package app.network.coroutines;

import app.mapping.UserMapper;

/* compiled from: ChatModule.kt */
@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.evrono.infoapps.network.modules.ChatModuleImpl", f = "ChatModule.kt", l = 405, m = "getAdminParticipants")
public final class AdminParticipantsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public UserMapper response;
    public final ChatModuleImpl module;
    public Object result;
    public int label;

    public AdminParticipantsContinuation(ChatModuleImpl chatModuleImpl, kotlin.coroutines.Continuation<? super AdminParticipantsContinuation> continuation) {
        super((kotlin.coroutines.Continuation) continuation);
        this.module = chatModuleImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Keeps the resumed value and sets the top bit of label so getChatUsers (the admin
        // participants' call) can tell a resume from a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.module.getChatUsers(null, this);
    }
}
