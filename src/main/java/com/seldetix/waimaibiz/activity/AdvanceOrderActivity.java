/*
 * Hosts a single OrderListFragment for type "yuding" with page -1 inside fl_content, so it reloads
 * only on a RefreshEvent whose message is "-1".
 */
package com.seldetix.waimaibiz.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.seldetix.waimaibiz.R;
import com.seldetix.waimaibiz.fragment.OrderListFragment;

/**
 * 预订单列表
 */
public class AdvanceOrderActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_order);
        // Added only on first creation; after recreation the fragment manager restores the earlier
        // fragment, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            OrderListFragment fragment = new OrderListFragment();
            fragment.setArguments(OrderListFragment.args("yuding", -1));
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        }
    }
}
