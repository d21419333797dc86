/*
 * Gives XinWenAdapter's rows a variable count by keeping its own reference to the list the parent
 * draws from, so setData can change that list in place.
 */
package com.example.smallfatcat.lt.adapter;

import android.content.Context;

import com.example.smallfatcat.zx.adapter.XinWenAdapter;
import com.example.smallfatcat.zx.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部消息列表：行的显示与点击同 XinWenAdapter，行数随数据变化
 */
public class NewsAllAdapter extends XinWenAdapter {

    private final ArrayList<MessageBean.RowsBean> rows;

    public NewsAllAdapter(Context context) {
        this(context, new ArrayList<MessageBean.RowsBean>());
    }

    /**
     * The same list object goes to super and into the field; setData works only because both share
     * it.
     */
    private NewsAllAdapter(Context context, ArrayList<MessageBean.RowsBean> rows) {
        super(context, rows);
        this.rows = rows;
    }

    /**
     * Clears, copies the new rows in and redraws; a null argument makes addAll throw
     * NullPointerException.
     */
    public void setData(List<MessageBean.RowsBean> data) {
        rows.clear();
        rows.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
