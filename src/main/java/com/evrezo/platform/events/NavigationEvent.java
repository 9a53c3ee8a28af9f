/*
 * Event payload naming the app section to show, with an optional subsection; subscribers read the
 * public fields directly.
 */
package com.evrezo.platform.events;

import com.evrezo.platform.constants.AppScreens;

public class NavigationEvent {

    public static class SectionUpdate {
        public AppScreens.Section section = null;
        public AppScreens.SubSection subSection = null;

        /**
         * Leaves subSection null, so receivers must handle a missing subsection.
         */
        public SectionUpdate(AppScreens.Section section) {
            this.section = section;
            this.subSection = null;
        }

        public SectionUpdate(AppScreens.Section section, AppScreens.SubSection subSection) {
            this.section = section;
            this.subSection = subSection;
        }
    }
}
