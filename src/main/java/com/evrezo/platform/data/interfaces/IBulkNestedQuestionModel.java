/*
 * Extends the nested question walk with per-target bookkeeping: a filter over targets, a selection
 * of targets by long id and a barcode state per target for a question. Selection and filter each
 * have their own update and reset methods.
 */
package com.evrezo.platform.data.interfaces;

import com.evrezo.platform.data.vos.ProductBarcodeStateVo;
import com.evrezo.platform.data.vos.TargetsFilterVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;

/**
 * A nested question model that runs the same questions for many targets (products) at once and
 * keeps which targets are selected and how they are filtered.
 */
public interface IBulkNestedQuestionModel extends INestedQuestionModel {
    TargetsFilterVo getTargetsFilter();

    void clearAllQuestions(long targetId);

    ProductBarcodeStateVo[] getTargetsState(QuestionVo question);

    void updateTargetsFilter(TargetsFilterVo filter);

    /**
     * Adds or removes one target id in the selection, depending on selected.
     */
    void updateSelectedTargets(long targetId, boolean selected);

    void resetSelectedTargets();

    void resetTargetsFilter();

    void clearSelectedTarget();

    void clearProductState();
}
