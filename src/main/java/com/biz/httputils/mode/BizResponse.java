/*
 * Fixes BaseResponse's data to Data, giving Gson a concrete class to read answers into.
 */
package com.biz.httputils.mode;

public class BizResponse extends BaseResponse<Data> {
}
