/*
 * Lists orders of type "wait_jiedan" and reloads on a RefreshEvent whose message is "0".
 */
package com.seldetix.waimaibiz.fragment;

/**
 * 待接单
 */
public class ReceiveOrderFragment extends OrderListFragment {
    public ReceiveOrderFragment() {
        setArguments(args("wait_jiedan", 0));
    }
}
