// Stand-in for the backend's balance, bill, order-detail, withdrawal and my-cards services.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BalanceApis {

    static void register(Server s) {
        s.api("com.bxw.yufu.service.UserBalanceService.myBalance", true, c -> new JSONObject()
                .fluentPut("balance", State.money(c.user.balance)).fluentPut("frozen", State.money(c.user.frozen))
                .fluentPut("withdrawals", State.money(c.user.withdrawn)).fluentPut("receivablesList", shortList(c, 1))
                .fluentPut("paysList", shortList(c, 2)).fluentPut("withdrawalsList", shortList(c, 3)));
        s.api("com.bxw.yufu.service.UserBalanceService.pageFreeze", true, c -> withdrawals(c, true));
        s.api("com.bxw.yufu.service.UserBalanceService.pageSuccess", true, c -> withdrawals(c, false));
        s.api("com.bxw.yufu.service.DetailsService.getBills", true, c -> {
            JSONArray result = new JSONArray();
            for (State.Bill b : HomeApis.page(bills(c, c.params.getIntValue("type"), c.str("selectDate")), c.params.getIntValue("page"))) {
                result.add(new JSONObject().fluentPut("type", b.type).fluentPut("orderNo", b.orderNo).fluentPut("status", b.status)
                        .fluentPut("title", b.title).fluentPut("time", State.time(b.time)).fluentPut("turnover", signed(b.turnover))
                        .fluentPut("objectImg", b.objectImg));
            }
            return new JSONObject().fluentPut("result", result);
        });
        s.api("com.bxw.yufu.service.DetailsService.orderDetail", true, c -> {
            for (State.Bill b : c.user.bills) {
                if (b.orderNo.equals(c.str("orderNo"))) {
                    return State.detail(b);
                }
            }
            throw new Refusal("ORDER_NOT_FOUND", "订单不存在");
        });
        s.api("com.bxw.yufu.oper.service.PresentationService.getPresentationUrl", false,
                c -> new JSONObject().fluentPut("presentationUrl", c.server.baseUrl + "/pages/help.html"));
        s.api("com.bxw.yufu.service.YuFuBankService.bankList", true, c -> {
            JSONArray result = new JSONArray();
            for (State.Card card : c.user.cards) {
                result.add(card(card));
            }
            return new JSONObject().fluentPut("result", result);
        });
        s.api("com.bxw.yufu.service.CashBillsService.getWithdrawPageDatas", true, c -> new JSONObject()
                .fluentPut("rule", c.state.data.getJSONObject("withdrawRule")).fluentPut("balance", State.scale(c.user.balance))
                .fluentPut("todayMoney", withdrawn(c.user, "yyyy-MM-dd")).fluentPut("monthMoney", withdrawn(c.user, "yyyy-MM"))
                .fluentPut("card", c.user.cards.isEmpty() ? null : card(c.user.cards.get(0))));
        s.api("com.bxw.yufu.service.CashBillsService.withdraw", true, c -> {
            PayApis.requirePwd(c);
            State.Card card = null;
            for (State.Card k : c.user.cards) {
                card = k.id.equals(c.str("accountBankId")) ? k : card;
            }
            if (card == null) {
                throw new Refusal("CARD_NOT_FOUND", "请选择提现银行卡");
            }
            BigDecimal amount = c.str("amount").matches("\\d+(\\.\\d{1,2})?") ? new BigDecimal(c.str("amount")) : BigDecimal.ZERO;
            JSONObject rule = c.state.data.getJSONObject("withdrawRule");
            if (amount.compareTo(rule.getBigDecimal("minAmount")) < 0 || amount.compareTo(rule.getBigDecimal("maxAmount")) > 0) {
                throw new Refusal("AMOUNT_INVALID", "单笔提现金额需在" + rule.getString("minAmount") + "至" + rule.getString("maxAmount") + "元之间");
            }
            boolean urgent = "1".equals(c.str("type"));
            BigDecimal fee = BigDecimal.ZERO;
            if (amount.compareTo(rule.getBigDecimal("gtAmount")) > 0) {
                fee = amount.multiply(rule.getBigDecimal(urgent ? "urgentProfit" : "profit")).setScale(2, RoundingMode.UP)
                        .add(urgent ? rule.getBigDecimal("urgentSeoulAmount") : BigDecimal.ZERO);
            }
            if (c.user.balance.compareTo(amount.add(fee)) < 0) {
                throw new Refusal("BALANCE_NOT_ENOUGH", "余额不足，账户余额不足以抵扣本次提现及手续费");
            }
            if (withdrawn(c.user, "yyyy-MM-dd").add(amount).compareTo(rule.getBigDecimal("sameDayMaxAmount")) > 0) {
                throw new Refusal("OVER_DAY_LIMIT", "超过每日提现限额");
            }
            // Urgent arrives at once; a normal one stays frozen while the bank handles it.
            c.user.balance = c.user.balance.subtract(amount.add(fee));
            State.Bill b = c.state.addBill(c.user, 3, urgent ? 2 : 6, "提现-" + card.bankName + "(尾数" + card.tail() + ")",
                    amount.add(fee).negate(), card.bankImg);
            b.fee = fee;
            b.card = card;
            if (urgent) {
                b.payTime = b.time;
                c.user.withdrawn = c.user.withdrawn.add(amount);
            } else {
                c.user.frozen = c.user.frozen.add(amount);
            }
            c.state.addMessage(c.user, "1", "提现", "-" + State.money(amount), b.title, String.valueOf(b.status), State.actionUrl(b));
            return new JSONObject().fluentPut("type", b.type).fluentPut("orderNo", b.orderNo);
        });
    }

    /** The user's bills of a kind (0 all, else the data file's billKinds) in a month or day ("" any), newest first. */
    private static List<State.Bill> bills(Call c, int kind, String date) {
        JSONArray types = c.state.data.getJSONObject("billKinds").getJSONArray(String.valueOf(kind));
        List<State.Bill> list = new ArrayList<>();
        for (State.Bill b : c.user.bills) {
            if ((kind == 0 || types != null && types.contains(b.type)) && State.time(b.time).startsWith(date)) {
                list.add(b);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** The newest three bills of a kind, as the balance screen lists them. */
    private static JSONArray shortList(Call c, int kind) {
        List<State.Bill> bills = bills(c, kind, "");
        JSONArray list = new JSONArray();
        for (State.Bill b : bills.subList(0, Math.min(3, bills.size()))) {
            list.add(new JSONObject().fluentPut("title", b.title).fluentPut("time", State.time(b.time))
                    .fluentPut("number", signed(b.turnover)).fluentPut("actionUrl", State.actionUrl(b)));
        }
        return list;
    }

    /** A page of the withdrawals still frozen at the bank (status 1 or 6) or done (status 2). */
    private static JSONObject withdrawals(Call c, boolean frozen) {
        List<State.Bill> list = new ArrayList<>();
        for (State.Bill b : bills(c, 3, "")) {
            if (frozen ? b.status == 1 || b.status == 6 : b.status == 2) {
                list.add(b);
            }
        }
        JSONArray result = new JSONArray();
        for (State.Bill b : HomeApis.page(list, c.params.getIntValue("pageNo"))) {
            result.add(new JSONObject().fluentPut("actionUrl", State.actionUrl(b)).fluentPut("bankIcon", b.objectImg)
                    .fluentPut("status", b.status).fluentPut("title", b.title)
                    .fluentPut("amount", State.money(b.turnover.abs().subtract(b.fee))).fluentPut("gmtCreate", State.time(b.time)));
        }
        return new JSONObject().fluentPut("result", result);
    }

    /** Withdrawn amounts (without fees, failed ones left out) in the current day or month, by date pattern. */
    private static BigDecimal withdrawn(State.User u, String pattern) {
        String now = new SimpleDateFormat(pattern).format(new Date());
        BigDecimal sum = BigDecimal.ZERO;
        for (State.Bill b : u.bills) {
            if (b.type == 3 && b.moved() && State.time(b.time).startsWith(now)) {
                sum = sum.add(b.turnover.abs().subtract(b.fee));
            }
        }
        return State.scale(sum);
    }

    static JSONObject card(State.Card k) {
        return new JSONObject().fluentPut("bankName", k.bankName).fluentPut("cardNo", "**** **** **** " + k.tail()).fluentPut("cardType", k.cardType)
                .fluentPut("bankImg", k.bankImg).fluentPut("bankBg", k.bankBg).fluentPut("cardTailNo", k.tail()).fluentPut("bankAccountId", k.id);
    }

    private static String signed(BigDecimal v) {
        return (v.signum() > 0 ? "+" : "") + State.money(v);
    }
}
