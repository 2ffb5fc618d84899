/*
 * Takes an order id typed into et_code, trims it, and asks SanfangApiHolder for that order's
 * detail when the query button is pressed. A successful answer is formatted into tv_order from the
 * order id, the address and the amount; a failure message is shown as a toast.
 */
package com.seldetix.waimaibiz.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.seldetix.waimaibiz.R;
import com.seldetix.waimaibiz.utils.SanfangApiHolder;
import com.seldetix.waimaibiz.utils.ToastUtil;

/**
 * Looks up a scanned order. The camera scanner is not here: the field takes the scanned code.
 */
public class ScanOrderActivity extends Activity {
    private EditText etCode;
    private TextView tvOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_order);
        etCode = (EditText) findViewById(R.id.et_code);
        tvOrder = (TextView) findViewById(R.id.tv_order);
        findViewById(R.id.btn_query).setOnClickListener(v -> onScanned(etCode.getText().toString().trim()));
    }

    private void onScanned(String orderId) {
        SanfangApiHolder.getInstance().getOrderDetail(orderId, new SanfangApiHolder.SanfangResponseResult() {
            @Override
            public void onSuccess(BizResponse response) {
                Data data = response.data;
                // The house number is appended to addr only when present: addr "A" with house "12"
                // gives "A12", while an empty house gives "A".
                String addr = TextUtils.isEmpty(data.house) ? data.addr : data.addr + data.house;
                tvOrder.setText(getString(R.string.订单f, data.order_id, addr, data.amount));
            }

            @Override
            public void onFaluire(String message) {
                // ScanOrderActivity.this is needed because this inside the anonymous class is the
                // callback.
                ToastUtil.show(ScanOrderActivity.this, message);
            }
        });
    }
}
