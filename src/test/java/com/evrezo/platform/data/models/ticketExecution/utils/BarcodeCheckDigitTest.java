/*
 * Checks DataItemValidation's barcode rule on its own. check wraps a single scanned value in a
 * bare BARCODE question and returns null when the code passes, or an ErrorVo carrying the refusal
 * message. No model, database or app setup is needed, only Robolectric's application for string
 * resources.
 */
package com.evrezo.platform.data.models.ticketExecution.utils;

import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.ErrorVo;
import com.evrezo.platform.data.vos.execution.DataItemVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A scanned code passes with a valid EAN-13 (UPC-A) or Codabar (Luhn) check digit, else it is refused. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeCheckDigitTest
{
    private static ErrorVo check(final String code)
    {
        final QuestionVo question = new QuestionVo();
        question.type = "BARCODE";
        question.answer = new DataItemVo();
        question.answer.dataItemValue = new String[] {code};
        return new DataItemValidation().hasErrorBarcodeType(question, RuntimeEnvironment.getApplication());
    }

    @Test
    public void aCodeNeedsAValidEan13OrLuhnCheckDigit()
    {
        assertNull(check("4006381333931"));
        assertNull(check("012345678905"));
        assertNull(check("79927398713"));
        final String refused = RuntimeEnvironment.getApplication().getString(R.string.msg_barcode_invalid_format);
        // These are the first passing code's digits with check digit 3 instead of 1 (a weighted
        // sum of 89 needs 1), and the Luhn sum of 51 fails too.
        assertEquals(refused, check("4006381333933").getErrorMsg());
        // Ten digits fit neither EAN-13 nor UPC-A, and the Luhn sum of 47 fails.
        assertEquals(refused, check("0123456789").getErrorMsg());
        // A code containing letters is refused.
        assertEquals(refused, check("A40156B").getErrorMsg());
    }
}
