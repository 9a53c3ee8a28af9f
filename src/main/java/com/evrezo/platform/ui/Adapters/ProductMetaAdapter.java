/*
 * Turns a string map into a list of "Key: value" text rows. setMetaData keeps only entries with a
 * non-empty value, prettifies each key, and stores the results in two parallel lists. getCount and
 * getView read those lists by the same index.
 */
package com.evrezo.platform.ui.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrezo.platform.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public class ProductMetaAdapter extends BaseAdapter {

    private String[] keys;
    private String[] values;

    private List<String> modifiedKeys;
    private List<String> modifiedValues;

    private String[] propositions;
    private String[] answer;
    private Set<String> seenKeys = new HashSet<>();

    public ProductMetaAdapter(Context context) {

    }

    /**
     * Example: {"serial_number": "A1", "note": ""} gives one row, "Serial number: A1", and the
     * empty note is dropped. Keys must be non-empty, because substring cuts out their first
     * character.
     */
    public void setMetaData(HashMap<String,String> metaMap){
        keys = metaMap.keySet().toArray(new String[metaMap.size()]);
        values = metaMap.values().toArray(new String[metaMap.size()]);

        modifiedValues = new LinkedList<String>();
        modifiedKeys = new LinkedList<String>();

        for (int i = 0; i < keys.length; i++) {
            String v = metaMap.get(keys[i]);
            if (v != null && !v.isEmpty()) {
                String modified = keys[i].replace("_", " ");
                // Only the first character is upper-cased; the rest of the key keeps its case.
                modified = modified.substring(0,1).toUpperCase() + modified.substring(1);

                modifiedKeys.add(modified);
                modifiedValues.add(values[i]);
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    public String[] getPropositions() {
        return propositions;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        // Before the first setMetaData call the list is null, so the adapter shows no rows.
        return modifiedValues != null ? modifiedValues.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null){
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.location_meta_item, parent, false);
            convertView.setTag(modifiedKeys.get(position));
        }

        convertView.getTag();

        TextView tv = (TextView)convertView.findViewById(R.id.meta_data);

        // The text is set from the lists on every call, so a reused view shows this position's
        // pair whatever tag it carries.
        tv.setText(modifiedKeys.get(position) + ": " + modifiedValues.get(position));


        return convertView;
    }
}
