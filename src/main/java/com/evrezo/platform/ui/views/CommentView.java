/*
 * Person row with avatar, name and e-mail. The constructor leaves it empty; initView inflates
 * comment_view and looks up the three views, and setCommentAsTeamMember then fills them from a
 * team-mate.
 */
package com.evrezo.platform.ui.views;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.TeamMateVo;
import com.evrezo.platform.ui.profile.userAvatar.UserAvatar;

/**
 * One person row: avatar, name and e-mail. The views exist only after initView has run.
 */
public class CommentView extends LinearLayout {
    public UserAvatar userAvatar;
    public TextView author;
    public TextView email;

    public CommentView(Context context) {
        // Inflates nothing, so initView must run before setCommentAsTeamMember; until then the
        // view fields are null.
        super(context);
    }

    public void initView(Context context) {
        // Each call inflates another copy of the layout into this row.
        inflate(context, R.layout.comment_view, this);
        userAvatar = findViewById(R.id.user_avatar);
        author = findViewById(R.id.author);
        email = findViewById(R.id.email);
    }

    /**
     * Shows a team-mate of the ticket: the avatar photo (or the initial without one), full name
     * and e-mail.
     */
    public void setCommentAsTeamMember(TeamMateVo teamMate) {
        userAvatar.setData(teamMate.getInitials(), teamMate.photoUrl, false);
        author.setText(teamMate.getFullName());
        email.setText(teamMate.email);
    }
}
