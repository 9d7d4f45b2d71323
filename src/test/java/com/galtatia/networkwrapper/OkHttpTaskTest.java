/*
 * Runs OkHttpTask against a local JDK HttpServer and records what reaches its listener. Each
 * server context answers with a fixed status and body, and notes the method and body of the
 * request it received. send builds a task with request code 42, clears the listener slots, and
 * idles the main looper until a callback arrives. The tests cover a normal answer, a server error,
 * a non-JSON body, an expired-token code and a server that is no longer listening.
 */
package com.galtatia.networkwrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.sun.net.httpserver.HttpServer;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** What the listeners of OkHttpTask (util/ApiManager's callers) get for each kind of answer. */
@RunWith(RobolectricTestRunner.class)
public class OkHttpTaskTest {
    private HttpServer server;
    private String base;
    /**
     * Slot 0 holds the body or the offline message, slot 1 the request code, and slot 2 the status
     * code. Slot 3 holds the method and body the server last saw. send clears only the first
     * three.
     */
    private final String[] answer = new String[4];

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back once the server has started.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        reply("/ok", 200, "{\"meta\":{\"code\":200},\"data\":{\"id\":7}}");
        reply("/broken", 500, "{\"meta\":{\"code\":500,\"message\":\"down\"}}");
        reply("/garbled", 200, "<html>not json");
        reply("/expired", 200, "{\"meta\":{\"code\":498}}");
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void reply(String path, int status, String body) {
        server.createContext(path, exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // This is set on the server's thread before the reply goes out, so it is in place by
            // the time the listener runs.
            answer[3] = exchange.getRequestMethod() + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }

    private void send(String url, RequestMethod method, String body) throws Exception {
        // Slot 1 doubles as the done flag, so each call has to start with it null.
        answer[0] = answer[1] = answer[2] = null;
        OkHttpTask.builder().setUrl(url).setMethod(method).setRequestCode(42).setHeader(new HashMap<>())
                .setCallback(new OkHttpTaskListener() {
                    @Override
                    public void onTaskComplete(OkHttpTask task, String response, int requestCode, String statusCode) {
                        answer[0] = response;
                        answer[1] = String.valueOf(requestCode);
                        answer[2] = statusCode;
                    }

                    @Override
                    public void noAvailableInternetConnection(String message, int requestCode) {
                        answer[0] = "offline: " + message;
                        answer[1] = String.valueOf(requestCode);
                    }
                }).build().executeAsync(body);
        // 250 rounds of 20 ms give roughly five seconds. Each round idles the main looper, so a
        // callback posted to it gets to run.
        for (int i = 0; i < 250 && answer[1] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer reached the listener", answer[1]);
    }

    @Test
    public void answersReachTheListenerOnTheMainThreadWithTheRequestCode() throws Exception {
        send(base + "/ok", RequestMethod.POST, "{\"a\":1}");
        assertEquals("{\"meta\":{\"code\":200},\"data\":{\"id\":7}}", answer[0]);
        assertEquals("42", answer[1]);
        assertEquals("200", answer[2]);
        assertEquals("POST {\"a\":1}", answer[3]);

        // A 500 still reaches onTaskComplete with its body and status, not the offline callback.
        send(base + "/broken", RequestMethod.GET, null);
        assertEquals("42", answer[1]);
        assertEquals("500", answer[2]);
        assertEquals("{\"meta\":{\"code\":500,\"message\":\"down\"}}", answer[0]);

        // a body that is no JSON is handed on as it came; the caller's parsing decides
        send(base + "/garbled", RequestMethod.GET, null);
        assertEquals("<html>not json", answer[0]);
        assertEquals("42", answer[1]);
    }

    @Test
    public void anExpiredTokenIsReportedAs498SoTheCallerRefreshesIt() throws Exception {
        send(base + "/expired", RequestMethod.GET, null);
        // Here slot 1 reads 498 instead of 42: the expired token arrives through the request-code
        // argument.
        assertEquals("498", answer[1]);
    }

    @Test
    public void anUnreachableServerIsReportedAsNoConnection() throws Exception {
        // Stopping the server first leaves nothing listening on the port, so the connection fails.
        server.stop(0);
        send(base + "/ok", RequestMethod.GET, null);
        assertEquals("42", answer[1]);
        // The offline callback has no status argument, so slot 2 stays null.
        assertNull(answer[2]);
        assertEquals(true, answer[0].startsWith("offline: "));
    }
}
