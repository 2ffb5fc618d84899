/*
 * Lists orders of type "refund" and reloads on a RefreshEvent whose message is "4".
 */
package com.seldetix.waimaibiz.fragment;

/**
 * 退款
 */
public class BackOrderFragment extends OrderListFragment {
    public BackOrderFragment() {
        setArguments(args("refund", 4));
    }
}
