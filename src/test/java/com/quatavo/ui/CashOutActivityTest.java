package com.quatavo.ui;

import static com.quatavo.ui.GameTestSupport.await;
import static com.quatavo.ui.GameTestSupport.signedInUser;
import static com.quatavo.ui.GameTestSupport.tap;
import static com.quatavo.ui.RewardGroupTestSupport.clickMenuItem;
import static com.quatavo.ui.RewardGroupTestSupport.createGroup;
import static com.quatavo.ui.RewardGroupTestSupport.openGroupScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.braroto.moves.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.Accounts;
import stubs.server.StubServerRule;

/**
 * The store's cash-out item (StoreFragment starts CashOutActivity with the item's id and store type 9000): the
 * points come from the server, the user picks an amount and bank, enters the account and agrees to the terms, and
 * confirms in the purchase dialog; the server takes the points, and the result dialog's close ends the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CashOutActivityTest {
    @Rule
    public StubServerRule rule = new StubServerRule();

    private CashOutActivity open(Accounts.User u) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", 41);
        item.put("type", "cashout");
        item.put("slug", "cash");
        item.put("name", "현금교환");
        item.put("price", 10000);
        item.put("store_type", 9000);
        rule.server().table("store_items").add(item);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashOutActivity.class)
                .putExtra(CashOutActivity.EXTRA_STORE_ITEM_ID, 41)
                .putExtra(CashOutActivity.EXTRA_STORE_TYPE, 9000);
        CashOutActivity activity = Robolectric.buildActivity(CashOutActivity.class, intent).setup().get();
        await("the points", () -> activity.rewardUpdated);
        return activity;
    }

    /** Picks the amount and bank as the dropdowns' sheets do, fills the account and ticks every term. */
    private static void fillForm(CashOutActivity activity, int amountIndex) {
        activity.amountForm.setData("현금교환 금액", amountIndex, new ArrayList<>(Arrays.asList(activity.amountOptions)));
        activity.bankNameForm.setText("KB국민은행");
        activity.depositorForm.setText("홍 길동");
        activity.bankAccountForm.setText("1002003004005");
        ViewGroup terms = activity.privacyTermsView;
        for (View box : findAll(terms, R.id.agreement_check_box)) box.performClick();
    }

    private static ArrayList<View> findAll(View root, int id) {
        ArrayList<View> found = new ArrayList<>();
        if (root.getId() == id) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(findAll(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    @Test
    public void aCashOutTakesTheChosenAmountFromThePoints() {
        Accounts.User u = signedInUser(rule.server(), 60000);
        CashOutActivity activity = open(u);
        fillForm(activity, 2);
        assertTrue(activity.submitButton.isEnabled());

        activity.submitButton.performClick();
        assertTrue(activity.purchaseDialog.isShowing());
        activity.purchaseDialog.submitButton.performClick();

        await("the result", () -> activity.purchaseResultDialog != null && activity.purchaseResultDialog.isShowing());
        assertEquals(10000, u.currentSave);
        Map<String, Object> cashOut = rule.server().table("cashouts").get(0);
        assertEquals(50000, cashOut.get("amount"));
        assertEquals("홍길동", cashOut.get("target_name"));
        assertEquals("1002003004005", cashOut.get("bank_account"));

        activity.purchaseResultDialog.cancelButton.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAmountAboveThePointsStopsBeforeAnyRequest() {
        Accounts.User u = signedInUser(rule.server(), 60000);
        CashOutActivity activity = open(u);
        fillForm(activity, 3);

        activity.submitButton.performClick();
        await("the insufficient balance dialog",
                () -> activity.getSupportFragmentManager().findFragmentByTag("insufficient_balance_dialog") != null);
        assertNull(activity.purchaseDialog);
        assertEquals(60000, u.currentSave);
        assertTrue(rule.server().table("cashouts").isEmpty());
    }

    /** The owner's cash-out of the group's balance (the group menu's item): the password dialog, with the bank and
     *  account it names drawn as the phone draws text, keeps its OK on the screen; a tap on it and the server takes the
     *  amount from the group for the bank transfer, leaving the owner's own points, and the result dialog shows the
     *  server's title and message. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theOwnersGroupCashOutIsConfirmedByThePasswordDialogsOk() throws Exception {
        Accounts.User u = signedInUser(rule.server(), 500);
        createGroup(rule.server(), u, "Walkers", "");
        rule.server().table("reward_groups").get(0).put("balance", 80000);
        RewardGroupActivity group = openGroupScreen();
        await("the group's menu", () -> group.navigationMenu.items.size() > 2);
        clickMenuItem(group.navigationMenu, "현금교환 신청하기");
        CashOutActivity activity = Robolectric.buildActivity(CashOutActivity.class,
                GameTestSupport.nextStarted(group, CashOutActivity.class)).setup().get();
        await("the points", () -> activity.rewardUpdated);
        fillForm(activity, 0);
        activity.bankNameForm.setText("신한은행");
        activity.depositorForm.setText("EliKang");
        activity.bankAccountForm.setText("1002345678901");

        tap(activity.submitButton);
        activity.purchaseDialog.passwordInput.setText("secret12!");
        tap(activity.purchaseDialog.submitButton);

        await("the group's balance taken", () -> Integer.valueOf(30000).equals(rule.server().table("reward_groups").get(0).get("balance")));
        await("the result", () -> activity.purchaseResultDialog != null && activity.purchaseResultDialog.isShowing());
        assertEquals("현금교환 신청 완료", activity.purchaseResultDialog.titleView.getText().toString());
        assertEquals("50,000원이 신한은행 1002345678901 계좌로 입금될 예정입니다.",
                activity.purchaseResultDialog.messageView.getText().toString());
        assertEquals(500, u.currentSave);
        assertEquals("1002345678901", rule.server().table("reward_group_cashouts").get(0).get("bank_account"));
    }
}
