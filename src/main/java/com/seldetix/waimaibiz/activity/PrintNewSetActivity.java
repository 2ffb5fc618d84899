/*
 * Binds each print setting view to a Hawk key: it reads the stored value into the view, then
 * writes every change straight back, with no save step. The printer list is built once at creation
 * from the adapter's bonded devices, one radio button per device, and the button whose address
 * equals the stored one starts checked. BtPrintUtil reads the same "connect" key when printing, so
 * key names and the "no" default must match there.
 */
package com.seldetix.waimaibiz.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.orhanobut.hawk.Hawk;
import com.seldetix.waimaibiz.R;
import com.seldetix.waimaibiz.utils.Utils;

/**
 * 打印设置: Bluetooth printing (blu), cloud printing (cloud), copies (print_num) and the paired
 * printer (connect, its address), each kept in Hawk as it changes.
 */
public class PrintNewSetActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_print_new_set);
        CheckBox cbBlu = (CheckBox) findViewById(R.id.cb_blu);
        cbBlu.setChecked(Hawk.get("blu", false));
        cbBlu.setOnCheckedChangeListener((button, checked) -> Hawk.put("blu", checked));
        CheckBox cbCloud = (CheckBox) findViewById(R.id.cb_cloud);
        cbCloud.setChecked(Hawk.get("cloud", false));
        cbCloud.setOnCheckedChangeListener((button, checked) -> Hawk.put("cloud", checked));

        EditText etPrintNum = (EditText) findViewById(R.id.et_print_num);
        // Copies default to 1 when nothing is stored.
        etPrintNum.setText(String.valueOf(Hawk.get("print_num", 1)));
        etPrintNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field stores nothing, so the last number stays; text that is not a
                // whole number stores 0 through Utils.parseInt, e.g. "3" stores 3 and "3a" stores
                // 0.
                if (!TextUtils.isEmpty(s)) {
                    Hawk.put("print_num", Utils.parseInt(s.toString()));
                }
            }
        });

        RadioGroup rgPrinters = (RadioGroup) findViewById(R.id.rg_printers);
        String connect = Hawk.get("connect", "no");
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // getDefaultAdapter returns null on a device without Bluetooth, and the group then stays
        // empty.
        if (adapter != null) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                RadioButton rbPrinter = new RadioButton(this);
                // The unique id is what the group listener later receives as checkedId to find
                // this button again.
                rbPrinter.setId(View.generateViewId());
                rbPrinter.setText(device.getName() + "  " + device.getAddress());
                // The tag carries the address that the group listener stores.
                rbPrinter.setTag(device.getAddress());
                rgPrinters.addView(rbPrinter);
                // Checked after addView so the group tracks it; the default "no" matches no
                // address, leaving every button unchecked.
                rbPrinter.setChecked(device.getAddress().equals(connect));
            }
        }
        // Set after the loop, so restoring the stored choice does not write it back; only choices
        // the user makes reach Hawk.
        rgPrinters.setOnCheckedChangeListener((group, checkedId) ->
                Hawk.put("connect", group.findViewById(checkedId).getTag()));
    }
}
