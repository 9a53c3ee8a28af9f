/*
 * Robolectric test that opens ticket 3004's bulk-barcode question through TaskScreens and finds
 * the product row titled Fizz Cola 330ml. It then follows the row's two links. The first leads to
 * the metadata screen, whose list texts and example grid are checked. The second leads to the
 * history screen, whose WebView page is checked. AppDriver.follow turns each link click into a
 * started Activity from the question screen, so both screens are checked against the same row.
 */
package com.evrezo.platform.ui.Activity;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.R;
import com.evrezo.platform.TaskScreens;
import com.evrezo.platform.ui.ticket.TicketActivity;
import com.evrezo.platform.ui.ticket.execution.QuestionTasksActivity;
import com.evrezo.platform.ui.ticket.execution.views.components.ProductBarcodeListItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductInfoTest
{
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

    @Test
    public void aListedProductShowsItsDetailsAndItsHistoryAtTheStore()
    {
        final TicketActivity ticket = TaskScreens.startTicket("3004");
        final QuestionTasksActivity tasks = TaskScreens.openQuestion(ticket, "3004", TaskScreens.questionOfType("3004", "BULK_BARCODE"));
        // The product rows appear only after loading, so waitFor polls until one with the wanted
        // title exists. contentEquals compares the text as a CharSequence without converting it
        // first.
        final ProductBarcodeListItem cola = AppDriver.waitFor(() -> {
            for ( final ProductBarcodeListItem item : TaskScreens.find(tasks.taskView, ProductBarcodeListItem.class) )
            {
                if ( "Fizz Cola 330ml".contentEquals(((TextView) item.findViewById(R.id.product_title)).getText()) )
                {
                    return item;
                }
            }
            return null;
        });

        cola.findViewById(R.id.product_info_link).performClick();
        final ProductMetaDataActivity info = AppDriver.follow(tasks, ProductMetaDataActivity.class);
        final ListView list = info.findViewById(R.id.list);
        final List<String> shown = new ArrayList<>();
        // Every row is built through the adapter's getView with no convertView, so rows off screen
        // are read too. All their TextViews are gathered into one flat list.
        for ( int i = 0; i < list.getAdapter().getCount(); i++ )
        {
            for ( final TextView text : TaskScreens.find(list.getAdapter().getView(i, null, list), TextView.class) )
            {
                shown.add(text.getText().toString());
            }
        }
        // The three labels may sit in any rows and in any order. The gathered texts become the
        // failure message.
        assertTrue(shown.toString(), shown.contains("UPC: 012345678905") && shown.contains("Brand: Fizz") && shown.contains("Size: 330ml"));
        assertEquals(1, ((android.widget.GridView) info.findViewById(R.id.examples)).getAdapter().getCount());

        cola.findViewById(R.id.product_history_link).performClick();
        final ProductHistoryActivity history = AppDriver.follow(tasks, ProductHistoryActivity.class);
        // The history page is loaded as data with a base URL, so its HTML is read from the WebView
        // shadow once that is non-null.
        final String page = AppDriver.waitFor(() -> shadowOf((WebView) history.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data);
        assertTrue(page, page.contains("Scan the barcode of Fizz Cola 330ml.") && page.contains("012345678905")
                && page.contains("Is Fizz Cola 330ml on the shelf?") && page.contains("1.99"));
    }
}
