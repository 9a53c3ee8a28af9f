/*
 * Backs the profile screen: it copies the session user into header fields, builds one child view
 * model per pager page, and runs the profile photo change. changeImage() asks the view for a photo
 * picker. onPhotoSelected() shows the local image and starts an upload; the matching
 * AmazonUploadEvent success writes photo_url through the session model, and the resulting
 * CurrentUserEvent refreshes the image and clears loading. A change to currentPage refreshes the
 * page at that index, and cleanup() releases every page before the list is cleared.
 */
package com.evrezo.platform.module.profile;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.net.Uri;
import android.text.TextUtils;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.connectivity.services.AmazonUploadService;
import com.evrezo.platform.data.models.SessionModel;
import com.evrezo.platform.data.vos.AmazonRequestVo;
import com.evrezo.platform.data.vos.session.CustomerVo;
import com.evrezo.platform.module.profile.certification.MyCertificationsViewModel;
import com.evrezo.platform.module.profile.group.MyGroupViewModel;
import com.evrezo.platform.module.profile.password.ChangePasswordViewModel;
import com.evrezo.platform.module.profile.preference.UpdatePreferencesViewModel;
import com.evrezo.platform.module.profile.update.UpdateProfileViewModel;
import com.evrezo.platform.ui.Activity.base.EvrezoBaseActivity;
import com.evrezo.platform.utils.interfaces.IUriUtils;
import com.evrezo.platform.utils.rx.RxUtils;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import me.tatarka.bindingcollectionadapter2.OnItemBind;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * ProfileViewModel to access the Profile View Attributes
 */
public class ProfileViewModel extends NavViewModel implements EvrezoBaseActivity.PhotoSelectionListener {
    private static final String DEFAULT_IMG = "http://www.app-host.example/img/default-user-image.gif";
    public final ObservableField<String> organization = new ObservableField<>("");
    public final ObservableField<String> primaryEmailAddress = new ObservableField<>("");
    public final ObservableField<String> fullName = new ObservableField<>("");
    public final ObservableField<String> address = new ObservableField<>("");
    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> circularImageUrl = new ObservableField<>();
    public final ObservableField<String> imageInitials = new ObservableField<>();
    public final ObservableBoolean showProfileImage = new ObservableBoolean();
    public final ObservableInt currentPage = new ObservableInt(0);
    public final ObservableList<NavViewModel> pagerItems = new ObservableArrayList<>();
    public final PublishSubject<Boolean> showPhotoSelectDialog = PublishSubject.create();
    public final PublishSubject<Boolean> setEditModeLoading = PublishSubject.create();
    /**
     * The layout is chosen by page type; any page that is not certifications, group, profile
     * update or password, such as the preferences page, gets the preference layout.
     */
    public final OnItemBind<NavViewModel> onItemBind = (itemBinding, position, model) ->
            itemBinding.set(1,
                    model instanceof MyCertificationsViewModel ?
                            R.layout.view_my_certifications :
                            model instanceof MyGroupViewModel ? R.layout.view_my_group :
                                    model instanceof UpdateProfileViewModel ?
                                            R.layout.activity_update_profile_v2 :
                                            model instanceof ChangePasswordViewModel ?
                                                    R.layout
                                                            .activity_change_password_v2 :
                                                    R.layout
                                                            .activity_update_preference_v2);

    /**
     * Current image source; setUserImageData() compares against it and updateImageData() shows it.
     */
    public String imageSrc;
    public CustomerVo user;
    /**
     * Upload request for the pending photo change; only upload events carrying an equal request
     * are handled.
     */
    public AmazonRequestVo requestBody;

    public void changeImage() {
        showPhotoSelectDialog.onNext(true);
    }

    @Override
    public void cleanup() {
        // Each page is cleaned up before the list is emptied and before the parent cleanup runs.
        for (NavViewModel viewModel : pagerItems) {
            viewModel.cleanup();
        }

        pagerItems.clear();
        super.cleanup();
    }

    /**
     * Method to set Profile data into the view.
     */
    public void fillOutUserData() {

        // Requires user and user.organization to be non-null. Address and phone are written only
        // when non-null and not the "No Address" placeholder; otherwise those fields keep their
        // previous values.
        fullName.set(user.getFullName());
        organization.set(user.organization.organizationName);
        primaryEmailAddress.set(user.email);
        if (user.getAddress() != null && !user.getAddress().equals("No Address")) {
            address.set(user.getAddress());
        }
        if (user.phoneNumber != null && !user.phoneNumber.equals("No Address")) {
            phone.set(user.phoneNumber);
        }
        setUserImageData(user.getInitials(), user.photoUrl);
    }

    /**
     * Initialize method for the attributes of Profile view.
     */
    void initialize() {
        user = sessionModel.getUser();
        // Header fields are filled only for a user with a positive id; the pages are built either
        // way.
        if (user != null && user.id > 0) {
            fillOutUserData();
        }
        UpdateProfileViewModel updateProfileViewModel = new UpdateProfileViewModel();
        updateProfileViewModel.initialize();
        // Pages are appended in tab order: profile update, password, preferences, certifications,
        // then groups when the organization shows them, giving four or five pages.
        pagerItems.add(updateProfileViewModel);
        ChangePasswordViewModel passwordViewModel = new ChangePasswordViewModel();
        passwordViewModel.initialize();
        pagerItems.add(passwordViewModel);
        UpdatePreferencesViewModel preferencesViewModel = new UpdatePreferencesViewModel();
        preferencesViewModel.initialize();
        pagerItems.add(preferencesViewModel);
        MyCertificationsViewModel certificationsViewModel = new MyCertificationsViewModel();
        pagerItems.add(certificationsViewModel);
        if (sessionModel.getOrg().showGroups()) {
            MyGroupViewModel myGroupViewModel = new MyGroupViewModel();
            myGroupViewModel.initialize();
            pagerItems.add(myGroupViewModel);
        }
        subscribe(pagerItems);
        compositeDisposable.add(
                RxUtils.toObservable(currentPage).subscribe(position -> {
                    pagerItems.get(position).refresh();
                })
        );
    }

    /**
     * Amazon service communication events
     *
     * @param event Amazon event to get the data to upload
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AmazonUploadService.AmazonUploadEvent event) {
        switch (event.type) {
            case STARTED:
                // Comparing against requestBody filters out upload events that belong to other
                // requests.
                if (event.requestBody.equals(requestBody)) {
                    setEditModeLoading.onNext(true);
                }
                break;
            case SUCCEEDED:
                if (event.requestBody.equals(requestBody)) {
                    // Loading is not cleared on success; it stays on until the user update reports
                    // back as a CurrentUserEvent.
                    final Map<String, Object> params = new HashMap<>();
                    params.put("photo_url", requestBody.getUploadUrl());
                    sessionModel = EvrezoApp.getAppComponent().getSessionModel();
                    sessionModel.updateUserData(params);
                }
                break;
            case FAILED:
                if (event.requestBody.equals(requestBody)) {
                    setEditModeLoading.onNext(false);
                }
                break;

            default:
                break;
        }

    }

    /**
     * Session model events
     *
     * @param event Current session event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SessionModel.CurrentUserEvent event) {
        switch (event.type) {
            case UPDATED:
                // UPDATED shows the new photo and then falls through, so both outcomes switch off
                // edit-mode loading.
                setUserImageData(event.user.getInitials(), event.user.photoUrl);
            case FAILED:
                setEditModeLoading.onNext(false);
                break;

            default:
                break;
        }
    }

    @Override
    public void onPhotoSelected(Uri[] uris, int requestCode) {
        // Only the first URI is used. The local file path is shown at once as a preview while the
        // upload runs; user must be non-null here.
        if (uris != null && uris.length > 0) {
            requestBody = new AmazonRequestVo(uris[0]);
            IUriUtils uriUtils = EvrezoApp.getAppComponent().getUriUtils();
            setUserImageData(user.getInitials(), uriUtils.getPath(uris[0]));
            amazonUploadService.uploadPicture(requestBody);
            setEditModeLoading.onNext(true);
        }
    }

    @Override
    public void refresh() {
        // Only the page at currentPage is refreshed, and an empty list skips that step.
        if (currentPage.get() >= 0 && pagerItems.size() > 0) {
            NavViewModel currentViewModel = pagerItems.get(currentPage.get());
            currentViewModel.refresh();
        }
        super.refresh();

    }

    /**
     * set the user initials and the image source
     *
     * @param initials String
     * @param imageSrc String
     */
    public void setUserImageData(String initials, String imageSrc) {
        // Initials are always stored. The image source is replaced and redrawn when no source is
        // stored yet or when the given initials differ from the given source.
        imageInitials.set(initials);
        if (TextUtils.isEmpty(this.imageSrc) || !initials.equals(imageSrc)) {
            this.imageSrc = imageSrc;
            updateImageData();
        }
    }

    /**
     * Method to update the user image into the view
     */
    public void updateImageData() {
        // A photo is shown only for a non-empty source that is neither the default image URL nor a
        // substring of it; otherwise the initials are shown and set again.
        if (!TextUtils.isEmpty(imageSrc) &&
                !imageSrc.equals(DEFAULT_IMG) &&
                !DEFAULT_IMG.contains(imageSrc)) {
            showProfileImage.set(true);
            circularImageUrl.set(imageSrc);
        } else {
            showProfileImage.set(false);
            imageInitials.set(imageInitials.get());
        }
    }

}
