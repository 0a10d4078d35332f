// Stand-in for the app's data server, test-only (stubs/server): its login, password, e-mail and app-version calls.

package stubserver;

import com.alibaba.fastjson.JSONObject;

/**
 * Part of the stand-in data server: login, password change and the app version on offer.
 */
class AccountHandlers {

    static void register(StubServer server) {
        Store store = server.store;

        // appLogin/login: userName (e-mail or phone), userPassword → code, message, user.
        server.route("appLogin/login", r -> {
            JSONObject user = store.userByLogin(r.get("userName"));
            if (user == null || !user.getString("password").equals(r.get("userPassword"))) {
                return reply(1, "用户名或密码错误");
            }
            JSONObject out = new JSONObject();
            for (String key : new String[]{"id", "displayName", "userEmail", "userPhone", "roles"}) {
                out.put(key, user.get(key));
            }
            JSONObject reply = reply(0, "登录成功");
            reply.put("user", out);
            return reply;
        });

        // appLogin/update_password: id, userPassword (old), newPassword → code, message.
        server.route("appLogin/update_password", r -> {
            JSONObject user = store.user(r.getInt("id", -1));
            if (user == null) return reply(1, "用户不存在");
            if (!user.getString("password").equals(r.get("userPassword"))) return reply(1, "原密码错误");
            String newPassword = r.get("newPassword");
            if (newPassword == null || newPassword.isEmpty()) return reply(1, "新密码不能为空");
            user.put("password", newPassword);
            return reply(0, "密码修改成功");
        });

        // appLogin/update_email: id, userEmail → code, message.
        server.route("appLogin/update_email", r -> {
            JSONObject user = store.user(r.getInt("id", -1));
            if (user == null) return reply(1, "用户不存在");
            String email = r.get("userEmail");
            if (email == null || email.isEmpty()) return reply(1, "邮箱不能为空");
            user.put("userEmail", email);
            return reply(0, "邮箱修改成功");
        });

        // app_update/check → code, data{serverVersion, upgradeInfo, file{name, url}}.
        server.route("app_update/check", r -> {
            JSONObject reply = reply(0, "");
            reply.put("data", store.appVersion);
            return reply;
        });
    }

    static JSONObject reply(int code, String message) {
        JSONObject o = new JSONObject();
        o.put("code", code);
        o.put("message", message);
        return o;
    }
}
