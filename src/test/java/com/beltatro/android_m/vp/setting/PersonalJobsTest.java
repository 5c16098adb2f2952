/*
 * Exercises SettingActivity's profile form (open_type 1) and the account-safety phone change
 * reached from the settings list (open_type 0), for member 1001. setUp fills that member's backend
 * record with nickname, real name, gender, id card and address before logging in. Each test builds
 * a bare host Activity, calls ActivityStack.openSettings on it and builds SettingActivity from the
 * intent that call started. It then drives rows, editor activities, dialogs and SMS-code views,
 * and reads the results back from backend.data(). Reads of that data are synchronized on the
 * backend.data() object.
 */
package com.beltatro.android_m.vp.setting;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.utils.ActivityStack;
import com.beltatro.android_m.vp.setting.nickname.NickNameActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.Member;
import testsupport.TestBackend;

/** The profile (settings open_type 1) of a member whose profile is complete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class PersonalJobsTest {

    private Backend backend;
    /**
     * Set by open() or openAccountSafety(); row, edit and typeSentCode read it, so each test calls
     * one of those first.
     */
    private SettingActivity screen;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The properties are added to the object find returns for member 1001; open() later
        // expects the nickname row to show the "Ann" set here.
        JsonObject member = backend.data().find("main.members", "memberSid", "1001");
        member.addProperty("nickName", "Ann");
        member.addProperty("realName", "Lee");
        member.addProperty("gender", "0");
        // An 18-character id card, the length saveRefusesAnIncompleteProfile says saving needs.
        member.addProperty("idCard", "110101199001011234");
        member.addProperty("memberAddress", "Shanghai,Shanghai,8RiverStreet");
        Member.logIn(backend, "1001");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private void open() {
        // The host is a bare Activity, so the intent openSettings starts is only recorded by its
        // shadow; getNextStartedActivity hands that intent to the SettingActivity build.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.openSettings(host, 1);
        screen = Robolectric.buildActivity(SettingActivity.class, Shadows.shadowOf(host).getNextStartedActivity())
                .setup().get();
        // The null check comes first because row() dereferences the row view; seeing "Ann" means
        // the profile has been filled in.
        TestBackend.waitFor(() -> screen.findViewById(R.id.peiv_nickname) != null && "Ann".equals(row(R.id.peiv_nickname)));
    }

    private String row(int id) {
        // Each profile row holds its value in a tv_personal_des TextView; an id whose view is not
        // inflated throws a NullPointerException here.
        return ((TextView) screen.findViewById(id).findViewById(R.id.tv_personal_des)).getText().toString();
    }

    private JsonObject member() {
        // Reads are synchronized on backend.data(), the same lock the other backend reads in these
        // tests take.
        synchronized (backend.data()) {
            return backend.data().find("main.members", "memberSid", "1001");
        }
    }

    @Test
    public void changingTheNicknameSavesTheProfile() {
        open();
        assertEquals("Lee", row(R.id.peiv_realname));
        screen.findViewById(R.id.peiv_nickname).performClick();
        Intent edit = Shadows.shadowOf(screen).getNextStartedActivity();
        // The editor is built from the intent the nickname row click started; its field must start
        // with the current nickname.
        NickNameActivity nickName = Robolectric.buildActivity(NickNameActivity.class, edit).setup().get();
        assertEquals("Ann", ((EditText) nickName.findViewById(R.id.nickname_edit)).getText().toString());
        ((EditText) nickName.findViewById(R.id.nickname_edit)).setText("Annie");
        // The next assertion expects the row to change at once, with no result delivered by the
        // test.
        nickName.findViewById(R.id.title_header_right_text).performClick();
        assertEquals("Annie", row(R.id.peiv_nickname));
        screen.findViewById(R.id.btn_save_info).performClick();
        // The save is judged by the backend record, so the check goes through TestBackend.waitFor.
        TestBackend.waitFor(() -> "Annie".equals(member().get("nickName").getAsString()));
        // untouched fields go back as they were, the female member stays female
        assertEquals("0", member().get("gender").getAsString());
        assertEquals("Shanghai,Shanghai,8RiverStreet", member().get("memberAddress").getAsString());
        assertEquals("Lee", member().get("realName").getAsString());
    }

    /** Types into the editor a row opens and saves it there (the title bar's 保存); the row shows the new text. */
    private void edit(int row, Class<? extends Activity> editor, int field, String text) {
        // Runs pending main-looper tasks before the row is tapped, so work posted by the previous
        // edit has run.
        idle();
        screen.findViewById(row).performClick();
        // The editor class is a parameter, so one helper covers the real name, id card, job and
        // address editors; the intent is whatever the row click started.
        Activity opened = Robolectric.buildActivity(editor, Shadows.shadowOf(screen).getNextStartedActivity()).setup().get();
        ((EditText) opened.findViewById(field)).setText(text);
        opened.findViewById(R.id.title_header_right_text).performClick();
        assertEquals(text, row(row));
    }

    private static void idle() {
        // ShadowLooper.idle runs the main looper's tasks that are due now.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The real name, id card, job and address editors each hand their text back to the profile, which saves it all. */
    @Test
    public void theProfileEditorsSaveTheirFields() {
        open();
        edit(R.id.peiv_realname, com.beltatro.android_m.vp.setting.realname.RealNameActivity.class, R.id.realname_edit, "Li");
        edit(R.id.peiv_idcard, com.beltatro.android_m.vp.setting.idcard.IdCardActivity.class, R.id.idcard_edit, "310101199202023456");
        edit(R.id.peiv_profession, com.beltatro.android_m.vp.setting.job.JobActivity.class, R.id.job_edit, "Teacher");
        edit(R.id.peiv_address, com.beltatro.android_m.vp.setting.address.AddressActivity.class, R.id.address_edit, "9 Hill Road");
        // Drains the main looper after the last edit, before the save is tapped.
        idle();
        screen.findViewById(R.id.btn_save_info).performClick();
        TestBackend.waitFor(() -> "Li".equals(member().get("realName").getAsString()));
        assertEquals("310101199202023456", member().get("idCard").getAsString());
        assertEquals("Teacher", member().get("profession").getAsString());
        // Worked case: the address row set to "9 Hill Road" is saved as
        // "Shanghai,Shanghai,9HillRoad", keeping the first two parts of the setUp address and
        // dropping the spaces of the new detail.
        assertEquals("Shanghai,Shanghai,9HillRoad", member().get("memberAddress").getAsString());
    }

    /** A picture picked from the album is cropped, uploaded and saved as the head picture. */
    @Test
    public void changingTheHeadPicture() throws java.io.IOException {
        open();
        screen.findViewById(R.id.iv_user_pic).performClick();
        // Tapping the picture shows an action sheet; getLatestDialog returns it.
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView items = (android.widget.ListView) sheet.findViewById(R.id.dialog_action_sheet_list);
        items.performItemClick(null, 1, 1); // 从相册选择
        Intent picker = Shadows.shadowOf(screen).getNextStartedActivity();
        // A real 40x40 PNG is written to the cache folder so that the crop screen has a decodable
        // file to load.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        java.util.ArrayList<String> selected = new java.util.ArrayList<>();
        selected.add(photo.getPath());
        // The picker result is faked as a list of one path under "SELECTED_PHOTOS".
        Shadows.shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", selected));
        // the crop screen writes the framed picture where it was told to
        Intent crop = Shadows.shadowOf(screen).getNextStartedActivity();
        Activity cropScreen = Robolectric.buildActivity(com.beltatro.android_m.widget.clipimage.crop.CropImageActivity.class, crop)
                .setup().get();
        cropScreen.findViewById(R.id.crop_btn_done).performClick();
        org.robolectric.shadows.ShadowActivity cropped = Shadows.shadowOf(cropScreen);
        assertEquals(Activity.RESULT_OK, cropped.getResultCode());
        // EXTRA_OUTPUT is read from the crop intent the profile screen built; decoding that path
        // proves the crop screen wrote the file there.
        android.net.Uri output = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        android.graphics.Bitmap saved = android.graphics.BitmapFactory.decodeFile(output.getPath());
        // The saved picture must be square.
        assertEquals(saved.getWidth(), saved.getHeight());
        // The crop result is forwarded to the profile screen, which takes it from there to the
        // upload.
        Shadows.shadowOf(screen).receiveResult(crop, cropped.getResultCode(), cropped.getResultIntent());
        // has() is checked first because until the upload is saved the record may lack headPic and
        // get would return null.
        TestBackend.waitFor(() -> member().has("headPic") && member().get("headPic").getAsString().startsWith("/member/head-"));
        // The nickname is unchanged by the picture save.
        assertEquals("Ann", member().get("nickName").getAsString());
    }

    /** Saving needs a surname, a whole address and an 18-character id card; nothing is sent otherwise. */
    @Test
    public void saveRefusesAnIncompleteProfile() {
        // Each case is row key, text put into that row, and expected toast; the id card case has
        // 14 characters instead of 18.
        String[][] cases = {
                {"realname", "", "姓氏必须填"},
                {"idcard", "11010119900101", "身份证格式有误"},
                {"address", "…", "家庭地址不能为空"},
        };
        for (String[] c : cases) {
            // The screen is reopened for every case so each starts from the loaded complete
            // profile.
            open();
            // Any key other than "realname" and "idcard" maps to the address row.
            int id = c[0].equals("realname") ? R.id.peiv_realname : c[0].equals("idcard") ? R.id.peiv_idcard : R.id.peiv_address;
            ((TextView) screen.findViewById(id).findViewById(R.id.tv_personal_des)).setText(c[1]);
            screen.findViewById(R.id.btn_save_info).performClick();
            // The case key is the assertion message, so a failure names the row.
            assertEquals(c[0], c[2], ShadowToast.getTextOfLatestToast());
        }
        // The backend id card still holds the setUp value after all cases.
        assertEquals("110101199001011234", member().get("idCard").getAsString());
    }

    /** Sends the code of the GetValidate view to the number it is set to and types the code that was sent. */
    private void typeSentCode(int validateId, String mobile) {
        // The GetValidate view holds both the get-code button and the code input.
        android.view.View validate = screen.findViewById(validateId);
        validate.findViewById(R.id.tv_get_validate).performClick();
        // The backend keeps sent codes in main.smsCodes keyed by mobile number; the wait ends once
        // an entry for this number exists.
        TestBackend.waitFor(() -> {
            synchronized (backend.data()) {
                return backend.data().object("main.smsCodes").has(mobile);
            }
        });
        String code;
        synchronized (backend.data()) {
            // The code is read under the same lock and typed into the view's input.
            code = backend.data().object("main.smsCodes").get(mobile).getAsString();
        }
        ((EditText) validate.findViewById(R.id.cle_input_validate_code)).setText(code);
    }

    private void openAccountSafety() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // open_type 0 opens the settings list, from which account safety is reached.
        ActivityStack.openSettings(host, 0);
        screen = Robolectric.buildActivity(SettingActivity.class, Shadows.shadowOf(host).getNextStartedActivity())
                .setup().get();
        TestBackend.waitFor(() -> screen.findViewById(R.id.nfi_setting_account_safe) != null);
        screen.findViewById(R.id.nfi_setting_account_safe).performClick();
        TestBackend.waitFor(() -> screen.findViewById(R.id.rl_update_phone) != null);
        // Member 1001's number as the backend has it before the change.
        assertEquals("13800000000", ((TextView) screen.findViewById(R.id.tv_user_phone)).getText().toString());
        screen.findViewById(R.id.rl_update_phone).performClick();
        // Each page of the flow is waited for by one of its views appearing.
        TestBackend.waitFor(() -> screen.findViewById(R.id.btn_safety_next) != null);
    }

    @Test
    public void changingThePhoneNumber() {
        openAccountSafety();
        // The first code verifies the current number, the second at 289 the new one.
        typeSentCode(R.id.et_safety_validate_code, "13800000000");
        screen.findViewById(R.id.btn_safety_next).performClick();
        TestBackend.waitFor(() -> screen.findViewById(R.id.et_newphone) != null);
        ((EditText) screen.findViewById(R.id.et_newphone)).setText("13700000000");
        typeSentCode(R.id.et_setphone_validate_code, "13700000000");
        screen.findViewById(R.id.btn_setphone_next).performClick();
        TestBackend.waitFor(() -> screen.findViewById(R.id.set_phone_success_layout).isShown());
        // The backend record now holds the new number.
        assertEquals("13700000000", member().get("mobile").getAsString());
        // the member logs in again with the new number
        assertEquals(null, com.beltatro.android_m.utils.UserCache.getCachedUser());
    }

    /** A wrong code is refused by the server and the check-out screen stays. */
    @Test
    public void aWrongCodeDoesNotPassTheCheck() {
        openAccountSafety();
        // The get-code button inside the old-number validate view.
        TextView getCode = (TextView) screen.findViewById(R.id.et_safety_validate_code).findViewById(R.id.tv_get_validate);
        getCode.performClick();
        // the code is sent once the button counts down; its answer would otherwise race the check's
        TestBackend.waitFor(() -> String.valueOf(getCode.getText()).endsWith(screen.getString(R.string.register_time_again_get)));
        ((EditText) screen.findViewById(R.id.et_safety_validate_code).findViewById(R.id.cle_input_validate_code)).setText("000000x");
        screen.findViewById(R.id.btn_safety_next).performClick();
        TestBackend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The new-number page never appears, so et_newphone is not found.
        assertEquals(null, screen.findViewById(R.id.et_newphone));
    }
}
