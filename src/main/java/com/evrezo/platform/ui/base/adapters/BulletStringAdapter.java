/*
 * List adapter for plain strings that puts a bullet before each row's text.
 */
package com.evrezo.platform.ui.base.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows a list of strings, one row each, every row starting with a bullet.
 */
public class BulletStringAdapter extends ArrayAdapter<String> {

    public BulletStringAdapter(Context context, List<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The platform row layout has a TextView as its root, so the cast holds. super has already
        // set the plain text, which is then replaced.
        TextView view = (TextView) super.getView(position, convertView, parent);
        // A null item shows as "• null", because string concatenation turns null into "null".
        view.setText("\u2022 " + getItem(position));
        return view;
    }
}
