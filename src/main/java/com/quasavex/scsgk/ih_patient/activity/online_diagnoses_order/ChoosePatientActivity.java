/*
 * Lists the signed-in user's patients from patient/list and acts on a tapped row. With the type
 * extra -999 it posts the chosen patient over EventBus and closes. Any other type, including the
 * default 0, opens HsjcActivity for that patient. Rows are plain strings in an ArrayAdapter, while
 * datas keeps the matching beans at the same positions.
 */
package com.quasavex.scsgk.ih_patient.activity.online_diagnoses_order;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.quasavex.ih_common.base.BaseControllerActivity;
import com.quasavex.ih_common.base.ControllerImpl;
import com.quasavex.ih_common.net.ApiRequest;
import com.quasavex.ih_common.net.exception.ApiException;
import com.quasavex.ih_common.net.service.HttpService;
import com.quasavex.ih_common.net.subsriber.HttpSubscriber;
import com.quasavex.ih_common.utils.ToastUtil;
import com.quasavex.scsgk.ih_patient.R;
import com.quasavex.scsgk.ih_patient.activity.hsjc.HsjcActivity;
import com.quasavex.scsgk.ih_patient.bean.Event;
import com.quasavex.scsgk.ih_patient.bean.ManagerUserBean;
import com.quasavex.scsgk.ih_patient.constant.EventType;
import com.quasavex.scsgk.ih_patient.constant.Global;
import com.quasavex.scsgk.ih_patient.net.UserService;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChoosePatientActivity extends BaseControllerActivity<ControllerImpl> {

    /**
     * Index i here is row i of the adapter; both are only appended to, and always in the same
     * order.
     */
    List<ManagerUserBean> datas = new ArrayList<>();
    ArrayAdapter<String> adapter;
    /**
     * Read from the launching intent; -999 selects the pick-and-return mode.
     */
    int type;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ChoosePatientActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_choose_patient;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("type", 0);
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        ListView patientList = findViewById(R.id.patient_list);
        patientList.setAdapter(adapter);
        patientList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on datas and the adapter sharing positions.
                ManagerUserBean bean = datas.get(position);
                if (type == -999) {
                    EventBus.getDefault().post(new Event(EventType.SENDPATIENTINFO, bean));
                    // Closes the chooser so the user returns to the screen that started it.
                    finish();
                } else {
                    HsjcActivity.start(getContext(), bean);
                }
            }
        });
        // The numeric user id is sent as a string query parameter. The subscriber shows a loading
        // dialog and joins this activity's disposables, so destroying the screen cancels the call.
        ApiRequest.INSTANCE.request(HttpService.INSTANCE.createService(UserService.class).getPatientList("" + Global.getUserId()), new HttpSubscriber<List<ManagerUserBean>>(getContext(), getDisposable(), true) {
            @Override
            public void requestComplete(List<ManagerUserBean> data) {
                // A success reply without data leaves the list empty.
                if (data == null) {
                    return;
                }
                datas.addAll(data);
                for (ManagerUserBean bean : data) {
                    // Label example: name 张伟, sex "0", age "35", card MZ0001 gives "张伟   男   35岁
                    // 门诊号：MZ0001"; any sex other than "0" shows 女.
                    adapter.add(bean.getName() + "   " + (bean.getSex().equals("0") ? "男" : "女") + "   " + bean.getAge() + "岁   门诊号：" + bean.getPatCardNo());
                }
            }

            @Override
            public boolean requestError(ApiException exception, int code, String msg) {
                // Shows the server message, or the exception message when the request failed
                // without a reply.
                ToastUtil.showMessage(getContext(), "获取就诊人失败:" + msg);
                return super.requestError(exception, code, msg);
            }
        });
    }
}
