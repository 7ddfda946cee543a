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
        s.route("GET", "/v2/stores/payment/iamport/request", c -> Reply.html(
                "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>결제</title></head><body>"
                        + "<p>결제 서비스에 연결할 수 없어 결제되지 않았습니다.</p><script>"
                        + "if (window.payJSBridge) payJSBridge.payResult(" + UNPAID + ", '결제되지 않았습니다.');"
                        + "</script></body></html>"));
    }
}
