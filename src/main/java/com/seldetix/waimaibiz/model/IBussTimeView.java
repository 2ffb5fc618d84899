/*
 * View contract: show a loading state, then show the loaded BussTimeMode.
 */
package com.seldetix.waimaibiz.model;

public interface IBussTimeView {
    /**
     * 显示加载
     */
    public void showLoading();


    /**
     * 展示营业时间信息
     */
    public void showBussTime(BussTimeMode data);
}
