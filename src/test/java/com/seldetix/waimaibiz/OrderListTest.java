/*
 * Checks the order lists of the five pages against the orders the stub server serves: which orders
 * each page shows, which operation buttons each row offers, and what each button sends. It also
 * checks how the list reloads after each button. Helpers find rows by the last four characters of
 * the order number and buttons by their exact text. Every wait goes through StubRule.waitFor, so
 * server answers and posted UI work get a chance to land. SanfangOrderStatusHolder is exercised
 * directly for the mapping from order fields to buttons, and two tests follow started intents into
 * the advance-order and scan screens.
 */
package com.seldetix.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.mode.Item;
import com.seldetix.waimaibiz.activity.AdvanceOrderActivity;
import com.seldetix.waimaibiz.activity.MainActivity;
import com.seldetix.waimaibiz.activity.ScanOrderActivity;
import com.seldetix.waimaibiz.dialog.SetTipDialog;
import com.seldetix.waimaibiz.fragment.OrderMangerFragment;
import com.seldetix.waimaibiz.utils.SanfangOrderStatusHolder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    @Rule
    public StubRule server = new StubRule();
    private MainActivity activity;
    private OrderMangerFragment fragment;

    @Before
    public void start() {
        activity = StubRule.launch();
        // The order manager is taken as the first fragment the activity's fragment manager holds,
        // so the cast fails if MainActivity adds another fragment before it.
        fragment = (OrderMangerFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private ViewGroup list(int page) {
        // Page numbers index getmFragmentList in tab order, 0 for the first tab to 4 for the last.
        // The page's view must already exist, or getView returns null here.
        return (ViewGroup) fragment.getmFragmentList().get(page).getView().findViewById(R.id.ll_orders);
    }

    /** "1001[弃单, 接单] 1002[...]" for the rows on screen. */
    private static String describe(ViewGroup list) {
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            ViewGroup buttons = row.findViewById(R.id.ll_operations);
            List<String> texts = new ArrayList<>();
            for (int b = 0; b < buttons.getChildCount(); b++) {
                texts.add(((Button) buttons.getChildAt(b)).getText().toString());
            }
            String number = ((TextView) row.findViewById(R.id.tv_order_id)).getText().toString();
            // Keeping the last four characters drops whatever the row shows before the number. A
            // text shorter than four characters would throw here.
            rows.append(number.substring(number.length() - 4)).append(texts).append(' ');
        }
        // trim removes the space after the last row, and a page with no rows gives "", which the
        // tests use to assert that a page emptied.
        return rows.toString().trim();
    }

    private void awaitRows(int page, String expected) {
        // The rows are polled rather than compared once, because a page rebuilds only after the
        // server answers. A mismatch that lasts ten seconds fails with "timed out", not with the
        // two strings.
        StubRule.waitFor(() -> describe(list(page)).equals(expected));
    }

    private void click(int page, String orderId, String button) {
        ViewGroup list = list(page);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows match by number suffix and buttons by exact text, and only the first matching
            // button is clicked. If no row has the button, the AssertionError names both the order
            // and the button.
            if (((TextView) row.findViewById(R.id.tv_order_id)).getText().toString().endsWith(orderId)) {
                ViewGroup buttons = row.findViewById(R.id.ll_operations);
                for (int b = 0; b < buttons.getChildCount(); b++) {
                    if (((Button) buttons.getChildAt(b)).getText().toString().equals(button)) {
                        buttons.getChildAt(b).performClick();
                        return;
                    }
                }
            }
        }
        throw new AssertionError(orderId + " has no " + button);
    }

    private static void awaitToast(String message) {
        // showedToast holds if that text was shown at any time in the test, not only as the latest
        // toast, so an earlier identical toast satisfies the wait at once.
        StubRule.waitFor(() -> ShadowToast.showedToast(message));
    }

    /** Waits for the tip dialog, checks the amount it shows and confirms the tip. */
    private static void confirmTip(String amount, String tip) {
        // Both checks are needed: the latest dialog may still be an older one, or the tip dialog
        // may exist before it is showing.
        StubRule.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SetTipDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the current freight. In applyDeliveryThenAddTipThenCancelDelivery that
        // is 5 at first, then 7 once the tip of 2 has been added.
        assertEquals("配送费：" + amount, ((TextView) dialog.findViewById(R.id.tv_amount)).getText().toString());
        ((EditText) dialog.findViewById(R.id.et_tip)).setText(tip);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    public void eachPageListsItsOrdersWithTheirButtons() {
        awaitRows(0, "1001[弃单, 接单] 1002[弃单, 接单]");
        awaitRows(1, "1003[取消订单, 申请配送, 确认送达] 1005[取消订单, 取消配送, 追加小费]");
        awaitRows(2, "1004[取消订单, 确认送达]");
        awaitRows(3, "1006[取消订单]");
        awaitRows(4, "1007[取消订单, 拒绝退款, 同意退款] 1009[取消订单, 拒绝退款, 同意退款]");
    }

    @Test
    public void acceptMovesTheOrderOffWaitingAndChangesTheCounts() {
        awaitRows(0, "1001[弃单, 接单] 1002[弃单, 接单]");
        // Accepting 1001 leaves only 1002 on the first page. The first tab's count drops from 2 to
        // 1 and the second tab's rises from 2 to 3.
        click(0, "1001", "接单");
        awaitToast("接单成功");
        awaitRows(0, "1002[弃单, 接单]");
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_receive_num)).getText().toString());
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_send_order_num)).getText().toString());
    }

    @Test
    public void applyDeliveryThenAddTipThenCancelDelivery() {
        awaitRows(1, "1003[取消订单, 申请配送, 确认送达] 1005[取消订单, 取消配送, 追加小费]");
        click(1, "1003", "申请配送");
        // The tip of 2 sent with the delivery request turns 1003's buttons into those of 1005, an
        // order with a delivery running.
        confirmTip("5", "2");
        awaitToast("已申请配送");
        awaitRows(1, "1003[取消订单, 取消配送, 追加小费] 1005[取消订单, 取消配送, 追加小费]");

        click(1, "1003", "追加小费");
        confirmTip("7", "1.5");
        awaitToast("小费已追加");
        // Freight 7 from the previous step plus the tip of 1.5 gives 8.5, read straight from the
        // server rather than from the screen.
        assertEquals("8.5", StubRule.call("biz/v3/other/order/detail", "{\"order_id\":\"1003\"}").data.freight);

        click(1, "1003", "取消配送");
        awaitToast("已取消配送");
        awaitRows(1, "1003[取消订单, 申请配送, 确认送达] 1005[取消订单, 取消配送, 追加小费]");
    }

    @Test
    public void emptyTipIsRefusedBeforeTheServer() {
        awaitRows(1, "1003[取消订单, 申请配送, 确认送达] 1005[取消订单, 取消配送, 追加小费]");
        click(1, "1005", "追加小费");
        confirmTip("7", "");
        awaitToast("小费不可以为空");
        // The freight for 1005 staying at 7 shows that the empty tip never changed it on the
        // server.
        assertEquals("7", StubRule.call("biz/v3/other/order/detail", "{\"order_id\":\"1005\"}").data.freight);
    }

    @Test
    public void otherOperationsReachTheServerAndReload() {
        awaitRows(4, "1007[取消订单, 拒绝退款, 同意退款] 1009[取消订单, 拒绝退款, 同意退款]");
        // Each click first awaits its toast and then the reloaded page before the next click, so
        // one page's reload is not taken for another's.
        click(0, "1002", "弃单");
        awaitToast("订单已取消");
        awaitRows(0, "1001[弃单, 接单]");
        click(4, "1007", "拒绝退款");
        awaitToast("已拒绝退款");
        awaitRows(4, "1009[取消订单, 拒绝退款, 同意退款]");
        click(4, "1009", "同意退款");
        awaitToast("已同意退款");
        awaitRows(4, "");
        click(2, "1004", "确认送达");
        awaitToast("已确认送达");
        awaitRows(2, "");
        click(3, "1006", "取消订单");
        // showedToast already holds from the earlier 订单已取消, so the awaitRows below is what
        // confirms this cancel.
        awaitToast("订单已取消");
        awaitRows(3, "");
    }

    @Test
    public void refusedActionShowsTheServerMessage() {
        awaitRows(0, "1001[弃单, 接单] 1002[弃单, 接单]");
        // Accepting 1001 through the API first makes the later tap on its stale row fail on the
        // server, and the server's message must come through as the toast.
        StubRule.call("biz/v3/other/order/jiedan", "{\"order_id\":\"1001\"}");
        click(0, "1001", "接单");
        awaitToast("订单当前状态不能进行此操作");
    }

    @Test
    public void buttonsFollowEachStatus() {
        // order_status, online_pay, p_order_id, staff_id, refund_status, buttons
        String[][] cases = {
                {"-1", "1", "0", "0", "0", "[]"},
                {"0", "1", "0", "0", "0", "[弃单, 接单]"},
                {"2", "1", "0", "0", "0", "[取消订单, 申请配送, 确认送达]"},
                {"2", "0", "0", "0", "0", "[取消订单, 确认送达]"},
                {"2", "1", "9", "0", "0", "[取消订单, 取消配送, 追加小费]"},
                {"2", "1", "9", "5", "0", "[取消订单]"},
                {"2", "1", "0", "0", "1", "[取消订单, 拒绝退款, 同意退款]"},
                {"3", "1", "9", "5", "0", "[取消订单]"},
                {"3", "1", "9", "5", "1", "[取消订单, 拒绝退款, 同意退款]"},
                {"4", "1", "9", "5", "0", "[取消订单]"},
                {"4", "1", "9", "5", "1", "[取消订单, 拒绝退款, 同意退款]"},
                {"8", "1", "9", "5", "0", "[]"},
                {"2", "1", "9", "5", "-1", "[取消订单]"},
        };
        for (String[] c : cases) {
            // Each case builds an Item with only these five fields set and reads the labels a
            // fresh holder derives. The joined case becomes the assertion message, so a failing
            // row names its inputs.
            Item item = new Item();
            item.order_status = c[0];
            item.online_pay = c[1];
            item.p_order_id = c[2];
            item.staff = new Item.Staff();
            item.staff.staff_id = c[3];
            item.refund_status = c[4];
            SanfangOrderStatusHolder holder = new SanfangOrderStatusHolder(activity);
            holder.updateData(item);
            List<String> texts = new ArrayList<>();
            for (SanfangOrderStatusHolder.OrderOperation operation : holder.getOperations()) {
                texts.add(activity.getString(operation.operationTextRes));
            }
            assertEquals(String.join(",", c), c[5], texts.toString());
        }
        // A null item after a real one has no status, so no button is left that needs its order.
        SanfangOrderStatusHolder holder = new SanfangOrderStatusHolder(activity);
        Item item = new Item();
        item.order_status = "0";
        holder.updateData(item);
        holder.updateData(null);
        assertEquals(0, holder.getOperations().size());
    }

    private Activity open(int id, Class<? extends Activity> screen) {
        activity.findViewById(id).performClick();
        // Under Robolectric the click only records the intent. The screen is then built from that
        // same intent, so it gets whatever extras the app put in.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    @Test
    public void advanceOrdersOpenFromTheTitle() {
        Activity advance = open(R.id.right_second_tv, AdvanceOrderActivity.class);
        // Of the two waiting orders, only 1002 is expected on the advance-order screen.
        StubRule.waitFor(() -> describe(advance.findViewById(R.id.ll_orders)).equals("1002[弃单, 接单]"));
    }

    @Test
    public void scanLooksTheCodeUp() {
        Activity scan = open(R.id.title_back, ScanOrderActivity.class);
        EditText code = scan.findViewById(R.id.et_code);
        // The three queries are an empty code, the unknown code 4040, and the known order 1001,
        // each with its own outcome.
        scan.findViewById(R.id.btn_query).performClick();
        awaitToast("订单Id不能为空");
        code.setText("4040");
        scan.findViewById(R.id.btn_query).performClick();
        awaitToast("订单不存在");
        code.setText("1001");
        scan.findViewById(R.id.btn_query).performClick();
        TextView order = scan.findViewById(R.id.tv_order);
        StubRule.waitFor(() -> order.getText().length() > 0);
        assertEquals("订单号：1001\n地址：人民路88号3栋201\n金额：51.5", order.getText().toString());
        // Exactly two toasts, from the two refused queries, means the lookup of 1001 showed none.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
