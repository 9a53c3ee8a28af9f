/*
 * Child fragment that shows one line of text above the past-gigs list; it inflates
 * header_past_gigs, binds headerText, and PastGigs sets the ticket count, a loading placeholder or
 * an empty string.
 */
package com.evrezo.platform.ui.gigmaplist.past;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.Fragments.BaseFragment;

public class PastHeader extends BaseFragment {

    private View view;

    public TextView headerText;

    protected void inflateView(LayoutInflater inflater, ViewGroup container) {
        view = inflater.inflate(R.layout.header_past_gigs, container, false);
        ButterKnife.bind(this, view);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView(inflater, container);
        return view;
    }

    /**
     * The view must exist first, since headerText is bound only in inflateView.
     */
    public void setHeaderText(String text) {
        headerText.setText(text);
    }
}
