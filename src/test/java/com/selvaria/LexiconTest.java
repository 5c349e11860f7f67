/*
 * Opens the lexicon tab as the app does, by route into a plain host activity, and checks paging,
 * refresh, the error state with retry, and the word detail screen against the stub server. Each
 * test starts the server itself through serve, so a test that skips it sees the network fail.
 * Waits go through until, which advances the main looper and gives background threads real time to
 * answer.
 */
package com.selvaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cm.lib.utils.RouterUtilsKt;
import cm.logic.TestApp;
import cm.logic.TestServer;
import com.cm.stubserver.StubServer;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.selvaria.ui.LexiconDetailActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

/** The lexicon tab as the app opens it (route, then item tap), against the server replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TestApp.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class LexiconTest {
    private final TestApp app = (TestApp) RuntimeEnvironment.getApplication();
    private StubServer server;
    /**
     * Hosts the routed fragment, and its started intents are read by the detail test.
     */
    private AppCompatActivity host;
    private View page;

    @Before
    public void start() throws Exception {
        app.awaitStart();
        // as HApplication and ModelApplication set them up
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new ClassicsHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new ClassicsFooter(context));
        // Sets the content host that the lexicon requests go to.
        LexiconSdk.INSTANCE.init(app, "content.sample.example");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void stop() {
        // Tests that never call serve have no server to stop.
        if (server != null) {
            server.stop();
        }
    }

    private void serve() throws Exception {
        // Uses the same secret as TestServer.
        server = StubServer.start(TestServer.SECRET);
    }

    private void openTab() {
        Fragment tab = RouterUtilsKt.navigateForFragment("/lexicon/LexiconMainFragment", p -> Unit.INSTANCE);
        // commitNow adds the fragment synchronously, so its view exists for requireView straight
        // after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        page = tab.requireView();
    }

    private static void until(BooleanSupplier condition) {
        // the sandbox's clock is the looper's, so the wait is counted in rounds (at most 20 s)
        boolean met = condition.getAsBoolean();
        // Each round moves the looper 50 ms and then sleeps 10 ms of real time so network threads
        // can post their results; if the condition still fails after the last round, the assert
        // fails the test.
        for (int round = 0; !met && round < 2000; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as an unchecked failure.
                throw new IllegalStateException(e);
            }
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    private RecyclerView list() {
        return page.findViewById(R.id.recycle_view);
    }

    private SmartRefreshLayout refresh() {
        return page.findViewById(R.id.smart_refresh);
    }

    /**
     * Searches depth-first for a TextView with exactly this text that is shown; isShown also
     * requires every ancestor to be visible.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private String word(int position) {
        // Waits until the row at this position is bound, then reads its word from the author
        // field.
        until(() -> list().findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list().findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.author)).getText().toString();
    }

    @Test
    public void firstPageThenLoadMoreToTheEnd() throws Exception {
        serve();
        openTab();
        // The first page brings 20 items; one load-more adds the last 5, after which the footer
        // shows the library's nothing-more text.
        until(() -> list().getAdapter().getItemCount() == 20);
        assertEquals("一心一意", word(0));
        // autoLoadMore reports whether loading started, so the call is repeated until it does.
        until(() -> refresh().autoLoadMore());
        until(() -> list().getAdapter().getItemCount() == 25);
        String noMore = app.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing);
        until(() -> shows(refresh(), noMore));
    }

    @Test
    public void refreshStartsOverFromTheFirstPage() throws Exception {
        serve();
        openTab();
        until(() -> list().getAdapter().getItemCount() == 20);
        until(() -> refresh().autoLoadMore());
        until(() -> list().getAdapter().getItemCount() == 25);
        until(() -> refresh().autoRefresh());
        // After the refresh the list is back to the first page's 20 items, and paging from there
        // reaches 25 again.
        until(() -> list().getAdapter().getItemCount() == 20);
        until(() -> refresh().autoLoadMore());
        until(() -> list().getAdapter().getItemCount() == 25);
    }

    @Test
    public void errorStateThenRetry() throws Exception {
        openTab();
        // With no server the first load fails, the error view shows and the list stays empty.
        until(() -> page.findViewById(R.id.ll_error).isShown());
        assertEquals(0, list().getAdapter().getItemCount());
        serve();
        // The retry in the error view reloads once the server is up; afterwards the error and
        // loading views are both hidden.
        page.findViewById(R.id.tv_refresh).performClick();
        until(() -> list().getAdapter().getItemCount() == 20);
        assertTrue(!page.findViewById(R.id.ll_error).isShown() && !page.findViewById(R.id.ll_loading).isShown());
    }

    @Test
    public void tappedWordShowsItsDetail() throws Exception {
        serve();
        openTab();
        until(() -> list().getAdapter().getItemCount() == 20);
        // Called only to wait until row 1 is bound before it is tapped.
        word(1);
        list().findViewHolderForAdapterPosition(1).itemView.performClick();
        // The item tap starts the detail screen from the host, and that intent is then built into
        // a real activity.
        Intent intent = shadowOf(host).getNextStartedActivity();
        LexiconDetailActivity detail = Robolectric.buildActivity(LexiconDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(R.id.lexicon_title_text);
        until(() -> "五福临门".equals(title.getText().toString()));
        // The detail screen fills its title, pinyin and explanation fields from the server.
        assertEquals("wǔ fú lín mén", ((TextView) detail.findViewById(R.id.lexicon_pinyin_text)).getText().toString());
        assertEquals("五种福气一起降临，比喻吉祥如意。", ((TextView) detail.findViewById(R.id.lexicon_shiyi_text)).getText().toString());
        detail.findViewById(R.id.iv_back).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void unknownWordIsRefusedWithAToast() throws Exception {
        serve();
        // The server refuses word id 999, so the detail screen shows a toast and leaves the title
        // empty.
        LexiconDetailActivity.Companion.start(host, "无", 999);
        LexiconDetailActivity detail = Robolectric.buildActivity(LexiconDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        until(() -> "参数错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((TextView) detail.findViewById(R.id.lexicon_title_text)).getText().toString());
    }
}
