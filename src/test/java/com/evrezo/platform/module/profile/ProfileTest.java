/*
 * Exercises the profile section through its real UI under Robolectric, checking results both on
 * screen and in the stored profile reached through AppDriver.server(). Each test first calls
 * openProfile, which signs in, opens the section and fills the main and profile fields that every
 * helper below reads. The helpers find a pager page by the view model in its tag, type or click
 * inside it, and call AppDriver.idle so queued work runs before anything is checked. Dialogs are
 * located by fragment tag in the framework fragment manager. The calendar test registers
 * DeviceCalendars first so the app finds a device calendar.
 */
package com.evrezo.platform.module.profile;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.TaskScreens;
import com.evrezo.platform.module.login.LoginActivity;
import com.evrezo.platform.module.profile.certification.MyCertificationsViewModel;
import com.evrezo.platform.module.profile.group.MyGroupViewModel;
import com.evrezo.platform.module.profile.password.ChangePasswordViewModel;
import com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel;
import com.evrezo.platform.module.profile.update.UpdateProfileViewModel;
import com.evrezo.platform.ui.Activity.MainActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The profile section, opened from the drawer after signing in: details, avatar, password,
 * preferences, certifications and groups.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest
{
    /**
     * Both are null until openProfile sets them; page, dialog, selectTab and the tests dereference
     * them, so a test that skips openProfile fails in those helpers.
     */
    private MainActivity main;
    private View profile;

    @Before
    public void setUp()
    {
        AppDriver.setUp();
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    /** Signs in and opens the profile from the drawer. */
    private void openProfile()
    {
        main = AppDriver.signIn();
        AppDriver.click(main, R.id.profile);
        // The fragment is registered under the tag PROFILE; its root view is the starting point
        // for every page lookup.
        profile = main.getSupportFragmentManager().findFragmentByTag("PROFILE").getView();
    }

    @Test
    public void editedDetailsAreSavedAndShown()
    {
        openProfile();
        final View page = page(UpdateProfileViewModel.class);
        type(page, R.id.firstname, "Alexa");
        type(page, R.id.phone, "+12125550199");
        type(page, R.id.address, "5 Main St");
        // clickText requires exactly one view showing the save label on the page, so a second
        // matching view fails the test before anything is saved.
        clickText(page, R.string.profile_save_button);

        final View drawer = main.findViewById(R.id.menu_frame);
        // The drawer header joins the new first name with the last name already stored, so waiting
        // for it shows the save round trip finished before the stored profile is read.
        AppDriver.waitFor(() -> "Alexa Agent".equals(text(drawer, R.id.name)));
        final JsonObject stored = AppDriver.server().customerProfile(AppDriver.EMAIL);
        assertEquals("Alexa", stored.get("first_name").getAsString());
        assertEquals("+12125550199", stored.get("phonenumber").getAsString());
        assertEquals("5 Main St", stored.get("address_line_1").getAsString());
        // The phone field keeps the number as it was typed after saving.
        assertEquals("+12125550199", text(page, R.id.phone));
    }

    @Test
    public void detailsFormRefusesAnEmptyNameAndABadPhone()
    {
        openProfile();
        final View page = page(UpdateProfileViewModel.class);
        type(page, R.id.firstname, "");
        type(page, R.id.address, "5 Main St");
        clickText(page, R.string.profile_save_button);
        // An empty first name is refused on the device, and the error sits on the field's
        // TextInputLayout.
        assertEquals(main.getString(R.string.signup_error_empty_first_name), error(page, R.id.firstname));
        // The server still holds its earlier address although a new one was typed, so nothing was
        // sent.
        assertEquals("1 Centre St", AppDriver.server().customerProfile(AppDriver.EMAIL).get("address_line_1").getAsString());

        // The backend refuses a number it cannot read; the app shows its message and keeps the form.
        type(page, R.id.firstname, "Alex");
        type(page, R.id.phone, "12");
        clickText(page, R.string.profile_save_button);
        // The refusal arrives asynchronously, so the dialog is looked up repeatedly until its
        // fragment exists under the tag.
        final AlertDialog refused = AppDriver.waitFor(() -> dialog("session_model_error"));
        assertEquals("The string supplied did not seem to be a phone number", shadowOf(refused).getMessage().toString());
        final JsonObject stored = AppDriver.server().customerProfile(AppDriver.EMAIL);
        // Neither the phone nor the new address was stored, so the update is refused as a whole,
        // and the form still shows the rejected input.
        assertEquals("+12125550100", stored.get("phonenumber").getAsString());
        assertEquals("1 Centre St", stored.get("address_line_1").getAsString());
        assertEquals("12", text(page, R.id.phone));
    }

    @Test
    public void newAvatarIsUploadedAndShown() throws Exception
    {
        openProfile();
        // Tapping the avatar asks for gallery or camera; the negative button picks the camera, as
        // the capture intent below shows.
        profile.findViewById(R.id.user_avatar).performClick();
        AppDriver.idle();
        dialog("launch_gallery_or_camera").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppDriver.idle();
        // The camera is started for a result, so its intent is taken from the result queue and
        // answered the same way below.
        final Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        final Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app writes the picture to the file the app's FileProvider address names.
        final File shot = new File(EvrezoApp.getAppComponent().getCachedFileManager().getMediaLocation(),
                output.getLastPathSegment());
        // The app creates the target file before starting the camera; the test then writes into
        // that existing file.
        assertTrue(shot.exists());
        final Bitmap taken = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        taken.eraseColor(Color.RED);
        // A 40 by 40 red JPEG is written where the camera would put its picture, and
        // try-with-resources closes the stream before the result is delivered.
        try ( OutputStream out = new FileOutputStream(shot) )
        {
            taken.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result intent carries no data, so the app has to read the picture from the file it
        // named in EXTRA_OUTPUT.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent());

        // Yields null while the stored photo_url still contains avatar-1001; the first address
        // without it is returned as url.
        final String url = AppDriver.waitFor(() -> {
            final String photo = AppDriver.server().customerProfile(AppDriver.EMAIL).get("photo_url").getAsString();
            return photo.contains("avatar-1001") ? null : photo;
        });
        // The new address must resolve to a file the server actually stores.
        assertNotNull(AppDriver.server().file(url));
        // The header shows the uploaded picture, loaded by Glide from its address.
        final ImageView picture = profile.findViewById(R.id.background);
        // A fresh DrawableImageViewTarget over the same view reads the request Glide tagged on it.
        // The wait ends only when that request is complete, was made for the new url (read from
        // its private model field) and has put a drawable in the view.
        AppDriver.waitFor(() -> {
            final Request request = new DrawableImageViewTarget(picture).getRequest();
            return request != null && request.isComplete()
                    && url.equals(ReflectionHelpers.getField(request, "model")) && picture.getDrawable() != null;
        });
        assertEquals(View.VISIBLE, picture.getVisibility());
    }

    @Test
    public void changedPasswordLogsOutAndSignsInAgain()
    {
        changePasswordAndSignIn("n3wSecret");
    }

    @Test
    public void aNewPasswordEndingInASpaceSignsInAsTyped()
    {
        // The trailing space must survive: the sign-in below types the same string, so a trimmed
        // password would not sign in.
        changePasswordAndSignIn("n3wSecret ");
    }

    /**
     * Changes the password and proves it by signing in again. The success dialog's positive button
     * is what leads to LoginActivity, and follow fails if that activity never starts; reaching
     * MainActivity with the new password shows the server accepted it exactly as typed.
     */
    private void changePasswordAndSignIn(final String newPassword)
    {
        openProfile();
        final View page = page(ChangePasswordViewModel.class);
        type(page, R.id.current, AppDriver.PASSWORD);
        type(page, R.id.new_password, newPassword);
        type(page, R.id.confirm_password, newPassword);
        page.findViewById(R.id.update_button).performClick();
        AppDriver.idle();
        AppDriver.waitFor(() -> dialog("change_password_success")).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppDriver.idle();
        final Activity login = AppDriver.follow(main, LoginActivity.class);
        AppDriver.type(login, R.id.email, AppDriver.EMAIL);
        AppDriver.type(login, R.id.password, newPassword);
        AppDriver.click(login, R.id.login);
        AppDriver.follow(login, MainActivity.class);
    }

    @Test
    public void passwordFormRefusesEmptyAndMismatchedFields()
    {
        openProfile();
        final View page = page(ChangePasswordViewModel.class);
        // Submitting the empty form sets an error on all three fields at once, not only on the
        // first.
        page.findViewById(R.id.update_button).performClick();
        AppDriver.idle();
        assertEquals(main.getString(R.string.msg_current_pwd_empty), error(page, R.id.current));
        assertEquals(main.getString(R.string.msg_enter_new_pass), error(page, R.id.new_password));
        assertEquals(main.getString(R.string.msg_confirm_pass), error(page, R.id.confirm_password));

        type(page, R.id.current, AppDriver.PASSWORD);
        type(page, R.id.new_password, "n3wSecret");
        // The confirmation differs only in the case of its last letter, so the match check is
        // case-sensitive.
        type(page, R.id.confirm_password, "n3wSecreT");
        page.findViewById(R.id.update_button).performClick();
        AppDriver.idle();
        assertEquals(main.getString(R.string.msg_new_passwords_dont_match), error(page, R.id.confirm_password));
    }

    @Test
    public void preferencesAreSavedAndCalendarSyncPicksTheDeviceCalendar()
    {
        // Registers DeviceCalendars under the calendar provider's authority so the app's calendar
        // query returns one row; without it sync finds no calendar, as the next test shows.
        Robolectric.setupContentProvider(DeviceCalendars.class, CalendarContract.AUTHORITY);
        openProfile();
        final View page = page(UpdatePreferencesViewModel.class);
        ((CompoundButton) page.findViewById(R.id.toggle_cal_sync)).setChecked(true);
        AppDriver.waitFor(() -> page.findViewById(R.id.calendar_list_block).getVisibility() == View.VISIBLE);
        // The spinner shows the account name from the single calendar row.
        assertEquals("agent@example.com", ((Spinner) page.findViewById(R.id.calendar_list)).getSelectedItem());
        assertTrue(EvrezoApp.getAppComponent().getSessionModel().isSyncCalendar());
        assertEquals("agent@example.com", EvrezoApp.getAppComponent().getSessionModel().getCalendarAccount());

        type(page, R.id.desired_hours, "25");
        // Clicking a preference label flips that preference; the assertions below expect payout to
        // end up enabled and comment disabled.
        clickText(page, R.string.preference_notify_payout);
        clickText(page, R.string.preference_notify_comment);
        page.findViewById(R.id.update_button).performClick();
        // Polls the stored profile until ideal_hours_week reads 25, so the update has reached the
        // server before the notification lists are checked.
        AppDriver.waitFor(() -> AppDriver.server().customerProfile(AppDriver.EMAIL).get("ideal_hours_week").getAsInt() == 25);
        final JsonObject prefs = AppDriver.server().customerProfile(AppDriver.EMAIL).getAsJsonObject("notification_preferences");
        assertTrue(prefs.getAsJsonArray("enabled").contains(new JsonPrimitive("PAYOUT")));
        assertTrue(prefs.getAsJsonArray("disabled").contains(new JsonPrimitive("COMMENT")));
        // Comment must be absent from the enabled list, not only present in the disabled one.
        assertFalse(prefs.getAsJsonArray("enabled").contains(new JsonPrimitive("COMMENT")));
    }

    @Test
    public void calendarSyncWithoutADeviceCalendarIsSwitchedOffAgain()
    {
        openProfile();
        final View page = page(UpdatePreferencesViewModel.class);
        final CompoundButton sync = page.findViewById(R.id.toggle_cal_sync);
        // No calendar provider is registered in this test, so the query finds nothing; the app
        // shows no_calendar_active and turns the switch back off.
        sync.setChecked(true);
        AppDriver.waitFor(() -> dialog("no_calendar_active"));
        AppDriver.waitFor(() -> !sync.isChecked());
        assertFalse(EvrezoApp.getAppComponent().getSessionModel().isSyncCalendar());
        // Turning sync off again also clears the session flag and keeps the calendar list hidden.
        assertEquals(View.GONE, page.findViewById(R.id.calendar_list_block).getVisibility());
    }

    @Test
    public void certificationsTabListsAllAndTogglesMine()
    {
        openProfile();
        // 25 self certifications in all: the app reads them in two pages of 20.
        for ( int id = 101; id <= 120; id++ )
        {
            // The ids 101 to 120 are added before the tab is selected, so the first load already
            // sees them.
            AppDriver.server().addCertification(id, "Extra " + id, "SELF_CERT");
        }
        selectTab(3);
        final RecyclerView list = TaskScreens.find(page(MyCertificationsViewModel.class), RecyclerView.class).get(0);
        // Waits for 26 rows, so both pages are loaded before any row is searched for.
        AppDriver.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 26);
        assertNotNull(certification(list, "Pharmacy access"));
        // Mine are switched on; an assigned certification is listed without a switch.
        assertTrue(certification(list, "Food handling").isChecked());
        assertFalse(certification(list, "Alcohol sales").isChecked());
        // The assigned row's switch is GONE; certification still returns it because it finds rows
        // by title.
        assertEquals(View.GONE, certification(list, "Store safety basics").getVisibility());

        certification(list, "Alcohol sales").performClick();
        // Each toggle is sent to the server; the waits poll the stored ids rather than the switch,
        // so the final list is checked only after both requests land.
        AppDriver.waitFor(() -> certificationIds().contains(3L));
        certification(list, "Food handling").performClick();
        AppDriver.waitFor(() -> !certificationIds().contains(2L));
        // In the final ids, 3 was added, 2 removed and 1 left as it was; the order follows the
        // server's array.
        assertEquals(Arrays.asList(1L, 3L), certificationIds());
    }

    @Test
    public void groupsTabListsMyGroups()
    {
        openProfile();
        final TabLayout tabs = profile.findViewById(R.id.tab_title);
        // Five tabs; index 4 is the groups page.
        assertEquals(5, tabs.getTabCount());
        // Paging the pager selects the matching tab.
        ((ViewPager) profile.findViewById(R.id.viewpager)).setCurrentItem(4);
        AppDriver.idle();
        assertEquals(4, tabs.getSelectedTabPosition());
        // Group names are listed one per line, each after a bullet character.
        assertEquals("\u2022 North Team\n\u2022 Night Shift", text(page(MyGroupViewModel.class), R.id.group_list));
    }

    /** The switch of the certification's row, scrolled into view. */
    private static CompoundButton certification(final RecyclerView list, final String title)
    {
        // Rows exist as child views only while on screen, so each position is scrolled to and laid
        // out before the visible children are searched; the work grows with rows times visible
        // children.
        for ( int position = 0; position < list.getAdapter().getItemCount(); position++ )
        {
            list.scrollToPosition(position);
            AppDriver.idle();
            for ( int i = 0; i < list.getChildCount(); i++ )
            {
                if ( title.equals(text(list.getChildAt(i), R.id.item)) )
                {
                    // Returns the row's switch, not the row, so callers can check its state or
                    // visibility.
                    return list.getChildAt(i).findViewById(R.id.cert_toggle);
                }
            }
        }
        // Reached when no bound row showed the title after every position was visited.
        throw new AssertionError("no row " + title);
    }

    private static List<Long> certificationIds()
    {
        final List<Long> ids = new ArrayList<>();
        // Copies the server's JSON id array into longs, keeping its order so the list can be
        // compared with equals.
        AppDriver.server().certificationIds(AppDriver.EMAIL).forEach(id -> ids.add(id.getAsLong()));
        return ids;
    }

    /** The device's calendar list (CalendarContract.Calendars) with one primary calendar. */
    public static class DeviceCalendars extends ContentProvider
    {
        @Override
        public boolean onCreate()
        {
            return true;
        }

        @Override
        public Cursor query(final Uri uri, final String[] projection, final String selection,
                            final String[] selectionArgs, final String sortOrder)
        {
            // The cursor takes whatever projection the app asks for, and the row's five values are
            // matched to it by position. The app's projection must list five columns in the
            // matching order, or addRow throws IllegalArgumentException.
            final MatrixCursor cursor = new MatrixCursor(projection);
            // Selection, arguments and sort order are ignored, so every query gets this one
            // calendar.
            cursor.addRow(new Object[] {7L, "Personal", "agent@example.com", "com.google", 1});
            return cursor;
        }

        @Override
        public String getType(final Uri uri)
        {
            return null;
        }

        /**
         * Writes do nothing: insert returns null and delete and update report zero rows, so the
         * calendar list never changes.
         */
        @Override
        public Uri insert(final Uri uri, final ContentValues values)
        {
            return null;
        }

        @Override
        public int delete(final Uri uri, final String selection, final String[] selectionArgs)
        {
            return 0;
        }

        @Override
        public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs)
        {
            return 0;
        }
    }

    /** Selects the tab as MainActivity does for the certifications link; the pager follows. */
    private void selectTab(final int position)
    {
        final TabLayout tabs = profile.findViewById(R.id.tab_title);
        tabs.getTabAt(position).select();
        AppDriver.idle();
        // Checks that the pager followed the tab, since a later page lookup needs that page
        // attached.
        assertEquals(position, ((ViewPager) profile.findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** The pager's page bound to a view model of the given type. */
    private View page(final Class<?> type)
    {
        final ViewPager pager = profile.findViewById(R.id.viewpager);
        // Only pages the ViewPager currently holds as children are searched, so a page outside its
        // offscreen range throws here until selectTab brings it in.
        for ( int i = 0; i < pager.getChildCount(); i++ )
        {
            if ( type.isInstance(pager.getChildAt(i).getTag()) )
            {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page for " + type.getSimpleName());
    }

    /** The dialog the app shows under the tag, or null. */
    private AlertDialog dialog(final String tag)
    {
        // The app's dialogs sit in the framework fragment manager, not the support one. The
        // AlertDialog is read from DialogFragment's private mDialog field, and null comes back
        // while no fragment exists yet, which lets waitFor poll this.
        final DialogFragment fragment = (DialogFragment) main.getFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : (AlertDialog) ReflectionHelpers.getField(fragment, "mDialog");
    }

    /** The error the field's TextInputLayout shows. */
    private static String error(final View root, final int id)
    {
        View view = root.findViewById(id);
        // Walks up from the field to its TextInputLayout; the field must sit inside one.
        while ( !(view instanceof TextInputLayout) )
        {
            view = (View) view.getParent();
        }
        // String.valueOf turns a missing error into the text null.
        return String.valueOf(((TextInputLayout) view).getError());
    }

    private static void type(final View root, final int id, final String text)
    {
        ((EditText) root.findViewById(id)).setText(text);
        // Idle lets text watchers and any work queued by setText run before the next step.
        AppDriver.idle();
    }

    private static String text(final View root, final int id)
    {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Clicks the one view that shows the string. */
    private static void clickText(final View root, final int stringId)
    {
        final String label = root.getResources().getString(stringId);
        final ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the label, ignoring case.
        root.findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // The label is the assertion message, so a failure names the text that was missing or
        // ambiguous.
        assertEquals(label, 1, found.size());
        found.get(0).performClick();
        AppDriver.idle();
    }
}
