/* Part of the backend stand-in (see StubServer): government affairs — departments, questions, types and services. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

class Zhengwu {
    private static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        JsonObject zhengwu = server.state.zhengwu;
        server.route("zhengwu/depts", request -> {
            JsonArray depts = new JsonArray();
            for (JsonElement dept : zhengwu.getAsJsonArray("depts")) {
                JsonObject d = dept.getAsJsonObject();
                boolean baoliaoOnly = "1".equals(request.param("is_baoliao"));
                // no type: the departments of every type
                if ((request.param("type").isEmpty() || d.get("type").getAsString().equals(request.param("type")))
                        && d.get("parent_id").getAsString().equals(request.param("parent_id"))
                        && (!baoliaoOnly || d.get("baoliao").getAsBoolean())) {
                    depts.add(d);
                }
            }
            JsonObject scope = new JsonObject();
            scope.add("data", depts);
            return StubServer.ok(scope);
        });
        server.route("zhengwu/types", request -> StubServer.ok(zhengwu.get("types")));
        server.route("zhengwu/wenzhengTypes", request -> StubServer.ok(zhengwu.get("types")));
        server.route("zhengwu/list", request -> page(zhengwu.getAsJsonArray("questions"), request, null));
        server.route("zhengwu/filter", request -> page(zhengwu.getAsJsonArray("questions"), request, request.param("type_id")));
        server.route("zhengwu/subColumn", request -> {
            JsonElement columns = zhengwu.getAsJsonObject("subColumns").get(request.param("classid"));
            return columns == null ? StubServer.fail("栏目不存在") : StubServer.ok(columns);
        });
        server.route("zhengwu/services", request -> StubServer.ok(zhengwu.get("services")));
        server.route("minsheng/services", request -> StubServer.ok(zhengwu.get("minsheng")));
        server.route("zhengwu/servicePackages", request -> StubServer.ok(zhengwu.get("servicePackages")));
        server.route("zhengwu/appEntrance", request -> {
            JsonElement entrance = zhengwu.getAsJsonObject("entrances").get(request.param("sign"));
            return entrance == null ? StubServer.fail("入口不存在") : StubServer.ok(entrance);
        });
        server.route("zhengwu/submit", request -> {
            if (server.state.userByToken(request.param("oauth_token")) == null) {
                return StubServer.fail("请先登录");
            }
            if (request.param("title").isEmpty()) {
                return StubServer.fail("请输入标题");
            }
            JsonObject question = new JsonObject();
            question.addProperty("id", String.valueOf(zhengwu.getAsJsonArray("questions").size() + 1));
            question.addProperty("type_id", request.param("type_id"));
            question.addProperty("title", request.param("title"));
            question.addProperty("content", request.param("content"));
            synchronized (zhengwu) {
                zhengwu.getAsJsonArray("questions").add(question);
            }
            return StubServer.ok(question);
        });
        server.route("zhengwu/upload", request -> {
            if (request.body == null || request.body.length == 0) {
                return StubServer.fail("请选择图片");
            }
            String name = "zhengwu-" + System.nanoTime() + ".jpg";
            server.state.uploads.put(name, request.body);
            return StubServer.ok("http://" + request.header("Host") + "/files/" + name);
        });
    }

    /** The page'th page (from 1) of the questions, of one type when typeId is given. */
    private static Map<String, Object> page(JsonArray questions, StubServer.Request request, String typeId) {
        JsonArray matching = new JsonArray();
        for (JsonElement question : questions) {
            if (typeId == null || typeId.equals(question.getAsJsonObject().get("type_id").getAsString())) {
                matching.add(question);
            }
        }
        int page = request.param("page").isEmpty() ? 1 : Integer.parseInt(request.param("page"));
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(matching.size(), page * PAGE_SIZE); i++) {
            items.add(matching.get(i));
        }
        return StubServer.ok(items);
    }

    private Zhengwu() {
    }
}
