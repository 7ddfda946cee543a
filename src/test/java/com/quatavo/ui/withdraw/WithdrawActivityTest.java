package com.quatavo.ui.withdraw;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.braroto.moves.R;
import com.quatavo.ui.StoreTestSupport;
import com.quatavo.ui.widget.LackOfCashDialogFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Accounts;
import stubs.server.StubServerRule;
import unnamed.AppConfigStore2;
import unnamed.ViewBindingBase2;

/**
 * The cash withdrawal to a bank account (the store's withdraw item starts it with "item_id"): the user's points and
 * bank account come from the server, the user enters amount, name and account number and confirms; the server
 * registers the account (the name as typed, a letter at a time) and takes the points. With fewer points than the
 * promotion's minimum the screen stops at the lack-of-cash sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    @Before
    public void setUp() throws Exception {
        // The smallest withdrawal and its unit, as the app config list sends it.
        AppConfigStore2.applyJsonConfigs(new JSONArray("[{\"name\":\"PROMOTION_CASH_OUT_MINIMUM_AMOUNT\",\"value\":\"10000\"}]"), true);
    }

    private static WithdrawActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("item_id", 31);
        return Robolectric.buildActivity(WithdrawActivity.class, intent).setup().get();
    }

    private static ViewBindingBase2 binding(WithdrawActivity activity) {
        try {
            Field f = WithdrawActivity.class.getDeclaredField("binding");
            f.setAccessible(true);
            return (ViewBindingBase2) f.get(activity);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aWithdrawalRegistersTheAccountAndTakesThePoints() {
        Accounts.User u = signedInUser(rule.server(), 30000);
        WithdrawActivity activity = open();
        ViewBindingBase2 binding = binding(activity);
        await("the points", () -> "30,000".contentEquals(binding.titleText.getText()));
        // The bank account's answer fills the fields; a user without one gets the account sheet.
        await("the bank account", () -> activity.getSupportFragmentManager().findFragmentByTag("k_bank_account") != null);

        binding.cashInput.setText("20000");
        // The name typed a letter at a time, the binding running after each.
        String name = "홍길동";
        for (int i = 1; i <= name.length(); i++) {
            binding.accountNameInput.setText(name.substring(0, i));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            assertFalse(binding.hasPendingBindings());
            assertTrue("the name field locked after " + name.substring(0, i), binding.accountNameInput.isEnabled());
        }
        binding.accountNumberInput.setText("1002003004005");
        await("the confirm button", binding.secondButton::isEnabled);
        binding.secondButton.performClick();

        await("the completion", () -> activity.getSupportFragmentManager().findFragmentByTag("withdraw_completion_popup") != null);
        assertEquals(10000, u.currentSave);
        @SuppressWarnings("unchecked")
        Map<String, Object> account = (Map<String, Object>) u.state.get("bank_account");
        assertEquals("홍길동", account.get("account_name"));
        assertEquals("1002003004005", account.get("account_number"));

        StoreTestSupport.clickPrimary(activity, "withdraw_completion_popup");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLoneDotInTheAmountIsKept() {
        signedInUser(rule.server(), 30000);
        WithdrawActivity activity = open();
        ViewBindingBase2 binding = binding(activity);
        await("the points", () -> "30,000".contentEquals(binding.titleText.getText()));

        binding.cashInput.setText(".");
        assertEquals(".", binding.cashInput.getText().toString());
    }

    @Test
    public void fewerPointsThanTheMinimumStopAtTheLackOfCashSheet() {
        Accounts.User u = signedInUser(rule.server(), 5000);
        WithdrawActivity activity = open();

        await("the lack-of-cash sheet", () -> activity.getSupportFragmentManager().findFragmentByTag("lack_of_cash") != null);
        Fragment sheet = activity.getSupportFragmentManager().findFragmentByTag("lack_of_cash");
        assertTrue(sheet instanceof LackOfCashDialogFragment);
        assertTrue(rule.server().table("cashouts").isEmpty());

        ((DialogFragment) sheet).getDialog().findViewById(R.id.secondary_button).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(5000, u.currentSave);
    }
}
