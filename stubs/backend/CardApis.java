// Stand-in for the backend's card and ID recognition (Debian's tesseract OCR), real-name, bank-card and account-info services.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardApis {

    static void register(Server s) {
        s.api("com.bxw.yufu.service.CommonService.bankcard", true, c -> {
            // A stray mark read inside the digits (e.g. "7/898") is dropped: only the digits of each line count.
            Matcher number = Pattern.compile("\\d{16,19}").matcher(ocr(c, "eng").replaceAll("[^\\d\\n]", ""));
            if (!number.find()) {
                throw new Refusal("OCR_NO_CARD", "未识别到银行卡号，请重新拍摄");
            }
            return new JSONObject().fluentPut("bank_card_number", number.group());
        });
        s.api("com.bxw.yufu.service.CommonService.identification", true, c -> {
            String text = ocr(c, "chi_sim+eng");
            Matcher id = Pattern.compile("(\\d{17})([\\dXx]?)").matcher(text);
            Matcher name = Pattern.compile("姓名([\\u4e00-\\u9fa5·]+)").matcher(text);
            if (!id.find() || !name.find()) {
                throw new Refusal("OCR_NO_ID", "未识别到身份证信息，请重新拍摄");
            }
            // The last character only checks the first 17; where OCR could not read it (an X, often) it follows from them.
            String last = id.group(2).isEmpty() ? String.valueOf(idCheck(id.group(1))) : id.group(2).toUpperCase();
            return new JSONObject().fluentPut("idCardNumber", id.group(1) + last).fluentPut("name", name.group(1));
        });
        s.api("com.bxw.yufu.service.UserService.certification", true, c -> {
            String name = c.str("realName"), id = c.str("idCard").toUpperCase();
            String wrong = !name.matches("[\\u4e00-\\u9fa5·]{2,20}") ? "请输入身份证上的中文姓名"
                    : !id.matches("\\d{17}[\\dX]") || idCheck(id.substring(0, 17)) != id.charAt(17) ? "身份证号码不正确，请核对"
                    : !luhn(c.str("bankCard")) ? "银行卡号不正确，请核对" : null;
            if (wrong != null) {
                return new JSONObject().fluentPut("state", false).fluentPut("title", "认证失败").fluentPut("content", wrong);
            }
            c.user.realName = true;
            c.user.userName = name;
            c.user.idCard = id;
            return new JSONObject().fluentPut("state", true);
        });
        s.api("com.bxw.yufu.oper.client.service.SupportBankService.list", false, c -> {
            JSONArray result = new JSONArray();
            for (Object bank : c.state.data.getJSONArray("banks")) {
                result.add(new JSONObject().fluentPut("bankName", ((JSONObject) bank).getString("bankName"))
                        .fluentPut("bankIconUrl", ((JSONObject) bank).getString("bankIconUrl")));
            }
            return new JSONObject().fluentPut("result", result);
        });
        s.api("com.bxw.yufu.service.BankService.checkBankNo", true, c -> {
            JSONObject bin = bin(c);
            return new JSONObject().fluentPut("bankName", bin.getString("bankName")).fluentPut("cardType", bin.getString("cardType"))
                    .fluentPut("bankBg", bin.getString("bankBg"));
        });
        s.api("com.bxw.yufu.service.BankService.bind", true, c -> {
            JSONObject bin = bin(c);
            State.Card card = c.state.addCard(c.user, bin.getString("bankName"), c.str("cardNo"));
            card.cardType = bin.getString("cardType");
            card.bankImg = bin.getString("bankIconUrl");
            card.bankBg = bin.getString("bankBg");
            return BalanceApis.card(card);
        });
        s.api("com.bxw.yufu.service.UserService.updateUserInfo", true, c -> {
            if ("0".equals(c.str("updateType"))) {
                if (c.server.stored(c.str("headerImage")) == null) {
                    throw new Refusal("IMAGE_NOT_FOUND", "头像图片不存在，请重新上传");
                }
                c.user.headerImage = c.str("headerImage");
            } else if ("1".equals(c.str("updateType"))) {
                c.user.personalProfile = c.str("personalProfile");
            } else {
                throw new Refusal("UPDATE_TYPE_INVALID", "不支持的修改类型");
            }
            return UserApis.userBean(c.user);
        });
    }

    /** The card of a check or binding: the real-named holder's own, valid, not yet bound, of a supported bank by its prefix. */
    private static JSONObject bin(Call c) throws Refusal {
        String cardNo = c.str("cardNo");
        if (!c.user.realName) {
            throw new Refusal("NOT_REAL_NAME", "请先完成实名认证");
        }
        if (!c.str("userName").equals(c.user.userName)) {
            throw new Refusal("HOLDER_MISMATCH", "持卡人须为实名认证本人");
        }
        if (!luhn(cardNo)) {
            throw new Refusal("CARD_INVALID", "银行卡号不正确，请核对");
        }
        for (State.Card card : c.user.cards) {
            if (card.cardNo.equals(cardNo)) {
                throw new Refusal("CARD_BOUND", "该银行卡已绑定");
            }
        }
        for (Object bank : c.state.data.getJSONArray("banks")) {
            for (Map.Entry<String, Object> bin : ((JSONObject) bank).getJSONObject("bins").entrySet()) {
                if (cardNo.startsWith(bin.getKey())) {
                    return new JSONObject().fluentPutAll((JSONObject) bank).fluentPut("cardType", bin.getValue());
                }
            }
        }
        throw new Refusal("BANK_NOT_SUPPORTED", "暂不支持该银行的银行卡");
    }

    /** The text tesseract reads in the stored upload that the call's "url" names, without blanks. */
    private static String ocr(Call c, String languages) throws Refusal {
        File image = c.server.stored(c.str("url"));
        if (image == null) {
            throw new Refusal("IMAGE_NOT_FOUND", "图片不存在，请重新上传");
        }
        try {
            Process p = new ProcessBuilder("tesseract", image.getPath(), "stdout", "-l", languages)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            String text = new String(Server.read(p.getInputStream()), StandardCharsets.UTF_8);
            if (p.waitFor() != 0) {
                throw new IOException("tesseract failed");
            }
            return text.replaceAll("[ \\t]", "");
        } catch (IOException | InterruptedException e) {
            throw new Refusal("OCR_FAILED", "识别失败，请稍后重试");
        }
    }

    /** The check character (GB 11643) of the first 17 digits of an ID number. */
    private static char idCheck(String first17) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first17.charAt(i) - '0') * ((1 << (17 - i)) % 11);
        }
        return "10X98765432".charAt(sum % 11);
    }

    /** A 16-19 digit card number whose last digit checks (Luhn). */
    private static boolean luhn(String cardNo) {
        if (!cardNo.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < cardNo.length(); i++) {
            int d = cardNo.charAt(cardNo.length() - 1 - i) - '0';
            sum += i % 2 == 0 ? d : d * 2 - (d > 4 ? 9 : 0);
        }
        return sum % 10 == 0;
    }
}
