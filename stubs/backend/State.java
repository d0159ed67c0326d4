// Stand-in for the wallet backend's storage: users, SMS codes, sessions, bills and messages in memory, plus the data file.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class State {
    public static final String DATA_FILE = "stubs/backend/data.json";

    /** Fixed configuration (menus, news, pages, app version, ...); news counters are kept in it. */
    public final JSONObject data;
    public final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, String[]> smsCodes = new HashMap<>();
    final Map<String, String> sessions = new HashMap<>();
    /** Collection codes: the payee and, for a fixed amount, the amount and note (an open code has none). */
    public final Map<String, Code> codes = new HashMap<>();
    /** Push tokens: what each subscribes to, "topic:<topic>" or "user:<phone>"; read by the push server's thread. */
    final Map<String, String> pushTokens = new ConcurrentHashMap<>();
    /** Tokens of passed SMS checks, each with its phone; a password change uses one up. */
    final Map<String, String> smsTokens = new HashMap<>();
    /** A payer's scan of a code, by sweepId; a payment or a cancel closes it. */
    final Map<Long, Sweep> sweeps = new HashMap<>();
    private long seq = 10000;

    public static class User {
        public long id;
        public String phone, loginName, password, payPassword, userName, idCard, headerImage = "", personalProfile = "", atId, collectCode;
        /** Notes of the user's fixed-amount codes, newest first. */
        public final List<String> notes = new ArrayList<>();
        public boolean realName;
        /** Wrong pay passwords in a row against payPwdErrorsOf; the pay password locks at data.json's payPwdTries. */
        public int payPwdErrors;
        String payPwdErrorsOf;
        public BigDecimal balance = BigDecimal.ZERO, frozen = BigDecimal.ZERO, withdrawn = BigDecimal.ZERO;
        public List<Integer> myApps = new ArrayList<>();
        public final List<Bill> bills = new ArrayList<>();
        public final List<Message> messages = new ArrayList<>();
        public final List<Card> cards = new ArrayList<>();
    }

    public static class Card {
        public String id, bankName, cardNo, cardType = "储蓄卡", bankImg = "", bankBg = "";

        public String tail() {
            return cardNo.substring(Math.max(cardNo.length() - 4, 0));
        }
    }

    /** Types as OtherDetailActivity reads them: 1 paid, 2 received, 3 withdrawal, 4 top-up, 5 transfer out, 6 transfer in. */
    public static class Bill {
        public String orderNo, title, objectImg, note = "", outTradeNo = "";
        public int type, status, payType = 4;
        /** Signed: positive money in, negative money out (a withdrawal's includes its fee). */
        public BigDecimal turnover, fee = BigDecimal.ZERO;
        public long time, payTime;
        /** The counterpart (null for a top-up or a withdrawal), and the bank card of a withdrawal. */
        public User other;
        public Card card;

        /** Failed (3), closed (5) and unpaid (7) bills moved no money. */
        public boolean moved() {
            return status != 3 && status != 5 && status != 7;
        }
    }

    public static class Code {
        public User payee;
        public BigDecimal amount;
        public String note;
    }

    public static class Message {
        public String id, type, title, content, param, status, detail;
        public int isRead;
        public long gmtCreate;
    }

    static class Sweep {
        User payer;
        String code;
        /** The pending third-party order made on this scan, if any. */
        String orderNo;
        boolean closed;
    }

    State() {
        try {
            data = JSON.parseObject(new String(Files.readAllBytes(new File(DATA_FILE).toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read " + new File(DATA_FILE).getAbsolutePath(), e);
        }
    }

    public synchronized long nextId() {
        return ++seq;
    }

    public User user(String phone) {
        return phone == null ? null : users.get(phone);
    }

    /** A new account with the default apps of the data file and a welcome message. */
    public User addUser(String phone, String password) {
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.loginName = phone;
        u.password = password;
        u.atId = "AT" + u.id;
        u.myApps.addAll(data.getJSONArray("defaultMyApps").toJavaList(Integer.class));
        users.put(phone, u);
        addMessage(u, "0", "欢迎加入" + data.getString("appName"),
                "您好，" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) + "，欢迎使用" + data.getString("appName") + "！",
                "", "", "");
        return u;
    }

    public Bill addBill(User u, int type, int status, String title, BigDecimal turnover, String objectImg) {
        Bill b = new Bill();
        b.orderNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextId();
        b.type = type;
        b.status = status;
        b.title = title;
        b.turnover = turnover;
        b.objectImg = objectImg;
        b.time = System.currentTimeMillis();
        u.bills.add(b);
        return b;
    }

    public Card addCard(User u, String bankName, String cardNo) {
        Card c = new Card();
        c.id = String.valueOf(nextId());
        c.bankName = bankName;
        c.cardNo = cardNo;
        u.cards.add(c);
        return c;
    }

    /** The order detail of a bill: OtherDetailBean's keys, and for a withdrawal WithDrawalDetailBean's too. */
    public static JSONObject detail(Bill b) {
        JSONObject d = new JSONObject().fluentPut("status", b.status).fluentPut("payType", b.payType)
                .fluentPut("turnover", money(b.turnover.abs())).fluentPut("otherHeadImg", b.objectImg)
                .fluentPut("otherAccountName", b.other == null ? "" : name(b.other)).fluentPut("otherNickName", b.other == null ? "" : b.other.phone)
                .fluentPut("note", b.note).fluentPut("gmtCreate", time(b.time)).fluentPut("orderNo", b.orderNo)
                .fluentPut("payTime", b.payTime == 0 ? "" : time(b.payTime)).fluentPut("outTradeNo", b.outTradeNo);
        if (b.card != null) {
            d.fluentPut("amount", money(b.turnover.abs().subtract(b.fee))).fluentPut("fee", money(b.fee))
                    .fluentPut("bankName", b.card.bankName).fluentPut("cardTailNo", b.card.tail());
        }
        return d;
    }

    /** The link a list row or message opens: the bill's detail screen (ActionHelper "TradeDetail"). */
    public static String actionUrl(Bill b) {
        return "TradeDetail?type=" + b.type + "&orderNo=" + b.orderNo;
    }

    /** The user's uploaded avatar, or the default one for a user who has uploaded none. */
    public static String avatar(User u) {
        return u.headerImage == null || u.headerImage.isEmpty() ? "/art/avatar.png" : u.headerImage;
    }

    /** The user's real name, or the masked phone. */
    public static String name(User u) {
        return u.userName != null && !u.userName.isEmpty() ? u.userName
                : u.phone.substring(0, 3) + "****" + u.phone.substring(u.phone.length() - 4);
    }

    public static String time(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
    }

    public Message addMessage(User u, String type, String title, String content, String param, String status, String detail) {
        Message m = new Message();
        m.id = String.valueOf(nextId());
        m.type = type;
        m.title = title;
        m.content = content;
        m.param = param;
        m.status = status;
        m.detail = detail;
        m.gmtCreate = System.currentTimeMillis();
        u.messages.add(m);
        return m;
    }

    /** A 6-digit code for the phone, valid for the given minutes; the SMS stand-in logs it. */
    String sendSms(String phone, int minutes) {
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        smsCodes.put(phone, new String[]{code, String.valueOf(System.currentTimeMillis() + minutes * 60000L)});
        System.out.println("[SMS] " + phone + ": 验证码 " + code + "，" + minutes + "分钟内有效");
        return code;
    }

    /** True once for the last unexpired code sent to the phone. */
    public boolean useSms(String phone, String code) {
        String[] sent = smsCodes.get(phone);
        if (sent == null || !sent[0].equals(code) || Long.parseLong(sent[1]) < System.currentTimeMillis()) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    String startSession(User u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u.phone);
        return sid;
    }

    public void endSession(String sid) {
        if (sid != null) {
            sessions.remove(sid);
        }
    }

    User sessionUser(String sid) {
        return sid == null ? null : user(sessions.get(sid));
    }

    /** A new collection code for the payee; amount null for an open amount. */
    public String addCode(User payee, BigDecimal amount, String note) {
        Code c = new Code();
        c.payee = payee;
        c.amount = amount;
        c.note = note;
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, c);
        return code;
    }

    /** The push token for what a subscription is to ("topic:<topic>" or "user:<phone>"), made on first use. */
    String pushToken(String target) {
        for (Map.Entry<String, String> e : pushTokens.entrySet()) {
            if (e.getValue().equals(target)) {
                return e.getKey();
            }
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        pushTokens.put(token, target);
        return token;
    }

    /** The data file's item of a JSON array with the given id, or null. */
    public JSONObject byId(String arrayKey, Object id) {
        JSONArray list = data.getJSONArray(arrayKey);
        for (int i = 0; i < list.size(); i++) {
            if (list.getJSONObject(i).getString("id").equals(String.valueOf(id))) {
                return list.getJSONObject(i);
            }
        }
        return null;
    }

    public static BigDecimal scale(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP);
    }

    public static String money(BigDecimal v) {
        return scale(v).toPlainString();
    }
}
