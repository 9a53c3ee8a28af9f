/*
 * One conditional branch of a question tree. comparator and value describe a single test, values
 * with listCond describe a list test, and childrenNode holds the nodes to show. toString prints
 * every field.
 */
package com.evrezo.platform.data.vos.execution;

import java.util.Arrays;

/**
 * One "$cond" branch of a question tree: the answer test and the nodes shown when it passes. A
 * single test ("$eq"/"$ne") fills value; a list test ("$or"/"$and") fills values and listCond.
 */
public class ConditionVo {

    public enum Comparator {
        EQ,
        NE
    }

    public enum ListCondition {
        AND,
        OR
    }

    public ChildrenNodeVo[] childrenNode;

    public Comparator comparator;

    public String value;

    public String[] values;

    public ListCondition listCond;

    @Override
    public String toString() {
        // Arrays.toString prints the contents of an array and prints "null" for a null one, so a
        // condition with only some fields filled still prints.
        return "ConditionVo\n" +
                "comparator: " + comparator + "\n" +
                "value: " + value + "\n" +
                "values: " + Arrays.toString(values) + "\n" +
                "listCond: " + listCond + "\n" +
                "childrenNode: " + Arrays.toString(childrenNode) + "\n";
    }
}
