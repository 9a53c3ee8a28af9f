/*
 * Declares helpers that turn a ticket's data types into QuestionVo objects, read answers, match
 * conditions against answer values and walk hierarchy nodes. Other methods decide whether a
 * location or a photo is accepted for a ticket. Text helpers clean strings, strip html tags and
 * replace metadata in question text.
 */
package com.evrezo.platform.data.models.ticketExecution.utils;

import com.evrezo.platform.data.vos.LocationVo;
import com.evrezo.platform.data.vos.TemplateVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.ChildrenNodeVo;
import com.evrezo.platform.data.vos.execution.ConditionVo;
import com.evrezo.platform.data.vos.execution.DataItemVo;
import com.evrezo.platform.data.vos.execution.DataTypeVo;
import com.evrezo.platform.data.vos.execution.HierarchyDatatypeNode;
import com.evrezo.platform.data.vos.execution.QuestionVo;

import java.util.HashMap;

/**
 * Builds questions from a ticket's data types and checks answers (geofence, exif, ...).
 */
public interface ITicketDataHelper {
    String cleanString(String message);

    DataItemVo getAnswer(TicketVo ticket, DataTypeVo datatype);

    /**
     * Matches answer values, given as a String array, against the conditions and returns the
     * matching child nodes.
     */
    ChildrenNodeVo[] getConditionsMatch(ConditionVo[] conditions, String[] dataItemValue);

    /**
     * Returns a single child node rather than the whole set of matches.
     */
    ChildrenNodeVo getFirstIdForMatchingCondition(HierarchyDatatypeNode hierarchyDatatypeNode, String[] dataItemValue);

    /**
     * The map is keyed by Long.
     */
    HashMap<Long, HierarchyDatatypeNode> getHierarchyMap(QuestionVo questionVo);

    String getObservationTargetName(TicketVo ticket, long targetId);

    String getQuestionTitleWithoutHtmlTags(String questionText);

    QuestionVo getQuestionVoForTemplate(TicketVo ticket, DataTypeVo datatype, QuestionVo questionVo);

    /**
     * Three forms: plain, for one target id, or with the createStepTaskQuestion flag.
     */
    QuestionVo getQuestionVoFromDataType(TicketVo ticket, DataTypeVo datatype);

    QuestionVo getQuestionVoFromDataType(TicketVo ticket, DataTypeVo datatype, long targetId);

    QuestionVo getQuestionVoFromDataType(TicketVo ticket, DataTypeVo datatype, boolean createStepTaskQuestion);

    /**
     * templateId is an int here, while the target ids in this interface are longs.
     */
    TemplateVo getTemplateMap(TicketVo ticket, int templateId);

    /**
     * Takes the photo as a file path, not as a Bitmap.
     */
    boolean hasValidExifData(String filePath, TicketVo ticket, boolean isGeofenceAccepted);

    boolean isGeoLocationAccepted(DataItemVo dataItem, TicketVo ticket, boolean isGeofenceAccepted);

    boolean isLocationInGeofence(LocationVo locationVo, String ticketId);

    boolean isPastTicketEditable(TicketVo ticket, boolean includeSubmittedTickets);

    /**
     * Like isPastTicketEditable, it takes a flag named includeSubmittedTickets.
     */
    boolean isPhotoGeoLocationAccepted(String photoPath, TicketVo ticket, boolean includeSubmittedTickets);

    String metadataReplace(TicketVo ticketData, String questionText);
}
