/*
 * Part of the backend stand-in (see StubServer): the news lists — a channel's news by page, the pushed news by page,
 * the robot's recommendations (AI refresh), an article's detail, text and likes, and a leader's profile — for both
 * the CGI (wxhnpush.php actions) and the cloud API.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

class News {
    static final int PAGE_SIZE = 10;
    static final int MAX_PAGE_SIZE = 50;
    static final int AI_COUNT = 5;

    /** The fields every item is sent with (NewsListBean.NewsItem), and their value when the item has none. */
    private static final Map<String, Object> ITEM_DEFAULTS = new LinkedHashMap<>();

    static {
        for (String key : Arrays.asList("tid", "ID", "IsDirect", "Statusdirect", "DID", "ClassID", "ParentID",
                "biaoqian", "Url", "title", "ClassCn", "absContent", "BigPic", "uu", "uv", "pic", "ypic",
                "replynumber", "Hits", "icon", "show", "title_tag", "title_tag_color", "title_tag_bgcolor", "Checker",
                "introduction", "location")) {
            ITEM_DEFAULTS.put(key, "");
        }
        ITEM_DEFAULTS.put("IsAtlas", "0");
        ITEM_DEFAULTS.put("IsPic", "0");
        for (String key : Arrays.asList("PublishTime", "IsBigPic", "zt", "tnum", "flag", "from", "isreply", "reply")) {
            ITEM_DEFAULTS.put(key, 0);
        }
    }

    /** The text and number fields of an article's detail (NewsDetailPackage.Data). */
    private static final List<String> DETAIL_TEXTS = Arrays.asList("ID", "ClassID", "desc", "Source", "title",
            "share_desc", "ParentName", "Editor", "Author", "ClassCn", "absContent", "Url", "pic");
    /** Number-like text fields of the detail, sent as "0" when the article has none, as the backend sends numbers. */
    private static final List<String> DETAIL_NUMBER_TEXTS = Arrays.asList("IsPic", "replynumber");
    private static final List<String> DETAIL_NUMBERS = Arrays.asList("flag", "ClassStore", "isStore", "ParentID", "zt",
            "Hits", "css_type", "reply", "support", "isreply", "issupport", "isindex", "PublishTime");

    static void register(StubServer server) {
        State state = server.state;
        server.route("wxhnpush.php#get_news_detail", request -> detail(state, request, true));
        server.route("news/detail", request -> detail(state, request, false));
        StubServer.Route text = request -> {
            JsonObject article = state.article(request.param("id"));
            if (article == null) {
                return StubServer.fail("新闻不存在");
            }
            JsonObject data = new JsonObject();
            for (String key : Arrays.asList("ID", "title", "Content")) {
                data.addProperty(key, string(article, key));
            }
            return StubServer.ok(data);
        };
        server.route("wxhnpush.php#get_news_text", text);
        server.route("news/text", text);
        StubServer.Route support = request -> {
            String id = request.param("id");
            if (state.article(id) == null) {
                return StubServer.fail("新闻不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("support", state.support(id));
            return StubServer.ok(data);
        };
        server.route("wxhnpush.php#support", support);
        server.route("news/support", support);
        server.route("leader/info", request -> {
            JsonElement leader = state.news.getAsJsonObject("leaders").get(request.param("id"));
            return leader == null ? StubServer.fail("领导不存在")
                    : StubServer.ok(toServerUrls(leader.deepCopy(), "http://" + request.header("Host") + "/"));
        });

        StubServer.Route channel = request -> {
            String classId = request.param("classid");
            if (classId.isEmpty()) {
                return StubServer.fail("缺少栏目ID");
            }
            JsonArray items = sorted(state.channelNews(classId), "PublishTime");
            return page(items, request, classId);
        };
        server.route("wxhnpush.php#get_news_list", channel);
        server.route("news/list", channel);

        StubServer.Route push = request -> page(sorted(state.pushNews(), "pushtime"), request, null);
        server.route("wxhnpush.php#get_push_list", push);
        server.route("news/pushList", push);

        StubServer.Route robot = request -> {
            String classId = request.param("classid");
            JsonArray pool = state.robotNews(classId);
            if (pool == null) {
                return StubServer.fail("该栏目没有智能推荐");
            }
            Set<String> excluded = new HashSet<>();
            for (String did : request.param("dids").split(",")) {
                if (!did.trim().isEmpty()) {
                    excluded.add(did.trim());
                }
            }
            int count = number(request.param("count"), AI_COUNT, 1, MAX_PAGE_SIZE);
            List<JsonObject> left = new ArrayList<>();
            for (JsonElement item : pool) {
                JsonObject news = item.getAsJsonObject();
                if (!excluded.contains(string(news, "DID"))) {
                    left.add(news);
                }
            }
            JsonArray value = new JsonArray();
            for (int i = 0; i < Math.min(count, left.size()); i++) {
                value.add(complete(left.get(i), classId, request));
            }
            JsonObject data = new JsonObject();
            data.add("value", value);
            // how many the robot still has after these
            data.addProperty("total", String.valueOf(left.size() - value.size()));
            return StubServer.ok(data);
        };
        server.route("wxhnpush.php#get_ai_news", robot);
        server.route("news/aiRefresh", robot);
    }

    /**
     * The article's detail: its fields, the text in Base64, its pictures and gallery, up to three related articles of
     * its channel, its ads, and its comments when ifcomment is 1. The CGI sends the related articles, comments and ads
     * beside data, the cloud API inside it.
     */
    private static Map<String, Object> detail(State state, StubServer.Request request, boolean cgi) {
        JsonObject article = state.article(request.param("id"));
        if (article == null) {
            return StubServer.fail("新闻不存在");
        }
        JsonObject data = new JsonObject();
        DETAIL_TEXTS.forEach(key -> data.addProperty(key, string(article, key)));
        DETAIL_NUMBERS.forEach(key -> data.addProperty(key, number(article, key)));
        DETAIL_NUMBER_TEXTS.forEach(key -> data.addProperty(key, String.valueOf(number(article, key))));
        data.addProperty("Content", Base64.getEncoder().encodeToString(
                string(article, "Content").getBytes(StandardCharsets.UTF_8)));
        JsonArray gallery = array(article, "tuji");
        data.addProperty("tnum", String.valueOf(gallery.size()));
        data.add("tuji", gallery);
        data.add("IMG", array(article, "IMG"));
        JsonArray related = new JsonArray();
        for (JsonElement item : sorted(state.channelNews(string(article, "ClassID")), "PublishTime")) {
            JsonObject other = item.getAsJsonObject();
            if (related.size() < 3 && !string(other, "ID").equals(string(article, "ID"))) {
                JsonObject entry = new JsonObject();
                for (String key : Arrays.asList("ID", "title", "Url", "pic", "ClassID", "ClassCn", "absContent")) {
                    entry.addProperty(key, string(other, key));
                }
                entry.addProperty("tid", string(other, "ID"));
                entry.addProperty("IsAtlas", number(other, "IsAtlas"));
                related.add(entry);
            }
        }
        JsonObject extras = new JsonObject();
        extras.add("related", related);
        extras.add("comment", "1".equals(request.param("ifcomment")) ? array(article, "comment") : new JsonArray());
        extras.add("adimg", array(article, "adimg"));
        String base = "http://" + request.header("Host") + "/";
        if (!cgi) {
            extras.entrySet().forEach(field -> data.add(field.getKey(), field.getValue()));
        }
        Map<String, Object> answer = StubServer.ok(toServerUrls(data, base));
        if (cgi) {
            extras.entrySet().forEach(field -> answer.put(field.getKey(), toServerUrls(field.getValue(), base)));
        }
        return answer;
    }

    private static JsonArray array(JsonObject item, String field) {
        return item.has(field) ? item.getAsJsonArray(field) : new JsonArray();
    }

    /** The page'th page (from 1) of pagesize items, with the total and the number of pages. */
    private static Map<String, Object> page(JsonArray items, StubServer.Request request, String classId) {
        int size = number(request.param("pagesize"), PAGE_SIZE, 1, MAX_PAGE_SIZE);
        int page = number(request.param("page"), 1, 1, Integer.MAX_VALUE);
        JsonArray value = new JsonArray();
        long from = (long) (page - 1) * size;
        for (long i = from; i < Math.min(items.size(), from + size); i++) {
            value.add(complete(items.get((int) i).getAsJsonObject(), classId, request));
        }
        long lastTime = 0;
        for (JsonElement item : items) {
            lastTime = Math.max(lastTime, number(item.getAsJsonObject(), "PublishTime"));
        }
        JsonObject data = new JsonObject();
        data.add("value", value);
        data.addProperty("total", String.valueOf(items.size()));
        data.addProperty("totalpages", String.valueOf((items.size() + size - 1) / size));
        data.addProperty("lasttime", String.valueOf(lastTime));
        return StubServer.ok(data);
    }

    /** Newest first by the field (top news, flag 1, before the rest); the state's order otherwise. */
    private static JsonArray sorted(JsonArray items, String timeField) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement item : items) {
            list.add(item.getAsJsonObject());
        }
        list.sort(Comparator.<JsonObject>comparingInt(item -> number(item, "flag") == 1 ? 0 : 1)
                .thenComparing(Comparator.<JsonObject>comparingLong(item -> number(item, timeField)).reversed()));
        JsonArray sorted = new JsonArray();
        list.forEach(sorted::add);
        return sorted;
    }

    /**
     * The item as sent: every field present, tid and ID both the item's id, the channel's id when it names none, and
     * the server's own files (strings starting with "files/") as URLs of this server.
     */
    private static JsonObject complete(JsonObject item, String classId, StubServer.Request request) {
        JsonObject sent = item.deepCopy();
        for (Map.Entry<String, Object> field : ITEM_DEFAULTS.entrySet()) {
            if (!sent.has(field.getKey()) || sent.get(field.getKey()).isJsonNull()) {
                Object value = field.getValue();
                sent.add(field.getKey(), value instanceof Number ? new JsonPrimitive((Number) value)
                        : new JsonPrimitive(value.toString()));
            }
        }
        String id = string(sent, "ID").isEmpty() ? string(sent, "tid") : string(sent, "ID");
        sent.addProperty("ID", id);
        sent.addProperty("tid", id);
        if (string(sent, "ClassID").isEmpty() && classId != null) {
            sent.addProperty("ClassID", classId);
        }
        return (JsonObject) toServerUrls(sent, "http://" + request.header("Host") + "/");
    }

    private static JsonElement toServerUrls(JsonElement element, String base) {
        if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                entry.setValue(toServerUrls(entry.getValue(), base));
            }
        } else if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                array.set(i, toServerUrls(array.get(i), base));
            }
        } else if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()
                && element.getAsString().startsWith("files/")) {
            return new JsonPrimitive(base + element.getAsString());
        }
        return element;
    }

    private static String string(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static long number(JsonObject item, String field) {
        try {
            return Long.parseLong(string(item, field).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int number(String text, int otherwise, int min, int max) {
        try {
            return Math.max(min, Math.min(max, Integer.parseInt(text.trim())));
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private News() {
    }
}
