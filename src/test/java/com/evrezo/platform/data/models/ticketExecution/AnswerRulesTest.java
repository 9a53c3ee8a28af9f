/*
 * Checks the validation message for each kind of question on seed ticket 3001, and whether each
 * problem blocks the answer or only warns. Each check writes its answer through Tickets.answer, so
 * the answer is stored and pushed into the model the way a form would do it. It then asks the
 * model's answerHasError for the resulting ErrorVo, where null means the answer passes. The
 * barcode test instead calls DataItemValidation directly on the model's question.
 */
package com.evrezo.platform.data.models.ticketExecution;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.interfaces.ITicketExecutionModel;
import com.evrezo.platform.data.models.ticketExecution.utils.DataItemValidation;
import com.evrezo.platform.data.vos.ErrorVo;
import com.evrezo.platform.data.vos.execution.DataItemVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The checks each answer form relies on, with the messages the forms show. */
@RunWith(RobolectricTestRunner.class)
public class AnswerRulesTest
{
    private ITicketExecutionModel model;

    @Before
    public void setUp()
    {
        AppDriver.setUp();
        // Every test starts from a fresh model on ticket 3001, so answers written in one test
        // never carry into another.
        model = Tickets.execute("3001");
    }

    /**
     * Returns null when the answer passes; the given values replace the stored answer before
     * validation runs.
     */
    private ErrorVo check(final String questionId, final String... values)
    {
        return model.answerHasError(Tickets.answer(model, questionId, values));
    }

    private static String text(final int id)
    {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void numbersAreCheckedForNumberFormatAndRange()
    {
        // facings: between 0 and 200, a hard limit
        final ErrorVo outside = check("107_0_1", "500");
        assertEquals(text(R.string.msg_answer_outside_range_force), outside.getErrorMsg());
        assertFalse(outside.getIsWarning());
        assertEquals(text(R.string.msg_answer_not_numeric), check("107_0_1", "many").getErrorMsg());
        // 200 is the inclusive upper bound, so it passes while 500 fails.
        assertNull(check("107_0_1", "200"));
        // An empty answer to a required question reports the missing answer, not a non-numeric
        // one.
        assertEquals(text(R.string.msg_answer_required), check("107_0_1", "").getErrorMsg());

        // shelf price: above 0, a flexible limit, so only a warning
        final ErrorVo free = check("108_0_1", "0");
        assertEquals(text(R.string.msg_answer_outside_range), free.getErrorMsg());
        assertTrue(free.getIsWarning());
        // A comma decimal and a currency sign make the value non-numeric, while 3.50 below passes.
        assertEquals(text(R.string.msg_answer_not_numeric), check("108_0_1", "3,50 $").getErrorMsg());
        assertNull(check("108_0_1", "3.50"));
    }

    @Test
    public void phoneNumbersMustBeValidNumbers()
    {
        // Five digits are too short for a phone number, while both the local and international
        // formats below pass.
        assertEquals(text(R.string.msg_phone_number_invalid_format), check("109_0_1", "12345").getErrorMsg());
        assertEquals(text(R.string.msg_phone_number_invalid_format), check("109_0_1", "call me").getErrorMsg());
        assertNull(check("109_0_1", "(212) 555-0147"));
        assertNull(check("109_0_1", "+44 20 7946 0958"));
        // not required: an empty answer is fine
        assertNull(check("109_0_1", ""));
    }

    @Test
    public void barcodesMustCarryAnEan13OrALuhnCheckDigit()
    {
        final DataItemValidation validation = new DataItemValidation();
        final QuestionVo barcode = model.getQuestion("3001", "113_0_1");
        // A fresh DataItemVo replaces the answer in place, so validation sees only the value set
        // in the loop, and nothing is written to the database or model.
        barcode.answer = new DataItemVo();
        // 4006381333931 is EAN-13: its weighted sum is 89, so the check digit is 1. 012345678905
        // is a 12-digit UPC-A code, and 79927398713 passes Luhn.
        for ( String valid : new String[] {"4006381333931", "012345678905", "79927398713"} )
        {
            barcode.answer.dataItemValue = new String[] {valid};
            assertNull(valid, validation.hasErrorBarcodeType(barcode, EvrezoApp.get()));
        }
        // 79927398710 fails Luhn, where only a final 3 works, and 1234567890 satisfies neither
        // rule.
        for ( String invalid : new String[] {"79927398710", "1234567890"} )
        {
            barcode.answer.dataItemValue = new String[] {invalid};
            assertEquals(text(R.string.msg_barcode_invalid_format), validation.hasErrorBarcodeType(barcode, EvrezoApp.get()).getErrorMsg());
        }
    }
}
