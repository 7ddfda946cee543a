// Part of the stand-in for the app's servers (see StubServer): the web pages the app opens in its web views
// (WebApiService, EventApiService, policy and notice pages). It serves the pages it holds in the table "pages"
// ({path, title, html}); a path without a page gets a 404 page.
package stubs.server;

import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.util.List;
import java.util.Map;

final class WebEndpoints {
    static void register(StubServer s) {
        for (String path : List.of("/app_notice", "/renewal_faq", "/renewal_notice", "/facebook_like", "/event_board",
                "/event_board_article", "/comm_board/images", "/api/v2/policies/{name}", "/api/v2/dynamic_pages/{id}",
                "/api/v2/time_deal/postcode", "/v2/multilevel_recommends/notice", "/v2/reward_groups/info",
                "/api/v2/cert/bridge", "/api/v2/cert/success", "/api/auth/policies/{id}", "/api/v2/bank/event_bridge/{nickname_enc}",
                "/v2/stores/payment/iamport/request")) {
            s.route("GET", path, WebEndpoints::page);
        }
    }

    private static Reply page(Call c) {
        for (Map<String, Object> p : c.server.table("pages")) {
            if (c.path.equals(p.get("path"))) {
                return Reply.html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + p.get("title")
                        + "</title></head><body>" + p.get("html") + "</body></html>");
            }
        }
        return new Reply(404, "<!DOCTYPE html><html><body><p>404: " + c.path + "</p></body></html>", "text/html; charset=utf-8");
    }
}
