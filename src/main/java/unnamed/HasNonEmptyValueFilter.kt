package unnamed

import android.text.TextUtils

// Passes only pairs whose key has no stored value yet.
object HasNonEmptyValueFilter : (Pair<String, String?>) -> Boolean by { pair ->
    TextUtils.isEmpty(AuthPreference(pair.first, "").getPreference(pair.first))
}
