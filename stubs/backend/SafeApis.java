// Stand-in for the backend's settings and safety services: app version, about page, logout, ID and SMS checks, passwords.
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

public class SafeApis {

    static void register(Server s) {
        s.api("com.bxw.inside.uc.center.mtop.MobileVersionService.mtopAppRequest", false, c -> {
            JSONObject version = (JSONObject) c.state.data.getJSONObject("appVersion").clone();
            return version.fluentPut("downloadUrl", c.server.baseUrl + version.getString("downloadUrl"));
        });
        s.api("com.bxw.yufu.oper.service.AboutMeService.getAboutMeUrl", false,
                c -> new JSONObject().fluentPut("aboutMeUrl", c.server.baseUrl + "/pages/about.html"));
        s.api("com.bxw.client.sys.logout", true, c -> {
            c.endSession();
            return new JSONObject();
        });
        s.api("com.bxw.yufu.service.UserService.checkIdCard", true, c -> {
            if (!idCardMatches(c)) {
                throw new Refusal("ID_CARD_MISMATCH", "身份证号不正确");
            }
            return result(true);
        });
        s.api("com.bxw.yufu.service.CommonService.checkSmsCode", false, c -> {
            if (!c.state.useSms(c.str("phone"), c.str("code"))) {
                throw new Refusal("SMS_CODE_ERROR", "验证码错误或已过期");
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            c.state.smsTokens.put(token, c.str("phone"));
            return new JSONObject().fluentPut("token", token);
        });
        s.api("com.bxw.yufu.service.UserService.updatePassword", true, c -> {
            takeToken(c);
            if (c.str("newPwd").length() < 8) {
                throw new Refusal("PASSWORD_INVALID", "登录密码至少8位");
            }
            c.user.password = c.str("newPwd");
            return new JSONObject();
        });
        s.api("com.bxw.yufu.service.UserService.initPayPwd", true, c -> {
            if (!c.user.realName) {
                throw new Refusal("NOT_REAL_NAME", "请先完成实名认证");
            }
            return setPayPwd(c, c.user.payPassword == null);
        });
        s.api("com.bxw.yufu.service.UserService.updatePayPwd", true, c -> {
            // A wrong ID number keeps the SMS check's token, so the user can try again.
            if (idCardMatches(c)) {
                takeToken(c);
                return setPayPwd(c, true);
            }
            return setPayPwd(c, false);
        });
    }

    private static JSONObject result(boolean ok) {
        return new JSONObject().fluentPut("result", ok);
    }

    private static boolean idCardMatches(Call c) {
        return c.user.realName && c.str("idCard").equalsIgnoreCase(c.user.idCard);
    }

    /** Uses up the token an SMS check gave for this user's phone. */
    private static void takeToken(Call c) throws Refusal {
        if (!c.user.phone.equals(c.state.smsTokens.remove(c.str("token")))) {
            throw new Refusal("TOKEN_INVALID", "验证已失效，请重新验证");
        }
    }

    private static JSONObject setPayPwd(Call c, boolean allowed) throws Refusal {
        if (!c.str("payPwd").matches("\\d{6}")) {
            throw new Refusal("PAY_PWD_INVALID", "支付密码须为6位数字");
        }
        if (allowed) {
            c.user.payPassword = c.str("payPwd");
        }
        return result(allowed);
    }
}
