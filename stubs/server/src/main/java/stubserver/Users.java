/* Part of the backend stand-in (see StubServer): the checks on the calling app, user info and the files. */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

class Users {
    static void register(StubServer server) {
        server.route("user/getInfo", request -> {
            Map<String, Object> refused = checkApp(server.state, request);
            if (refused != null) {
                return refused;
            }
            State.User user = server.state.userByToken(request.param("oauth_token"));
            return user == null ? StubServer.fail("登录已失效，请重新登录") : StubServer.ok(info(user));
        });
        server.route("message/unread", request -> {
            State.User user = server.state.userByToken(request.param("oauth_token"));
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("count", server.state.unread(user.uid));
            return StubServer.ok(data);
        });
        server.route("message/clear", request -> {
            State.User user = server.state.userByToken(request.param("oauth_token"));
            if (user == null) {
                return StubServer.fail("请先登录");
            }
            server.state.unread.put(user.uid, 0);
            return StubServer.ok(null);
        });
        server.route("app/version", request -> {
            Map<String, Object> refused = checkApp(server.state, request);
            return refused != null ? refused : StubServer.ok(server.state.appVersion);
        });
        server.route("files/", request -> server.state.files.get(request.path.substring("files/".length())));
    }

    /** The caller must name a known app and send that app's user-agent key. */
    static Map<String, Object> checkApp(State state, StubServer.Request request) {
        State.App app = state.apps.get(request.param("appid"));
        if (app == null) {
            return StubServer.fail("appid错误");
        }
        if (!request.header("User-Agent").startsWith(app.ua_key)) {
            return StubServer.fail("非法客户端");
        }
        return null;
    }

    /** The user as the backends send it; like them it sends an empty list as "". */
    static Map<String, Object> info(State.User user) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", user.uid);
        info.put("username", user.username);
        info.put("nickname", user.nickname);
        info.put("phone", user.phone);
        info.put("avatar", user.avatar);
        info.put("bind", user.bind == null || user.bind.isEmpty() ? "" : user.bind);
        return info;
    }

    private Users() {
    }
}
