/*
 * Validates a single task answer and returns an ErrorVo for the first problem found, or null when
 * the answer passes. NUMBER and CURRENCY answers must first be parseable numbers and are then
 * matched against a JSON condition through CondExpression. Barcodes, phone numbers and photo geo
 * data each have their own public check that reads the answer's first dataItemValue entry or its
 * photo list. Phone checks take their default region from the device locale, or from a fixed US
 * locale while the app runs tests. A caught exception is logged and counts as no error, except an
 * unparseable phone number, which counts as invalid.
 */
package com.evrezo.platform.data.models.ticketExecution.utils;

import android.content.Context;
import android.content.res.Resources;

import com.evrezo.platform.EvrezoApp;
import com.evrezo.platform.R;
import com.evrezo.platform.data.managers.interfaces.ICachedFileManager;
import com.evrezo.platform.data.vos.ErrorVo;
import com.evrezo.platform.data.vos.PhotoUrlVo;
import com.evrezo.platform.data.vos.TicketVo;
import com.evrezo.platform.data.vos.execution.QuestionVo;
import com.evrezo.platform.utils.AppLogger;
import com.evrezo.platform.utils.DeviceUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.text.DecimalFormat;
import java.util.Locale;

import org.apache.commons.lang3.math.NumberUtils;
import org.apache.commons.validator.routines.CodeValidator;
import org.apache.commons.validator.routines.checkdigit.LuhnCheckDigit;
import org.apache.commons.validator.routines.checkdigit.EAN13CheckDigit;

public class DataItemValidation {
    // Get device Locale from current context
    private Locale getLocale(Context context) {
        if (EvrezoApp.get().isRunningTests()) {
            return new Locale("us", "US");
        }
        return DeviceUtil.getLocale(context.getResources());
    }

    /**
     * The isNumeric error is returned first, so a condition is only evaluated on an answer that
     * NumberUtils accepts.
     */
    private ErrorVo hasErrorNumberType(JsonObject condition, QuestionVo question, boolean rules) {
        ErrorVo errorVo = isNumeric(question, EvrezoApp.getAppComponent().getContext());
        if (errorVo != null) {
            return errorVo;
        }
        try {
            CondExpression cond = new CondExpression(condition, rules);
            String value = question.answer.dataItemValue[0];
            // there's no answer on question
            if (value.length() == 0)
                return null;
            JsonPrimitive fieldValue = new JsonPrimitive(Double.valueOf(value));
            boolean matchCondExpression;
            // A condition with a top-level "$and" or "$or" key is evaluated as a rule set; any
            // other is evaluated as a single expression.
            if (condition.has("$and") || condition.has("$or")) {
                matchCondExpression = cond.evaluate_rules(fieldValue);
            } else {
                matchCondExpression = cond.evaluate(fieldValue);
            }
            if (!matchCondExpression) {
                // On a failed match, the message comes from CondExpression itself.
                return cond.getErrorMessage(EvrezoApp.getAppComponent().getContext());
            }
        } catch (Exception e) {
            // Any exception while building or evaluating the condition is only logged, and the
            // answer counts as having no error.
            AppLogger.error("DataItemValidation hasErrorNumberType " + e.toString());
        }
        return null;
    }

    /**
     * Only NUMBER and CURRENCY questions are checked, and every other type returns null. isDirty
     * is passed on as the rules flag of CondExpression.
     */
    public ErrorVo hasError(JsonObject condition, QuestionVo question, boolean isDirty) {
        ErrorVo errorVo = null;
        switch (question.type) {
            case "NUMBER":
            case "CURRENCY":
                errorVo = hasErrorNumberType(condition, question, isDirty);
                break;
        }
        return errorVo;
    }

    public ErrorVo hasErrorBarcodeType(QuestionVo question, Context context) {
        String field = question.answer.dataItemValue[0];
        Resources resources = context.getResources();
        try {
            // A null pattern and a length of -1 mean neither validator checks format or length,
            // only the check digit. The answer is rejected only when both the Luhn and the EAN-13
            // check digits fail.
            CodeValidator codabarValidator = new CodeValidator((String) null, -1, LuhnCheckDigit.LUHN_CHECK_DIGIT);
            CodeValidator ean13Validator = new CodeValidator((String) null, -1, EAN13CheckDigit.EAN13_CHECK_DIGIT);
            if (!codabarValidator.isValid(field) && !ean13Validator.isValid(field)) {
                ErrorVo errorVo = new ErrorVo(resources.getString(R.string.msg_barcode_invalid_format), false);
                return errorVo;
            }
            return null;
        } catch (Exception e) {
            // Exceptions are logged and the barcode is then accepted.
            AppLogger.error("DataItemValidation hasErrorBarcodeType " + e.toString());
        }
        return null;
    }

    public ErrorVo hasErrorPhoneNumberType(QuestionVo question, Context context) {
        // Answer value
        String numberPhone = question.answer.dataItemValue[0];

        final PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        // Get app resources
        Resources resources = context.getResources();

        // Get country code from currently device Locale (country or lang)
        Locale locale = getLocale(context);
        String countryCode = locale.getCountry();

        try {
            // This first call runs for every answer, so a NumberParseException thrown here gives the invalid-format
            // error even for answers containing "+".
            Phonenumber.PhoneNumber phone = phoneUtil.parse(numberPhone, countryCode);

            // With a "+", the number is parsed again with no default region, so its own country
            // code decides the region. Without one, it is read as a national number of the device
            // country.
            if (numberPhone.contains("+")) {
                phone = phoneUtil.parse(numberPhone, null);
            }

            boolean isValidPhoneNumber = phoneUtil.isValidNumber(phone);

            if (!isValidPhoneNumber) {
                return new ErrorVo(resources.getString(R.string.msg_phone_number_invalid_format), false);
            } else {
                return null;
            }
        } catch (NumberParseException e) {
            // Default return phone type format invalid if the number can't be parsed
            AppLogger.error("DataItemValidation hasErrorPhoneNumberType " + e.toString());

            return new ErrorVo(resources.getString(R.string.msg_phone_number_invalid_format), false);
        }
    }

    /**
     * Check the photos of an answer for missing geo tags or refused geo locations
     *
     * @param questionVo questionVo
     * @return the error or warning, null if there is none
     */
    public ErrorVo hasPhotoError(QuestionVo questionVo, TicketVo ticketVo, Context context) {
        // The cached file manager maps a photo URL to its local file path, so each photo can be
        // matched by either form.
        ICachedFileManager cachedFileManager = EvrezoApp.getAppComponent().getCachedFileManager();
        PhotoUrlVo[] photoUrlVoArray = questionVo.answer.dataItemPhotoValue;
        if (null == photoUrlVoArray || photoUrlVoArray.length == 0) {
            return null;
        }

        // Photos are checked in order and the first problem is returned. Missing EXIF data on a
        // photo is reported before a refused geo location on the same photo. Each list is matched
        // against both the cached path and the URL, since an entry may be held under either.
        for (PhotoUrlVo photoUrlVo : photoUrlVoArray) {
            String filePath = cachedFileManager.getCachedFilePath(photoUrlVo.photoUrl);
            if (questionVo.answer.hasNoExifData.contains(filePath) ||
                    questionVo.answer.hasNoExifData.contains(photoUrlVo.photoUrl)) {
                return new ErrorVo(context.getString(R.string.photo_geo_tag_warning), false);
            } else if (questionVo.answer.geoLocationRefused.contains(filePath) ||
                    questionVo.answer.geoLocationRefused.contains(photoUrlVo.photoUrl)) {
                double distance = ticketVo.getNearTicketDistance();
                // Two fixed decimals: a distance of 150 shows as "150.00" and 0.5 as "0.50".
                DecimalFormat decimalFormat = new DecimalFormat("#0.00");
                // A mandatory geofence gives the error text. Otherwise the warning text is
                // returned, and that is the only ErrorVo here built with true as its second
                // argument.
                if (ticketVo.getSubscriptionData().getGeofenceMandatory()) {
                    String err = String.format(context.getString(R.string.photo_geo_location_error),
                            decimalFormat.format(distance));
                    return new ErrorVo(err, false);
                } else {
                    String warning = String.format(context.getString(R.string.photo_geo_location_warning),
                            decimalFormat.format(distance));
                    return new ErrorVo(warning, true);
                }
            }
        }
        return null;
    }

    /**
     * NumberUtils.isCreatable accepts Java number literal forms such as "12", "-3.5", "1e3" or
     * "0x1F". An empty or null first value fails and gives the not-numeric error.
     */
    public ErrorVo isNumeric(QuestionVo question, Context context) {
        if (!NumberUtils.isCreatable(question.answer.dataItemValue[0])) {
            Resources resources = context.getResources();
            String msg = resources.getString(R.string.msg_answer_not_numeric);
            return new ErrorVo(msg, false);
        }
        return null;
    }
}
