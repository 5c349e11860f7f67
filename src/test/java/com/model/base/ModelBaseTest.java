/*
 * Checks the shared base module under TestApp: the envelope and response of the request helper,
 * the rules showErrorToast follows, and BaseActivity working with StateView. Each test first waits
 * for TestApp to finish starting; requests go to TestServer, whose last raw request body is then
 * inspected.
 */
package com.model.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import cm.lib.core.in.HttpResponseInterface;
import cm.logic.TestApp;
import cm.logic.TestServer;
import com.model.base.base.BaseActivity;
import com.model.base.bean.BaseBean;
import com.model.base.binding.NetErrorBinding;
import com.model.base.utils.AdRequestUtilsKt;
import com.model.base.utils.ApiUtilsKt;
import com.model.base.view.StateView;

import java.util.Collections;

import kotlin.Unit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ModelBaseTest {
    /**
     * A minimal BaseActivity that inflates NetErrorBinding and attaches a StateView in the error
     * state, counting each retry in retries.
     */
    public static class Page extends BaseActivity<NetErrorBinding> {
        int retries;

        public NetErrorBinding createBinding(LayoutInflater inflater) { return NetErrorBinding.inflate(inflater); }

        public void initView() {
            StateView stateView = new StateView(this);
            stateView.attach(getViewBinding().getRoot(), () -> { retries++; return Unit.INSTANCE; });
            stateView.setState(StateView.State.STATE_ERROR);
        }
    }

    private final TestApp app = (TestApp) RuntimeEnvironment.getApplication();

    @Before
    public void start() {
        // Blocks until TestApp's start-up work is done, so every test begins with the app ready.
        app.awaitStart();
    }

    @Test
    public void requestSendsTheEnvelopeAndHandsBackTheResponse() throws Exception {
        ApiUtilsKt.saveToken("tok");
        HttpResponseInterface[] result = new HttpResponseInterface[1];
        // The map holds only page; access_token, abtest_index, request_id and device_id are all
        // added by the request helper.
        AdRequestUtilsKt.request("https://127.0.0.1:" + TestServer.port() + "/api/test",
                Collections.singletonMap("page", 2), r -> { result[0] = r; return Unit.INSTANCE; });
        TestApp.waitFor(() -> result[0] != null);
        assertEquals(TestServer.body, ApiUtilsKt.decodeBody(result[0]));
        // The body is a form with a single data field, so the JSON starts after the five
        // characters of "data=".
        assertTrue(TestServer.lastRequest.startsWith("data="));
        JSONObject data = new JSONObject(TestServer.lastRequest.substring(5));
        assertEquals(2, data.getInt("page"));
        assertEquals("tok", data.getString("access_token"));
        assertEquals(2, data.getInt("abtest_index"));
        // request_id is filled in with 32 characters.
        assertEquals(32, data.getString("request_id").length());
        assertTrue(data.getString("device_id").length() > 0);
    }

    @Test
    public void errorToastTakesTheServerMessageThenTheCodeTable() {
        String[] toasts = {null, null, null, null};
        // Four cases: code 1005 with no message takes the code table's text, a message of "msg" is
        // shown as is, an empty message falls back, and a null bean falls back.
        BaseBean<?>[] beans = {new BaseBean<>(1005, null, null), new BaseBean<>(3, null, "msg"),
                new BaseBean<>(7, null, ""), null};
        for (int i = 0; i < beans.length; i++) {
            // The success callback throws, so none of these four cases may be treated as a
            // success.
            ApiUtilsKt.showErrorToast(beans[i], "fallback", () -> { throw new AssertionError(); });
            // The toast is posted to the main looper, so the looper is run before the latest toast
            // is read.
            shadowOf(Looper.getMainLooper()).idle();
            toasts[i] = ShadowToast.getTextOfLatestToast();
        }
        assertEquals("[逻辑判断问题, msg, fallback, fallback]", java.util.Arrays.toString(toasts));
        boolean[] ran = {false};
        // Code 1 with data runs the success callback instead of showing a toast.
        ApiUtilsKt.showErrorToast(new BaseBean<>(1, "data", null), "fallback", () -> { ran[0] = true; return Unit.INSTANCE; });
        assertTrue(ran[0]);
    }

    @Test
    public void pageBindsItsViewAndStateViewRetries() {
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        // The first child of the content frame is the binding root, and the StateView attached to
        // it ends up as the root's last child.
        android.view.ViewGroup root = (android.view.ViewGroup) ((FrameLayout) page.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(root.findViewById(R.id.tv_refresh));
        StateView stateView = (StateView) root.getChildAt(root.getChildCount() - 1);
        assertEquals(View.VISIBLE, stateView.findViewById(R.id.ll_error).getVisibility());
        // The root has its own tv_refresh, so the click is looked up inside the StateView to reach
        // its retry.
        stateView.findViewById(R.id.tv_refresh).performClick();
        assertEquals(1, page.retries);
        stateView.setState(StateView.State.STATE_DATA);
        // Moving to the data state hides the whole StateView.
        assertEquals(View.GONE, stateView.getVisibility());
    }
}
