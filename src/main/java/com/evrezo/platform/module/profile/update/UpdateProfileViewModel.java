package com.evrezo.platform.module.profile.update;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.text.TextUtils;
import android.widget.DatePicker;

import com.evrezo.platform.R;
import com.evrezo.platform.basev2.NavViewModel;
import com.evrezo.platform.data.models.SessionModel;
import com.evrezo.platform.data.vos.session.CustomerVo;
import com.evrezo.platform.utils.DateModel;
import com.evrezo.platform.utils.rx.RxUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

public class UpdateProfileViewModel extends NavViewModel {

    public final static int TOTAL_COUNT = 7;
    /**
     * The seven base fields plus the nine crowdsource-only fields counted in setProgressDetails,
     * giving 16.
     */
    public final static int TOTAL_COUNT_CROWDSOURCE = 7 + 9;
    /**
     * Percentage thresholds: below GOOD is weak, from GOOD up to below STRONG is good, and STRONG
     * or above is strong.
     */
    public final static int STRONG = 80;
    public final static int GOOD = 50;
    /**
     * Count of non-empty profile fields, rebuilt from zero on each setProgressDetails call.
     */
    private int updatedCount;
    public final ObservableField<String> firstName = new ObservableField<>("");
    public final ObservableField<String> lastName = new ObservableField<>("");
    public final ObservableField<String> paypal = new ObservableField<>("");
    public final ObservableField<String> phone = new ObservableField<>("");
    public final ObservableField<String> bio = new ObservableField<>("");
    public final ObservableField<String> occupation = new ObservableField<>("");
    /**
     * Starts as a placeholder. setField never writes an empty birthday over it, so the placeholder
     * stays until a date is loaded or picked.
     */
    public final ObservableField<String> birthDate = new ObservableField<>(
            "MM/DD/YYYY");
    public final ObservableField<String> streetAddress = new ObservableField<>("");
    public final ObservableField<String> city = new ObservableField<>("");
    public final ObservableField<String> state = new ObservableField<>("");
    public final ObservableField<String> zip = new ObservableField<>("");
    public final ObservableField<String> firstNameError = new ObservableField<>("");
    public final ObservableField<String> paypalError = new ObservableField<>("");
    public final ObservableField<String> lastNameError = new ObservableField<>("");
    /**
     * Spinner positions. Index 0 is the first array entry, which getSpinnerValue turns into an
     * empty string when saving.
     */
    public final ObservableInt maritalStatusSelection = new ObservableInt(0);
    public final ObservableInt genderStatusSelection = new ObservableInt(0);
    public final ObservableInt educationStatusSelection = new ObservableInt(0);
    public final ObservableInt employmentStatusSelection = new ObservableInt(0);
    public final ObservableInt incomeStatusSelection = new ObservableInt(0);
    public final ObservableBoolean isCrossmark = new ObservableBoolean(false);
    public final ObservableBoolean isCrowdsource = new ObservableBoolean(false);
    /**
     * Shows the busy indicator while a current-user request is in flight.
     */
    public final ObservableBoolean progress = new ObservableBoolean(false);
    /**
     * Completeness percentage from 0 to 100, computed with integer division.
     */
    public final ObservableInt progressValue = new ObservableInt(0);
    /**
     * Holds a color resource id chosen from the percentage band.
     */
    public final ObservableInt progressColor = new ObservableInt(0);
    public final ObservableField<String> profileStrength = new ObservableField<>();
    /**
     * Its value carries no meaning; only the flip done in refresh matters.
     */
    public final ObservableBoolean scrollToTop = new ObservableBoolean();

    /**
     * Null until a birthday is loaded, picked or set; getBirthday returns an empty string while it
     * is null.
     */
    private LocalDate birthDateSelected;

    public UpdateProfileViewModel() {
        init();
    }

    /*
     * check for update profile, if the value is not empty
     * then increment updatedCount
     */
    private void incrementFieldCounter(String text) {
        // TextUtils.isEmpty skips both null and empty strings, but whitespace-only text still
        // counts as filled.
        if (!TextUtils.isEmpty(text)) {
            updatedCount++;
        }
    }

    /*
     * set progress details strenght/good/weak
     */
    private void setProgressDetails(CustomerVo user) {
        // The count is reset first because the method runs again after every successful user
        // refresh and would otherwise add to the old count.
        updatedCount = 0;
        incrementFieldCounter(user.firstName);
        incrementFieldCounter(user.lastName);
        incrementFieldCounter(user.address1);
        incrementFieldCounter(user.phoneNumber);
        if (!TextUtils.isEmpty(user.address2)) {
            String[] addr2 = user.address2.split(",");
            if (addr2.length >= 3) {
                incrementFieldCounter(addr2[2].trim());
            }
            if (addr2.length >= 2) {
                incrementFieldCounter(addr2[1].trim());
            }
            if (addr2.length >= 1) {
                incrementFieldCounter(addr2[0].trim());
            }
        }

        // The nine extra fields count only for crowdsource organizations, matching the larger
        // divisor below.
        if (isCrowdsource.get()) {
            incrementFieldCounter(user.paypal);
            incrementFieldCounter(user.birthday);
            incrementFieldCounter(user.gender);
            incrementFieldCounter(user.bio);
            incrementFieldCounter(user.occupation);
            incrementFieldCounter(user.maritalStatus);
            incrementFieldCounter(user.educationLevel);
            incrementFieldCounter(user.employmentStatus);
            incrementFieldCounter(user.householdIncome);
        }

        // The percentage is an integer and is truncated. Example: 5 of 7 base fields gives 500 / 7
        // = 71, the orange good band. A crowdsource user with 8 of 16 gives exactly 50, also good,
        // because the weak band is strictly below 50.
        progressValue.set(updatedCount * 100
                / (isCrowdsource.get() ? TOTAL_COUNT_CROWDSOURCE : TOTAL_COUNT));
        progressColor.set(1);
        if (progressValue.get() < GOOD) {
            progressColor.set(R.color.red);
            profileStrength.set(getString(R.string.weak));
        } else if (progressValue.get() < STRONG) {
            progressColor.set(R.color.orange);
            profileStrength.set(getString(R.string.good));
        } else {
            progressColor.set(R.color.green);
            profileStrength.set(getString(R.string.strong));
        }

    }

    public String getBirthday() {
        // Server format for the saved birthday. When no date is known it returns an empty string,
        // which saveProfile sends as is.
        return birthDateSelected != null ? dateTools.formatDateTime(birthDateSelected, "yyyy-MM-dd")
                : "";
    }

    /**
     * @param observableInt determines the index selected by the spinner
     * @return the String value of the selection
     */
    public String getSpinnerValue(ObservableInt observableInt, int arrayId) {
        String[] list = getStringArray(arrayId);
        // Looks up the array for the spinner and takes the entry at the selected index, which must
        // lie inside the array.
        String value = list[observableInt.get()];
        // Position 0 is treated as the unselected prompt and becomes an empty string, so an
        // untouched spinner sends an empty value.
        return value.equals(list[0]) ? "" : value;
    }

    public void initialize() {
        // Each subscription clears the matching error when RxUtils reports a change to its field,
        // so a message goes away once the user edits. Subscribing before initializeUserFields
        // means the initial fill also clears the errors.
        compositeDisposable.add(RxUtils.toObservable(firstName).subscribe(ignore -> firstNameError.set(null)));
        compositeDisposable.add(RxUtils.toObservable(lastName).subscribe(ignore -> lastNameError.set(null)));
        compositeDisposable.add(RxUtils.toObservable(paypal).subscribe(ignore -> paypalError.set(null)));
        initializeUserFields();
    }

    public void initializeUserFields() {
        // Reads the current user from the session. Fields whose server value is empty keep what
        // they already showed, because setField skips empty values.
        CustomerVo user = sessionModel.getUser();
        setField(firstName, user.firstName);
        setField(lastName, user.lastName);
        setField(paypal, user.paypal);
        setField(phone, user.phoneNumber);
        setField(bio, user.bio);
        setField(occupation, user.occupation);
        isCrossmark.set(user.organization.isCrossmark());
        // These flags must be set before setProgressDetails below, which uses isCrowdsource to
        // pick the divisor.
        isCrowdsource.set(user.organization.isCrowdsource());
        updateDateFieldsAndHints(user);

        setField(streetAddress, user.address1);
        if (!TextUtils.isEmpty(user.address2)) {
            // This is the same city,state,zip split used in setProgressDetails: zip is index 2,
            // state 1 and city 0. Example: "Austin, TX, 78701" gives Austin, TX and 78701 after
            // trimming.
            String[] addr2 = user.address2.split(",");
            if (addr2.length >= 3) {
                setField(zip, addr2[2].trim());
            }
            if (addr2.length >= 2) {
                setField(state, addr2[1].trim());
            }
            if (addr2.length >= 1) {
                setField(city, addr2[0].trim());
            }
        }

        // Each spinner moves only if the stored value is found in its key array; otherwise it
        // keeps its current position.
        setSpinnerValue(maritalStatusSelection, user.maritalStatus, R.array.list_marital_key);
        setSpinnerValue(educationStatusSelection, user.educationLevel,
                R.array.list_education_level_key);
        setSpinnerValue(employmentStatusSelection, user.employmentStatus, R.array.list_employment_key);
        setSpinnerValue(genderStatusSelection, user.gender, R.array.list_gender_key);
        setSpinnerValue(incomeStatusSelection, user.householdIncome,
                R.array.list_household_income_key);

        // Runs last so the meter reflects the user just loaded.
        setProgressDetails(user);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final SessionModel.CurrentUserEvent event) {
        // Follows a session user request. The busy flag goes on at the start and off on either
        // outcome, and only success repopulates the form from the refreshed session user.
        switch (event.type) {
            case STARTED:
                progress.set(true);
                break;
            case FAILED:
                progress.set(false);
                break;
            case SUCCEEDED:
                progress.set(false);
                initializeUserFields();
                break;
        }
    }

    public void pickDate() {
        DateModel dateModel = new DateModel();

        // Allowed birthdays lie between 70 and 16 years before today. The dialog opens on the
        // current selection, which may be null.
        dateModel.setMaxDate(LocalDate.now().minusYears(16));
        dateModel.setMinDate(LocalDate.now().minusYears(70));
        dateModel.setSelectedDate(birthDateSelected);
        // The listener runs when the user confirms a date. DatePicker months are zero-based, hence
        // the +1 below.
        dateModel.setDateSetListener((DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) -> {
            // year first, so that a leap day is valid when the day is applied
            birthDateSelected = LocalDate.now().withYear(year).withMonthOfYear(monthOfYear + 1).withDayOfMonth(dayOfMonth);
            // The screen shows month/day/year, while getBirthday formats the same date as
            // year-month-day for the server.
            setField(birthDate, dateTools.formatDateTime(birthDateSelected, "MM/dd/yyyy"));
        });
        // Emits the configured model to subscribers of datePickerDialog.
        datePickerDialog.onNext(dateModel);
    }

    /**
     * Toggles scrollToTop so that the view scrolls back to the top
     */
    @Override
    public void refresh() {
        // ObservableBoolean notifies only when its value changes, so flipping it ensures a
        // notification on every call.
        scrollToTop.set(!scrollToTop.get());
    }

    /**
     * Method called when save button is tapped.
     * if valid details are entered this method
     * will call the update profile api in sessionModel
     */
    public void saveProfile() {
        // Collects server keys and values. Names and the PayPal email are trimmed before they are
        // checked and sent, while phone, address, bio and occupation are sent untrimmed.
        Map<String, Object> params = new HashMap<>();
        boolean isValid = true;

        //validate first name
        String firstName_TEMP = firstName.get().trim();
        String err = fieldValidationUtils.verifyFirstName(firstName_TEMP);
        // A non-empty message from the validator means the name is invalid: the message is shown
        // and the name is left out of the map.
        if (!TextUtils.isEmpty(err)) {
            isValid = false;
            firstNameError.set(err);
        } else {
            params.put("first_name", firstName_TEMP);
        }

        //validate last name
        String last_name_TEMP = lastName.get().trim();
        err = fieldValidationUtils.verifyLastName(last_name_TEMP);
        if (!TextUtils.isEmpty(err)) {
            isValid = false;
            lastNameError.set(err);
        } else {
            params.put("last_name", last_name_TEMP);
        }

        // validate paypal email
        if (sessionModel.getOrg().isCrowdsource()) {
            String paypal_TEMP = paypal.get().trim();
            err = fieldValidationUtils.validatePaypalEmail(paypal_TEMP);
            if (!TextUtils.isEmpty(err)) {
                isValid = false;
                paypalError.set(err);
            } else {
                params.put("paypal_email", paypal_TEMP);
            }

            // Spinners left at position 0 are sent as empty strings.
            params.put("marital_status",
                    getSpinnerValue(maritalStatusSelection, R.array.list_marital_key)
                            .trim()
            );

            params.put("household_income",
                    getSpinnerValue(incomeStatusSelection, R.array.list_household_income_key)
                            .trim()
            );

            params.put("employment_status",
                    getSpinnerValue(employmentStatusSelection, R.array.list_employment_key).trim());

            params.put("gender",
                    getSpinnerValue(genderStatusSelection, R.array.list_gender_key).trim());

            params.put("education_level",
                    getSpinnerValue(educationStatusSelection, R.array.list_education_level_key)
                            .trim()
            );
            params.put("bio", bio.get());
            params.put("occupation", occupation.get());
            params.put("birthday", getBirthday());
        }

        params.put("phonenumber", phone.get());
        params.put("address_line_1", streetAddress.get());
        List<String> addr2List = new ArrayList<>();
        addr2List.add(city.get());
        addr2List.add(state.get());
        addr2List.add(zip.get());
        // Joined as city,state,zip so that initializeUserFields can split it back, and an empty
        // string is sent instead of ",," when all three are empty. Example: city Austin, an empty
        // state and zip 78701 give "Austin,,78701".
        params.put("address_line_2", addr2List.get(0).isEmpty() &&
                addr2List.get(1).isEmpty() &&
                addr2List.get(2).isEmpty() ?
                "" : TextUtils.join(",", addr2List));

        // Nothing is sent if any validation failed; the error fields show the messages instead.
        if (params.size() > 0 && isValid) {
            sessionModel.updateUserData(params);
        }
    }

    public void setBirthDate(final LocalDate localDate) {
        // Sets only the stored date; the displayed birthDate text is not changed.
        this.birthDateSelected = localDate;
    }

    /**
     * Utility method to set the String value
     * an ObservableField
     * @param observableField
     * @param value
     */
    protected void setField(ObservableField<String> observableField, String value) {
        // Null or empty values are ignored, so this method never clears a field.
        if (!TextUtils.isEmpty(value)) {
            observableField.set(value);
        }
    }

    /**
     * Helper method that takes an observableInt value, and iterates through the array
     * if the value passed exists, set the indexposition in the spinner to reflect the value.
     * @param observableInt
     * @param actualValue
     * @param array
     */
    protected void setSpinnerValue(ObservableInt observableInt, String actualValue, int array) {
        String[] list = getStringArray(array);
        // Finds the stored value by exact match in the key array; a missing or unknown value
        // leaves the current index unchanged.
        if (!TextUtils.isEmpty(actualValue)
                && Arrays.asList(list).indexOf(actualValue) > -1) {
            observableInt.set(Arrays.asList(list).indexOf(actualValue));
        }
    }

    /**
     * Updates the date values for Birthdate
     * @param user object
     */
    protected void updateDateFieldsAndHints(CustomerVo user) {
        if (!TextUtils.isEmpty(user.birthday)) {
            // Keeps the first ten characters, the yyyy-MM-dd prefix, so longer timestamps still
            // parse. A value shorter than ten characters would throw
            // StringIndexOutOfBoundsException.
            String birthday_TEMP = user.birthday.substring(0, 10);
            birthDateSelected = dateTools
                    .parse(birthday_TEMP, "yyyy-MM-dd");
            setField(birthDate, dateTools
                    .formatDateTime(birthDateSelected, "MM/dd/yyyy"));
        }
    }
}
