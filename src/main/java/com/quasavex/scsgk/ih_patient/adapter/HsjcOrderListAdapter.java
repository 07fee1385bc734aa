/*
 * Shows order records in a RecyclerView, one row per HsjcOrderListBean with patient details, card
 * number, ID number and creation time. Each order's state code picks the status text and whether
 * the commit and cancel buttons appear. Only state 1 shows the buttons and wires them to the two
 * ItemClick callbacks supplied at construction. The adapter reads the caller's list directly and
 * never modifies it.
 */
package com.quasavex.scsgk.ih_patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quasavex.scsgk.ih_patient.R;
import com.quasavex.scsgk.ih_patient.bean.HsjcOrderListBean;

import java.util.List;

public class HsjcOrderListAdapter extends RecyclerView.Adapter<HsjcOrderListAdapter.ViewHolder> {

    private Context context;
    private List<HsjcOrderListBean> data;
    private ItemClick<HsjcOrderListBean> click;
    /**
     * Receives the row's bean when its cancel button is tapped, while click serves the commit
     * button.
     */
    private ItemClick<HsjcOrderListBean> cancel;

    public HsjcOrderListAdapter(Context context, List<HsjcOrderListBean> data, ItemClick<HsjcOrderListBean> click, ItemClick<HsjcOrderListBean> cancel) {
        this.context = context;
        this.data = data;
        this.click = click;
        this.cancel = cancel;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hsjc_order_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HsjcOrderListBean bean = data.get(position);
        // Builds one line of name, gender and age separated by three spaces. Sex "0" shows 男
        // (male) and any other value shows 女 (female), so a 30-year-old with sex "1" gives name +
        // "   女   30岁".
        holder.info.setText(bean.getPatientName() + "   " + (bean.getSex().equals("0") ? "男" : "女") + "   " + bean.getAge() + "岁");
        holder.mzh.setText(bean.getPatientCardNo());
        holder.sfz.setText(bean.getIdCard());
        holder.yysj.setText(bean.getCreateTime());
        // States -1, -2 and 0 hide both buttons and show cancelled, refunded or unpaid text in the
        // zxsj field.
        if (bean.getState() == -1) {
            holder.commit.setVisibility(View.GONE);
            holder.cancel.setVisibility(View.GONE);
            holder.zxsj.setText("已取消");
        } else if (bean.getState() == -2) {
            holder.commit.setVisibility(View.GONE);
            holder.cancel.setVisibility(View.GONE);
            holder.zxsj.setText("已退款");
        } else if (bean.getState() == 0) {
            holder.commit.setVisibility(View.GONE);
            holder.cancel.setVisibility(View.GONE);
            holder.zxsj.setText("未支付");
        } else if (bean.getState() == 9) {
            holder.commit.setVisibility(View.GONE);
            holder.cancel.setVisibility(View.GONE);
            holder.zxsj.setText(bean.getEndTime());
        } else if (bean.getState() == 1) {
            holder.commit.setVisibility(View.VISIBLE);
            holder.cancel.setVisibility(View.VISIBLE);
            holder.zxsj.setText("待执行");
            holder.commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.onItemClick(bean);
                }
            });
            holder.cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancel.onItemClick(bean);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView info, mzh, sfz, yysj, zxsj;
        Button commit, cancel;

        public ViewHolder(View itemView) {
            super(itemView);
            info = itemView.findViewById(R.id.info);
            mzh = itemView.findViewById(R.id.mzh);
            sfz = itemView.findViewById(R.id.sfz);
            yysj = itemView.findViewById(R.id.yysj);
            zxsj = itemView.findViewById(R.id.zxsj);
            commit = itemView.findViewById(R.id.commit);
            cancel = itemView.findViewById(R.id.cancel);
        }
    }

}
