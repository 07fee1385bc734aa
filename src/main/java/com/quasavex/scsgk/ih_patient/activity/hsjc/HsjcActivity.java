/*
 * Books a nucleic acid test for one patient: it shows that patient, loads the test projects with
 * their fees and a notice text, and lets the user pick one project. Submitting runs a fixed chain:
 * saveOrder creates an order for the patient and project, goPay shows a payment picker with the
 * project's price, and pay sends the payment request and opens CommonDocumentActivity with the
 * returned data. The patient comes from the launch intent and is replaced whenever a
 * SENDPATIENTINFO event arrives on the bus. The selected project is held in item and shared by the
 * row click handler, the submit button, saveOrder and goPay.
 */
package com.quasavex.scsgk.ih_patient.activity.hsjc;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.quasavex.ih_common.base.BaseControllerActivity;
import com.quasavex.ih_common.net.ApiRequest;
import com.quasavex.ih_common.net.exception.ApiException;
import com.quasavex.ih_common.net.service.HttpService;
import com.quasavex.ih_common.net.subsriber.HttpSubscriber;
import com.quasavex.ih_common.utils.DialogCreator;
import com.quasavex.ih_common.utils.ToastUtil;
import com.quasavex.ih_common.view.IhTitleLayout;
import com.quasavex.scsgk.ih_patient.R;
import com.quasavex.scsgk.ih_patient.activity.common_document.CommonDocumentActivity;
import com.quasavex.scsgk.ih_patient.activity.hsjc.controller.HsjcController;
import com.quasavex.scsgk.ih_patient.activity.hsjc.view.HsjcView;
import com.quasavex.scsgk.ih_patient.activity.online_diagnoses_order.ChoosePatientActivity;
import com.quasavex.scsgk.ih_patient.adapter.HsjcListAdapter;
import com.quasavex.scsgk.ih_patient.adapter.ItemClick;
import com.quasavex.scsgk.ih_patient.bean.CommonDocumentBean;
import com.quasavex.scsgk.ih_patient.bean.Event;
import com.quasavex.scsgk.ih_patient.bean.HsjcListBean;
import com.quasavex.scsgk.ih_patient.bean.ManagerUserBean;
import com.quasavex.scsgk.ih_patient.callback.GeneralCallback;
import com.quasavex.scsgk.ih_patient.constant.EventType;
import com.quasavex.scsgk.ih_patient.net.UserService;
import com.quasavex.scsgk.ih_patient.utils.SelectDialogUtils;
import com.zzhoujay.richtext.RichText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HsjcActivity extends BaseControllerActivity<HsjcController> implements HsjcView {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.nameTv)
    TextView nameTv;
    @BindView(R.id.sexTv)
    TextView sexTv;
    @BindView(R.id.ageTv)
    TextView ageTv;
    @BindView(R.id.hTv)
    TextView hTv;
    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.commint)
    Button commint;
    @BindView(R.id.name_tv_2)
    TextView name_tv_2;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.toolBar)
    IhTitleLayout toolBar;

    /**
     * Built in initData around datas; tapping a row updates its selected bean so the chosen
     * project is highlighted.
     */
    HsjcListAdapter adapter;

    /**
     * This same list instance is handed to the adapter; the code only adds to it in place and then
     * calls notifyDataSetChanged, never swapping in a new list.
     */
    List<HsjcListBean> datas = new ArrayList<>();
    @BindView(R.id.change)
    Button changeBtn;
    @BindView(R.id.phone_tv)
    TextView phone_tv;
    @BindView(R.id.card_tv)
    TextView card_tv;
    @BindView(R.id.mineUserHeadImg)
    ImageView mineUserHeadImg;

    /**
     * 选择项目
     */
    HsjcListBean item;
    /**
     * Patient the order is made for, set from the intent in initData and replaced by
     * getPatientInfo; setUserInfo and saveOrder read it without a null check, so it must be set
     * before either runs.
     */
    private ManagerUserBean managerUserBean;
    /**
     * Created once in initData, shown only around the project list request, hidden on both its
     * outcomes and dismissed in onDestroy.
     */
    Dialog loading;

    /**
     * Puts the patient under the key userBean, which initData reads back with
     * getSerializableExtra; the two keys must stay the same.
     */
    public static void start(Context context, ManagerUserBean managerUserBean) {
        Intent intent = new Intent(context, HsjcActivity.class);
        intent.putExtra("userBean", managerUserBean);
        context.startActivity(intent);
    }

    /**
     * Runs on the main thread because it updates views; other event types are ignored, and the
     * data of a SENDPATIENTINFO event is cast to ManagerUserBean before the header is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPatientInfo(Event event) {
        if (event.getType() == EventType.SENDPATIENTINFO) {
            this.managerUserBean = (ManagerUserBean) event.getData();
            setUserInfo();
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_hsjc;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroy, so patient events reach getPatientInfo
        // only while the screen exists.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        loading = DialogCreator.createLoadingDialog(getContext(), "请稍等");
        managerUserBean = (ManagerUserBean) intent.getSerializableExtra("userBean");
        toolBar.setAppTitle("核酸检测预约");
        toolBar.setRightTitle("预约记录");
        toolBar.setOnRightTextClickListener(new IhTitleLayout.OnRightTextClickListener() {
            @Override
            public void OnRightTextClick(View v) {
                startActivity(new Intent(getContext(), HsjcOrderListActivity.class));
            }
        });
        // The header is filled from the intent's patient before any request is sent.
        setUserInfo();
        commint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Submitting is blocked until a row has been tapped, because saveOrder and goPay
                // read the code and price of item.
                if (item == null) {
                    ToastUtil.showMessage(getContext(), "请先选择您要检查的项目");
                    return;
                }
                saveOrder();
            }
        });
        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChoosePatientActivity.start(getContext(), -999);
            }
        });
        // A row tap stores the bean as the selection and shows its name and price in red, so a
        // project named A priced 30 reads "A (30)"; then the adapter gets the bean to highlight
        // and redraws every row. The last argument is item, which is still null at this point.
        adapter = new HsjcListAdapter(getContext(), datas, new ItemClick<HsjcListBean>() {
            @Override
            public void onItemClick(HsjcListBean bean) {
                item = bean;
                name.setText(bean.getName() + " (" + bean.getPrice() + ")");
                name.setTextColor(getResources().getColor(R.color.red));
                adapter.setSelectBean(item);
                adapter.notifyDataSetChanged();
            }
        }, item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        rv.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rv.setAdapter(adapter);
        // Only the project list request is covered by the loading dialog; the notice request below
        // runs without it.
        loading.show();
        ApiRequest.INSTANCE.request(HttpService.INSTANCE.createService(UserService.class).nucleinGetProFee(), new HttpSubscriber<List<HsjcListBean>>() {
            @Override
            public void requestComplete(List<HsjcListBean> data) {
                loading.hide();
                // A null list leaves datas empty, but the adapter is still notified so the list
                // redraws.
                if (data != null) {
                    datas.addAll(data);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public boolean requestError(ApiException exception, int code, String msg) {
                loading.hide();
                ToastUtil.showMessage(getContext(), msg);
                // The base handler's result is returned after the toast, so its default error
                // handling still runs.
                return super.requestError(exception, code, msg);
            }
        });


        Map<String, Object> map = new HashMap<>();
        map.put("code", "017");
        map.put("hospitalId", "1227471924330782721");
        ApiRequest.INSTANCE.request(HttpService.INSTANCE.createService(UserService.class).getOfficialDispatchAllMsgByCode(map), new HttpSubscriber<CommonDocumentBean>(getContext(), getDisposable(), false) {
            @Override
            public void requestComplete(CommonDocumentBean data) {
                // The content is rendered as rich text into the description view; null data or
                // null content leaves that view untouched and only shows a toast.
                if (data != null && data.getContent() != null) {
                    RichText.from(data.getContent())
                            .bind(getContext())
                            .showBorder(false)//是否显示列表边框
                            .size(Integer.MAX_VALUE, Integer.MIN_VALUE)
                            .into(description);
                } else {
                    ToastUtil.showMessage(getContext(), "未获取到须知信息");
                }
            }

            @Override
            public boolean requestError(ApiException exception, int code, String msg) {
                ToastUtil.showMessage(getContext(), msg);
                return super.requestError(exception, code, msg);
            }
        });
    }

    /**
     * Sends patientId from managerUserBean and projectCode from item as a request body. The
     * returned string is treated as the order id and passed to goPay; on failure only a toast is
     * shown, so the user can press submit again.
     */
    private void saveOrder() {
        Map<String, Object> map = new HashMap<>();
        map.put("patientId", managerUserBean.getId());
        map.put("projectCode", item.getCode());
        ApiRequest.INSTANCE.request(HttpService.INSTANCE.createService(UserService.class).nucleinSaveOrder(HttpService.INSTANCE.object2Body(map)), new HttpSubscriber<String>(getContext(), getDisposables(), false, false) {
            @Override
            public void requestComplete(String data) {
                goPay(data);
            }

            @Override
            public boolean requestError(ApiException exception, int code, String msg) {
                ToastUtil.showMessage(getContext(), "获取订单失败" + msg);
                return super.requestError(exception, code, msg);
            }
        });
    }

    /**
     * The picker shows the selected item's price. The chosen type becomes a number: aliPay gives
     * 2, wechatPay gives 1, and any other value sends the map with orderId alone. orderId is
     * captured by the listener, so each picker pays the order it was opened for.
     */
    private void goPay(String orderId) {
        SelectDialogUtils.showPayDialog(getContext(), item.getPrice(), "核酸检测", new GeneralCallback.SelectPayMentListener() {
            @Override
            public void getSelectPayMent(String type) {
                Map<String, Object> map = new HashMap<>();
                map.put("orderId", orderId);
                if ("aliPay".equals(type)) {
                    map.put("type", 2);
                } else if ("wechatPay".equals(type)) {
                    map.put("type", 1);
                }
                pay(map);
            }
        });
    }

    /**
     * On success the returned string is not parsed here; it is passed as-is to
     * CommonDocumentActivity together with the title 支付.
     */
    private void pay(Map map) {
        ApiRequest.INSTANCE.request(HttpService.INSTANCE.createService(UserService.class).inquiryPay(HttpService.INSTANCE.object2Body(map)), new HttpSubscriber<String>(getContext(), getDisposable(), true, false) {
            @Override
            public void requestComplete(String data) {
               CommonDocumentActivity.start(getContext(),"支付",data);
            }

            @Override
            public boolean requestError(ApiException exception, int code, String msg) {
                ToastUtil.showMessage(getContext(), "支付发送了错误：" + msg);
                return super.requestError(exception, code, msg);
            }
        });
    }

    /**
     * Copies the patient fields into the header views and runs again on every patient change. Sex
     * "0" shows 男 and any other value shows 女. Age gets a 岁 suffix, so 30 shows as 30岁, and the
     * card number is prefixed with 门诊号：.
     */
    private void setUserInfo() {
        nameTv.setText(managerUserBean.getName());
        sexTv.setText(managerUserBean.getSex().equals("0") ? "男" : "女");
        ageTv.setText(managerUserBean.getAge() + "岁");
        hTv.setText("门诊号：" + managerUserBean.getPatCardNo());
        name_tv_2.setText(managerUserBean.getName());
        phone_tv.setText(managerUserBean.getPhone());
        card_tv.setText(managerUserBean.getCardId());
        // A stored image path is appended to the service base URL and loaded with zero padding.
        // Without one, the default head icon is loaded with dp_21 padding on all four sides. Both
        // branches set the padding explicitly because a patient change reuses the same view.
        if (!TextUtils.isEmpty(managerUserBean.getUserImage())) {
            mineUserHeadImg.setPadding(0, 0, 0, 0);
            Glide.with(getContext())
                    .load(HttpService.INSTANCE.getBaseUrl() + managerUserBean.getUserImage())
                    .into(mineUserHeadImg);
        } else {
            mineUserHeadImg.setPadding(
                    (int) getContext().getResources().getDimension(R.dimen.dp_21),
                    (int) getContext().getResources().getDimension(R.dimen.dp_21),
                    (int) getContext().getResources().getDimension(R.dimen.dp_21),
                    (int) getContext().getResources().getDimension(R.dimen.dp_21)
            );
            Glide.with(getContext())
                    .load(R.mipmap.unlogin_uer_head)
                    .into(mineUserHeadImg);
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus so no patient event reaches a destroyed screen, and dismisses
        // the loading dialog so it does not outlive the window.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        loading.dismiss();
    }
}
