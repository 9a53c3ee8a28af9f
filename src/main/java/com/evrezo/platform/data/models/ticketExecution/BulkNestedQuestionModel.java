/*
 * Runs one nested question flow over many observation targets at once, with the first selected
 * target driving navigation: questions are looked up by its id, and its ordered list of hierarchy
 * sequence numbers is cached in flattenSequences. An answer is stored for the question's own
 * target and then passed with the selection to updateDataItemsForBulk, after which per-target
 * state flags in productStateHash and the "_targetId_" keys of rootQuestion.childrenQuestionMap
 * are copied to every selected target. Target lists are built lazily, filtered by TargetsFilterVo
 * and ordered as rootQuestion.targetIds. initializeState must succeed first, since it resets the
 * caches and sets selectedTargetIds to an empty array.
 */
package com.evrezo.platform.data.models.ticketExecution;

import android.content.Context;

import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.interfaces.IBulkNestedQuestionModel;
import com.evrezo.platform.data.models.ticketExecution.utils.ITicketDataHelper;
import com.evrezo.platform.data.vos.ProductBarcodeStateVo;
import com.evrezo.platform.data.vos.TargetsFilterVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.ChildrenNodeVo;
import com.evrezo.platform.data.vos.execution.DataItemVo;
import com.evrezo.platform.data.vos.execution.DataTypeVo;
import com.evrezo.platform.data.vos.execution.HierarchyDatatypeNode;
import com.evrezo.platform.data.vos.execution.NestedQuestionStateVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.pools.DatatypeVoPool;
import com.evrezo.platform.pools.ProductBarcodeStateVoPool;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.EventBus;

public class BulkNestedQuestionModel extends NestedQuestionsModel implements IBulkNestedQuestionModel{

    /**
     * Stays null until initializeState runs; new ids are appended, so index 0 is the earliest
     * selected target still selected, and that target's id is used for navigation and lookups.
     */
    protected long[] selectedTargetIds;
    /**
     * Read by getTargetsState; replaced by updateTargetsFilter and reset in place by
     * resetTargetsFilter.
     */
    protected TargetsFilterVo filter = new TargetsFilterVo();
    /**
     * Taken from the first target's top question; when true, isRootQuestionCompleted needs every
     * listed target completed instead of any one.
     */
    private boolean allTargetsRequired = false;
    /**
     * Target id to state; filled lazily by getTargetsState when empty, and its objects come from
     * ProductBarcodeStateVoPool and are recycled on rebuild.
     */
    protected HashMap<Long, ProductBarcodeStateVo> productStateHash = new HashMap<>();

    /**
     * Target id to the hierarchy sequence numbers of that target's questions in order; indexes
     * into this array are question positions.
     */
    protected HashMap<Long, long[]> flattenSequences = new HashMap<>();

    public BulkNestedQuestionModel(Context context, ITicketDataHelper dataHelper, IHawkDatabase storageHelper) {
        super(context, dataHelper,storageHelper);
    }

    /**
     * if top level question is required, then we should add only one item to first level position.
     * This would help us to enforce required validation
     */
    private void enforceRequiredTopLevelValidation() {
        // One DataTypeVo is reused for every target by changing only its targetId before each
        // lookup.
        DataTypeVo nestedDatatypeVo = getFirstNestedDataTypeVo();

        if(rootQuestion.targetIds.length > 0) {
            nestedDatatypeVo.targetId = rootQuestion.targetIds[0];
            // Requiredness is read from the first target alone and then applied to all targets.
            allTargetsRequired = getQuestionFromDatatype(nestedDatatypeVo).required;
            if(allTargetsRequired) {
                for (long tid : rootQuestion.targetIds) {
                    nestedDatatypeVo.targetId = tid;

                    QuestionVo question = getQuestionFromDatatype(nestedDatatypeVo);
                    // A missing answer, or one whose first value is null, is replaced by a single
                    // empty string flagged required, with a matching parsed JSON array, before it
                    // is written through the database helper.
                    if(question.answer.dataItemValue == null || question.answer.dataItemValue[0] == null) {
                        question.answer.dataItemValue = new String[] { "" };
                        question.answer.required = true;
                        question.answer.dataItemUnserialized = (JsonArray) new JsonParser().parse("[\"\"]");
                        database.updateDataItem(ticket.getId(), question.answer);
                        database.clearDataItem(ticket.getId(), nestedDatatypeVo);
                    }

                    // Each target's top question is registered at position 0 of the root's
                    // children map.
                    rootQuestion.childrenQuestionMap.put(question.getStringId(), 0);
                }
            }
        }
    }

    @Override
    protected DataTypeVo buildDatatypeFromNode(HierarchyDatatypeNode node) {
        DataTypeVo datatypeVo = new DataTypeVo();
        datatypeVo.dataTypeId = node.datatypeId;
        datatypeVo.templateId = rootQuestion.templateId;
        // Guards null as well as empty, because this can run before initializeState assigns the
        // selection; with nothing selected the target is 0.
        datatypeVo.targetId = selectedTargetIds != null && selectedTargetIds.length > 0 ? selectedTargetIds[0] : 0;
        return datatypeVo;
    }

    @Override
    protected DataTypeVo buildDatatypeFromQuestion(QuestionVo question) {
        DataTypeVo datatypeVo = new DataTypeVo();
        datatypeVo.dataTypeId = question.datatypeId;
        datatypeVo.templateId = rootQuestion.templateId;
        // Unlike the node-based builder, the target comes from the question, so answers for
        // non-primary targets keep their own target.
        datatypeVo.targetId = question.targetId;
        return datatypeVo;
    }

    @Override
    public QuestionVo getNextAvailableQuestion() {
        // Without a next datatype or any selection the root question is shown; otherwise the next
        // question is fetched for the first selected target.
        if (nextQuestionDatatype == null || selectedTargetIds.length <= 0) {
            return rootQuestion;
        }
        DataTypeVo datatype = new DataTypeVo();
        datatype.dataTypeId = nextQuestionDatatype.dataTypeId;
        datatype.targetId = selectedTargetIds[0];
        datatype.templateId = rootQuestion.templateId;
        return ticketDataHelper.getQuestionVoFromDataType(ticket, datatype);
    }

    @Override
    public QuestionVo getCurrentQuestion() {
        // A datatype id of 0 is also treated as being on the root question.
        if (
                currentQuestionDatatype == null ||
                currentQuestionDatatype.dataTypeId == 0 ||
                        ! (selectedTargetIds.length > 0)) {
            return rootQuestion;
        }
        DataTypeVo datatype = new DataTypeVo();
        datatype.dataTypeId = currentQuestionDatatype.dataTypeId;
        datatype.targetId = selectedTargetIds[0];
        datatype.templateId = rootQuestion.templateId;
        return ticketDataHelper.getQuestionVoFromDataType(ticket, datatype);
    }

    @Override
    public QuestionVo getPrevAvailableQuestion() {
        if (prevQuestionDatatype == null || selectedTargetIds.length <= 0) {
            return rootQuestion;
        }
        DataTypeVo datatype = new DataTypeVo();
        datatype.dataTypeId = prevQuestionDatatype.dataTypeId;
        datatype.targetId = selectedTargetIds[0];
        datatype.templateId = rootQuestion.templateId;
        return ticketDataHelper.getQuestionVoFromDataType(ticket, datatype);
    }

    @Override
    public QuestionVo getRootQuestion() {
        return rootQuestion;
    }

    /**
     * return next questions datatype
     * @param currentQuestion current question Vo
     * @return DataTypeVo of next question
     */
    @Override
    protected DataTypeVo getNextDatatype(QuestionVo currentQuestion) {
        // Moves one step forward in the first selected target's sequence; for a sequence [1, 3, 4]
        // and a current question at index 1 this builds node 4, and at the last index it returns
        // null.
        DataTypeVo nextDatatypeVo = null;
        long[] flattenSequence = getFlattenSequences();
        int index = getDatatypeIndex(currentQuestion.datatypeId);
        if(index < flattenSequence.length - 1) {
            nextDatatypeVo = buildDatatypeFromNode(hierarchyMap.get(flattenSequence[index + 1]));
        }

        if(nextDatatypeVo != null) {
            nextDatatypeVo.targetId = selectedTargetIds.length > 0 ? selectedTargetIds[0] : 0;
            nextDatatypeVo.templateId = rootQuestion.templateId;
        }

        return nextDatatypeVo;
    }

    /**
     * return the first  questions datatype
     * @return DataTypeVo of first question
     */
    @Override
    protected DataTypeVo getFirstNestedDataTypeVo() {
        // Sequence number 1 is treated as the top node; null is returned when the hierarchy has no
        // such node.
        HierarchyDatatypeNode hierarchyNode = hierarchyMap.get(1L);
        if (hierarchyNode == null) {
            return null;
        }

        return buildDatatypeFromNode(hierarchyNode);
    }

    /**
     * return prev questions datatype
     * @param currentQuestion QuestionVo
     * @return DataTypeVo of prev question
     */
    @Override
    protected DataTypeVo getPrevDatatype(QuestionVo currentQuestion) {
        DataTypeVo prevDatatypeVo = null;
        int index = getDatatypeIndex(currentQuestion.datatypeId);
        long[] flattenSequence = getFlattenSequences();
        // At index 0 there is no previous question; since getDatatypeIndex maps unknown datatypes
        // to 0, those also get null here.
        if(index > 0) {
            prevDatatypeVo = buildDatatypeFromNode(hierarchyMap.get(flattenSequence[index - 1]));
        }

        if(prevDatatypeVo != null) {
            prevDatatypeVo.targetId = selectedTargetIds.length > 0 ? selectedTargetIds[0] : 0;
            prevDatatypeVo.templateId = rootQuestion.templateId;
        }

        return prevDatatypeVo;
    }

    /**
     * computes index of question in matrix
     * @param datatypeId needed question datatype
     * @return position index
     */
    protected int getDatatypeIndex(long datatypeId) {
        // Reads the cache directly rather than through getFlattenSequences, so it relies on
        // updateSelectedTargets having rebuilt the entry for the first selected target.
        long[] flattenSequence = flattenSequences.get(selectedTargetIds[0]);
        List<Long> flattenQuestionsIds = new ArrayList<>();
        for (int i = 0 ; i < flattenSequence.length; i++) {
            flattenQuestionsIds.add(hierarchyMap.get(flattenSequence[i]).datatypeId);
        }
        // Sequence numbers are mapped to node datatype ids before searching; a datatype not found
        // gives 0, the first position.
        int index = flattenQuestionsIds.indexOf(datatypeId);
        return index == -1 ? 0 : index;
    }

    @Override
    protected long[] getFlattenSequences() {
        // Returns null when nothing is selected.
        if (selectedTargetIds.length > 0) {
            return getFlattenSequences(selectedTargetIds[0]);
        }
        return null;
    }

    protected long[] getFlattenSequences(Long targetId) {
        if (flattenSequences.get(targetId) == null) {
            return rebuildFlattenSequences(targetId);
        }

        return flattenSequences.get(targetId);
    }

    protected long[] rebuildFlattenSequences(Long targetId) {
        // The Gson round trip serializes and parses the selection into a separate array, which is
        // restored afterwards.
        long[] backupSelected = new Gson().fromJson(new Gson().toJson(selectedTargetIds), long[].class);
        // The parameterless rebuild is called with the selection narrowed to this target alone,
        // and its result is cached under targetId.
        selectedTargetIds = new long[] { targetId };
        flattenSequences.put(targetId, rebuildFlattenSequences());
        selectedTargetIds = backupSelected;
        return flattenSequences.get(targetId);
    }

    /**
     * @return nextEnable flag
     */
    @Override
    public boolean getNextEnabled() {
        // Next is allowed when at least one target is selected and the user is either on the root
        // question or has completed the current one; the ticket must also be executable.
        nextEnabled = (selectedTargetIds.length > 0 && currentQuestion == rootQuestion) ||
                (selectedTargetIds.length > 0 && currentQuestion.isCompleted());
        return nextEnabled && ticket.isExecutable();
    }

    /**
     * @return filter for bulk target
     */
    @Override
    public TargetsFilterVo getTargetsFilter() {
        return filter;
    }

    @Override
    public void clearAllQuestions(long targetId) {
        // remove all nested tasks
        long[] flattenSequence = rebuildFlattenSequences(targetId);

        for (int i = 0; i < flattenSequence.length; i++) {
            final DataTypeVo datatypeVo = DatatypeVoPool.obtain();
            datatypeVo.targetId = targetId;
            datatypeVo.templateId = rootQuestion.templateId;
            datatypeVo.dataTypeId = hierarchyMap.get(flattenSequence[i]).datatypeId;

            database.clearDataItem(ticket.getId(), datatypeVo);
        }

        // update product state
        DataTypeVo parentDatatype = DatatypeVoPool.obtain();
        parentDatatype.targetId = targetId;
        parentDatatype.templateId = rootQuestion.templateId;
        parentDatatype.dataTypeId = hierarchyMap.get(flattenSequence[0]).datatypeId;
        // Recomputes this target's flags and child-map entries from the now cleared items; it
        // writes into the existing state object, so the target needs an entry in productStateHash.
        updateSpecificTargetState(productStateHash.get(targetId), targetId);

        // refresh db
        ticket.setDataItems(database.getDataItemsByTicket(ticket));
        database.saveTicket(ticket, responseData -> {});
    }

    @Override
    public boolean isRootQuestionError(QuestionVo qVo) {
        // An error is shown only when every target is required, not all are done, and at least one
        // target is already completed.
        boolean error = allTargetsRequired && !isRootQuestionCompleted(qVo) && tasksCompleted() > 0;
        return error;
    }

    @Override
    public boolean isRootQuestionCompleted(QuestionVo question) {
        // Works on the filtered list from getTargetsState, so the result depends on the current
        // filter. With all required false, states [false, true] return true at the second entry;
        // with it true, [true, false] return false; an empty list gives false.
        boolean completed = false;
        ProductBarcodeStateVo[] bulkTargets = getTargetsState(question);
        for (int i = 0; i < bulkTargets.length; i++) {
            if (bulkTargets[i].completed) {
                completed = true;
                if (!allTargetsRequired) {
                    return true;
                }
            } else if (allTargetsRequired) {
                return false;
            }
        }

        return completed;
    }

    @Override
    public boolean initializeState(NestedQuestionStateVo child, TicketVo ticket) {
        // Caches and selection are reset only when the base class accepted the new state.
        boolean initialized = super.initializeState(child, ticket);
        if (initialized) {
            this.flattenSequences.clear();
            this.productStateHash.clear();
            this.selectedTargetIds = new long[] {};
            this.enforceRequiredTopLevelValidation();
        }
        return initialized;
    }

    @Override
    public void onQuestionUpdated(QuestionVo question) {
        currentQuestion = question;
        // The saved item for the question's target is handed with the whole selection to
        // updateDataItemsForBulk, which receives every selected target id.
        DataItemVo updatedItem = database.updateDataItem(question.ticketId, question.answer);
        database.updateDataItemsForBulk(question.ticketId, updatedItem, selectedTargetIds);

        nextEnabled = selectedTargetIds.length > 0 && question.isCompleted();
        // Only the answered target is recomputed from storage; the other selected targets then
        // receive copies of its flags.
        ProductBarcodeStateVo updatedState = updateSpecificTargetState(productStateHash.get(question.targetId), question.targetId);

        Set<String> childrenQuestionMap = ((AbstractMap<String, ?>) rootQuestion.childrenQuestionMap).keySet();
        productStateHash.put(question.targetId, updatedState);

        for (long targetId : selectedTargetIds) {
            // Expects every selected target to already have a state entry.
            ProductBarcodeStateVo productState = productStateHash.get(targetId);
            productState.checked = updatedState.checked;
            productState.completed = updatedState.completed;
            productState.started = updatedState.started;
            productStateHash.put(targetId, productState);

            for (String key : childrenQuestionMap) {
                // Child-map keys of the answered target are duplicated for each selected target;
                // with question target 12 and selected target 15, a key containing "_12_" is
                // stored again with "_15_" and the same position.
                if (key.contains("_" + question.targetId + "_")) {
                    String newKey = key.replace("_" + question.targetId + "_", "_" + targetId + "_");
                    rootQuestion.childrenQuestionMap.put(newKey, rootQuestion.childrenQuestionMap.get(key));
                }
            }
        }

        // Listeners re-read the next-enabled flag after this event.
        EventBus.getDefault().post(new NextEnabledUpdate());
    }

    /**
     * Rebuilds one target's entries in the root's children map and its flags from stored answers,
     * writing into the given state object and returning it.
     */
    private synchronized ProductBarcodeStateVo updateSpecificTargetState(ProductBarcodeStateVo target, long targetId) {
        // remove old state
        for (String key : ((AbstractMap<String, ?>) rootQuestion.childrenQuestionMap).keySet()) {
            if(key.contains("_" + targetId + "_")) {
                rootQuestion.childrenQuestionMap.remove(key);
            }
        }


        // The sequence can change with the answers, so it is rebuilt for this target before
        // positions are recorded.
        long[] flattenSequence = rebuildFlattenSequences(targetId);

        // rebuild questions map
        boolean completed = false;
        if (flattenSequence != null && flattenSequence.length > 0) {
            for (int i = 0; i < flattenSequence.length; i++) {
                HierarchyDatatypeNode node = hierarchyMap.get(flattenSequence[i]);
                DataTypeVo dataTypeVo = buildDatatypeFromNode(node);
                dataTypeVo.targetId = targetId;
                DataItemVo item = database.getDataItem(ticket.getId(), dataTypeVo);
                // Only the last question in the sequence decides completion; an earlier completed
                // item does not count.
                if (item != null && i == flattenSequence.length - 1) {
                    completed = item.isCompleted();
                }

                // Each datatype id string is mapped to its position in the sequence.
                rootQuestion.childrenQuestionMap.put(dataTypeVo.getStringId(), i);
            }
        }

        DataTypeVo nestedDatatypeVo = getFirstNestedDataTypeVo();
        nestedDatatypeVo.targetId = targetId;
        QuestionVo questionVo = getQuestionFromDatatype(nestedDatatypeVo);

        // Started means the top-level question for this target has a completed answer.
        boolean started = questionVo.answer != null && questionVo.answer.isCompleted();

        target.checked = ArrayUtils.contains(selectedTargetIds, targetId);
        target.completed = completed;
        // Started is cleared once completed, so a target is never both, which the status filters
        // rely on.
        target.started = started && !completed;

        return target;
    }

    @Override
    public int tasksCompleted() {
        int completed = 0;
        // Counts through getTargetsState, so targets hidden by the filter are not counted.
        ProductBarcodeStateVo[] bulkTargets = getTargetsState(rootQuestion);
        for (ProductBarcodeStateVo stateVo : bulkTargets) {
            if (stateVo.completed) {
                completed++;
            }
        }
        return completed;
    }

    /**
     * Returns old state objects to the pool, then creates one state per root target with its
     * display name, optional metadata and computed flags.
     */
    protected List<ProductBarcodeStateVo> buildTargetStates() {
        ProductBarcodeStateVo[] productStates = productStateHash.values().toArray(
                new ProductBarcodeStateVo[productStateHash.values().size()]);
        for (ProductBarcodeStateVo productState : productStates) {
            ProductBarcodeStateVoPool.recycle(productState);
        }
        productStateHash.clear();

        if (rootQuestion.targetIds != null) {
            for (long targetId : rootQuestion.targetIds) {
                ProductBarcodeStateVo productState = ProductBarcodeStateVoPool.obtain();
                // add state object
                productState.title = ticketDataHelper.getObservationTargetName(ticket, targetId);
                productState.targetId = targetId;

                LinkedHashMap<String, HashMap<String,String>> jsonMeta = ticket.getObservationTargetMetaDataMap();
                String stringTid = String.valueOf(targetId);
                // Metadata is keyed by the target id as a string.
                if(jsonMeta != null && jsonMeta.containsKey(stringTid)) {
                    productState.targetMetadata = jsonMeta.get(stringTid);
                }
                productState = updateSpecificTargetState(productState, targetId);
                productStateHash.put(targetId, productState);
            }
        }

        // The list follows rootQuestion.targetIds order; an id listed twice gives one map entry
        // and appears twice in the list.
        List<ProductBarcodeStateVo> sortedProductStates = new LinkedList<>();
        for (int i = 0 ; i < rootQuestion.targetIds.length; i++) {
            ProductBarcodeStateVo pbvo = productStateHash.get(rootQuestion.targetIds[i]);
            sortedProductStates.add(pbvo);
        }

        return sortedProductStates;
    }

    @Override
    public ProductBarcodeStateVo[] getTargetsState(QuestionVo question) {
        // A cleared map, for example after clearProductState, causes a full rebuild on the next
        // call.
        if (productStateHash.keySet().size() == 0) {
            buildTargetStates();
        }

        final List<Long> filterTaskIds = new LinkedList<>();

        // collect ids of targets matching the filter
        for (final ProductBarcodeStateVo productState : productStateHash.values()) {
            boolean filterConditionsMatched = false;
            boolean include = false;

            // With no search terms every title matches; otherwise a title matches when its
            // lowercased form contains any term, and the terms themselves are compared as given.
            filterConditionsMatched = filter.wordToSearch == null || filter.wordToSearch.length == 0;
            if (filter.wordToSearch != null && filter.wordToSearch.length > 0) {
                for (String searchTerm : filter.wordToSearch) {
                    if (productState.title.toLowerCase().contains(searchTerm)) {
                        filterConditionsMatched = true;
                        break;
                    }
                }
            }

            // ANSWERED keeps completed targets, UNANSWERED keeps those neither started nor
            // completed, INCOMPLETE keeps started but not completed, and any other status keeps
            // every title match.
            switch (filter.status) {
                case ANSWERED:
                    include = productState.completed && filterConditionsMatched;
                    break;
                case UNANSWERED:
                    include = !productState.started && !productState.completed && filterConditionsMatched;
                    break;
                case INCOMPLETE:
                    include = productState.started && !productState.completed && filterConditionsMatched;
                    break;
                default:
                    include = filterConditionsMatched;
                    break;
            }
            if (include) {
                filterTaskIds.add(productState.targetId);
            }
        }

        List<ProductBarcodeStateVo> filteredResult = new LinkedList<>();
        // Results are ordered by rootQuestion.targetIds because the iteration order of the HashMap
        // is not defined.
        for (int i = 0; i < rootQuestion.targetIds.length; i++) {
            if (filterTaskIds.contains(rootQuestion.targetIds[i])) {
                filteredResult.add(productStateHash.get(rootQuestion.targetIds[i]));
            }
        }

        return filteredResult.toArray(
                new ProductBarcodeStateVo[filteredResult.size()]);
    }

    @Override
    public void shiftToNextQuestion(QuestionVo question) {
        super.shiftToNextQuestion(question);
        // Next stays disabled after moving until the new question is completed.
        nextEnabled = selectedTargetIds.length > 0 && question.isCompleted();
    }

    @Override
    public void shiftToPrevQuestion(QuestionVo question) {
        super.shiftToPrevQuestion(question);
    }

    /**
     * replaces the filter object
     * filter params should be applied to getTargetsState call
     * @param filter  question filter object
     */
    @Override
    public void updateTargetsFilter(TargetsFilterVo filter) {
        this.filter = filter;
    }

    /**
     * Adds or removes a target from the selection and notifies when the selection changed
     * @param targetId the ID of product to select
     * @param selected true if User ticket a product checkbox, or User unticket
     */
    @Override
    public void updateSelectedTargets(long targetId, boolean selected) {
        // The change event is posted only when the selection actually changed; checked flags are
        // resynced on every call.
        boolean dirty = false;
        if (selected && !ArrayUtils.contains(selectedTargetIds, targetId)) {
            dirty = true;
            selectedTargetIds = ArrayUtils.add(selectedTargetIds, targetId);
        }
        else if (!selected && ArrayUtils.contains(selectedTargetIds, targetId)) {
            dirty = true;
            selectedTargetIds = ArrayUtils.removeElement(selectedTargetIds, targetId);
        }

        for (Map.Entry<Long, ProductBarcodeStateVo> entry : productStateHash.entrySet()) {
            entry.getValue().checked = ArrayUtils.indexOf(selectedTargetIds, entry.getValue().targetId) > -1;
        }

        if (selectedTargetIds.length > 0) {
            // The first selected target's sequence is rebuilt on each call so getDatatypeIndex
            // finds it in the cache; selecting 7 while [5] is selected gives [5, 7] and rebuilds
            // the cache for target 5.
            rebuildFlattenSequences(selectedTargetIds[0]);
        }

        if (dirty) {
            EventBus.getDefault().post(new NestedQuestionsModel.NextEnabledUpdate());
        }
    }

    @Override
    public void resetSelectedTargets() {
        // Unlike clearSelectedTarget, this unchecks every known state, not only the selected ones.
        selectedTargetIds = new long[] {};
        for (Map.Entry<Long, ProductBarcodeStateVo> entry : productStateHash.entrySet()) {
            entry.getValue().checked = false;
        }
    }

    @Override
    public void resetTargetsFilter() {
        // Resets the current filter object in place, so an object given to updateTargetsFilter is
        // changed too.
        filter.wordToSearch = new String [0];
        filter.status = TargetsFilterVo.Status.ANY;
    }

    @Override
    public void clearSelectedTarget() {
        // Each selected id is expected to have a state entry.
        for (long targetId : selectedTargetIds) {
            productStateHash.get(targetId).checked = false;
        }
        selectedTargetIds = new long[] {};
    }

    @Override
    public void clearProductState() {
        productStateHash.clear();
    }

    @Override
    protected ChildrenNodeVo getNextNodeSibling(HierarchyDatatypeNode node) {
        // For a node with a parent, finds the children whose conditions match the parent's stored
        // answer for the first selected target and returns the one after this node; with matched
        // sequences [2, 5, 8] and node 5 it returns 8, while the last match or a top-level node
        // gives null.
        ChildrenNodeVo[] siblings = null;
        ChildrenNodeVo sibling = null;

        if (node.parentSequence > 0) {
            HierarchyDatatypeNode parentNode = hierarchyMap.get(node.parentSequence);
            DataTypeVo parentTypeVo = buildDatatypeFromNode(parentNode);
            DataItemVo parentItem = database.getDataItem(ticket.getId(), parentTypeVo);
            siblings = ticketDataHelper.getConditionsMatch(parentNode.conditions, parentItem.dataItemValue);
        }

        if(siblings != null) {
            for (int i = 0; i < siblings.length; i++) {
                if (siblings[i].sequence == node.sequence) {
                    if(i + 1 < siblings.length) {
                        sibling = siblings[i + 1];
                    }
                }
            }
        }

        return sibling;
    }

    @Override
    public int getDatatypeIndex(long datatypeId, long targetId) {
        // The target id is not used; the position always comes from the first selected target's
        // sequence.
        return getDatatypeIndex(datatypeId);
    }
}
