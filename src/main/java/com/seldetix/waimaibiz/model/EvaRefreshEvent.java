/*
 * Immutable event carrying one message string, set only in the constructor.
 */
package com.seldetix.waimaibiz.model;

/**
 * 刷新事件
 */

public class EvaRefreshEvent {


    /** 刷新消息 */
    private String mMsg;




    public EvaRefreshEvent(String mMsg) {
        this.mMsg = mMsg;
    }



    public String getmMsg() {
        return mMsg;
    }

}
