/*
 * Shows the session user's groups as one text block, each line formatted with the bullet string
 * resource. initialize builds the text and refresh only flips scrollToTop so the view scrolls up.
 */
package com.evrezo.platform.module.profile.group;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.vos.GroupVo;

import java.util.List;

public class MyGroupViewModel extends NavViewModel {

  public final ObservableField<String> myGroups = new ObservableField<>("");
  public final ObservableBoolean scrollToTop = new ObservableBoolean();

  /**
   * Init after create the instance.
   */
  public void initialize() {
    final List<GroupVo> groups = sessionModel.getUser().groups;
    final StringBuilder builder = new StringBuilder();
    int i = 0;
    // A newline goes between entries only, so three groups give two newlines and an empty group
    // list leaves the text empty.
    for (GroupVo group : groups) {
      builder.append(String.format(getString(R.string.bullet), group.getGroup()));
      i++;
      if (i < groups.size()) {
        builder.append("\n");
      }
    }
    myGroups.set(builder.toString());
  }

  @Override
  public void refresh() {
    scrollToTop.set(!scrollToTop.get());
  }
}
