// Stand-in for the backend's SMS, login/registration, agreement, "mine" page and app-menu services.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserApis {

    static void register(Server s) {
        s.api("com.bxw.yufu.service.CommonService.sendSmsCode", false, c -> {
            String phone = phone(c);
            int minutes = c.params.getIntValue("validTime") > 0 ? c.params.getIntValue("validTime") : 5;
            c.state.sendSms(phone, minutes);
            return new JSONObject().fluentPut("phone", phone).fluentPut("validTime", minutes);
        });
        s.api("com.bxw.yufu.service.UserService.login", false, c -> {
            State.User u = c.state.user(c.str("account"));
            if (u == null || u.password == null || !u.password.equals(c.str("password"))) {
                throw new Refusal("USER_LOGIN_FAILED", "账号或密码错误");
            }
            c.startSession(u);
            return userBean(u);
        });
        s.api("com.bxw.yufu.service.UserService.fastLogin", false, c -> {
            String phone = phone(c);
            checkSms(c, phone);
            State.User u = c.state.user(phone);
            if (u == null) {
                u = c.state.addUser(phone, null);
            }
            c.startSession(u);
            return userBean(u);
        });
        s.api("com.bxw.yufu.service.UserService.regist", false, c -> {
            String phone = phone(c);
            if (c.state.user(phone) != null) {
                throw new Refusal("USER_EXISTS", "该手机号已注册，请直接登录");
            }
            if (c.str("password").isEmpty()) {
                throw new Refusal("PASSWORD_EMPTY", "请设置登录密码");
            }
            checkSms(c, phone);
            State.User u = c.state.addUser(phone, c.str("password"));
            c.startSession(u);
            return userBean(u);
        });
        s.api("com.bxw.yufu.oper.apush.service.YuFuUserAgreementService.getAgreementUrl", false,
                c -> new JSONObject().fluentPut("agreementUrl", c.server.baseUrl + "/pages/agreement.html"));
        s.api("com.bxw.yufu.service.UserService.minePageDatas", true, c -> {
            Calendar today = Calendar.getInstance();
            today.set(Calendar.HOUR_OF_DAY, 0);
            today.set(Calendar.MINUTE, 0);
            today.set(Calendar.SECOND, 0);
            today.set(Calendar.MILLISECOND, 0);
            BigDecimal in = BigDecimal.ZERO, out = BigDecimal.ZERO;
            for (State.Bill b : c.user.bills) {
                if (b.moved() && b.time >= today.getTimeInMillis()) {
                    if (b.turnover.signum() > 0) {
                        in = in.add(b.turnover);
                    } else {
                        out = out.subtract(b.turnover);
                    }
                }
            }
            return new JSONObject().fluentPut("appMenus", c.state.data.getJSONArray("mineMenus"))
                    .fluentPut("todayInMoney", State.scale(in)).fluentPut("todayOutMoney", State.scale(out))
                    .fluentPut("balance", State.scale(c.user.balance));
        });
        s.api("com.bxw.yufu.service.UserMenuService.allAppMenu", true, c -> new JSONObject()
                .fluentPut("allApps", c.state.data.getJSONArray("allApps")).fluentPut("myApps", myApps(c.state, c.user)));
        s.api("com.bxw.yufu.service.UserMenuService.save", true, c -> {
            List<Integer> ids = new ArrayList<>();
            for (String id : c.str("menuIds").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                if (!id.trim().matches("\\d+") || c.state.byId("allApps", id.trim()) == null) {
                    throw new Refusal("MENU_NOT_FOUND", "应用不存在：" + id);
                }
                if (!ids.contains(Integer.valueOf(id.trim()))) {
                    ids.add(Integer.valueOf(id.trim()));
                }
            }
            c.user.myApps = ids;
            return new JSONObject().fluentPut("myApps", myApps(c.state, c.user));
        });
    }

    /** The UserBean the app stores after login, fast login and registration. */
    public static JSONObject userBean(State.User u) {
        JSONObject features = new JSONObject().fluentPut("headerImage", State.avatar(u)).fluentPut("personalProfile", u.personalProfile)
                .fluentPut("atId", u.atId).fluentPut("hasPayPwd", u.payPassword != null);
        return new JSONObject().fluentPut("phone", u.phone).fluentPut("userName", u.userName).fluentPut("realName", u.realName)
                .fluentPut("loginName", u.loginName).fluentPut("idCard", masked(u.idCard)).fluentPut("features", features);
    }

    /** The ID number as the app shows it after authentication: the first 3 and last 3 characters, stars between. */
    private static String masked(String id) {
        return id == null || id.length() < 6 ? id : id.substring(0, 3) + id.substring(3, id.length() - 3).replaceAll(".", "*") + id.substring(id.length() - 3);
    }

    /** The user's chosen apps, in their order, as items of the data file's allApps. */
    static JSONArray myApps(State state, State.User u) {
        JSONArray list = new JSONArray();
        for (Integer id : u.myApps) {
            if (state.byId("allApps", id) != null) {
                list.add(state.byId("allApps", id));
            }
        }
        return list;
    }

    private static String phone(Call c) throws Refusal {
        if (!c.str("phone").matches("1\\d{10}")) {
            throw new Refusal("PHONE_INVALID", "请输入正确的手机号");
        }
        return c.str("phone");
    }

    private static void checkSms(Call c, String phone) throws Refusal {
        if (!c.state.useSms(phone, c.str("smsCode"))) {
            throw new Refusal("SMS_CODE_ERROR", "验证码错误或已过期");
        }
    }
}
