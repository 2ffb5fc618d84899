/*
 * Implements IBussTimeMode by requesting API_GET_BUSINESS with no parameters through
 * HttpRequestUtil and handing the decoded BussTimeMode to the listener.
 */
package com.seldetix.waimaibiz.model;

import android.util.Log;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseResponse;

public class BussTimeModeImp implements IBussTimeMode {
    @Override
    public void loadBussTime(final BussTimeOnLoadListener loadListener) {

        HttpRequestUtil.httpRequestWithGenericity(Api.API_GET_BUSINESS, null, new HttpRequestCallbackWithGenericity<BaseResponse<BussTimeMode>>() {
            @Override
            public void onSuccess(BaseResponse<BussTimeMode> response) {
                super.onSuccess(response);
                Log.e("onFailure", "msgresponse" + response.getError());
                BussTimeMode data = response.getData();
                // The data goes to the listener without a null check.
                loadListener.onComplete(data);
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                // On failure the listener is never called, so a caller waiting on onComplete gets
                // no signal; only the message is logged.
                Log.e("onFailure", "msg" + msg);
            }
        });

    }

}
