/*
 * Builds the Intents and broadcasts Android would deliver for a browser link, a Parse push and a
 * tapped notification, and inspects the app's dialog fragments. link resolves against the manifest
 * and fails when nothing matches. push broadcasts to the app's own package, then idles through
 * AppDriver so receivers finish before the caller asserts. forgetDialogs clears a static map in
 * ApplicationDialogHandler by reflection.
 */
package com.evrezo.platform;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;

import com.evrezo.platform.ui.Activity.DeepLinkActivity;

import org.robolectric.RuntimeEnvironment;

/**
 * Delivers what Android would for links and pushes, and reads the app's alert dialogs.
 */
public final class LinkDriver
{
    private LinkDriver()
    {
    }

    /** The VIEW Intent a browser sends for a link, resolved against the manifest's filters. */
    public static Intent link(final String url)
    {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // Limits resolution to this app, so another package's handler can never match.
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        final android.content.pm.ResolveInfo info =
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if ( info == null )
        {
            throw new AssertionError("no activity handles " + url);
        }
        // Pinning the resolved class makes the Intent explicit, so starting it opens exactly the
        // activity the filters picked.
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        return intent;
    }

    /** Delivers a push as Parse's PushRouter broadcasts it to the app, and lets it run. */
    public static void push(final String json)
    {
        final Intent intent = new Intent("com.parse.push.intent.RECEIVE");
        intent.putExtra("com.parse.Channel", (String) null);
        intent.putExtra("com.parse.Data", json);
        intent.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Without this idle, work the receiver posts would not have run when the caller checks its
        // effects.
        AppDriver.idle();
    }

    /** The Intent that opens a notification: DeepLinkActivity with the push's JSON. */
    public static Intent notification(final String command)
    {
        final Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeepLinkActivity.class);
        // The command is pasted into the JSON unescaped, so it must contain no quotes or
        // backslashes.
        intent.putExtra("json", "{\"message\":\"m\",\"command\":\"" + command + "\"}");
        return intent;
    }

    /** The message of the app's alert dialog with the tag on the activity, or null. */
    public static String dialogMessage(final Activity activity, final String tag)
    {
        final Fragment dialog = activity.getFragmentManager().findFragmentByTag(tag);
        // Returns null when no fragment has that tag; a found dialog is expected to carry
        // arguments that hold key_message.
        return dialog == null ? null : dialog.getArguments().getString("key_message");
    }

    /**
     * Forgets when each dialog tag was last shown: ApplicationDialogHandler drops a repeat of a tag
     * within 2 s, and its record outlives a test.
     */
    public static void forgetDialogs()
    {
        try
        {
            final java.lang.reflect.Field times =
                    com.evrezo.platform.ui.dialogs.ApplicationDialogHandler.class.getDeclaredField("lastDialogTimes");
            // The field is private, hence setAccessible; get(null) reads it as a static field.
            times.setAccessible(true);
            ((java.util.Map<?, ?>) times.get(null)).clear();
        }
        catch ( ReflectiveOperationException e )
        {
            // A renamed or removed field fails the test here instead of letting later dialogs be
            // dropped silently.
            throw new AssertionError(e);
        }
    }
}
