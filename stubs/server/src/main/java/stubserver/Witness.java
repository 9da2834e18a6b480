/*
 * Part of the backend stand-in (see StubServer): the witness videos — channels, lists by channel, user, search and
 * owner, likes, checking, uploads and deletion — and their comments, replies and comment likes, for the CGI
 * (wxhnpush.php actions), the comment API and the cloud API; and the video screen's channels.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Serves the stub's witness videos and comments from the JsonObject state.witness, whose videos
 * and comments arrays and marks object are changed in place while holding that object's lock. Each
 * CGI action and its matching shortvideo or comment path share one Route. Lists filter the videos,
 * copy them, sort them and cut a page of PAGE_SIZE. Public lists keep only videos with status "1".
 * Video lists from CGI actions count pages from 0, and those from shortvideo paths count from 1.
 * Comments are read newest first, and each top-level comment carries its reply count and first two
 * replies.
 */
class Witness {
    static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        State state = server.state;
        JsonObject witness = state.witness;
        StubServer.Route channels = request -> StubServer.ok(witness.get("channels"));
        server.route("wxhnpush.php#get_channel_class", channels);
        server.route("shortvideo/shortVideoNav", request -> refusedOr(state, request, channels));
        server.route("video/channelList", request -> {
            Map<String, Object> refused = Users.checkApp(state, request);
            if (refused != null) {
                return refused;
            }
            Map<String, Object> answer = StubServer.ok(null);
            answer.put("list", witness.get("videoChannels"));
            return answer;
        });

        // the shown videos of a channel ("0": all), newest first or ("1") most liked first
        server.route("wxhnpush.php#get_mujizhe_class", request -> list(witness, request, 0, shown(v ->
                "0".equals(request.param("classid")) || request.param("classid").equals(str(v, "classid")))));
        server.route("wxhnpush.php#get_mujizhe_user", request -> list(witness, request, 0, shown(v ->
                request.param("uid").equals(str(v, "uid")))));
        server.route("wxhnpush.php#get_mujizhe_search", request -> list(witness, request, 0, shown(v ->
                str(v, "title").contains(request.param("word")))));
        server.route("wxhnpush.php#get_mujizhe_content_list", request -> {
            JsonObject of = video(witness, request.param("id"));
            return of == null ? StubServer.fail("内容不存在")
                    : list(witness, request, 0, shown(v -> str(v, "classid").equals(str(of, "classid"))));
        });
        server.route("shortvideo/getList", request -> refusedOr(state, request, r -> list(witness, request, 1, shown(v ->
                (request.param("classid").isEmpty() || "0".equals(request.param("classid"))
                        || request.param("classid").equals(str(v, "classid")))
                        && (request.param("uid").isEmpty() || request.param("uid").equals(str(v, "uid")))
                        && str(v, "title").contains(request.param("word"))))));

        StubServer.Route searchUsers = request -> {
            JsonArray users = new JsonArray();
            List<String> seen = new ArrayList<>();
            for (JsonElement element : witness.getAsJsonArray("videos")) {
                JsonObject v = element.getAsJsonObject();
                if (str(v, "username").contains(request.param("word")) && !seen.contains(str(v, "uid"))) {
                    seen.add(str(v, "uid"));
                    JsonObject user = new JsonObject();
                    user.addProperty("uid", str(v, "uid"));
                    user.addProperty("username", str(v, "username"));
                    user.addProperty("avatar", str(v, "avatar"));
                    users.add(user);
                }
            }
            return page(users, request, request.path.startsWith("shortvideo") ? 1 : 0);
        };
        server.route("wxhnpush.php#get_mujizhe_search_user", searchUsers);
        server.route("shortvideo/searchUser", searchUsers);

        // the signed-in user's own videos, with the given status ("" for all)
        StubServer.Route own = request -> {
            State.User user = state.userByToken(request.param("oauth_token"));
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            return list(witness, request, request.path.startsWith("shortvideo") ? 1 : 0, v -> user.uid.equals(str(v, "uid"))
                    && (request.param("status").isEmpty() || request.param("status").equals(str(v, "status"))));
        };
        server.route("wxhnpush.php#get_mujizhe_manager", own);
        server.route("shortvideo/myList", own);

        StubServer.Route like = request -> {
            synchronized (witness) {
                JsonObject v = video(witness, request.param("id"));
                if (v == null) {
                    return StubServer.fail("内容不存在");
                }
                v.addProperty("zan", v.get("zan").getAsInt() + 1);
                return StubServer.ok(v.get("zan"));
            }
        };
        server.route("wxhnpush.php#set_mujizhe_zan", like);
        server.route("wxhnpush.php#set_mujizhe_status", request -> {
            if (state.userByToken(request.param("oauth_token")) == null) {
                return StubServer.fail("请先登录");
            }
            synchronized (witness) {
                JsonObject v = video(witness, request.param("id"));
                if (v == null) {
                    return StubServer.fail("内容不存在");
                }
                v.addProperty("status", "1");
                return StubServer.ok(null);
            }
        });
        server.route("shortvideo/updateStatus", request -> {
            synchronized (witness) {
                if (video(witness, request.param("id")) == null) {
                    return StubServer.fail("内容不存在");
                }
                JsonObject marks = witness.getAsJsonObject("marks");
                if (!marks.has(request.param("id"))) {
                    marks.add(request.param("id"), new JsonArray());
                }
                // Each call appends the device number under the video's id and leaves the video's
                // status unchanged, so the same device can appear more than once.
                marks.getAsJsonArray(request.param("id")).add(request.param("device_number"));
                return StubServer.ok(null);
            }
        });
        server.route("wxhnpush.php#set_mujizhe_info", request -> {
            State.User user = state.userByToken(request.param("oauth_token"));
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            synchronized (state) {
                if (!request.param("nickname").isEmpty()) {
                    user.nickname = request.param("nickname");
                }
                if (!request.param("avatar").isEmpty()) {
                    user.avatar = request.param("avatar");
                }
            }
            return StubServer.ok(null);
        });
        server.route("shortvideo/addShortVideo", request -> {
            State.User user = state.userByToken(request.param("oauth_token"));
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            if (request.param("title").isEmpty() || request.param("video").isEmpty()) {
                return StubServer.fail("请填写标题并选择视频");
            }
            synchronized (witness) {
                JsonObject v = new JsonObject();
                v.addProperty("id", String.valueOf(nextId(witness.getAsJsonArray("videos"))));
                v.addProperty("classid", request.param("classid").isEmpty() ? "1" : request.param("classid"));
                v.addProperty("uid", user.uid);
                v.addProperty("username", user.nickname);
                v.addProperty("avatar", user.avatar);
                for (String key : new String[]{"title", "content", "pic", "video", "location"}) {
                    v.addProperty(key, request.param(key));
                }
                v.addProperty("status", "0");
                v.addProperty("zan", 0);
                v.addProperty("comments", 0);
                v.addProperty("addtime", System.currentTimeMillis() / 1000);
                witness.getAsJsonArray("videos").add(v);
                return StubServer.ok(v);
            }
        });
        server.route("shortvideo/delShortVideo", request -> {
            State.User user = state.userByToken(request.param("oauth_token"));
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            synchronized (witness) {
                JsonObject v = video(witness, request.param("id"));
                if (v == null || !user.uid.equals(str(v, "uid"))) {
                    return StubServer.fail("只能删除自己的作品");
                }
                witness.getAsJsonArray("videos").remove(v);
                return StubServer.ok(null);
            }
        });

        registerComments(server, state, witness);
    }

    private static void registerComments(StubServer server, State state, JsonObject witness) {
        // top-level comments of a video (id in the path for the comment API), each with its first two replies
        StubServer.Route comments = request -> {
            // For "comment/list/501", StubServer.handle falls back to the folder route
            // "comment/list/", and this line takes the id "501" from the path.
            String id = request.path.startsWith("comment/") ? request.path.substring("comment/list/".length())
                    : request.param("id");
            JsonArray page = pageOf(comments(witness, c -> id.equals(str(c, "witnessId")) && str(c, "parentId").isEmpty()),
                    request);
            JsonArray shown = new JsonArray();
            for (JsonElement element : page) {
                JsonObject comment = element.getAsJsonObject().deepCopy();
                // Replies are searched in the whole store, newest first, so reply holds the two
                // newest direct replies and reply_num counts all of them.
                JsonArray replies = comments(witness, c -> str(c, "parentId").equals(str(comment, "id")));
                comment.addProperty("reply_num", String.valueOf(replies.size()));
                JsonArray first = new JsonArray();
                for (int i = 0; i < Math.min(2, replies.size()); i++) {
                    first.add(replies.get(i));
                }
                comment.add("reply", first);
                shown.add(comment);
            }
            JsonObject list = new JsonObject();
            list.add("data", shown);
            JsonObject data = new JsonObject();
            data.add("list", list);
            return StubServer.ok(data);
        };
        server.route("comment/list/", comments);
        server.route("shortvideo/commentList", comments);

        StubServer.Route replies = request -> {
            String cid = request.path.startsWith("comment/") ? request.param("id") : request.param("cid");
            JsonObject original = comment(witness, cid);
            if (original == null) {
                return StubServer.fail("评论不存在");
            }
            JsonObject data = new JsonObject();
            data.add("data", pageOf(comments(witness, c -> cid.equals(str(c, "parentId"))), request));
            data.add("origial", original);
            return StubServer.ok(data);
        };
        server.route("comment/replyList", replies);
        server.route("shortvideo/replyList", replies);

        StubServer.Route add = request -> {
            State.User user = state.userByToken(request.param("oauth_token"));
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            if (request.param("content").trim().isEmpty()) {
                return StubServer.fail("评论内容不能为空");
            }
            synchronized (witness) {
                if (video(witness, request.param("id")) == null) {
                    return StubServer.fail("内容不存在");
                }
                String parent = request.param("cid");
                if (!parent.isEmpty() && comment(witness, parent) == null) {
                    return StubServer.fail("评论不存在");
                }
                JsonObject comment = new JsonObject();
                comment.addProperty("id", String.valueOf(nextId(witness.getAsJsonArray("comments"))));
                comment.addProperty("witnessId", request.param("id"));
                comment.addProperty("parentId", parent);
                comment.addProperty("uid", user.uid);
                comment.addProperty("userName", user.nickname);
                comment.addProperty("avatar", user.avatar);
                comment.addProperty("content", request.param("content"));
                comment.addProperty("addTime", String.valueOf(System.currentTimeMillis() / 1000));
                comment.addProperty("upvote", "0");
                witness.getAsJsonArray("comments").add(comment);
                JsonObject v = video(witness, request.param("id"));
                // This runs for replies as well, because all four add paths share this route, so
                // any reply also raises the video's comments count.
                v.addProperty("comments", v.get("comments").getAsInt() + 1);
                Map<String, Object> answer = StubServer.ok(comment);
                answer.put("message", parent.isEmpty() ? "评论成功" : "回复成功");
                return answer;
            }
        };
        server.route("comment/add", add);
        server.route("shortvideo/addComment", add);
        server.route("comment/reply", add);
        server.route("shortvideo/addReply", add);

        StubServer.Route delete = request -> {
            State.User user = state.userByToken(request.param("oauth_token"));
            synchronized (witness) {
                JsonObject comment = comment(witness, request.param("cid"));
                if (comment == null || user == null || !user.uid.equals(str(comment, "uid"))) {
                    return StubServer.fail("只能删除自己的评论");
                }
                witness.getAsJsonArray("comments").remove(comment);
                return StubServer.ok(null);
            }
        };
        server.route("comment/delete/", delete);
        server.route("shortvideo/delComment", delete);

        StubServer.Route zan = request -> {
            synchronized (witness) {
                JsonObject comment = comment(witness, request.param("cid"));
                if (comment == null) {
                    return StubServer.fail("评论不存在");
                }
                comment.addProperty("upvote", String.valueOf(Integer.parseInt(str(comment, "upvote")) + 1));
                return StubServer.ok(comment.get("upvote"));
            }
        };
        server.route("comment/zan", zan);
        server.route("shortvideo/commentZan", zan);
    }

    /** The cloud backend answers only the app it knows. */
    private static Object refusedOr(State state, StubServer.Request request, StubServer.Route route) {
        Map<String, Object> refused = Users.checkApp(state, request);
        return refused != null ? refused : route.answer(request);
    }

    private static Predicate<JsonObject> shown(Predicate<JsonObject> filter) {
        return v -> "1".equals(str(v, "status")) && filter.test(v);
    }

    /** A page of the matching videos, in the order asked for, as {lastId, witnessList}; pages count from first. */
    private static Map<String, Object> list(JsonObject witness, StubServer.Request request, int first,
                                            Predicate<JsonObject> filter) {
        List<JsonObject> matching = new ArrayList<>();
        synchronized (witness) {
            for (JsonElement element : witness.getAsJsonArray("videos")) {
                if (filter.test(element.getAsJsonObject())) {
                    matching.add(element.getAsJsonObject().deepCopy());
                }
            }
        }
        // When order is "1", videos are sorted by zan from most to fewest, with ties going newest
        // first; any other order sorts by addtime, newest first.
        Comparator<JsonObject> newest = Comparator.comparingLong(v -> -v.get("addtime").getAsLong());
        matching.sort("1".equals(request.param("order"))
                ? Comparator.<JsonObject>comparingInt(v -> -v.get("zan").getAsInt()).thenComparing(newest) : newest);
        JsonArray items = new JsonArray();
        matching.forEach(items::add);
        return page(items, request, first);
    }

    private static Map<String, Object> page(JsonArray items, StubServer.Request request, int first) {
        int page = request.param("page").isEmpty() ? first : Integer.parseInt(request.param("page"));
        JsonArray shown = new JsonArray();
        // With first 1 and page 2, items 10 to 19 are taken. A page below first makes the start
        // negative, so the loop stops at once and the page is empty. A page past the end stops at
        // items.size().
        for (int i = (page - first) * PAGE_SIZE; i >= 0 && i < Math.min(items.size(), (page - first + 1) * PAGE_SIZE); i++) {
            shown.add(items.get(i));
        }
        JsonObject data = new JsonObject();
        data.addProperty("lastId", shown.size() == 0 ? "" : str(shown.get(shown.size() - 1).getAsJsonObject(), "id"));
        data.add("witnessList", shown);
        return StubServer.ok(data);
    }

    /** The page'th page (from 1) of the comments. */
    private static JsonArray pageOf(JsonArray comments, StubServer.Request request) {
        int page = request.param("page").isEmpty() ? 1 : Integer.parseInt(request.param("page"));
        JsonArray shown = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(comments.size(), page * PAGE_SIZE); i++) {
            shown.add(comments.get(i));
        }
        return shown;
    }

    /** The matching comments, newest first (they are stored in the order they were added). */
    private static JsonArray comments(JsonObject witness, Predicate<JsonObject> filter) {
        JsonArray matching = new JsonArray();
        synchronized (witness) {
            JsonArray stored = witness.getAsJsonArray("comments");
            for (int i = stored.size() - 1; i >= 0; i--) {
                JsonElement element = stored.get(i);
                if (filter.test(element.getAsJsonObject())) {
                    matching.add(element.getAsJsonObject().deepCopy());
                }
            }
        }
        return matching;
    }

    private static JsonObject video(JsonObject witness, String id) {
        return find(witness.getAsJsonArray("videos"), id);
    }

    private static JsonObject comment(JsonObject witness, String id) {
        return find(witness.getAsJsonArray("comments"), id);
    }

    private static JsonObject find(JsonArray items, String id) {
        synchronized (items) {
            for (JsonElement element : items) {
                if (id.equals(str(element.getAsJsonObject(), "id"))) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * Returns one more than the largest id present, or 1 for an empty array; ids 3 and 7 give 8.
     * Every stored id must parse as a long.
     */
    private static long nextId(JsonArray items) {
        long id = 0;
        for (JsonElement element : items) {
            id = Math.max(id, Long.parseLong(str(element.getAsJsonObject(), "id")));
        }
        return id + 1;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private Witness() {
    }
}
