/*
 * Turns a layout resource id into that layout's generated binding, and maps back from a root tag
 * to its layout id and from a variable id to its name. getDataBinder has one if-branch per layout:
 * it checks the root view's tag with checkTag, then builds the matching binding. getLayoutId
 * searches LAYOUT_TAGS and returns the entry at the same index of layoutIds(), and
 * convertBrIdToString indexes BR_NAMES. The class keeps no state, so calls may come in any order.
 * Adding a layout takes three changes: a tag, an id at the same position, and a branch.
 */
package android.databinding;

import android.view.View;

import com.evrezo.platform.R;
import com.evrezo.platform.databinding.*;

/**
 * Maps the app's data-binding layouts to their binding classes. DataBindingUtil calls it to make
 * the binding for an inflated or bound layout root, which carries the tag layout/&lt;name&gt;_0.
 */
class DataBinderMapper {
    /** The app's minSdkVersion; from 14 on, bindings keep themselves in the view's tag id. */
    static final int TARGET_MIN_SDK = 19;

    /**
     * Root tags in the same order as layoutIds(). getLayoutId returns ids[i] for the tag at index
     * i, so inserting, removing or reordering an entry here without the same change there maps a
     * tag to the wrong layout. Each tag is exactly the string checkTag expects for that layout.
     */
    private static final String[] LAYOUT_TAGS = {
            "layout/activity_barcode_v2_0",
            "layout/activity_bc_scanner_v2_0",
            "layout/activity_calendar_0",
            "layout/activity_camera_0",
            "layout/activity_change_password_v2_0",
            "layout/activity_forgot_password_v2_0",
            "layout/activity_login_v2_0",
            "layout/activity_register_v2_0",
            "layout/activity_route_plan_0",
            "layout/activity_update_preference_v2_0",
            "layout/activity_update_profile_v2_0",
            "layout/fragment_day_view_0",
            "layout/fragment_month_view_0",
            "layout/fragment_notification_view_0",
            "layout/fragment_profile_view_0",
            "layout/fragment_week_view_0",
            "layout/image_item_0",
            "layout/item_date_0",
            "layout/item_day_0",
            "layout/item_day_gigs_0",
            "layout/item_day_partial_block_0",
            "layout/item_day_partial_block_time_0",
            "layout/item_month_0",
            "layout/item_my_certifications_0",
            "layout/item_notification_0",
            "layout/item_week_0",
            "layout/item_week_day_0",
            "layout/view_my_certifications_0",
            "layout/view_my_group_0"
    };

    /**
     * Names indexed by BR id, matching the constants in BR: 0 is "_all", 1 is "viewmodel" and 2 is
     * "listener". convertBrIdToString reads this array by position, so a new BR id needs its name
     * at the same index.
     */
    private static final String[] BR_NAMES = {"_all", "viewmodel", "listener"};

    public DataBinderMapper() {
    }

    /**
     * Builds the binding for a single root view. The first branch whose id equals layoutId wins,
     * and the tag must then equal that layout's expected string or an IllegalArgumentException is
     * thrown. For example, R.layout.item_day with tag "layout/item_day_0" yields an
     * ItemDayBindingImpl, while the same id with tag "layout/item_week_0" throws. An id that
     * matches no branch returns null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        final Object tag = view.getTag();
        // This check runs before any id is compared. An untagged view therefore throws
        // RuntimeException even when layoutId belongs to no listed layout and the method would
        // otherwise return null.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Every branch does the same three steps: compare the id, verify the tag, construct the
        // binding. The name passed to checkTag is the layout's own name, without the "layout/"
        // prefix or the "_0" suffix.
        if (layoutId == R.layout.activity_barcode_v2) {
            checkTag("activity_barcode_v2", tag);
            return new ActivityBarcodeV2BindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.activity_bc_scanner_v2) {
            checkTag("activity_bc_scanner_v2", tag);
            return new ActivityBcScannerV2BindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.activity_calendar) {
            checkTag("activity_calendar", tag);
            return new ActivityCalendarBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.activity_camera) {
            checkTag("activity_camera", tag);
            return new ActivityCameraBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.activity_change_password_v2) {
            checkTag("activity_change_password_v2", tag);
            return new ActivityChangePasswordV2BindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.activity_forgot_password_v2) {
            checkTag("activity_forgot_password_v2", tag);
            return new ActivityForgotPasswordV2BindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.activity_login_v2) {
            checkTag("activity_login_v2", tag);
            return new ActivityLoginV2BindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.activity_register_v2) {
            checkTag("activity_register_v2", tag);
            return new ActivityRegisterV2BindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.activity_route_plan) {
            checkTag("activity_route_plan", tag);
            return new ActivityRoutePlanBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.activity_update_preference_v2) {
            checkTag("activity_update_preference_v2", tag);
            return new ActivityUpdatePreferenceV2BindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.activity_update_profile_v2) {
            checkTag("activity_update_profile_v2", tag);
            return new ActivityUpdateProfileV2BindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_day_view) {
            checkTag("fragment_day_view", tag);
            return new FragmentDayViewBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_month_view) {
            checkTag("fragment_month_view", tag);
            return new FragmentMonthViewBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_notification_view) {
            checkTag("fragment_notification_view", tag);
            return new FragmentNotificationViewBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_profile_view) {
            checkTag("fragment_profile_view", tag);
            return new FragmentProfileViewBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.fragment_week_view) {
            checkTag("fragment_week_view", tag);
            return new FragmentWeekViewBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.image_item) {
            checkTag("image_item", tag);
            return new ImageItemBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.item_date) {
            checkTag("item_date", tag);
            return new ItemDateBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.item_day) {
            checkTag("item_day", tag);
            return new ItemDayBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.item_day_gigs) {
            checkTag("item_day_gigs", tag);
            return new ItemDayGigsBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.item_day_partial_block) {
            checkTag("item_day_partial_block", tag);
            return new ItemDayPartialBlockBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.item_day_partial_block_time) {
            checkTag("item_day_partial_block_time", tag);
            return new ItemDayPartialBlockTimeBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.item_month) {
            checkTag("item_month", tag);
            return new ItemMonthBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.item_my_certifications) {
            checkTag("item_my_certifications", tag);
            return new ItemMyCertificationsBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.item_notification) {
            checkTag("item_notification", tag);
            return new ItemNotificationBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.item_week) {
            checkTag("item_week", tag);
            return new ItemWeekBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.item_week_day) {
            checkTag("item_week_day", tag);
            return new ItemWeekDayBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.view_my_certifications) {
            checkTag("view_my_certifications", tag);
            return new ViewMyCertificationsBindingImpl(bindingComponent, view);
        }
        if (layoutId == R.layout.view_my_group) {
            checkTag("view_my_group", tag);
            return new ViewMyGroupBindingImpl(bindingComponent, view);
        }
        // Reached only when layoutId matches none of the branches, so the caller gets no binding
        // rather than an exception.
        return null;
    }

    /** None of the app's layouts has a merge root, so no binding spans several root views. */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Returns 0 for a null tag or for a tag missing from LAYOUT_TAGS. The match is exact and
     * case-sensitive. "layout/image_item_0" sits at index 16, so it returns ids[16], which is
     * R.layout.image_item. "layout/image_item_1" or "Layout/image_item_0" returns 0.
     */
    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Builds a fresh array on each call. Its length must equal LAYOUT_TAGS.length, or a tag
        // beyond its end throws ArrayIndexOutOfBoundsException.
        final int[] ids = layoutIds();
        for (int i = 0; i < LAYOUT_TAGS.length; i++) {
            if (LAYOUT_TAGS[i].equals(tag)) {
                return ids[i];
            }
        }
        return 0;
    }

    /**
     * Ids outside 0..2 return null instead of throwing: 1 gives "viewmodel", while -1 or 3 give
     * null.
     */
    String convertBrIdToString(int id) {
        if (id < 0 || id >= BR_NAMES.length) {
            return null;
        }
        return BR_NAMES[id];
    }

    /**
     * Layout ids listed in exactly the order of LAYOUT_TAGS. The two arrays are paired only by
     * position, and getLayoutId relies on that pairing.
     */
    private static int[] layoutIds() {
        return new int[] {
            R.layout.activity_barcode_v2,
            R.layout.activity_bc_scanner_v2,
            R.layout.activity_calendar,
            R.layout.activity_camera,
            R.layout.activity_change_password_v2,
            R.layout.activity_forgot_password_v2,
            R.layout.activity_login_v2,
            R.layout.activity_register_v2,
            R.layout.activity_route_plan,
            R.layout.activity_update_preference_v2,
            R.layout.activity_update_profile_v2,
            R.layout.fragment_day_view,
            R.layout.fragment_month_view,
            R.layout.fragment_notification_view,
            R.layout.fragment_profile_view,
            R.layout.fragment_week_view,
            R.layout.image_item,
            R.layout.item_date,
            R.layout.item_day,
            R.layout.item_day_gigs,
            R.layout.item_day_partial_block,
            R.layout.item_day_partial_block_time,
            R.layout.item_month,
            R.layout.item_my_certifications,
            R.layout.item_notification,
            R.layout.item_week,
            R.layout.item_week_day,
            R.layout.view_my_certifications,
            R.layout.view_my_group
        };
    }

    /**
     * Builds the expected tag as "layout/" + layoutName + "_0" and compares it with equals, so
     * only a String of exactly that text passes and a tag of any other type never matches. For
     * layoutName "item_day" the expected tag is "layout/item_day_0". A mismatch throws
     * IllegalArgumentException naming both the layout and the tag received.
     */
    private static void checkTag(String layoutName, Object tag) {
        if (!("layout/" + layoutName + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layoutName + " is invalid. Received: " + tag);
        }
    }
}
