/*
 * Holds a generic list for a BaseAdapter and leaves getView to subclasses. setList and clear
 * notify attached views, but addItem does not, so callers that add items must notify themselves.
 */
package com.evrezo.platform.ui.Adapters;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListBaseAdapter< T > extends BaseAdapter {
    List< T > items = new ArrayList<>();

    public void setList(List< T > items) {
        this.items = items;
        notifyDataSetChanged();
    }
    public List< T > getList( ) {
        return items;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    public void addItem(T t) {
        // A list set to null through setList is recreated here before the add.
        if (items == null) {
            items = new ArrayList<T>();
        }
        items.add(t);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public void clear(){
        items.clear();
        notifyDataSetChanged();
    }

}
