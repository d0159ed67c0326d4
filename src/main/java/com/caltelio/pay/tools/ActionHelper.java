/*
 * Routes a link string from a notification or message to an app screen, and fires a bare
 * broadcast. jumpByUrl tests the string for keywords in a fixed order and starts the activity for
 * the first match. Because of that order, a string that holds several keywords goes to the
 * earliest one, and any string containing http opens the web view whatever else it holds.
 */
package com.caltelio.pay.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.caltelio.pay.views.WebViewCompanyActivity;
import com.caltelio.pay.views.main.AllApplyActivity;
import com.caltelio.pay.views.mine.Bank.AllBankActivity;
import com.caltelio.pay.views.mine.balance.MyBalanceActivity;
import com.caltelio.pay.views.mine.detail.DetailListActivity;
import com.caltelio.pay.views.mine.detail.OtherDetailActivity;
import com.caltelio.pay.views.paymentcode.PaymentCodeActivity;
import com.caltelio.pay.views.scan.ScanOneActivity;
import com.caltelio.pay.views.topup.TopUpActivity;
import com.caltelio.pay.views.transfer.TransferActivity;
import com.caltelio.pay.views.withdrawal.WithDrawalActivity;
import com.caltelio.pay.views.withdrawal.WithDrawalDetailActivity;

public class ActionHelper {
    // ------处理通知，消息，跳转
    // 通过url跳转界面
    public static void jumpByUrl(Context context, String url, String from) {
        // An empty or null url does nothing. from must be non-null, since every branch calls
        // from.equals on it. Only the value message adds FLAG_ACTIVITY_NEW_TASK, which Android
        // requires when startActivity is called from a context that is not an Activity.
        if (!TextUtils.isEmpty(url)) {
            // This is tested first, so https links and any link that merely contains http open as
            // web pages, with the whole string passed as the url extra.
            if (url.contains("http")) {
                // 网页
                Intent intent = new Intent(context, WebViewCompanyActivity.class);
                if (from.equals("message")) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                intent.putExtra("url", url);
                context.startActivity(intent);
            } else if (url.contains("CollectCode")) {
                // 收款码
                Intent intent1 = new Intent(context, PaymentCodeActivity.class);
                if (from.equals("message")) {
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent1);
            } else if (url.contains("more")) {
                // 申请页面
                Intent intent1 = new Intent(context, AllApplyActivity.class);
                if (from.equals("message")) {
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent1);
            } else if (url.contains("MyBankList")) {
                // 我的银行卡
                Intent intent2 = new Intent(context, AllBankActivity.class);
                if (from.equals("message")) {
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent2);
            } else if (url.contains("BalanceDetail")) {
                // 余额明细
                Intent intent3 = new Intent(context, DetailListActivity.class);
                if (from.equals("message")) {
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent3);
            } else if (url.contains("TopUp")) {
                // 充值
                Intent intent3 = new Intent(context, TopUpActivity.class);
                if (from.equals("message")) {
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent3);
            } else if (url.contains("Withdraw")) {
                // 提现
                Intent intent3 = new Intent(context, WithDrawalActivity.class);
                if (from.equals("message")) {
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent3);
            } else if (url.contains("Balance")) {
                // 余额
                Intent intent3 = new Intent(context, MyBalanceActivity.class);
                if (from.equals("message")) {
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent3);
            } else if (url.contains("Transfer")) {
                // 转账
                Intent intent3 = new Intent(context, TransferActivity.class);
                if (from.equals("message")) {
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent3);
            } else if (url.contains("Scan")) {
                // 扫一扫
                Intent intent3 = new Intent(context, ScanOneActivity.class);
                if (from.equals("message")) {
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent3);
            }  else if (url.contains("TradeDetail")) {
                // 交易明细
                Uri uri = Uri.parse(url);
                String orderNo = uri.getQueryParameter("orderNo");
                String type = uri.getQueryParameter("type");
                if (type.equals("3")){ //提现交易明细
                    Intent intent = new Intent(context, WithDrawalDetailActivity.class);
                    if (from.equals("message")) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.putExtra("type",type);
                    intent.putExtra("orderNo", orderNo);
                    context.startActivity(intent);
                } else {
                    // 其它交易明细
                    Intent intent = new Intent(context, OtherDetailActivity.class);
                    if (from.equals("message")) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("type",type);
                    intent.putExtra("orderNo", orderNo);
                    context.startActivity(intent);
                }
            }
        }
    }

    // 发送通知broadcast
    public static void sendApushBroadcast(Context mContext) {
        Intent intent = new Intent();
        // Carries no extras and names no component, so every receiver registered for this action
        // string gets it.
        intent.setAction("apush.ApushBroadcast");
        mContext.sendBroadcast(intent);
    }
}
