/*
 * Declares the app's remote calls in the form Kotlin suspend functions take on the JVM. Each
 * method takes a Continuation as its last parameter and returns Object. That Object is either the
 * finished result or the COROUTINE_SUSPENDED marker, in which case the value arrives later through
 * the continuation. The continuation's type argument, such as StandardResponse or News, names the
 * value it is resumed with, while a raw Continuation leaves the type to the caller. The nested
 * helper fills default arguments before it delegates to fetchDirectory.
 */
package app.session;

import com.evrono.infoapps.models.Event;
import com.evrono.infoapps.models.EventItem;
import com.evrono.infoapps.models.Login;
import com.evrono.infoapps.models.News;
import com.evrono.infoapps.models.NewsDetails;
import com.evrono.infoapps.models.NoticeboardItem;
import com.evrono.infoapps.network.api.responses.AssociationIdResponse;
import com.evrono.infoapps.network.api.responses.AssociationsResponse;
import com.evrono.infoapps.network.api.responses.ClientsReceiveResponse;
import com.evrono.infoapps.network.api.responses.ContactResponse;
import com.evrono.infoapps.network.api.responses.ForgotPasswordResponse;
import com.evrono.infoapps.network.api.responses.ServerLoginResponse;
import com.evrono.infoapps.network.api.responses.StandardResponse;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;
import okhttp3.ResponseBody;

public interface ApiService {

    Object postFeedback(String str, String str2, Continuation<? super StandardResponse> continuation);

    /**
     * The continuation is raw, so nothing in this signature fixes the type the deletion resolves
     * with, and callers must cast whatever arrives.
     */
    Object deleteAccount(String str, Continuation continuation);

    Object changePassword(String str, String str2, Continuation<? super StandardResponse> continuation);

    Object fetchClients(Continuation<? super ClientsReceiveResponse> continuation);

    Object updateSubscriptions(String str, List<String> list, List<String> list2, Continuation<? super StandardResponse> continuation);

    Object requestPasswordReset(String str, Continuation<? super ForgotPasswordResponse> continuation);

    /**
     * Resolves with okhttp's raw ResponseBody rather than a model, so the caller must read, parse
     * and close the body itself.
     */
    Object fetchProfile(String str, Continuation<? super ResponseBody> continuation);

    Object uploadAvatar(File file, Continuation<? super StandardResponse> continuation);

    /**
     * All seven values share the type String, so two swapped arguments still compile and only the
     * positional order keeps them apart.
     */
    Object registerUser(String str, String str2, String str3, String str4, String str5, String str6, String str7, Continuation continuation);

    Object removeDevice(String str, Continuation<? super StandardResponse> continuation);

    /**
     * sendPushToken, fetchThread, fetchCalendar and fetchServerStatus return Object as every suspend
     * call does on the JVM (the Kotlin implementation answers Any?); callers cast the list.
     */
    Object sendPushToken(String str, Continuation continuation);

    Object logout(Continuation<? super StandardResponse> continuation);

    Object fetchAssociationId(String str, Continuation<? super AssociationIdResponse> continuation);

    Object clearNotifications(Continuation<? super StandardResponse> continuation);

    Object updateProfile(String str, String str2, boolean z, String str3, String str4, Continuation continuation);

    Object fetchMessages(String str, Continuation continuation);

    Object setNotifications(String str, boolean z, Continuation<? super StandardResponse> continuation);

    Object rememberMeLogout(String str, Continuation continuation);

    Object fetchThread(String str, Continuation continuation);

    /**
     * The boolean and the int sit between strings, and the six other strings share one type, so a
     * transposed pair of them compiles without complaint.
     */
    Object submitReport(String str, String str2, String str3, boolean z, String str4, int i, String str5, String str6, Continuation<? super StandardResponse> continuation);

    Object fetchNoticeboard(String str, Continuation<? super ResponseBody> continuation);

    Object fetchCalendar(String str, Continuation continuation);

    Object fetchMemberInfo(String str, Continuation<? super ResponseBody> continuation);

    Object syncData(Continuation<? super StandardResponse> continuation);

    Object markRead(String str, Continuation<? super StandardResponse> continuation);

    Object deleteMessage(String str, Continuation<? super StandardResponse> continuation);

    Object verifyCode(String str, Continuation<? super StandardResponse> continuation);

    Object login(String str, Continuation<? super Login> continuation);

    Object resendCode(String str, Continuation<? super StandardResponse> continuation);

    Object fetchLatestNews(Continuation<? super News> continuation);

    Object fetchChatInfo(String str, Continuation continuation);

    Object joinAssociation(String str, String str2, Continuation<? super StandardResponse> continuation);

    Object serverLogin(Continuation<? super ServerLoginResponse> continuation);

    Object fetchNewsList(String str, String str2, Continuation<? super News> continuation);

    Object fetchNewsDetails(String str, String str2, Continuation<? super NewsDetails> continuation);

    Object fetchServerStatus(Continuation continuation);

    Object deleteChats(List<String> list, Continuation<? super StandardResponse> continuation);

    Object cancelEvent(String str, Continuation<? super StandardResponse> continuation);

    /**
     * The three booleans come last in a row, so their order is the only thing that tells them
     * apart at a call site.
     */
    Object fetchEvent(String str, String str2, String str3, boolean z, boolean z2, boolean z3, Continuation<? super Event> continuation);

    Object fetchNoticeboardItem(String str, Continuation<? super NoticeboardItem> continuation);

    Object refreshLogin(String str, Continuation<? super Login> continuation);

    Object checkConnection(Continuation<? super StandardResponse> continuation);

    Object fetchServerLogin(Continuation<? super ServerLoginResponse> continuation);

    Object createEvent(String str, String str2, String str3, Continuation continuation);

    Object fetchUserGroups(String str, Continuation<? super ResponseBody> continuation);

    Object removeMember(String str, Continuation<? super StandardResponse> continuation);

    Object fetchContact(Continuation<? super ContactResponse> continuation);

    /**
     * Resolves with News, the same model that fetchNewsList and fetchLatestNews return, so callers
     * read the group result through News.
     */
    Object createGroup(String str, String str2, String str3, String str4, ArrayList<String> arrayList, String str5, ArrayList<String> arrayList2, Continuation<? super News> continuation);

    Object fetchGroup(String str, Continuation<? super ResponseBody> continuation);

    Object fetchEventItem(String str, String str2, Continuation<? super EventItem> continuation);

    Object createMessage(String str, String str2, String str3, ArrayList<String> arrayList, String str4, List<String> list, String str5, Continuation continuation);

    Object clearCache(Continuation<? super StandardResponse> continuation);

    Object fetchAssociations(Continuation<? super AssociationsResponse> continuation);

    Object fetchDirectory(String str, String str2, String str3, String str4, Continuation continuation);

    Object updateMembers(String str, List<String> list, List<String> list2, Continuation<? super StandardResponse> continuation);


    /**
     * Holds only a static helper, with no state and no implementation of ApiService itself.
     */
    final class ApiServiceKt {
        // Bits set in i select the arguments that fall back to their default of null
        public static Object fetchDirectoryWithDefaults(ApiService api, String str, String str2, String str3, String str4,
                                                        String str5, String str6, Continuation continuation, int i) {
            // Example: i = 6 sets bits 2 and 4, so str2 and str3 become null while str4 and str5
            // pass through unchanged.
            if ((i & 2) != 0) str2 = null;
            if ((i & 4) != 0) str3 = null;
            if ((i & 8) != 0) str4 = null;
            if ((i & 16) != 0) str5 = null;
            // Only str2 through str5 reach fetchDirectory, and str and str6 are not forwarded, so
            // bits 1 and 32 of i change nothing.
            return api.fetchDirectory(str2, str3, str4, str5, continuation);
        }
    }
}
