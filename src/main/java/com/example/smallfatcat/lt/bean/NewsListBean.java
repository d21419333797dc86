/*
 * Content list reply; its rows use MessageBean.RowsBean, the type NewsAllAdapter.setData takes.
 */
package com.example.smallfatcat.lt.bean;

import com.example.smallfatcat.zx.bean.MessageBean;

import java.util.List;

public class NewsListBean extends BaseDataBean {
    private List<MessageBean.RowsBean> rows;

    public List<MessageBean.RowsBean> getRows() {
        return rows;
    }
}
