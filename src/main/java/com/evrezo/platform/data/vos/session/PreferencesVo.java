/*
 * Two string lists of notification kinds, both starting empty so they can be added to at once.
 */
package com.evrezo.platform.data.vos.session;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification kinds (e.g. COMMENT, ASSIGNED) the user turned on and off.
 */
public class PreferencesVo {

    public List<String> enabled = new ArrayList<>();

    public List<String> disabled = new ArrayList<>();
}
