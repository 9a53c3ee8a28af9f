/*
 * Shows one image cell per string in a list, loading each string through Glide into the cell's
 * image view. setImages swaps in the whole list at once, and a null list shows as zero cells.
 */
package com.evrezo.platform.ui.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evrezo.platform.R;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Example Attachment Adapter
 */
public class GirdViewImageAdapter extends BaseAdapter {

    private List<String> images;

    public GirdViewImageAdapter(Context context) {
    }

    /**
     * Keeps the caller's list reference and asks attached views to redraw. Passing null empties
     * the grid.
     */
    public void setImages(List<String> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public String getItem(int position) {
        return images.get(position);
    }

    public String getAttachment(int position) {
        return images.get(position);
    }

    @Override
    public int getCount() {
        return images != null ? images.size() : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a fresh task_example_item cell for each call, with false so the parent attaches
        // it itself.
        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.task_example_item, parent, false);
        ImageView attachmentImage = (ImageView)convertView.findViewById(R.id.image);

        // Glide loads the string at this position into the image asynchronously, tied to the
        // parent's context.
        Glide.with(parent.getContext()).load(getItem(position)).into(attachmentImage);

        return convertView;
    }
}
