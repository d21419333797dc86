/*
 * Shows four identical item_credit rows through FixedRowsAdapter, with no data bound.
 */
package com.example.smallfatcat.lt.adapter;

import android.content.Context;

import com.example.smallfatcat.R;

//学分列表
public class CreditListAdapter extends FixedRowsAdapter {

    public CreditListAdapter(Context context) {
        super(context, R.layout.item_credit, 4);
    }
}
