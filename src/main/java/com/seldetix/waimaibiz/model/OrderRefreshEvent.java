/*
 * Event carrying a message and an int type. The message is fixed at construction, while the type
 * can be changed afterwards through setType.
 */
package com.seldetix.waimaibiz.model;

/**
 * 订单刷新事件
 */

public class OrderRefreshEvent {


    /** 刷新消息 */
    private String mMsg;


    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public OrderRefreshEvent(String mMsg,int type) {
        this.mMsg = mMsg;
        this.type=type;
    }



    public String getmMsg() {
        return mMsg;
    }

    @Override
    public String toString() {
        return "OrderRefreshEvent{" +
                "mMsg='" + mMsg + '\'' +
                ", type=" + type +
                '}';
    }
}
