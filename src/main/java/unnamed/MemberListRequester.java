/*
 * Builds request parameters from the stored nickname and asks the shared API for a page of
 * members; the result arrives through ListCallback.
 */
package unnamed;

import android.content.Context;

import java.util.List;
import java.util.Map;

public class MemberListRequester {

    public static final String tag = Logger2.makeTag(MemberListRequester.class);

    public static void fetchMembers(Context context, int limit, int offset, final ListCallback callback) {
        Context appContext = context.getApplicationContext();
        // The nickname is sent plain and encrypted, with the encrypted form under both
        // "nickname_enc" and "key". offset pages through the list, while limit travels as its own
        // argument.
        Map<String, Object> params = MapBuilder.of(
                "nickname", AdIdManager.getNickname(),
                "nickname_enc", CryptoUtils.encrypt(AdIdManager.getNickname()),
                "key", CryptoUtils.encrypt(AdIdManager.getNickname()),
                "offset", offset);

        AdIdManager.getInstance().getApi().requestMemberList(appContext, limit, params, callback);
    }

    /**
     * onSuccess receives one page of posts along with the overall total, which can be used for
     * further paging.
     */
    public interface ListCallback {
        public abstract void onError();
        public abstract void onSuccess(List<ContentPost> posts, int totalCount);
    }
}
