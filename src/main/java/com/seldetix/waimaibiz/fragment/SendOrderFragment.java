/*
 * Lists orders of type "wait_pei" and reloads on a RefreshEvent whose message is "1".
 */
package com.seldetix.waimaibiz.fragment;

/**
 * 待配送
 */
public class SendOrderFragment extends OrderListFragment {
    public SendOrderFragment() {
        setArguments(args("wait_pei", 1));
    }
}
