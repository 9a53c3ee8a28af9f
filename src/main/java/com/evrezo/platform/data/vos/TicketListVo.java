/*
 * Holds a ticket list entry mapped from JSON and answers the ILeanTicket queries, often falling
 * back from its own fields to keys inside the nested organizationSubscription or subscription
 * objects. Gson fills the annotated fields, and most accessors prefer a non-empty own field before
 * reading the nested object. Date strings become epoch millis through the app component's date
 * tools, and the availability, reschedule and upcoming checks compare those values with the
 * current time. cleanState resets the instance and returns its location to LocationBeansVoPool so
 * the object can be reused, and isRecycled recognises that reset state.
 */
package com.evrezo.platform.data.vos;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.connectivity.retrofit.responses.JsonBean;
import com.evrezo.platform.data.interfaces.IFilterGroupHeader;
import com.evrezo.platform.pools.LocationBeansVoPool;
import com.evrezo.platform.utils.MapUtils;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TicketListVo extends JsonBean implements ILeanTicket {
    @SerializedName("id")
    protected String id;
    @SerializedName("status")
    protected String status;
    @SerializedName("time_estimate")
    protected long timeEstimate;
    @SerializedName("description")
    protected String description;
    @SerializedName("customer")
    protected JsonObject customer;
    @SerializedName("location")
    protected LocationBeanVo locationBean;
    @SerializedName("subscription_id")
    protected long subscriptionId;
    @SerializedName("price")
    protected double price;
    @SerializedName("deadline")
    protected String deadline;
    @SerializedName("due_date")
    protected String dueDate;
    @SerializedName("submit_deadline")
    protected String submitDeadline;
    @SerializedName("date_scheduled")
    protected String dateScheduled;
    @SerializedName("can_reschedule")
    protected boolean canReschedule;
    @SerializedName("subscription")
    protected JsonObject subscription;
    @SerializedName("title")
    protected String title;
    @SerializedName("ticket_status")
    protected String ticketStatus;
    @SerializedName("date_submitted")
    protected String dateSubmitted;
    @SerializedName("organization_subscription")
    protected JsonObject organizationSubscription;

    @SerializedName("near_ticket_distance")
    protected double nearTicketDistance;

    @SerializedName("approval_status")
    protected String approvalStatus;

    @SerializedName("start_date")
    protected String startDate;

    @SerializedName("valid_reservation_minutes")
    protected int[] validReservationMinutes;

    protected TicketVo.TicketCategory category;
    /**
     * Defaults to 1, and cleanState restores 1.
     */
    protected int groupSize = 1;

    protected boolean ignoreGroupeSize = false;

    protected IFilterGroupHeader filterGroupHeader;

    /**
     * The location is handed back to the pool before the reference is dropped. id and status
     * become "" rather than null, which is the empty status that isRecycled checks and which keeps
     * status.equals in isExpiredCanceled from throwing.
     */
    public void cleanState() {
        if (locationBean != null) {
            LocationBeansVoPool.recycle(locationBean);
            locationBean = null;
        }
        dateSubmitted = null;
        timeEstimate = 0;
        price = 0;
        canReschedule = false;
        id = "";
        status = "";
        ticketStatus = null;
        customer = null;
        deadline = null;
        dueDate = null;
        startDate = null;
        title = null;
        description = null;
        subscriptionId = 0;
        dateScheduled = null;
        organizationSubscription = null;
        subscription = null;
        filterGroupHeader = null;
        validReservationMinutes = null;
        ignoreGroupeSize = false;
        groupSize = 1;
        category = null;
    }

    public String getApprovalStatus() {
        return this.approvalStatus;
    }

    @Override
    public boolean getCanReschedule() {
        if (canReschedule) {
            return true;
        }
        // A non-null organizationSubscription shadows subscription even when it lacks the key, so
        // subscription is read only when organizationSubscription is null.
        final JsonObject acceptedTicket = (organizationSubscription != null)? organizationSubscription : subscription;
        return (acceptedTicket != null)
                && acceptedTicket.has("can_reschedule")
                && acceptedTicket.get("can_reschedule").getAsBoolean();
    }

    @Override
    public TicketVo.TicketCategory getCategory() {
        return category;
    }

    @Override
    public List<Long> getCertifications() {
        // Returns null, not an empty list, when needed_certs is absent or empty. Each element is
        // read as a long, so [3, 7] gives [3L, 7L].
        if (organizationSubscription != null && organizationSubscription.has("needed_certs") && organizationSubscription.get("needed_certs").getAsJsonArray().size() > 0) {
            final List<Long> arrayList = new ArrayList<>();
            for (int i = 0; i < organizationSubscription.get("needed_certs").getAsJsonArray().size(); i++) {
                arrayList.add(organizationSubscription.get("needed_certs").getAsJsonArray().get(i).getAsLong());
            }
            return arrayList;
        } else return null;
    }

    @Override
    public String getDateScheduled() {
        return dateScheduled;
    }

    @Override
    public String getDateSubmitted() {
        return dateSubmitted;
    }

    public String getDeadline() {
        // The deadline in customer wins, then a non-empty own deadline, then dueDate. For example,
        // customer without "deadline", deadline "" and dueDate set returns dueDate.
        if (customer != null && customer.has("deadline")) {
            return customer.get("deadline").getAsString();
        } else {
            if (deadline != null && !deadline.isEmpty()) {
                return deadline;
            } else {
                return dueDate;
            }
        }
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    @Override
    public long getDeadlineLong() {
        String deadline = getDeadline();
        // -1 marks a missing deadline, so the date parser is never handed a null or empty string
        // here.
        if (deadline == null || deadline.isEmpty()) {
            return -1L;
        }

        return EvrezoApp.getAppComponent().getDateTools().getDate(deadline).getTime();
    }

    @Override
    public String getDescription() {
        // The fallback is "", never null, which getDescriptionLowercase relies on before calling
        // toLowerCase.
        if (description != null && !description.isEmpty()) {
            return description;
        } else {
            return
                (organizationSubscription != null && organizationSubscription.entrySet().size() > 0 && organizationSubscription.has("description"))?
                        organizationSubscription.get("description").getAsString() : "";
        }
    }

    @Override
    public String getDescriptionLowercase() {
        return getDescription().toLowerCase();
    }

    @Override
    public double getDistanceFrom(double lat, double lng) {
        // With no location the distance is 0.
        if (locationBean == null)
            return 0;
        // The distance is measured for a fixed location, or for an "anywhere" location at city
        // level. An "anywhere" location at any other level counts as 0 distance.
        if (!locationBean.isAnywhere() || locationBean.locationLevel().equals(LocationBeanVo.LocationLevel.CITY))
            return MapUtils.distFrom(
                lat, lng,
                locationBean.getLatitude(),
                locationBean.getLongitude()
            );
        else {
            return 0d;
        }
    }

    @Override
    public String getDueDate() {
        return dueDate;
    }

    @Override
    public long getDueDateLong() {
        return EvrezoApp.getAppComponent().getDateTools().getDate(getDueDate()).getTime();
    }

    @Override
    public IFilterGroupHeader getFilteredGroupHeader() {
        return this.filterGroupHeader;
    }

    @Override
    public int getGroupSize() {
        return groupSize;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public boolean getIgnoreGroupSize() {
        return ignoreGroupeSize;
    }

    @Override
    public LocationBeanVo getLocation() {
        return locationBean;
    }

    public Double getNearTicketDistance() {
        // getLocation() must be non-null here, unlike in getDistanceFrom. For example, a
        // city-level anywhere ticket with 12 returns 30, while a non-city ticket with 0 returns
        // the default 5 and one with 40 returns 40.
        boolean isCityLevel = getLocation().isAnywhere() && getLocation().locationLevel().equals(LocationBeanVo.LocationLevel.CITY);
        // At least 30 if location level is city
        if (isCityLevel && nearTicketDistance < 30) {
            return 30d;
        }

        double mNearTicketDistance = nearTicketDistance > 0 ? nearTicketDistance : 5d;
        return mNearTicketDistance;
    }

    @Override
    public String getOptinType() {
        final JsonObject acceptedTicket = (organizationSubscription != null)? organizationSubscription : subscription;
        // The opt-in type comes from the same nested object choice as getCanReschedule, with ""
        // when it is missing.
        return ((acceptedTicket != null) && acceptedTicket.has("optin_type"))? acceptedTicket.get("optin_type").getAsString() : "";
    }

    @Override
    public double getPrice() {
        return price;
    }

    @Override
    public String getStartDate() {
        return startDate;
    }

    @Override
    public long getStartDateLong() {
        return EvrezoApp.getAppComponent().getDateTools().getDate(startDate).getTime();
    }

    @Override
    public String getStatus() {
        // A non-empty ticketStatus overrides the plain status.
        if (ticketStatus != null && !ticketStatus.isEmpty()) {
            return ticketStatus;
        } else {
            return status;
        }
    }

    @Override
    public String getSubmitDeadline() {
        // Without its own submit deadline, the due date is used.
        if (submitDeadline != null && !submitDeadline.isEmpty()) {
            return submitDeadline;
        } else {
            return getDueDate();
        }
    }

    @Override
    public long getSubscriptionId() {
        // 0 means no id was mapped, and the "id" key of the chosen nested object is used instead.
        // When that is missing too, the result is 0.
        if (subscriptionId != 0) {
            return subscriptionId;
        } else {
            final JsonObject acceptedTicket = (organizationSubscription != null)? organizationSubscription : subscription;
            return ((acceptedTicket != null) && acceptedTicket.has("id"))? acceptedTicket.get("id").getAsLong() : 0L;
        }
    }

    @Override
    public long getTimeEstimate() {
        return timeEstimate;
    }

    @Override
    public String getTitle() {
        // The same fallback as getDescription, so the result is never null once
        // organizationSubscription has no title.
        if (title != null && !title.isEmpty()) {
            return title;
        } else {
            return
                (organizationSubscription != null && organizationSubscription.entrySet().size() > 0 && organizationSubscription.has("title"))?
                        organizationSubscription.get("title").getAsString() : "";
        }
    }

    @Override
    public String getTitleLowercase() {
        return getTitle().toLowerCase();
    }

    public int[] getValidReservationMinutes() {
        return validReservationMinutes;
    }

    @Override
    public boolean isAllowedToReschedule() {
        // Rescheduling needs the flag, a start date that is not in the future and a due date that
        // has not passed. For example, start yesterday and due tomorrow gives true when
        // getCanReschedule is true.
        final Date now = new Date();
        boolean isPastDueDate = getDueDateLong() < now.getTime();
        boolean isAfterStartDate = getStartDateLong() > now.getTime();

        return getCanReschedule() && !isAfterStartDate && !isPastDueDate;
    }

    @Override
    public boolean isAvailable() {
        Date now = new Date();
        boolean isPastDueDate = getDueDateLong() < now.getTime();

        // Available means the effective status is UNASSIGNED, opt-in is not NO_OPTIN and the due
        // date has not passed.
        return getStatus().equals("UNASSIGNED") && isOptinEnabled() && !isPastDueDate;
    }

    @Override
    public boolean isDoubleOptin() {
        final JsonObject acceptedTicket = (organizationSubscription != null)? organizationSubscription : subscription;
        if (acceptedTicket != null) {
            // Either an optin_type of DOUBLE_OPTIN or a true is_double_optin flag marks double
            // opt-in.
            final boolean mIsDoubleOptinType = acceptedTicket.has("optin_type") &&
                    acceptedTicket.get("optin_type").getAsString().equals("DOUBLE_OPTIN");
            final boolean mIsDoubleOptinField =
                    acceptedTicket.has("is_double_optin") && acceptedTicket.get("is_double_optin").getAsBoolean();
            return mIsDoubleOptinType || mIsDoubleOptinField;
        } else {
            return false;
        }
    }

    @Override
    public boolean isExpiredCanceled() {
        // Reads the raw status field, not getStatus, so ticketStatus does not count here.
        return (status.equals("EXPIRED") || status.equals("CANCELED") || status.equals("AUTO_CANCELED"));
    }

    public boolean isOptinEnabled() {
        final JsonObject acceptedTicket = (organizationSubscription != null)? organizationSubscription : subscription;
        // With no nested subscription object, opt-in counts as enabled.
        if (acceptedTicket != null) {
            final boolean isNoOptin = acceptedTicket.has("optin_type") &&
                    acceptedTicket.get("optin_type").getAsString().equals("NO_OPTIN");
            return !isNoOptin;
        } else {
            // Only an explicit NO_OPTIN disables opt-in, so this default keeps isAvailable open to
            // tickets without subscription data.
            return true;
        }
    }

    @Override
    public boolean isRecycled() {
        // A recycled ticket has no status, title or location
        return (locationBean == null && (status == null || status.equals("")) && title == null);
    }

    @Override
    public boolean isUpcoming() {
        Date now = new Date();
        // The due date is shifted by the grace period from the date tools, so a ticket stays
        // upcoming for a while after its plain due date.
        boolean isPastDueDate = EvrezoApp.getAppComponent().getDateTools().getDueDateWithGracePeriod(this) < now.getTime();

        String status = getStatus();
        // Only ASSIGNED, SCHEDULED and STARTED count, and getStatus prefers ticketStatus over
        // status.
        return (status.equals("ASSIGNED") || status.equals("SCHEDULED") || status.equals("STARTED"))
                &&
                !isPastDueDate;
    }

    public void setCategory(TicketVo.TicketCategory category) {
        this.category = category;
    }

    @Override
    public void setFilteredGroupHeader(IFilterGroupHeader filterGroupHeader) {
        this.filterGroupHeader = filterGroupHeader;
    }

    @Override
    public void setGroupSize(int groupSize) {
        this.groupSize = groupSize;
    }

    @Override
    public void setIgnoreGroupSize(boolean ignoreGroupeSize) {
        this.ignoreGroupeSize = ignoreGroupeSize;
    }

    /**
     * Overwrites id in place, and the other fields keep their values.
     */
    public void updateIdFromSimilarGigId(String id) {
        this.id = id;
    }
}
