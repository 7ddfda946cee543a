// Part of the stand-in for the app's servers (see StubServer): the log and tracking calls (event logs, ad event
// logs, ad actions, live tracking; the lock screen's click infos are LockEndpoints'). Each record is kept in the table "logs" with its path and
// parameters; the answer is the envelope with the number of records kept.
package stubs.server;

import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LogEndpoints {
    static void register(StubServer s) {
        for (String path : List.of("/api/v2/logs/event_logs", "/api/v2/ads/ad_event_logs", "/api/v2/log/ad_actions",
                "/api/v2/live/{channel_id}/{nickname_key}/tracking/log", "/api/auth/referrers")) {
            s.route("POST", path, LogEndpoints::keep);
        }
    }

    private static Reply keep(Call c) {
        Map<String, Object> record = new LinkedHashMap<>(c.params);
        record.put("path", c.path);
        record.put("at", Instant.now().toString());
        List<Map<String, Object>> logs = c.server.table("logs");
        logs.add(record);
        return Reply.envelope(200, Map.of("saved", logs.size()));
    }
}
