/*
 * Checks receipt printing over a Bluetooth printer that Robolectric reports as paired, and through
 * the stub server's cloud print route. It also checks that the print settings screen keeps its
 * choices. The printer socket writes into a pipe, so the bytes PrintUtils sends can be read back,
 * stripped of printer commands and decoded as GBK text. Settings live in Hawk under keys such as
 * blu, cloud, connect and print_num, which tests set before printing and read back after the
 * settings screen changes them.
 */
package com.seldetix.waimaibiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.biz.httputils.mode.Data;
import com.orhanobut.hawk.Hawk;
import com.seldetix.waimaibiz.activity.PrintNewSetActivity;
import com.seldetix.waimaibiz.utils.BtPrintUtil;
import com.seldetix.waimaibiz.utils.PrintUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class PrintTest {
    private static final String PRINTER = "00:11:22:AA:BB:CC";

    @Rule
    public StubRule server = new StubRule();
    private Activity activity;
    private PipedInputStream paper;

    @Before
    public void pairPrinter() throws Exception {
        // The permission is granted before any Bluetooth call, so no call is refused for lack of
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice printer = adapter.getRemoteDevice(PRINTER);
        // The printer is the only bonded device, which is why the settings screen lists exactly
        // one printer.
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        // The 1 << 16 byte buffer, 65536 bytes, must hold a whole print run. Writer and reader
        // share one thread, and a write that fills the pipe waits for a reader.
        paper = new PipedInputStream(1 << 16);
        // The stream is set on a socket created here with a random UUID. The app's socket for this
        // device is expected to write to the same stream.
        shadowOf(printer.createRfcommSocketToServiceRecord(UUID.randomUUID())).setOutputStream(new PipedOutputStream(paper));
    }

    private static Data detail(String orderId) {
        return StubRule.call("biz/v3/other/order/detail", "{\"order_id\":\"" + orderId + "\"}").data;
    }

    /** The text that reached the printer, without its ESC/POS commands. */
    private String printed() throws Exception {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] bytes = new byte[paper.available()];
        paper.read(bytes);
        for (int i = 0; i < bytes.length; i++) {
            // ESC (0x1B) and GS (0x1D) start printer commands. ESC @ is skipped as two bytes, and
            // every other command as three: the byte itself plus i += 2, then the loop's i++.
            if (bytes[i] == 0x1B || bytes[i] == 0x1D) {
                i += bytes[i + 1] == '@' ? 1 : 2;
            } else {
                text.write(bytes[i]);
            }
        }
        // The receipt is GBK-encoded, so decoding with any other charset would garble the Chinese
        // text.
        return new String(text.toByteArray(), Charset.forName("GBK"));
    }

    private static int count(String text, String part) {
        // The -1 limit keeps trailing empty pieces, so a part at the very end still counts. For
        // example, "aXbX" split on "X" gives 3 pieces, which is a count of 2.
        return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    @Test
    public void bluetoothPrintsTheReceiptPrintNumTimes() throws Exception {
        Hawk.put("blu", true);
        Hawk.put("connect", PRINTER);
        // A print_num of 2 makes the whole receipt appear twice in one run, which the header and
        // order-number counts check.
        Hawk.put("print_num", 2);
        BtPrintUtil printer = new BtPrintUtil();
        PrintUtils.Print(activity, printer, "1001", detail("1001"));
        String receipt = printed();
        assertEquals(2, count(receipt, "\n\n外卖\n #12小碗面馆\n\n\n"));
        assertEquals(2, count(receipt, "订单号：1001\n"));
        assertTrue(receipt.contains("预约送达：尽快送达\n支付方式：微信支付(已支付)\n"));
        assertTrue(receipt.contains("------ 1号篮子 ------\n商品    数量单价  \n牛肉面  x2  18.0  \n卤蛋    x3  2.5   \n"
                + "------ 2号篮子 ------\n商品    数量单价  \n酸梅汤  x1  6.0   \n"));
        assertTrue(receipt.contains("配送费： "));
        assertTrue(receipt.contains("满减优惠： "));
        assertFalse(receipt.contains("首单优惠"));
        assertTrue(receipt.contains("备注：不要香菜\n"));
        assertTrue(receipt.contains("人民路88号3栋201\n王先生\n13800000001\n\n\n\n"));

        // The same connection prints the next order: an advance order with one basket.
        Hawk.put("print_num", 1);
        // printed() drains only what is still in the pipe, so this second receipt is checked apart
        // from the first.
        PrintUtils.Print(activity, printer, "1002", detail("1002"));
        receipt = printed();
        assertEquals(1, count(receipt, " #13小碗面馆(预订单)\n"));
        assertTrue(receipt.contains("支付方式：支付宝支付(已支付)\n"));
        assertFalse(receipt.contains("篮子"));
        assertTrue(receipt.contains("炸酱面  x1  16.0  \n"));
    }

    @Test
    public void cloudPrintsOnEachEnabledPrinter() {
        Hawk.put("cloud", true);
        // Setting yun-3 to 2 adds a printer that receives two copies. The assertions show yun-1 is
        // also sent one copy without being set here.
        Hawk.put("yun-3", 2);
        PrintUtils.Print(activity, new BtPrintUtil(), "1001", detail("1001"));
        StubRule.waitFor(() -> server.stub.printJobs.size() == 2 && ShadowToast.showedToast("已发送打印"));
        String jobs = server.stub.printJobs.toString();
        assertTrue(jobs.contains("{\"order_id\":\"1001\",\"num\":1,\"plat_id\":\"yun-1\"}"));
        assertTrue(jobs.contains("{\"order_id\":\"1001\",\"num\":2,\"plat_id\":\"yun-3\"}"));
        // No activity is started, so cloud printing alone needs no Bluetooth printer chosen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void withoutAModeOrAPrinterTheSetupOpens() throws Exception {
        Data data = detail("1001");
        // The first call has no mode set, and the second has blu but no connect. Each call opens
        // PrintNewSetActivity and shows a toast, and nothing reaches the paper.
        PrintUtils.Print(activity, new BtPrintUtil(), "1001", data);
        Hawk.put("blu", true);
        PrintUtils.Print(activity, new BtPrintUtil(), "1001", data);
        for (int i = 0; i < 2; i++) {
            assertEquals(PrintNewSetActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("请连接打印设备", ShadowToast.getTextOfLatestToast());
        assertEquals(0, paper.available());
    }

    @Test
    public void setupKeepsEachSetting() {
        Hawk.put("blu", true);
        Hawk.put("print_num", 3);
        Activity setup = Robolectric.buildActivity(PrintNewSetActivity.class).setup().get();
        CheckBox blu = setup.findViewById(R.id.cb_blu);
        CheckBox cloud = setup.findViewById(R.id.cb_cloud);
        EditText printNum = setup.findViewById(R.id.et_print_num);
        RadioGroup printers = setup.findViewById(R.id.rg_printers);
        assertTrue(blu.isChecked());
        assertFalse(cloud.isChecked());
        assertEquals("3", printNum.getText().toString());
        assertEquals(1, printers.getChildCount());
        assertEquals(-1, printers.getCheckedRadioButtonId());

        // Each click toggles a checkbox, so blu goes from true to false and cloud from false to
        // true. The assertions right after show each change already stored.
        blu.performClick();
        cloud.performClick();
        printNum.setText("4");
        printers.getChildAt(0).performClick();
        assertEquals(false, Hawk.get("blu"));
        assertEquals(true, Hawk.get("cloud"));
        // print_num is typed as text but stored as an int, 4 here.
        assertEquals(4, (int) Hawk.get("print_num"));
        assertEquals(PRINTER, Hawk.get("connect"));

        // A new screen must show the stored settings, with the one printer now checked.
        setup = Robolectric.buildActivity(PrintNewSetActivity.class).setup().get();
        assertTrue(((CheckBox) setup.findViewById(R.id.cb_cloud)).isChecked());
        RadioGroup reopened = setup.findViewById(R.id.rg_printers);
        assertEquals(reopened.getChildAt(0).getId(), reopened.getCheckedRadioButtonId());
    }
}
