// Part of the stand-in for the app's servers (see StubServer): the rest of the point store beside StoreEndpoints.
// The store's payment settings (/api/v2/stores/payment/infos, PaymentInfo fields): the card methods of a combo
// payment (points plus card), no payment apps or hand-off prefixes, and whether the user agreed to give the seller
// their data (set by /users/{nickname}/provide_agree in UserEndpoints). And the card payment page of a combo payment
// (/v2/stores/payment/iamport/request, opened in PurchaseWebViewActivity): it stands for a payment service that
// can't be reached here, so it charges nothing and answers unpaid through the page's bridge (payJSBridge.payResult
// with a failure code); it must come before WebEndpoints in StubServer's AREAS.
// Refunds of bought coupons (CouponRefundActivity, Volley, the user as the encrypted "key"): the reasons offered
// (table "refund_reasons": id, reason) and the refund itself, which gives the points paid back, marks the coupon
// refunded (status 21 with refund_info) and is allowed only for an unused coupon (status 10 or 12, as the app
// offers it). And the cash-out of a ticket coupon (coupon_type 5, TicketCashOutDialog, confirmed with the account's
// password): the user's points, at least the ticket's price, go to the bank account given, and the ticket is marked
// applied (status 98). And the user's cash history (/reward_history) drawn from those records.
package stubs.server;

import stubs.server.StubServer.Reply;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class StoreMoreEndpoints {
    /** The failure code the page hands to payJSBridge (PurchaseWebViewActivity knows 0 = paid, -100 = cancelled). */
    static final int UNPAID = -1;
    /** Table of the cash coupons VoucherActivity redeems (code: 16 letters/digits, reward, title). */
    static final String VOUCHERS = "vouchers";
    /** Table of the refund reasons CouponRefundActivity offers (id, reason). */
    static final String REFUND_REASONS = "refund_reasons";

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
        s.table(REFUND_REASONS).add(new LinkedHashMap<>(Map.of("id", 1, "reason", "단순 변심")));
        s.table(REFUND_REASONS).add(new LinkedHashMap<>(Map.of("id", 2, "reason", "상품 정보와 다름")));
        s.route("POST", "/api/v2/stores/refund/reasons", c -> {
            if (c.server.accounts.byNickname(c.param("key")) == null) return SessionEndpoints.unknownUser(c);
            return Reply.envelope(200, new ArrayList<>(c.server.table(REFUND_REASONS)));
        });
        s.route("POST", "/api/v2/coupons/{id}/refund", c -> {
            stubs.server.Accounts.User u = c.server.accounts.byNickname(c.param("key"));
            if (u == null) return SessionEndpoints.unknownUser(c);
            if (c.intParam("refund_reason_id", 0) == 0 && c.param("refund_reason_message", "").isBlank()) {
                return Reply.envelopeError(400, "환불 사유를 선택해 주세요.");
            }
            Map<String, Object> coupon = ownCoupon(c, u, c.param("id"));
            if (coupon == null) return Reply.envelopeError(404, "쿠폰을 찾을 수 없습니다.");
            @SuppressWarnings("unchecked")
            Map<String, Object> paid = (Map<String, Object>) coupon.getOrDefault("payment_info", Map.of());
            int reward = ((Number) paid.getOrDefault("reward", 0)).intValue();
            synchronized (coupon) {
                int status = ((Number) coupon.get("status")).intValue();
                if (status != 10 && status != 12) return Reply.envelopeError(400, "환불할 수 없는 쿠폰입니다.");
                coupon.put("status", 21);
                coupon.put("refund_info", Map.of("refund_payment_amount", ((Number) paid.getOrDefault("payment_amount", 0)).intValue(),
                        "refund_date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy.MM.dd")), "refund_reward", reward));
                coupon.put("refund_reason_id", c.intParam("refund_reason_id", 0));
                coupon.put("refund_reason_message", c.param("refund_reason_message", ""));
            }
            synchronized (u) {
                u.currentSave += reward;
            }
            return Reply.envelope(200, Map.of("message", String.format("%,d캐시가 환불되었습니다.", reward)));
        });
        s.route("POST", "/api/v2/stores/tickets/{ticket_id}/ticket_purchase", c -> {
            stubs.server.Accounts.User u = c.namedUser();
            if (u == null) return SessionEndpoints.unknownUser(c);
            Map<String, Object> ticket = ownCoupon(c, u, c.param("ticket_id"));
            if (ticket == null || ((Number) ticket.getOrDefault("coupon_type", 0)).intValue() != 5) {
                return Reply.envelopeError(404, "쿠폰을 찾을 수 없습니다.");
            }
            int amount = c.intParam("amount", 0);
            if (amount < ((Number) ticket.getOrDefault("price", 0)).intValue()) return Reply.envelopeError(400, "현금교환 금액을 확인해 주세요.");
            if (c.param("bank_account", "").isBlank() || c.param("target_name", "").isBlank()) {
                return Reply.envelopeError(400, "입금받을 계좌 정보를 입력해 주세요.");
            }
            // 430: a wrong account password (the dialog turns its notice red).
            if (u.passwordEnc != null && !c.server.accounts.passwordMatches(u, c.param("password", ""))) {
                return Reply.envelopeError(400, 430, "비밀번호가 일치하지 않습니다.");
            }
            synchronized (ticket) {
                if (((Number) ticket.get("status")).intValue() == 98) return Reply.envelopeError(400, "이미 현금교환을 신청했습니다.");
                synchronized (u) {
                    if (u.currentSave < amount) return Reply.envelopeError(400, "캐시가 부족합니다.");
                    u.currentSave -= amount;
                }
                ticket.put("status", 98);
            }
            c.server.table("cashouts").add(new LinkedHashMap<>(Map.of("owner", u.id, "amount", amount, "ticket_id", c.param("ticket_id"),
                    "bank_name", c.param("bankname", ""), "bank_account", c.param("bank_account"), "target_name", c.param("target_name"))));
            return Reply.envelope(200, List.of(Map.of("title", "현금교환 신청 완료",
                    "subtitle", String.format("%,d원이 %s 계좌로 입금될 예정입니다.", amount, c.param("bankname", "")))));
        });
        // The cash history (HistoryActivity, Volley REWARD_HISTORY): {"statuses": [History]} read from what the
        // server holds for the user - coupons bought with points, their refunds, cash-outs, redeemed cash coupons.
        s.route("POST", "/reward_history", c -> {
            stubs.server.Accounts.User u = c.namedUser();
            if (u == null) return Reply.json(200, Map.of("errors", List.of(Map.of("code", 404, "message", "회원 정보를 찾을 수 없습니다."))));
            List<Map<String, Object>> statuses = new ArrayList<>();
            for (Map<String, Object> m : c.server.table(StoreEndpoints.COUPONS)) {
                if (!m.get("owner").equals(u.id)) continue;
                Object paid = ((Map<?, ?>) m.getOrDefault("payment_info", Map.of())).get("reward");
                int reward = paid instanceof Number ? ((Number) paid).intValue() : 0;
                if (reward == 0) continue;
                statuses.add(history(String.valueOf(m.get("coupon_title")), -reward));
                if (Integer.valueOf(21).equals(m.get("status"))) statuses.add(history(m.get("coupon_title") + " 환불", reward));
            }
            for (Map<String, Object> m : c.server.table("cashouts")) {
                if (m.get("owner").equals(u.id)) statuses.add(history("현금교환", -((Number) m.get("amount")).intValue()));
            }
            for (Map<String, Object> r : c.server.table(VOUCHERS + "_redeemed")) {
                if (!r.get("owner").equals(u.id)) continue;
                for (Map<String, Object> v : c.server.table(VOUCHERS)) {
                    if (v.get("code").equals(r.get("code"))) {
                        statuses.add(history(String.valueOf(v.getOrDefault("title", "캐시쿠폰")), ((Number) v.getOrDefault("reward", 0)).intValue()));
                    }
                }
            }
            return Reply.json(200, Map.of("statuses", statuses));
        });
        s.route("GET", "/v2/stores/payment/iamport/request", c -> Reply.html(
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>결제</title></head><body>"
                        + "<p>결제 서비스에 연결할 수 없어 결제되지 않았습니다.</p><script>"
                        + "if (window.payJSBridge) payJSBridge.payResult(" + UNPAID + ", '결제되지 않았습니다.');"
                        + "</script></body></html>"));
    }

    private static Map<String, Object> history(String title, int reward) {
        Map<String, Object> h = new LinkedHashMap<>();
        h.put("title", title);
        h.put("reward", String.valueOf(reward));
        h.put("currencies", true);
        return h;
    }

    private static Map<String, Object> ownCoupon(StubServer.Call c, stubs.server.Accounts.User u, String id) {
        for (Map<String, Object> m : c.server.table(StoreEndpoints.COUPONS)) {
            if (m.get("owner").equals(u.id) && String.valueOf(m.get("id")).equals(id)) return m;
        }
        return null;
    }
}
