/*
 * Prepares the ixvora module before each test the way the app does: the library factories get the
 * application, a stub server starts, AppInitializer receives the content host, an app id and three
 * page URLs, the money cloud config is filled from JSON, and a device login against the stub
 * server yields the access token used by later requests. The server is stopped after each test.
 * Subclasses also get idle, which runs the main looper tasks that fall due within a span of fake
 * time, and coloured, which reads the coloured spans of a TextView.
 */
package com.ixvora;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cm.lib.AppFactory;
import cm.lib.core.in.HttpClientInterface;
import cm.lib.utils.Digests;
import cm.logic.CMLogicFactory;
import cm.tt.cmmediationchina.CMMediationFactory;
import cm.lib.utils.JsonUtils;

import com.cm.stubserver.StubServer;
import com.google.gson.JsonParser;
import com.ixvora.core.CoreManager;
import com.ixvora.core.config.IMoneyTaskCloudConfig;
import com.model.base.utils.ApiUtilsKt;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Collections;

/** The module set up as the app does (AppInitializer, cloud config), logged in on the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@ConscryptMode(ConscryptMode.Mode.OFF)
public abstract class IxvoraTestBase {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected StubServer server;

    @Before
    public void start() throws Exception {
        AppFactory.init(app);
        CMLogicFactory.setApplication(app);
        CMMediationFactory.setApplication(app);
        // Digests and the stub server are given the same secret string, so the app and the server
        // share one key.
        Digests.setKeySecret("YOUR_APP_SECRET");
        server = StubServer.start("YOUR_APP_SECRET");
        AppInitializer.INSTANCE.init(app, "content.sample.example", "YOUR_WECHAT_APP_ID",
                "https://web.sample.example/p.html", "https://web.sample.example/t.html", "https://help.partner.example/h.html");
        // The config object from CoreManager is filled in place from the "config" member, with
        // cash_out and cash set to 1 and is_virtual set to true.
        JsonUtils.deserialize(new JSONObject("{\"config\":{\"cash_out\":1,\"cash\":1,\"is_virtual\":true}}"), "config",
                CoreManager.getInstance().createInstance(IMoneyTaskCloudConfig.class));
        // The login goes through the app's own HTTP client to the login path ending in the package
        // name, with the device id sent in the data form field.
        byte[] body = AppFactory.getInstance().createInstance(HttpClientInterface.class).post(
                "https://api.service.example/api/v1/reading_news_elder/video_editor/login/" + app.getPackageName(),
                Collections.singletonMap("data", "{\"device_id\":\"dev1\"}"), null).getBody();
        // The token is read from data.access_token in the response JSON and saved, so every later
        // API call in a test is made as this logged-in device.
        ApiUtilsKt.saveToken(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject()
                .getAsJsonObject("data").get("access_token").getAsString());
    }

    @After
    public void stop() {
        server.stop();
    }

    protected static void idle(long ms) {
        // Advances the main looper's fake clock by ms and runs every task that falls due, which is
        // how tests move countdowns and delayed posts forward.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The parts of a view's text that have a colour span, in order. */
    protected static String coloured(TextView view) {
        // The text must be Spanned; if it is a plain String, the cast throws ClassCastException.
        Spanned text = (Spanned) view.getText();
        StringBuilder parts = new StringBuilder();
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            // A space goes before every part except the first, so two spans over "2" and "10" give
            // "2 10".
            parts.append(parts.length() == 0 ? "" : " ").append(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)));
        }
        return parts.toString();
    }
}
