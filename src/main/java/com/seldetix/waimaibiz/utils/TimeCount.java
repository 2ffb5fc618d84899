/*
 * Counts down on a verification button: each tick shows whole seconds left and disables it, and
 * finishing restores the text and enables it.
 */
package com.seldetix.waimaibiz.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

import com.seldetix.waimaibiz.R;

public class TimeCount extends CountDownTimer{
    Button getValidate;
    Context context;
    public TimeCount(long millisInFuture, long countDownInterval,Button getValidate,Context context){
        super(millisInFuture,countDownInterval);//参数依次为总时长,和计时的时间间隔
        this.getValidate=getValidate;
        this.context=context;
    }
    @Override
    public void onFinish(){
                getValidate.setText("重新获取");
                getValidate.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_verificationbtn));
                // The finished state uses narrower horizontal padding, 40 against 70 while
                // counting.
                getValidate.setPadding(40,23,40,23);
                getValidate.setEnabled(true);

    }

    @Override
    public void onTick(long millisUntilFinished){
        // Integer division truncates, so 59500 ms left shows 59秒.
        getValidate.setText(millisUntilFinished/1000 + "秒");
        getValidate.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_verificationbtn));
        getValidate.setPadding(70,23,70,23);
        getValidate.setEnabled(false);
    }
}
