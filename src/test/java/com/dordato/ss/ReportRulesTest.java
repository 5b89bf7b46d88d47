/*
 * Checks two rules with Robolectric supplying the resources: the message FormValidator gives for
 * the complaint and Jan Bhagidari forms, and the URL and form-encoded body WSUtil builds for an
 * upload. Each case starts from filledComplaint, whose spinner values come from the same string
 * arrays the form uses, and then blanks fields to provoke errors. assertMessageHolds checks the
 * message's leading flag and each expected error text, and a valid form must give an empty string.
 */
package com.dordato.ss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dordato.ss.util.FormValidator;
import com.dordato.ss.util.WSUtil;
import com.dordato.ss.vo.UploadVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules the reports rest on: FormValidator's message for both forms and WSUtil's post data. */
@RunWith(RobolectricTestRunner.class)
public class ReportRulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** A complaint as the form fills it, the spinners' values taken from the resources. */
    private UploadVo filledComplaint(int genderIndex) {
        UploadVo vo = new UploadVo();
        vo.setMobileNo("9876543210");
        vo.setFirstName("Asha");
        // Index 0 of the gender array is its placeholder and gives the gender error. WSUtil sends
        // indexes 1 to 3 as gender 0 to 2, as the second test shows.
        vo.setGender(context.getResources().getStringArray(R.array.gender)[genderIndex]);
        vo.setComplainRelatedToServerId("1");
        vo.setNagarPalikaServerId("2");
        // Index 6 of days is sent as 5, and index 1 of months and years is sent as 0: one below
        // the index, as with gender.
        vo.setProblemSinceDays(context.getResources().getStringArray(R.array.days)[6]);
        vo.setProblemSinceMonths(context.getResources().getStringArray(R.array.months)[1]);
        vo.setProblemSinceYears(context.getResources().getStringArray(R.array.years)[1]);
        vo.setComplainLocationAddress("12 Station Road & Market");
        vo.setFirstPhotoPath("/photos/IMG_1.png");
        vo.setGPSLocation("23.59,72.96");
        return vo;
    }

    private String[] errors(int... ids) {
        String[] texts = new String[ids.length];
        for (int i = 0; i < ids.length; i++) {
            texts[i] = context.getString(ids[i]);
        }
        return texts;
    }

    /**
     * Only the prefix and the presence of each text are checked, so extra errors or another order
     * still pass.
     */
    private void assertMessageHolds(String message, String... texts) {
        assertTrue(message, message.startsWith(context.getString(R.string.error_flag_empty)));
        for (String text : texts) {
            assertTrue(text, message.contains(text));
        }
    }

    @Test
    public void emptyFormsGiveTheMessageAndFilledOnesNone() {
        // With the flag true the complaint form needs a nagar palika; the placeholder case below
        // passes false and gets the taluka error instead.
        assertMessageHolds(FormValidator.validateForm(new UploadVo(), context, true), errors(R.string.err_sel_gender,
                R.string.err_select_complain_related, R.string.err_select_nagarpalika, R.string.err_select_problem_since_1,
                R.string.err_select_problem_since_2, R.string.err_select_problem_since_3,
                R.string.err_enter_complain_address, R.string.err_photo_1));
        assertMessageHolds(FormValidator.validateJanBhagidariForm(new UploadVo(), context), errors(R.string.err_sel_gender,
                R.string.err_enter_complain_address, R.string.err_fist_photo, R.string.err_second_photo, R.string.err_member));

        // The spinners' placeholder rows count as nothing chosen.
        UploadVo placeholders = filledComplaint(0);
        placeholders.setComplainRelatedToServerId("0");
        placeholders.setTalukaServerId("0");
        placeholders.setProblemSinceDays(context.getResources().getStringArray(R.array.days)[0]);
        assertMessageHolds(FormValidator.validateForm(placeholders, context, false), errors(R.string.err_sel_gender,
                R.string.err_select_complain_related, R.string.err_select_taluka, R.string.err_select_problem_since_1));

        // a null path and an empty one are no photo either
        UploadVo noPhoto = filledComplaint(1);
        noPhoto.setFirstPhotoPath(null);
        noPhoto.setSecondPhotoPath("");
        assertMessageHolds(FormValidator.validateForm(noPhoto, context, true), errors(R.string.err_photo_1));

        // An empty string means the form is valid; the Jan Bhagidari form also needs a second
        // photo and the member count.
        assertEquals("", FormValidator.validateForm(filledComplaint(1), context, true));
        UploadVo janBhagidari = filledComplaint(2);
        janBhagidari.setSecondPhotoPath("/photos/IMG_2.png");
        janBhagidari.setMembers("5");
        assertEquals("", FormValidator.validateJanBhagidariForm(janBhagidari, context));
    }

    @Test
    public void postDataMapsGenderAndPeriodsAndEncodesValues() {
        // Index 0 is the service URL and index 1 the body; unset text fields appear as the text
        // null, and unset server ids appear as 0.
        String[] url = WSUtil.getWebServiceUrl(filledComplaint(1), context);
        assertTrue(url[0].endsWith("/webservice1.asmx/UploadData"));
        // The address is form-encoded, with spaces becoming + and & becoming %26, and the GPS
        // value is split at its comma into latitude and longitude.
        assertEquals("mobileNumber=9876543210&firstName=Asha&middleName=null&lastName=null&gender=0"
                + "&complainRelatedToServerId=1&complainTypeServerId=0&complainDetails=null&nagarPalikaServerId=2"
                + "&wardNo=null&complainLocationAddress=12+Station+Road+%26+Market&problemSinceDays=5"
                + "&problemSinceMonths=0&problemSinceYears=0&latitude=23.59&longitude=72.96&dateTime=null"
                + "&talukaServerId=0&villageServerId=0", url[1]);
        assertTrue(WSUtil.getWebServiceUrl(filledComplaint(2), context)[1].contains("&gender=1&"));
        assertTrue(WSUtil.getWebServiceUrl(filledComplaint(3), context)[1].contains("&gender=2&"));
    }
}
