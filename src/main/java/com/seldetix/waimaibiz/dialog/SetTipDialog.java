/*
 * A dialog that shows the amount given to its constructor and returns the typed tip through
 * OnBtnClickListener. Both buttons notify the listener, if one is set, and then dismiss the
 * dialog.
 */
package com.seldetix.waimaibiz.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.seldetix.waimaibiz.R;

/**
 * Shows the delivery amount it is seeded with and asks for a tip.
 */
public class SetTipDialog extends Dialog {

    /**
     * Called on the main thread from the button clicks, right before the dialog dismisses.
     */
    public interface OnBtnClickListener {
        void cancle();

        /**
         * Receives the field text as typed: untrimmed, unchecked and possibly empty.
         */
        void confirm(String tip);
    }

    private final String amount;
    private OnBtnClickListener listener;

    public SetTipDialog(Context context, String amount) {
        super(context);
        this.amount = amount;
    }

    /**
     * Optional and replaceable at any time; the click handlers read the field when clicked, so a
     * listener set after show is still used.
     */
    public void setOnBtnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_set_tip);
        ((TextView) findViewById(R.id.tv_amount)).setText(getContext().getString(R.string.配送费f, amount));
        final EditText etTip = (EditText) findViewById(R.id.et_tip);
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.cancle();
            }
            dismiss();
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.confirm(etTip.getText().toString());
            }
            dismiss();
        });
    }
}
