/*
 * Parses a JSON condition tree keyed by operators such as "$and", "$gt" and "$eq" into a tree of
 * Node objects, then evaluates that tree against a single JSON primitive. Each comparison takes
 * "$data_item_value" as its first operand and a literal as its second. For example,
 * {"$and":[{"$gte":["$data_item_value","2"]},{"$lte":["$data_item_value","10"]}]} tests 2 <= value
 * <= 10. evaluate accepts eight operators, while evaluate_rules accepts only a numeric "$eq" or an
 * "$and" at the root. getErrorMessage chooses a localized ErrorVo from the root operator and the
 * boundary flag. Malformed trees throw instead of evaluating to false.
 */
package com.evrezo.platform.data.models.ticketExecution.utils;

import android.content.Context;

import com.evrezo.platform.R;
import com.evrezo.platform.data.vos.ErrorVo;
import com.evrezo.platform.utils.GsonUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.SneakyThrows;

public class CondExpression {
    /**
     * Operator keys are kept as JsonPrimitive so they can be matched against Node.value with
     * JsonElement.equals.
     */
    private final static JsonElement EQ = new JsonPrimitive("$eq");
    private final static JsonElement NE = new JsonPrimitive("$ne");
    private final static JsonElement GT = new JsonPrimitive("$gt");
    private final static JsonElement GTE = new JsonPrimitive("$gte");
    private final static JsonElement LT = new JsonPrimitive("$lt");
    private final static JsonElement LTE = new JsonPrimitive("$lte");
    private final static JsonElement OR = new JsonPrimitive("$or");
    private final static JsonElement AND = new JsonPrimitive("$and");
    private final static JsonElement DATA_ITEM_VALUE = new JsonPrimitive("$data_item_value");

    /**
     * Only changes which range message returnErrorMessage builds; stays true unless the
     * two-argument constructor sets it.
     */
    private boolean isDataBoundaryFlexible = true;

    public CondExpression(JsonObject expression) {
        // Parsing is eager, so a malformed expression throws out of the constructor through
        // SneakyThrows.
        parse_tree = parse_expression(expression);
    }

    public CondExpression(JsonObject expression, boolean isDataBoundaryFlexible) {
        parse_tree = parse_expression(expression);

        this.isDataBoundaryFlexible = isDataBoundaryFlexible;
    }

    /**
     * An operator node holds its key as value and its operands in children; a leaf holds a literal
     * and keeps children null.
     */
    class Node {
        public JsonElement value = null;
        public List<Node> children = null;

        public Node(JsonElement v) {
            value = v;
        }
    }

    private Node parse_tree = null;

    @SneakyThrows
    private boolean evaluate_and(Node node, JsonPrimitive data_item_value) {
        // A null or empty operand list is an error rather than true. Operands are checked in order
        // and the first false one stops the loop, so operands after it are never validated.
        if (node.children != null && node.children.size() >= 1) {
            for (Node child : node.children) {
                if (!evaluate_expression(child, data_item_value)) {
                    return false;
                }
            }
        } else {
            throw new Exception("ErrorVo: An '$and' expression must have at least one element");
        }

        return true;
    }

    private boolean evaluate_eq(Node node, JsonPrimitive data_item_value) throws Exception {
        if (node.children == null || node.children.size() != 2) {
            throw new Exception("ErrorVo: An '$eq' expression must have exactly two elements");
        }

        JsonElement left = node.children.get(0).value;

        // The first operand must be exactly the string "$data_item_value"; a number or any other
        // string there throws.
        if (!left.isJsonPrimitive() || !left.getAsJsonPrimitive().isString() || !left.equals(DATA_ITEM_VALUE))  {
            throw new Exception(
                    "ErrorVo: first element of '$eq' expression must be '$dataItemValue' for evaluatable expressions");
        }

        JsonElement right = node.children.get(1).value;

        // Uses Gson JsonPrimitive equality, so numbers compare by value but the string "5" does
        // not equal the number 5.
        return data_item_value.equals(right);
    }

    private boolean evaluate_eq_rules(Node node, JsonPrimitive data_item_value) throws Exception {
        if (node.children == null || node.children.size() != 2) {
            throw new Exception("ErrorVo: An '$eq' expression must have exactly two elements");
        }

        JsonElement left = node.children.get(0).value;

        if (!left.isJsonPrimitive() || !left.getAsJsonPrimitive().isString() || !left.equals(DATA_ITEM_VALUE))  {
            throw new Exception(
                    "ErrorVo: first element of '$eq' expression must be '$dataItemValue' for evaluatable expressions");
        }

        JsonElement right = node.children.get(1).value;

        // Both sides are read as doubles, so the string "5" and the number 5 match here, and a
        // non-numeric operand throws NumberFormatException.
        return right.getAsDouble() == data_item_value.getAsDouble();
    }

    @SneakyThrows
    private boolean evaluate_expression(Node node, JsonPrimitive data_item_value) {
        // Dispatch is by exact key, and an unknown key throws with the operator and the value in
        // the message.
        if (node.value.equals(EQ)) {
            return this.evaluate_eq(node, data_item_value);
        }

        if (node.value.equals(NE)) {
            return this.evaluate_ne(node, data_item_value);
        }

        if (node.value.equals(GT)) {
            return this.evaluate_gt(node, data_item_value);
        }

        if (node.value.equals(GTE)) {
            return this.evaluate_gte(node, data_item_value);
        }

        if (node.value.equals(LT)) {
            return this.evaluate_lt(node, data_item_value);
        }

        if (node.value.equals(LTE)) {
            return this.evaluate_lte(node, data_item_value);
        }

        if (node.value.equals(AND)) {
            return this.evaluate_and(node, data_item_value);
        }

        if (node.value.equals(OR)) {
            return this.evaluate_or(node, data_item_value);
        }

        throw new Exception("Unexpected operator: "
                + node.value + " data_item_value " + GsonUtil.get().toJson(data_item_value));
    }

    private boolean evaluate_gt(Node node, JsonPrimitive data_item_value) throws Exception {
        if (node.children == null || node.children.size() != 2) {
            throw new Exception("ErrorVo: A '$gt' expression must have exactly two elements");
        }

        JsonElement left = node.children.get(0).value;

        if (!left.isJsonPrimitive() || !left.getAsJsonPrimitive().isString() || !left.equals(DATA_ITEM_VALUE))  {
            throw new Exception(
                    "ErrorVo: first element of '$gt' expression must be '$dataItemValue' for evaluatable expressions");
        }

        // The bound is read as a string, double quotes are removed and the rest is parsed as a
        // Double. If parsing fails, the bound becomes a string primitive, which the numeric check
        // below rejects. Example: "\"7\"" becomes 7.0, while "abc" ends in the exception.
        String cleaned = node.children.get(1).value.getAsString().replace("\"", "");
        JsonElement right;
        try {
            right = new JsonPrimitive(Double.valueOf(cleaned));
        } catch (Exception e) {
            right = new JsonPrimitive(cleaned);
        }

        if (!right.isJsonPrimitive() || !right.getAsJsonPrimitive().isNumber()) {
            throw new Exception("ErrorVo: '$gt' expression is valid only for numeric values");
        }

        // The value itself must already be a JSON number; a numeric string such as "8" throws
        // here.
        if (!data_item_value.isNumber()) {
            throw new Exception("ErrorVo: '$gt' expression is valid only for numeric values");
        }

        // Compared as floats: value 8 against bound "7" gives 8.0f > 7.0f, which is true.
        return data_item_value.getAsFloat() > right.getAsFloat();
    }

    private boolean evaluate_gte(Node node, JsonPrimitive data_item_value) throws Exception {
        if (node.children == null || node.children.size() != 2) {
            throw new Exception("ErrorVo: A '$gte' expression must have exactly two elements");
        }

        JsonElement left = node.children.get(0).value;

        if (!left.isJsonPrimitive() || !left.getAsJsonPrimitive().isString() || !left.equals(DATA_ITEM_VALUE))  {
            throw new Exception(
                    "ErrorVo: first element of '$gte' expression must be '$dataItemValue' for evaluatable expressions");
        }

        JsonElement original = node.children.get(1).value;
        // Uses the same bound parsing as $gt, so a non-numeric bound ends in the exception below.
        String cleaned = original.getAsString().replace("\"", "");
        JsonElement right;
        try {
            right = new JsonPrimitive(Double.valueOf(cleaned));
        } catch (Exception e) {
            right = new JsonPrimitive(cleaned);
        }

        if (!right.isJsonPrimitive() || !right.getAsJsonPrimitive().isNumber()) {
            throw new Exception("ErrorVo: '$gte' expression is valid only for numeric values");
        }

        if (!data_item_value.isNumber()) {
            throw new Exception("ErrorVo: '$gte' expression is valid only for numeric values");
        }

        // The comparison reads the parsed operand via getAsFloat.
        return data_item_value.getAsFloat() >= right.getAsFloat();
    }

    private boolean evaluate_lt(Node node, JsonPrimitive data_item_value) throws Exception {
        if (node.children == null || node.children.size() != 2) {
            throw new Exception("ErrorVo: A '$lt' expression must have exactly two elements");
        }

        JsonElement left = node.children.get(0).value;

        if (!left.isJsonPrimitive() || !left.getAsJsonPrimitive().isString() || !left.equals(DATA_ITEM_VALUE))  {
            throw new Exception(
                    "ErrorVo: first element of '$lt' expression must be '$dataItemValue' for evaluatable expressions");
        }

        JsonElement original = node.children.get(1).value;
        // Uses the same quote stripping and Double parsing as $gt.
        String cleaned = original.getAsString().replace("\"", "");
        JsonElement right;
        try {
            right = new JsonPrimitive(Double.valueOf(cleaned));
        } catch (Exception e) {
            right = new JsonPrimitive(cleaned);
        }

        if (!right.isJsonPrimitive() || !right.getAsJsonPrimitive().isNumber()) {
            throw new Exception("ErrorVo: '$lt' expression is valid only for numeric values");
        }

        if (!data_item_value.isNumber()) {
            throw new Exception("ErrorVo: '$lt' expression is valid only for numeric values");
        }

        // Strict: value 3 against bound "3" is false here but true for $lte.
        return data_item_value.getAsFloat() < right.getAsFloat();
    }

    private boolean evaluate_lte(Node node, JsonPrimitive data_item_value) throws Exception {
        if (node.children == null || node.children.size() != 2) {
            throw new Exception("ErrorVo: A '$lte' expression must have exactly two elements");
        }

        JsonElement left = node.children.get(0).value;

        if (!left.isJsonPrimitive() || !left.getAsJsonPrimitive().isString() || !left.equals(DATA_ITEM_VALUE))  {
            throw new Exception(
                    "ErrorVo: first element of '$lte' expression must be '$dataItemValue' for evaluatable expressions");
        }

        JsonElement original = node.children.get(1).value;
        // Uses the same quote stripping and Double parsing as $gt.
        String cleaned = original.getAsString().replace("\"", "");
        JsonElement right;
        try {
            right = new JsonPrimitive(Double.valueOf(cleaned));
        } catch (Exception e) {
            right = new JsonPrimitive(cleaned);
        }

        if (!right.isJsonPrimitive() || !right.getAsJsonPrimitive().isNumber()) {
            throw new Exception("ErrorVo: '$lte' expression is valid only for numeric values");
        }

        if (!data_item_value.isNumber()) {
            throw new Exception("ErrorVo: '$lte' expression is valid only for numeric values");
        }

        return data_item_value.getAsFloat() <= right.getAsFloat();
    }

    private boolean evaluate_ne(Node node, JsonPrimitive data_item_value) throws Exception {
        if (node.children == null || node.children.size() != 2) {
            throw new Exception("ErrorVo: A '$ne' expression must have exactly two elements");
        }

        JsonElement left = node.children.get(0).value;

        if (!left.isJsonPrimitive() || !left.getAsJsonPrimitive().isString() || !left.equals(DATA_ITEM_VALUE))  {
            throw new Exception(
                    "ErrorVo: first element of '$ne' expression must be '$dataItemValue' for evaluatable expressions");
        }

        JsonElement right = node.children.get(1).value;

        // Inverse of $eq with the same Gson equality, so the string "5" counts as not equal to the
        // number 5.
        return !data_item_value.equals(right);
    }

    @SneakyThrows
    private boolean evaluate_or(Node node, JsonPrimitive data_item_value) {
        // Needs at least one operand. The loop stops at the first true child, so operands after it
        // are not checked.
        if (node.children != null && node.children.size() >= 1) {
            for (Node child : node.children) {
                if (evaluate_expression(child, data_item_value)) {
                    return true;
                }
            }
        } else {
            throw new Exception("ErrorVo: An '$or' expression must have at least one element");
        }

        return false;
    }

    /**
     * Only the root is limited to this narrower set. Children of an "$and" pass through
     * evaluate_and into evaluate_expression, so they accept every operator and use the type-aware
     * $eq.
     */
    private boolean evaluate_rules_expression(Node node, JsonPrimitive data_item_value) throws Exception {
        if (node.value.equals(EQ)) {
            return evaluate_eq_rules(node, data_item_value);
        }

        if(node.value.equals(AND)){
            return evaluate_and(node, data_item_value);
        }
        throw new Exception("Unexpected operator: "
                + node.value + " data_item_value " + GsonUtil.get().toJson(data_item_value));
    }

    /**
     * isOptions picks the exact-answer message with a false flag; otherwise the out-of-range
     * message is used, with wording and flag following isDataBoundaryFlexible.
     */
    private ErrorVo returnErrorMessage(Context context, boolean isOptions) {
        if(isOptions){
            return new ErrorVo(context.getString(R.string.msg_answer_not_exact), false);
        }else {
            if (isDataBoundaryFlexible) {
                return new ErrorVo(context.getString(R.string.msg_answer_outside_range), true);
            } else {
                return new ErrorVo(context.getString(R.string.msg_answer_outside_range_force), false);
            }
        }
    }

    /**
     * Malformed trees and non-numeric values for the ordering operators surface as exceptions
     * rethrown through SneakyThrows, not as false.
     */
    public boolean evaluate(JsonPrimitive data_item_value) {
        return this.evaluate_expression(parse_tree, data_item_value);
    }

    public boolean evaluate_rules(JsonPrimitive data_item_value) throws Exception {
        return this.evaluate_rules_expression(parse_tree, data_item_value);
    }

    public ErrorVo getErrorMessage(Context context){
        // The root key picks the message. "$and" gives the range message, "$or", "$eq" and "$ne"
        // give the exact-answer message, and any other root, such as "$gt", falls through to the
        // range message.
        if(parse_tree.value.getAsString().equals("$and")){
            for (int i = 0; i < parse_tree.children.size(); i++) {
                // Each child of the root "$and" must be an operator node; a leaf child has null
                // children and throws here.
                for(int j = 0; j < parse_tree.children.get(i).children.size(); j++){
                    // contains("$gt") also matches "$gte". A non-numeric bound makes Double.valueOf
                    // throw here before any message is returned.
                    if(parse_tree.children.get(i).value.getAsString().contains("$gt")){
                        Double.valueOf(parse_tree.children.get(i).children.get(1).value.getAsString().replace("\"", ""));
                    }
                    if(parse_tree.children.get(i).value.getAsString().contains("$lt")){
                        Double.valueOf(parse_tree.children.get(i).children.get(1).value.getAsString().replace("\"", ""));
                    }
                }
            }
            return returnErrorMessage(context,false);
        }
        else if(parse_tree.value.getAsString().equals("$or") ||
                parse_tree.value.getAsString().equals("$eq") ||
                parse_tree.value.getAsString().equals("$ne")){
            return returnErrorMessage(context,true);
        }
        return returnErrorMessage(context,false);
    }

    @SneakyThrows
    public Node parse_expression(JsonElement expression) {
        // A primitive becomes a leaf. JsonNull and arrays are neither primitive nor object, so
        // they reach the final throw.
        if (expression.isJsonPrimitive()) {
            return new Node(expression);
        } else if (expression.isJsonObject()) {
            JsonObject json_expression = expression.getAsJsonObject();
            Set<Map.Entry<String, JsonElement>> elements = json_expression.entrySet();

            // Only one key permitted in an element of the expression object
            if (elements.size() != 1) {
                throw new Exception("There can only be one element in a dictionary expression");
            }

            for (Map.Entry<String, JsonElement> element : elements) {
                // The single key becomes the operator, and its value must be a JSON array, since
                // getAsJsonArray throws otherwise. Example: {"$gt":["$data_item_value","5"]} gives
                // a $gt node with leaves "$data_item_value" and "5".
                Node node = new Node(new JsonPrimitive(element.getKey()));
                node.children = new LinkedList<>();

                for (JsonElement child : element.getValue().getAsJsonArray()) {
                    // Nested operator objects become subtrees, and literals become leaves.
                    node.children.add(parse_expression(child));
                }

                // Returning inside the loop is enough because the size check leaves exactly one
                // entry.
                return node;
            }
        }

        throw new Exception("Unable to parse expression");
    }
}
