/*
 * Sends every request as a POST of a URL-encoded form to one fixed endpoint on a shared thread
 * pool, then hands the result back through a main-thread Handler. httpRequest and
 * httpRequestWithGenericity differ only in the parser they pass to request: one reads a
 * BizResponse, the other reads the type named by the callback's class. Success and failure are
 * always delivered on the main thread. For httpRequest, an answer carrying order counts reaches
 * the registered listeners first, in registration order, and then the request's own callback.
 */
package com.biz.httputils;

import android.os.Handler;
import android.os.Looper;

import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BizResponse;
import com.google.gson.Gson;
import com.seldetix.waimaibiz.model.Api;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Posts the route (API) and its JSON body (data) as a form to Api.BASE_URL on a worker thread, and
 * calls back on the main thread. An answer that carries the order counts also reaches every
 * OnOrderCountChangeListener.
 */
public class HttpRequestUtil {

    /**
     * Called on the main thread, before the request's own onSuccess, with the count map taken from
     * the answer's data.
     */
    public interface OnOrderCountChangeListener {
        void onOrderCountChange(HashMap<String, String> orderCount);
    }

    /**
     * One Gson instance is shared by all worker threads that parse answers.
     */
    private static final Gson gson = new Gson();
    /**
     * A cached pool starts a thread per concurrent request and reuses idle ones, so parallel
     * requests can finish, and call back, in any order.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * Copy-on-write, so the loop in httpRequest walks a snapshot; a listener that adds or removes
     * listeners while being notified does not disturb that loop.
     */
    private static final List<OnOrderCountChangeListener> orderCountListeners = new CopyOnWriteArrayList<>();

    /**
     * Duplicates are kept, so a listener added twice is notified twice; removing it takes out one
     * occurrence.
     */
    public static void addOnOrderCoundChangeListener(OnOrderCountChangeListener listener) {
        orderCountListeners.add(listener);
    }

    public static void removeOnOrderChangerListener(OnOrderCountChangeListener listener) {
        orderCountListeners.remove(listener);
    }

    public static void httpRequest(String route, String json, final HttpRequestCallback callback) {
        // The count is forwarded whatever the error field says, as long as data and its count map
        // are present.
        request(route, json, body -> gson.fromJson(body, BizResponse.class), response -> {
            if (response.data != null && response.data.count != null) {
                for (OnOrderCountChangeListener listener : orderCountListeners) {
                    listener.onOrderCountChange(response.data.count);
                }
            }
            callback.onSuccess(response);
        }, callback::onFailure);
    }

    /**
     * The answer is read as the callback's own type argument, e.g. BaseResponse&lt;BussTimeMode&gt;.
     */
    public static <T> void httpRequestWithGenericity(String route, String json, final HttpRequestCallbackWithGenericity<T> callback) {
        // Resolved on the calling thread: the callback's class must directly extend
        // HttpRequestCallbackWithGenericity with a concrete type argument, otherwise the cast
        // throws here and no request is queued.
        final Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        request(route, json, body -> gson.<T>fromJson(body, type), callback::onSuccess, callback::onFailure);
    }

    /**
     * Shared failure shape for both callback kinds; code stays -1 when the failure happened before
     * a status was read.
     */
    private interface Failure {
        void onFailure(int code, String message);
    }

    /**
     * The parser runs on the worker thread, while success and failure run only on the main thread;
     * exactly one of them is posted per call.
     */
    private static <T> void request(final String route, final String json, final Function<String, T> parser,
                                     final Consumer<T> success, final Failure failure) {
        // Bound to the main looper explicitly, so request can be called from any thread.
        final Handler main = new Handler(Looper.getMainLooper());
        executor.execute(() -> {
            int code = -1;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(Api.BASE_URL).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(15000);
                // Asking for output makes HttpURLConnection send a POST.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // Both values are URL-encoded; for route "a b" and a null json the body is
                // "API=a+b&data=".
                String form = "API=" + URLEncoder.encode(route, "UTF-8")
                        + "&data=" + URLEncoder.encode(json == null ? "" : json, "UTF-8");
                // The body must be written and closed before getResponseCode, which sends the
                // request and waits for the answer.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes("UTF-8"));
                }
                code = connection.getResponseCode();
                // Only 200 counts as success; any other status, 201 included, goes to onFailure
                // with that status and its reason phrase, and the body is not read.
                if (code != HttpURLConnection.HTTP_OK) {
                    final int httpCode = code;
                    final String message = connection.getResponseMessage();
                    main.post(() -> failure.onFailure(httpCode, message));
                    return;
                }
                // Reads the whole body in 4096-byte chunks until read returns -1, then decodes it
                // as UTF-8 in one go, so multi-byte characters split across chunks stay intact.
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] chunk = new byte[4096];
                    for (int n; (n = in.read(chunk)) != -1; ) {
                        buffer.write(chunk, 0, n);
                    }
                }
                // A parse error is thrown here and caught below with code already set, so a 200
                // answer with malformed JSON reports onFailure(200, ...).
                final T response = parser.apply(buffer.toString("UTF-8"));
                main.post(() -> success.accept(response));
            } catch (Exception e) {
                final int failedCode = code;
                // String.valueOf turns a null exception message into the text "null", so failure
                // never receives null.
                final String message = String.valueOf(e.getMessage());
                main.post(() -> failure.onFailure(failedCode, message));
            }
        });
    }
}
