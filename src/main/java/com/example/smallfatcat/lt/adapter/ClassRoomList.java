/*
 * Shows three identical item_classroom rows through FixedRowsAdapter, with no data bound.
 */
package com.example.smallfatcat.lt.adapter;

import android.content.Context;

import com.example.smallfatcat.R;

//班级列表
public class ClassRoomList extends FixedRowsAdapter {

    public ClassRoomList(Context context) {
        super(context, R.layout.item_classroom, 3);
    }
}
