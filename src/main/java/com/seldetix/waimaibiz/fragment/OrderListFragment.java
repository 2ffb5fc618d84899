/*
 * Shows the orders of one type as rows inflated by hand into a LinearLayout, each row with one
 * button per operation. The type and page come from the arguments Bundle that args builds: the
 * type goes into the request body, and the page is matched against RefreshEvent messages. The list
 * loads when the view is created, when a matching event arrives on the main thread, and after any
 * row's operation succeeds; each load replaces all rows. EventBus registration lasts exactly as
 * long as the view.
 */
package com.seldetix.waimaibiz.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.seldetix.waimaibiz.R;
import com.seldetix.waimaibiz.model.Api;
import com.seldetix.waimaibiz.model.RefreshEvent;
import com.seldetix.waimaibiz.utils.SanfangOrderStatusHolder;
import com.seldetix.waimaibiz.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * One list of orders of a type (Api.API_ORDER_LIST), each with the buttons that
 * SanfangOrderStatusHolder gives for its status. It reloads on a RefreshEvent naming its page.
 */
public class OrderListFragment extends BaseFragment {
    /**
     * Key for the order type, used both in the arguments Bundle and as the JSON field of the
     * request body.
     */
    private static final String TYPE = "type";
    /**
     * Key for the page number; AdvanceOrderActivity uses -1 and the tab subclasses use 0 to 4.
     */
    private static final String PAGE = "page";

    private LinearLayout llOrders;
    private TextView tvEmpty;

    /**
     * The subclasses call it from their constructors, and AdvanceOrderActivity calls it before
     * adding the fragment, so getArguments is set before onCreateView.
     */
    public static Bundle args(String type, int page) {
        Bundle bundle = new Bundle();
        bundle.putString(TYPE, type);
        bundle.putInt(PAGE, page);
        return bundle;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        llOrders = (LinearLayout) view.findViewById(R.id.ll_orders);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        // Registered here and unregistered in onDestroyView so each view has exactly one
        // registration; EventBus throws if the same subscriber registers twice, so the two calls
        // must stay paired.
        EventBus.getDefault().register(this);
        loadOrders();
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // The page is compared as text: a fragment with page 1 reloads on message "1", and the one
        // with page -1 only on "-1".
        if (String.valueOf(getArguments().getInt(PAGE)).equals(event.getmMsg())) {
            loadOrders();
        }
    }

    public void loadOrders() {
        JSONObject body = new JSONObject();
        try {
            body.put(TYPE, getArguments().getString(TYPE));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The answer arrives on the main thread, possibly after the view is gone, which is why
        // both callbacks check getView.
        HttpRequestUtil.httpRequest(Api.API_ORDER_LIST, body.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // A response arriving after onDestroyView is dropped, since llOrders and tvEmpty
                // belong to the destroyed view.
                if (getView() == null) {
                    return;
                }
                // Error "0" means success; any other value shows the server's message and keeps
                // the current rows.
                if ("0".equals(response.error)) {
                    showOrders(response.data.items);
                } else {
                    ToastUtil.show(getActivity(), response.message);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (getView() != null) {
                    ToastUtil.show(getActivity(), message);
                }
            }
        });
    }

    private void showOrders(List<Item> items) {
        // Clears the old rows so every load replaces the list instead of appending to it.
        llOrders.removeAllViews();
        // An empty list shows tvEmpty and adds no rows; a list with any rows hides it.
        tvEmpty.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (Item item : items) {
            View row = inflater.inflate(R.layout.item_order, llOrders, false);
            ((TextView) row.findViewById(R.id.tv_order_id)).setText(getString(R.string.订单号f, item.order_id));
            LinearLayout llOperations = (LinearLayout) row.findViewById(R.id.ll_operations);
            // One holder per row; its success listener reloads the whole list, so a finished
            // operation refreshes every row.
            SanfangOrderStatusHolder holder = new SanfangOrderStatusHolder(getActivity());
            holder.setOnOperationSuccessListener(this::loadOrders);
            // The holder receives the item before its operations are read for the buttons.
            holder.updateData(item);
            for (SanfangOrderStatusHolder.OrderOperation operation : holder.getOperations()) {
                // Inflated against llOperations without attaching, so its layout params apply,
                // then added explicitly.
                Button button = (Button) inflater.inflate(R.layout.item_order_operation, llOperations, false);
                button.setText(operation.operationTextRes);
                button.setTextColor(operation.textColor);
                button.setBackgroundResource(operation.backgroundRes);
                button.setOnClickListener(operation.listener);
                llOperations.addView(button);
            }
            llOrders.addView(row);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
