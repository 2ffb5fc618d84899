/*
 * Checks the order manager fragment that MainActivity shows first: its title bar, the five tab
 * pages, the counts on the tabs and tab selection. It also covers the reload when the fragment is
 * shown again and how the HTTP helpers report a connection that fails. Counts and rows are read
 * from the views. Every wait runs the main looper through StubRule.waitFor, so stub server answers
 * reach the UI. One test reaches the private orderCountChangeListener field by reflection, so
 * renaming that field breaks it.
 */
package com.seldetix.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BizResponse;
import com.seldetix.waimaibiz.activity.MainActivity;
import com.seldetix.waimaibiz.fragment.OrderMangerFragment;
import com.seldetix.waimaibiz.model.Api;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class OrderManagerTest {
    /**
     * TABS and COUNTS are parallel arrays: index i is the tab and the count view of page i.
     */
    private static final int[] TABS = {R.id.ll_receive_order, R.id.ll_send_order, R.id.ll_take_order, R.id.ll_reminder_order, R.id.ll_back_order};
    private static final int[] COUNTS = {R.id.tv_receive_num, R.id.tv_send_order_num, R.id.tv_take_order_num, R.id.tv_reminder_order_num, R.id.tv_back_order_num};

    @Rule
    public StubRule server = new StubRule();
    private MainActivity activity;
    private OrderMangerFragment fragment;

    @Before
    public void start() {
        activity = StubRule.launch();
        fragment = (OrderMangerFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void assertCounts(String expected) {
        StringBuilder counts = new StringBuilder();
        for (int id : COUNTS) {
            counts.append(text(id)).append(' ');
        }
        // Counts are joined in tab order with single spaces, giving "2 2 1 1 2" for the orders the
        // stub starts with.
        assertEquals(expected, counts.toString().trim());
    }

    private int rows(int page) {
        return ((ViewGroup) fragment.getmFragmentList().get(page).getView().findViewById(R.id.ll_orders)).getChildCount();
    }

    @Test
    public void startShowsOrderManagement() {
        assertEquals("订单管理", text(R.id.title_name));
        assertEquals("录单", text(R.id.right_tv));
        assertEquals("预订单", text(R.id.right_second_tv));
        assertNotNull(((ImageView) activity.findViewById(R.id.title_back)).getDrawable());
        assertEquals(5, fragment.getViewPage().getAdapter().getCount());
        assertEquals(0, fragment.getViewPage().getCurrentItem());
        assertTrue(activity.findViewById(R.id.ll_receive_order).isSelected());
        assertFalse(activity.findViewById(R.id.ll_send_order).isSelected());
        // Rows are polled because launch only waits for counts, not for the lists.
        StubRule.waitFor(() -> rows(0) == 2 && rows(4) == 2);

        // The view made anew on return from the back stack keeps the same five pages.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        // Executing the transaction now and popping it at once tears down and recreates the
        // fragment's view inside the test, without waiting on the looper.
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertEquals(5, fragment.getViewPage().getAdapter().getCount());
        StubRule.waitFor(() -> rows(0) == 2);
    }

    @Test
    public void tabCountsFollowTheServer() throws Exception {
        assertCounts("2 2 1 1 2");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_read_point).getVisibility());
        // An order list answer after a change brings the new counts to the tabs.
        StubRule.call("biz/v3/other/order/jiedan", "{\"order_id\":\"1002\"}");
        // Calling onHiddenChanged(false) directly makes the fragment reload as if shown again. The
        // order-list answer it brings carries the new counts.
        fragment.onHiddenChanged(false);
        StubRule.waitFor(() -> text(R.id.tv_receive_num).equals("1"));
        assertCounts("1 3 1 1 2");

        // Absent or empty counts show 0, and no advance order hides the dot.
        Field field = OrderMangerFragment.class.getDeclaredField("orderCountChangeListener");
        // The listener is private, and setAccessible lets the test hand it a count map without a
        // server round trip.
        field.setAccessible(true);
        HashMap<String, String> counts = new HashMap<>();
        counts.put("wait_jiedan", "");
        counts.put("yuding", "0");
        ((HttpRequestUtil.OnOrderCountChangeListener) field.get(fragment)).onOrderCountChange(counts);
        assertCounts("0 0 0 0 0");
        assertEquals(View.GONE, activity.findViewById(R.id.iv_read_point).getVisibility());
    }

    @Test
    public void tapOnTabShowsItsPageAndHighlightsItAlone() {
        // Tabs are tapped from last to first, so every tap changes the page, including the final
        // tap back to page 0, which starts selected.
        for (int tab = 4; tab >= 0; tab--) {
            activity.findViewById(TABS[tab]).performClick();
            StubRule.waitFor(() -> true);
            assertEquals(tab, fragment.getViewPage().getCurrentItem());
            for (int other = 0; other < TABS.length; other++) {
                assertEquals(other == tab, activity.findViewById(TABS[other]).isSelected());
            }
        }
        // A move event must be neither intercepted nor handled by the pager, showing that pages
        // change only through the tabs.
        MotionEvent swipe = MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0);
        assertFalse(fragment.getViewPage().onInterceptTouchEvent(swipe));
        assertFalse(fragment.getViewPage().onTouchEvent(swipe));
    }

    @Test
    public void showingAgainReloadsOnlyTheCurrentPage() {
        activity.findViewById(R.id.ll_take_order).performClick();
        StubRule.waitFor(() -> rows(2) == 1 && rows(0) == 2);
        // Both changes go straight to the server, so the screen keeps its old rows until something
        // reloads them.
        StubRule.call("biz/v3/other/order/setconfirm", "{\"order_id\":\"1004\"}");
        StubRule.call("biz/v3/other/order/jiedan", "{\"order_id\":\"1001\"}");
        assertEquals(1, rows(2));

        // commitNow makes the hide and the show take effect at once. Afterwards the current page 2
        // reloads to empty, while page 0 still shows 2 rows although 1001 was accepted.
        activity.getSupportFragmentManager().beginTransaction().hide(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().show(fragment).commitNow();
        StubRule.waitFor(() -> rows(2) == 0);
        assertEquals(2, rows(0));
    }

    @Test
    public void failedRequestCallsOnFailure() throws Exception {
        // The port is bound and then closed at once, so nothing is expected to listen on it and
        // both requests fail to connect.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            Api.BASE_URL = "http://127.0.0.1:" + closed.getLocalPort() + "/api.php";
        }
        AtomicInteger failures = new AtomicInteger();
        HttpRequestUtil.httpRequest(Api.API_ORDER_LIST, "{}", new HttpRequestCallback() {
            @Override
            public void onFailure(int code, String message) {
                // The plain callback must report a failed connection as code -1.
                assertEquals(-1, code);
                failures.incrementAndGet();
            }
        });
        HttpRequestUtil.httpRequestWithGenericity(Api.API_GET_BUSINESS, null, new HttpRequestCallbackWithGenericity<BizResponse>() {
            @Override
            public void onFailure(int code, String message) {
                failures.incrementAndGet();
            }
        });
        // Both failures must arrive within the ten seconds that waitFor allows.
        StubRule.waitFor(() -> failures.get() == 2);
    }
}
