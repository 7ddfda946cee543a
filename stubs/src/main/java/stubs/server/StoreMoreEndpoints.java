// Part of the stand-in for the app's servers (see StubServer): the rest of the point store beside StoreEndpoints.
// The store's payment settings (/api/v2/stores/payment/infos, PaymentInfo fields): the card methods of a combo
// payment (points plus card), no payment apps or hand-off prefixes, and whether the user agreed to give the seller
// their data (set by /users/{nickname}/provide_agree in UserEndpoints). And the card payment page of a combo payment
// (/v2/stores/payment/iamport/request, opened in PurchaseWebViewActivity): it stands for a payment service that
// can't be reached here, so it charges nothing and answers unpaid through the page's bridge (payJSBridge.payResult
// with a failure code); it must come before WebEndpoints in StubServer's AREAS.
package stubs.server;

import stubs.server.StubServer.Reply;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StoreMoreEndpoints {
    /** The failure code the page hands to payJSBridge (PurchaseWebViewActivity knows 0 = paid, -100 = cancelled). */
    static final int UNPAID = -1;
    /** Table of the cash coupons VoucherActivity redeems (code: 16 letters/digits, reward, title). */
    static final String VOUCHERS = "vouchers";

    static void register(StubServer s) {
        s.route("GET", "/api/v2/stores/payment/infos", UserEndpoints.forUser((c, u) -> {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("payment_methods", List.of(
                    Map.of("id", 1, "code", "card", "type", "card", "name", "신용/체크카드")));
            info.put("packages", List.of());
            info.put("url_prefixes", List.of());
            info.put("is_providable", Integer.valueOf(1).equals(u.state.get("is_providable")));
            return Reply.envelope(200, info);
        }));
        // Cash coupons (VoucherActivity, Volley VOUCHER_REDEEM; the user as the encrypted "key"): the table "vouchers"
        // holds code -> reward (cash) and title; each code is redeemed once per user, adding its reward to the points.
        s.route("POST", "/api/v2/vouchers/{voucher_code}/redeem", c -> {
            stubs.server.Accounts.User u = c.server.accounts.byNickname(c.param("key"));
            if (u == null) return SessionEndpoints.unknownUser(c);
            String code = c.param("voucher_code", "").replace("-", "").toUpperCase();
            Map<String, Object> voucher = null;
            for (Map<String, Object> v : c.server.table(VOUCHERS)) if (code.equals(v.get("code"))) voucher = v;
            if (voucher == null) return Reply.envelopeError(404, "유효하지 않은 쿠폰번호입니다.");
            for (Map<String, Object> r : c.server.table(VOUCHERS + "_redeemed")) {
                if (code.equals(r.get("code")) && r.get("owner").equals(u.id)) return Reply.envelopeError(400, "이미 등록한 쿠폰입니다.");
            }
            int reward = ((Number) voucher.getOrDefault("reward", 0)).intValue();
            synchronized (u) {
                u.currentSave += reward;
            }
            c.server.table(VOUCHERS + "_redeemed").add(new LinkedHashMap<>(Map.of("code", code, "owner", u.id)));
            return Reply.envelope(200, List.of(Map.of("title", String.valueOf(voucher.getOrDefault("title", "캐시쿠폰")),
                    "message", String.format("%,d캐시가 적립되었습니다.", reward))));
        });
        s.route("GET", "/v2/stores/payment/iamport/request", c -> Reply.html(
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>결제</title></head><body>"
                        + "<p>결제 서비스에 연결할 수 없어 결제되지 않았습니다.</p><script>"
                        + "if (window.payJSBridge) payJSBridge.payResult(" + UNPAID + ", '결제되지 않았습니다.');"
                        + "</script></body></html>"));
    }
}
