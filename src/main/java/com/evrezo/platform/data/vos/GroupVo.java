/*
 * Group membership entry with a name, a role and a numeric id mapped from the "group_id" JSON key,
 * with plain accessors.
 */
package com.evrezo.platform.data.vos;

import com.google.gson.annotations.SerializedName;

public class GroupVo {
    private String group;
    private String role;
    @SerializedName("group_id")
    private int groupId;

    public String getGroup() {
        return group;
    }

    public int getGroupId() {
        return groupId;
    }

    public String getRole() {
        return role;
    }
    public void setGroup(String group) {
        this.group = group;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
