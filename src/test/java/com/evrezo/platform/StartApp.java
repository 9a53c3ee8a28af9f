/*
 * Runs the app once for a person to look at rather than to assert anything. It starts
 * StandInServer, stores its base URL under the server preference in Hawk and builds the manifest's
 * launcher activity through Robolectric. It then walks the window's views to print every visible
 * text or hint, and draws the decor view into a PNG. Native graphics mode makes that drawing
 * produce real pixels. The server is stopped in finally, so a failure while starting or drawing
 * still frees it.
 */
package com.evrezo.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrezo.platform.constants.HawkConstants;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.backend.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (`mvn -q test -Dtest=StartApp`): starts the stand-in backend, points the app's
 * server setting at it, opens the launcher Activity from the manifest as a user's tap would, prints the
 * screen's visible texts and writes target/start/screen.png. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        final StandInServer server = StandInServer.start();
        try
        {
            Hawk.put(HawkConstants.SERVER_PREFERENCE, server.baseUrl());
            final Context context = RuntimeEnvironment.getApplication();
            final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // The class is loaded by name from the launch Intent, so the screen shown follows the
            // manifest's launcher. setup drives the start-up lifecycle, and visible attaches the
            // window so the views get laid out.
            final Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                    .setup().visible().get();
            // Runs work posted to the main looper during start-up before the texts are read and
            // the screen is drawn.
            shadowOf(android.os.Looper.getMainLooper()).idle();

            final View root = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName() + " (server " + server.baseUrl() + ")");
            printTexts(root);

            // Uses the decor view's laid-out size; a zero width or height would make createBitmap
            // throw.
            final Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            final File png = new File("target/start/screen.png");
            // Creates target/start relative to the working directory; the result is ignored, so an
            // existing directory is fine.
            png.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(png))
            {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screenshot: " + png.getAbsolutePath());
        }
        finally
        {
            server.stop();
        }
    }

    private static void printTexts(final View view)
    {
        // An invisible or gone view hides its whole subtree, so returning here also skips its
        // children.
        if ( view.getVisibility() != View.VISIBLE )
        {
            return;
        }
        if ( view instanceof TextView )
        {
            final TextView text = (TextView) view;
            // An empty field falls back to its hint, so an empty form still prints what it asks
            // for.
            final CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if ( shown != null && shown.length() > 0 )
            {
                System.out.println(shown);
            }
        }
        // Children are visited in child order, depth first, so texts print in layout order.
        if ( view instanceof ViewGroup )
        {
            for ( int i = 0; i < ((ViewGroup) view).getChildCount(); i++ )
            {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
