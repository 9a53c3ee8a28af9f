/*
 * Binds a profile screen's views to a ProfileViewModel and keeps them in step with its observable
 * fields. Observables report changes through onFieldChange, which sets one bit per field in
 * mDirtyFlags and schedules a rebind; executeBindings then copies and clears those bits and
 * updates only the views whose mask matches. Bit 10 (a new viewmodel) and bit 11 (a full
 * invalidate) appear in every mask, so either one refreshes all views. The current page is
 * two-way: executeBindings pushes it to the tabs and pager, and a listener on the pager writes the
 * selected tab back into the viewmodel.
 */
package com.evrezo.platform.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.generated.callback.OnClickListener;
import com.evrezo.platform.module.profile.ProfileViewModel;
import com.evrezo.platform.ui.profile.userAvatar.EditMode;
import com.evrezo.platform.ui.views.toolbars.ToolBarSection;
import com.evrezo.platform.utils.BindingUtilAdapter;

import me.tatarka.bindingcollectionadapter2.BindingCollectionAdapters;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

import ru.noties.scrollable.ScrollableLayout;

public class FragmentProfileViewBindingImpl extends FragmentProfileViewBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 11–14 of the 15-slot bindings array; these views are only handed to
     * the superclass and have no expressions bound in executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 11);
        sViewsWithIds.put(R.id.scrollable_layout, 12);
        sViewsWithIds.put(R.id.container_user_info, 13);
        sViewsWithIds.put(R.id.edit_mode, 14);
    }
    // views
    private final RelativeLayout mboundView0;
    // listeners
    private InverseBindingListener viewpagercurrentPageAttrChanged = new InverseBindingListener() {
        // Writes the pager's current tab back into viewmodel.currentPage; the tab-changed hook
        // added in the bit-11 pass of executeBindings calls it.
        @Override
        public void onChange() {
            // Inverse of viewmodel.currentPage.get()
            //         is viewmodel.currentPage.set((int) callbackArg_0)
            int currentPageViewmodelCurrentPageGet = BindingUtilAdapter.getCurrentTab(viewpager);
            // localize variables for thread safety
            // viewmodel.currentPage
            ObservableInt viewmodelCurrentPage = null;
            // viewmodel
            ProfileViewModel viewmodel = mViewmodel;
            // viewmodel != null
            boolean viewmodelJavaLangObjectNull = false;
            // viewmodel.currentPage != null
            boolean viewmodelCurrentPageJavaLangObjectNull = false;



            // Either a missing viewmodel or a missing currentPage field drops the page change
            // silently, so the view and the model can differ until the next push.
            viewmodelJavaLangObjectNull = (viewmodel) != (null);
            if (viewmodelJavaLangObjectNull) {


                viewmodelCurrentPage = viewmodel.currentPage;

                viewmodelCurrentPageJavaLangObjectNull = (viewmodelCurrentPage) != (null);
                if (viewmodelCurrentPageJavaLangObjectNull) {




                    // This set fires onFieldChange slot 2, which sets bit 0x4 and pushes the same
                    // page back to the tabs and pager on the next rebind.
                    viewmodelCurrentPage.set(currentPageViewmodelCurrentPageGet);
                }
            }
        }
    };
    /**
     * Set once in the constructor and attached to userAvatar in the bit-11 pass; a click ends in
     * _internalCallbackOnClick with source id 1.
     */
    private final View.OnClickListener mCallback33;

    public FragmentProfileViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects 15 views, slots 0–14, which the private constructor below casts and passes to
        // the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentProfileViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 passed here is the number of observable slots, 0–9, that updateRegistration and
        // onFieldChange use.
        super(bindingComponent, root, 10
            , (TextView) bindings[6]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[13]
            , (EditMode) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (ScrollableLayout) bindings[12]
            , (TabLayout) bindings[9]
            , (ToolBarSection) bindings[11]
            , (RelativeLayout) bindings[1]
            , (ViewPager) bindings[10]
            );
        // Each view with a binding expression has its tag cleared once the bindings array has been
        // built.
        this.address.setTag(null);
        this.background.setTag(null);
        this.email.setTag(null);
        this.initial.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.name.setTag(null);
        this.organization.setTag(null);
        this.phone.setTag(null);
        this.tabTitle.setTag(null);
        this.userAvatar.setTag(null);
        this.viewpager.setTag(null);
        // invalidateAll must come last, after every view field and mCallback33 are set, because
        // the first rebind reads them all.
        setRootTag(root);
        // listeners
        mCallback33 = new OnClickListener(this, 1);
        // The field starts with every bit set, but invalidateAll overwrites that with 0x800 alone;
        // the first rebind therefore runs every block, including the one-time listener setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits rather than adding to them, which is enough because
                // 0x800 is in every mask that executeBindings checks.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including the all-ones start value before the
            // constructor body runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable this layout accepts; any other id returns false so the caller
        // can tell the value was not taken.
        if (1 == variableId) {
            setViewmodel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewmodel(ProfileViewModel Viewmodel) {
        // The field is assigned outside the lock; bit 0x400 then makes every block reread the new
        // viewmodel and move its registrations over to the new observables.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that variable 1 changed, and then schedules the rebind
        // that applies it.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so the case
        // numbers and the cast types must match those calls exactly; an unknown slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewmodelShowProfileImage((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewmodelFullName((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewmodelCurrentPage((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewmodelPagerItems((ObservableList<NavViewModel>) object, fieldId);
            case 4 :
                return onChangeViewmodelAddress((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewmodelPrimaryEmailAddress((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewmodelPhone((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewmodelOrganization((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewmodelCircularImageUrl((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewmodelImageInitials((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelShowProfileImage(ObservableBoolean ViewmodelShowProfileImage, int fieldId) {
        // A fieldId of 0 marks a change to the whole observable. Only that case sets a bit and
        // returns true; any other id leaves the views alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelFullName(ObservableField<String> ViewmodelFullName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCurrentPage(ObservableInt ViewmodelCurrentPage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPagerItems(ObservableList<NavViewModel> ViewmodelPagerItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelAddress(ObservableField<String> ViewmodelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPrimaryEmailAddress(ObservableField<String> ViewmodelPrimaryEmailAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelPhone(ObservableField<String> ViewmodelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelOrganization(ObservableField<String> ViewmodelOrganization, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelCircularImageUrl(ObservableField<String> ViewmodelCircularImageUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewmodelImageInitials(ObservableField<String> ViewmodelImageInitials, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits inside the lock means a change that arrives while views
        // are updating sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileViewModel viewmodel = mViewmodel;
        int viewmodelShowProfileImageVisible = 0;
        int viewmodelShowProfileImageGone = 0;
        String viewmodelFullNameGet = null;
        String viewmodelAddressGet = null;
        int viewmodelAddressVisibility = 0;
        int viewmodelPrimaryEmailAddressVisibility = 0;
        String viewmodelPhoneGet = null;
        String viewmodelCircularImageUrlGet = null;
        ObservableList<NavViewModel> viewmodelPagerItems = null;
        int viewmodelPhoneVisibility = 0;
        String viewmodelImageInitialsGet = null;
        String viewmodelPrimaryEmailAddressGet = null;
        OnItemBind<NavViewModel> viewmodelOnItemBind = null;
        String viewmodelOrganizationGet = null;
        int viewmodelCurrentPageGet = 0;

        // 0xfff covers bits 0–11. If none is set, every read is skipped and each view block below
        // is skipped too, because every view mask falls within these bits.
        if ((dirtyFlags & 0xfffL) != 0) {

            // 0xc01 is bit 11 plus bit 10 plus this field's bit 0. The same pattern holds for the
            // other masks: 0xc02 to 0xc80 for fields 1–7, 0xd00 for field 8 and 0xe00 for field 9.
            if ((dirtyFlags & 0xc01L) != 0) {
                ObservableBoolean viewmodelShowProfileImage = null;
                if (viewmodel != null) {
                    // read viewmodel.showProfileImage
                    viewmodelShowProfileImage = viewmodel.showProfileImage;
                }
                // Subscribes slot 0 to the current observable and moves the subscription when the
                // viewmodel or the field object changes; null leaves the slot with nothing to
                // follow.
                updateRegistration(0, viewmodelShowProfileImage);
                // read viewmodel.showProfileImage.get()
                boolean viewmodelShowProfileImageGet = (viewmodelShowProfileImage != null) ? viewmodelShowProfileImage.get() : false;
                // These higher bits are set on the local copy only and record which branch was
                // taken; mDirtyFlags is not touched.
                if (viewmodelShowProfileImageGet) {
                    dirtyFlags |= 0x2000L | 0x20000L;
                } else {
                    dirtyFlags |= 0x1000L | 0x10000L;
                }
                // read viewmodel.showProfileImage.get() ? View.VISIBLE : View.GONE
                viewmodelShowProfileImageVisible = viewmodelShowProfileImageGet ? View.VISIBLE : View.GONE;
                // read viewmodel.showProfileImage.get() ? View.GONE : View.VISIBLE
                viewmodelShowProfileImageGone = viewmodelShowProfileImageGet ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0xc02L) != 0) {
                ObservableField<String> viewmodelFullName = null;
                if (viewmodel != null) {
                    // read viewmodel.fullName
                    viewmodelFullName = viewmodel.fullName;
                }
                updateRegistration(1, viewmodelFullName);
                // read viewmodel.fullName.get()
                viewmodelFullNameGet = (viewmodelFullName != null) ? viewmodelFullName.get() : null;
            }
            if ((dirtyFlags & 0xc04L) != 0) {
                ObservableInt viewmodelCurrentPage = null;
                if (viewmodel != null) {
                    // read viewmodel.currentPage
                    viewmodelCurrentPage = viewmodel.currentPage;
                }
                updateRegistration(2, viewmodelCurrentPage);
                // read viewmodel.currentPage.get()
                viewmodelCurrentPageGet = (viewmodelCurrentPage != null) ? viewmodelCurrentPage.get() : 0;
            }
            if ((dirtyFlags & 0xc08L) != 0) {
                // onItemBind is read as a plain field; only pagerItems is watched (slot 3), so a
                // new onItemBind takes effect only on a list change, a viewmodel swap or a full
                // invalidate.
                if (viewmodel != null) {
                    // read viewmodel.pagerItems
                    viewmodelPagerItems = viewmodel.pagerItems;
                    // read viewmodel.onItemBind
                    viewmodelOnItemBind = viewmodel.onItemBind;
                }
                updateRegistration(3, viewmodelPagerItems);
            }
            if ((dirtyFlags & 0xc10L) != 0) {
                ObservableField<String> viewmodelAddress = null;
                if (viewmodel != null) {
                    // read viewmodel.address
                    viewmodelAddress = viewmodel.address;
                }
                updateRegistration(4, viewmodelAddress);
                // read viewmodel.address.get()
                viewmodelAddressGet = (viewmodelAddress != null) ? viewmodelAddress.get() : null;
                // read viewmodel.address.get().length() > 0
                boolean viewmodelAddressNotEmpty = ((viewmodelAddressGet != null) ? viewmodelAddressGet.length() : 0) > 0;
                dirtyFlags |= viewmodelAddressNotEmpty ? 0x8000L : 0x4000L;
                viewmodelAddressVisibility = viewmodelAddressNotEmpty ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc20L) != 0) {
                ObservableField<String> viewmodelPrimaryEmailAddress = null;
                if (viewmodel != null) {
                    // read viewmodel.primaryEmailAddress
                    viewmodelPrimaryEmailAddress = viewmodel.primaryEmailAddress;
                }
                updateRegistration(5, viewmodelPrimaryEmailAddress);
                // read viewmodel.primaryEmailAddress.get()
                viewmodelPrimaryEmailAddressGet = (viewmodelPrimaryEmailAddress != null) ? viewmodelPrimaryEmailAddress.get() : null;
                // read viewmodel.primaryEmailAddress.get().length() > 0
                boolean viewmodelPrimaryEmailAddressNotEmpty = ((viewmodelPrimaryEmailAddressGet != null) ? viewmodelPrimaryEmailAddressGet.length() : 0) > 0;
                dirtyFlags |= viewmodelPrimaryEmailAddressNotEmpty ? 0x200000L : 0x100000L;
                viewmodelPrimaryEmailAddressVisibility = viewmodelPrimaryEmailAddressNotEmpty ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc40L) != 0) {
                ObservableField<String> viewmodelPhone = null;
                if (viewmodel != null) {
                    // read viewmodel.phone
                    viewmodelPhone = viewmodel.phone;
                }
                updateRegistration(6, viewmodelPhone);
                // read viewmodel.phone.get()
                viewmodelPhoneGet = (viewmodelPhone != null) ? viewmodelPhone.get() : null;
                // read viewmodel.phone.get().length() > 0
                boolean viewmodelPhoneNotEmpty = ((viewmodelPhoneGet != null) ? viewmodelPhoneGet.length() : 0) > 0;
                dirtyFlags |= viewmodelPhoneNotEmpty ? 0x80000L : 0x40000L;
                viewmodelPhoneVisibility = viewmodelPhoneNotEmpty ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0xc80L) != 0) {
                ObservableField<String> viewmodelOrganization = null;
                if (viewmodel != null) {
                    // read viewmodel.organization
                    viewmodelOrganization = viewmodel.organization;
                }
                updateRegistration(7, viewmodelOrganization);
                // read viewmodel.organization.get()
                viewmodelOrganizationGet = (viewmodelOrganization != null) ? viewmodelOrganization.get() : null;
            }
            // The mask 0xd00 is bits 11, 10 and 8; it is checked again below when the image URL is
            // applied to background.
            if ((dirtyFlags & 0xd00L) != 0) {
                ObservableField<String> viewmodelCircularImageUrl = null;
                if (viewmodel != null) {
                    // read viewmodel.circularImageUrl
                    viewmodelCircularImageUrl = viewmodel.circularImageUrl;
                }
                updateRegistration(8, viewmodelCircularImageUrl);
                // read viewmodel.circularImageUrl.get()
                viewmodelCircularImageUrlGet = (viewmodelCircularImageUrl != null) ? viewmodelCircularImageUrl.get() : null;
            }
            if ((dirtyFlags & 0xe00L) != 0) {
                ObservableField<String> viewmodelImageInitials = null;
                if (viewmodel != null) {
                    // read viewmodel.imageInitials
                    viewmodelImageInitials = viewmodel.imageInitials;
                }
                updateRegistration(9, viewmodelImageInitials);
                // read viewmodel.imageInitials.get()
                viewmodelImageInitialsGet = (viewmodelImageInitials != null) ? viewmodelImageInitials.get() : null;
            }
        }

        // Text and visibility are set in the same block, so a view is never shown with stale text.
        if ((dirtyFlags & 0xc10L) != 0) {

            TextViewBindingAdapter.setText(this.address, viewmodelAddressGet);
            this.address.setVisibility(viewmodelAddressVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.background.setVisibility(viewmodelShowProfileImageVisible);
            this.initial.setVisibility(viewmodelShowProfileImageGone);
        }
        // background gets both its visibility (mask 0xc01) and its image (mask 0xd00), so a URL
        // change alone reloads the image without touching visibility.
        if ((dirtyFlags & 0xd00L) != 0) {

            BindingUtilAdapter.setCircularImageUrl(this.background, viewmodelCircularImageUrlGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            TextViewBindingAdapter.setText(this.email, viewmodelPrimaryEmailAddressGet);
            this.email.setVisibility(viewmodelPrimaryEmailAddressVisibility);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            TextViewBindingAdapter.setText(this.initial, viewmodelImageInitialsGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            TextViewBindingAdapter.setText(this.name, viewmodelFullNameGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            TextViewBindingAdapter.setText(this.organization, viewmodelOrganizationGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            TextViewBindingAdapter.setText(this.phone, viewmodelPhoneGet);
            this.phone.setVisibility(viewmodelPhoneVisibility);
        }
        // The tabs and the pager get the same page value, which keeps the two in step whenever the
        // model changes.
        if ((dirtyFlags & 0xc04L) != 0) {

            BindingUtilAdapter.setCurrentTab(this.tabTitle, viewmodelCurrentPageGet);
            BindingUtilAdapter.setCurrentPage(this.viewpager, viewmodelCurrentPageGet);
        }
        // Runs only on a full invalidate, so the click handler and the tab listener are attached
        // once and are not stacked on later rebinds.
        if ((dirtyFlags & 0x800L) != 0) {

            this.userAvatar.setOnClickListener(mCallback33);
            BindingUtilAdapter.setTabChangedListener(this.viewpager, viewpagercurrentPageAttrChanged);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            // Passes the item binding and the list to the pager adapter; both are null if no
            // viewmodel is set.
            BindingCollectionAdapters.setAdapter(this.viewpager, BindingCollectionAdapters.toItemBinding(viewmodelOnItemBind), viewmodelPagerItems, null, null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewmodel
        ProfileViewModel viewmodel = mViewmodel;
        // viewmodel != null
        boolean viewmodelJavaLangObjectNull = false;



        viewmodelJavaLangObjectNull = (viewmodel) != (null);
        // A click that comes before any viewmodel is set does nothing.
        if (viewmodelJavaLangObjectNull) {



            viewmodel.changeImage();
        }
    }
    // dirty flags: bits 0-9 observable fields, bit 10 viewmodel, bit 11 initial binding
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
