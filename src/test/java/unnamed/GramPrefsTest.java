package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import net.grandcentrix.tray.core.ItemNotFoundException;

import org.junit.Test;
import unnamed.Prefs.Companion.PrefKey;
import unnamed.Prefs.Companion.PrefsKeys;
import unnamed.PrefsImpl.Companion.UserPrefKey;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stored values the Cashstagram and offerwall jobs rest on: the cashstagram module preferences (my channel id) keep a
 * value across instances until the module version changes; the offerwall's server clock gap written under PrefsImpl
 * is the one Prefs reads, and a new uid (PrefsImpl.clear) drops the user values but not the install times.
 */
@RunWith(RobolectricTestRunner.class)
public class GramPrefsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void cashstagramModuleKeepsValuesUntilItsVersionChanges() throws Exception {
        CachedPreferences first = new CachedPreferences(context, "cashstagram", 1);
        try {
            first.getInt("my_channel_id");
            fail("a value never stored must not be read");
        } catch (ItemNotFoundException expected) {
        }
        first.putInt("my_channel_id", 42);
        assertEquals(42, new CachedPreferences(context, "cashstagram", 1).getInt("my_channel_id"));
        try {
            new CachedPreferences(context, "cashstagram", 2).getInt("my_channel_id");
            fail("a new module version starts empty");
        } catch (ItemNotFoundException expected) {
        }
    }

    @Test
    public void aStringStoredAsNullReadsAsNotFound() {
        CachedPreferences prefs = new CachedPreferences(context, "cashstagram", 1);
        prefs.putString("my_channel_name", null);
        try {
            prefs.getString("my_channel_name");
            fail("a null value is stored as none");
        } catch (ItemNotFoundException expected) {
        }
    }

    @Test
    public void offerwallClockGapIsSharedAndANewUidKeepsInstallTimes() {
        PrefsImpl.Companion.init(context);
        PrefsImpl.Companion.putLong(PrefsImpl.PrefKey.SERVER_TIME_GAP, 5000L);
        assertEquals(5000L, Prefs.Companion.getSync(PrefsKeys.SERVER_TIME_GAP, 0L));

        Prefs.Companion.putString(PrefKey.FIRST_INSTALL_TIME, "2026-12-17T03:00:00+0000");
        PrefsImpl.Companion.putString(UserPrefKey.USER_ID, "u1");
        PrefsImpl.Companion.clear();
        assertNull(PrefsImpl.Companion.getString(UserPrefKey.USER_ID));
        assertEquals("2026-12-17T03:00:00+0000", Prefs.Companion.getString(PrefKey.FIRST_INSTALL_TIME));
    }
}
