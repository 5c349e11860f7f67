package com.cm.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cm.lib.AppFactory;
import cm.lib.core.in.HttpClientInterface;
import cm.lib.core.in.HttpResponseInterface;
import cm.lib.utils.Digests;
import cm.lib.utils.LogUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

/** Each call family of the stub server, through cm.lib's HttpClient over the app's https URLs. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class StubServerTest {
    private static final String CONTENT = "https://content.sample.example/api/v1/";
    private static final String PKG = "/com.cm.videomoney";
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        AppFactory.init(RuntimeEnvironment.getApplication());
        Digests.setKeySecret("YOUR_APP_SECRET");
        server = StubServer.start("YOUR_APP_SECRET");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static JsonObject call(String url, JsonObject data) {
        HttpResponseInterface response = AppFactory.getInstance().createInstance(HttpClientInterface.class)
                .post(url, Collections.singletonMap("data", data.toString()), null);
        assertTrue(response.getErrorMessage(), response.isSuccess());
        return JsonParser.parseString(new String(response.getBody(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static JsonObject data(String... pairs) {
        JsonObject data = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            data.addProperty(pairs[i], pairs[i + 1]);
        }
        return data;
    }

    private static String login(String device) {
        JsonObject reply = call("https://api.service.example/api/v1/reading_news_elder/video_editor/login/com.example.app",
                data("device_id", device, "place", "OTHER", "edition", "1"));
        assertEquals(1, reply.get("code").getAsInt());
        return reply.getAsJsonObject("data").get("access_token").getAsString();
    }

    @Test
    public void configIsServedAndLogEventsAreKept() throws Exception {
        JsonObject config = call("https://api.sample.example/api/v7/config" + PKG,
                data("device_id", "d1", "version_code", "1"));
        assertTrue(config.getAsJsonObject("config").get("ic_swich").getAsBoolean());
        assertEquals(1, config.getAsJsonObject("ab_test").get("app_version").getAsInt());
        assertEquals(1023, call("https://api.sample.example/api/v7/config", data()).get("code").getAsInt());

        LogUtils.init(RuntimeEnvironment.getApplication(), true, false,
                "https://api.sample.example/api/v7/log" + PKG, null, null);
        LogUtils.log("splash", "create", new JSONObject().put("n", 1));
        LogUtils.flush();
        for (int i = 0; i < 400 && server.events("log").isEmpty(); i++) {
            Thread.sleep(50);
        }
        // events an earlier test left queued in LogUtils go out in the same batch, before this one
        java.util.List<JsonObject> events = server.events("log");
        assertEquals("create", events.get(events.size() - 1).get("key2").getAsString());
    }

    @Test
    public void wechatCodesBindOnceAndLogoutEndsTheAccount() {
        String url = CONTENT + "video_brush/wechat_bind" + PKG;
        String token = login("d2");
        String code = "u42." + Digests.digest("YOUR_WECHAT_APP_ID.u42");
        assertEquals(3101, call(url, data("access_token", token, "oauth_code", "u42.0000")).get("code").getAsInt());
        assertEquals(1, call(url, data("access_token", token, "oauth_code", code)).getAsJsonObject("data").get("status").getAsInt());
        assertEquals(3101, call(url, data("access_token", token, "oauth_code", code)).get("code").getAsInt());
        assertEquals(token, login("d2"));
        assertEquals(1, call(url, data("access_token", token, "oauth_code", "")).get("code").getAsInt());
        assertEquals(3100, call(url, data("access_token", token, "oauth_code", "")).get("code").getAsInt());

        assertEquals(1, call(CONTENT + "video_brush/logout" + PKG, data("access_token", token)).get("code").getAsInt());
        assertEquals(1022, call(url, data("access_token", token, "oauth_code", "")).get("code").getAsInt());
    }

    @Test
    public void awardsPayOnceAndCashOutNeedsBalanceAndPlan() {
        String token = login("d3");
        String award = CONTENT + "video_brush/receive_award" + PKG;
        String submit = CONTENT + "video_brush/cashout/submit" + PKG;
        assertEquals(0.3, call(award, data("access_token", token, "source_id", "100")).getAsJsonObject("data").get("balance_money").getAsDouble(), 1e-9);
        assertEquals(2003, call(award, data("access_token", token, "source_id", "100")).get("code").getAsInt());
        assertEquals(1005, call(award, data("access_token", token, "source_id", "101")).get("code").getAsInt());
        JsonObject progress = call(CONTENT + "video_brush/config_data" + PKG, data("access_token", token))
                .getAsJsonObject("data").getAsJsonObject("cashout_progress");
        assertEquals(0.7, progress.get("tip_cashout_diff").getAsDouble(), 1e-9);

        assertEquals(4001, call(submit, data("access_token", token, "cashout_config_id", "12")).get("code").getAsInt());
        assertEquals(3201, call(submit, data("access_token", token, "cashout_config_id", "99")).get("code").getAsInt());
        assertEquals(1, call(submit, data("access_token", token, "cashout_config_id", "11")).getAsJsonObject("data").get("status").getAsInt());
        JsonArray records = call(CONTENT + "video_brush/cashout/list" + PKG,
                data("access_token", token, "page", "1", "page_size", "20")).getAsJsonObject("data").getAsJsonArray("lists");
        assertEquals(1, records.size());
        assertEquals(0.3, records.get(0).getAsJsonObject().get("money").getAsDouble(), 1e-9);
    }

    @Test
    public void lexiconPagesAndDetails() {
        String list = CONTENT + "reading_news_elder/lexicon/list" + PKG;
        String detail = CONTENT + "reading_news_elder/lexicon/detail" + PKG;
        JsonArray page = call(list, data("page", "2", "page_size", "20")).getAsJsonObject("data").getAsJsonArray("list");
        assertEquals(5, page.size());
        assertEquals(21, page.get(0).getAsJsonObject().get("id").getAsInt());
        assertEquals("五福临门", call(detail, data("id", "2")).getAsJsonObject("data").get("word").getAsString());
        assertEquals(1000, call(detail, data("id", "999")).get("code").getAsInt());
    }

    @Test
    public void roundsAreCheckedAndStrengthRunsOut() {
        String token = login("d5");
        String answer = CONTENT + "reading_news_elder/proverb/answer" + PKG;
        JsonArray games = call(CONTENT + "reading_news_elder/proverb/data" + PKG, data("access_token", token))
                .getAsJsonObject("data").getAsJsonArray("data");
        JsonObject first = games.get(0).getAsJsonObject().getAsJsonObject("gameInfo");
        JsonObject second = games.get(1).getAsJsonObject().getAsJsonObject("gameInfo");
        JsonArray answers = new JsonArray();
        answers.add(data("answer_word", first.get("keyWord").getAsString(), "cur_answer_id", first.get("cur_answer_id").getAsString()));
        answers.add(data("answer_word", "x", "cur_answer_id", second.get("cur_answer_id").getAsString()));
        JsonObject result = call(answer, data("access_token", token, "answers", answers.toString(), "is_task", "0")).getAsJsonObject("data");
        assertEquals(1, result.get("answer_right_num").getAsInt());
        assertEquals(10, result.get("answer_right_score").getAsInt());
        assertEquals(1005, call(answer, data("access_token", token, "answers", "[]")).get("code").getAsInt());

        assertEquals(5, call(CONTENT + "reading_news_elder/choice_question/data" + PKG, data())
                .getAsJsonObject("data").getAsJsonArray("list").size());
        String strength = CONTENT + "reading_news_elder/choice_question/strength" + PKG;
        for (int left = 10; left >= 0; left -= 5) {
            assertEquals(left, call(strength, data("access_token", token, "is_sub", "1")).getAsJsonObject("data").get("cur_strength").getAsInt());
        }
        assertEquals(1006, call(strength, data("access_token", token, "is_sub", "1")).get("code").getAsInt());
        assertTrue(call(CONTENT + "reading_news_elder/proverb/physical_strength" + PKG, data("access_token", token))
                .getAsJsonObject("data").get("physical_time").getAsInt() > 0);
    }
}
