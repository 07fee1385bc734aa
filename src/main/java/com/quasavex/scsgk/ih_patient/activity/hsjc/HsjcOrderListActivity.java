/*
 * Lists the current user's nucleic acid test bookings and lets each booking be marked complete or
 * refunded. net fetches the list for Global.getUserId() and either fills the shared datas list or
 * shows the empty layout with a message; tapping that layout calls net again. Each row has two
 * click paths, and each opens a confirmation dialog: one leads to complete and the other to
 * cancel. Both of these clear datas and call net again on success, so the list is rebuilt from the
 * server's answer.
 */
package com.quasavex.scsgk.ih_patient.activity.hsjc;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.quasavex.ih_common.base.BaseControllerActivity;
import com.quasavex.ih_common.net.ApiRequest;
import com.quasavex.ih_common.net.exception.ApiException;
import com.quasavex.ih_common.net.service.HttpService;
import com.quasavex.ih_common.net.subsriber.HttpSubscriber;
import com.quasavex.ih_common.utils.ToastUtil;
import com.quasavex.ih_common.view.IhTitleLayout;
import com.quasavex.scsgk.ih_patient.R;
import com.quasavex.scsgk.ih_patient.activity.hsjc.controller.HsjcOrderListController;
import com.quasavex.scsgk.ih_patient.activity.hsjc.view.HsjcOrderListView;
import com.quasavex.scsgk.ih_patient.adapter.HsjcOrderListAdapter;
import com.quasavex.scsgk.ih_patient.adapter.ItemClick;
import com.quasavex.scsgk.ih_patient.bean.HsjcOrderListBean;
import com.quasavex.scsgk.ih_patient.constant.Global;
import com.quasavex.scsgk.ih_patient.net.UserService;

import java.util.ArrayList;
import java.util.List;

public class HsjcOrderListActivity extends BaseControllerActivity<HsjcOrderListController> implements HsjcOrderListView {


    @BindView(R.id.state_retry2)
    RelativeLayout emptyLayout;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.order_list_rv)
    RecyclerView order_list_rv;
    @BindView(R.id.toolBar)
    IhTitleLayout toolBar;
    HsjcOrderListAdapter adapter;

    /**
     * Handed to the adapter as its backing list; net appends to it, while complete and cancel
     * clear it before reloading.
     */
    List<HsjcOrderListBean> datas = new ArrayList<>();

    @Override
    public int getLayoutRes() {
        return R.layout.activity_hsjc_order_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The empty and error layout also works as a retry button.
        emptyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                net();
            }
        });
        toolBar.setAppTitle("预约记录");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        order_list_rv.setLayoutManager(layoutManager);
        // The first listener opens the doctor confirmation that leads to complete; the second
        // opens the refund confirmation that leads to cancel.
        adapter = new HsjcOrderListAdapter(getContext(),
                datas,
                new ItemClick<HsjcOrderListBean>() {
                    @Override
                    public void onItemClick(HsjcOrderListBean bean) {
                        showDialog(bean);
                    }
                },
                new ItemClick<HsjcOrderListBean>() {
                    @Override
                    public void onItemClick(HsjcOrderListBean bean) {
                        showCancelDialog(bean);
                    }
                });
        order_list_rv.setAdapter(adapter);
        net();
    }

    /**
     * The refund runs only after the positive button is pressed; the negative button has no
     * listener and only closes the dialog. The bean's id is captured for cancel.
     */
    private void showCancelDialog(HsjcOrderListBean bean) {
        Dialog dialog = new AlertDialog
                .Builder(getContext())
                .setTitle("请注意")
                .setMessage("该操作将执行退费操作，退费后该订单将取消。")
                .setNegativeButton("返回", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cancel(bean.getId());
                    }
                }).create();
        dialog.show();
    }

    /**
     * Completing is guarded by a dialog that asks the user to confirm being a doctor; only the
     * positive button calls complete with the bean's id.
     */
    private void showDialog(HsjcOrderListBean bean) {
        Dialog dialog = new AlertDialog
                .Builder(getContext())
                .setTitle("请注意")
                .setMessage("该操作仅在核酸检测后，由医生点击确认。若你不是医生，请返回。")
                .setNegativeButton("返回", null)
                .setPositiveButton("我是医生", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        complete(bean.getId());
                    }
                }).create();
        dialog.show();
    }

    private void net() {

        // The user id is joined to an empty string, so a number such as 42 is sent as "42".
        ApiRequest.INSTANCE.request(HttpService.INSTANCE.createService(UserService.class).getHsjcNucleinList(""+Global.getUserId()), new HttpSubscriber<List<HsjcOrderListBean>>(getContext(), getDisposables(), true, false) {
            @Override
            public void requestComplete(List<HsjcOrderListBean> data) {
                // Null and empty lists are treated the same: the list is hidden and the empty
                // layout shows 暂无数据.
                if (data == null || data.size() == 0) {
                    emptyLayout.setVisibility(View.VISIBLE);
                    order_list_rv.setVisibility(View.GONE);
                    emptyText.setText("暂无数据");
                } else {
                    emptyLayout.setVisibility(View.GONE);
                    order_list_rv.setVisibility(View.VISIBLE);
                    // The new rows are appended rather than replacing the old ones, which is why
                    // complete and cancel clear datas before calling net.
                    datas.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean requestError(ApiException exception, int code, String msg) {
                ToastUtil.showMessage(getContext(), "获取订单列表失败:" + msg);
                // Errors reuse the empty layout to show the server message, so tapping it retries.
                emptyText.setText("错误信息：" + msg);
                emptyLayout.setVisibility(View.VISIBLE);
                order_list_rv.setVisibility(View.GONE);
                return super.requestError(exception, code, msg);
            }
        });
    }

    /**
     * Sends the order id to the complete endpoint. On success it clears the list and reloads it;
     * on failure it only shows a toast and leaves the list as it was.
     */
    private void complete(String orderId) {

        ApiRequest.INSTANCE.request(HttpService.INSTANCE.createService(UserService.class).nucleinComplete(orderId), new HttpSubscriber<String>() {
            @Override
            public void requestComplete(String data) {
                ToastUtil.showMessage(getContext(), "执行成功");
                datas.clear();
                net();
            }

            @Override
            public boolean requestError(ApiException exception, int code, String msg) {

                ToastUtil.showMessage(getContext(), "发生了错误:" + msg);
                return super.requestError(exception, code, msg);
            }
        });
    }

    /**
     * Same flow as complete, but against the refund endpoint.
     */
    private void cancel(String orderId) {

        ApiRequest.INSTANCE.request(HttpService.INSTANCE.createService(UserService.class).nucleinRefund(orderId), new HttpSubscriber<String>() {
            @Override
            public void requestComplete(String data) {
                ToastUtil.showMessage(getContext(), "执行成功");
                datas.clear();
                net();
            }

            @Override
            public boolean requestError(ApiException exception, int code, String msg) {
                ToastUtil.showMessage(getContext(), "发生了错误:" + msg);
                return super.requestError(exception, code, msg);
            }
        });
    }
}
