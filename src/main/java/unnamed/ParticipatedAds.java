/*
 * Holds the four lists of a user's ad records as Gson reads them from the response.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/** The user's ad records the server keeps: completed and participated ads and the histories. */
public class ParticipatedAds {
    @SerializedName("completed")
    private List<UserSaveEntry> completedEntries;

    @SerializedName("participated")
    private List<UserSaveEntry> participatedEntries;

    @SerializedName("histories")
    private List<UserSaveEntry> historyEntries;

    @SerializedName("extra_histories")
    private List<UserSaveEntry> extraHistoryEntries;

    /**
     * Gson leaves a field null when its key is missing, so every getter still returns a list. A
     * missing list becomes an immutable empty list, while a present list is returned as it is, so
     * callers must not add to the result.
     */
    private static List<UserSaveEntry> orEmpty(List<UserSaveEntry> list) {
        return list == null ? Collections.<UserSaveEntry>emptyList() : list;
    }

    public List<UserSaveEntry> getCompletedEntries() {
        return orEmpty(completedEntries);
    }

    public List<UserSaveEntry> getParticipatedEntries() {
        return orEmpty(participatedEntries);
    }

    public List<UserSaveEntry> getHistoryEntries() {
        return orEmpty(historyEntries);
    }

    public List<UserSaveEntry> getExtraHistoryEntries() {
        return orEmpty(extraHistoryEntries);
    }
}
