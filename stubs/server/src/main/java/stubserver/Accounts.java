/* Part of the backend stand-in (see StubServer): accounts, SMS codes, passwords, avatars and third-party bindings. */
package stubserver;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Each call is served twice: under its cloud path and under its CGI bbs path, with the same fields and answers. No SMS
 * is sent: sms/send keeps the code in State (State.lastSmsCode). Account calls refuse a missing token with "请先登录"
 * and an unknown one with "登录已失效，请重新登录", both statecode 0 (the account code knows no 20004).
 */
class Accounts {
    /** The constant the app's sms_token ends its signed string with. */
    static final String SMS_SECRET = "YOUR_SMS_SECRET";
    private static final String[] PLATFORMS = {"wechat", "qq", "sina"};

    static void register(StubServer server) {
        State state = server.state;
        serve(server, "sms/send", "bbsapi/sms.php", request -> {
            Map<String, Object> refused = Users.checkApp(state, request);
            if (refused != null) {
                return refused;
            }
            String phone = request.param("phone");
            if (!isPhone(phone)) {
                return StubServer.fail("手机号格式不正确");
            }
            if (request.param("type").isEmpty()) {
                return StubServer.fail("短信类型错误");
            }
            if (request.param("time").isEmpty() || !smsToken(request.param("type"), phone, request.param("mt"),
                    request.param("appid"), request.param("time")).equalsIgnoreCase(request.param("sms_token"))) {
                return StubServer.fail("短信签名错误");
            }
            state.sendSms(phone, request.param("type"));
            return message(StubServer.ok(null), "验证码已发送");
        });
        serve(server, "user/login", "bbsapi/wxhn_login.php", request -> {
            String account = request.param("username").trim();
            String password = request.param("password");
            String code = request.param("code");
            if (account.isEmpty()) {
                return StubServer.fail("请输入用户名或手机号");
            }
            if (password.isEmpty() && !code.isEmpty()) {
                // phone and SMS code
                State.User user = state.userByPhone(account);
                if (user == null) {
                    return StubServer.fail("该手机号未注册");
                }
                return state.useSmsCode(account, code) ? loggedIn(state, user, request) : StubServer.fail("验证码错误");
            }
            if (password.isEmpty()) {
                return StubServer.fail("请输入密码");
            }
            State.User user = state.userByAccount(account);
            if (user == null || !password.equals(user.password)) {
                return StubServer.fail("用户名或密码错误");
            }
            return loggedIn(state, user, request);
        });
        serve(server, "user/register", "bbsapi/sms_register.php", request -> {
            String phone = request.param("phone");
            String code = request.param("code");
            String password = request.param("password");
            String invitation = request.param("invitation").trim();
            if (!isPhone(phone)) {
                return StubServer.fail("手机号格式不正确");
            }
            if (code.isEmpty()) {
                return StubServer.fail("请输入验证码");
            }
            Map<String, Object> weak = checkPassword(password);
            if (weak != null) {
                return weak;
            }
            if (state.userByPhone(phone) != null) {
                return StubServer.fail("该手机号已注册");
            }
            State.User inviter = invitation.isEmpty() ? null : state.userByInviteCode(invitation);
            if (!invitation.isEmpty() && inviter == null) {
                return StubServer.fail("邀请码无效");
            }
            if (!state.useSmsCode(phone, code)) {
                return StubServer.fail("验证码错误");
            }
            State.User user = state.newUser(null, "用户" + phone.substring(7), phone, password);
            user.invitedBy = inviter == null ? null : inviter.uid;
            return message(loggedIn(state, user, request), "注册成功");
        });
        serve(server, "user/sms_password", "bbsapi/sms_password.php", request -> {
            String phone = request.param("phone");
            String code = request.param("code");
            String password = request.param("password");
            if (!isPhone(phone)) {
                return StubServer.fail("手机号格式不正确");
            }
            if (code.isEmpty()) {
                return StubServer.fail("请输入验证码");
            }
            Map<String, Object> weak = checkPassword(password);
            if (weak != null) {
                return weak;
            }
            State.User user = state.userByPhone(phone);
            if (user == null) {
                return StubServer.fail("该手机号未注册");
            }
            if (!state.useSmsCode(phone, code)) {
                return StubServer.fail("验证码错误");
            }
            user.password = password;
            return message(StubServer.ok(null), "密码已重置");
        });
        serve(server, "user/set_password", "bbsapi/ajax_changepwd.php", request -> {
            State.User user = state.userByToken(request.param("oauth_token"));
            if (user == null) {
                return refuse(request);
            }
            String old = request.param("pwdold");
            String password = request.param("pwdnew");
            if (old.isEmpty()) {
                return StubServer.fail("请输入原密码");
            }
            Map<String, Object> weak = checkPassword(password);
            if (weak != null) {
                return weak;
            }
            if (!old.equals(user.password)) {
                return StubServer.fail("原密码错误");
            }
            if (password.equals(old)) {
                return StubServer.fail("新密码不能与原密码相同");
            }
            user.password = password;
            return message(StubServer.ok(null), "密码修改成功");
        });
        serve(server, "user/set_username", "bbsapi/set_username.php", request -> {
            State.User user = state.userByToken(request.param("oauth_token"));
            if (user == null) {
                return refuse(request);
            }
            String name = request.param("username").trim();
            if (name.isEmpty()) {
                return StubServer.fail("用户名不能为空");
            }
            State.User holder = state.userByAccount(name);
            if (holder != null && holder != user) {
                return StubServer.fail("该用户名已被使用");
            }
            user.username = name;
            return message(StubServer.ok(null), "修改成功");
        });
        serve(server, "user/logout", "bbsapi/ajax_logout.php", request -> {
            if (state.userByToken(request.param("oauth_token")) == null) {
                return refuse(request);
            }
            state.logOut(request.param("oauth_token"));
            return message(StubServer.ok(null), "已退出登录");
        });
        serve(server, "user/set_avatar", "bbsapi/ajax_avator.php", request -> {
            State.User user = state.userByToken(request.param("oauth_token"));
            if (user == null) {
                return refuse(request);
            }
            // the app sends the image as the whole body, its name in FileName; a form sends one file part
            boolean form = request.header("Content-Type").matches("(?i)(application/x-www-form-urlencoded|multipart/).*");
            byte[] image = request.file != null ? request.file : form ? new byte[0] : request.body;
            if (image.length == 0) {
                return StubServer.fail("请选择头像图片");
            }
            String fileName = request.file != null && !request.fileName.isEmpty() ? request.fileName : request.param("FileName");
            String extension = fileName.replaceFirst("^.*\\.", "").toLowerCase();
            String prefix = "avatar-" + user.uid + "-";
            state.uploads.keySet().removeIf(name -> name.startsWith(prefix));
            String name = prefix + UUID.randomUUID().toString().substring(0, 8) + "."
                    + (extension.matches("[a-z0-9]{1,5}") && fileName.contains(".") ? extension : "jpg");
            state.uploads.put(name, image);
            user.avatar = "http://" + request.header("Host") + "/files/" + name;
            return message(StubServer.ok(user.avatar), "头像已更新");
        });
        serve(server, "oauth/verify", "bbsapi/three_verf.php", request -> {
            String openId = request.param("uid");
            String platform = platform(request.param("logintype"));
            Map<String, Object> refused = checkThirdParty(openId, platform);
            if (refused != null) {
                return refused;
            }
            // no token is required; when one comes, the caller's own binding is no conflict
            State.User caller = state.userByToken(request.param("oauth_token"));
            State.User owner = state.userByBinding(platform, openId);
            if (owner != null && owner != caller) {
                Map<String, Object> answer = StubServer.fail("该" + platformName(platform) + "账号已绑定其他用户，继续绑定将解除原有绑定");
                answer.put("errorcode", 1000);
                return answer;
            }
            return bindAnswer(caller, "该" + platformName(platform) + "账号可以绑定");
        });
        serve(server, "oauth/bind", "bbsapi/three_port.php", request -> {
            State.User user = state.userByToken(request.param("oauth_token"));
            if (user == null) {
                return refuse(request);
            }
            String openId = request.param("uid");
            String platform = platform(request.param("logintype"));
            Map<String, Object> refused = checkThirdParty(openId, platform);
            if (refused != null) {
                return refused;
            }
            String bound = bindings(user).get(platform);
            if (bound != null && !bound.equals(openId)) {
                return StubServer.fail("您已绑定其他" + platformName(platform) + "账号");
            }
            // binding an account bound to someone else (after the 1000 warning) moves it to this user
            State.User owner = state.userByBinding(platform, openId);
            if (owner != null) {
                bindings(owner).remove(platform);
            }
            bindings(user).put(platform, openId);
            if (user.avatar == null || user.avatar.isEmpty()) {
                user.avatar = request.param("profile_image_url");
            }
            return bindAnswer(user, "绑定成功");
        });
        serve(server, "oauth/getBind", "bbsapi/three_relation.php", request -> {
            State.User user = state.userByToken(request.param("oauth_token"));
            return user == null ? refuse(request) : bindAnswer(user, "成功");
        });
        serve(server, "oauth/login", "bbsapi/login_three.php", request -> {
            if ("1".equals(request.param("logintype"))) {
                return phoneLogin(state, request);
            }
            String openId = request.param("uid");
            String platform = platform(request.param("logintype"));
            Map<String, Object> refused = checkThirdParty(openId, platform);
            if (refused != null) {
                return refused;
            }
            State.User owner = state.userByBinding(platform, openId);
            if (owner != null) {
                return loggedIn(state, owner, request);
            }
            String phone = request.param("phone");
            String nickname = request.param("screen_name");
            State.User user;
            if (!phone.isEmpty()) {
                // the third-party account joins the phone's account (made now if the phone is new)
                if (!isPhone(phone)) {
                    return StubServer.fail("手机号格式不正确");
                }
                user = state.userByPhone(phone);
                if (user != null && bindings(user).containsKey(platform)) {
                    return StubServer.fail("该手机号已绑定其他" + platformName(platform) + "账号");
                }
                if (!state.useSmsCode(phone, request.param("code"))) {
                    return StubServer.fail("验证码错误");
                }
                if (user == null) {
                    user = state.newUser(null, nickname, phone, "");
                }
            } else {
                // a first login with the platform makes an account for it
                user = state.newUser(null, nickname, "", "");
            }
            bindings(user).put(platform, openId);
            if (user.avatar == null || user.avatar.isEmpty()) {
                user.avatar = request.param("profile_image_url");
            }
            return loggedIn(state, user, request);
        });
    }

    /**
     * Login type 1 is the phone itself: with a valid SMS code the logged-in user gets the phone bound, anyone else is
     * logged in to the phone's account (made now if the phone is new).
     */
    private static Map<String, Object> phoneLogin(State state, StubServer.Request request) {
        String phone = request.param("phone");
        if (!isPhone(phone)) {
            return StubServer.fail("手机号格式不正确");
        }
        if (request.param("code").isEmpty()) {
            return StubServer.fail("请输入验证码");
        }
        State.User owner = state.userByPhone(phone);
        State.User current = state.userByToken(request.param("oauth_token"));
        if (current != null && owner != null && owner != current) {
            return StubServer.fail("该手机号已绑定其他账号");
        }
        if (!state.useSmsCode(phone, request.param("code"))) {
            return StubServer.fail("验证码错误");
        }
        State.User user = current != null ? current : owner != null ? owner : state.newUser(null, null, phone, "");
        user.phone = phone;
        return loggedIn(state, user, request);
    }

    /** md5(md5(type&phone&mt&appid&time) + secret), in lower-case hex, as the app signs sms/send. */
    static String smsToken(String type, String phone, String mt, String appid, String time) {
        return md5(md5(type + "&" + phone + "&" + mt + "&" + appid + "&" + time) + SMS_SECRET);
    }

    /** The cloud platform key (wechat, qq, sina) for the app's login type (3, 2, 4) or a platform name. */
    static String platform(String loginType) {
        switch (loginType.toLowerCase()) {
            case "3": case "wechat": case "weixin":
                return "wechat";
            case "2": case "qq":
                return "qq";
            case "4": case "sina": case "weibo":
                return "sina";
            default:
                return null;
        }
    }

    /** Serves the call under its cloud and bbs paths, one request at a time against the state. */
    private static void serve(StubServer server, String cloudPath, String bbsPath, StubServer.Route route) {
        StubServer.Route locked = request -> {
            synchronized (server.state) {
                return route.answer(request);
            }
        };
        server.route(cloudPath, locked);
        server.route(bbsPath, locked);
    }

    /** A new token for the user, answered with the account and its name (uname). */
    private static Map<String, Object> loggedIn(State state, State.User user, StubServer.Request request) {
        if (!request.param("RegistrationID").isEmpty()) {
            user.pushId = request.param("RegistrationID");
        }
        Map<String, Object> answer = StubServer.ok(Users.info(user, state.logIn(user.uid)));
        answer.put("uname", user.username);
        return message(answer, "登录成功");
    }

    private static Map<String, Object> refuse(StubServer.Request request) {
        return StubServer.fail(request.param("oauth_token").isEmpty() ? "请先登录" : "登录已失效，请重新登录");
    }

    private static Map<String, Object> checkPassword(String password) {
        if (password.isEmpty()) {
            return StubServer.fail("请输入密码");
        }
        return password.length() < 6 ? StubServer.fail("密码长度不能少于6位") : null;
    }

    private static Map<String, Object> checkThirdParty(String openId, String platform) {
        if (openId.isEmpty()) {
            return StubServer.fail("第三方账号信息缺失");
        }
        return platform == null ? StubServer.fail("不支持的登录类型") : null;
    }

    /** errorcode 0 and each platform → "1" (bound) or "0"; no platform bound without a user. */
    private static Map<String, Object> bindAnswer(State.User user, String message) {
        Map<String, String> bound = new LinkedHashMap<>();
        for (String platform : PLATFORMS) {
            bound.put(platform, user != null && bindings(user).containsKey(platform) ? "1" : "0");
        }
        Map<String, Object> answer = message(StubServer.ok(bound), message);
        answer.put("errorcode", 0);
        return answer;
    }

    private static Map<String, String> bindings(State.User user) {
        if (user.bindings == null) {
            user.bindings = new LinkedHashMap<>();
        }
        return user.bindings;
    }

    private static String platformName(String platform) {
        return platform.equals("wechat") ? "微信" : platform.equals("qq") ? "QQ" : "微博";
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static Map<String, Object> message(Map<String, Object> answer, String message) {
        answer.put("message", message);
        return answer;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private Accounts() {
    }
}
