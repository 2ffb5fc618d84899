/*
 * Model contract: loadBussTime reports its result through BussTimeOnLoadListener.onComplete rather
 * than returning a value.
 */
package com.seldetix.waimaibiz.model;

public interface IBussTimeMode {
    /**
     * 加载数据的回调接口
     */
    public interface BussTimeOnLoadListener {
        /**
         * 加载数据完成之后更新数据
         */
        void onComplete(BussTimeMode data);



    }
    /**
     * 加载数据的方法
     */
    public void loadBussTime(BussTimeOnLoadListener loadListener);
}
