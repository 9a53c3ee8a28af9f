/*
 * Keeps the update-profile screen's views and an UpdateProfileViewModel in step in both
 * directions. Observable fields of the view model are read into text fields, spinners, a progress
 * bar, error labels, enabled states and visibility. User edits flow back through inverse listeners
 * that write into those same observables. All change tracking lives in one long bitmask: each of
 * the 26 observed fields owns one bit (slot n is bit 1 << n, 0x1 to 0x2000000), 0x4000000 marks a
 * new view model and 0x8000000 a full invalidation. onFieldChange sets a bit and the base class
 * schedules executeBindings, which takes and clears the mask, re-reads and re-registers only the
 * dirty observables, then writes the matching views. Three clickable views route through numbered
 * callbacks into _internalCallbackOnClick, which calls pickDate or saveProfile.
 */
package com.evrezo.platform.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.InverseBindingListener;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evrezo.platform.R;
import com.evrezo.platform.module.profile.update.UpdateProfileViewModel;
import com.evrezo.platform.utils.BindingUtilAdapter;

public class ActivityUpdateProfileV2BindingImpl extends ActivityUpdateProfileV2Binding implements com.evrezo.platform.generated.callback.OnClickListener.Listener {

	/**
	 * No included layouts are declared, so mapBindings resolves only this layout's own views and
	 * creates no nested bindings.
	 */
	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds;

	static {
		// Views that have an id but no binding expression are found by id, not by tag; each value
		// is the slot the view fills in the array that mapBindings returns.
		sViewsWithIds = new SparseIntArray();
		// Slot 33 is cast to LinearLayout in the private constructor, so the view carrying this id
		// must be a LinearLayout or construction throws ClassCastException.
		sViewsWithIds.put(R.id.progress_bar, 33);
		// Slot 34 is also cast to LinearLayout; 33 and 34 are the highest slots, which is why
		// mapBindings is asked for 35 entries.
		sViewsWithIds.put(R.id.button_holder, 34);
	}

	// views
	@NonNull
	private final ScrollView mboundView0;
	/**
	 * mboundView1 shows viewmodel.profileStrength as plain text.
	 */
	@NonNull
	private final TextView mboundView1;
	/**
	 * mboundView10 is one of eight layouts which, together with bio and occupation, are shown only
	 * while viewmodel.isCrowdsource is true.
	 */
	@NonNull
	private final LinearLayout mboundView10;
	/**
	 * mboundView11 shows viewmodel.birthDate and, when clicked, reaches _internalCallbackOnClick
	 * with source id 1.
	 */
	@NonNull
	private final TextView mboundView11;
	/**
	 * mboundView12 is clicked with source id 2, which calls the same pickDate as mboundView11.
	 */
	@NonNull
	private final ImageView mboundView12;
	@NonNull
	private final LinearLayout mboundView13;
	/**
	 * mboundView2 receives both progressValue and progressColor through two separate
	 * BindingUtilAdapter calls, each made only when its own bit or a global bit is dirty.
	 */
	@NonNull
	private final ProgressBar mboundView2;
	@NonNull
	private final LinearLayout mboundView22;
	@NonNull
	private final LinearLayout mboundView23;
	@NonNull
	private final LinearLayout mboundView25;
	@NonNull
	private final LinearLayout mboundView27;
	@NonNull
	private final LinearLayout mboundView29;
	/**
	 * mboundView3, mboundView5 and mboundView8 take firstNameError, lastNameError and paypalError
	 * through BindingUtilAdapter.setTextInputError.
	 */
	@NonNull
	private final TextInputLayout mboundView3;
	/**
	 * mboundView31 is enabled only while isCrossmark is false, and a click reaches
	 * _internalCallbackOnClick with source id 3, which calls saveProfile.
	 */
	@NonNull
	private final TextView mboundView31;
	/**
	 * mboundView32 is VISIBLE while viewmodel.progress is true and GONE otherwise.
	 */
	@NonNull
	private final RelativeLayout mboundView32;
	@NonNull
	private final TextInputLayout mboundView5;
	@NonNull
	private final LinearLayout mboundView7;
	@NonNull
	private final TextInputLayout mboundView8;
	// dirty flags
	private long mDirtyFlags = -1L;
	// Inverse Binding Event Handlers
	private InverseBindingListener addressandroidTextAttrChanged = new InverseBindingListener() {
		// Runs after the user edits the address field: the current text is read and stored in
		// viewmodel.streetAddress. If the view model or that field is null, the edit stays only in
		// the view.
		@Override
		public void onChange() {
			// Inverse of viewmodel.streetAddress.get()
			String streetAddressGet = TextViewBindingAdapter.getTextString(address);
			// viewmodel != null
			boolean viewmodelJavaLangObjectNull = false;
			// viewmodel
			UpdateProfileViewModel viewmodel = mViewmodel;

			// mViewmodel is copied to a local before the check, so a setViewmodel call between the
			// null test and the write cannot make the listener act on a different or null object.
			viewmodelJavaLangObjectNull = (viewmodel) != (null);
			if (viewmodelJavaLangObjectNull) {


				// viewmodel.streetAddress != null
				boolean viewmodelStreetAddressJavaLangObjectNull = false;
				// viewmodel.streetAddress
				android.databinding.ObservableField<String> viewmodelStreetAddress = viewmodel.streetAddress;

				// The observable is read once into a local for the same reason: the field on the
				// view model could be reassigned between the check and the set.
				viewmodelStreetAddressJavaLangObjectNull = (viewmodelStreetAddress) != (null);
				if (viewmodelStreetAddressJavaLangObjectNull) {




					// Setting the observable notifies this binding on slot 22, which sets bit
					// 0x400000, so executeBindings later writes the text back.
					// TextViewBindingAdapter.setText returns early when the text is unchanged, so
					// the round trip does not loop or move the cursor.
					viewmodelStreetAddress.set(((String) (streetAddressGet)));
				}
			}
		}
	};
	/**
	 * Mirrors edits of the bio field into viewmodel.bio, the observable held in slot 18 (dirty bit
	 * 0x40000), with the same two null guards as the address listener.
	 */
	private InverseBindingListener bioandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewmodel.bio.get()
			String bioGet = TextViewBindingAdapter.getTextString(bio);
			// viewmodel != null
			boolean viewmodelJavaLangObjectNull = false;
			// viewmodel
			UpdateProfileViewModel viewmodel = mViewmodel;

			// With no view model set yet, the typed text is dropped here; the next bind after
			// setViewmodel overwrites the field with the model's value.
			viewmodelJavaLangObjectNull = (viewmodel) != (null);
			if (viewmodelJavaLangObjectNull) {


				// viewmodel.bio != null
				boolean viewmodelBioJavaLangObjectNull = false;
				// viewmodel.bio
				android.databinding.ObservableField<String> viewmodelBio = viewmodel.bio;

				viewmodelBioJavaLangObjectNull = (viewmodelBio) != (null);
				if (viewmodelBioJavaLangObjectNull) {




					viewmodelBio.set(((String) (bioGet)));
				}
			}
		}
	};
	/**
	 * Mirrors edits of the city field into viewmodel.city, slot 1 (bit 0x2).
	 */
	private InverseBindingListener cityandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewmodel.city.get()
			String cityGet = TextViewBindingAdapter.getTextString(city);
			// viewmodel != null
			boolean viewmodelJavaLangObjectNull = false;
			// viewmodel
			UpdateProfileViewModel viewmodel = mViewmodel;

			viewmodelJavaLangObjectNull = (viewmodel) != (null);
			if (viewmodelJavaLangObjectNull) {


				// viewmodel.city != null
				boolean viewmodelCityJavaLangObjectNull = false;
				// viewmodel.city
				android.databinding.ObservableField<String> viewmodelCity = viewmodel.city;

				viewmodelCityJavaLangObjectNull = (viewmodelCity) != (null);
				if (viewmodelCityJavaLangObjectNull) {




					viewmodelCity.set(((String) (cityGet)));
				}
			}
		}
	};
	/**
	 * Mirrors the educationLevel spinner's selection into viewmodel.educationStatusSelection, slot
	 * 5 (bit 0x20). It is attached with BindingUtilAdapter.setSpinnerSelectionListener, not a text
	 * watcher, and the position is read back with BindingUtilAdapter.getCurrentSelection.
	 */
	private InverseBindingListener educationLevelspinnerSelectionAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewmodel.educationStatusSelection.get()
			int educationStatusSelectionGet = BindingUtilAdapter.getCurrentSelection(educationLevel);
			// viewmodel != null
			boolean viewmodelJavaLangObjectNull = false;
			// viewmodel
			UpdateProfileViewModel viewmodel = mViewmodel;

			viewmodelJavaLangObjectNull = (viewmodel) != (null);
			if (viewmodelJavaLangObjectNull) {


				// viewmodel.educationStatusSelection != null
				boolean viewmodelEducationStatusSelectionJavaLangObjectNull = false;
				// viewmodel.educationStatusSelection
				android.databinding.ObservableInt viewmodelEducationStatusSelection = viewmodel.educationStatusSelection;

				viewmodelEducationStatusSelectionJavaLangObjectNull = (viewmodelEducationStatusSelection) != (null);
				if (viewmodelEducationStatusSelectionJavaLangObjectNull) {




					// The value from getCurrentSelection is stored as it is, with no range check
					// here. ObservableInt.set notifies only when the value differs, so
					// re-selecting the same position sends no change back to the view.
					viewmodelEducationStatusSelection.set(((int) (educationStatusSelectionGet)));
				}
			}
		}
	};
	/**
	 * Mirrors the employmentStatus spinner into viewmodel.employmentStatusSelection, slot 7 (bit
	 * 0x80).
	 */
	private InverseBindingListener employmentStatusspinnerSelectionAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewmodel.employmentStatusSelection.get()
			int employmentStatusSelectionGet = BindingUtilAdapter.getCurrentSelection(employmentStatus);
			// viewmodel != null
			boolean viewmodelJavaLangObjectNull = false;
			// viewmodel
			UpdateProfileViewModel viewmodel = mViewmodel;

			viewmodelJavaLangObjectNull = (viewmodel) != (null);
			if (viewmodelJavaLangObjectNull) {


				// viewmodel.employmentStatusSelection != null
				boolean viewmodelEmploymentStatusSelectionJavaLangObjectNull = false;
				// viewmodel.employmentStatusSelection
				android.databinding.ObservableInt viewmodelEmploymentStatusSelection = viewmodel.employmentStatusSelection;

				viewmodelEmploymentStatusSelectionJavaLangObjectNull = (viewmodelEmploymentStatusSelection) != (null);
				if (viewmodelEmploymentStatusSelectionJavaLangObjectNull) {




					viewmodelEmploymentStatusSelection.set(((int) (employmentStatusSelectionGet)));
				}
			}
		}
	};
	/**
	 * Mirrors edits of the firstname field into viewmodel.firstName, slot 12 (bit 0x1000).
	 * Validation messages for this field come back through firstNameError, slot 3, which this
	 * listener never writes.
	 */
	private InverseBindingListener firstnameandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewmodel.firstName.get()
			String firstNameGet = TextViewBindingAdapter.getTextString(firstname);
			// viewmodel != null
			boolean viewmodelJavaLangObjectNull = false;
			// viewmodel
			UpdateProfileViewModel viewmodel = mViewmodel;

			viewmodelJavaLangObjectNull = (viewmodel) != (null);
			if (viewmodelJavaLangObjectNull) {


				// viewmodel.firstName != null
				boolean viewmodelFirstNameJavaLangObjectNull = false;
				// viewmodel.firstName
				android.databinding.ObservableField<String> viewmodelFirstName = viewmodel.firstName;

				viewmodelFirstNameJavaLangObjectNull = (viewmodelFirstName) != (null);
				if (viewmodelFirstNameJavaLangObjectNull) {




					viewmodelFirstName.set(((String) (firstNameGet)));
				}
			}
		}
	};
	/**
	 * Mirrors the gender spinner into viewmodel.genderStatusSelection, slot 9 (bit 0x200).
	 */
	private InverseBindingListener genderspinnerSelectionAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewmodel.genderStatusSelection.get()
			int genderStatusSelectionGet = BindingUtilAdapter.getCurrentSelection(gender);
			// viewmodel != null
			boolean viewmodelJavaLangObjectNull = false;
			// viewmodel
			UpdateProfileViewModel viewmodel = mViewmodel;

			viewmodelJavaLangObjectNull = (viewmodel) != (null);
			if (viewmodelJavaLangObjectNull) {


				// viewmodel.genderStatusSelection != null
				boolean viewmodelGenderStatusSelectionJavaLangObjectNull = false;
				// viewmodel.genderStatusSelection
				android.databinding.ObservableInt viewmodelGenderStatusSelection = viewmodel.genderStatusSelection;

				viewmodelGenderStatusSelectionJavaLangObjectNull = (viewmodelGenderStatusSelection) != (null);
				if (viewmodelGenderStatusSelectionJavaLangObjectNull) {




					viewmodelGenderStatusSelection.set(((int) (genderStatusSelectionGet)));
				}
			}
		}
	};
	/**
	 * Mirrors the householdIncome spinner into viewmodel.incomeStatusSelection, slot 24 (bit
	 * 0x1000000). Its bit falls in the same hex digit as the two global bits, so its masks read
	 * 0xd000000 instead of the 0xc00000n form.
	 */
	private InverseBindingListener householdIncomespinnerSelectionAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewmodel.incomeStatusSelection.get()
			int incomeStatusSelectionGet = BindingUtilAdapter.getCurrentSelection(householdIncome);
			// viewmodel != null
			boolean viewmodelJavaLangObjectNull = false;
			// viewmodel
			UpdateProfileViewModel viewmodel = mViewmodel;

			viewmodelJavaLangObjectNull = (viewmodel) != (null);
			if (viewmodelJavaLangObjectNull) {


				// viewmodel.incomeStatusSelection != null
				boolean viewmodelIncomeStatusSelectionJavaLangObjectNull = false;
				// viewmodel.incomeStatusSelection
				android.databinding.ObservableInt viewmodelIncomeStatusSelection = viewmodel.incomeStatusSelection;

				viewmodelIncomeStatusSelectionJavaLangObjectNull = (viewmodelIncomeStatusSelection) != (null);
				if (viewmodelIncomeStatusSelectionJavaLangObjectNull) {




					viewmodelIncomeStatusSelection.set(((int) (incomeStatusSelectionGet)));
				}
			}
		}
	};
	/**
	 * Mirrors edits of the lastname field into viewmodel.lastName, slot 15 (bit 0x8000).
	 */
	private InverseBindingListener lastnameandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewmodel.lastName.get()
			String lastNameGet = TextViewBindingAdapter.getTextString(lastname);
			// viewmodel != null
			boolean viewmodelJavaLangObjectNull = false;
			// viewmodel
			UpdateProfileViewModel viewmodel = mViewmodel;

			viewmodelJavaLangObjectNull = (viewmodel) != (null);
			if (viewmodelJavaLangObjectNull) {


				// viewmodel.lastName != null
				boolean viewmodelLastNameJavaLangObjectNull = false;
				// viewmodel.lastName
				android.databinding.ObservableField<String> viewmodelLastName = viewmodel.lastName;

				viewmodelLastNameJavaLangObjectNull = (viewmodelLastName) != (null);
				if (viewmodelLastNameJavaLangObjectNull) {




					viewmodelLastName.set(((String) (lastNameGet)));
				}
			}
		}
	};
	/**
	 * Mirrors the maritalStatus spinner into viewmodel.maritalStatusSelection, slot 4 (bit 0x10).
	 */
	private InverseBindingListener maritalStatusspinnerSelectionAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewmodel.maritalStatusSelection.get()
			int maritalStatusSelectionGet = BindingUtilAdapter.getCurrentSelection(maritalStatus);
			// viewmodel != null
			boolean viewmodelJavaLangObjectNull = false;
			// viewmodel
			UpdateProfileViewModel viewmodel = mViewmodel;

			viewmodelJavaLangObjectNull = (viewmodel) != (null);
			if (viewmodelJavaLangObjectNull) {


				// viewmodel.maritalStatusSelection != null
				boolean viewmodelMaritalStatusSelectionJavaLangObjectNull = false;
				// viewmodel.maritalStatusSelection
				android.databinding.ObservableInt viewmodelMaritalStatusSelection = viewmodel.maritalStatusSelection;

				viewmodelMaritalStatusSelectionJavaLangObjectNull = (viewmodelMaritalStatusSelection) != (null);
				if (viewmodelMaritalStatusSelectionJavaLangObjectNull) {




					viewmodelMaritalStatusSelection.set(((int) (maritalStatusSelectionGet)));
				}
			}
		}
	};
	/**
	 * Mirrors edits of the occupation field into viewmodel.occupation, slot 11 (bit 0x800). The
	 * field's visibility follows isCrowdsource, but the watcher stays attached while it is GONE.
	 */
	private InverseBindingListener occupationandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewmodel.occupation.get()
			String occupationGet = TextViewBindingAdapter.getTextString(occupation);
			// viewmodel != null
			boolean viewmodelJavaLangObjectNull = false;
			// viewmodel
			UpdateProfileViewModel viewmodel = mViewmodel;

			viewmodelJavaLangObjectNull = (viewmodel) != (null);
			if (viewmodelJavaLangObjectNull) {


				// viewmodel.occupation != null
				boolean viewmodelOccupationJavaLangObjectNull = false;
				// viewmodel.occupation
				android.databinding.ObservableField<String> viewmodelOccupation = viewmodel.occupation;

				viewmodelOccupationJavaLangObjectNull = (viewmodelOccupation) != (null);
				if (viewmodelOccupationJavaLangObjectNull) {




					viewmodelOccupation.set(((String) (occupationGet)));
				}
			}
		}
	};
	/**
	 * Mirrors edits of the paypal field into viewmodel.paypal, slot 13 (bit 0x2000). Its error
	 * text arrives separately through paypalError, slot 25.
	 */
	private InverseBindingListener paypalandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewmodel.paypal.get()
			String paypalGet = TextViewBindingAdapter.getTextString(paypal);
			// viewmodel != null
			boolean viewmodelJavaLangObjectNull = false;
			// viewmodel
			UpdateProfileViewModel viewmodel = mViewmodel;

			viewmodelJavaLangObjectNull = (viewmodel) != (null);
			if (viewmodelJavaLangObjectNull) {


				// viewmodel.paypal != null
				boolean viewmodelPaypalJavaLangObjectNull = false;
				// viewmodel.paypal
				android.databinding.ObservableField<String> viewmodelPaypal = viewmodel.paypal;

				viewmodelPaypalJavaLangObjectNull = (viewmodelPaypal) != (null);
				if (viewmodelPaypalJavaLangObjectNull) {




					viewmodelPaypal.set(((String) (paypalGet)));
				}
			}
		}
	};
	/**
	 * Mirrors edits of the phone field into viewmodel.phone, slot 19 (bit 0x80000).
	 */
	private InverseBindingListener phoneandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewmodel.phone.get()
			String phoneGet = TextViewBindingAdapter.getTextString(phone);
			// viewmodel != null
			boolean viewmodelJavaLangObjectNull = false;
			// viewmodel
			UpdateProfileViewModel viewmodel = mViewmodel;

			viewmodelJavaLangObjectNull = (viewmodel) != (null);
			if (viewmodelJavaLangObjectNull) {


				// viewmodel.phone != null
				boolean viewmodelPhoneJavaLangObjectNull = false;
				// viewmodel.phone
				android.databinding.ObservableField<String> viewmodelPhone = viewmodel.phone;

				viewmodelPhoneJavaLangObjectNull = (viewmodelPhone) != (null);
				if (viewmodelPhoneJavaLangObjectNull) {




					viewmodelPhone.set(((String) (phoneGet)));
				}
			}
		}
	};
	/**
	 * Mirrors edits of the state field into viewmodel.state, slot 16 (bit 0x10000).
	 */
	private InverseBindingListener stateandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewmodel.state.get()
			String stateGet = TextViewBindingAdapter.getTextString(state);
			// viewmodel != null
			boolean viewmodelJavaLangObjectNull = false;
			// viewmodel
			UpdateProfileViewModel viewmodel = mViewmodel;

			viewmodelJavaLangObjectNull = (viewmodel) != (null);
			if (viewmodelJavaLangObjectNull) {


				// viewmodel.state != null
				boolean viewmodelStateJavaLangObjectNull = false;
				// viewmodel.state
				android.databinding.ObservableField<String> viewmodelState = viewmodel.state;

				viewmodelStateJavaLangObjectNull = (viewmodelState) != (null);
				if (viewmodelStateJavaLangObjectNull) {




					viewmodelState.set(((String) (stateGet)));
				}
			}
		}
	};
	/**
	 * Mirrors edits of the zip field into viewmodel.zip, slot 23 (bit 0x800000), the last of the
	 * text watchers attached during a full invalidation.
	 */
	private InverseBindingListener zipandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// Inverse of viewmodel.zip.get()
			String zipGet = TextViewBindingAdapter.getTextString(zip);
			// viewmodel != null
			boolean viewmodelJavaLangObjectNull = false;
			// viewmodel
			UpdateProfileViewModel viewmodel = mViewmodel;

			viewmodelJavaLangObjectNull = (viewmodel) != (null);
			if (viewmodelJavaLangObjectNull) {


				// viewmodel.zip != null
				boolean viewmodelZipJavaLangObjectNull = false;
				// viewmodel.zip
				android.databinding.ObservableField<String> viewmodelZip = viewmodel.zip;

				viewmodelZipJavaLangObjectNull = (viewmodelZip) != (null);
				if (viewmodelZipJavaLangObjectNull) {




					viewmodelZip.set(((String) (zipGet)));
				}
			}
		}
	};


	/**
	 * mapBindings walks the root's view tree and fills a 35-entry array, indexed by each view's
	 * binding tag or by its sViewsWithIds slot; the private constructor then takes views out by
	 * index.
	 */
	public ActivityUpdateProfileV2BindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
	}
	private ActivityUpdateProfileV2BindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 26 is the number of observable slots this binding registers, matching localFieldId 0 to
		// 25 in onFieldChange and the updateRegistration calls in executeBindings. The bindings
		// entries are positional and must keep the order the superclass constructor expects, or
		// the casts fail or views land in the wrong fields.
		super(bindingComponent, root, 26
			, (android.support.design.widget.TextInputEditText) bindings[15]
			, (android.support.design.widget.TextInputEditText) bindings[20]
			, (android.widget.LinearLayout) bindings[34]
			, (android.support.design.widget.TextInputEditText) bindings[16]
			, (android.widget.Spinner) bindings[26]
			, (android.widget.Spinner) bindings[28]
			, (android.support.design.widget.TextInputEditText) bindings[4]
			, (android.widget.Spinner) bindings[14]
			, (android.widget.Spinner) bindings[30]
			, (android.support.design.widget.TextInputEditText) bindings[6]
			, (android.widget.Spinner) bindings[24]
			, (android.support.design.widget.TextInputEditText) bindings[21]
			, (android.support.design.widget.TextInputEditText) bindings[9]
			, (android.support.design.widget.TextInputEditText) bindings[19]
			, (android.widget.LinearLayout) bindings[33]
			, (android.support.design.widget.TextInputEditText) bindings[17]
			, (android.support.design.widget.TextInputEditText) bindings[18]
			);
		// Each bound view carried a tag only so mapBindings could find it; clearing it leaves
		// setTag free for other use on these views.
		this.address.setTag(null);
		this.bio.setTag(null);
		this.city.setTag(null);
		this.educationLevel.setTag(null);
		this.employmentStatus.setTag(null);
		this.firstname.setTag(null);
		this.gender.setTag(null);
		this.householdIncome.setTag(null);
		this.lastname.setTag(null);
		this.maritalStatus.setTag(null);
		this.mboundView0 = (android.widget.ScrollView) bindings[0];
		this.mboundView0.setTag(null);
		this.mboundView1 = (android.widget.TextView) bindings[1];
		this.mboundView1.setTag(null);
		this.mboundView10 = (android.widget.LinearLayout) bindings[10];
		this.mboundView10.setTag(null);
		this.mboundView11 = (android.widget.TextView) bindings[11];
		this.mboundView11.setTag(null);
		this.mboundView12 = (android.widget.ImageView) bindings[12];
		this.mboundView12.setTag(null);
		this.mboundView13 = (android.widget.LinearLayout) bindings[13];
		this.mboundView13.setTag(null);
		this.mboundView2 = (android.widget.ProgressBar) bindings[2];
		this.mboundView2.setTag(null);
		this.mboundView22 = (android.widget.LinearLayout) bindings[22];
		this.mboundView22.setTag(null);
		this.mboundView23 = (android.widget.LinearLayout) bindings[23];
		this.mboundView23.setTag(null);
		this.mboundView25 = (android.widget.LinearLayout) bindings[25];
		this.mboundView25.setTag(null);
		this.mboundView27 = (android.widget.LinearLayout) bindings[27];
		this.mboundView27.setTag(null);
		this.mboundView29 = (android.widget.LinearLayout) bindings[29];
		this.mboundView29.setTag(null);
		this.mboundView3 = (android.support.design.widget.TextInputLayout) bindings[3];
		this.mboundView3.setTag(null);
		this.mboundView31 = (android.widget.TextView) bindings[31];
		this.mboundView31.setTag(null);
		this.mboundView32 = (android.widget.RelativeLayout) bindings[32];
		this.mboundView32.setTag(null);
		this.mboundView5 = (android.support.design.widget.TextInputLayout) bindings[5];
		this.mboundView5.setTag(null);
		this.mboundView7 = (android.widget.LinearLayout) bindings[7];
		this.mboundView7.setTag(null);
		this.mboundView8 = (android.support.design.widget.TextInputLayout) bindings[8];
		this.mboundView8.setTag(null);
		this.occupation.setTag(null);
		this.paypal.setTag(null);
		this.phone.setTag(null);
		this.state.setTag(null);
		this.zip.setTag(null);
		// Stores this binding on the root view, so the binding can later be looked up from the
		// view.
		setRootTag(root);
		// listeners
		mCallback30 = new com.evrezo.platform.generated.callback.OnClickListener(this, 2);
		mCallback31 = new com.evrezo.platform.generated.callback.OnClickListener(this, 3);
		mCallback29 = new com.evrezo.platform.generated.callback.OnClickListener(this, 1);
		// The callbacks must exist before this call, because the first bind it schedules attaches
		// them to views.
		invalidateAll();
	}

	/**
	 * Replaces the mask with the full-invalidation bit alone, dropping any pending field bits.
	 * This is harmless because every read and write mask below includes 0x8000000, so all blocks
	 * run, and the listener-attaching block runs only for this bit.
	 */
	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x8000000L;
		}
		requestRebind();
	}

	/**
	 * Any set bit counts as pending. The field starts at -1L, all bits set, so the binding reports
	 * pending work even before the constructor's invalidateAll, and it returns false only after
	 * executeBindings clears the mask.
	 */
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		// Any other id leaves the binding untouched and returns false, so the caller can tell the
		// variable was not taken. A non-null value of the wrong type throws ClassCastException at
		// the cast.
		boolean variableSet = true;
		// 1 is the id of the viewmodel variable
		if (1 == variableId) {
			setViewmodel((UpdateProfileViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewmodel(@Nullable UpdateProfileViewModel Viewmodel) {
		// The reference is stored before the bit is set, so the pass that bit triggers sees the
		// new model. Null is accepted; every read below then falls back to 0, null or false, and
		// the registrations are cleared.
		this.mViewmodel = Viewmodel;
		synchronized(this) {
			// Bit 0x4000000 is part of every field's mask, so a new view model makes each
			// observable be re-read and re-registered against the new object.
			mDirtyFlags |= 0x4000000L;
		}
		notifyPropertyChanged(1);
		super.requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the slot number passed to updateRegistration, and slot n maps to dirty
		// bit 1 << n; for example slot 13, paypal, sets 0x2000. The cast in each case must match
		// the observable type registered in that slot. Returning true tells the base class a
		// rebind is needed; an unknown slot returns false.
		switch (localFieldId) {
			case 0 :
				return onChangeViewmodelProgressValue((android.databinding.ObservableInt) object, fieldId);
			case 1 :
				return onChangeViewmodelCity((android.databinding.ObservableField<String>) object, fieldId);
			case 2 :
				return onChangeViewmodelIsCrossmark((android.databinding.ObservableBoolean) object, fieldId);
			case 3 :
				return onChangeViewmodelFirstNameError((android.databinding.ObservableField<String>) object, fieldId);
			case 4 :
				return onChangeViewmodelMaritalStatusSelection((android.databinding.ObservableInt) object, fieldId);
			case 5 :
				return onChangeViewmodelEducationStatusSelection((android.databinding.ObservableInt) object, fieldId);
			case 6 :
				return onChangeViewmodelProfileStrength((android.databinding.ObservableField<String>) object, fieldId);
			case 7 :
				return onChangeViewmodelEmploymentStatusSelection((android.databinding.ObservableInt) object, fieldId);
			case 8 :
				return onChangeViewmodelIsCrowdsource((android.databinding.ObservableBoolean) object, fieldId);
			case 9 :
				return onChangeViewmodelGenderStatusSelection((android.databinding.ObservableInt) object, fieldId);
			case 10 :
				return onChangeViewmodelProgressColor((android.databinding.ObservableInt) object, fieldId);
			case 11 :
				return onChangeViewmodelOccupation((android.databinding.ObservableField<String>) object, fieldId);
			case 12 :
				return onChangeViewmodelFirstName((android.databinding.ObservableField<String>) object, fieldId);
			case 13 :
				return onChangeViewmodelPaypal((android.databinding.ObservableField<String>) object, fieldId);
			case 14 :
				return onChangeViewmodelLastNameError((android.databinding.ObservableField<String>) object, fieldId);
			case 15 :
				return onChangeViewmodelLastName((android.databinding.ObservableField<String>) object, fieldId);
			case 16 :
				return onChangeViewmodelState((android.databinding.ObservableField<String>) object, fieldId);
			case 17 :
				return onChangeViewmodelScrollToTop((android.databinding.ObservableBoolean) object, fieldId);
			case 18 :
				return onChangeViewmodelBio((android.databinding.ObservableField<String>) object, fieldId);
			case 19 :
				return onChangeViewmodelPhone((android.databinding.ObservableField<String>) object, fieldId);
			case 20 :
				return onChangeViewmodelBirthDate((android.databinding.ObservableField<String>) object, fieldId);
			case 21 :
				return onChangeViewmodelProgress((android.databinding.ObservableBoolean) object, fieldId);
			case 22 :
				return onChangeViewmodelStreetAddress((android.databinding.ObservableField<String>) object, fieldId);
			case 23 :
				return onChangeViewmodelZip((android.databinding.ObservableField<String>) object, fieldId);
			case 24 :
				return onChangeViewmodelIncomeStatusSelection((android.databinding.ObservableInt) object, fieldId);
			case 25 :
				return onChangeViewmodelPaypalError((android.databinding.ObservableField<String>) object, fieldId);
		}
		return false;
	}
	// field id 0 means the whole observable changed
	private boolean onChangeViewmodelProgressValue(android.databinding.ObservableInt Viewmodel, int fieldId) {
		// Only a whole-value change (field id 0) marks slot 0 dirty; any other property id returns
		// false and triggers no rebind.
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}
	/**
	 * City is slot 1: 1 << 1 = 0x2, the bit the city read block tests together with 0xc000000.
	 */
	private boolean onChangeViewmodelCity(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}
	/**
	 * isCrossmark, slot 2, bit 0x4; one bit controls the enabled state of eight views at once.
	 */
	private boolean onChangeViewmodelIsCrossmark(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}
	/**
	 * firstNameError, slot 3, bit 0x8, drives the error shown on mboundView3.
	 */
	private boolean onChangeViewmodelFirstNameError(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}
	/**
	 * maritalStatusSelection, slot 4, bit 0x10; this is also the path taken after the spinner's
	 * own inverse listener stores a new value.
	 */
	private boolean onChangeViewmodelMaritalStatusSelection(android.databinding.ObservableInt Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewmodelEducationStatusSelection(android.databinding.ObservableInt Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}
	/**
	 * profileStrength, slot 6, bit 0x40, drives the text of mboundView1.
	 */
	private boolean onChangeViewmodelProfileStrength(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewmodelEmploymentStatusSelection(android.databinding.ObservableInt Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}
	/**
	 * isCrowdsource, slot 8, bit 0x100; one change here refreshes the visibility of ten views.
	 */
	private boolean onChangeViewmodelIsCrowdsource(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewmodelGenderStatusSelection(android.databinding.ObservableInt Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}
	/**
	 * progressColor, slot 10, bit 0x400, is bound separately from progressValue, slot 0, so a
	 * color change does not re-send the value.
	 */
	private boolean onChangeViewmodelProgressColor(android.databinding.ObservableInt Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewmodelOccupation(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewmodelFirstName(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewmodelPaypal(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewmodelLastNameError(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x4000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewmodelLastName(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x8000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewmodelState(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x10000L;
			}
			return true;
		}
		return false;
	}
	/**
	 * scrollToTop, slot 17, bit 0x20000; the root ScrollView is updated each time this bit is
	 * dirty, not only when the value turns true.
	 */
	private boolean onChangeViewmodelScrollToTop(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x20000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewmodelBio(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x40000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewmodelPhone(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x80000L;
			}
			return true;
		}
		return false;
	}
	/**
	 * birthDate, slot 20, bit 0x100000, is read-only here: it has no inverse listener, and
	 * mboundView11 is a TextView filled from the model.
	 */
	private boolean onChangeViewmodelBirthDate(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x100000L;
			}
			return true;
		}
		return false;
	}
	/**
	 * progress, slot 21, bit 0x200000, controls only the visibility of mboundView32.
	 */
	private boolean onChangeViewmodelProgress(android.databinding.ObservableBoolean Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x200000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewmodelStreetAddress(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x400000L;
			}
			return true;
		}
		return false;
	}
	private boolean onChangeViewmodelZip(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x800000L;
			}
			return true;
		}
		return false;
	}
	/**
	 * incomeStatusSelection, slot 24: 1 << 24 = 0x1000000.
	 */
	private boolean onChangeViewmodelIncomeStatusSelection(android.databinding.ObservableInt Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x1000000L;
			}
			return true;
		}
		return false;
	}
	/**
	 * paypalError, slot 25: 1 << 25 = 0x2000000, the highest field bit, just below the view model
	 * bit 0x4000000.
	 */
	private boolean onChangeViewmodelPaypalError(android.databinding.ObservableField<String> Viewmodel, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
					mDirtyFlags |= 0x2000000L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// The mask is read and cleared under the same lock that the change handlers use. A change
		// arriving during this pass sets a fresh bit and causes another pass instead of being
		// lost.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// The view model is read once; all blocks use this local, and a setViewmodel during the
		// pass takes effect on the next pass, which its bit schedules.
		UpdateProfileViewModel viewmodel = mViewmodel;
		// Each local keeps its 0, null or false default only when its block is skipped. Every view
		// write below tests the same mask as its read, so a skipped field never overwrites its
		// view with a default; keep the two masks paired when editing.
		int viewmodelProgressValueGet = 0;
		java.lang.String viewmodelCityGet = null;
		boolean viewmodelIsCrossmarkNot = false;
		java.lang.String viewmodelFirstNameErrorGet = null;
		int viewmodelMaritalStatusSelectionGet = 0;
		int viewmodelEducationStatusSelectionGet = 0;
		java.lang.String viewmodelProfileStrengthGet = null;
		int viewmodelEmploymentStatusSelectionGet = 0;
		int viewmodelIsCrowdsourceViewVISIBLEViewGONE = 0;
		int viewmodelGenderStatusSelectionGet = 0;
		int viewmodelProgressColorGet = 0;
		java.lang.String viewmodelOccupationGet = null;
		java.lang.String viewmodelFirstNameGet = null;
		java.lang.String viewmodelPaypalGet = null;
		java.lang.String viewmodelLastNameErrorGet = null;
		java.lang.String viewmodelLastNameGet = null;
		java.lang.String viewmodelStateGet = null;
		boolean viewmodelScrollToTopGet = false;
		java.lang.String viewmodelBioGet = null;
		java.lang.String viewmodelPhoneGet = null;
		java.lang.String viewmodelBirthDateGet = null;
		int viewmodelProgressViewVISIBLEViewGONE = 0;
		java.lang.String viewmodelStreetAddressGet = null;
		java.lang.String viewmodelZipGet = null;
		int viewmodelIncomeStatusSelectionGet = 0;
		java.lang.String viewmodelPaypalErrorGet = null;

		// 0xfffffff covers bits 0 to 27, all 26 field bits plus the view model and
		// full-invalidation bits. Bits 28 to 31 are set only on the local copy further down.
		if ((dirtyFlags & 0xfffffffL) != 0) {


			// Each read mask is the field's own bit ORed with 0xc000000; for progressValue, 0x1 |
			// 0x4000000 | 0x8000000 = 0xc000001, so the block runs on its own change, a new view
			// model, or invalidateAll.
			if ((dirtyFlags & 0xc000001L) != 0) {
					// read viewmodel.progressValue
					android.databinding.ObservableInt viewmodelProgressValue = null;
					if (viewmodel != null) {
						viewmodelProgressValue = viewmodel.progressValue;
					}
					// updateRegistration listens to the observable now in slot 0 and drops any
					// listener on an earlier object. With null it just clears the slot, so an old
					// view model stops driving this view.
					updateRegistration(0, viewmodelProgressValue);
					if (viewmodelProgressValue != null) {
						// read viewmodel.progressValue.get()
						viewmodelProgressValueGet = viewmodelProgressValue.get();
					}
			}
			if ((dirtyFlags & 0xc000002L) != 0) {
					// read viewmodel.city
					android.databinding.ObservableField<String> viewmodelCity = null;
					if (viewmodel != null) {
						viewmodelCity = viewmodel.city;
					}
					updateRegistration(1, viewmodelCity);
					if (viewmodelCity != null) {
						// read viewmodel.city.get()
						viewmodelCityGet = viewmodelCity.get();
					}
			}
			if ((dirtyFlags & 0xc000004L) != 0) {
					// read viewmodel.isCrossmark
					android.databinding.ObservableBoolean viewmodelIsCrossmark = null;
					if (viewmodel != null) {
						viewmodelIsCrossmark = viewmodel.isCrossmark;
					}
					updateRegistration(2, viewmodelIsCrossmark);
					// read !viewmodel.isCrossmark.get()
					viewmodelIsCrossmarkNot = !(viewmodelIsCrossmark != null ? viewmodelIsCrossmark.get() : false);
			}
			if ((dirtyFlags & 0xc000008L) != 0) {
					// read viewmodel.firstNameError
					android.databinding.ObservableField<String> viewmodelFirstNameError = null;
					if (viewmodel != null) {
						viewmodelFirstNameError = viewmodel.firstNameError;
					}
					updateRegistration(3, viewmodelFirstNameError);
					if (viewmodelFirstNameError != null) {
						// read viewmodel.firstNameError.get()
						viewmodelFirstNameErrorGet = viewmodelFirstNameError.get();
					}
			}
			if ((dirtyFlags & 0xc000010L) != 0) {
					// read viewmodel.maritalStatusSelection
					android.databinding.ObservableInt viewmodelMaritalStatusSelection = null;
					if (viewmodel != null) {
						viewmodelMaritalStatusSelection = viewmodel.maritalStatusSelection;
					}
					updateRegistration(4, viewmodelMaritalStatusSelection);
					if (viewmodelMaritalStatusSelection != null) {
						// read viewmodel.maritalStatusSelection.get()
						viewmodelMaritalStatusSelectionGet = viewmodelMaritalStatusSelection.get();
					}
			}
			if ((dirtyFlags & 0xc000020L) != 0) {
					// read viewmodel.educationStatusSelection
					android.databinding.ObservableInt viewmodelEducationStatusSelection = null;
					if (viewmodel != null) {
						viewmodelEducationStatusSelection = viewmodel.educationStatusSelection;
					}
					updateRegistration(5, viewmodelEducationStatusSelection);
					if (viewmodelEducationStatusSelection != null) {
						// read viewmodel.educationStatusSelection.get()
						viewmodelEducationStatusSelectionGet = viewmodelEducationStatusSelection.get();
					}
			}
			if ((dirtyFlags & 0xc000040L) != 0) {
					// read viewmodel.profileStrength
					android.databinding.ObservableField<String> viewmodelProfileStrength = null;
					if (viewmodel != null) {
						viewmodelProfileStrength = viewmodel.profileStrength;
					}
					updateRegistration(6, viewmodelProfileStrength);
					if (viewmodelProfileStrength != null) {
						// read viewmodel.profileStrength.get()
						viewmodelProfileStrengthGet = viewmodelProfileStrength.get();
					}
			}
			if ((dirtyFlags & 0xc000080L) != 0) {
					// read viewmodel.employmentStatusSelection
					android.databinding.ObservableInt viewmodelEmploymentStatusSelection = null;
					if (viewmodel != null) {
						viewmodelEmploymentStatusSelection = viewmodel.employmentStatusSelection;
					}
					updateRegistration(7, viewmodelEmploymentStatusSelection);
					if (viewmodelEmploymentStatusSelection != null) {
						// read viewmodel.employmentStatusSelection.get()
						viewmodelEmploymentStatusSelectionGet = viewmodelEmploymentStatusSelection.get();
					}
			}
			if ((dirtyFlags & 0xc000100L) != 0) {
					// read viewmodel.isCrowdsource
					android.databinding.ObservableBoolean viewmodelIsCrowdsource = null;
					if (viewmodel != null) {
						viewmodelIsCrowdsource = viewmodel.isCrowdsource;
					}
					updateRegistration(8, viewmodelIsCrowdsource);
					// read viewmodel.isCrowdsource.get()
					boolean viewmodelIsCrowdsourceGet = false;
					if (viewmodelIsCrowdsource != null) {
						viewmodelIsCrowdsourceGet = viewmodelIsCrowdsource.get();
					}
					// This repeats the enclosing test and so always holds here. It records in the
					// local dirtyFlags which branch was taken: 0x20000000 for true, 0x10000000 for
					// false.
					if((dirtyFlags & 0xc000100L) != 0) {
							if(viewmodelIsCrowdsourceGet) {
									dirtyFlags |= 0x20000000L;
							}
							else {
									dirtyFlags |= 0x10000000L;
							}
					}

					// read viewmodel.isCrowdsource.get() ? View.VISIBLE : View.GONE
					viewmodelIsCrowdsourceViewVISIBLEViewGONE = (viewmodelIsCrowdsourceGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
			}
			if ((dirtyFlags & 0xc000200L) != 0) {
					// read viewmodel.genderStatusSelection
					android.databinding.ObservableInt viewmodelGenderStatusSelection = null;
					if (viewmodel != null) {
						viewmodelGenderStatusSelection = viewmodel.genderStatusSelection;
					}
					updateRegistration(9, viewmodelGenderStatusSelection);
					if (viewmodelGenderStatusSelection != null) {
						// read viewmodel.genderStatusSelection.get()
						viewmodelGenderStatusSelectionGet = viewmodelGenderStatusSelection.get();
					}
			}
			if ((dirtyFlags & 0xc000400L) != 0) {
					// read viewmodel.progressColor
					android.databinding.ObservableInt viewmodelProgressColor = null;
					if (viewmodel != null) {
						viewmodelProgressColor = viewmodel.progressColor;
					}
					updateRegistration(10, viewmodelProgressColor);
					if (viewmodelProgressColor != null) {
						// read viewmodel.progressColor.get()
						viewmodelProgressColorGet = viewmodelProgressColor.get();
					}
			}
			if ((dirtyFlags & 0xc000800L) != 0) {
					// read viewmodel.occupation
					android.databinding.ObservableField<String> viewmodelOccupation = null;
					if (viewmodel != null) {
						viewmodelOccupation = viewmodel.occupation;
					}
					updateRegistration(11, viewmodelOccupation);
					if (viewmodelOccupation != null) {
						// read viewmodel.occupation.get()
						viewmodelOccupationGet = viewmodelOccupation.get();
					}
			}
			if ((dirtyFlags & 0xc001000L) != 0) {
					// read viewmodel.firstName
					android.databinding.ObservableField<String> viewmodelFirstName = null;
					if (viewmodel != null) {
						viewmodelFirstName = viewmodel.firstName;
					}
					updateRegistration(12, viewmodelFirstName);
					if (viewmodelFirstName != null) {
						// read viewmodel.firstName.get()
						viewmodelFirstNameGet = viewmodelFirstName.get();
					}
			}
			if ((dirtyFlags & 0xc002000L) != 0) {
					// read viewmodel.paypal
					android.databinding.ObservableField<String> viewmodelPaypal = null;
					if (viewmodel != null) {
						viewmodelPaypal = viewmodel.paypal;
					}
					updateRegistration(13, viewmodelPaypal);
					if (viewmodelPaypal != null) {
						// read viewmodel.paypal.get()
						viewmodelPaypalGet = viewmodelPaypal.get();
					}
			}
			if ((dirtyFlags & 0xc004000L) != 0) {
					// read viewmodel.lastNameError
					android.databinding.ObservableField<String> viewmodelLastNameError = null;
					if (viewmodel != null) {
						viewmodelLastNameError = viewmodel.lastNameError;
					}
					updateRegistration(14, viewmodelLastNameError);
					if (viewmodelLastNameError != null) {
						// read viewmodel.lastNameError.get()
						viewmodelLastNameErrorGet = viewmodelLastNameError.get();
					}
			}
			if ((dirtyFlags & 0xc008000L) != 0) {
					// read viewmodel.lastName
					android.databinding.ObservableField<String> viewmodelLastName = null;
					if (viewmodel != null) {
						viewmodelLastName = viewmodel.lastName;
					}
					updateRegistration(15, viewmodelLastName);
					if (viewmodelLastName != null) {
						// read viewmodel.lastName.get()
						viewmodelLastNameGet = viewmodelLastName.get();
					}
			}
			if ((dirtyFlags & 0xc010000L) != 0) {
					// read viewmodel.state
					android.databinding.ObservableField<String> viewmodelState = null;
					if (viewmodel != null) {
						viewmodelState = viewmodel.state;
					}
					updateRegistration(16, viewmodelState);
					if (viewmodelState != null) {
						// read viewmodel.state.get()
						viewmodelStateGet = viewmodelState.get();
					}
			}
			if ((dirtyFlags & 0xc020000L) != 0) {
					// read viewmodel.scrollToTop
					android.databinding.ObservableBoolean viewmodelScrollToTop = null;
					if (viewmodel != null) {
						viewmodelScrollToTop = viewmodel.scrollToTop;
					}
					updateRegistration(17, viewmodelScrollToTop);
					if (viewmodelScrollToTop != null) {
						// read viewmodel.scrollToTop.get()
						viewmodelScrollToTopGet = viewmodelScrollToTop.get();
					}
			}
			if ((dirtyFlags & 0xc040000L) != 0) {
					// read viewmodel.bio
					android.databinding.ObservableField<String> viewmodelBio = null;
					if (viewmodel != null) {
						viewmodelBio = viewmodel.bio;
					}
					updateRegistration(18, viewmodelBio);
					if (viewmodelBio != null) {
						// read viewmodel.bio.get()
						viewmodelBioGet = viewmodelBio.get();
					}
			}
			if ((dirtyFlags & 0xc080000L) != 0) {
					// read viewmodel.phone
					android.databinding.ObservableField<String> viewmodelPhone = null;
					if (viewmodel != null) {
						viewmodelPhone = viewmodel.phone;
					}
					updateRegistration(19, viewmodelPhone);
					if (viewmodelPhone != null) {
						// read viewmodel.phone.get()
						viewmodelPhoneGet = viewmodelPhone.get();
					}
			}
			if ((dirtyFlags & 0xc100000L) != 0) {
					// read viewmodel.birthDate
					android.databinding.ObservableField<String> viewmodelBirthDate = null;
					if (viewmodel != null) {
						viewmodelBirthDate = viewmodel.birthDate;
					}
					updateRegistration(20, viewmodelBirthDate);
					if (viewmodelBirthDate != null) {
						// read viewmodel.birthDate.get()
						viewmodelBirthDateGet = viewmodelBirthDate.get();
					}
			}
			if ((dirtyFlags & 0xc200000L) != 0) {
					// read viewmodel.progress
					android.databinding.ObservableBoolean viewmodelProgress = null;
					if (viewmodel != null) {
						viewmodelProgress = viewmodel.progress;
					}
					updateRegistration(21, viewmodelProgress);
					// read viewmodel.progress.get()
					boolean viewmodelProgressGet = false;
					if (viewmodelProgress != null) {
						viewmodelProgressGet = viewmodelProgress.get();
					}
					// The same recording as for isCrowdsource: 0x80000000 when progress is true,
					// 0x40000000 when false.
					if((dirtyFlags & 0xc200000L) != 0) {
							if(viewmodelProgressGet) {
									dirtyFlags |= 0x80000000L;
							}
							else {
									dirtyFlags |= 0x40000000L;
							}
					}

					// read viewmodel.progress.get() ? View.VISIBLE : View.GONE
					viewmodelProgressViewVISIBLEViewGONE = (viewmodelProgressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
			}
			if ((dirtyFlags & 0xc400000L) != 0) {
					// read viewmodel.streetAddress
					android.databinding.ObservableField<String> viewmodelStreetAddress = null;
					if (viewmodel != null) {
						viewmodelStreetAddress = viewmodel.streetAddress;
					}
					updateRegistration(22, viewmodelStreetAddress);
					if (viewmodelStreetAddress != null) {
						// read viewmodel.streetAddress.get()
						viewmodelStreetAddressGet = viewmodelStreetAddress.get();
					}
			}
			if ((dirtyFlags & 0xc800000L) != 0) {
					// read viewmodel.zip
					android.databinding.ObservableField<String> viewmodelZip = null;
					if (viewmodel != null) {
						viewmodelZip = viewmodel.zip;
					}
					updateRegistration(23, viewmodelZip);
					if (viewmodelZip != null) {
						// read viewmodel.zip.get()
						viewmodelZipGet = viewmodelZip.get();
					}
			}
			// 0x1000000 | 0x4000000 | 0x8000000 = 0xd000000, the same three-bit pattern as the
			// other fields, written as one hex digit.
			if ((dirtyFlags & 0xd000000L) != 0) {
					// read viewmodel.incomeStatusSelection
					android.databinding.ObservableInt viewmodelIncomeStatusSelection = null;
					if (viewmodel != null) {
						viewmodelIncomeStatusSelection = viewmodel.incomeStatusSelection;
					}
					updateRegistration(24, viewmodelIncomeStatusSelection);
					if (viewmodelIncomeStatusSelection != null) {
						// read viewmodel.incomeStatusSelection.get()
						viewmodelIncomeStatusSelectionGet = viewmodelIncomeStatusSelection.get();
					}
			}
			// 0x2000000 | 0x4000000 | 0x8000000 = 0xe000000.
			if ((dirtyFlags & 0xe000000L) != 0) {
					// read viewmodel.paypalError
					android.databinding.ObservableField<String> viewmodelPaypalError = null;
					if (viewmodel != null) {
						viewmodelPaypalError = viewmodel.paypalError;
					}
					updateRegistration(25, viewmodelPaypalError);
					if (viewmodelPaypalError != null) {
						// read viewmodel.paypalError.get()
						viewmodelPaypalErrorGet = viewmodelPaypalError.get();
					}
			}
		}
		// The enabled state follows the same mask as the isCrossmark read, so
		// viewmodelIsCrossmarkNot is never left at its false default here.
		if ((dirtyFlags & 0xc000004L) != 0) {

			// Bio, occupation, paypal and the spinners are not in this list, so isCrossmark leaves
			// them editable.
			this.address.setEnabled(viewmodelIsCrossmarkNot);
			this.city.setEnabled(viewmodelIsCrossmarkNot);
			this.firstname.setEnabled(viewmodelIsCrossmarkNot);
			this.lastname.setEnabled(viewmodelIsCrossmarkNot);
			this.mboundView31.setEnabled(viewmodelIsCrossmarkNot);
			this.phone.setEnabled(viewmodelIsCrossmarkNot);
			this.state.setEnabled(viewmodelIsCrossmarkNot);
			this.zip.setEnabled(viewmodelIsCrossmarkNot);
		}
		if ((dirtyFlags & 0xc400000L) != 0) {

			// When the view model or streetAddress is null, null is passed and the field is
			// cleared.
			TextViewBindingAdapter.setText(this.address, viewmodelStreetAddressGet);
		}
		// Runs only for the full-invalidation bit, set by the constructor's invalidateAll, so the
		// listeners are attached on the first pass. setViewmodel alone leaves them as they are,
		// which works because each listener reads mViewmodel when the event occurs.
		if ((dirtyFlags & 0x8000000L) != 0) {

			// With null before, on and after hooks and a listener given, TextViewBindingAdapter
			// attaches a TextWatcher that calls onChange after each edit, replacing any watcher it
			// attached earlier to that view.
			TextViewBindingAdapter.setTextWatcher(this.address, null, null, null, addressandroidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(this.bio, null, null, null, bioandroidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(this.city, null, null, null, cityandroidTextAttrChanged);
			com.evrezo.platform.utils.BindingUtilAdapter.setSpinnerSelectionListener(this.educationLevel, educationLevelspinnerSelectionAttrChanged);
			com.evrezo.platform.utils.BindingUtilAdapter.setSpinnerSelectionListener(this.employmentStatus, employmentStatusspinnerSelectionAttrChanged);
			TextViewBindingAdapter.setTextWatcher(this.firstname, null, null, null, firstnameandroidTextAttrChanged);
			com.evrezo.platform.utils.BindingUtilAdapter.setSpinnerSelectionListener(this.gender, genderspinnerSelectionAttrChanged);
			com.evrezo.platform.utils.BindingUtilAdapter.setSpinnerSelectionListener(this.householdIncome, householdIncomespinnerSelectionAttrChanged);
			TextViewBindingAdapter.setTextWatcher(this.lastname, null, null, null, lastnameandroidTextAttrChanged);
			com.evrezo.platform.utils.BindingUtilAdapter.setSpinnerSelectionListener(this.maritalStatus, maritalStatusspinnerSelectionAttrChanged);
			// Click source ids: 1 on mboundView11 and 2 on mboundView12, both for pickDate, and 3
			// on mboundView31 for saveProfile.
			this.mboundView11.setOnClickListener(mCallback29);
			this.mboundView12.setOnClickListener(mCallback30);
			this.mboundView31.setOnClickListener(mCallback31);
			TextViewBindingAdapter.setTextWatcher(this.occupation, null, null, null, occupationandroidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(this.paypal, null, null, null, paypalandroidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(this.phone, null, null, null, phoneandroidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(this.state, null, null, null, stateandroidTextAttrChanged);
			TextViewBindingAdapter.setTextWatcher(this.zip, null, null, null, zipandroidTextAttrChanged);
		}
		if ((dirtyFlags & 0xc040000L) != 0) {

			TextViewBindingAdapter.setText(this.bio, viewmodelBioGet);
		}
		if ((dirtyFlags & 0xc000100L) != 0) {

			// One computed value, VISIBLE or GONE, drives all ten crowdsource-only views, so they
			// always appear or vanish together.
			this.bio.setVisibility(viewmodelIsCrowdsourceViewVISIBLEViewGONE);
			this.mboundView10.setVisibility(viewmodelIsCrowdsourceViewVISIBLEViewGONE);
			this.mboundView13.setVisibility(viewmodelIsCrowdsourceViewVISIBLEViewGONE);
			this.mboundView22.setVisibility(viewmodelIsCrowdsourceViewVISIBLEViewGONE);
			this.mboundView23.setVisibility(viewmodelIsCrowdsourceViewVISIBLEViewGONE);
			this.mboundView25.setVisibility(viewmodelIsCrowdsourceViewVISIBLEViewGONE);
			this.mboundView27.setVisibility(viewmodelIsCrowdsourceViewVISIBLEViewGONE);
			this.mboundView29.setVisibility(viewmodelIsCrowdsourceViewVISIBLEViewGONE);
			this.mboundView7.setVisibility(viewmodelIsCrowdsourceViewVISIBLEViewGONE);
			this.occupation.setVisibility(viewmodelIsCrowdsourceViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0xc000002L) != 0) {

			TextViewBindingAdapter.setText(this.city, viewmodelCityGet);
		}
		if ((dirtyFlags & 0xc000020L) != 0) {

			// Setting the selection can fire the spinner's listener, which writes the same int
			// back; ObservableInt ignores an equal value, so no second pass follows.
			com.evrezo.platform.utils.BindingUtilAdapter.setCurrentSelection(this.educationLevel, viewmodelEducationStatusSelectionGet);
		}
		if ((dirtyFlags & 0xc000080L) != 0) {

			com.evrezo.platform.utils.BindingUtilAdapter.setCurrentSelection(this.employmentStatus, viewmodelEmploymentStatusSelectionGet);
		}
		if ((dirtyFlags & 0xc001000L) != 0) {

			TextViewBindingAdapter.setText(this.firstname, viewmodelFirstNameGet);
		}
		if ((dirtyFlags & 0xc000200L) != 0) {

			com.evrezo.platform.utils.BindingUtilAdapter.setCurrentSelection(this.gender, viewmodelGenderStatusSelectionGet);
		}
		// Uses 0xd000000 to match its read block, so the selection local is always freshly read
		// when written.
		if ((dirtyFlags & 0xd000000L) != 0) {

			com.evrezo.platform.utils.BindingUtilAdapter.setCurrentSelection(this.householdIncome, viewmodelIncomeStatusSelectionGet);
		}
		if ((dirtyFlags & 0xc008000L) != 0) {

			TextViewBindingAdapter.setText(this.lastname, viewmodelLastNameGet);
		}
		if ((dirtyFlags & 0xc000010L) != 0) {

			com.evrezo.platform.utils.BindingUtilAdapter.setCurrentSelection(this.maritalStatus, viewmodelMaritalStatusSelectionGet);
		}
		if ((dirtyFlags & 0xc020000L) != 0) {

			// The ScrollView root receives the boolean on every dirty pass, whether true or false.
			com.evrezo.platform.utils.BindingUtilAdapter.setScrollToTop(this.mboundView0, viewmodelScrollToTopGet);
		}
		if ((dirtyFlags & 0xc000040L) != 0) {

			// A null profileStrength clears the label.
			TextViewBindingAdapter.setText(this.mboundView1, viewmodelProfileStrengthGet);
		}
		if ((dirtyFlags & 0xc100000L) != 0) {

			// The birth date text is shown only here; changing it from the view is left to
			// pickDate in the view model.
			TextViewBindingAdapter.setText(this.mboundView11, viewmodelBirthDateGet);
		}
		if ((dirtyFlags & 0xc000001L) != 0) {

			// Progress value and color reach the same ProgressBar through separate adapter calls;
			// after invalidateAll both run, value first.
			com.evrezo.platform.utils.BindingUtilAdapter.sethorizontalProgessBar(this.mboundView2, viewmodelProgressValueGet);
		}
		if ((dirtyFlags & 0xc000400L) != 0) {

			com.evrezo.platform.utils.BindingUtilAdapter.setSwitchProgressColor(this.mboundView2, viewmodelProgressColorGet);
		}
		if ((dirtyFlags & 0xc000008L) != 0) {

			// A null error string is passed on when the view model or firstNameError is null.
			com.evrezo.platform.utils.BindingUtilAdapter.setTextInputError(this.mboundView3, viewmodelFirstNameErrorGet);
		}
		if ((dirtyFlags & 0xc200000L) != 0) {

			// Uses the value from the progress block, tested under the same 0xc200000 mask.
			this.mboundView32.setVisibility(viewmodelProgressViewVISIBLEViewGONE);
		}
		if ((dirtyFlags & 0xc004000L) != 0) {

			com.evrezo.platform.utils.BindingUtilAdapter.setTextInputError(this.mboundView5, viewmodelLastNameErrorGet);
		}
		if ((dirtyFlags & 0xe000000L) != 0) {

			// Paypal error uses 0xe000000, matching its read block at bit 25.
			com.evrezo.platform.utils.BindingUtilAdapter.setTextInputError(this.mboundView8, viewmodelPaypalErrorGet);
		}
		if ((dirtyFlags & 0xc000800L) != 0) {

			TextViewBindingAdapter.setText(this.occupation, viewmodelOccupationGet);
		}
		if ((dirtyFlags & 0xc002000L) != 0) {

			TextViewBindingAdapter.setText(this.paypal, viewmodelPaypalGet);
		}
		if ((dirtyFlags & 0xc080000L) != 0) {

			TextViewBindingAdapter.setText(this.phone, viewmodelPhoneGet);
		}
		if ((dirtyFlags & 0xc010000L) != 0) {

			TextViewBindingAdapter.setText(this.state, viewmodelStateGet);
		}
		if ((dirtyFlags & 0xc800000L) != 0) {

			// The last write of the pass; every dirty bit taken at the start has now been handled,
			// and new bits set meanwhile wait for the next pass.
			TextViewBindingAdapter.setText(this.zip, viewmodelZipGet);
		}
	}
	// callback impls
	private final View.OnClickListener mCallback30;
	/**
	 * Listener with source id 3, attached to mboundView31.
	 */
	private final View.OnClickListener mCallback31;
	/**
	 * Listener with source id 1, attached to mboundView11.
	 */
	private final View.OnClickListener mCallback29;

	@Override
	public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
		// sourceId is the number given to each OnClickListener in the constructor. An id outside 1
		// to 3 does nothing, and the clicked view argument is not read.
		switch(sourceId) {
			case 1: {
				// localize variables for thread safety
				// viewmodel
				UpdateProfileViewModel viewmodel = mViewmodel;
				// viewmodel != null
				boolean viewmodelJavaLangObjectNull = false;



				// A click before any view model is set, or after it is set to null, is ignored.
				viewmodelJavaLangObjectNull = (viewmodel) != (null);
				if (viewmodelJavaLangObjectNull) {




					// The birth-date text view takes this path, using the same pickDate call as
					// the image view under case 2.
					viewmodel.pickDate();
				}
				break;
			}
			case 2: {
				// localize variables for thread safety
				// viewmodel
				UpdateProfileViewModel viewmodel = mViewmodel;
				// viewmodel != null
				boolean viewmodelJavaLangObjectNull = false;



				viewmodelJavaLangObjectNull = (viewmodel) != (null);
				if (viewmodelJavaLangObjectNull) {




					// The image view mboundView12 leads to the same date picking as the birth-date
					// text.
					viewmodel.pickDate();
				}
				break;
			}
			case 3: {
				// localize variables for thread safety
				// viewmodel != null
				boolean viewmodelJavaLangObjectNull = false;
				// viewmodel
				UpdateProfileViewModel viewmodel = mViewmodel;



				viewmodelJavaLangObjectNull = (viewmodel) != (null);
				if (viewmodelJavaLangObjectNull) {




					// Saving is reachable only while mboundView31 is enabled, that is, while
					// isCrossmark is false, since a disabled view does not deliver clicks.
					viewmodel.saveProfile();
				}
				break;
			}
		}
	}
}
