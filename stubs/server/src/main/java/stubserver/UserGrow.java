/* Part of the backend stand-in (see StubServer): points rules, balances, daily sign, cloud payment and promotion. */
package stubserver;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Registers the stub's points, daily sign, cloud-payment and promotion routes, each answering from
 * the shared State in server.state. A caller is found from oauth_token through userByToken, and
 * when none matches, refuse answers statecode 0 for an empty token and 20004 for any other. A
 * points claim is refused when State.award returns false for the rule and today's local date as
 * yyyy-MM-dd.
 */
class UserGrow {
    private static final String POINTS = "usergrow/api/v1/points/";

    static void register(StubServer server) {
        State state = server.state;
        server.route(POINTS + "appPointsInfo", request -> {
            if (state.apps.get(request.param("appid")) == null) {
                return StubServer.fail("appid错误");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("appPointsConfig", state.points.config);
            data.put("pointsRuleBeanList", state.points.rules);
            return StubServer.ok(data);
        });
        server.route(POINTS + "pointsUser", request -> {
            State.User user = state.userByToken(request.param("oauth_token"));
            if (user == null) {
                return refuse(request);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("validPoints", state.balance(user.uid));
            data.put("ruleCount", state.points.rules.size());
            data.put("userName", user.nickname);
            return StubServer.ok(data);
        });
        server.route(POINTS, request -> {
            State.User user = state.userByToken(request.param("oauth_token"));
            if (user == null) {
                return refuse(request);
            }
            State.Rule rule = state.rule(request.param("points_rule_id"));
            if (rule == null) {
                return StubServer.fail("积分规则不存在");
            }
            if (!state.award(user.uid, rule, LocalDate.now().toString())) {
                return StubServer.fail("今日已领取");
            }
            return StubServer.ok(rule);
        });
        server.route(POINTS + "sign", request -> {
            State.User user = state.userByToken(request.param("oauth_token"));
            if (user == null) {
                return refuse(request);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("isTodaySigned", state.signedOn(user.uid, LocalDate.now().toString()));
            data.put("dayNumber", state.signDays(user.uid));
            return StubServer.ok(data);
        });
        server.route("usergrow/api/v1/ceb/cloudPayment/item", request -> {
            if (state.userByToken(request.param("oauth_token")) == null) {
                return refuse(request);
            }
            String url = state.cloudPayment.get(request.param("itemCode"));
            if (url == null) {
                return StubServer.fail("出资项目不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", url);
            return StubServer.ok(data);
        });
        server.route("promote/appInfo", request -> {
            State.App app = state.apps.get(request.param("appid"));
            return app == null ? StubServer.fail("appid错误") : StubServer.ok(app.promote);
        });
        server.route("promote/info", request -> {
            State.User inviter = state.userByInviteCode(request.param("user_code"));
            if (inviter == null) {
                return StubServer.fail("邀请码无效");
            }
            State.User user = state.userByToken(request.param("oauth_token"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("userName", inviter.nickname);
            data.put("isHasPromoted", user != null && inviter.uid.equals(user.invitedBy));
            data.put("url", state.apps.get(request.param("appid")).promote.get("promoteUrl") + "?code=" + inviter.inviteCode);
            return StubServer.ok(data);
        });
    }

    /** The answer without a user: "log in first" without a token, 20004 for an unknown or expired one. */
    private static Map<String, Object> refuse(StubServer.Request request) {
        if (request.param("oauth_token").isEmpty()) {
            return StubServer.fail("请先登录");
        }
        Map<String, Object> answer = StubServer.fail("登录状态已过期");
        answer.put("statecode", 20004);
        return answer;
    }

    private UserGrow() {
    }
}
