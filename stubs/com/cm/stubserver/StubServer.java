/*
 * Stands in for the app's backend, which cannot be had: the config, log and crash server
 * (api.sample.example and its conf./log./callback. hosts), the login server (api.service.example)
 * and the content server (content.sample.example). It speaks the protocol of cm.lib's HttpClient
 * and does the work of each call in Backend, on the data files beside it.
 */
package com.cm.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * Listens on a free loopback port as an HTTPS proxy: a CONNECT to one of the app's hosts is answered
 * by this server itself, which ends TLS with the certificate res.sh makes under target/, then reads
 * POST requests whose body is "k=v&..." encrypted like cm.lib.utils.Digests (AES/ECB/PKCS5, key =
 * MD5 of the secret), and replies {code, msg, data} encrypted the same way.
 */
public class StubServer {
    /** The host names the certificate in res.sh is made for; keep the two lists alike. */
    static final Set<String> HOSTS = new HashSet<>(Arrays.asList("api.sample.example",
            "conf.api.sample.example", "log.api.sample.example", "callback.api.sample.example",
            "content.sample.example", "api.service.example"));
    static final String KEYSTORE = System.getProperty("stubserver.keystore", "target/stub-server.p12");
    static final String PASSWORD = "stubserver";

    private final byte[] key;
    private final Backend backend;
    private final ServerSocket listener;
    private final SSLSocketFactory tls;
    private final SSLSocketFactory clientTls;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private final Set<Socket> open = Collections.synchronizedSet(new HashSet<>());

    /** Starts with the WeChat app id the app is configured with (HApplication). */
    public static StubServer start(String secret) throws Exception {
        return start(secret, "YOUR_WECHAT_APP_ID");
    }

    /**
     * Starts the server and points this JVM's HTTPS at it: https.proxyHost/https.proxyPort and
     * javax.net.ssl.trustStore, and HttpsURLConnection's default socket factory.
     */
    public static StubServer start(String secret, String wechatAppId) throws Exception {
        StubServer server = new StubServer(secret, wechatAppId);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.getPort()));
        System.setProperty("javax.net.ssl.trustStore", KEYSTORE);
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // Also for a JVM whose default TLS context was made before this start.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientTls);
        return server;
    }

    private StubServer(String secret, String wechatAppId) throws Exception {
        key = MessageDigest.getInstance("MD5").digest(secret.getBytes(StandardCharsets.UTF_8));
        backend = new Backend(wechatAppId);
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(KEYSTORE)) {
            store.load(in, PASSWORD.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        tls = context.getSocketFactory();
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext client = SSLContext.getInstance("TLS");
        client.init(null, trust.getTrustManagers(), null);
        clientTls = client.getSocketFactory();
        listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::accept);
    }

    public int getPort() {
        return listener.getLocalPort();
    }

    /** The events kept from the log ("log") or crash ("crash") calls, oldest first. */
    public List<JsonObject> events(String kind) {
        return backend.events(kind);
    }

    /** Stops listening, closes open connections and clears the proxy setting start made. */
    public void stop() {
        try {
            listener.close();
        } catch (IOException ignored) {
        }
        synchronized (open) {
            for (Socket socket : open) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
        }
        pool.shutdownNow();
        if (String.valueOf(getPort()).equals(System.getProperty("https.proxyPort"))) {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    private void accept() {
        while (!listener.isClosed()) {
            try {
                Socket socket = listener.accept();
                open.add(socket);
                pool.execute(() -> serve(socket));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        try {
            InputStream raw = socket.getInputStream();
            OutputStream rawOut = socket.getOutputStream();
            // "CONNECT host:443 HTTP/1.1"; read unbuffered so no TLS bytes are taken with it.
            String[] line = readLine(raw).split(" ");
            while (!readLine(raw).isEmpty()) {
                // the proxy request's headers are not needed
            }
            String host = line.length > 1 ? line[1].replaceAll(":\\d+$", "") : "";
            if (!"CONNECT".equals(line[0]) || !HOSTS.contains(host)) {
                rawOut.write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            rawOut.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            rawOut.flush();
            SSLSocket ssl = (SSLSocket) tls.createSocket(socket, host, socket.getPort(), true);
            ssl.setUseClientMode(false);
            InputStream in = new BufferedInputStream(ssl.getInputStream());
            OutputStream out = ssl.getOutputStream();
            while (exchange(in, out)) {
                // keep-alive: one request after another on the tunnel
            }
        } catch (Exception ignored) {
            // the client went away or spoke no TLS/HTTP; the connection is dropped
        } finally {
            open.remove(socket);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** Serves one request; false when the client closed the connection or asked to close it. */
    private boolean exchange(InputStream in, OutputStream out) throws Exception {
        String request = readLine(in);
        if (request.isEmpty()) {
            return false;
        }
        int length = 0;
        boolean close = false;
        for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
            String lower = header.toLowerCase();
            if (lower.startsWith("content-length:")) {
                length = Integer.parseInt(lower.substring(15).trim());
            } else if (lower.startsWith("connection:") && lower.contains("close")) {
                close = true;
            }
        }
        byte[] body = in.readNBytes(length);
        String path = request.split(" ")[1].replaceAll("\\?.*", "");
        JsonObject reply = dispatch(path, body);
        byte[] bytes;
        String status;
        if (reply == null) {
            status = "404 Not Found";
            bytes = ("no such call: " + path).getBytes(StandardCharsets.UTF_8);
        } else {
            status = "200 OK";
            bytes = crypt(Cipher.ENCRYPT_MODE, reply.toString().getBytes(StandardCharsets.UTF_8));
        }
        out.write(("HTTP/1.1 " + status + "\r\nContent-Type: application/octet-stream\r\nContent-Length: "
                + bytes.length + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
        out.write(bytes);
        out.flush();
        return !close;
    }

    /**
     * "/api/v1/reading_news_elder/lexicon/list/com.cm.videomoney" is the call "lexicon/list" of
     * package com.cm.videomoney; null for a path that names no call.
     */
    private JsonObject dispatch(String path, byte[] body) {
        List<String> parts = Arrays.asList(path.split("/"));
        if (parts.size() < 4 || !"api".equals(parts.get(1))) {
            return null;
        }
        String last = parts.get(parts.size() - 1);
        String route = String.join("/", parts.subList(3, last.contains(".") ? parts.size() - 1 : parts.size()));
        route = route.replaceFirst("^reading_news_elder/", "");
        if (!backend.knows(route)) {
            return null;
        }
        if (!last.contains(".")) {
            return Backend.fail(1023, "接口无包名");
        }
        String fields;
        try {
            fields = body.length == 0 ? "" : new String(crypt(Cipher.DECRYPT_MODE, body), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return Backend.fail(1001, "参数解码失败");
        }
        JsonObject data;
        try {
            String text = form(fields).get("data");
            data = null == text ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        } catch (Exception e) {
            return Backend.fail(1002, "参数解码后转成json格式失败");
        }
        try {
            return backend.handle(route, data);
        } catch (RuntimeException e) {
            return Backend.fail(-1, "服务器错误");
        }
    }

    /**
     * The body's fields. Values are sent without URL-encoding and may hold '&' (JSON text, whose
     * strings may even hold "&name="), so a new field starts only at an '&' outside JSON braces
     * followed by "name=".
     */
    static Map<String, String> form(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        int depth = 0;
        boolean quoted = false;
        for (int i = 0, start = 0; i <= body.length(); i++) {
            char c = i < body.length() ? body.charAt(i) : '&';
            if (i == body.length() || !quoted && depth == 0 && c == '&'
                    && FIELD.matcher(body).region(i + 1, body.length()).lookingAt()) {
                String part = body.substring(start, i);
                int eq = part.indexOf('=');
                if (!part.isEmpty()) {
                    fields.put(eq < 0 ? part : part.substring(0, eq), eq < 0 ? "" : part.substring(eq + 1));
                }
                start = i + 1;
            } else if (quoted) {
                i += c == '\\' && i + 1 < body.length() ? 1 : 0;
                quoted = c != '"';
            } else if (depth > 0 && c == '"') {
                quoted = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if ((c == '}' || c == ']') && depth > 0) {
                depth--;
            }
        }
        return fields;
    }

    private static final java.util.regex.Pattern FIELD = java.util.regex.Pattern.compile("[A-Za-z_]\\w*=");

    private byte[] crypt(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher.doFinal(data);
    }

    /** One line without its CRLF; empty at the end of the stream. */
    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }
}
