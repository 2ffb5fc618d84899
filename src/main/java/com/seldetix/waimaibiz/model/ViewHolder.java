/*
 * Holds a start-time TextView, an end-time TextView and an int id, exposed both as public fields
 * and through matching getters and setters.
 */
package com.seldetix.waimaibiz.model;

import android.widget.TextView;

import java.io.Serializable;

public class ViewHolder implements Serializable {
    public TextView tvEndTime;
    public TextView tvStartTime;
    /**
     * Starts at 0 until setId is called; because the fields are public, direct writes bypass the
     * setters.
     */
    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public TextView getTvEndTime() {
        return tvEndTime;
    }

    public void setTvEndTime(TextView tvEndTime) {
        this.tvEndTime = tvEndTime;
    }

    public TextView getTvStartTime() {
        return tvStartTime;
    }

    public void setTvStartTime(TextView tvStartTime) {
        this.tvStartTime = tvStartTime;
    }
}
