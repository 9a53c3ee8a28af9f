/*
 * Exercises the two condition engines behind ticket questions. The first test builds a question
 * whose root node has four conditional branches, all keyed on the answer token. The ticket data
 * helper numbers that tree into a hierarchy map, and the test asks which branches match given
 * answer values. shown lists the data type ids of the matching children in order. The second test
 * runs expected-value expressions through both CondExpression.evaluate_rules and evaluate, and
 * reads the error message each expression reports.
 */
package com.evrezo.platform.data.models.ticketExecution;

import com.evrezo.platform.AppDriver;
import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.models.ticketExecution.utils.CondExpression;
import com.evrezo.platform.data.models.ticketExecution.utils.ITicketDataHelper;
import com.evrezo.platform.data.vos.execution.ChildrenNodeVo;
import com.evrezo.platform.data.vos.execution.ConditionVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.utils.GsonUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** How answers choose follow-up questions, and how expected-value expressions judge answers. */
@RunWith(RobolectricTestRunner.class)
public class ConditionRulesTest
{
    /**
     * The token the expressions use for the answer value, kept quoted so it can be spliced
     * straight into JSON text.
     */
    private static final String V = "\"$data_item_value\"";

    @Before
    public void setUp()
    {
        AppDriver.setUp();
    }

    /**
     * Builds one conditional child: "$cond" pairs the test with a list holding a single childless
     * node of the given data type, so each match reveals exactly one id.
     */
    private static String branch(final String test, final int dataType)
    {
        return "{\"$cond\":[" + test + ",[{\"data_type_id\":" + dataType + ",\"children\":[]}]]}";
    }

    @After
    public void tearDown()
    {
        AppDriver.tearDown();
    }

    @Test
    public void followUpsShowWhenTheirConditionHoldsForTheAnswerValues()
    {
        final ITicketDataHelper helper = EvrezoApp.getAppComponent().getTicketDataHelper();
        final QuestionVo question = new QuestionVo();
        question.childrenNode = new ChildrenNodeVo[] {GsonUtil.get().fromJson("{\"data_type_id\":1,\"children\":["
                + branch("{\"$eq\":[" + V + ",\"Yes\"]}", 2) + ","
                + branch("{\"$ne\":[" + V + ",\"Yes\"]}", 3) + ","
                + branch("{\"$or\":[{\"$eq\":[" + V + ",\"A\"]},{\"$eq\":[" + V + ",\"B\"]}]}", 4) + ","
                + branch("{\"$and\":[{\"$ne\":[" + V + ",\"A\"]},{\"$ne\":[" + V + ",\"B\"]}]}", 5) + "]}", ChildrenNodeVo.class)};
        // numbering the tree gives each node its sequence: the root is 1
        final ConditionVo[] conditions = helper.getHierarchyMap(question).get(1L).conditions;

        // "Yes" satisfies $eq Yes and, being neither A nor B, also the $and branch; $ne and $or
        // fail, which gives [2, 5].
        assertEquals("[2, 5]", shown(helper, conditions, "Yes"));
        assertEquals("[3, 5]", shown(helper, conditions, "No"));
        // several values (a multi-select): $ne and $or need one value, $and needs every value
        assertEquals("[3, 4]", shown(helper, conditions, "A", "Damaged"));
        // Only the first matching branch is returned. For "B", $eq Yes fails and $ne Yes is the
        // first to hold, so 3 wins even though $or also matches.
        assertEquals(3L, helper.getFirstIdForMatchingCondition(helper.getHierarchyMap(question).get(1L), new String[] {"B"}).dataTypeId);
    }

    /**
     * Collects the matching children's data type ids in the order getConditionsMatch returns them,
     * rendered as text like "[2, 5]".
     */
    private static String shown(final ITicketDataHelper helper, final ConditionVo[] conditions, final String... values)
    {
        final List<Long> ids = new ArrayList<>();
        for ( ChildrenNodeVo child : helper.getConditionsMatch(conditions, values) )
        {
            ids.add(child.dataTypeId);
        }
        return ids.toString();
    }

    private static JsonObject json(final String text)
    {
        return GsonUtil.get().fromJson(text, JsonObject.class);
    }

    @Test
    public void expectedValueExpressionsJudgeNumbers() throws Exception
    {
        final CondExpression range = new CondExpression(json("{\"$and\":[{\"$gte\":[" + V + ",0]},{\"$lte\":[" + V + ",200]}]}"), false);
        // Both bounds are inclusive through $gte and $lte, so 0 and 200 pass while 200.5 and -1
        // fail.
        assertTrue(range.evaluate_rules(new JsonPrimitive(0)));
        assertTrue(range.evaluate_rules(new JsonPrimitive(200)));
        assertFalse(range.evaluate_rules(new JsonPrimitive(200.5)));
        assertFalse(range.evaluate_rules(new JsonPrimitive(-1)));
        // With the flag false, a range failure reports the forced out-of-range message.
        assertEquals(EvrezoApp.get().getString(R.string.msg_answer_outside_range_force), range.getErrorMessage(EvrezoApp.get()).getErrorMsg());

        // The bound is the string "0", yet 0.01 is judged above it and 0 is not; with the flag
        // true, the failure message is a warning.
        final CondExpression positive = new CondExpression(json("{\"$gt\":[" + V + ",\"0\"]}"), true);
        assertTrue(positive.evaluate(new JsonPrimitive(0.01)));
        assertFalse(positive.evaluate(new JsonPrimitive(0)));
        assertTrue(positive.getErrorMessage(EvrezoApp.get()).getIsWarning());

        // an exact value: compared as numbers by the rules, as typed values otherwise
        final CondExpression exact = new CondExpression(json("{\"$eq\":[" + V + ",\"5\"]}"));
        assertTrue(exact.evaluate_rules(new JsonPrimitive(5.0)));
        assertFalse(exact.evaluate(new JsonPrimitive(5.0)));
        // An $eq expression reports the not-exact message rather than an out-of-range one.
        assertEquals(EvrezoApp.get().getString(R.string.msg_answer_not_exact), exact.getErrorMessage(EvrezoApp.get()).getErrorMsg());
    }
}
