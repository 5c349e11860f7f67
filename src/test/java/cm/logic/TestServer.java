package cm.logic;

import cm.lib.utils.Digests;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The config and content server on 127.0.0.1 (a free port, HTTPS with the test certificate):
 * bodies are encrypted and decrypted with Digests and SECRET, as the app's HttpClient expects.
 */
public class TestServer {
    public static final String SECRET = "test-secret";
    public static final String CONFIG = "{\"code\":1,\"can_init_sdk\":true,\"quit_when_refuse\":false,"
            + "\"ab_test\":{\"app_version\":1,\"key\":\"ad\",\"index\":2},\"ad_config\":{\"ids\":[],\"splash_ad\":"
            + "{\"request_scene\":[\"splash\"],\"show_scene\":[\"splash\"],\"plan_rate\":[1],\"plan_list\":[{\"preferred_x\":[1],"
            + "\"ad_list\":[[{\"id\":\"945\",\"type\":\"splash\",\"platform\":\"tt\",\"valid_duration\":1800000}]]}]}}}";
    public static volatile int status = 200;
    public static volatile String config = CONFIG;
    public static volatile String body = "{\"code\":1,\"data\":{}}";
    public static volatile String lastRequest;
    public static volatile String lastLog;
    private static HttpsServer server;

    public static synchronized int port() {
        if (server == null) {
            try {
                KeyStore ks = KeyStore.getInstance("PKCS12");
                ks.load(TestServer.class.getResourceAsStream("test.p12"), "testpass".toCharArray());
                KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                kmf.init(ks, "testpass".toCharArray());
                TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                tmf.init(ks);
                SSLContext ssl = SSLContext.getInstance("TLS");
                ssl.init(kmf.getKeyManagers(), tmf.getTrustManagers(), null);
                HttpsURLConnection.setDefaultSSLSocketFactory(ssl.getSocketFactory());
                HttpsURLConnection.setDefaultHostnameVerifier((host, session) -> "127.0.0.1".equals(host));
                server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
                server.setHttpsConfigurator(new HttpsConfigurator(ssl));
                server.createContext("/", exchange -> {
                    boolean isConfig = exchange.getRequestURI().getPath().startsWith("/api/v7/config/");
                    byte[] in = readAll(exchange.getRequestBody());
                    byte[] plain = Digests.decrypt(in, SECRET);
                    String text = null == plain ? null : new String(plain, StandardCharsets.UTF_8);
                    if (!exchange.getRequestURI().getPath().startsWith("/api/v7/log/")) {
                        lastRequest = text;
                    } else {
                        lastLog = text;
                    }
                    byte[] out = Digests.encrypt((isConfig ? config : body).getBytes(StandardCharsets.UTF_8), SECRET);
                    exchange.sendResponseHeaders(isConfig ? status : 200, out.length);
                    exchange.getResponseBody().write(out);
                    exchange.close();
                });
                server.start();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server.getAddress().getPort();
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
