/*
 * Exercises the home, message and mine tabs of MainActivity, the app editor, the news list and web
 * sharing, each after logging in a server user through Screens. Views are found by their text:
 * find searches the visible tree depth first for a TextView with exactly that text, and row climbs
 * from it to the list's direct child, the item to tap or inspect. Screens.texts joins a view's
 * texts with newlines, so assertions compare whole joined strings, and waits poll these texts
 * because tabs and lists fill after their data arrives. Tests also edit server state directly and
 * read it back.
 */
package com.caltelio.pay.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.caltelio.pay.R;
import com.caltelio.pay.Screens;
import com.caltelio.pay.adapter.MainRecycleViewAdapter;
import com.caltelio.pay.tools.preferences.PreferenceHelper;
import com.caltelio.pay.tools.view.MakeSureDialog;
import com.caltelio.pay.views.WebViewCompanyActivity;
import com.caltelio.pay.views.main.AllApplyActivity;
import com.caltelio.pay.views.main.MainActivity;
import com.caltelio.pay.views.mine.AuthenticationActivity;
import com.caltelio.pay.views.mine.detail.OtherDetailActivity;
import com.caltelio.pay.views.transfer.TransferActivity;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.util.Scanner;

import backend.Server;
import backend.State;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    /** The row of the list that shows the text. */
    private static View row(View list, String text) {
        // Precondition: a view below list shows the text; the loop then climbs to the ancestor
        // whose parent is list, so a text deep inside an item still yields the whole clickable
        // row.
        View v = find(list, text);
        assertTrue("no row shows " + text, v != null);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View find(View view, String text) {
        // A view that is not VISIBLE is skipped with all its children, so text in hidden or gone
        // parts of the tree is never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        // Children are searched in order and the first match wins, so when two rows show the same
        // text the earlier one is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void waitForText(final View root, final String text) throws Exception {
        Screens.waitFor(() -> Screens.texts(root).contains(text));
    }

    private static String texts(android.app.Activity a, int id) {
        return Screens.texts(a.findViewById(id));
    }

    @Test
    public void homeShowsUserAndAppsAndMoreOpensEditor() throws Exception {
        Screens.user("13700000001", "password1").userName = "张三";
        MainActivity main = Screens.login("13700000001", "password1");
        // Waiting for the last app label keeps the grid from being read half filled.
        waitForText(main.findViewById(R.id.main_head_one_recycle_view), "充值");
        assertEquals("张三\n1\n", texts(main, R.id.ll_person_info));
        assertEquals("收款码\n扫一扫\n转账\n充值\n更多\n", texts(main, R.id.main_head_one_recycle_view));
        main.findViewById(R.id.main_head_more_ly).performClick();
        Screens.next(AllApplyActivity.class);
    }

    @Test
    public void messageTapMarksReadAndOpensDetail() throws Exception {
        State.User u = Screens.user("13700000002", "password2");
        // The message carries a link with orderNo=A1; tapping its row must mark it read on the
        // server and start OtherDetailActivity with that orderNo as an extra.
        State.Message m = Server.state().addMessage(u, "1", "收款到账", "+8.00", "来自李四", "2", "TradeDetail?orderNo=A1&type=1");
        MainActivity main = Screens.login("13700000002", "password2");
        main.findViewById(R.id.tab_message).performClick();
        Screens.waitFor(() -> true); // the tab's click settles and its data arrives
        View list = main.findViewById(R.id.rv_mssage);
        waitForText(list, "收款到账");
        row(list, "收款到账").performClick();
        Screens.waitFor(() -> m.isRead == 1);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OtherDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A1", detail.getStringExtra("orderNo"));
        Screens.waitFor(() -> !main.findViewById(R.id.iv_message_read).isShown());
        main.findViewById(R.id.tab_main).performClick();
        Screens.waitFor(() -> true); // the tab's click settles and its data arrives
        // Back on home, the unread badge must show 1 once this message no longer counts.
        waitForText(main.findViewById(R.id.main_title_head_unRead), "1");
    }

    /** A reload (here the one after the editor saves) must not carry the last read row over to the new rows. */
    @Test
    public void newMessageAtReadRowStaysUnreadAfterReload() throws Exception {
        State.User u = Screens.user("13700000006", "password6");
        MainActivity main = Screens.login("13700000006", "password6");
        main.findViewById(R.id.tab_message).performClick();
        Screens.waitFor(() -> true); // the tab's click settles and its data arrives
        View list = main.findViewById(R.id.rv_mssage);
        waitForText(list, "欢迎加入预付");
        row(list, "欢迎加入预付").performClick();
        // Reading the first row marks the user's first message read; the message added afterwards
        // reaches the list only through the reload that saving the editor triggers.
        Screens.waitFor(() -> u.messages.get(0).isRead == 1);
        State.Message m = Server.state().addMessage(u, "0", "系统通知", "今晚维护", "", "", "");
        main.findViewById(R.id.main_head_more_ly).performClick();
        AllApplyActivity editor = Screens.next(AllApplyActivity.class);
        waitForText(editor.findViewById(R.id.my_apply_one_recycle_view), "银行卡");
        editor.findViewById(R.id.tv_include_right).performClick();
        waitForText(list, "系统通知");
        // The new message's own unread dot must show, so the read state of the row read before the
        // reload is not carried onto it.
        assertTrue(row(list, "系统通知").findViewById(R.id.iv_message_read).isShown());
        row(list, "系统通知").performClick();
        Screens.waitFor(() -> m.isRead == 1);
    }

    @Test
    public void editorSavesListThatHomeShows() throws Exception {
        Screens.user("13700000003", "password3");
        MainActivity main = Screens.login("13700000003", "password3");
        View grid = main.findViewById(R.id.main_head_one_recycle_view);
        waitForText(grid, "转账");
        row(grid, "转账").performClick();
        Intent transfer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TransferActivity.class.getName(), transfer.getComponent().getClassName());
        main.findViewById(R.id.main_head_more_ly).performClick();
        final AllApplyActivity editor = Screens.next(AllApplyActivity.class);
        View apps = editor.findViewById(R.id.my_apply_one_recycle_view);
        waitForText(apps, "银行卡");
        // Tapping 转账 on home earlier put it in the editor's second list, which shows only that
        // app.
        assertEquals("转账\n", Screens.texts(editor.findViewById(R.id.my_apply_two_recycle_view)));
        View all = editor.findViewById(R.id.my_apply_three_recycle_view);
        // Tapping the icon on 余额 in the full list appends it after 充值 in the user's apps; 收款码 is
        // then removed from the top list before saving.
        row(all, "余额").findViewById(R.id.item_apply_three_minus_img).performClick();
        Screens.waitFor(() -> Screens.texts(apps).startsWith("收款码\n－\n扫一扫\n－\n转账\n－\n充值\n－\n余额\n－\n最近使用"));
        row(apps, "收款码").findViewById(R.id.item_apply_one_minus_img).performClick();
        editor.findViewById(R.id.tv_include_right).performClick();
        Screens.waitFor(editor::isFinishing);
        // Saving sends the server four apps, those left after adding 余额 and removing 收款码.
        assertEquals("[2, 3, 4, 6]", Server.state().user("13700000003").myApps.toString());
        // Pausing and resuming home makes its grid show the saved apps, in order, before 更多.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        Screens.waitFor(() -> Screens.texts(grid).equals("扫一扫\n转账\n充值\n余额\n更多\n"));
    }

    @Test
    public void mineTabShowsTodaysFigures() throws Exception {
        State.User u = Screens.user("13700000004", "password4");
        u.balance = new BigDecimal("120.50");
        State state = Server.state();
        // Worked figures: today's income is the 50.00 bill and today's outgoing the 20.30 bill;
        // neither the -99.00 bill, added with 3 instead of 2, nor the 7.00 bill moved back
        // 86400000 ms, one day, is counted.
        state.addBill(u, 1, 2, "收款", new BigDecimal("50.00"), "");
        state.addBill(u, 2, 2, "转账", new BigDecimal("-20.30"), "");
        state.addBill(u, 2, 3, "转账失败", new BigDecimal("-99.00"), "");
        state.addBill(u, 1, 2, "昨天收款", new BigDecimal("7.00"), "").time -= 86400000L;
        MainActivity main = Screens.login("13700000004", "password4");
        main.findViewById(R.id.tab_mine).performClick();
        Screens.waitFor(() -> true); // the tab's click settles and its data arrives
        View menu = main.findViewById(R.id.rv_mine);
        waitForText(menu, "120.50");
        assertEquals("50.00", ((TextView) main.findViewById(R.id.tv_mine_in)).getText().toString());
        assertEquals("20.30", ((TextView) main.findViewById(R.id.tv_mine_out)).getText().toString());
        assertEquals("137*****004\n", texts(main, R.id.tv_mine_name));
    }

    @Test
    public void mineTabWithoutACachedUserLeadsToAuthentication() throws Exception {
        Screens.user("13700000008", "password8");
        // Removing the cached user_bean preference and building a fresh MainActivity puts the mine
        // tab in its no-cached-user state, where the head tap opens AuthenticationActivity and
        // 我的银行卡 opens a MakeSureDialog.
        PreferenceHelper.remove(Screens.login("13700000008", "password8"), "user_bean");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_mine).performClick();
        Screens.waitFor(() -> true); // the tab's click settles and its data arrives
        main.findViewById(R.id.rl_mine_headimg).performClick();
        Screens.next(AuthenticationActivity.class);
        View menu = main.findViewById(R.id.rv_mine);
        waitForText(menu, "我的银行卡");
        row(menu, "我的银行卡").performClick();
        Screens.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("") instanceof MakeSureDialog);
    }

    @Test
    public void newsListLoadsNextPagesAtItsEnd() throws Exception {
        Screens.user("13700000007", "password7");
        JSONArray news = Server.state().data.getJSONArray("news");
        // Clones the first news item with ids from the current count plus one up to 15, so the
        // server holds 15 items; if it already holds 15 or more, nothing is added.
        for (int id = news.size() + 1; id <= 15; id++) {
            news.add(((JSONObject) news.getJSONObject(0).clone()).fluentPut("id", id).fluentPut("title", "资讯" + id));
        }
        MainActivity main = Screens.login("13700000007", "password7");
        final RecyclerView list = (RecyclerView) main.findViewById(R.id.main_recycle_view);
        waitForText(list, "预付钱包正式上线");
        // Each poll scrolls to the last loaded item so the list asks for its next page, until 资讯15
        // is laid out; the adapter then holding exactly 15 items shows no page was loaded twice.
        Screens.waitFor(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return Screens.textsAfterFrame(list).contains("资讯15");
        });
        assertEquals(15, ((MainRecycleViewAdapter) list.getAdapter()).getData().size());
    }

    @Test
    public void webShareLinkSharesAndReports() throws Exception {
        Screens.user("13700000005", "password5");
        MainActivity main = Screens.login("13700000005", "password5");
        View news = main.findViewById(R.id.main_recycle_view);
        waitForText(news, "如何设置支付密码");
        row(news, "如何设置支付密码").performClick();
        WebViewCompanyActivity web = Screens.next(WebViewCompanyActivity.class);
        WebView webView = (WebView) web.findViewById(R.id.webview);
        String url = shadowOf(webView).getLastLoadedUrl();
        String html;
        // The \A delimiter makes the Scanner return the whole page as one token.
        try (InputStream in = new URL(url).openStream()) {
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        String link = html.substring(html.indexOf("yufu://jscall"), html.indexOf("'>分享")).replace("&#39;", "'");
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
        web.findViewById(R.id.iv_include_right).performClick();
        // Clearing the recorded shares before the tap makes record 0 the one this tap produces.
        ShareAction.shared().clear();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_main_photo).performClick();
        // The share must be reported to the server, raising shareNum of news item 2 to 1, and
        // recorded as WeChat with the page's URL and title.
        Screens.waitFor(() -> Server.state().byId("news", 2).getIntValue("shareNum") == 1);
        ShareAction.Record shared = ShareAction.shared().get(0);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.platform);
        assertEquals(url, shared.url);
        assertEquals("如何设置支付密码", shared.title);
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
    }
}
