/*
 * Runs the library's jobs under Robolectric against a local HTTP server: the object factory, the
 * HTTP client's encrypted posts (sync and async), the key-value store, the event bus, the tick
 * timer and the background executor. setUp binds AppFactory to the test application and sets the
 * Digests key before the server starts. Asynchronous tests poll a result holder while idling the
 * main looper, because Robolectric runs posted main-thread work only when that looper is idled.
 */
package cm.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import cm.lib.core.in.ExecutorFactory;
import cm.lib.core.in.HttpClientInterface;
import cm.lib.core.in.HttpResponseInterface;
import cm.lib.core.in.ICMABTest;
import cm.lib.core.in.ThreadExecutorInterface;
import cm.lib.utils.Digests;
import cm.lib.utils.EventBus;
import cm.lib.utils.MmkvStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibJobsTest {
    private HttpServer server;
    private String url;

    @Before
    public void setUp() throws Exception {
        // Binds the factory to the Robolectric application before any test creates instances.
        AppFactory.init(RuntimeEnvironment.getApplication());
        Digests.setKeySecret("secret");
        // Answers with the decrypted request body, encrypted again; /fail answers 500 in plain text.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", ex -> {
            byte[] body = Digests.encrypt(Digests.decrypt(ex.getRequestBody().readAllBytes(), null), null);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.createContext("/fail", ex -> {
            byte[] body = "broken".getBytes();
            ex.sendResponseHeaders(500, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The server was bound to port 0, so the system picked a free port; the URL uses the port
        // actually bound.
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void factorySharesManagersAndMakesNewObjects() {
        FactoryOf f = new FactoryOf();
        // Asking twice for ICMABTest gives one shared object, but asking twice for
        // HttpClientInterface gives two, so the factory treats these kinds differently.
        assertSame(f.get(ICMABTest.class), f.get(ICMABTest.class));
        assertNotSame(f.get(HttpClientInterface.class), f.get(HttpClientInterface.class));
        // Naming an implementation class gives an object for SingleExecutor, but null for String,
        // which does not implement ExecutorFactory.
        assertNotNull(AppFactory.getInstance().createInstance(ExecutorFactory.class, cm.lib.core.impl.SingleExecutor.class));
        assertNull(AppFactory.getInstance().createInstance(ExecutorFactory.class, String.class));
    }

    private static class FactoryOf {
        <T> T get(Class<T> cls) {
            return AppFactory.getInstance().createInstance(cls);
        }
    }

    @Test
    public void httpClientPostsEncryptedAndReadsErrors() {
        HttpClientInterface client = AppFactory.getInstance().createInstance(HttpClientInterface.class);
        // Because the handler answers with what it decrypted, the body read back is the
        // form-encoded parameters, data={"a":1}. This shows that the client encrypts the encoded
        // form and decrypts the answer.
        HttpResponseInterface ok = client.post(url + "/echo", Collections.singletonMap("data", "{\"a\":1}"), null);
        assertTrue(ok.isSuccess());
        assertEquals("data={\"a\":1}", new String(ok.getBody()));

        // A 500 answer is read as a failure, carrying the status code and the plain body as its
        // error message.
        HttpResponseInterface failed = client.post(url + "/fail", Collections.singletonMap("k", "v"), null);
        assertFalse(failed.isSuccess());
        assertEquals(500, failed.getResponseCode());
        assertEquals("broken", failed.getErrorMessage());

        // Hosts under .invalid never resolve. The client reports this as a failure with response
        // code 0 and a non-null message rather than throwing.
        HttpResponseInterface unreachable = client.post("http://no-such-host.invalid/x", Collections.singletonMap("k", "v"), null);
        assertFalse(unreachable.isSuccess());
        assertEquals(0, unreachable.getResponseCode());
        assertNotNull(unreachable.getErrorMessage());
    }

    @Test
    public void asyncPostCallsBackOnMainThread() throws Exception {
        HttpClientInterface client = AppFactory.getInstance().createInstance(HttpClientInterface.class);
        AtomicReference<String> got = new AtomicReference<>();
        // The callback receives the URL, the parameters, the extra object passed in and the
        // response. The assertion inside it checks that it runs on the main looper's thread.
        client.postAsync(url + "/echo", Collections.singletonMap("k", "v"), null, "extra", (u, params, extra, response) -> {
            assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
            got.set(extra + ":" + new String(response.getBody()));
        });
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each time so the
        // posted callback can run.
        for (int i = 0; i < 100 && got.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // k=v is the echoed form body, prefixed with the extra value.
        assertEquals("extra:k=v", got.get());
    }

    @Test
    public void keyValueStoreKeepsValues() {
        MmkvStore.putString("name", "value");
        MmkvStore.putLong("count", 7);
        MmkvStore.putBoolean("flag", true);
        assertEquals("value", MmkvStore.getString("name"));
        assertEquals(7, MmkvStore.getLong("count", 0));
        assertTrue(MmkvStore.getBoolean("flag"));
        // A missing key gives the supplied default.
        assertEquals("def", MmkvStore.getString("missing", "def"));
    }

    @Test
    public void eventBusDeliversToRegisteredType() {
        StringBuilder got = new StringBuilder();
        // Only the listener registered for "type" receives a post, so the post to "other" adds
        // nothing and the builder holds exactly hello.
        EventBus.INSTANCE.register(null, "type", p -> got.append(p));
        EventBus.INSTANCE.post("type", "hello");
        EventBus.INSTANCE.post("other", "ignored");
        assertEquals("hello", got.toString());
    }

    @Test
    public void timerTicksUntilStopped() {
        ExecutorFactory timer = AppFactory.getInstance().createInstance(ExecutorFactory.class);
        StringBuilder ticks = new StringBuilder();
        // Ticks are counted from 1, and the callback stops the timer on the third tick. So even
        // ten seconds of looper time yields exactly 123.
        timer.start(100, 1000, count -> {
            ticks.append(count);
            if (count == 3) {
                timer.stop();
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertEquals("123", ticks.toString());
    }

    @Test
    public void threadExecutorRunsInBackgroundThenOnMain() throws Exception {
        // Under Robolectric the test thread is the main looper's thread. So runInBackground must
        // run elsewhere, and runOnMainThread must come back here once the looper is idled.
        ThreadExecutorInterface executor = AppFactory.getInstance().createInstance(ThreadExecutorInterface.class);
        AtomicReference<Thread> background = new AtomicReference<>();
        AtomicReference<Thread> main = new AtomicReference<>();
        executor.execute(new cm.lib.core.in.ThreadCallback() {
            @Override
            public void runInBackground() {
                background.set(Thread.currentThread());
            }

            @Override
            public void runOnMainThread() {
                main.set(Thread.currentThread());
            }
        });
        // Polls up to 100 times, 20 ms apart, idling the main looper so the main-thread half can
        // run.
        for (int i = 0; i < 100 && main.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotSame(Thread.currentThread(), background.get());
        assertSame(Thread.currentThread(), main.get());
    }
}
