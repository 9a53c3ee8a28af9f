/*
 * Shows the user's certifications as a sorted list of toggle rows and sends add or remove requests
 * when a self-cert row is switched. refresh marks a request as made and asks for the user's
 * certification list. That list's UPDATED event starts loading the certification list, and that
 * event's UPDATED case runs initialize, which builds or refreshes rows only when a request is
 * pending. Each row pushes itself onto updateToggle, and the constructor's subscription turns this
 * into an update request through onCertificationToggled. progress follows the STARTED and FAILED
 * events of both loads and is cleared at the end of initialize.
 */
package com.evrezo.platform.module.profile.certification;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.models.CertificationsModel;
import com.evrezo.platform.data.vos.CertificationToggleVo;
import com.evrezo.platform.data.vos.CertificationVo;
import com.evrezo.platform.data.vos.session.CustomerVo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import io.reactivex.subjects.PublishSubject;
import io.reactivex.functions.Consumer;

import me.tatarka.bindingcollectionadapter2.OnItemBind;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCertificationsViewModel extends NavViewModel {

  /**
   * Set by refresh and cleared by initialize, so an UPDATED event arriving without a pending
   * refresh only clears progress.
   */
  public boolean requestMade;
  public final ObservableBoolean progress = new ObservableBoolean();


  public final PublishSubject<MyCertificationItemViewModel> updateToggle = PublishSubject.create();

  public final ObservableArrayList<MyCertificationItemViewModel> itemList = new ObservableArrayList<>();
  public final ObservableBoolean scrollToTop = new ObservableBoolean();

  /**
   * Every row uses the same layout, bound through variable id 1.
   */
  public final OnItemBind<MyCertificationItemViewModel> onItemBind = (itemBinding, i, myCertificationItemViewModel) -> itemBinding
      .set(1,
          R.layout.item_my_certifications);

  public MyCertificationsViewModel() {
    init();
    compositeDisposable
        .add(updateToggle.subscribe((Consumer<MyCertificationItemViewModel>) myCertificationItemViewModel -> {
          // The row's toggle is negated before the call: a row switched on has toggle true, so
          // certify is false and an "add" request is sent.
          onCertificationToggled(!myCertificationItemViewModel.toggle.get(),
              myCertificationItemViewModel.getId());
        }));
  }

  /**
   * Init after create the instance.
   */
  public void initialize() {
    if (requestMade) {
      requestMade = false;
      // The self-cert list returned by the model is extended in place with the user's assigned
      // certifications, then sorted by title using case-sensitive String order.
      List<CertificationVo> certificationVos = certificationModel.getSelfCertCertificationsUserCanOptin();
      certificationVos.addAll(certificationModel.getUserCertifications());
      Collections.sort(certificationVos, (o1, o2) ->
          o1.title.compareTo(o2.title)
      );
      List<CertificationToggleVo> certificationToggleVos = new ArrayList<>();
      if (certificationVos != null) {
        for (CertificationVo certificationVo : certificationVos) {
          // Types other than ASSIGNED_CERT and SELF_CERT keep the new CertificationToggleVo's
          // default allowToggle and toggled.
          CertificationToggleVo certificationToggleVo = new CertificationToggleVo();
          if (certificationVo.type != null && certificationVo.type
              .equals("ASSIGNED_CERT")) {//Assigned
            certificationToggleVo.allowToggle = false;
          }
          if (certificationVo.type != null && certificationVo.type
              .equals("SELF_CERT")) {//Self-Cert
            certificationToggleVo.allowToggle = true;
            // Only self-certs get a checked state, taken from whether the id is in the user's
            // certification list.
            certificationToggleVo.toggled = certificationModel
                .isInUserCertList(certificationVo.id);
          }
          certificationToggleVo.title = certificationVo.title;
          certificationToggleVo.id = certificationVo.id;
          certificationToggleVos.add(certificationToggleVo);
        }
      }

      // An empty list gets new rows. A list of the same size has its rows refreshed by position.
      // Any other size is cleared and gets new rows.
      if (itemList.size() != certificationVos.size()) {
        itemList.clear();
      }
      boolean isListEmpty = (itemList.size() == 0);
      int i = 0;

      // The same index i reads certificationToggleVos, which was built in the same order, so each
      // row pairs a certification with its own toggle values.
      for (CertificationVo certificationVo : certificationVos) {
        if (isListEmpty) {
          final MyCertificationItemViewModel itemVm = new MyCertificationItemViewModel(
              certificationVo, certificationToggleVos.get(i),
              updateToggle);
          itemVm.initialize();
          itemList.add(itemVm);
        } else if (itemList.size() == certificationVos.size()) {
          MyCertificationItemViewModel myCertificationItemViewModel = itemList.get(i);
          myCertificationItemViewModel
              .refresh(certificationVo, certificationToggleVos.get(i));
        }
        i++;
      }
    }

    // Runs whether or not a request was pending, so any UPDATED event ends the spinner.
    progress.set(false);
  }

  /**
   * Sends the add or remove request for the given certification.
   *
   * @param certify true to remove the certification, false to add it
   */
  public void onCertificationToggled(boolean certify, long certificationId) {
    JsonObject object = new JsonObject();
    object.addProperty("action", "remove");
    JsonArray enabled = new JsonArray();
    JsonPrimitive primitive = new JsonPrimitive(certificationId);
    enabled.add(primitive);
    object.add("certification_ids", enabled);
    // Example: certify true with id 42 gives {"action":"remove","certification_ids":[42]}, and
    // certify false gives the same body with "add".
    String cert = (certify) ? "{\"action\":\"remove\",\"certification_ids\":["
        + certificationId + "]}"
        : "{\"action\":\"add\",\"certification_ids\":["
            + certificationId
            + "]}";

    JsonParser parser = new JsonParser();
    JsonObject convertedObject = parser.parse(cert).getAsJsonObject();

    // The parsed body is sent with the session's organization id and user id.
    certificationModel
        .updateUserCertifications(sessionModel.getOrg().getId(), sessionModel.getUser().id,
            convertedObject);
  }

  /**
   * Sticky, so the last event of this type is delivered again when this object registers with the
   * event bus.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEvent(CertificationsModel.OrgCertificationsEvent event) {
    switch (event.type) {
      case STARTED: {
        progress.set(true);
        break;
      }

      case FAILED: {
        progress.set(false);
        break;
      }

      case UPDATED: {
        initialize();
        break;
      }
    }

  }

  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onEvent(CertificationsModel.UserCertificationsEvent event) {
    switch (event.type) {
      case STARTED: {
        progress.set(true);
        break;
      }

      case FAILED: {
        progress.set(false);
        break;
      }

      case UPDATED: {
        // The certification list is loaded only after the user list is updated, so initialize sees
        // both lists.
        certificationModel.loadCertificationsList();
        break;
      }
    }

  }

  @Override
  public void refresh() {
    requestMade = true;
    CustomerVo customer = sessionModel.getUser();
    final String memberId = String.valueOf(customer.id);
    // refresh reads the organization id from the user, while onCertificationToggled takes it from
    // sessionModel.getOrg().
    final String orgId = String.valueOf(customer.organization.getId());
    certificationModel.loadUserCertificationsList(orgId, memberId);
    // Flipping the value ensures each refresh changes scrollToTop and notifies the bound view.
    scrollToTop.set(!scrollToTop.get());
  }
}
