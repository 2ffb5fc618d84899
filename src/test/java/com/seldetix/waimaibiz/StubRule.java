/*
 * Gives each test its own running stub server, points the app's Api.BASE_URL at it, and stops the
 * server after the test. Its static helpers launch MainActivity, post a request through the app's
 * HTTP layer, and wait for a condition. That wait runs the main looper, which is how answers and
 * posted UI work are delivered in these Robolectric tests.
 */
package com.seldetix.waimaibiz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.seldetix.waimaibiz.activity.MainActivity;

import com.seldetix.waimaibiz.model.Api;
import com.seldetix.waimaibiz.stub.StubServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** A fresh stub server for each test, with Api.BASE_URL pointed at it. */
public class StubRule extends ExternalResource {
    public StubServer stub;

    @Override
    protected void before() throws Throwable {
        stub = StubServer.start();
        // BASE_URL is a static shared by the whole app, so a test that changes it, like the
        // failure test, is reset only by the next test's rule.
        Api.BASE_URL = stub.url();
    }

    @Override
    protected void after() {
        stub.stop();
    }

    /** Starts the launcher activity and waits for the first counts. */
    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView receiveNum = activity.findViewById(R.id.tv_receive_num);
        // The counts have arrived once the receive count leaves "0". Stub data with no waiting
        // orders would make this wait time out.
        waitFor(() -> !"0".equals(receiveNum.getText().toString()));
        return activity;
    }

    /** Posts through the app's HTTP layer and waits for the answer. */
    public static BizResponse call(String route, String json) {
        // The one-slot array lets the anonymous callback store the answer. Only onSuccess is
        // overridden, so a failed request leaves the slot null and the wait times out.
        BizResponse[] answer = new BizResponse[1];
        HttpRequestUtil.httpRequest(route, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                answer[0] = response;
            }
        });
        waitFor(() -> answer[0] != null);
        return answer[0];
    }

    /** Runs the main looper at least once, then until the condition holds, for 10 seconds at most. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        do {
            // The deadline is checked before each pass, so a condition that never holds fails with
            // "timed out" after about ten seconds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle runs everything posted to the main looper so far. The short sleep between
            // passes gives work on other threads time to post its results.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        } while (!condition.getAsBoolean());
    }
}
