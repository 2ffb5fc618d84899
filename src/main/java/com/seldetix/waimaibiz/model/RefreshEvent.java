/*
 * Event holding one message string, fixed in the constructor and read through getmMsg.
 */
package com.seldetix.waimaibiz.model;

/**
 * 刷新事件
 */

public class RefreshEvent {

    /** 刷新消息 */
    private String mMsg;

    public RefreshEvent(String mMsg) {
        this.mMsg = mMsg;
    }



    public String getmMsg() {
        return mMsg;
    }

}
