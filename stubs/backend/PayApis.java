// Stand-in for the backend's pay services: collection-code payments, pay ways, the pay password, transfers, top-ups,
// third-party orders confirmed by the Alipay or WeChat notify, cancel and the order detail.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.UUID;

public class PayApis {
    static final String SERVICE = "com.bxw.yufu.service.PayService.";
    /** Where the Alipay stand-in reports a paid order, as a payment provider's async notify. */
    static final String NOTIFY = SERVICE + "alipayNotify";
    /** Where the WeChat pay platform stand-in reports a paid prepay order. */
    static final String WECHAT_NOTIFY = SERVICE + "wechatNotify";
    /** Bill titles by bill type: 1 paid, 2 received, 3 withdrawn, 4 top-up, 5 transferred out, 6 transferred in. */
    static final String[] TITLES = {"", "付款给", "收款来自", "提现", "充值", "转账给", "转账来自"};
    /** The push a payee gets when money arrives (their code was paid or a transfer came); the payment code screen refreshes on it. */
    static final String PAID = "{\"type\":5,\"actionUrl\":\"yufu://CollectionCodeScanUserRefresh\"}";

    static void register(Server s) {
        s.api(SERVICE + "payWays", true, c -> {
            BigDecimal number = c.params.getBigDecimal("number");
            JSONArray ways = c.state.data.getJSONObject("payWays").getJSONArray(c.str("type"));
            if (ways == null || number == null) {
                throw new Refusal("PAY_TYPE_INVALID", "不支持的支付类型");
            }
            JSONArray result = new JSONArray();
            for (int i = 0; i < ways.size(); i++) {
                JSONObject way = (JSONObject) ways.getJSONObject(i).clone();
                if ("yufu".equals(way.getString("code"))) {
                    boolean enough = c.user.balance.compareTo(number) >= 0;
                    way.put("enable", enough);
                    way.put("message", enough ? "可用余额¥" + State.money(c.user.balance) : "余额不足");
                } else {
                    way.put("enable", true);
                }
                result.add(way);
            }
            return new JSONObject().fluentPut("result", result);
        });
        s.api(SERVICE + "checkPayPwd", true, c -> checkPwd(c.state, c.user, c.str("payPwd")));
        s.api(SERVICE + "scanQrcodeGetInfo", true, c -> {
            State.Code code = code(c, c.str("params"));
            State.Sweep sweep = new State.Sweep();
            sweep.payer = c.user;
            sweep.code = c.str("params");
            long sweepId = c.state.nextId();
            c.state.sweeps.put(sweepId, sweep);
            return new JSONObject().fluentPut("headerImage", State.avatar(code.payee)).fluentPut("nickName", State.name(code.payee))
                    .fluentPut("number", code.amount == null ? "0" : State.money(code.amount)).fluentPut("note", code.note)
                    .fluentPut("sweepId", sweepId);
        });
        s.api(SERVICE + "yufuPay", true, c -> {
            State.Sweep sweep = sweep(c);
            State.Code code = code(c, sweep.code);
            BigDecimal amount = positive(code.amount != null ? code.amount : c.params.getBigDecimal("number"));
            requirePwd(c);
            State.Bill b = move(c.state, c.user, code.payee, amount, c.str("note"), 1);
            close(sweep, true);
            return answer(b);
        });
        s.api(SERVICE + "scanPay", true, c -> {
            State.Sweep sweep = sweep(c);
            State.Code code = code(c, sweep.code);
            BigDecimal amount = positive(code.amount != null ? code.amount : c.params.getBigDecimal("number"));
            State.Bill b = pending(c, c.user, 1, amount.negate(), code.payee, c.str("note"));
            close(sweep, false);
            sweep.orderNo = b.orderNo;
            JSONObject answer = answer(b);
            return b.payType == 1 ? answer.fluentPut("thirdParty", alipayOrder(c, b)) : answer.fluentPutAll(wechatOrder(c, b));
        });
        s.api(SERVICE + "clonseSweepPay", true, c -> {
            State.Sweep sweep = c.state.sweeps.get(c.params.getLongValue("sweepId"));
            if (sweep == null || sweep.payer != c.user) {
                throw new Refusal("SWEEP_NOT_FOUND", "付款不存在");
            }
            close(sweep, true);
            return new JSONObject().fluentPut("sweepId", c.params.getLongValue("sweepId"));
        });
        s.api(SERVICE + "transPay", true, c -> {
            State.User payee = c.state.user(c.str("phone"));
            if (payee == null) {
                throw new Refusal("ACCOUNT_NOT_FOUND", "对方账户不存在，请核对后重新输入");
            }
            if (payee == c.user) {
                throw new Refusal("PAY_SELF", "不能向自己转账");
            }
            BigDecimal amount = positive(c.params.getBigDecimal("number"));
            requirePwd(c);
            return answer(move(c.state, c.user, payee, amount, c.str("note"), 5));
        });
        s.api(SERVICE + "topUpPay", true, c -> {
            State.Bill b = pending(c, c.user, 4, positive(c.params.getBigDecimal("price")), null, TITLES[4]);
            for (Object way : c.state.data.getJSONObject("payWays").getJSONArray("0")) {
                if (c.str("code").equals(((JSONObject) way).getString("code"))) {
                    b.objectImg = ((JSONObject) way).getString("iconUrl"); // a top-up's picture: the icon of its way
                }
            }
            return answer(b).fluentPut("thirdParty", b.payType == 1 ? alipayOrder(c, b) : wechatOrder(c, b).toJSONString());
        });
        s.api(NOTIFY, false, c -> notified(c, 1, "TRADE_SUCCESS".equals(c.str("trade_status")), c.str("out_trade_no"),
                c.str("total_amount"), c.str("trade_no")));
        s.api(WECHAT_NOTIFY, false, c -> notified(c, 0, "SUCCESS".equals(c.str("result_code")), c.str("prepay_id").substring(2),
                null, c.str("transaction_id")));
    }

    /** A payment provider reported an order of that pay type: a paid unpaid order (of that amount, if given) is settled. */
    private static JSONObject notified(Call c, int payType, boolean paid, String orderNo, String amount, String tradeNo) throws Refusal {
        for (State.User u : c.state.users.values()) {
            for (State.Bill b : u.bills) {
                if (paid && b.status == 7 && b.payType == payType && b.orderNo.equals(orderNo)
                        && (amount == null || State.money(b.turnover.abs()).equals(amount))) {
                    settle(c.state, u, b, tradeNo);
                    return new JSONObject().fluentPut("result", "success");
                }
            }
        }
        throw new Refusal("ORDER_NOT_FOUND", "订单不存在或已处理");
    }

    /** {state, msg}: 0 right, 1 wrong (tries left), 2 locked after data.json's payPwdTries wrong ones, 3 not set. */
    private static JSONObject checkPwd(State state, State.User u, String pwd) {
        int tries = state.data.getIntValue("payPwdTries");
        int result;
        String msg = "";
        if (u.payPassword != null && !u.payPassword.equals(u.payPwdErrorsOf)) { // a new pay password counts from 0
            u.payPwdErrors = 0;
            u.payPwdErrorsOf = u.payPassword;
        }
        if (u.payPassword == null) {
            result = 3;
            msg = "您还未设置支付密码";
        } else if (u.payPwdErrors >= tries) {
            result = 2;
            msg = "支付密码已锁定，请找回密码";
        } else if (u.payPassword.equals(pwd)) {
            result = 0;
            u.payPwdErrors = 0;
        } else {
            u.payPwdErrors++;
            result = u.payPwdErrors >= tries ? 2 : 1;
            msg = result == 2 ? "支付密码错误次数过多，已锁定，请找回密码" : "支付密码错误，还可以输入" + (tries - u.payPwdErrors) + "次";
        }
        return new JSONObject().fluentPut("state", result).fluentPut("msg", msg);
    }

    /** The pay requests carry the pay password again as "code". */
    static void requirePwd(Call c) throws Refusal {
        JSONObject check = checkPwd(c.state, c.user, c.str("code"));
        if (check.getIntValue("state") != 0) {
            throw new Refusal("PAY_PWD_ERROR", check.getString("msg"));
        }
    }

    private static State.Code code(Call c, String key) throws Refusal {
        State.Code code = c.state.codes.get(key);
        if (code == null) {
            throw new Refusal("CODE_INVALID", "收款码无效");
        }
        if (code.payee == c.user) {
            throw new Refusal("PAY_SELF", "不能向自己付款");
        }
        return code;
    }

    /** The caller's open scan of the code the request names. */
    private static State.Sweep sweep(Call c) throws Refusal {
        State.Sweep sweep = c.state.sweeps.get(c.params.getLongValue("sweepId"));
        if (sweep == null || sweep.payer != c.user || sweep.closed || !sweep.code.equals(c.str("params"))) {
            throw new Refusal("SWEEP_INVALID", "付款已失效，请重新扫码");
        }
        return sweep;
    }

    /** Closes the scan's unpaid third-party order (a new order replaces it), and with scanToo the scan itself. */
    private static void close(State.Sweep sweep, boolean scanToo) {
        sweep.closed = scanToo;
        for (State.Bill b : sweep.payer.bills) {
            if (b.orderNo.equals(sweep.orderNo) && b.status == 7) {
                b.status = 5;
            }
        }
    }

    private static BigDecimal positive(BigDecimal amount) throws Refusal {
        if (amount == null || amount.signum() <= 0 || amount.stripTrailingZeros().scale() > 2) {
            throw new Refusal("AMOUNT_INVALID", "请输入正确的金额");
        }
        return State.scale(amount);
    }

    /** A balance payment (type 1) or transfer (type 5): the payee gets the bill of type + 1 under the same order. */
    private static State.Bill move(State state, State.User payer, State.User payee, BigDecimal amount, String note, int type) throws Refusal {
        if (payer.balance.compareTo(amount) < 0) {
            throw new Refusal("BALANCE_NOT_ENOUGH", "余额不足");
        }
        payer.balance = payer.balance.subtract(amount);
        State.Bill b = bill(state, payer, type, 2, amount.negate(), payee, note, 4);
        b.payTime = b.time;
        complete(state, payer, b);
        return b;
    }

    /** An unpaid (status 7) order of the payer for the Alipay or WeChat way the request names. */
    private static State.Bill pending(Call c, State.User payer, int type, BigDecimal turnover, State.User payee, String note) throws Refusal {
        int payType = "alipay".equals(c.str("code")) ? 1 : "wechat".equals(c.str("code")) ? 0 : -1;
        if (payType < 0) {
            throw new Refusal("WAY_INVALID", "不支持的支付方式");
        }
        return bill(c.state, payer, type, 7, turnover, payee, note, payType);
    }

    /** The payment provider reported the order paid: a top-up credits the payer, a code payment the payee. */
    private static void settle(State state, State.User owner, State.Bill b, String tradeNo) {
        b.status = 2;
        b.payTime = System.currentTimeMillis();
        b.outTradeNo = tradeNo;
        if (b.type == 4) {
            owner.balance = owner.balance.add(b.turnover);
            message(state, owner, b);
            return;
        }
        complete(state, owner, b);
        for (State.Sweep sweep : state.sweeps.values()) {
            sweep.closed |= b.orderNo.equals(sweep.orderNo);
        }
    }

    /** The payee's side of the payer's paid order b: a bill of type b.type + 1 under the same order, the money, messages. */
    private static void complete(State state, State.User payer, State.Bill b) {
        State.Bill in = bill(state, b.other, b.type + 1, 2, b.turnover.negate(), payer, b.note, b.payType);
        in.orderNo = b.orderNo;
        in.payTime = b.payTime;
        in.outTradeNo = b.outTradeNo;
        b.other.balance = b.other.balance.add(in.turnover);
        message(state, payer, b);
        message(state, b.other, in);
        PushApis.pushToUser(b.other, PAID);
    }

    private static State.Bill bill(State state, State.User u, int type, int status, BigDecimal turnover, State.User other, String note, int payType) {
        State.Bill b = state.addBill(u, type, status, TITLES[type] + (other == null ? "" : State.name(other)), turnover,
                other == null ? "" : State.avatar(other));
        b.other = other;
        b.note = note;
        b.payType = payType;
        return b;
    }

    private static void message(State state, State.User u, State.Bill b) {
        state.addMessage(u, "1", b.title, (b.turnover.signum() > 0 ? "+" : "") + State.money(b.turnover), b.note,
                String.valueOf(b.status), "TradeDetail?type=" + b.type + "&orderNo=" + b.orderNo);
    }

    /** What the pay requests answer: the order the detail screen opens. */
    private static JSONObject answer(State.Bill b) {
        return new JSONObject().fluentPut("type", String.valueOf(b.type)).fluentPut("orderNo", b.orderNo);
    }

    /** The order string the Alipay SDK is given; its notify_url is where the payment is reported. */
    private static String alipayOrder(Call c, State.Bill b) {
        String biz = new JSONObject().fluentPut("out_trade_no", b.orderNo).fluentPut("total_amount", State.money(b.turnover.abs()))
                .fluentPut("subject", b.title).toJSONString();
        return "app_id=" + c.state.data.getJSONObject("alipay").getString("appId") + "&biz_content=" + enc(biz)
                + "&charset=utf-8&method=alipay.trade.app.pay&notify_url=" + enc(c.server.baseUrl + "/gw/" + NOTIFY + "/1.0")
                + "&timestamp=" + enc(State.time(System.currentTimeMillis())) + "&version=1.0";
    }

    /** The WeChat pay request for the order (the app reads these wechant* keys). */
    private static JSONObject wechatOrder(Call c, State.Bill b) {
        JSONObject wechat = c.state.data.getJSONObject("wechat");
        WXAPIFactory.prepay("wx" + b.orderNo, c.server.baseUrl + "/gw/" + WECHAT_NOTIFY + "/1.0");
        return new JSONObject().fluentPut("wechantAPPID", wechat.getString("appId")).fluentPut("wechantPARTNERID", wechat.getString("partnerId"))
                .fluentPut("wechantPREPAYID", "wx" + b.orderNo).fluentPut("wechantNONCESTR", UUID.randomUUID().toString().replace("-", ""))
                .fluentPut("wechantTIMESTAMP", String.valueOf(System.currentTimeMillis() / 1000)).fluentPut("wechantPACKAGE", "Sign=WXPay");
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
