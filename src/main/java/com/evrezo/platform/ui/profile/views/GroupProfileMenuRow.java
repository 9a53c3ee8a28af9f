/*
 * Expandable row that lists the session user's groups. Two ProfileMenuRow headers act as toggles:
 * tapping menuOpen builds the list text, shows it and swaps in menuClosed, while tapping
 * menuClosed hides the list and swaps menuOpen back. The row starts collapsed. The text is rebuilt
 * on every expand, so it reflects the session user's groups at that moment.
 */
package com.evrezo.platform.ui.profile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.GroupVo;

import java.util.List;

public class GroupProfileMenuRow extends LinearLayout {

    public ProfileMenuRow menuClosed;
    public ProfileMenuRow menuOpen;
    public TextView groupList;

    protected Unbinder unbinder;

    public GroupProfileMenuRow(Context context) {
        super(context);
        initView(context);
    }

    public GroupProfileMenuRow(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context);
    }

    public GroupProfileMenuRow(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void hideGroups(){
        groupList.setVisibility(GONE);
        menuClosed.setVisibility(GONE);
        menuOpen.setVisibility(VISIBLE);
    }

    private void showGroups(){

        // The session must have a user whose groups list is not null, since the for-each loop
        // throws on null.
        List<GroupVo> groups = EvrezoApp.getAppComponent().getSessionModel().getUser().groups;
        String groupsString = "";
        int c = 0;
        for(GroupVo group:groups){
            // Each group name is formatted into the bullet string resource as its argument.
            groupsString += String.format(getResources().getString(R.string.bullet), group.getGroup());
            c++;
            // A newline goes only between entries: three groups give two newlines and no trailing
            // one, and an empty list leaves the text empty.
            if(c < groups.size()){
                groupsString += "\n";
            }
        }
        groupList.setText(groupsString);
        groupList.setVisibility(VISIBLE);
        menuOpen.setVisibility(GONE);
        menuClosed.setVisibility(VISIBLE);
    }


    protected void initView(Context context) {

        View.inflate(context, R.layout.group_profile_menu_row, this);
        unbinder = ButterKnife.bind(this,this);
        // Collapsed at start: the list is hidden and only the open toggle is visible.
        hideGroups();

        // Listeners are set once, on the views themselves, so they stay in place across unbind and
        // rebind.
        menuClosed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideGroups();
            }
        });

        menuOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGroups();
            }
        });

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Binds only if a detach cleared the unbinder; on first attach the binding from initView
        // is kept.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this, this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Guarded and nulled so that a second detach does not reach the binder's "already cleared"
        // exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
