/* Part of the backend stand-in (see StubServer): the app configuration, launch ads and the sub-channel map. */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Map;

class Config {
    static void register(StubServer server) {
        State state = server.state;
        server.route("app/config", request -> {
            Map<String, Object> refused = Users.checkApp(state, request);
            if (refused != null) {
                return refused;
            }
            // the detail page's CSS and JS are files of this server
            JsonObject config = state.appConfig.deepCopy();
            JsonObject detail = new JsonObject();
            detail.addProperty("content_css", fileUrl(request, "newsDetail.css"));
            detail.addProperty("content_js", fileUrl(request, "newsDetail.js"));
            config.add("detail", detail);
            return StubServer.ok(config);
        });
        server.route("app/welcome", request -> {
            Map<String, Object> refused = Users.checkApp(state, request);
            return refused != null ? refused : StubServer.ok(state.welcome);
        });
        server.route("wxhnpush.php#get_index_lbo", request -> {
            // the CGI backend sends the welcome fields at the top level, the ads in "data"
            Map<String, Object> answer = StubServer.ok(state.welcome.get("pics"));
            for (String key : state.welcome.keySet()) {
                if (!key.equals("pics")) {
                    answer.put(key, state.welcome.get(key));
                }
            }
            return answer;
        });
        server.route("wxhnpush.php#get_class_sub", request -> StubServer.ok(state.channelTags));
        StubServer.Route columns = request -> {
            Map<String, Object> answer = StubServer.ok(state.columns.get("data"));
            answer.put("version", state.columns.get("version"));
            return answer;
        };
        server.route("wxhnpush.php#get_dingyue_all", columns);
        server.route("news/columns", columns);
    }

    private static String fileUrl(StubServer.Request request, String name) {
        return "http://" + request.header("Host") + "/files/" + name;
    }

    private Config() {
    }
}
