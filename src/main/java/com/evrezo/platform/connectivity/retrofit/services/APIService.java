/*
 * Declares the REST endpoints as a Retrofit interface, and Retrofit generates the implementation
 * at runtime. Each method returns a Call that does nothing until it is executed or enqueued.
 * Relative paths resolve against the base URL of the Retrofit instance that creates the service.
 * Most responses are parsed into the EvrezoResponseJson envelope typed by the expected item.
 * Several methods send PUT to the same "tickets" path, so only the request body they carry tells
 * those operations apart.
 */
package com.evrezo.platform.connectivity.retrofit.services;

import com.evrezo.platform.connectivity.retrofit.responses.EmptyBean;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseObjectJson;
import com.evrezo.platform.data.vos.AggregationTicketsVo;
import com.evrezo.platform.data.vos.AmazonVo;
import com.evrezo.platform.data.vos.CertificationVo;
import com.evrezo.platform.data.vos.CommentBeanVo;
import com.evrezo.platform.data.vos.DefaultAggregationVo;
import com.evrezo.platform.data.vos.NewUserVo;
import com.evrezo.platform.data.vos.PendingTicketVo;
import com.evrezo.platform.data.vos.PostedCommentVo;
import com.evrezo.platform.data.vos.ProductHistoryVo;
import com.evrezo.platform.data.vos.TeamMateVo;
import com.evrezo.platform.data.vos.TicketListVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.UnassignVo;
import com.evrezo.platform.data.vos.VersionVo;
import com.evrezo.platform.data.vos.calendar.BlockVo;
import com.evrezo.platform.data.vos.calendar.ScheduleVo;
import com.evrezo.platform.data.vos.calendar.TicketScheduleVo;
import com.evrezo.platform.data.vos.session.CustomerVo;
import com.evrezo.platform.data.vos.session.OrganizationVo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit.Call;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.HTTP;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.http.DELETE;

/**
 * Method names do not always match the HTTP verb. For example, getRatingApi sends a PUT and
 * getPastTicketList sends a POST.
 */
public interface APIService {

    /**
     * Both methods use the same "customer" path. GET reads the record, and PUT sends the map as
     * the request body through the configured converter.
     */
    @GET("customer")
    Call<EvrezoResponseJson<CustomerVo>> getAgent();

    @PUT("customer")
    Call<EvrezoResponseJson<CustomerVo>> updateAgent(@Body Map<String, Object> args);

    /**
     * The NewUserVo object is serialized as the request body.
     */
    @POST("signup")
    Call<EvrezoResponseJson<CustomerVo>> getSignup(@Body NewUserVo userDetails);

    /**
     * The long id is written into the {id} segment of the path.
     */
    @GET("organizations/{id}")
    Call<EvrezoResponseJson<OrganizationVo>> getOrgData(@Path("id") long id);

    /**
     * Takes no arguments, so each call requests the same fixed path.
     */
    @GET("versions/current")
    Call<EvrezoResponseJson<VersionVo>> getVersions();

    /**
     * This is the only endpoint here that expects EvrezoResponseObjectJson rather than
     * EvrezoResponseJson. Its fixed query parameter is kept after the {ticketIds} value is
     * substituted into the path.
     */
    @GET("tickets/{ticketIds}?show_observation_target_metadata=1")
    Call<EvrezoResponseObjectJson<TicketVo>> getSingleTicket(@Path("ticketIds") String ticketIds);

    /**
     * The stars object is sent as the PUT body, and an EmptyBean envelope is expected back.
     */
    @PUT("ratings/organization_subscription/{id}")
    Call<EvrezoResponseJson<EmptyBean>> getRatingApi(@Path("id") long apiId, @Body JsonObject stars);


    @HTTP(method = "POST", path = "search/tickets", hasBody =  true)
    Call<EvrezoResponseJson<TicketVo>> getUpComingTickets(@Query("limit") int limit, @Query("offset") int offset, @Body JsonObject body);

    /**
     * This overload has the same name but targets a different path. Java picks between the two by
     * argument list, so passing only a body selects this one.
     */
    @HTTP(method = "POST", path = "tickets/my_list/search?show_observation_target_metadata=1", hasBody =  true)
    Call<EvrezoResponseJson<TicketVo>> getUpComingTickets(@Body JsonObject body);

    //search my tickets (POST)
    @POST("tickets/my_list/search?show_observation_target_metadata=1")
    Call<EvrezoResponseJson<TicketVo>> getPastTicketList(@Body JsonObject body);

    //Get pending tickets list
    @GET("ticket_applications?appl_filter=PENDING&limit=40")
    Call<EvrezoResponseJson<PendingTicketVo>> getAppliedList();

    //Apply to job
    @POST("tickets/{ticket_id}/applicants")
    Call<EvrezoResponseJson<EmptyBean>> applyToJob(@Path("ticket_id") String ticketId , @Body JsonObject body);

    //Withdraw from applied job
    @DELETE("tickets/{ticket_id}/applicants")
    Call<EvrezoResponseJson<String>> withdrawFromAppliedJob(@Path("ticket_id") String ticketId);

    //Get all comments API
    @GET("tickets/{ticketIds}/events?ticket_event_type=COMMENT&limit=20")
    Call<EvrezoResponseJson<PostedCommentVo>> getAllComments(@Path("ticketIds") String ticketIds);

    //Add a comment
    @POST("tickets/{ticket_id}/events")
    Call<EvrezoResponseJson<PostedCommentVo>> postComment(@Path("ticket_id") String ticketId, @Body CommentBeanVo body);

    //Delete a Comment
    @DELETE("ticket_events/{eventId}")
    Call<EvrezoResponseJson<Long>> deleteComment(@Path("eventId") String eventId);

    /**
     * Both path placeholders must be filled. The first long fills {id} and the second fills
     * {id_cert}.
     */
    @PUT("organizations/{id}/customer/{id_cert}/certifications")
    Call<EvrezoResponseJson<Long[]>> getChangeCertificationStatus(@Path("id") long id, @Path("id_cert") long id_cert, @Body JsonObject jsonObject);

    //Get all certificates for the user
    @GET("certifications?sort_order=asc&sort_field=title&filter_type=SELF_CERT")
    Call<EvrezoResponseJson<CertificationVo>> getCertifications(@Query("limit") int limit, @Query("offset") int offset);


    //Get Current Certification Status of User
    @GET("organizations/{orgId}/customer/{customerId}/certifications")
    Call<EvrezoResponseJson<CertificationVo>> getUserCertifications(@Path("orgId") String orgId, @Path("customerId") String customerId);

    //Opt Into Tickets
    @PUT("tickets")
    Call<EvrezoResponseJson<Long>> optIn(@Body JsonObject tickets);

    //Start Tickets
    @PUT("tickets")
    Call<EvrezoResponseJson<Long>> getStartTicket(@Body JsonObject tickets);

    /* Retrieve customer */
    @GET("organizations/{organization_id}/customers/{customerId}")
    Call<EvrezoResponseJson<CustomerVo>> refreshAuthToken(@Path("organization_id") String organizationId, @Path("customerId") String customerId);

    /**
     * The ticketIds string is placed into the path as given, and no query parameters are added.
     */
    @GET("tickets/{ticketIds}/customers/location_search")
    Call<EvrezoResponseJson<TeamMateVo>> customerLocationSearch(@Path("ticketIds") String ticketIds);

    /* Update answers */
    @POST("tickets/{ticketIds}/data_items")
    Call<EvrezoResponseJson<String>> updateAnswer(@Path("ticketIds") String ticketIds, @Body JsonArray body);


    //Submit ticket
    @POST("tickets/{ticketIds}/submit")
    Call<EvrezoResponseJson<Long>> submitTicket(@Path("ticketIds") String ticketIds, @Query("organization_subscription_version_id_ref") String organizationSubscriptionVersionIdRef);

    // Schedule ticket
    @PUT("tickets")
    Call<EvrezoResponseJson<Long>> scheduleTicket(@Body TicketScheduleVo ticketScheduleVo);

    // Un-Schedule ticket
    @PUT("tickets")
    Call<EvrezoResponseJson<Long>> unScheduleTicket(@Body TicketScheduleVo ticketScheduleVo);

    //Un-Assign User ticket
    @PUT("tickets")
    Call<EvrezoResponseJson<Long>> unassignUser(@Body UnassignVo unassignVo);

    // SCHEDULE API

    @GET("customers/{customerId}/calendar_events")
    Call<EvrezoResponseJson<ScheduleVo>> getSchedule(@Path("customerId") String customerId, @Query("time_min") String timeMin, @Query("time_max") String timeMax, @Query("time_zone") String timeZone, @Query("limit") int limit, @Query("offset") int offset);

    /**
     * The BlockVo is sent as the POST body, and the result is typed as a ScheduleVo envelope.
     */
    @POST("calendar_events")
    Call<EvrezoResponseJson<ScheduleVo>> blockSchedule(@Body BlockVo dataBlock);

    /**
     * Removes one calendar event chosen by the eventId path segment. Ticket comments are deleted
     * through a different path, ticket_events.
     */
    @DELETE("calendar_events/{eventId}")
    Call<EvrezoResponseJson<Long>> deleteScheduleEvent(@Path("eventId") String eventId);


    //POST PAST HISTORY
    @POST("target_lists/target_history")
    Call<EvrezoResponseJson<ProductHistoryVo>> getPastHistory(@Body JsonObject requestBody);

    //GET SEARCH MAP AGGREGATIONS
    @GET("ticket_map")
    Call<EvrezoResponseJson<AggregationTicketsVo>> searchMapAggregations(@Query("include_anywhere") Boolean include_anywhere,
                                                                          @Query("map_lat") Double map_lat,
                                                                          @Query("map_lon") Double map_lon,
                                                                          @Query("aggregation") boolean aggregation,
                                                                          @Query("aggdata") boolean aggdata,
                                                                          @Query("radius") int radius);

    //GET SEARCH MAP TICKET
    @GET("ticket_map")
    Call<EvrezoResponseJson<TicketListVo>> searchMapTicket(@Query("include_anywhere") Boolean include_anywhere,
                                                            @Query("map_lat") Double map_lat,
                                                            @Query("map_lon") Double map_lon,
                                                            @Query("aggregation") boolean aggregation,
                                                            @Query("radius") int radius);

    //GET SEARCH MAP TICKET (by category)
    @GET("ticket_map")
    Call<EvrezoResponseJson<TicketListVo>> searchMapTicket(@Query("include_anywhere") Boolean include_anywhere,
                                                            @Query("map_lat") Double map_lat,
                                                            @Query("map_lon") Double map_lon,
                                                            @Query("aggregation") boolean aggregation,
                                                            @Query("radius") int radius,
                                                            @Query("category") String category);


    //GET AGGREGATION TAGS
    @POST("search/tags")
    Call<EvrezoResponseJson<DefaultAggregationVo>> getAggregationsTags(@Body JsonObject jsonObject);


    //GET AMAZON UPLOAD URL
    @GET("sign_upload?mime_type=image/jpeg")
    Call<EvrezoResponseJson<AmazonVo>> getAmazonFileUploadUrl();


}
