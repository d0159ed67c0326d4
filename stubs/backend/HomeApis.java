// Stand-in for the backend's home page, news and message services.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class HomeApis {
    static final int PAGE_SIZE = 10;

    static void register(Server s) {
        s.api("com.bxw.yufu.service.IndexService.datas", true, c -> {
            JSONArray menus = UserApis.myApps(c.state, c.user);
            menus.add(c.state.data.getJSONObject("moreMenu"));
            JSONArray msgs = new JSONArray();
            for (State.Message m : newestFirst(c.user).subList(0, Math.min(3, c.user.messages.size()))) {
                msgs.add(new JSONObject().fluentPut("strCreate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(m.gmtCreate)))
                        .fluentPut("title", m.title).fluentPut("msg", "1".equals(m.type) ? m.param + " " + m.content : m.content));
            }
            return new JSONObject().fluentPut("menus", menus).fluentPut("msgs", msgs);
        });
        s.api("com.bxw.yufu.service.MessageService.getUnReadCount", true, c -> {
            int count = 0;
            for (State.Message m : c.user.messages) {
                count += m.isRead == 0 ? 1 : 0;
            }
            return new JSONObject().fluentPut("count", count);
        });
        s.api("com.bxw.yufu.service.MessageService.page", true, c -> {
            JSONArray result = new JSONArray();
            for (State.Message m : page(newestFirst(c.user), c.params.getIntValue("pageNo"))) {
                result.add(new JSONObject().fluentPut("id", m.id).fluentPut("type", m.type).fluentPut("isRead", m.isRead)
                        .fluentPut("title", m.title).fluentPut("content", m.content).fluentPut("param", m.param)
                        .fluentPut("status", m.status).fluentPut("detail", m.detail).fluentPut("gmtCreate", m.gmtCreate));
            }
            return new JSONObject().fluentPut("result", result);
        });
        s.api("com.bxw.yufu.service.MessageService.read", true, c -> {
            for (State.Message m : c.user.messages) {
                if (m.id.equals(c.str("id"))) {
                    m.isRead = 1;
                    return new JSONObject().fluentPut("id", m.id).fluentPut("isRead", m.isRead);
                }
            }
            throw new Refusal("MESSAGE_NOT_FOUND", "消息不存在");
        });
        s.api("com.bxw.yufu.service.NewsInfoService.page", false, c -> {
            JSONArray result = new JSONArray();
            for (Object o : page(c.state.data.getJSONArray("news"), c.params.getIntValue("pageNo"))) {
                JSONObject n = (JSONObject) o;
                result.add(new JSONObject().fluentPut("id", n.getString("id")).fluentPut("pictureUrl", n.getString("pictureUrl"))
                        .fluentPut("title", n.getString("title")).fluentPut("browserNum", n.getIntValue("browserNum"))
                        .fluentPut("shareNum", n.getIntValue("shareNum")).fluentPut("strCreate", n.getString("strCreate"))
                        .fluentPut("url", c.server.baseUrl + "/pages/news-" + n.getString("id") + ".html"));
            }
            return new JSONObject().fluentPut("result", result);
        });
        s.api("com.bxw.yufu.service.NewsInfoService.share", false, c -> {
            JSONObject n = c.state.byId("news", c.str("id"));
            if (n == null) {
                throw new Refusal("NEWS_NOT_FOUND", "文章不存在");
            }
            n.put("shareNum", n.getIntValue("shareNum") + 1);
            return new JSONObject().fluentPut("id", n.getString("id")).fluentPut("shareNum", n.getIntValue("shareNum"));
        });
    }

    /** The article page, counted as one view; its share link follows the app's yufu://jscall bridge. */
    static String newsPage(State state, String baseUrl, String id) {
        JSONObject n = state.byId("news", id);
        if (n == null) {
            return null;
        }
        n.put("browserNum", n.getIntValue("browserNum") + 1);
        String share = new JSONObject().fluentPut("share_id", n.getString("id")).fluentPut("share_title", n.getString("title"))
                .fluentPut("share_img", baseUrl + n.getString("pictureUrl")).fluentPut("share_url", baseUrl + "/pages/news-" + id + ".html").toJSONString();
        String call;
        try {
            call = new JSONObject().fluentPut("class", "H5Share").fluentPut("method", "share")
                    .fluentPut("params", URLEncoder.encode(share, "UTF-8")).toJSONString();
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + n.getString("title") + "</title></head><body><h3>" + n.getString("title")
                + "</h3><p>" + n.getString("strCreate") + "</p>" + n.getString("content")
                + "<p><a href='yufu://jscall?json=" + call.replace("'", "&#39;") + "'>分享</a></p></body></html>";
    }

    /** Messages are added in time order. */
    private static List<State.Message> newestFirst(State.User u) {
        List<State.Message> list = new ArrayList<>(u.messages);
        Collections.reverse(list);
        return list;
    }

    /** Page pageNo (1-based, PAGE_SIZE items) of the list; empty past the end. */
    static <T> List<T> page(List<T> list, int pageNo) {
        int from = Math.max(pageNo - 1, 0) * PAGE_SIZE;
        return from >= list.size() ? new ArrayList<T>() : list.subList(from, Math.min(from + PAGE_SIZE, list.size()));
    }
}
