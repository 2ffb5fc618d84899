/*
 * Lists orders of type "cui" and reloads on a RefreshEvent whose message is "3".
 */
package com.seldetix.waimaibiz.fragment;

/**
 * 催单
 */
public class ReminderFragment extends OrderListFragment {
    public ReminderFragment() {
        setArguments(args("cui", 3));
    }
}
