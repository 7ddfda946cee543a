// Part of the stand-in for the app's servers (see StubServer): the point store of MainApiService — purchase of a
// held store item (MainApiEndpoints.STORE_ITEMS) with the user's points (current_save), and the coupons it makes
// (/api/v2/coupons, /api/v2/coupons/{id}; CouponDetail fields), and the confirmation code a purchase may need
// (/api/v2/otp/*; wrong code: error 472, none requested: 460, as ConfirmationCodeDialog reads them). The same
// purchase path takes a cash-out item's chosen amount to the user's bank account (CashOutActivity, Volley: the item
// id as the form field item_id, the user as the encrypted "key") and buys a time deal's option at the deal's price
// (time_deal_id, store_item_option_id; TimeDealEndpoints' table), counting the order against the option's stock. A
// combo payment (points plus card) is sent on to the card payment page (StoreMoreEndpoints) with code 300.
package stubs.server;

import stubs.server.Accounts.User;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StoreEndpoints {
    /** Table of the coupons bought, each with the "owner" user id. */
    static final String COUPONS = "coupons", OTP = "otp", OTP_ORDERS = "otp_orders";
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        s.route("POST", "/api/v2/stores/items/{item_id}/purchase", StoreEndpoints::purchase);
        s.route("POST", "/api/v2/otp/confirmation_code", StoreEndpoints::sendCode);
        s.route("POST", "/api/v2/otp/create_user_confirmation_code", StoreEndpoints::sendCode);
        s.route("POST", "/api/v2/coupons", c -> {
            User u = c.namedUser();
            if (u == null) return SessionEndpoints.unknownUser(c);
            return MainApiEndpoints.list(c, COUPONS, m -> m.get("owner").equals(u.id));
        });
        s.route("POST", "/api/v2/coupons/{id}", c -> {
            User u = c.namedUser();
            if (u == null) return SessionEndpoints.unknownUser(c);
            for (Map<String, Object> m : c.server.table(COUPONS)) {
                // getCouponDetail reads a bare CouponDetail (Response<CouponDetail>), not the envelope.
                if (m.get("owner").equals(u.id) && m.get("id").equals(c.param("id"))) return Reply.ok(m);
            }
            return Reply.envelopeError(404, "쿠폰을 찾을 수 없습니다.");
        });
    }

    /** Sends a confirmation code for buying an item (the table "otp" stands in for the text message). */
    private static Reply sendCode(Call c) {
        User u = c.namedUser();
        if (u == null) return SessionEndpoints.unknownUser(c);
        Map<String, Object> sent = new LinkedHashMap<>();
        sent.put("owner", u.id);
        sent.put("item_id", c.param("item_id", ""));
        sent.put("phone_num_hash", c.param("phone_num_hash", ""));
        sent.put("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
        c.server.table(OTP).add(sent);
        return Reply.envelope(200, Map.of("remain_time", 180));
    }

    private static Map<String, Object> lastCode(Call c, User u, String itemId) {
        Map<String, Object> last = null;
        for (Map<String, Object> m : c.server.table(OTP)) {
            if (m.get("owner").equals(u.id) && m.get("item_id").equals(itemId)) last = m;
        }
        return last;
    }

    private static Reply purchase(Call c) {
        User u = c.namedUser();
        if (u == null) u = c.server.accounts.byNickname(c.param("key"));
        if (u == null) return SessionEndpoints.unknownUser(c);
        Map<String, Object> item = null;
        for (Map<String, Object> m : c.server.table(MainApiEndpoints.STORE_ITEMS)) {
            if (String.valueOf(m.get("id")).equals(c.param("item_id"))) item = m;
        }
        if (item == null) return Reply.envelopeError(404, "판매하지 않는 상품입니다.");
        if (c.param("amount") != null) return cashOut(c, u, item);
        // A combo payment (points and a card method, payment_method) is paid on the card payment page: code 300 sends
        // the app there (PurchaseViewModel.purchase2 -> PurchaseWebViewActivity), and nothing is taken here.
        if (c.intParam("payment_method", 0) != 0) return Reply.envelopeError(400, 300, "카드 결제가 필요합니다.");
        String code = c.param("confirmation_code");
        // An item that asks for a text-message check (otp_required) is held back: status 304 hands out the order's
        // payload (promo_code), which ConfirmationCodeDialog sends back with the code (payload_data).
        if (Boolean.TRUE.equals(item.get("otp_required")) && code == null) {
            String payload = String.format("%016x", RANDOM.nextLong());
            c.server.table(OTP_ORDERS).add(Map.of("owner", u.id, "item_id", c.param("item_id"), "payload", payload));
            Map<String, Object> held = new LinkedHashMap<>();
            held.put("options", Map.of("status_code", 304, "purchase_only_sameness", false, "is_purchase_enabled", true));
            held.put("body", List.of(Map.of("promo_code", payload)));
            return Reply.json(200, held);
        }
        if (code != null) {
            Map<String, Object> order = Map.of("owner", u.id, "item_id", c.param("item_id"), "payload", c.param("payload_data", ""));
            if (Boolean.TRUE.equals(item.get("otp_required")) && !c.server.table(OTP_ORDERS).contains(order)) {
                return Reply.envelopeError(400, "주문 정보를 찾을 수 없습니다.");
            }
            Map<String, Object> sent = lastCode(c, u, c.param("item_id"));
            if (sent == null) return Reply.envelopeError(400, 460, "인증번호를 먼저 요청해 주세요.");
            if (!sent.get("code").equals(code)) return Reply.envelopeError(400, 472, "인증번호가 일치하지 않습니다.");
            c.server.table(OTP).remove(sent);
            c.server.table(OTP_ORDERS).remove(order);
        }
        int price = ((Number) item.getOrDefault("price", 0)).intValue();
        Map<String, Object> option = null;
        if (c.param("time_deal_id") != null) {
            Map<String, Object> deal = TimeDealEndpoints.deal(c, c.intParam("time_deal_id", 0));
            if (deal == null || !TimeDealEndpoints.isLive(deal) || !String.valueOf(deal.get("store_item_id")).equals(c.param("item_id"))) {
                return Reply.envelopeError(400, "종료된 타임픽입니다.");
            }
            option = TimeDealEndpoints.option(deal, c.intParam("store_item_option_id", 0));
            if (option == null) return Reply.envelopeError(400, "옵션을 선택해 주세요.");
            price = ((Number) deal.get("cost")).intValue();
        }
        synchronized (u) {
            if (u.currentSave < price) return Reply.envelopeError(400, "캐시가 부족합니다.");
            if (option != null && !TimeDealEndpoints.order(option)) return Reply.envelopeError(400, "품절된 옵션입니다.");
            u.currentSave -= price;
        }
        Map<String, Object> coupon = addCoupon(c.server, u, item.get("id"), item.get("name"), price, item.get("image_url"),
                item.get("brand"), item.getOrDefault("store_type", 0), price);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("paid_coupon_id", Integer.parseInt((String) coupon.get("id")));
        result.put("action_type", 0);
        result.put("current_save", u.currentSave);
        return Reply.envelope(200, new ArrayList<>(List.of(result)));
    }

    /**
     * A new coupon in the user's coupon box (COUPONS, CouponDetail fields), paid with points: "reward" is the points
     * taken, "price" what the coupon shows as its price. itemId (the store item bought) is left out when null.
     */
    static Map<String, Object> addCoupon(StubServer server, User u, Object itemId, Object title, int price, Object image,
                                         Object company, Object storeType, int reward) {
        Map<String, Object> coupon = new LinkedHashMap<>();
        List<Map<String, Object>> coupons = server.table(COUPONS);
        coupon.put("id", String.valueOf(coupons.size() + 1));
        coupon.put("owner", u.id);
        if (itemId != null) coupon.put("item_id", itemId);
        coupon.put("coupon_title", title);
        coupon.put("price", price);
        coupon.put("image_url", image);
        coupon.put("coupon_number", String.format("%012d", Math.abs(RANDOM.nextLong()) % 1_000_000_000_000L));
        coupon.put("status", 0);
        coupon.put("created_at", Instant.now().toString());
        coupon.put("company_name", company);
        coupon.put("coupon_type", 0);
        coupon.put("store_type", storeType);
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("payment_type", 0);
        payment.put("reward", reward);
        payment.put("payment_amount", 0);
        payment.put("payment_date", coupon.get("created_at"));
        payment.put("payment_method", 0);
        payment.put("payment_method_name", "캐시");
        coupon.put("payment_info", payment);
        coupons.add(coupon);
        return coupon;
    }

    /** A cash-out item: the chosen amount leaves the points for the bank account named in the form. */
    private static Reply cashOut(Call c, User u, Map<String, Object> item) {
        int amount = c.intParam("amount", 0);
        if (amount <= 0) return Reply.envelopeError(400, "현금교환 금액을 확인해 주세요.");
        synchronized (u) {
            if (u.currentSave < amount) return Reply.envelopeError(400, "캐시가 부족합니다.");
            u.currentSave -= amount;
        }
        c.server.table("cashouts").add(new LinkedHashMap<>(Map.of("owner", u.id, "amount", amount, "item_id", c.param("item_id"),
                "bank_name", c.param("bankname", ""), "bank_account", c.param("bank_account", ""), "target_name", c.param("target_name", ""))));
        Map<String, Object> result = cashOutResult(c, amount);
        result.put("current_save", u.currentSave);
        return Reply.envelope(200, List.of(result));
    }

    /** The result dialog's title and message for a cash-out of [amount] to the bank account named in the form. */
    static Map<String, Object> cashOutResult(Call c, int amount) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("title", "현금교환 신청 완료");
        result.put("message", String.format("%,d원이 %s %s 계좌로 입금될 예정입니다.", amount, c.param("bankname", ""), c.param("bank_account", "")));
        return result;
    }
}
