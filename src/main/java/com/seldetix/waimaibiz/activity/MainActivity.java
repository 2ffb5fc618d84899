/*
 * Shows OrderMangerFragment as the activity's whole content, placed into android.R.id.content with
 * no layout of its own.
 */
package com.seldetix.waimaibiz.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.seldetix.waimaibiz.fragment.OrderMangerFragment;

/**
 * 启动页：订单管理
 */
public class MainActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only when there is no saved state, since a recreated activity gets its fragment
        // back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new OrderMangerFragment())
                    .commit();
        }
    }
}
