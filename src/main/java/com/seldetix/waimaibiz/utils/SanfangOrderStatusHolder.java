/*
 * Turns one order Item into a status code and a list of clickable operations for that status.
 * updateData recomputes currentStatus from the item's string fields and then rebuilds the
 * operations list. Each entry carries a text resource, text colour, background drawable and click
 * listener. Each listener leads, directly or through a SetTipDialog, to a SanfangApiHolder request
 * on the stored item's order_id, and shows the returned message as a toast. Only a successful
 * request notifies the registered OnOperationSuccessListener. The Context is held weakly, so
 * dialogs, toasts and the progress dialog are skipped once it is gone.
 */
package com.seldetix.waimaibiz.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;

import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.seldetix.waimaibiz.R;
import com.seldetix.waimaibiz.dialog.SetTipDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SanfangOrderStatusHolder {
    /**
     * Status codes that updateStatus assigns and updateOperations switches on; each must differ
     * from the others and from 0, the value a null item gets.
     */
    public static final int STATUS_ORDER_CANCLE = 291;
    public static final int STATUS_ORDER_WAITING_RECEIVE = 292;
    public static final int STATUS_ORDER_RECEIVED_NOT_DELIVERY = 293;
    public static final int STATUS_ORDER_RECEIVED_DELIVERY_ZERO_STAFF = 294;
    public static final int STATUS_ORDER_RECEIVED_DELIVERY_HAVE_STAFF = 295;
    public static final int STATUS_USER_APPLY_REFUND = 296;
    public static final int STATUS_ORDER_NORMAL_STAFF_START_DELIVERY = 297;
    public static final int STATUS_STAFF_START_DELIVERY_CUSTOMER_APPLY_REFUND = 304;
    public static final int STATUS_ORDER_NORMAL_DELIVERY_COMPLETE = 305;
    public static final int STATUS_DELIVERY_COMPLETE_CUSTOMER_APPLY_REFUND = 306;
    public static final int STATUS_ORDER_COMPLETE = 307;
    public static final int STATUS_ORDER_REFUSE_REFUND = 308;
    public static final int STATUS_ORDER_RECEIVED_NOT_DELIVERY_DAOFU = 309;
    /**
     * Last computed status; starts at 0 and keeps its value when updateData receives an equal
     * item.
     */
    private int currentStatus;

    /**
     * Single success listener; a later setter call replaces it, and null turns notification off.
     */
    private OnOperationSuccessListener listener;

    /**
     * Listeners built earlier read order_id and freight from this field at click time, so they act
     * on whatever item is stored at that moment, not the one present when they were built.
     */
    private Item data;

    /**
     * Weak so the holder does not keep the Context alive; every use checks get() for null first,
     * except dismissLoading, which needs no Context.
     */
    private WeakReference<Context> contextReference;

    /**
     * One list instance for the holder's lifetime: updateOperations clears and refills it and
     * getOperations hands out this same reference, so a caller's reference changes on the next
     * rebuild.
     */
    private ArrayList<OrderOperation> operations = new ArrayList<>();

    /**
     * Fired from notifyOperationSuccess after a request reports success; failures only show a
     * toast.
     */
    public interface OnOperationSuccessListener {
        void OnOperationSuccess();
    }

    /**
     * Display and action data for one button; the listener keeps a reference to the enclosing
     * holder and reads its data field when clicked.
     */
    public static class OrderOperation {
        @StringRes
        public int operationTextRes;

        @ColorInt
        public int textColor;
        @DrawableRes
        public int backgroundRes;
        public View.OnClickListener listener;
    }

    /**
     * Only a weak reference is kept; the operations list stays empty until updateData is called
     * with an item.
     */
    public SanfangOrderStatusHolder(Context context) {
        contextReference = new WeakReference<Context>(context);
    }

    /**
     * 更新状态
     */
    public void updateData(Item data) {
        // Equality is decided by Item.equals; on a match the new reference is stored but status
        // and operations are not recomputed.
        if (this.data != null && this.data.equals(data)) {
            this.data = data;
        } else {
            // A null item has no status, so its operations list ends empty.
            this.data = data;
            // Status must be computed before operations because updateOperations switches on
            // currentStatus.
            updateStatus();
            updateOperations();
        }
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    public ArrayList<OrderOperation> getOperations() {
        return operations;
    }

    /**
     * Clearing first means no operation from the previous status survives; STATUS_ORDER_CANCLE,
     * STATUS_ORDER_COMPLETE and any code without a case add nothing.
     */
    private void updateOperations() {
        operations.clear();
        switch (currentStatus) {
            case STATUS_ORDER_CANCLE:
                break;
            case STATUS_ORDER_WAITING_RECEIVE:
                buildOptionsForWaitingReceive();
                break;
            case STATUS_ORDER_RECEIVED_NOT_DELIVERY:
                buildOptionsForReceiveNotDelivery();
                break;
            case STATUS_ORDER_RECEIVED_DELIVERY_ZERO_STAFF:
                buildOptionsForDeliveryZeroStaff();
                break;
            case STATUS_ORDER_RECEIVED_DELIVERY_HAVE_STAFF:
                buildOptionsForDeliveryHaveStaff();
                break;
            case STATUS_USER_APPLY_REFUND:
                buildOptionsForUserApplyRefund();
                break;
            case STATUS_STAFF_START_DELIVERY_CUSTOMER_APPLY_REFUND:
                buildOptionsForStartDeliveryButRefund();
                break;
            case STATUS_ORDER_NORMAL_STAFF_START_DELIVERY:
                buildOptionsForStaffStartDelivery();
                break;
            case STATUS_ORDER_NORMAL_DELIVERY_COMPLETE:
                buildOptionsForDeliveryComplete();
                break;
            case STATUS_DELIVERY_COMPLETE_CUSTOMER_APPLY_REFUND:
                buildOptionsForDeliveryCompleteButRefund();
                break;
            case STATUS_ORDER_COMPLETE:
                break;
            case STATUS_ORDER_REFUSE_REFUND:
                buildOptionsForRefuseRefund();
                break;
            case STATUS_ORDER_RECEIVED_NOT_DELIVERY_DAOFU:
                buildOptionsForReceiveNotDeliveryDaofu();
                break;
        }
    }

    /**
     * This status, staff start delivery, refuse refund and delivery with staff each offer only the
     * cancel operation.
     */
    private void buildOptionsForDeliveryComplete() {
        OrderOperation cancle = getOrderCancleOperation();
        operations.add(cancle);
        return;
    }

    /**
     * Same as the not-delivered online-pay case without apply delivery, giving cancel then confirm
     * delivery.
     */
    private void buildOptionsForReceiveNotDeliveryDaofu() {
        OrderOperation cancle = getOrderCancleOperation();
        OrderOperation confirmDelivery = getOrderDeliveryCompleteOperation();
        operations.add(cancle);
        operations.add(confirmDelivery);
    }

    private void buildOptionsForStaffStartDelivery() {
        OrderOperation cancle = getOrderCancleOperation();
        operations.add(cancle);
        return;
    }

    private void buildOptionsForRefuseRefund() {
        OrderOperation cancle = getOrderCancleOperation();
        operations.add(cancle);
        return;
    }

    /**
     * The three refund statuses put cancel first, then disagree before agree even though agree is
     * created first; insertion order is the order the caller receives.
     */
    private void buildOptionsForDeliveryCompleteButRefund() {
        OrderOperation cancle = getOrderCancleOperation();
        OrderOperation agreeRefund = getAgreeRefundOperation();
        OrderOperation disagreeRefund = getDisagreeRefundOperation();
        operations.add(cancle);
        operations.add(disagreeRefund);
        operations.add(agreeRefund);
        return;
    }

    private void buildOptionsForStartDeliveryButRefund() {
        OrderOperation cancle = getOrderCancleOperation();
        OrderOperation agreeRefund = getAgreeRefundOperation();
        OrderOperation disagreeRefund = getDisagreeRefundOperation();
        operations.add(cancle);
        operations.add(disagreeRefund);
        operations.add(agreeRefund);
        return;
    }

    private void buildOptionsForUserApplyRefund() {
        OrderOperation cancle = getOrderCancleOperation();
        OrderOperation agreeRefund = getAgreeRefundOperation();
        OrderOperation disagreeRefund = getDisagreeRefundOperation();
        operations.add(cancle);
        operations.add(disagreeRefund);
        operations.add(agreeRefund);
        return;
    }

    private void buildOptionsForDeliveryHaveStaff() {
        OrderOperation cancle = getOrderCancleOperation();
        operations.add(cancle);
        return;
    }

    /**
     * Order here is cancel, cancel delivery, add tip.
     */
    private void buildOptionsForDeliveryZeroStaff() {
        OrderOperation cancle = getOrderCancleOperation();
        OrderOperation cancleDelivery = getCancleDeliveryOptions();
        OrderOperation addTipOrder = getAddTipOpration();
        operations.add(cancle);
        operations.add(cancleDelivery);
        operations.add(addTipOrder);
    }

    /**
     * Example: order_status "2", online_pay "1", p_order_id "0", refund_status "0" reaches this
     * status and yields cancel, apply delivery, confirm delivery in that order.
     */
    private void buildOptionsForReceiveNotDelivery() {
        OrderOperation cancle = getOrderCancleOperation();
        OrderOperation apply = getOrderApplyDeliveryOperation();
        OrderOperation confirmDelivery = getOrderDeliveryCompleteOperation();
        operations.add(cancle);
        operations.add(apply);
        operations.add(confirmDelivery);
    }

    private void buildOptionsForWaitingReceive() {
        // Built inline rather than by a helper, but its click sends the same orderCancle request
        // as getOrderCancleOperation; only text, colour and background differ.
        OrderOperation operationqidan = new OrderOperation();
        operationqidan.operationTextRes = R.string.弃单;
        operationqidan.textColor = Color.parseColor("#666666");
        operationqidan.backgroundRes = R.drawable.bg_btn_qidan;
        operationqidan.listener = (View view) -> {
            SanfangApiHolder.getInstance().orderCancle(data.order_id, new SanfangApiHolder.SanfangApiResult() {
                @Override
                public void startRequest() {
                    showLoading();
                }

                @Override
                public void onSuccessResult(String msg) {
                    showToast(msg);
                    notifyOperationSuccess();
                }

                @Override
                public void onFaluairResult(String msg) {
                    showToast(msg);
                }

                @Override
                public void afterRequest() {
                    dismissLoading();

                }
            });
        };
        OrderOperation operationAccept = getOrderAcceptOperation();
        operations.add(operationqidan);
        operations.add(operationAccept);
    }

    /**
     * Opens a SetTipDialog seeded with the item's freight and sends addTip only when the dialog is
     * confirmed; its cancel callback does nothing.
     */
    @NonNull
    private OrderOperation getAddTipOpration() {
        OrderOperation addTipOrder = new OrderOperation();
        addTipOrder.operationTextRes = R.string.追加小费2;
        addTipOrder.textColor = Color.WHITE;
        addTipOrder.backgroundRes = R.drawable.bg_btn_jiedan;
        addTipOrder.listener = (View view) -> {
            // Without a live Context no dialog can be shown, so the click is ignored.
            if (contextReference.get() == null){
                return;
            }
            SetTipDialog setTipDialog = new SetTipDialog(contextReference.get(), data.freight);
            setTipDialog.setOnBtnClickListener(new SetTipDialog.OnBtnClickListener() {
                @Override
                public void cancle() {

                }

                @Override
                public void confirm(String tip) {
                    // The tip string is passed on exactly as the dialog returns it; no parsing or
                    // range check happens here.
                    SanfangApiHolder.getInstance().addTip(data.order_id, tip, new SanfangApiHolder.SanfangApiResult() {
                        @Override
                        public void startRequest() {
                            showLoading();
                        }

                        @Override
                        public void onSuccessResult(String msg) {
                            showToast(msg);
                            notifyOperationSuccess();
                        }

                        @Override
                        public void onFaluairResult(String msg) {
                            showToast(msg);
                        }

                        @Override
                        public void afterRequest() {
                            dismissLoading();
                        }
                    });
                }
            });
            setTipDialog.show();
        };
        return addTipOrder;
    }

    /**
     * Sends confirmDeliveryComplete straight from the click, with no confirmation dialog.
     */
    @NonNull
    private OrderOperation getOrderDeliveryCompleteOperation() {
        OrderOperation confirmDelivery = new OrderOperation();
        confirmDelivery.operationTextRes = R.string.确认送达;
        confirmDelivery.textColor = Color.WHITE;
        confirmDelivery.backgroundRes = R.drawable.bg_btn_jiedan;
        confirmDelivery.listener = (View view) -> {
            SanfangApiHolder.getInstance().confirmDeliveryComplete(data.order_id, new SanfangApiHolder.SanfangApiResult() {
                @Override
                public void startRequest() {
                    showLoading();
                }

                @Override
                public void onSuccessResult(String msg) {
                    showToast(msg);
                    notifyOperationSuccess();
                }

                @Override
                public void onFaluairResult(String msg) {
                    showToast(msg);
                }

                @Override
                public void afterRequest() {
                    dismissLoading();
                }
            });
        };
        return confirmDelivery;
    }

    /**
     * Two steps: getOrderDeliveryAmount fetches min_pei, then a SetTipDialog seeded with it lets
     * the user confirm, and only confirm sends applyDelivery.
     */
    @NonNull
    private OrderOperation getOrderApplyDeliveryOperation() {
        OrderOperation apply = new OrderOperation();
        apply.operationTextRes = R.string.申请配送;
        apply.textColor = Color.parseColor("#999999");
        apply.backgroundRes = R.drawable.bg_btn_peisong;
        apply.listener = (View view) -> {
            // SanfangResponseResult has no start or after callback, so loading is shown here and
            // dismissed in both result branches.
            showLoading();
            SanfangApiHolder.getInstance().getOrderDeliveryAmount(new SanfangApiHolder.SanfangResponseResult() {
                @Override
                public void onSuccess(BizResponse response) {
                    dismissLoading();
                    String min_pei = response.data.min_pei;
                    // An empty or null min_pei ends the flow silently, with no dialog and no
                    // toast.
                    if (TextUtils.isEmpty(min_pei)) {
                        return;
                    }
                    SetTipDialog setTipDialog = getSetTipDialog(min_pei);
                    // Null means the Context is gone, so nothing is shown.
                    if (setTipDialog == null) return;
                    setTipDialog.show();
                }

                @Override
                public void onFaluire(String msg) {
                    dismissLoading();
                    showToast(msg);
                }
            });
        };
        return apply;
    }

    /**
     * Returns null once the Context has been released; otherwise a dialog whose confirm sends
     * applyDelivery with the entered tip for the current order.
     */
    @Nullable
    private SetTipDialog getSetTipDialog(@NonNull String min_pei) {
        if (contextReference.get() == null) {
            return null;
        }
        SetTipDialog setTipDialog = new SetTipDialog(contextReference.get(), min_pei);
        setTipDialog.setOnBtnClickListener(new SetTipDialog.OnBtnClickListener() {
            @Override
            public void cancle() {

            }

            @Override
            public void confirm(String tip) {
                SanfangApiHolder.getInstance().applyDelivery(data.order_id, tip, new SanfangApiHolder.SanfangApiResult() {
                    @Override
                    public void startRequest() {
                        showLoading();
                    }

                    @Override
                    public void onSuccessResult(String msg) {
                        showToast(msg);
                        notifyOperationSuccess();
                    }

                    @Override
                    public void onFaluairResult(String msg) {
                        showToast(msg);
                    }

                    @Override
                    public void afterRequest() {
                        dismissLoading();
                    }
                });
            }
        });
        return setTipDialog;
    }

    /**
     * Each call builds a new OrderOperation, so no two list entries share an instance even when
     * several statuses use this helper.
     */
    @NonNull
    private OrderOperation getOrderCancleOperation() {
        OrderOperation cancle = new OrderOperation();
        cancle.operationTextRes = R.string.取消订单;
        cancle.textColor = Color.parseColor("#999999");
        cancle.backgroundRes = R.drawable.bg_btn_peisong;
        cancle.listener = (View view) -> {
            SanfangApiHolder.getInstance().orderCancle(data.order_id, new SanfangApiHolder.SanfangApiResult() {
                @Override
                public void startRequest() {
                    showLoading();
                }

                @Override
                public void onSuccessResult(String msg) {
                    showToast(msg);
                    notifyOperationSuccess();
                }

                @Override
                public void onFaluairResult(String msg) {
                    showToast(msg);
                }

                @Override
                public void afterRequest() {
                    dismissLoading();
                }
            });
        };
        return cancle;
    }

    @NonNull
    private OrderOperation getDisagreeRefundOperation() {
        OrderOperation disagreeRefund = new OrderOperation();
        disagreeRefund.operationTextRes = R.string.拒绝退款;
        disagreeRefund.textColor = Color.parseColor("#999999");
        disagreeRefund.backgroundRes = R.drawable.bg_btn_peisong;
        disagreeRefund.listener = (View view) -> {
            SanfangApiHolder.getInstance().disagreeRefund(data.order_id, new SanfangApiHolder.SanfangApiResult() {
                @Override
                public void startRequest() {
                    showLoading();
                }

                @Override
                public void onSuccessResult(String msg) {
                    showToast(msg);
                    notifyOperationSuccess();
                }

                @Override
                public void onFaluairResult(String msg) {
                    showToast(msg);
                }

                @Override
                public void afterRequest() {
                    dismissLoading();
                }
            });
        };
        return disagreeRefund;
    }

    /**
     * Used only by the zero-staff delivery status.
     */
    private OrderOperation getCancleDeliveryOptions() {
        OrderOperation cancleDelivery = new OrderOperation();
        cancleDelivery.operationTextRes = R.string.取消配送;
        cancleDelivery.textColor = Color.parseColor("#999999");
        cancleDelivery.backgroundRes = R.drawable.bg_btn_peisong;
        cancleDelivery.listener = (View view) -> {
            SanfangApiHolder.getInstance().cancleDelivery(data.order_id, new SanfangApiHolder.SanfangApiResult() {
                @Override
                public void startRequest() {
                    showLoading();
                }

                @Override
                public void onSuccessResult(String msg) {
                    showToast(msg);
                    notifyOperationSuccess();
                }

                @Override
                public void onFaluairResult(String msg) {
                    showToast(msg);
                }

                @Override
                public void afterRequest() {
                    dismissLoading();
                }
            });
        };
        return cancleDelivery;
    }

    @NonNull
    private OrderOperation getAgreeRefundOperation() {
        OrderOperation agreeRefund = new OrderOperation();
        agreeRefund.operationTextRes = R.string.同意退款;
        agreeRefund.textColor = Color.WHITE;
        agreeRefund.backgroundRes = R.drawable.bg_btn_jiedan;
        agreeRefund.listener = (View view) -> {
            SanfangApiHolder.getInstance().agreeRefund(data.order_id, new SanfangApiHolder.SanfangApiResult() {
                @Override
                public void startRequest() {
                    showLoading();
                }

                @Override
                public void onSuccessResult(String msg) {
                    showToast(msg);
                    notifyOperationSuccess();
                }

                @Override
                public void onFaluairResult(String msg) {
                    showToast(msg);
                }

                @Override
                public void afterRequest() {
                    dismissLoading();
                }
            });
        };
        return agreeRefund;
    }

    /**
     * Used only by the waiting-receive status, after the inline cancel operation.
     */
    @NonNull
    private OrderOperation getOrderAcceptOperation() {
        OrderOperation operationAccept = new OrderOperation();
        operationAccept.operationTextRes = R.string.接单;
        operationAccept.textColor = Color.WHITE;
        operationAccept.backgroundRes = R.drawable.bg_btn_jiedan;
        operationAccept.listener = (View view) -> {
            SanfangApiHolder.getInstance().orderAccept(data.order_id, new SanfangApiHolder.SanfangApiResult() {
                @Override
                public void startRequest() {
                    showLoading();
                }

                @Override
                public void onSuccessResult(String msg) {
                    showToast(msg);
                    notifyOperationSuccess();
                }

                @Override
                public void onFaluairResult(String msg) {
                    showToast(msg);
                }

                @Override
                public void afterRequest() {
                    dismissLoading();
                }
            });
        };
        return operationAccept;
    }

    /**
     * Messages are dropped without error once the Context is gone.
     */
    private void showToast(String msg) {
        if (contextReference.get() != null) {
            ToastUtil.show(contextReference.get(), msg);
        }
    }

    /**
     * Branches are tested in order and the first match wins. If none matches, currentStatus keeps
     * its previous value; a null item resets it to 0. Every field is compared as an exact string,
     * so "02" or " 2" matches nothing.
     */
    private void updateStatus() {
        if (data == null) {
            currentStatus = 0;
            return;
        }
        // Checked before everything else, so order_status "-1" wins whatever refund_status holds.
        if ("-1".equals(data.order_status)) {
            currentStatus = STATUS_ORDER_CANCLE;
//            已取消
        } else if ("0".equals(data.order_status)) {
            currentStatus = STATUS_ORDER_WAITING_RECEIVE;
//            等待商家接单
        } else if ("2".equals(data.order_status) && "1".equals(data.online_pay) && "0".equals(data.p_order_id) && "0".equals(data.refund_status)) {
            currentStatus = STATUS_ORDER_RECEIVED_NOT_DELIVERY;
//            商家接单  未申请配送 且 是在线支付
        } else if ("2".equals(data.order_status) && !"1".equals(data.online_pay) && "0".equals(data.p_order_id) && "0".equals(data.refund_status)) {
//            商家接单  未申请配送 且 非在线支付
            currentStatus = STATUS_ORDER_RECEIVED_NOT_DELIVERY_DAOFU;
        } else if ("2".equals(data.order_status) && "1".equals(data.online_pay) && Utils.parseInt(data.p_order_id) > 0&& data.staff!=null && "0".equals(data.staff.staff_id) && "0".equals(data.refund_status)) {
//            商家接单  已申请配送 但没有配送员接单
            currentStatus = STATUS_ORDER_RECEIVED_DELIVERY_ZERO_STAFF;
        } else if ("2".equals(data.order_status) && "1".equals(data.online_pay) && Utils.parseInt(data.p_order_id) > 0&& data.staff!=null && Utils.parseInt(data.staff.staff_id) > 0 && "0".equals(data.refund_status)) {
//            商家接单  已申请配送 且 有有配送员接单
            currentStatus = STATUS_ORDER_RECEIVED_DELIVERY_HAVE_STAFF;
        } else if ("2".equals(data.order_status) && "1".equals(data.refund_status)) {
//            商家接单  且 (refund_status == 1)
            currentStatus = STATUS_USER_APPLY_REFUND;
        } else if ("3".equals(data.order_status) && "0".equals(data.refund_status)) {
//            配送员开始配送  且  (refund_status == 0)
            currentStatus = STATUS_ORDER_NORMAL_STAFF_START_DELIVERY;
        } else if ("3".equals(data.order_status) && "1".equals(data.refund_status)) {
//            配送员开始配送  且 (refund_status == 1)
            currentStatus = STATUS_STAFF_START_DELIVERY_CUSTOMER_APPLY_REFUND;
        } else if ("4".equals(data.order_status) && "0".equals(data.refund_status)) {
//            配送完成  且 (refund_status == 0)
            currentStatus = STATUS_ORDER_NORMAL_DELIVERY_COMPLETE;
        } else if ("4".equals(data.order_status) && "1".equals(data.refund_status)) {
//            配送完成  且 (refund_status == 1)
            currentStatus = STATUS_DELIVERY_COMPLETE_CUSTOMER_APPLY_REFUND;
        } else if ("8".equals(data.order_status)) {
//            订单完成
            currentStatus = STATUS_ORDER_COMPLETE;
        } else if ("-1".equals(data.refund_status) && ("2".equals(data.order_status) || "3".equals(data.order_status) || "4".equals(data.order_status) || "0".equals(data.order_status))) {
//            商家拒绝退款
            currentStatus = STATUS_ORDER_REFUSE_REFUND;
        }
    }

    /**
     * Skips the progress dialog without a Context; the matching dismissLoading still runs, as it
     * needs none.
     */
    private void showLoading() {
        if (contextReference.get() == null) {
            return;
        }
        ProgressDialogUtil.showProgressDialog(contextReference.get());
    }

    private void dismissLoading() {
        ProgressDialogUtil.dismiss();
    }

    /**
     * Does nothing when no listener is registered.
     */
    private void notifyOperationSuccess() {
        if (listener != null) {
            listener.OnOperationSuccess();
        }
    }


    /**
     * Can be set before or after updateData, since the listener is only read when a request
     * succeeds.
     */
    public void setOnOperationSuccessListener(OnOperationSuccessListener  listener) {
        this.listener = listener;
    }

}
