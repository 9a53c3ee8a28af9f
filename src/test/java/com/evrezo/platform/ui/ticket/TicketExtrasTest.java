/*
 * Robolectric tests for the attachments part of ticket 3001's metadata section and for the team
 * and ticket information screens reached from it. The attachment tests open the ticket, wait for
 * its two attachment rows and then check the files written to the cached file manager's folder
 * against the bytes the test server serves. The team and information screens are started directly,
 * either with the Intent or through IntentUtil, and are checked only for what they display.
 */
package com.evrezo.platform.ui.ticket;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.ui.Activity.TeamInfoActivity;
import com.evrezo.platform.ui.Activity.TicketMetaDataActivity;
import com.evrezo.platform.ui.ticket.views.TicketMetadataDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job: a ticket's attachments (download all, open one), team and metadata screens. */
@RunWith(RobolectricTestRunner.class)
public class TicketExtrasTest
{
    @Before
    public void setUp()
    {
        AppDriver.setUp();
    }

    @After
    public void tearDown() throws Exception
    {
        AppDriver.tearDown();
    }

    /**
     * Returns the metadata section once its attachment list holds exactly two rows; both
     * attachment tests rely on that count.
     */
    private static TicketMetadataDetails metadata(final TicketActivity ticket)
    {
        final TicketMetadataDetails metadata = ticket.metadataDetails;
        TicketScreen.waitFor(() -> metadata.attachmentsList.getChildCount() == 2);
        return metadata;
    }

    @Test
    public void downloadsAllAttachments() throws Exception
    {
        final TicketMetadataDetails metadata = metadata(TicketScreen.open(TicketActivity.From.UPCOMING, "3001"));
        // The download-all button is visible before the tap and is replaced by the downloaded
        // marker afterwards.
        assertEquals(View.VISIBLE, metadata.downloadButton.getVisibility());
        metadata.downloadButton.performClick();

        TicketScreen.waitFor(() -> metadata.downloaded.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, metadata.downloadButton.getVisibility());
        // The progress dialog showed while downloading and is gone.
        final Dialog progress = ShadowDialog.getShownDialogs().stream()
                .filter(d -> AppDriver.texts(d.getWindow().getDecorView()).contains("Downloading")).findFirst().get();
        // ShadowDialog keeps every dialog that was shown, so the progress dialog can still be
        // found after it closed; findFirst().get() throws if none with "Downloading" ever
        // appeared, and isShowing proves it was dismissed.
        assertFalse(progress.isShowing());
        // Both attachments must land in the cached file manager's folder, one file each.
        final String folder = EvrezoApp.getAppComponent().getCachedFileManager().getFolderLocation();
        final File[] files = new File(folder).listFiles();
        assertEquals(2, files.length);
        for ( final File file : files )
        {
            // Each file is paired with its source by extension: a .pdf is compared with
            // visit-guidelines.pdf and any other file with planogram.gif.
            final String name = file.getName().endsWith(".pdf") ? "visit-guidelines.pdf" : "planogram.gif";
            // A byte-for-byte comparison with what the server serves under files/attachments/
            // catches truncated or altered downloads.
            assertArrayEquals(AppDriver.server().file("files/attachments/" + name), Files.readAllBytes(file.toPath()));
        }
    }

    @Test
    public void opensAnAttachmentInTheViewer()
    {
        final TicketActivity ticket = TicketScreen.open(TicketActivity.From.UPCOMING, "3001");
        // Tapping the first attachment row is expected to open a PDF, as the intent's type check
        // below shows.
        metadata(ticket).attachmentsList.getChildAt(0).performClick();

        // getNextStartedActivity stays null until an activity is started, so TicketScreen.waitFor
        // keeps stepping the looper until the viewer's intent appears.
        final Intent viewer = TicketScreen.waitFor(() -> shadowOf(ticket).getNextStartedActivity());
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        // The viewer is handed a file that exists, and the cache holds exactly one file, so
        // opening one attachment downloads that one alone.
        assertTrue(new File(viewer.getData().getPath()).exists());
        assertEquals(1, new File(EvrezoApp.getAppComponent().getCachedFileManager().getFolderLocation()).listFiles().length);
    }

    @Test
    public void showsTheTeam()
    {
        final TicketActivity ticket = TicketScreen.open(TicketActivity.From.UPCOMING, "3001");
        // TicketMetadataDetails offers the team for Crossmark organizations only (isCrossmark() is
        // false in this build), so the screen is started with the Intent it would send.
        final TeamInfoActivity team = (TeamInfoActivity) AppDriver.start(new Intent(ticket, TeamInfoActivity.class));
        // Waits for exactly one row in the team list before reading the member's name from its
        // texts.
        TicketScreen.waitFor(() -> team.teamMembersList.getChildCount() == 1);
        assertTrue(AppDriver.texts(team.teamMembersList).contains("Sam Second"));
    }

    @Test
    public void showsTheTicketsInformation()
    {
        final TicketActivity ticket = TicketScreen.open(TicketActivity.From.UPCOMING, "3001");
        // Offered by TicketMetadataDetails for Crossmark organizations only, like the team.
        EvrezoApp.getAppComponent().getIntentUtil().launchTicketMetaData(ticket);
        // launchTicketMetaData starts the screen from the ticket activity, and AppDriver.follow
        // returns that started TicketMetaDataActivity.
        final TicketMetaDataActivity info = AppDriver.follow(ticket, TicketMetaDataActivity.class);
        // The expected strings show that AppDriver.texts joins the screen's texts with line
        // breaks, so each heading and its "label : value" lines are matched as one block. The
        // shown text is passed as the message, so a failure prints it all.
        final String shown = AppDriver.texts(info.findViewById(R.id.content));
        assertTrue(shown, shown.contains("SUBSCRIPTION METADATA\nPhoto max size : 1600\n"));
        assertTrue(shown, shown.contains("LOCATION DATA\nStore code : BM-225\nRegion : Manhattan\n"));
    }
}
