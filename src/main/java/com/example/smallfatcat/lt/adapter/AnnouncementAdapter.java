/*
 * Shows three identical item_announcement rows through FixedRowsAdapter, with no data bound.
 */
package com.example.smallfatcat.lt.adapter;

import android.content.Context;

import com.example.smallfatcat.R;

//系统公告列表
public class AnnouncementAdapter extends FixedRowsAdapter {

    public AnnouncementAdapter(Context context) {
        super(context, R.layout.item_announcement, 3);
    }
}
