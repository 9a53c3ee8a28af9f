/*
 * Builds the QuestionVo for each ticket task, and decides editability and geofence acceptance for
 * tickets, answers and photos. A question is filled from the ticket's datatype map. Its answer is
 * reconciled between the local database and the ticket's own data items, and its text has HTML,
 * {title} and metadata placeholders resolved. Conditional sub-questions are flattened by treeWalk
 * into a map keyed by a depth-first sequence number. getConditionsMatch later uses that number to
 * return matching children in order. Value objects are taken from and returned to the DataItemsVo,
 * QuestionsVo and DataTypeMapVo pools, so several methods hand out pooled objects or recycle ones
 * passed in.
 */
package com.evrezo.platform.data.models.ticketExecution.utils;

import android.content.Context;

import com.evrezo.platform.R;
import com.evrezo.platform.data.db.IHawkDatabase;
import com.evrezo.platform.data.vos.LocationBeanVo;
import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.data.vos.TemplateVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.ChildrenNodeVo;
import com.evrezo.platform.data.vos.execution.ConditionVo;
import com.evrezo.platform.data.vos.execution.DataItemVo;
import com.evrezo.platform.data.vos.execution.DataTypeMapVo;
import com.evrezo.platform.data.vos.execution.DataTypeVo;
import com.evrezo.platform.data.vos.execution.HierarchyDatatypeNode;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.pools.DataItemsVoPool;
import com.evrezo.platform.pools.DataTypeMapVoPool;
import com.evrezo.platform.pools.QuestionsVoPool;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.ExifUtils;
import com.evrezo.platform.utils.GsonUtil;
import com.evrezo.platform.utils.MapUtils;
import com.evrezo.platform.utils.interfaces.IDateTools;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.sufficientlysecure.htmltextview.HtmlTextView;

public class TicketDataHelper implements ITicketDataHelper {
    private Context context;
    /**
     * One HtmlTextView, created in the constructor, is reused by every
     * getQuestionTitleWithoutHtmlTags call to turn HTML into plain text.
     */
    private HtmlTextView textView;
    private IHawkDatabase database;
    private IDateTools dateTools;

    /**
     * Observation target names containing this text are shown as an empty name.
     */
    public static String DYNAMIC_TARGET = "Dynamic Target";

    public TicketDataHelper(Context context, IHawkDatabase database, IDateTools dateTools) {
        this.context = context;
        this.database = database;
        this.dateTools = dateTools;
        textView = new HtmlTextView(context);
    }

    /**
     * Executable tickets are always editable. Otherwise only update mode reopens a SUBMITTED
     * ticket, and only for templates 1 and 12. Days are whole and truncated, and a due date still
     * in the future counts as 0. For example, 30 hours past the due date gives 108,000,000 /
     * 86,400,000 = 1 day.
     */
    private boolean getEditable(TicketVo ticket, DataTypeVo task, boolean isUpdateAvailableMode) {
        if (!ticket.isExecutable()) {
            Date dueDate = dateTools.getDate(ticket.getDueDate());
            long diff = new Date().getTime() - dueDate.getTime();
            int diffDays = 0;

            if (diff > 0) {
                diffDays = (int) (diff / (24 * 60 * 60 * 1000));
            }

            // Submitted tickets stay editable for 21 days after the due date
            if (isUpdateAvailableMode && ticket.getStatus().equals("SUBMITTED") && diffDays <= 21) {
                if (task.templateId == 1 || task.templateId == 12)
                    return true;
            }

            return false;
        }

        return true;
    }

    /**
     * Numbers nodes depth-first in pre-order: each node takes the next sequence before its
     * children are visited. For a root with two children, the root is 1, the first child 2, that
     * child's own children next, and the second child after them. The sequence is written back
     * onto the ChildrenNodeVo because children read parent.sequence from it and getConditionsMatch
     * keys by it.
     */
    private void treeWalk(ChildrenNodeVo node, ChildrenNodeVo parent, HashMap<Long, HierarchyDatatypeNode> hierarchyDatatypeNodes) {
        HierarchyDatatypeNode hierarchyDatatypeNode = new HierarchyDatatypeNode();

        hierarchyDatatypeNode.datatypeId = node.dataTypeId;
        hierarchyDatatypeNode.targetId = node.targetId;

        // Both branches give the size plus one: an empty map gives 1 and a map of 3 gives 4.
        // Sequences therefore run 1..n while this method is the only writer.
        hierarchyDatatypeNode.sequence = hierarchyDatatypeNodes.keySet().size() > 0 ? hierarchyDatatypeNodes.keySet().size() + 1 : 1L;
        node.sequence = hierarchyDatatypeNode.sequence;

        if (parent != null) {
            hierarchyDatatypeNode.parentDatatypeId = parent.dataTypeId;
            hierarchyDatatypeNode.parentSequence = parent.sequence;
        }

        hierarchyDatatypeNode.conditions = node.getConditions();

        hierarchyDatatypeNodes.put(hierarchyDatatypeNode.sequence, hierarchyDatatypeNode);

        if (hierarchyDatatypeNode.conditions != null) {
            for (ConditionVo c : hierarchyDatatypeNode.conditions) {
                for (int i = 0; i < c.childrenNode.length; i++) {
                    treeWalk(c.childrenNode[i], node, hierarchyDatatypeNodes);
                }
            }
        }
    }

    @Override
    public String cleanString(String message) {
        // A single replace pass merges each pair of spaces, so four spaces become two and three
        // become two. Longer runs are only shortened, not collapsed.
        message = message.replace("  ", " ");
        return message;
    }

    @Override
    public DataItemVo getAnswer(TicketVo ticket, DataTypeVo datatype) {
        DataItemVo dbAnswer = database.getDataItem(ticket.getId(), datatype);
        DataItemVo dataItem = null;

        // Search task datatype
        for (DataItemVo di : ticket.getDataItems()) {
            // Ticket items checked before the match are recycled into the pool, and those after it
            // are left alone. The match is deserialized before use.
            if (di.getStringId().equals(datatype.getStringId())) {
                di.deserialize();

                dataItem = di;
                break;
            } else
                DataItemsVoPool.recycle(di);
        }

        if (dbAnswer == null && dataItem == null) {
            DataItemVo da = DataItemsVoPool.obtain();
            da.dataTypeId = datatype.dataTypeId;
            da.templateId = datatype.templateId;
            da.targetId = datatype.targetId;

            return da;
        } else if (dbAnswer != null || dataItem == null) {
            if (dbAnswer == null || dataItem != null) {
                if (dbAnswer.dirty) {
                    DataItemsVoPool.recycle(dataItem);

                    return dbAnswer;
                } else {
                    DataItemsVoPool.recycle(dbAnswer);
                }
            } else {
                return dbAnswer;
            }
        }

        // Update by ticketId and datatypeId
        dataItem.serverValue = dataItem.dataItemUnserialized;
        database.updateDataItem(ticket.getId(), dataItem, true);

        return dataItem;
    }

    @Override
    public ChildrenNodeVo[] getConditionsMatch(ConditionVo[] conditions, String[] dataItemValue) {
        // Keyed by sequence, so a child reached through several conditions or answer values is
        // kept once.
        HashMap<Long, ChildrenNodeVo> childrenNodes = new HashMap<>();
        List<ChildrenNodeVo> sortedChildrenNodes = new ArrayList<>();

        for (int x = 0; x < conditions.length; x++) {
            ConditionVo condition = conditions[x];

            // Created per condition, so list results never carry over between conditions.
            List<Boolean> results = new ArrayList<>();

            // An empty dataItemValue makes no comparisons, so no condition matches.
            for (int i = 0; i < dataItemValue.length; i++) {
                String value = dataItemValue[i];

                if (condition.value != null) {
                    if (condition.comparator.equals(ConditionVo.Comparator.EQ) && condition.value.equals(value)) {
                        for (int ii = 0; ii < condition.childrenNode.length; ii++) {
                            childrenNodes.put(condition.childrenNode[ii].sequence, condition.childrenNode[ii]);
                        }
                    }
                    if (condition.comparator.equals(ConditionVo.Comparator.NE) && !condition.value.equals(value)) {
                        for (int ii = 0; ii < condition.childrenNode.length; ii++) {
                            childrenNodes.put(condition.childrenNode[ii].sequence, condition.childrenNode[ii]);
                        }
                    }
                } else if (condition.values != null && condition.values.length > 0) {
                    for (int ii = 0; ii < condition.values.length; ii++) {
                        if (condition.comparator.equals(ConditionVo.Comparator.EQ)) {
                            boolean isEq = condition.values[ii].equals(value);
                            results.add(isEq);
                        }
                        if (condition.comparator.equals(ConditionVo.Comparator.NE)) {
                            boolean isEq = !condition.values[ii].equals(value);
                            results.add(isEq);
                        }
                    }
                }
            }

            if (results.size() > 0) {
                if (condition.listCond.equals(ConditionVo.ListCondition.AND)) {
                    if (!results.contains(false)) {
                        for (int i = 0; i < condition.childrenNode.length; i++) {
                            childrenNodes.put(condition.childrenNode[i].sequence, condition.childrenNode[i]);
                        }
                    }
                }

                if (condition.listCond.equals(ConditionVo.ListCondition.OR)) {
                    if (results.contains(true)) {
                        for (int i = 0; i < condition.childrenNode.length; i++) {
                            childrenNodes.put(condition.childrenNode[i].sequence, condition.childrenNode[i]);
                        }
                    }
                }
            }
        }

        // Sort ChildrenNodeVo by its sequence
        Set<Long> sortedKeys = new TreeSet<>(childrenNodes.keySet());
        for (long key : sortedKeys) {
            ChildrenNodeVo child = childrenNodes.get(key);
            sortedChildrenNodes.add(child);
        }

        return sortedChildrenNodes.toArray(new ChildrenNodeVo[sortedChildrenNodes.size()]);
    }

    @Override
    public ChildrenNodeVo getFirstIdForMatchingCondition(HierarchyDatatypeNode hierarchyDatatypeNode, String[] dataItemValue) {
        ChildrenNodeVo[] childrenNodeVo = getConditionsMatch(hierarchyDatatypeNode.conditions, dataItemValue);

        if (childrenNodeVo.length > 0) {
            return childrenNodeVo[0];
        }

        return null;
    }

    @Override
    public HashMap<Long, HierarchyDatatypeNode> getHierarchyMap(QuestionVo questionVo) {
        HashMap<Long, HierarchyDatatypeNode> hierarchyDatatypeNodes = new HashMap<>();

        for (int i = 0; i < questionVo.childrenNode.length; i++) {
            treeWalk(questionVo.childrenNode[i], null, hierarchyDatatypeNodes);
        }

        return hierarchyDatatypeNodes;
    }

    @Override
    public String getObservationTargetName(TicketVo ticket, long targetId) {
        // Target names are keyed by the target id as a string; a missing map or key gives an empty
        // name.
        String key = String.valueOf(targetId);
        Map<String, String> observationTargetMap = ticket.getObsTargetMap();

        String targetName = "";

        if (observationTargetMap != null) {
            if (observationTargetMap.containsKey(key)) {
                targetName = observationTargetMap.get(key);
            }
        }

        return targetName;
    }

    @Override
    public String getQuestionTitleWithoutHtmlTags(String questionText) {
        // Double spaces are reduced before rendering, and line breaks in the rendered text become
        // spaces so the title reads as one line. Each call overwrites the shared view's text.
        textView.setHtml(cleanString(questionText));

        String title = textView.getText().toString();

        title = title.replace("\n", " ");

        return title;
    }

    @Override
    public QuestionVo getQuestionVoForTemplate(TicketVo ticket, DataTypeVo datatype, QuestionVo questionVo) {
        // Check if this task is self directed
        TemplateVo templateVo = getTemplateMap(ticket, questionVo.templateId);

        if (templateVo.selfDirected) {
            questionVo.title = context.getString(R.string.self_directed_questions);
            questionVo.questionText = context.getString(R.string.self_directed_questions);
            questionVo.type = "SELF_DIRECTED";
            questionVo.childrenNode = datatype.childrenNodes;
        }
        else if (templateVo.type != null && templateVo.type.equals("BULK_BARCODE")) {
            questionVo.title = context.getString(R.string.bulk_barcode_questions);
            questionVo.questionText = context.getString(R.string.bulk_barcode_questions);
            questionVo.type = "BULK_BARCODE";
            questionVo.childrenNode = datatype.childrenNodes;
        }

        return questionVo;
    }

    @Override
    public QuestionVo getQuestionVoFromDataType(TicketVo ticket, DataTypeVo datatype) {
        return getQuestionVoFromDataType(ticket, datatype, datatype.targetId);
    }

    @Override
    public QuestionVo getQuestionVoFromDataType(TicketVo ticket, DataTypeVo datatype, long targetId) {
        QuestionVo questionVo;

        // A null datatype gives an empty pooled question.
        if (datatype == null) {
            return QuestionsVoPool.obtain();
        } else {
            questionVo = QuestionsVoPool.obtain();

            questionVo.datatypeId = datatype.dataTypeId;
            questionVo.targetId = targetId;
            questionVo.templateId = datatype.templateId;
            questionVo.ticketId = ticket.getId();
            // Update mode is off here, so only executable tickets give editable questions.
            questionVo.editable = getEditable(ticket, datatype, false);
            questionVo.setTargetIds(datatype.targetIds, ticket.getTicketMetadata().ignoreTargetsIds);
            questionVo.datatypeIds = datatype.getDatatypeIds();
        }

        // Template tasks with target ids stop here, with no answer or datatype map loaded.
        if (questionVo.templateId > 0 && datatype.targetIds != null) {
            return getQuestionVoForTemplate(ticket, datatype, questionVo);
        } else {

            // Get current datatype map from current ticket and current datatype id
            DataTypeMapVo datatypeMap = ticket.getDataTypeMap(datatype.dataTypeId);

            if (datatypeMap == null) {
                // A missing datatype map yields a fresh empty pooled question rather than the
                // partly filled one.
                return QuestionsVoPool.obtain();
            } else {
                questionVo.title = datatypeMap.description;
                questionVo.questionText = datatypeMap.questions.questionText;
                questionVo.answer = getAnswer(ticket, datatype);

                if (questionVo.answer == null) {
                    questionVo.answer = DataItemsVoPool.obtain();
                    questionVo.answer.dataTypeId = datatype.dataTypeId;
                    questionVo.answer.templateId = datatype.templateId;
                    questionVo.answer.targetId = targetId;
                }

                // Get current observation target from ticketId and targetId
                String targetName = getObservationTargetName(ticket, targetId);

                if (targetName.contains(TicketDataHelper.DYNAMIC_TARGET)) {
                    targetName = "";
                }

                questionVo.targetName = targetName;
                questionVo.attachments = datatypeMap.attachments;
                questionVo.type = datatypeMap.valueType;
                questionVo.required = datatypeMap.isRequired;
                // The required flag and type are copied onto the answer so it carries them itself.
                questionVo.answer.required = questionVo.required;
                questionVo.propositions = datatypeMap.questions.propositions;
                questionVo.answer.type = questionVo.type;

                // Title preparation
                if (questionVo.targetId != -1 && targetName.length() > 0) {
                    questionVo.questionText = questionVo.questionText.replace("{title}", targetName);
                }

                questionVo.questionText = metadataReplace(ticket, questionVo.questionText);

                // Recycled only after every field has been copied out of it.
                DataTypeMapVoPool.recycle(datatypeMap);
            }
        }

        return questionVo;
    }

    @Override
    public QuestionVo getQuestionVoFromDataType(TicketVo ticket, DataTypeVo datatype, boolean createStepTaskQuestion) {
        QuestionVo questionVo = getQuestionVoFromDataType(ticket, datatype, datatype.targetId);

        if (createStepTaskQuestion) {
            if (datatype.childrenNodes != null && datatype.childrenNodes.length > 0) {
                if (questionVo.type != null && !questionVo.type.equals("SELF_DIRECTED")
                        && !questionVo.type.equals("BULK_BARCODE")) {
                    questionVo.stepTaskType = questionVo.type;
                    questionVo.type = "STEP_TASK";
                    questionVo.childrenNode = datatype.childrenNodes;
                }
            }
        }

        return questionVo;
    }

    @Override
    public TemplateVo getTemplateMap(TicketVo ticket, int templateId) {
        String key = String.valueOf(templateId);

        return (TemplateVo) ticket.getTemplateMap().get(key);
    }

    @Override
    public boolean hasValidExifData(String filePath, TicketVo ticket, boolean isGeofenceAccepted) {
        boolean canBypassFence = false;
        boolean aroundCity = false;
        if (ticket.getLocation().isAnywhere() && ticket.getLocation().locationLevel().equals(LocationBeanVo.LocationLevel.CITY)) {
            aroundCity = true;
        }
        if((ticket.getSubscriptionData() != null && ticket.getSubscriptionData().getAllowGalleryUpload())
                || (ticket.getLocation().isAnywhere() && !aroundCity)) {
            canBypassFence = true;
        }
        if (!canBypassFence && isGeofenceAccepted) {
            return ExifUtils.hasLatLong(filePath);
        }

        return true;
    }

    @Override
    public boolean isGeoLocationAccepted(DataItemVo dataItem, TicketVo ticket, boolean isGeofenceAccepted) {
        boolean canBypassFence = false;
        boolean aroundCity = false;
        if (ticket.getLocation().isAnywhere() && ticket.getLocation().locationLevel().equals(LocationBeanVo.LocationLevel.CITY)) {
            aroundCity = true;
        }
        if(ticket.getLocation().isAnywhere() && !aroundCity) {
            canBypassFence = true;
        }

        if (!canBypassFence) {
            if (isGeofenceAccepted) {
                boolean hasNoLocation = dataItem.locationVo == null
                        || dataItem.locationVo.latitude == 0
                        || dataItem.locationVo.longitude == 0;

                boolean isDirtyAnswer = dataItem.dirty;

                if (!hasNoLocation && isDirtyAnswer) {
                    double distance = MapUtils.distFrom(dataItem.locationVo.latitude, dataItem.locationVo.longitude, ticket.getLocation().getLatitude(), ticket.getLocation().getLongitude());

                    return distance <= ticket.getNearTicketDistance();
                }
            }
        }

        return true;
    }

    @Override
    public boolean isLocationInGeofence(LocationVo locationVo, String ticketId) {
        // Unlike the answer check, a missing or zero coordinate counts as outside the fence, as
        // does a ticket absent from the database.
        if (locationVo == null || locationVo.latitude == 0 || locationVo.longitude == 0) {
            return false;
        }

        TicketListVo ticket = database.getTicket(ticketId);
        if (ticket == null) {
            return false;
        }

        double distance = ticket.getDistanceFrom(locationVo.latitude, locationVo.longitude);
        return distance <= ticket.getNearTicketDistance();
    }

    @Override
    public boolean isPastTicketEditable(TicketVo ticket, boolean includeSubmittedTickets) {
        if (ticket.getStatus().equals("SUBMITTED")) {
            if (!includeSubmittedTickets) {
                return false;
            }

            DataTypeVo[] dataTypes = ticket.getDataTypes();

            if (dataTypes != null) {
                for (int i = 0; i < dataTypes.length; i++) {
                    boolean isTaskEditable = getEditable(ticket, dataTypes[i], includeSubmittedTickets);

                    if (isTaskEditable) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    @Override
    public boolean isPhotoGeoLocationAccepted(String photoPath, TicketVo ticket, boolean includeSubmittedTickets) {
        boolean aroundCity = false;
        if (ticket.getLocation().isAnywhere() && ticket.getLocation().locationLevel().equals(LocationBeanVo.LocationLevel.CITY)) {
            aroundCity = true;
        }
        boolean canBypassFenceCheck = ticket.getSubscriptionData() != null && ticket.getSubscriptionData().getAllowGalleryUpload();

        boolean isRemote = ticket.getLocation().isAnywhere() && !aroundCity;

        // The photo is checked only when neither bypass applies, includeSubmittedTickets is true
        // and the path is non-empty. It then fails unless its EXIF coordinates exist, are non-zero
        // and lie within getNearTicketDistance of the ticket.
        if (!canBypassFenceCheck && !isRemote) {
            if (includeSubmittedTickets && !photoPath.isEmpty()) {
                if (ExifUtils.hasLatLong(photoPath)) {
                    float[] coordinates = ExifUtils.getLatLong(photoPath);
                    // Going through the float's string form gives the double the float prints as.
                    // For example, 0.1f becomes 0.1 rather than 0.10000000149011612.
                    double latitude = Double.parseDouble(Float.valueOf(coordinates[0]).toString());
                    double longitude = Double.parseDouble(Float.valueOf(coordinates[1]).toString());

                    if (latitude != 0 && longitude != 0) {
                        double distance = MapUtils.distFrom(latitude, longitude, ticket.getLocation().getLatitude(), ticket.getLocation().getLongitude());

                        return distance <= ticket.getNearTicketDistance();
                    }
                }

                return false;
            }
        }

        return true;
    }

    @Override
    public String metadataReplace(TicketVo ticketData, String questionText) {
        // Each metadata entry except observationTargetMap and customer is read as a JSON object.
        // An entry Gson cannot map to a HashMap is logged and skipped.
        HashMap metadata = ticketData.getMetadata();

        for (Iterator iterator = metadata.keySet().iterator(); iterator.hasNext(); ) {
            String key = (String) iterator.next();
            JsonElement element = (JsonElement) metadata.get(key);

            if (!key.equals("observationTargetMap") && !key.equals("customer")) {
                Object values;

                try {
                    values = GsonUtil.get().fromJson(element, HashMap.class);
                } catch (Exception error) {
                    values = null;
                    AppLogger.error("TicketDataHelper metadataReplace / " + key + " - excep: " + error.toString());
                }

                if (values != null) {
                    for (Iterator iteratorIn = ((HashMap) values).entrySet().iterator(); iteratorIn.hasNext(); ) {
                        Map.Entry entryIn = (Map.Entry) iteratorIn.next();

                        // Example: the key "site" holding {"name":"North"} turns "{site.name}"
                        // into "North". Only String and Number values are inserted, a Number
                        // through its toString. Nested objects, arrays and placeholders with no
                        // entry stay as they are.
                        if (entryIn.getValue() instanceof String) {
                            questionText = questionText.replace("{" + key + "." + (String) entryIn.getKey() + "}", (String) entryIn.getValue());
                        }

                        if (entryIn.getValue() instanceof Number) {
                            questionText = questionText.replace("{" + key + "." + (String) entryIn.getKey() + "}", entryIn.getValue().toString());
                        }
                    }
                }
            }
        }

        return questionText;
    }
}
