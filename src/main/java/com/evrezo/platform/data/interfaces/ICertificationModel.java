/*
 * Declares how organisation and user certifications are loaded and looked up. The load methods
 * return nothing, so results are read afterwards through getById, getUserCertifications and
 * isInUserCertList.
 */
package com.evrezo.platform.data.interfaces;

import com.evrezo.platform.data.vos.CertificationVo;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * Loads the organisation certifications and the user's own ones.
 */
public interface ICertificationModel {
    void clearModel();

    CertificationVo getById(long certId);

    List<CertificationVo> getSelfCertCertificationsUserCanOptin();

    List<CertificationVo> getUserCertifications();

    boolean isInUserCertList(long id);

    void loadCertificationsList();

    /**
     * Here orgId and workerId are Strings, while updateUserCertifications takes them as longs.
     */
    void loadUserCertificationsList(String orgId, String workerId);

    void updateUserCertifications(long orgId, long workerId, JsonObject params);
}
