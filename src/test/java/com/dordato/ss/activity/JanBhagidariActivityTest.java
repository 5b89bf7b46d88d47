/*
 * Drives JanBhagidariActivity through Robolectric against a freshly reset database. setUp stores
 * the mobile number preference and opens a new form, and fillForm enters the fields and answers
 * both photo pickers. The tests then save locally, submit to the web service, or save an empty
 * form. Jan Bhagidari rows have report type 2 and are read back with
 * ViewComplainsActivityTest.rows; messages are read from the latest dialog with shownMessage.
 */
package com.dordato.ss.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;

import com.dordato.ss.R;
import com.dordato.ss.TestSupport;
import com.dordato.ss.util.AppSetting;
import com.dordato.ss.util.FormValidator;
import com.dordato.ss.vo.UploadVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import standin.WebServiceStandIn;

import static android.os.Looper.getMainLooper;
import static com.dordato.ss.activity.ViewComplainsActivityTest.rows;
import static com.dordato.ss.activity.ViewComplainsActivityTest.shownMessage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Jan Bhagidari form, with its photos, saved locally or submitted. */
@RunWith(RobolectricTestRunner.class)
public class JanBhagidariActivityTest {

    private JanBhagidariActivity activity;

    @Before
    public void setUp() {
        TestSupport.freshDatabase();
        // The number a registered user's reports are sent with.
        AppSetting.setStringSharedPref(RuntimeEnvironment.getApplication(), "MobileNo", "9876543210");
        // IsEdit false opens an empty, editable form rather than a saved report.
        activity = Robolectric.buildActivity(JanBhagidariActivity.class, new Intent().putExtra("IsEdit", false)).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after each click lets the dialogs and posted work it triggers run before the test
        // looks.
        shadowOf(getMainLooper()).idle();
    }

    /** Chooses camera (0) or gallery (1) for a photo button and returns the intent the form starts. */
    private Intent choosePhoto(int button, int source) {
        click(button);
        // The photo button opens a chooser dialog, and the chosen item starts the camera or
        // gallery intent returned below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static File image(File file) throws Exception {
        file.getParentFile().mkdirs();
        // A 4 by 4 PNG gives the file a non-zero length, which the save test checks for the copied
        // photos; parent folders are made first.
        ImageIO.write(new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Name, members, gender, address, the first photo from the camera and the second from the gallery. */
    private void fillForm() throws Exception {
        ((EditText) activity.findViewById(R.id.et_name)).setText("Kiran");
        ((EditText) activity.findViewById(R.id.et_members)).setText("12");
        ((Spinner) activity.findViewById(R.id.s_gender)).setSelection(1);
        ((EditText) activity.findViewById(R.id.et_complain_location_address)).setText("Lake Road");

        // The camera writes to the uri in EXTRA_OUTPUT, so the test puts an image at that path and
        // answers RESULT_OK with no data intent.
        Intent camera = choosePhoto(R.id.btn_first_photo, 0);
        image(new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);

        // The gallery holds the image in MediaStore and answers its uri.
        Intent gallery = choosePhoto(R.id.btn_second_photo, 1);
        ContentValues media = new ContentValues();
        media.put(MediaStore.Images.Media.DISPLAY_NAME, "picked.png");
        media.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri picked = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media);
        // The DATA column gives the file path Robolectric's MediaStore assigned, and the image is
        // then written there.
        try (Cursor row = activity.getContentResolver().query(picked, new String[] { MediaStore.Images.Media.DATA }, null, null, null)) {
            row.moveToFirst();
            image(new File(row.getString(0)));
        }
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        // Idling lets the activity finish handling the gallery result before the form is saved.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void emptySaveShowsTheFormMessageAndWritesNothing() throws Exception {
        click(R.id.btn_save);

        UploadVo empty = new UploadVo();
        // The gender spinner still shows its placeholder text, so the expected message is built
        // from an empty report carrying that text.
        empty.setGender(activity.getString(R.string.lbl_select));
        assertEquals(FormValidator.validateJanBhagidariForm(empty, activity), shownMessage());
        assertTrue(rows(2).isEmpty());
    }

    @Test
    public void formWithTwoPhotosIsSavedAndOpensTheList() throws Exception {
        fillForm();
        click(R.id.btn_save);

        List<UploadVo> saved = rows(2);
        assertEquals(1, saved.size());
        assertEquals("Kiran", saved.get(0).getFirstName());
        // Upload status 1 marks a saved report not yet sent; the submit test expects 2 after a
        // successful upload.
        assertEquals(1, saved.get(0).getUploadStatus());
        assertTrue(new File(saved.get(0).getFirstPhotoPath()).length() > 0);
        assertTrue(new File(saved.get(0).getSecondPhotoPath()).length() > 0);
        assertEquals(ViewJanBhagidariActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void submittedReachesTheServerWithItsPhotosAndIsKeptAsUploaded() throws Exception {
        WebServiceStandIn server = WebServiceStandIn.start();
        try {
            fillForm();
            click(R.id.btn_submit);

            // Submitting runs in the background, so this waits until both photos have reached the
            // server under key 1 and the row is stored.
            TestSupport.waitFor(() -> server.imagesFor("1").size() == 2 && rows(2).size() == 1);
            UploadVo kept = rows(2).get(0);
            assertEquals(2, kept.getUploadStatus());
            assertEquals("Kiran", server.reports().get(0).get("firstName"));
            // The server's images keep the order first photo, then second photo, each named after
            // the stored file.
            assertTrue(server.imagesFor("1").get(0).endsWith(new File(kept.getFirstPhotoPath()).getName()));
            assertTrue(server.imagesFor("1").get(1).endsWith(new File(kept.getSecondPhotoPath()).getName()));
        } finally {
            server.stop();
        }
    }

}
