/* Part of the backend stand-in (see StubServer): the checks on the calling app, user info and the files. */
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Users {
    static void register(StubServer server) {
        StubServer.Route getInfo = request -> {
            Map<String, Object> refused = checkApp(server.state, request);
            if (refused != null) {
                return refused;
            }
            String token = request.param("oauth_token");
            if (token.isEmpty()) {
                return StubServer.fail("请先登录");
            }
            State.User user = server.state.userByToken(token);
            return user == null ? StubServer.fail("登录已失效，请重新登录") : StubServer.ok(info(user, token));
        };
        server.route("user/getInfo", getInfo);
        server.route("bbsapi/ajax_userinfo.php", getInfo);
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
        server.route("files/", request -> {
            String name = request.path.substring("files/".length());
            String text = server.state.files.get(name);
            return text != null ? text : server.state.upload(name);
        });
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

    /**
     * The user as the backends send it (the account app's UserData: photo, mobile, dateline and the token it was
     * asked with, and the older names phone, avatar, bind); like them it sends an empty list as "".
     */
    static Map<String, Object> info(State.User user, String token) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("uid", user.uid);
        info.put("username", user.username);
        info.put("nickname", user.nickname);
        info.put("oauth_token", token);
        info.put("photo", user.avatar);
        info.put("mobile", user.phone);
        info.put("dateline", user.dateline);
        info.put("phone", user.phone);
        info.put("avatar", user.avatar);
        List<String> bind = user.bindings == null ? new ArrayList<>() : new ArrayList<>(user.bindings.keySet());
        info.put("bind", bind.isEmpty() ? "" : bind);
        return info;
    }

    private Users() {
    }
}
