/*
 * Data holder for the business-hours response that BussTimeModeImp reads from API_GET_BUSINESS and
 * passes to BussTimeOnLoadListener.onComplete, the form IBussTimeView.showBussTime takes. Plain
 * getters and setters wrap four string fields and three lists, and two nested beans with identical
 * start and end fields give the element types of ps_time and yy_peitime. Every field is null until
 * it is set, and the lists are stored and returned as given, with no copying and no empty default.
 */
package com.seldetix.waimaibiz.model;

import java.util.List;

public class BussTimeMode {

    private String ps_str;
    private String week_str;
    private String yuyue_day;
    private String pstime_type;
    /**
     * Entries are PsTimeBean, while yy_peitime uses YyPeitimeBean; the two have the same four
     * fields but are distinct types, so moving values between the lists means copying field by
     * field.
     */
    private List<PsTimeBean> ps_time;
    private List<YyPeitimeBean> yy_peitime;
    private List<String> yy_weeks;

    public String getPs_str() {
        return ps_str;
    }

    public void setPs_str(String ps_str) {
        this.ps_str = ps_str;
    }

    public String getWeek_str() {
        return week_str;
    }

    public void setWeek_str(String week_str) {
        this.week_str = week_str;
    }

    public String getYuyue_day() {
        return yuyue_day;
    }

    public void setYuyue_day(String yuyue_day) {
        this.yuyue_day = yuyue_day;
    }

    public String getPstime_type() {
        return pstime_type;
    }

    public void setPstime_type(String pstime_type) {
        this.pstime_type = pstime_type;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object; the
     * same holds for the other list getters.
     */
    public List<String> getYy_weeks() {
        return yy_weeks;
    }

    public void setYy_weeks(List<String> yy_weeks) {
        this.yy_weeks = yy_weeks;
    }

    public List<PsTimeBean> getPs_time() {
        return ps_time;
    }

    public void setPs_time(List<PsTimeBean> ps_time) {
        this.ps_time = ps_time;
    }

    public List<YyPeitimeBean> getYy_peitime() {
        return yy_peitime;
    }

    public void setYy_peitime(List<YyPeitimeBean> yy_peitime) {
        this.yy_peitime = yy_peitime;
    }

    /**
     * One ps_time entry: stime and ltime alongside stime_time and ltime_time, all kept as strings,
     * with no format or ordering checked by the setters.
     */
    public static class PsTimeBean {

        private String stime;
        private String ltime;
        private String stime_time;
        private String ltime_time;

        /**
         * Explicit no-argument constructor; all four fields start null.
         */
        public PsTimeBean() {
        }

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getLtime() {
            return ltime;
        }

        public void setLtime(String ltime) {
            this.ltime = ltime;
        }

        public String getStime_time() {
            return stime_time;
        }

        public void setStime_time(String stime_time) {
            this.stime_time = stime_time;
        }

        public String getLtime_time() {
            return ltime_time;
        }

        public void setLtime_time(String ltime_time) {
            this.ltime_time = ltime_time;
        }

    }

    /**
     * Same shape as PsTimeBean but a separate type, used only for yy_peitime.
     */
    public static class YyPeitimeBean {

        private String stime;
        private String ltime;
        private String stime_time;
        private String ltime_time;

        public YyPeitimeBean() {
        }

        public String getStime() {
            return stime;
        }

        public void setStime(String stime) {
            this.stime = stime;
        }

        public String getLtime() {
            return ltime;
        }

        public void setLtime(String ltime) {
            this.ltime = ltime;
        }

        public String getStime_time() {
            return stime_time;
        }

        public void setStime_time(String stime_time) {
            this.stime_time = stime_time;
        }

        public String getLtime_time() {
            return ltime_time;
        }

        public void setLtime_time(String ltime_time) {
            this.ltime_time = ltime_time;
        }


    }
}
