/*
 * Supplies a list-screen layout for subclasses. After BaseActivity injection it inflates
 * activity_base_list, binds the views with ButterKnife, shows emptyView whenever listView's
 * adapter is empty, and installs toolbar as the action bar. Layout or binding failures are logged,
 * not thrown.
 */
package com.evrezo.platform.ui.Activity.base;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evrezo.platform.R;
import com.evrezo.platform.ui.views.toolbars.ToolBarBase;
import com.evrezo.platform.utils.AppLogger;

public class BaseListActivity extends BaseActivity {

    TextView emptyView;

    public TextView getEmptyView() {
        return emptyView;
    }

    ListView listView;
    FrameLayout mainLayout;

    public ToolBarBase toolbar;

    public ListView getListView() {
        return listView;
    }

    public FrameLayout getMainLayout() {
        return mainLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_base_list);
            ButterKnife.bind(this, this);

            listView.setEmptyView(emptyView);

            setSupportActionBar(toolbar);

        } catch (Exception e) {
            AppLogger.error("BaseListActivity onCreate " + e.toString());
        }
    }

    /**
     * Shows or hides the toolbar's loading indicator. Call it only after onCreate has bound
     * toolbar.
     */
    protected void setRefreshing(boolean refreshing) {
        if (refreshing) {
            toolbar.showLoading();
        } else {
            toolbar.hideLoading();
        }
    }
}
