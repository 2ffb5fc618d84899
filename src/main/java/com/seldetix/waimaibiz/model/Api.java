/*
 * Holds the request paths, client identification values and base addresses the app shares as
 * static fields. Path constants are handed to the HTTP helper, as BussTimeModeImp does with
 * API_GET_BUSINESS. The mutable fields, such as TOKEN, REGISTRATION_ID and the four webview
 * addresses, act as global state that is filled in at runtime.
 */
package com.seldetix.waimaibiz.model;

/**
 * 常量类
 */

public class Api {

    public static final String API_UPDATE_YY_PEITIME = "biz/v3/shop/shop/update_yy_peitime";
    public static final String API_UPDATE_YY_DAY = "biz/v3/shop/shop/update_yuyue_day";
    public static final String API_UPDATE_PS_TIME = "biz/v3/shop/shop/update_ps_time";

    /**
     * Host without a scheme. BASE_URL below is derived from it only once, when the class is
     * initialized, so reassigning this field later leaves BASE_URL unchanged unless BASE_URL is
     * reassigned too.
     */
    public  static String BASE_URL_NOHTTP = "www.takeout.example";

    public static String BASE_URL = "http://"+ BASE_URL_NOHTTP+"/api.php";

    /**
     * This field and the three below stay null until appInfo runs, so read them only after that
     * call.
     */
    public static String IDENTIFY;

    public static String RECONCILIATION;
    public static String ACTIVITYCENTER;
    public static String DISTRIBUTIONCOOPERATION;



    /**
     * Mutable shared values that start as empty strings rather than null.
     */
    public static String TOKEN = "";
    public static String UPLOAD_TOKEN = "";


    public static final String API_YUE_CHONGZHI = "biz/v3/shop/shop/update_ps_time";

    public static final String API_GET_CLASSIFY_LIST = "biz/waimai/product/cate/all";
    public static final String API_POST_CLASSIFY_CREATE = "biz/waimai/product/cate/create";
    public static final String API_POST_CLASSIFY_UPDATE = "biz/waimai/product/cate/update";
    public static final String API_POST_CLASSIFY_DELETE = "biz/v3/waimai/cate/delete";
    public static final String API_POST_PRODUCT_CREATE = "biz/v3/waimai/product/create";
    public static final String API_POST_PRODUCT_UPDATE = "biz/v3/waimai/product/update";
    public static final String API_POST_PRODUCT_DELETE = "biz/v3/waimai/product/delete";

    /**
     * Every third-party order path here sits under biz/v3/other/order, except
     * API_SANFANG_ORDER_MARKS, which sits under biz/v3/other/deliver.
     */
    public static final String API_SANFANG_ORDER_GENERATE = "biz/v3/other/order/fadan";//第三方订单发单

    public static final String API_SANFANG_ORDER_ACCEPT = "biz/v3/other/order/jiedan";//第三方订单接单
    public static final String API_SANFANG_ORDER_AGREE_REFUND = "biz/v3/other/order/agree";//第三方订单同意退款
    public static final String API_SANFANG_ORDER_DISAGREE_REFUND = "biz/v3/other/order/refuse";//第三方订单拒绝退款
    public static final String API_SANFANG_ORDER_ADD_TIP = "biz/v3/other/order/addtip";//第三方订单加小费
    public static final String API_SANFANG_ORDER_MARKS = "biz/v3/other/deliver/getnotice";//第三方订单加小费标签
    public static final String API_SANFANG_ORDER_APPLY_DELIVERY = "biz/v3/other/order/setpei";//第三方订单呼叫配送
    public static final String API_SANFANG_ORDER_CANCLE_DELIVERY = "biz/v3/other/order/cancelpei";//第三方订单取消呼叫配送
    public static final String API_SANFANG_ORDER_GET_DELIVERY_AMOUNT = "biz/v3/other/order/get_minpei";//第三方订单查询配送费
    public static final String API_SANFANG_ORDER_CANCLE = "biz/v3/other/order/cancel";//第三方订单取消
    public static final String API_SANFANG_ORDER_DETAIL = "biz/v3/other/order/detail";//第三方订单详情

    public static final String API_ORDER_LIST = "biz/v3/waimai/order/items";
    public static final String API_SANFANG_ORDER_CONFIRM_DELIVERY_COMPLETE = "biz/v3/other/order/setconfirm";//第三方订单确认送达

    public static final String API_GET_TIME = "biz/common/getTime";
    public static final String API_GET_BUSINESS = "biz/v3/shop/shop/get_business";

    /**
     * Fixed client identification values, final so they cannot change at runtime.
     */
    public static final String CITY_ID = "0551";
    public static final String CLIENT_OS = "ANDROID";
    public static final String CLIENT_VER = "1.0";
    public static final String CLIENT_API = "BIZ";

    /**
     * Empty, so prefixing a picture path with it leaves the path unchanged.
     */
    public static final String BASE_PIC_URL = "";

    /**
     * Each holds its own name as its value; unlike the paths above, these are not final.
     */
    public static String GOOGLE = "GOOGLE";
    public static String GAODE= "GAODE";

    /**
     * Null until it is assigned.
     */
    public static String REGISTRATION_ID;

    /**
     * Builds the four webview addresses by appending fixed paths to url. For url U, IDENTIFY
     * becomes U/webview/index and DISTRIBUTIONCOOPERATION becomes U/webview/hezuo. Calling it
     * again overwrites all four, and a null url yields strings that begin with "null".
     */
    public static void appInfo(String IinType, String url, String app_ver) {
        IDENTIFY = url + "/webview/index";
        RECONCILIATION = url + "/webview/bills/bills";
        ACTIVITYCENTER = url + "/webview/huodong/index";
        DISTRIBUTIONCOOPERATION = url + "/webview/hezuo";

    }
}
