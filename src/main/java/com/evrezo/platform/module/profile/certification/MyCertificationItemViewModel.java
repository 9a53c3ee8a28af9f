/*
 * Backs one row of the certification list with bound title, toggle-enabled and checked values
 * taken from a CertificationVo and a CertificationToggleVo. The constructor subscribes to the
 * row's own toggle and publishes the row on a subject shared by every row, so a parent can read
 * its state and id. The parent calls initialize after construction, or refresh with new value
 * objects to reuse an existing row, and both copy the values into the bound fields.
 */
package com.evrezo.platform.module.profile.certification;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;

import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.vos.CertificationToggleVo;
import com.evrezo.platform.data.vos.CertificationVo;
import com.evrezo.platform.utils.rx.RxUtils;

import io.reactivex.subjects.PublishSubject;

public class MyCertificationItemViewModel extends NavViewModel {

    public final ObservableField<String> certText = new ObservableField<>("");
    public final ObservableBoolean allowToggle = new ObservableBoolean(false);
    public final ObservableBoolean toggle = new ObservableBoolean();
    /**
     * Subject owned by the parent list and shared by all rows; it receives this row itself, not
     * the new value, so listeners read toggle and getId from it.
     */
    public final PublishSubject<MyCertificationItemViewModel> toggleSubject;

    private CertificationVo certificationVo;
    private CertificationToggleVo certificationToggleVo;

    public MyCertificationItemViewModel(CertificationVo certificationVo,
        CertificationToggleVo certificationToggleVo,
        PublishSubject<MyCertificationItemViewModel> toggleSubject) {
        this.certificationVo = certificationVo;
        this.certificationToggleVo = certificationToggleVo;
        this.toggleSubject = toggleSubject;
        // Seeds the checked state before the subscription below is attached.
        this.toggle.set(certificationToggleVo.toggled);
        // Each change RxUtils reports for toggle, including one made by initialize or refresh,
        // publishes this row to the shared subject.
        compositeDisposable.add(RxUtils.toObservable(toggle).subscribe(onCheck -> {
            toggleSubject.onNext(MyCertificationItemViewModel.this);
        }));
    }

    /**
     * Id comes from the toggle value object, which the parent fills from the certification's id.
     */
    public long getId() {
        return certificationToggleVo.id;
    }

    /**
     * Init after create the instance.
     */
    public void initialize() {
        // Copies all three bound values from the current value objects; refresh relies on this
        // after swapping them.
        certText.set(certificationVo.title);
        allowToggle.set(certificationToggleVo.allowToggle);
        toggle.set(certificationToggleVo.toggled);
    }

    public void refresh(CertificationVo certificationVo,
        CertificationToggleVo certificationToggleVo) {
        this.certificationVo = certificationVo;
        this.certificationToggleVo = certificationToggleVo;
        initialize();
    }
}
