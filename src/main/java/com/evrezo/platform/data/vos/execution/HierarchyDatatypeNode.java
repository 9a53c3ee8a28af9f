/*
 * Flat record of one tree node, linked to its parent by parentSequence and parentDatatypeId, with
 * its conditions attached.
 */
package com.evrezo.platform.data.vos.execution;

/**
 * A node of a flattened question tree. sequence numbers the nodes depth-first from 1, and
 * parentSequence is 0 for a root node.
 */
public class HierarchyDatatypeNode {

    public long datatypeId;

    public long targetId;

    public long sequence;

    public long parentDatatypeId;

    public long parentSequence;

    public ConditionVo[] conditions;
}
