/*
 * Renders a list of HsjcListBean items in a RecyclerView, each row showing name and price plus an
 * icon that marks the one selected item. The caller owns both the list and the selection. Taps are
 * only forwarded through the ItemClick callback, and the marker moves only after setSelectBean is
 * called and the rows are bound again.
 */
package com.quasavex.scsgk.ih_patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasavex.scsgk.ih_patient.R;
import com.quasavex.scsgk.ih_patient.bean.HsjcListBean;

import java.util.List;

public class HsjcListAdapter extends RecyclerView.Adapter<HsjcListAdapter.ViewHolder> {

    private Context context;
    private List<HsjcListBean> data;
    private ItemClick<HsjcListBean> click;

    /**
     * Replaces the selection that onBindViewHolder reads; rows already on screen keep their icon
     * until they are bound again.
     */
    public void setSelectBean(HsjcListBean selectBean) {
        this.selectBean = selectBean;
    }

    /**
     * The item whose code matches decides which row shows the selected icon; null means no row is
     * selected.
     */
    private HsjcListBean selectBean;
    public HsjcListAdapter(Context context, List<HsjcListBean> data, ItemClick<HsjcListBean> click, HsjcListBean selectBean) {
        this.context = context;
        this.data = data;
        this.click = click;
        this.selectBean = selectBean;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_hsjclist_adapter, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        HsjcListBean bean = data.get(position);
        // A missing name or price falls back to the placeholder 暂无 (none yet) instead of an empty
        // cell.
        holder.name.setText(bean.getName() == null ? "暂无" : bean.getName());
        holder.price.setText(bean.getPrice() == null ? "暂无" : bean.getPrice());
        holder.ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onItemClick(bean);
            }
        });
        // Selection is matched by code rather than by object identity, so a different instance
        // with the same code still shows as selected.
        if (selectBean != null && selectBean.getCode().equals(bean.getCode())) {
            holder.icon.setImageResource(R.mipmap.card_selected_icon);
        } else {
            holder.icon.setImageResource(R.mipmap.card_unselect_icon);
        }

    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView price;
        LinearLayout ll;
        ImageView icon;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            price = itemView.findViewById(R.id.price);
            ll = itemView.findViewById(R.id.layout);
            icon = itemView.findViewById(R.id.icon);
        }
    }

}
