/*
 * Drives step-by-step navigation through the questions nested under one root question of a ticket.
 * initializeState must run first: it stores the ticket and root question and loads hierarchyMap, a
 * map from sequence number to hierarchy node. From node 1, getNextNode follows condition matches,
 * then siblings, then parents' siblings, to build flattenSequence, the ordered list of sequences
 * the current answers make reachable. The shift methods move currentQuestion along that list and
 * cache the neighbouring data types for getPrevAvailableQuestion and getNextAvailableQuestion. A
 * dirty answer rebuilds the list.
 */
package com.evrezo.platform.data.models.ticketExecution;

import android.content.Context;

import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.interfaces.INestedQuestionModel;
import com.evrezo.platform.data.models.ticketExecution.utils.ITicketDataHelper;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.ChildrenNodeVo;
import com.evrezo.platform.data.vos.execution.ConditionVo;
import com.evrezo.platform.data.vos.execution.DataItemVo;
import com.evrezo.platform.data.vos.execution.DataTypeVo;
import com.evrezo.platform.data.vos.execution.HierarchyDatatypeNode;
import com.evrezo.platform.data.vos.execution.NestedQuestionStateVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.utils.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.EventBus;

public class NestedQuestionsModel implements INestedQuestionModel {
  protected Context context;
  protected ITicketDataHelper ticketDataHelper;
  protected IHawkDatabase database;
  protected HashMap<Long, HierarchyDatatypeNode> hierarchyMap;

  protected boolean nextEnabled;
  protected QuestionVo rootQuestion, currentQuestion;
  protected TicketVo ticket;
  protected DataTypeVo currentQuestionDatatype;
  protected DataTypeVo nextQuestionDatatype;
  protected DataTypeVo prevQuestionDatatype;

  /**
   * Built on first use by getFlattenSequences and kept until a dirty answer triggers a rebuild
   * or the root question changes;
   * stays null while hierarchyMap has no key 1.
   */
  protected long[] flattenSequence;

  public NestedQuestionsModel(Context context, ITicketDataHelper ticketDataHelper,
      IHawkDatabase database) {
    this.context = context;
    this.ticketDataHelper = ticketDataHelper;
    this.database = database;
  }

  /**
   * Builds a JSON array with one line per flattened node: title, serialized answer, completion
   * flag, string id and sequence. Yields an empty array when no sequence exists.
   */
  protected String logFlattenSeq() {
    long[] sequences = getFlattenSequences();
    List<String> out = new ArrayList<>();
    if (sequences != null && sequences.length > 0) {
      for (Long seq : sequences) {
        DataTypeVo dataType = buildDatatypeFromNode(hierarchyMap.get(seq));
        QuestionVo question = getQuestionFromDatatype(dataType);
        String line = question.getQuestionTitle();
        line += " | " + GsonUtil.get().toJson(question.answer.dataItemUnserialized);
        line += " | isCompleted " + question.isCompleted();
        line += " | " + question.getStringId();
        line += " | " + seq;
        out.add(line);
      }
    }
    return GsonUtil.get().toJson(out);
  }

  /**
   * Appends the answer's completion flag, or false when there is no answer, to the single-argument
   * description.
   */
  protected String logDatatype(DataTypeVo dataType, DataItemVo answer) {
    String result = logDatatype(dataType);
    if (answer != null) {
      return result + " || " + answer.isCompleted();
    } else {
      return result + " || false";
    }
  }

  protected String logDatatype(DataTypeVo dataType) {
    if (dataType != null) {
      QuestionVo result = getQuestionFromDatatype(dataType);
      return dataType.getStringId()
          + " | " + result.getQuestionTitle()
          + " | isCompleted? " + result.isCompleted();
    } else {
      return "null";
    }
  }

  @Override
  public void shiftToNextQuestion(QuestionVo currentQuestion) {
    String questionType = currentQuestion.type;
    DataTypeVo nextDatatype = null;
    // these question types continue with the first nested question
    if (questionType.equals("BULK_BARCODE")
        || questionType.equals("STEP_TASK")
        || (questionType.equals("SELF_DIRECTED"))) {
      nextDatatype = getFirstNestedDataTypeVo();
    } else {
      nextDatatype = getNextDatatype(currentQuestion);
    }
    finalizeShift(nextDatatype);
    // set next enabled
    nextEnabled = this.currentQuestion.isCompleted();
  }

  @Override
  public void shiftToPrevQuestion(QuestionVo currentQuestion) {
    DataTypeVo currentDatatype = buildDatatypeFromQuestion(currentQuestion);
    DataTypeVo firstId = getFirstNestedDataTypeVo();
    boolean isFirstNested = currentDatatype.equals(firstId);
    DataTypeVo prevDatatype = isFirstNested ? buildDatatypeFromQuestion(this.rootQuestion):
        getPrevDatatype(currentQuestion);
    finalizeShift(prevDatatype);
  }

  /**
   * Finalize shift to next question. set all shift related dataTypes, next available configs
   */
  private void finalizeShift(DataTypeVo nextDatatype) {
    // if nextDatatype is null, roll back to rootQuestion
    if (nextDatatype == null) {
      nextDatatype = buildDatatypeFromQuestion(this.rootQuestion);
    }

    // update shifted question
    QuestionVo nextQuestion = getQuestionFromDatatype(nextDatatype);
    this.currentQuestion = nextQuestion;
    this.currentQuestionDatatype = nextDatatype;
    nextQuestionDatatype = prevQuestionDatatype = null;
    // dataTypes
    long[] seqs = getFlattenSequences();
    if (seqs != null) {
      // update next available datatype
      int currentIdx = getDatatypeIndex(nextDatatype.dataTypeId, nextDatatype.targetId);
      nextQuestionDatatype = (currentIdx + 1) < seqs.length ?
          getDatatypeFromHierachyMap(seqs[currentIdx + 1]) : null;
      // update prev available datatype
      prevQuestionDatatype = (currentIdx - 1) >= 0 ?
          getDatatypeFromHierachyMap(seqs[currentIdx - 1]) : null;
    }
  }

  @Override
  public QuestionVo getCurrentQuestion() {
    // try to retrieve current question from root for a quicker response
    if (this.currentQuestionDatatype.getStringId().equals(this.rootQuestion.getStringId())) {
      return this.rootQuestion;
    } else {
      return getQuestionFromDatatype(this.currentQuestionDatatype);
    }
  }

  @Override
  public QuestionVo getPrevAvailableQuestion() {
    // With no cached previous data type, the root question stands in.
    if (this.prevQuestionDatatype != null) {
      return this.ticketDataHelper.getQuestionVoFromDataType(this.ticket, this.prevQuestionDatatype);
    } else {
      return this.rootQuestion;
    }
  }

  @Override
  public QuestionVo getNextAvailableQuestion() {
    // With no cached next data type, including when the current question is last in the list, the
    // root question is returned.
    if (this.nextQuestionDatatype != null) {
      return this.ticketDataHelper.getQuestionVoFromDataType(this.ticket, this.nextQuestionDatatype);
    } else {
      return this.rootQuestion;
    }
  }

  @Override
  public void updateTicket(TicketVo ticket) {
    this.ticket = ticket;
  }

  @Override
  public String getMainQuestionTitle() {
    return this.rootQuestion.getQuestionTitle();
  }

  /* Return the next dataType */
  protected DataTypeVo getNextDatatype(QuestionVo currentQuestion) {
    // Null when there is no flattened list or the current question is last. An unmatched question
    // counts as index 0, so it yields the second entry.
    long[] sequences = getFlattenSequences();
    DataTypeVo result;
    int index = getDatatypeIndex(currentQuestion.datatypeId, currentQuestion.targetId);
    if (sequences != null && index < sequences.length - 1) {
      long targetSeq = sequences[index + 1];
      result = buildDatatypeFromNode(this.hierarchyMap.get(targetSeq));
    } else {
      result = null;
    }
    return result;
  }

  /* Return the previous dataType */
  protected DataTypeVo getPrevDatatype(QuestionVo currentQuestion) {
    // Returns null at index 0, so the caller falls back to the root question.
    int index = getDatatypeIndex(currentQuestion.datatypeId, currentQuestion.targetId);
    long[] sequences = getFlattenSequences();
    DataTypeVo prevDatatype = null;
    if (index > 0) {
      long targetSeq = sequences[index - 1];
      prevDatatype = buildDatatypeFromNode(this.hierarchyMap.get(targetSeq));
    }
    return prevDatatype;
  }

  protected DataTypeVo getFirstNestedDataTypeVo() {
    // Key 1 is the first child node; without it there is nothing nested to enter. The result is
    // the node following node 1 according to node 1's stored answer. It is null while that answer
    // is missing or incomplete.
    HierarchyDatatypeNode firstChildNode = this.hierarchyMap.get(1L);
    if (firstChildNode == null) return null;

    DataTypeVo firstChild = buildDatatypeFromNode(firstChildNode);
    DataItemVo dataItem = this.database.getDataItem(this.ticket.getId(), firstChild);
    if (dataItem == null || !dataItem.isCompleted()) return null;

    HierarchyDatatypeNode node = getNextNode(dataItem, firstChildNode.sequence);
    // rebuild sequences if the answer is dirty
    if (dataItem.dirty) rebuildFlattenSequences();

    DataTypeVo result =null;
    if (node != null) result = buildDatatypeFromNode(node);
    return result;
  }

  /* Returns a question given a dataType */
  protected QuestionVo getQuestionFromDatatype(DataTypeVo dataType) {
    // A null type or data type id 0 maps to the root question instead of querying the helper.
    if (dataType != null && dataType.dataTypeId != 0) {
      return this.ticketDataHelper.getQuestionVoFromDataType(this.ticket, dataType);
    }
    return this.rootQuestion;
  }

  protected DataTypeVo getDatatypeFromHierachyMap(long seq) {
    // Sequences of 0 or below never resolve to a node, and neither do missing keys; both give
    // null.
    if (seq > 0) {
      HierarchyDatatypeNode node = hierarchyMap.get(seq);
      if (node != null) {
        return buildDatatypeFromNode(node);
      }
    }
    return null;
  }

  protected DataTypeVo buildDatatypeFromNode(HierarchyDatatypeNode node) {
    // The template id always comes from the root question, so rootQuestion must be set before any
    // node is converted.
    DataTypeVo result = new DataTypeVo();
    result.dataTypeId = node.datatypeId;
    result.templateId = this.rootQuestion.templateId;
    result.targetId = node.targetId;
    return result;
  }

  protected DataTypeVo buildDatatypeFromQuestion(QuestionVo question) {
    DataTypeVo result = new DataTypeVo();
    result.dataTypeId = question.datatypeId;
    result.templateId = this.rootQuestion.templateId;
    result.targetId = question.targetId;
    return result;
  }

  @Override
  public boolean getNextEnabled() {
    nextEnabled = currentQuestion.isCompleted() && ticket.isExecutable();
    return nextEnabled;
  }

  @Override
  public QuestionVo getRootQuestion() {
    return this.rootQuestion;
  }

  /**
   * Set rootQuestion and hierarchyMap, be careful only to override models if they don't exist
   */
  @Override
  public boolean initializeState(NestedQuestionStateVo state, TicketVo ticketVo) {
    // Returns true only when the ticket id differs from the stored one, or no ticket was stored
    // yet.
    boolean isTicketChanged = false;
    // keep track of current ticket
    if (this.ticket == null || !this.ticket.getId().equals(ticketVo.getId())) {
      this.ticket = ticketVo;
      isTicketChanged = true;
    }
    // reset rootQuestion and hierarchyMap in the same shot
    if (this.rootQuestion == null || !this.rootQuestion.equals(state.rootQuestion)) {
      this.rootQuestion = state.rootQuestion;
      this.hierarchyMap = this.ticketDataHelper.getHierarchyMap(this.rootQuestion);
      this.flattenSequence = null;
    }

    // check if provided current question is different than current one
    if (this.currentQuestion == null || !this.currentQuestion.equals(state.currentQuestion)) {
      // The new current question has no matching navigation state yet, so cached neighbours are
      // cleared until the next shift.
      this.currentQuestion = state.currentQuestion;
      // reset all navigation related dataType
      this.nextQuestionDatatype = null;
      this.prevQuestionDatatype = null;
      this.currentQuestionDatatype = null;
    }

    // Provides an empty map so later readers of childrenQuestionMap do not see null.
    if (this.rootQuestion.childrenQuestionMap == null) {
      this.rootQuestion.childrenQuestionMap = new ConcurrentHashMap<String, Integer>();
    }

    return isTicketChanged;
  }

  @Override
  public void onQuestionUpdated(QuestionVo updatedQuestion) {
    // update nextEnabled state and notify listeners
    nextEnabled = updatedQuestion.isCompleted();
    EventBus.getDefault().post(new NextEnabledUpdate());
    // need to rebuild flatten sequences
    if (updatedQuestion.answer.dirty) {
      rebuildFlattenSequences();
    }
  }

  /**
   * Walks from node 1 through getNextNode until it returns null, recording each visited sequence
   * in order. The first answer comes from the question value; each later answer is read from the
   * database for the node just reached. It returns null without touching the cache when key 1 is
   * absent.
   */
  protected long[] rebuildFlattenSequences() {
    HierarchyDatatypeNode firstNode = this.hierarchyMap.get(1L);
    if (firstNode == null) return null;

    QuestionVo currentQuestionVo = getQuestionFromDatatype(buildDatatypeFromNode(firstNode));
    HierarchyDatatypeNode currentNode = firstNode;
    DataItemVo answer = currentQuestionVo.answer;

    List<Long> sequences = new ArrayList<Long>();

    while (currentNode != null) {
      sequences.add(currentNode.sequence);

      currentNode = getNextNode(answer, currentNode.sequence);
      if (currentNode != null) {
        DataTypeVo dataType = buildDatatypeFromNode(currentNode);
        answer =  database.getDataItem(this.ticket.getId(), dataType);
      }
    }

    // ArrayUtils.toPrimitive unboxes the collected Long values into the cached long array.
    Long[] seqs = sequences.toArray(new Long[sequences.size()]);
    long[] result = ArrayUtils.toPrimitive(seqs);
    flattenSequence = result;
    return result;
  }

  @Override
  public int getDatatypeIndex(long dataTypeId, long targetId) {
    int index = 0;
    long[] sequences = getFlattenSequences();
    for (int i = 0; sequences != null && i < sequences.length; i++) {
      long seq = sequences[i];
      if (hierarchyMap.get(seq).datatypeId == dataTypeId && hierarchyMap.get(seq).targetId == targetId) {
        index = i;
        break;
      }
    }
    return index;
  }

  /**
   * Priority order: first a condition-selected child, when the node has conditions and a completed
   * answer. Next comes the next sibling under the parent's matching conditions, then the nearest
   * ancestor's next sibling. Last is the following top-level node.
   */
  protected HierarchyDatatypeNode getNextNode(DataItemVo answer, long currentSequence) {
    HierarchyDatatypeNode currentNode = hierarchyMap.get(currentSequence);
    ConditionVo[] conditions = currentNode.conditions;
    ChildrenNodeVo result = null;
    boolean hasMatchingConditions = conditions != null && conditions.length > 0;
    // try to find conditions first
    if (hasMatchingConditions && answer != null && answer.isCompleted()) {
      result = this.ticketDataHelper.getFirstIdForMatchingCondition(currentNode, answer.dataItemValue);
    }
    // look for sibling then for sibling of parents
    if (result == null) {
      result = getNextNodeSibling(currentNode);
      if (result == null) {
        long currentParentSequence = currentNode.parentSequence;
        HierarchyDatatypeNode currentParentNode = hierarchyMap.get(currentParentSequence);
        // walk up the parents until one of them has a next sibling
        while (currentParentNode != null && result == null && currentParentSequence != 0) {
          result = getNextNodeSibling(currentParentNode);
          if (result == null) {
            currentParentSequence = currentParentNode.parentSequence;
            currentParentNode = hierarchyMap.get(currentParentSequence);
          }
        }
      }
    }
    HierarchyDatatypeNode nextNode = null;
    if (result == null) {
      // special case to check for root elements
      if (currentNode.parentSequence == 0L) {
        TreeSet<Long> set = new TreeSet<Long>(hierarchyMap.keySet());
        for (Long seq : set) {
          // return the first root element that follows the current one
          if (seq > currentNode.sequence && hierarchyMap.get(seq).parentSequence == 0L) {
            nextNode = hierarchyMap.get(seq);
            break;
          }
        }
      }
    } else {
      nextNode = this.hierarchyMap.get(result.sequence);
    }
    return nextNode;
  }

  /**
   * Lazily builds the cache; it stays null while hierarchyMap lacks key 1, so each call retries
   * the build.
   */
  protected long[] getFlattenSequences() {
    if (this.flattenSequence == null) {
      this.rebuildFlattenSequences();
    }
    return this.flattenSequence;
  }

  @Override
  public boolean isRootQuestionError(QuestionVo rootQuestion) {
    long[] sequences = getFlattenSequences();
    // handle special case for nested root
    boolean result = !isRootQuestionCompleted(rootQuestion) && sequences != null && sequences.length > 0;
    if (result) {
      long firstSeq = sequences[0];
      DataTypeVo firstChild = buildDatatypeFromNode(hierarchyMap.get(firstSeq));
      QuestionVo childQuestionVo = getQuestionFromDatatype(firstChild);
      // error when the first child is completed but the root is not
      result = childQuestionVo.isCompleted();
    }
    return result;
  }

  /**
   * For a node under a parent, the parent's stored answer selects its matching children through
   * the helper. The result is the entry right after the current node in that array. Top-level
   * nodes always get null here.
   */
  protected ChildrenNodeVo getNextNodeSibling(HierarchyDatatypeNode currentNode) {
    // get parent questionVo
    ChildrenNodeVo result = null;
    ChildrenNodeVo[] conditions = null;
    if (currentNode.parentSequence > 0) {
      HierarchyDatatypeNode parentNode = hierarchyMap.get(currentNode.parentSequence);
      DataTypeVo dataType = buildDatatypeFromNode(parentNode);
      DataItemVo dataItem = this.database.getDataItem(this.ticket.getId(), dataType);
      conditions = this.ticketDataHelper.getConditionsMatch(parentNode.conditions, dataItem.dataItemValue);
    }

    if (conditions != null) {
      for (int i = 0; i < conditions.length; i++) {
        if (conditions[i].sequence == currentNode.sequence) {
          if ((i + 1) < conditions.length) {
            result = conditions[i + 1];
          }
        }
      }
    }

    return result;
  }

  @Override
  public boolean isRootQuestionCompleted(QuestionVo rootQuestion) {
    boolean rootCompleted = false;
    long[] sequences = getFlattenSequences();
    ConcurrentHashMap<String, Integer> questionMap = new ConcurrentHashMap<String, Integer>();
    if (sequences != null && sequences.length > 0) {
      // count tasks completed
      for (int i = 0; i < sequences.length; i++) {
        long seq = sequences[i];
        DataTypeVo dataType = buildDatatypeFromNode(hierarchyMap.get(seq));
        QuestionVo question = getQuestionFromDatatype(dataType);
        if (i == 0 && question.isCompleted()) {
          rootCompleted = true;
        }
        if (!question.isCompleted()) {
          if (question.required) {
            return false;
          }
        } else {
          if (question.isCompleted() || (question.answer != null && question.answer.dirty)) {
            questionMap.put(question.getStringId(), i);
          }
        }
      }
    } else {
      rootCompleted = false;
    }
    // update questionMap
    rootQuestion.childrenQuestionMap = questionMap;
    return rootCompleted;
  }

  @Override
  public int tasksCompleted() {
    long[] seqs = getFlattenSequences();
    return seqs != null ? seqs.length : 1;
  }

  /**
   * Carries no data and is posted on the default EventBus whenever onQuestionUpdated recomputes
   * nextEnabled.
   */
  public static class NextEnabledUpdate {
  }
}
