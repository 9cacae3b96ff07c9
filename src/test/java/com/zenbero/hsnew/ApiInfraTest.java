/*
 * Exercises the app's Retrofit client end to end under Robolectric: one test sends the start-up ad
 * request to the local server from TestServer and compares the reply with the server's store. The
 * other points the `hsnew.server` property at a port with no listener and expects the call to fail
 * through onError. Each test builds its own client with `HttpBaseRequest.getRetrofit`, and
 * tearDown stops the server after every test.
 */
package com.zenbero.hsnew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zenbero.hsnew.base.ApiManager;
import com.zenbero.hsnew.base.HttpBaseRequest;
import com.zenbero.hsnew.server.StubServer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's HTTP layer reaches the server stand-in through the settings, and reports failures. */
@RunWith(RobolectricTestRunner.class)
public class ApiInfraTest {

    @After
    public void tearDown() {
        // Runs after each test, including ones whose assertions failed, so the next test starts
        // its own server.
        TestServer.stop();
    }

    /** The body SplashActivity sends for the start-up ad. */
    private static RequestBody splashBody() {
        // Gson writes an empty map as an empty JSON object, so the request body carries no fields.
        Map<String, Object> dataMap = new HashMap();
        String json = new Gson().toJson(dataMap);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    /** The reply is the seed's one shown start-up ad. */
    @Test
    public void syGgReachesTheStandIn() {
        StubServer server = TestServer.start();
        // blockingFirst waits on the test thread for the first emitted reply; the base URL here
        // names another host, yet the data checked below comes from the local store.
        String reply = HttpBaseRequest.getRetrofit("http://shop.example/Api/").create(ApiManager.class)
                .sy_gg(splashBody()).blockingFirst();

        JsonObject json = new Gson().fromJson(reply, JsonObject.class);
        assertEquals(10000, json.get("status").getAsInt());
        JsonObject ad = json.getAsJsonArray("data").get(0).getAsJsonObject();
        // The expected thumb is read from the store rather than written out, so the check follows
        // whatever row id 1 holds.
        JsonObject seeded = server.store().find("ads", "id", 1);
        assertEquals(seeded.get("thumb").getAsString(), ad.get("thumb").getAsString());
        assertEquals("1,1", ad.get("url").getAsString());
        assertEquals("坚果礼盒", ad.get("name").getAsString());
        assertEquals(1, json.getAsJsonArray("data").size());
    }

    /** Nothing listens at hsnew.server: the connection is refused (not a look-up of the placeholder host). */
    @Test
    public void closedPortCallsOnError() throws Exception {
        int port;
        // Port 0 lets the system pick a free port; try-with-resources closes the socket at once,
        // so nothing listens there when the request is made.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("hsnew.server", "http://127.0.0.1:" + port);
        final CountDownLatch errored = new CountDownLatch(1);
        // A one-slot array, because the anonymous observer can only capture effectively final
        // locals.
        final Throwable[] error = new Throwable[1];
        HttpBaseRequest.getRetrofit("http://api.example/Api/").create(ApiManager.class).sy_gg(splashBody())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        error[0] = e;
                        errored.countDown();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        // await returns false on a 20-second timeout, which fails the test instead of hanging it.
        assertTrue(errored.await(20, TimeUnit.SECONDS));
        // The error's own string is the failure message, so a wrong exception type shows what
        // actually arrived.
        assertTrue(String.valueOf(error[0]), error[0] instanceof ConnectException);
    }
}
