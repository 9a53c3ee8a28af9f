/*
 * Loads and caches two certification lists, one for the organization and one for the user, through
 * the Retrofit API, and reports progress on the default EventBus. Each load posts STARTED. It then
 * either replays the cached list as UPDATED or enqueues a request whose callback fills the cache
 * and posts SUCCEEDED followed by UPDATED. Failures show an alert dialog and post FAILED.
 * Organization certifications arrive page by page, and each callback enqueues the next page until
 * the last one. In-flight calls are kept in fields so clearModel can cancel them after emptying
 * both caches.
 */
package com.evrezo.platform.data.models;

import android.content.Context;

import com.evrezo.platform.connectivity.retrofit.RetrofitUtil;
import com.evrezo.platform.connectivity.retrofit.base.EvrezoCallback;
import com.evrezo.platform.connectivity.retrofit.responses.ApiError;
import com.evrezo.platform.connectivity.retrofit.responses.EvrezoResponseJson;
import com.evrezo.platform.data.interfaces.ICertificationModel;
import com.evrezo.platform.data.vos.CertificationVo;
import com.evrezo.platform.events.AlertDialogEvent;
import com.evrezo.platform.injection.ApplicationContext;
import com.evrezo.platform.utils.AppLogger;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit.Call;

public class CertificationsModel
        implements ICertificationModel {
    /**
     * STARTED comes before a fetch or a cache replay, SUCCEEDED when a fetch finishes, UPDATED
     * whenever a list is stored, and FAILED on an API error.
     */
    public enum Event {STARTED, SUCCEEDED, UPDATED, FAILED}
    /**
     * The list constructor leaves errorMsg null, and the error constructor leaves list null, so
     * subscribers should check type before reading either field.
     */
    public static class OrgCertificationsEvent {
        public Event type = null;
        public List<CertificationVo> list = null;
        public String errorMsg = null;

        public OrgCertificationsEvent(Event type, List<CertificationVo> list) {
            this.type = type;
            this.list = list;
        }

        public OrgCertificationsEvent(Event type, String errorMsg) {
            this.type = type;
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            // errorMsg is left out of this text, so FAILED events print with a null list.
            return "OrgCertificationsEvent\n"
                    + "type: " + this.type + "\n"
                    + "list: " + this.list;
        }
    }

    /**
     * Has the same shape as OrgCertificationsEvent but is posted for the user's own list.
     */
    public static class UserCertificationsEvent {
        public Event type = null;
        public List<CertificationVo> list = null;
        public String errorMsg = null;

        public UserCertificationsEvent(Event type, List<CertificationVo> list) {
            this.type = type;
            this.list = list;
        }

        public UserCertificationsEvent(Event type, String errorMsg) {
            this.type = type;
            this.errorMsg = errorMsg;
        }

        @Override
        public String toString() {
            return "UserCertificationsEvent\n"
                    + "type: " + this.type + "\n"
                    + "list: " + this.list;
        }
    }

    private Context context;
    /**
     * An empty cache means "not loaded": both load methods fetch again whenever their list is
     * empty.
     */
    protected List<CertificationVo> orgCertifications =
            new ArrayList<>();
    protected List<CertificationVo> userCertifications =
            new ArrayList<>();
    /**
     * Holds the latest call of each kind, kept so clearModel can cancel it. Each organization page
     * request replaces getOrgCertificationCall.
     */
    protected Call updateCertificationCall;
    protected Call getOrgCertificationCall;
    protected Call getUserCertificationCall;

    public CertificationsModel(@ApplicationContext Context context) {
        this.context = context;
    }

    /**
     * The fixed tag identifies these dialogs, and they can be dismissed by the user.
     */
    private void showError(String errorMsg) {
        AlertDialogEvent.builder().setMessage(errorMsg)
                .setCancelable(true).setTag("certification_model_error").send();
    }

    private void setOrgList(List<CertificationVo> list) {
        this.orgCertifications = list;
        EventBus.getDefault().post(new OrgCertificationsEvent(Event.UPDATED, this.orgCertifications));
        // The raw list is also posted sticky, so subscribers that register later still receive the
        // latest organization list. The user list gets no sticky post.
        EventBus.getDefault().postSticky(list);
    }

    private void setUserList(List<CertificationVo> list) {
        this.userCertifications = list;
        EventBus.getDefault().post(new UserCertificationsEvent(Event.UPDATED, this.userCertifications));
    }

    @Override
    public void clearModel() {
        // New empty lists force the next load of each kind to refetch.
        this.orgCertifications = new ArrayList<>();
        this.userCertifications = new ArrayList<>();
        try {
            if (this.updateCertificationCall != null) {
                this.updateCertificationCall.cancel();
            }
            if (this.getOrgCertificationCall != null) {
                this.getOrgCertificationCall.cancel();
            }
            if (this.getUserCertificationCall != null) {
                this.getUserCertificationCall.cancel();
            }
        } catch (Exception e) {
            AppLogger.error("CertificationsModel clearModel " + e.getMessage());
        }
    }

    @Override
    public CertificationVo getById(long certId) {
        for (CertificationVo vo : this.userCertifications) {
            if (vo.id == certId) {
                return vo;
            }
        }
        for (CertificationVo vo : this.orgCertifications) {
            if (vo.id == certId) {
                return vo;
            }
        }
        return null;
    }

    @Override
    public List<CertificationVo> getSelfCertCertificationsUserCanOptin() {
        List<CertificationVo> returnedCerts = new ArrayList<>();
        for (CertificationVo orgCert : this.orgCertifications) {
            if (orgCert.type.equals("SELF_CERT")) {
                boolean userHasCertification = false;
                for (CertificationVo userCert : this.userCertifications) {
                    if (userCert.id == orgCert.id) {
                        userHasCertification = true;
                    }
                }
                if (!userHasCertification) {
                    returnedCerts.add(orgCert);
                }
            }
        }
        return returnedCerts;
    }

    @Override
    public List<CertificationVo> getUserCertifications() {
        // Returns the cached list object itself. A later load replaces the field, so an earlier
        // returned reference keeps the old list.
        return this.userCertifications;
    }

    @Override
    public boolean isInUserCertList(long id) {
        boolean found = false;
        // The scan runs to the end without stopping early, but the result is the same as stopping
        // at the first match.
        for (CertificationVo vo : this.userCertifications) {
            if (vo.id == id) {
                found = true;
            }
        }
        return found;
    }

    @Override
    public void loadCertificationsList() {
        // STARTED carries the current cache, which is empty before the first load.
        EventBus.getDefault().post(new OrgCertificationsEvent(Event.STARTED, this.orgCertifications));
        if (this.orgCertifications.size() == 0) {
            this.getOrgCertificationCall =
                    RetrofitUtil.getApi().getCertifications(20,0);
            this.getOrgCertificationCall.enqueue(
                    new CertificationsModel.OrgCertificationsCallback());
        } else {
            // A non-empty cache is replayed as UPDATED, plus the sticky post, with no network
            // call.
            setOrgList(this.orgCertifications);
        }
    }

    @Override
    public void loadUserCertificationsList(String orgId,
                                           String workerId) {
        // The user list follows the same rule: fetch only when empty, otherwise replay the cache.
        EventBus.getDefault().post(new UserCertificationsEvent(Event.STARTED, this.userCertifications));
        if (this.userCertifications.size() == 0) {
            this.getUserCertificationCall =
                    RetrofitUtil.getApi().getUserCertifications(orgId, workerId);
            this.getUserCertificationCall.enqueue(
                    new CertificationsModel.UserCertificationsCallback());
        } else {
            setUserList(this.userCertifications);
        }
    }

    @Override
    public void updateUserCertifications(long orgId, long workerId, JsonObject params) {
        // On success, the callback below refetches the user list. Listeners therefore see STARTED,
        // then SUCCEEDED and UPDATED carrying the server's new list.
        EventBus.getDefault().post(new UserCertificationsEvent(Event.STARTED, this.userCertifications));
        this.updateCertificationCall =
                RetrofitUtil.getApi().getChangeCertificationStatus(orgId, workerId, params);
        this.updateCertificationCall.enqueue(new CertificationsModel.UserCertificationsUpdateCallback(String.valueOf(orgId),
                String.valueOf(workerId)));
    }

    /**
     * The Long[] body is not read. Only the ids are kept, as strings, to request the user list
     * again.
     */
    private class UserCertificationsUpdateCallback
            extends EvrezoCallback<Long[]> {
        private String userId;
        private String orgId;

        public UserCertificationsUpdateCallback(String organizationId, String workerId) {
            // The constructor takes the organization first and the worker second. The fetch in
            // onSuccess passes orgId first, matching loadUserCertificationsList.
            this.userId = workerId;
            this.orgId = organizationId;
        }

        @Override
        public void onSuccess(EvrezoResponseJson<Long[]> response) {
            RetrofitUtil.getApi().getUserCertifications(this.orgId, this.userId)
                    .enqueue(new CertificationsModel.UserCertificationsCallback());
        }

        @Override
        public void onError(ApiError err) {
            showError(err.getMessage());
            EventBus.getDefault().post(new UserCertificationsEvent(Event.FAILED, err.getMessage()));
        }
    }

    private class OrgCertificationsCallback
            extends EvrezoCallback<CertificationVo> {

        @Override
        public void onSuccess(EvrezoResponseJson<CertificationVo> response) {
            // A null response or missing metadata ends the load with no event, so listeners that
            // saw STARTED get nothing more.
            if (response == null ||
                    response.getMetaData() == null) return;
            // offset is treated as a zero-based page index, and the page whose offset equals
            // pageCount - 1 is the last.
            int offset = response.getMetaData().getOffset();
            int pagesLeft = response.getMetaData().getPageCount();
            List<CertificationVo> certs =
                    Arrays.asList(response.getDataArray());
            // The first page clears whatever the cache held, so a reload never mixes old and new
            // entries. An empty first page with zero pages completes at once with an empty list.
            if (offset == 0) {
                CertificationsModel.this.orgCertifications.clear();
                if (certs.size() == 0 && pagesLeft == 0) {
                    onCompleted();
                    return;
                }
            }
            CertificationsModel.this.orgCertifications.addAll(certs);
            // pagesLeft is decremented before the comparison. For example, with pageCount 3,
            // offset 0 and offset 1 each fetch the next page, and offset 2 equals 2 and completes.
            if (offset == --pagesLeft) {
                onCompleted();
            } else {
                CertificationsModel.this.getOrgCertificationCall =
                        RetrofitUtil.getApi().getCertifications(20,++offset);
                CertificationsModel.this.getOrgCertificationCall.enqueue(
                        new CertificationsModel.OrgCertificationsCallback());
            }
        }

        @Override
        public void onError(ApiError err) {
            showError(err.getMessage());
            EventBus.getDefault().post(new OrgCertificationsEvent(Event.FAILED, err.getMessage()));
        }

        private void onCompleted() {
            // Listeners get SUCCEEDED, then UPDATED, both carrying the same list object.
            EventBus.getDefault().post(new OrgCertificationsEvent(Event.SUCCEEDED, CertificationsModel.this.orgCertifications));
            setOrgList(CertificationsModel.this.orgCertifications);
        }

    }

    private class UserCertificationsCallback
            extends EvrezoCallback<CertificationVo> {

        @Override
        public void onSuccess(EvrezoResponseJson<CertificationVo> response) {
            // The whole user list comes in one response, without paging. Arrays.asList gives a
            // fixed-size list, and it replaces the cache wholesale.
            List<CertificationVo> certs =
                    Arrays.asList(response.getDataArray());
            EventBus.getDefault().post(new UserCertificationsEvent(Event.SUCCEEDED, certs));
            setUserList(certs);
        }

        @Override
        public void onError(ApiError err) {
            showError(err.getMessage());
            EventBus.getDefault().post(new UserCertificationsEvent(Event.FAILED, err.getMessage()));
        }

    }

}
