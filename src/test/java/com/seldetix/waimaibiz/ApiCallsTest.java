/*
 * Exercises the app's API wrappers and helpers under Robolectric, with the StubRule rule in place
 * for every test. Asynchronous results are awaited by polling a condition through StubRule.waitFor
 * before anything is asserted. The tests cover sending and querying orders, marks and the delivery
 * minimum, business hours, typed preferences, currency formatting, the countdown button, and the
 * web page URLs derived from a site base.
 */
package com.seldetix.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.Button;

import com.biz.httputils.mode.BizResponse;
import com.seldetix.waimaibiz.model.Api;
import com.seldetix.waimaibiz.model.BussTimeMode;
import com.seldetix.waimaibiz.model.BussTimeModeImp;
import com.seldetix.waimaibiz.utils.NumberFormatUtils;
import com.seldetix.waimaibiz.utils.SanfangApiHolder;
import com.seldetix.waimaibiz.utils.SharedPreferencesUtils;
import com.seldetix.waimaibiz.utils.TimeCount;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiCallsTest {
    @Rule
    public StubRule server = new StubRule();

    /** Collects what a SanfangApiHolder call reports, in order. */
    private static class Results implements SanfangApiHolder.SanfangApiResult, SanfangApiHolder.SanfangResponseResult {
        final List<String> calls = new ArrayList<>();
        BizResponse response;

        public void startRequest() { calls.add("start"); }

        public void afterRequest() { calls.add("after"); }

        /**
         * Success and failure entries carry the message, so an assertion also checks the server's
         * text.
         */
        public void onSuccessResult(String message) { calls.add("ok " + message); }

        public void onFaluairResult(String message) { calls.add("failed " + message); }

        /**
         * Keeps the latest response for field checks and records a bare "ok".
         */
        public void onSuccess(BizResponse response) { this.response = response; calls.add("ok"); }

        public void onFaluire(String message) { calls.add("failed " + message); }

        /**
         * Waits until exactly count entries exist and returns this, so assertions can chain;
         * counts add up over every call made with the same recorder.
         */
        Results await(int count) {
            StubRule.waitFor(() -> calls.size() == count);
            return this;
        }
    }

    @Test
    public void sentOrderCanBeFoundByDetailAndInItsList() {
        Results sent = new Results();
        // The first send of order 2001 succeeds, and the recorder sees start, the success message,
        // then after.
        SanfangApiHolder.getInstance().fadan("{\"order_id\":\"2001\",\"addr\":\"新街口1号\"}", sent);
        assertEquals("[start, ok 发单成功, after]", sent.await(3).calls.toString());
        // Sending the same id again fails; entries 3 to 5 are start, failure and after, so index 4
        // holds the failure text.
        SanfangApiHolder.getInstance().fadan("{\"order_id\":\"2001\"}", sent);
        assertEquals("failed 订单号为空或已存在", sent.await(6).calls.get(4));

        Results detail = new Results();
        // The detail of the order just sent carries the address it was sent with.
        SanfangApiHolder.getInstance().getOrderDetail("2001", detail);
        assertEquals("新街口1号", detail.await(1).response.data.addr);
        // StubRule.call gives back the parsed list answer directly; the new order is the third
        // entry of the waiting list.
        assertEquals("2001", StubRule.call(Api.API_ORDER_LIST, "{\"type\":\"wait_jiedan\"}").data.items.get(2).order_id);
        // The same recorder already holds one entry, so after an empty id and an unknown id it
        // holds three, in call order.
        SanfangApiHolder.getInstance().getOrderDetail("", detail);
        SanfangApiHolder.getInstance().getOrderDetail("4040", detail);
        assertEquals("[ok, failed 订单Id不能为空, failed 订单不存在]", detail.await(3).calls.toString());
    }

    @Test
    public void marksAndDeliveryAmountComeFromTheServer() {
        Results marks = new Results();
        SanfangApiHolder.getInstance().getOrderMarks(marks);
        // The marks list and the delivery minimum are read from the answer's data exactly as they
        // arrive.
        assertEquals("[2, 5, 10]", marks.await(1).response.data.marks.toString());
        Results amount = new Results();
        SanfangApiHolder.getInstance().getOrderDeliveryAmount(amount);
        assertEquals("5", amount.await(1).response.data.min_pei);
    }

    @Test
    public void businessHoursLoadIntoTheMode() {
        // A one-element array lets the lambda store the loaded mode, since locals captured by a
        // lambda must be effectively final.
        BussTimeMode[] loaded = new BussTimeMode[1];
        new BussTimeModeImp().loadBussTime(data -> loaded[0] = data);
        StubRule.waitFor(() -> loaded[0] != null);
        // Strings, nested lists and their items are all checked, to show the mode is filled below
        // its top level.
        assertEquals("09:00-21:00", loaded[0].getPs_str());
        assertEquals("2", loaded[0].getYuyue_day());
        assertEquals(2, loaded[0].getPs_time().size());
        assertEquals("21:00", loaded[0].getPs_time().get(1).getLtime());
        assertEquals("36000", loaded[0].getYy_peitime().get(0).getStime_time());
        assertEquals(7, loaded[0].getYy_weeks().size());
    }

    @Test
    public void preferencesKeepEachTypeByTheDefaultsType() {
        Context context = RuntimeEnvironment.getApplication();
        // Each row is a key, a stored value and a default of the same type; the default's type
        // decides how the value is read back.
        Object[][] values = {{"s", "a", ""}, {"i", 7, 0}, {"b", true, false}, {"f", 1.5f, 0f}, {"l", 9L, 0L}};
        for (Object[] value : values) {
            SharedPreferencesUtils.setParam(context, (String) value[0], value[1]);
            assertEquals(value[1], SharedPreferencesUtils.getParam(context, (String) value[0], value[2]));
        }
        // A missing key returns the given default.
        assertEquals(3, SharedPreferencesUtils.getParam(context, "missing", 3));
        // The test expects null when the default is a Character, even though "s" holds a string.
        assertNull(SharedPreferencesUtils.getParam(context, "s", 'c'));
    }

    @Test
    public void numbersFormatAsCurrencyWithTwoDecimals() {
        NumberFormatUtils format = NumberFormatUtils.getInstance();
        // "12.346" rounds to two decimals, ending in "12.35"; only the end is checked, so any
        // currency sign in front is allowed.
        assertTrue(format.format("12.346").endsWith("12.35"));
        // Empty and null text both format the same way as zero.
        assertEquals(format.format(0), format.format(""));
        assertEquals(format.format(0), format.format((String) null));
    }

    @Test
    public void codeButtonCountsDownThenAllowsAgain() {
        Button button = new Button(RuntimeEnvironment.getApplication());
        // A 3000 ms countdown with 1000 ms ticks, started at once.
        new TimeCount(3000, 1000, button, RuntimeEnvironment.getApplication()).start();
        // Running the queued main-looper work delivers the first tick, so the button shows three
        // seconds and is disabled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3秒", button.getText().toString());
        assertFalse(button.isEnabled());
        // Advancing the clock by 3 seconds finishes the countdown, which restores the retry text
        // and enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("重新获取", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void appInfoSetsTheWebPages() {
        // The second argument is the site base, and each page URL is that base plus a fixed path.
        Api.appInfo("", "http://shop.test", "1.0");
        assertEquals("http://shop.test/webview/index", Api.IDENTIFY);
        assertEquals("http://shop.test/webview/bills/bills", Api.RECONCILIATION);
        assertEquals("http://shop.test/webview/huodong/index", Api.ACTIVITYCENTER);
        assertEquals("http://shop.test/webview/hezuo", Api.DISTRIBUTIONCOOPERATION);
    }
}
