/*
 * Plain holder for one switch; unlike the other beans here, it does not extend JsonBean.
 */
package com.evrezo.platform.data.vos;

/**
 * State of one certification switch in the profile: whether the user holds it and whether the
 * user may change it (only self certifications can be toggled).
 */
public class CertificationToggleVo {

    public long id;

    public String title;

    public boolean toggled;

    public boolean allowToggle;
}
