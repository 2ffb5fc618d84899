/*
 * Sends an order to whichever printers the stored Hawk settings enable: Bluetooth via
 * MyPrintUtils, and cloud printers via two server calls. For cloud, getInfo fetches the printer
 * list, then calls cloudPrint once per enabled printer. When no print path is enabled, or
 * Bluetooth is on but no device is connected, openPrint shows a toast and opens the printer
 * settings screen.
 */
package com.seldetix.waimaibiz.utils;

import android.content.Context;
import android.content.Intent;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.orhanobut.hawk.Hawk;
import com.seldetix.waimaibiz.activity.PrintNewSetActivity;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PrintUtils {
    public static void Print(Context context, BtPrintUtil btPrintUtil, String order_id, Data data) {
        // "connect" defaults to "no", and any other stored value is treated as a connected
        // Bluetooth device.
        String connect = Hawk.get("connect", "no");
        int print_num = Hawk.get("print_num", 1);//打印份数，默认一份
        boolean blu = Hawk.get("blu", false);
        boolean cloud = Hawk.get("cloud", false);
        if (blu || cloud) {
            if (blu) {
                if (!"no".equals(connect)) {
                    // The receipt is laid out and printed print_num times, e.g. a stored 2 prints
                    // two copies.
                    for (int i = 0; i < print_num; i++) {
                        MyPrintUtils.print(context, btPrintUtil, data);
                    }
                }else{
                    openPrint(context);
                }
            }
            // The cloud path runs independently of the Bluetooth outcome, so with both enabled the
            // cloud request is still sent even after the settings screen was opened.
            if (cloud) {
                getInfo(context, "biz/printer/items", order_id);
            }
        }else{
            openPrint(context);
        }
    }

    /**
     * Starts the settings activity from the given context after the toast.
     */
    private static void openPrint(Context context) {
        ToastUtil.show(context, "请连接打印设备");
        Intent intent = new Intent(context, PrintNewSetActivity.class);
        context.startActivity(intent);
    }

    /**
     * Posts an empty JSON object ("{}") to url. On error "0" it walks the returned items and
     * cloud-prints on each one whose status is "1"; any other error shows the server message.
     */
    public static void getInfo(final Context context, String url, final String order_id) {
        JSONObject jsonObject = new JSONObject();
        HttpRequestUtil.httpRequest(url,
                jsonObject.toString(),
                new HttpRequestCallback() {
                    @Override
                    public void onSuccess(BizResponse response) {
                        if (response.error.equals("0")) {
                            List<Item> items = response.data.items;
                            for (int i = 0; i < items.size(); i++) {
                                //开启打印功能
                                if (items.get(i).status.equals("1")) {
                                    // Each cloud printer's copy count is stored in Hawk under its
                                    // plat_id, defaulting to 1.
                                    int num = Hawk.get(items.get(i).plat_id, 1);
                                    cloudPrint(context, items.get(i).plat_id, num, order_id);
                                }
                            }
                        } else {
                            ToastUtil.show(context, response.message);
                        }
                    }

                    // Network failures are ignored, so nothing is printed and the user sees no
                    // message.
                    @Override
                    public void onFailure(int i, String message) {
                    }
                });
    }

    /**
     * Asks the server to print order_id num times on printer plat_id, then toasts the server's
     * message whatever its error code.
     */
    private static void cloudPrint(final Context context, String plat_id, int num, String order_id) {
        JSONObject bodyJson = new JSONObject();
        try {
            bodyJson.put("order_id", order_id);
            bodyJson.put("num", num);
            bodyJson.put("plat_id", plat_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest("biz/printer/printorder",
                bodyJson.toString(),
                new HttpRequestCallback() {
                    @Override
                    public void onSuccess(BizResponse response) {
                        ToastUtil.show(context, response.message);
                    }

                    @Override
                    public void onFailure(int i, String message) {

                    }
                });
    }

}
