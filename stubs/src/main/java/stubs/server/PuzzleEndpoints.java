// Part of the stand-in for the app's servers (see StubServer): the piece puzzles of MainApiService and the Volley
// puzzle endpoints. Puzzles come from the table "puzzles" (Puzzle fields: id, title, puzzle_count, puzzle_image,
// reward_title, reward_type, start_at, end_at, ... and "reward", the points a completion pays); each user's pieces
// are kept with the user. A pick draws a random piece (pick_after_shared one the user lacks); collecting every piece
// completes the puzzle and pays its reward once. Pieces are numbered from 0 (indexes into the app's cut pieces), and
// the answers are the plain objects MainApiService reads as Response<Puzzle> / Response<PuzzlePickResult> (no envelope).
package stubs.server;

import stubs.server.Accounts.User;
import stubs.server.StubServer.Call;
import stubs.server.StubServer.Reply;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

final class PuzzleEndpoints {
    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(StubServer s) {
        s.route("GET", "/api/v2/puzzle", UserEndpoints.forUser((c, u) -> {
            List<Object> body = new ArrayList<>();
            for (Map<String, Object> p : c.server.table("puzzles")) body.add(view(p, u));
            return Reply.json(200, body);
        }));
        s.route("GET", "/api/v2/puzzle/{puzzle_id}", UserEndpoints.forUser((c, u) -> {
            Map<String, Object> p = puzzle(c);
            return p == null ? Reply.error(404, 404, "퍼즐을 찾을 수 없습니다.") : Reply.json(200, view(p, u));
        }));
        s.route("POST", "/api/v2/puzzle/{puzzle_id}/pick", UserEndpoints.forUser((c, u) -> pick(c, u, false)));
        s.route("POST", "/api/v2/puzzle/{puzzle_id}/pick_after_shared", UserEndpoints.forUser((c, u) -> pick(c, u, true)));
    }

    private static Map<String, Object> puzzle(Call c) {
        for (Map<String, Object> p : c.server.table("puzzles")) {
            if (String.valueOf(p.get("id")).equals(c.param("puzzle_id"))) return p;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static TreeSet<Integer> pieces(User u, Object puzzleId) {
        return (TreeSet<Integer>) u.state.computeIfAbsent("puzzle_" + puzzleId, k -> new TreeSet<Integer>());
    }

    private static int count(Map<String, Object> p) {
        return ((Number) p.getOrDefault("puzzle_count", 0)).intValue();
    }

    /** The puzzle as this user sees it: the pieces held, how many, whether complete. */
    private static Map<String, Object> view(Map<String, Object> p, User u) {
        Map<String, Object> v = new LinkedHashMap<>(p);
        TreeSet<Integer> mine = pieces(u, p.get("id"));
        v.put("pieces", new ArrayList<>(mine));
        v.put("complete_count", mine.size());
        v.put("completed", count(p) > 0 && mine.size() >= count(p));
        v.put("shared", Boolean.TRUE.equals(u.state.get("puzzle_shared_" + p.get("id"))));
        return v;
    }

    private static Reply pick(Call c, User u, boolean afterShared) {
        Map<String, Object> p = puzzle(c);
        if (p == null || count(p) <= 0) return Reply.error(404, 404, "퍼즐을 찾을 수 없습니다.");
        Map<String, Object> result = new LinkedHashMap<>();
        synchronized (u) {
            TreeSet<Integer> mine = pieces(u, p.get("id"));
            if (mine.size() >= count(p)) return Reply.error(400, 400, "이미 완성한 퍼즐입니다.");
            int piece;
            if (afterShared) {
                List<Integer> missing = new ArrayList<>();
                for (int i = 0; i < count(p); i++) if (!mine.contains(i)) missing.add(i);
                piece = missing.get(RANDOM.nextInt(missing.size()));
                u.state.put("puzzle_shared_" + p.get("id"), true);
            } else {
                piece = RANDOM.nextInt(count(p));
            }
            boolean duplicated = !mine.add(piece);
            boolean completed = mine.size() >= count(p);
            int reward = ((Number) p.getOrDefault("reward", 0)).intValue();
            if (completed && !duplicated) u.currentSave += reward;
            result.put("piece", piece);
            result.put("pieces", new ArrayList<>(mine));
            result.put("duplicated", duplicated);
            result.put("completed", completed);
            result.put("reward_info", completed ? Map.of("reward", reward, "reward_title", String.valueOf(p.getOrDefault("reward_title", "")),
                    "current_save", u.currentSave) : null);
        }
        return Reply.json(200, result);
    }
}
