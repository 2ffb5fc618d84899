/*
 * Lists orders of type "wait_ziti" and reloads on a RefreshEvent whose message is "2".
 */
package com.seldetix.waimaibiz.fragment;

/**
 * 待自提
 */
public class TakeOrderFragment extends OrderListFragment {
    public TakeOrderFragment() {
        setArguments(args("wait_ziti", 2));
    }
}
