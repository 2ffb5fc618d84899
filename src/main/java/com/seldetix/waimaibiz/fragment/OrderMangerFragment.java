/*
 * Hosts the order-management screen: five order-list pages in a swipe-less pager, a row of tab
 * layouts that switch between them, and per-tab count labels. onCreateView inflates and binds the
 * views and registers a count listener with HttpRequestUtil. That listener writes each count from
 * a string map into its label. onActivityCreated then builds the pages and the adapter. Tab clicks
 * and pager selection both call checked, and the two must agree on the index order 0–4. The last
 * selected index p is posted as a refresh event whenever the fragment is shown again.
 * onDestroyView unbinds the views and unregisters the count listener.
 */
package com.seldetix.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.biz.httputils.HttpRequestUtil;
import com.seldetix.waimaibiz.R;
import com.seldetix.waimaibiz.activity.AdvanceOrderActivity;
import com.seldetix.waimaibiz.activity.ScanOrderActivity;
import com.seldetix.waimaibiz.adapter.OrderFragmentAdapter;
import com.seldetix.waimaibiz.model.RefreshEvent;
import com.seldetix.waimaibiz.utils.Utils;
import com.seldetix.waimaibiz.widget.NoSlideViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderMangerFragment extends BaseFragment {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.ll_receive_order)
    LinearLayout llReceiveOrder;
    @BindView(R.id.ll_send_order)
    LinearLayout llSendOrder;
    @BindView(R.id.ll_take_order)
    LinearLayout llTakeOrder;
    @BindView(R.id.ll_reminder_order)
    LinearLayout llReminderOrder;
    @BindView(R.id.ll_back_order)
    LinearLayout llBackOrder;
    @BindView(R.id.view_page)
    NoSlideViewPager viewPage;
    @BindView(R.id.title_back)
    ImageView ivScan;
    @BindView(R.id.right_tv)
    TextView rightTv;
    @BindView(R.id.right_second_tv)
    TextView rightSecondTv;
    @BindView(R.id.tv_receive_num)
    TextView tvReceiveNum;
    @BindView(R.id.tv_send_order_num)
    TextView tvSendOrderNum;
    @BindView(R.id.tv_take_order_num)
    TextView tvTakeOrderNum;
    @BindView(R.id.tv_reminder_order_num)
    TextView tvReminderOrderNum;
    @BindView(R.id.tv_back_order_num)
    TextView tvBackOrderNum;
    @BindView(R.id.iv_read_point)
    ImageView ivReadPoint;
    private OrderFragmentAdapter mFragmentAdapter;
    /**
     * Holds the five page fragments in tab order; it outlives the view, so a recreated view reuses
     * the same instances.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();
    private Unbinder bind;
    /**
     * Stored so that onDestroyView can remove the same object it added; a fresh method reference
     * would be a different instance.
     */
    private HttpRequestUtil.OnOrderCountChangeListener orderCountChangeListener;

    /**
     * Returns the live list itself, so callers see and can change the pager's pages.
     */
    public List<Fragment> getmFragmentList() {
        return mFragmentList;
    }

    public NoSlideViewPager getViewPage() {
        return viewPage;
    }

    public void setViewPage(NoSlideViewPager viewPage) {
        this.viewPage = viewPage;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_manager, null);
        // The returned Unbinder is kept for onDestroyView, which clears these bindings.
        bind = ButterKnife.bind(this, view);
        orderCountChangeListener = this::onOrderCountChange;
        // Registered only after binding, because the callback writes straight into the bound
        // TextViews.
        HttpRequestUtil.addOnOrderCoundChangeListener(orderCountChangeListener);
        return view;
    }

    private void onOrderCountChange(HashMap<String, String> orderCountChange) {
        // Each label takes the string for its key as it stands; an absent or empty value shows
        // "0", e.g. a missing "cui" entry sets tvReminderOrderNum to "0".
        tvReceiveNum.setText(valideOrderCount(orderCountChange.get("wait_jiedan")));
        tvSendOrderNum.setText(valideOrderCount(orderCountChange.get("wait_pei")));
        tvTakeOrderNum.setText(valideOrderCount(orderCountChange.get("wait_ziti")));
        tvReminderOrderNum.setText(valideOrderCount(orderCountChange.get("cui")));
        tvBackOrderNum.setText(valideOrderCount(orderCountChange.get("refund")));
        // The dot shows only when the parsed "yuding" value is above zero, e.g. "3" makes it
        // visible and "0" hides it.
        Integer yudin = Utils.parseInt(orderCountChange.get("yuding"));
        ivReadPoint.setVisibility(yudin > 0 ? View.VISIBLE : View.GONE);
    }

    private String valideOrderCount(String count) {
        return TextUtils.isEmpty(count) ? "0" : count;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so every bound field that initData uses is already set.
        initData();
    }

    private void initData() {
        ivScan.setImageResource(R.mipmap.ic_scan);
        rightTv.setText(R.string.录单);
        titleName.setText(R.string.订单管理);
        rightSecondTv.setText("预订单");
        rightSecondTv.setVisibility(View.VISIBLE);
        ReceiveOrderFragment receiveFragment = new ReceiveOrderFragment();
        SendOrderFragment sendFragment = new SendOrderFragment();
        TakeOrderFragment takeFragment = new TakeOrderFragment();
        ReminderFragment reminderFragment = new ReminderFragment();
        BackOrderFragment backFragment = new BackOrderFragment();
        // Insertion order fixes the page indices that checked() and onClick() use. Only the first
        // view fills the list: a view made anew shows the same pages, which the child fragment
        // manager still holds.
        if (mFragmentList.isEmpty()) {
            mFragmentList.add(receiveFragment);
            mFragmentList.add(sendFragment);
            mFragmentList.add(takeFragment);
            mFragmentList.add(reminderFragment);
            mFragmentList.add(backFragment);
        }
        // A new adapter is made for each view, but it is given the same list and the child
        // fragment manager.
        mFragmentAdapter = new OrderFragmentAdapter(getChildFragmentManager(), mFragmentList);
        viewPage.setAdapter(mFragmentAdapter);
        // With five pages, a limit of 4 keeps every other page alive from any position, e.g. on
        // page 0 pages 1–4 stay created.
        viewPage.setOffscreenPageLimit(4);
        viewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int p) {
                // Records the index used by onHiddenChanged; only pager selection updates it, so p
                // keeps its last selected value.
                OrderMangerFragment.this.p=p;
                checked(p);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on the first page without animation and marks the first tab selected to match.
        viewPage.setCurrentItem(0, false);
        checked(0);
    }

    /**
     * Marks exactly one tab as selected for an index from 0 to 4; any other index clears all five.
     */
    public void checked(int position) {
        llReceiveOrder.setSelected(position == 0);
        llSendOrder.setSelected(position == 1);
        llTakeOrder.setSelected(position == 2);
        llReminderOrder.setSelected(position == 3);
        llBackOrder.setSelected(position == 4);
    }

    /**
     * Last page index reported by the pager, 0 until a page is selected.
     */
    int p=0;


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            // The index is sent as text, e.g. page 2 posts RefreshEvent("2"), so listeners can
            // refresh the page that is showing.
            EventBus.getDefault().post(new RefreshEvent(p+""));
        }
    }

    @OnClick({R.id.ll_receive_order, R.id.ll_send_order, R.id.ll_take_order, R.id.ll_reminder_order, R.id.ll_back_order, R.id.title_back,R.id.right_second_tv})
    public void onClick(View view) {
        // Created up front but used only by the two cases that open an activity; the tab cases
        // leave it untouched.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_receive_order:
                // The tab cases jump without animation, and each one's index must match its page's
                // position in mFragmentList.
                viewPage.setCurrentItem(0, false);
                checked(0);
                break;
            case R.id.ll_send_order:
                viewPage.setCurrentItem(1, false);
                checked(1);
                break;
            case R.id.ll_take_order:
                viewPage.setCurrentItem(2, false);
                checked(2);
                break;
            case R.id.ll_reminder_order:
                viewPage.setCurrentItem(3, false);
                checked(3);
                break;
            case R.id.ll_back_order:
                viewPage.setCurrentItem(4, false);
                checked(4);
                break;
            case R.id.right_second_tv:
                intent.setClass(getActivity(), AdvanceOrderActivity.class);
                startActivity(intent);
                break;
            // title_back is the id bound to ivScan, so this case opens the scan screen.
            case R.id.title_back:
                intent.setClass(getActivity(), ScanOrderActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields and detaches the click listeners from this view.
        bind.unbind();
        // Removes this view's listener, so later count changes stop writing into it.
        HttpRequestUtil.removeOnOrderChangerListener(orderCountChangeListener);
    }
}
