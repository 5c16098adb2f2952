/*
 * Drives DeliveryAddressActivity for member 1001 against a backend holding two addresses: 2002,
 * the default, listed first, and 2001 second. open builds the screen from the intent
 * ActivityStack.openDeliveryAddress started on a bare host activity. It then waits until the list
 * has an adapter and at least one child row. Tests tap the edit, delete or default controls inside
 * list rows, fill form rows through fill and confirm the latest dialog. Results are checked in the
 * backend's cart.addresses records, in the adapter's items and in toasts.
 */
package com.beltatro.android_m.vp.setting.deliveryaddress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.entity.DeliveryAddressEntity;
import com.beltatro.android_m.utils.ActivityStack;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import testsupport.Member;
import testsupport.TestBackend;

/** The delivery addresses of member 1001, opened as the settings and the mine tab open them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class DeliveryAddressJobsTest {

    private Backend backend;
    /**
     * Set by open(); fill and the view lookups read it.
     */
    private DeliveryAddressActivity screen;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Member.logIn(backend, "1001");
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    private ListView open() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityStack.openDeliveryAddress(host);
        screen = Robolectric.buildActivity(DeliveryAddressActivity.class, Shadows.shadowOf(host).getNextStartedActivity())
                .setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_deliver_address);
        // Both checks are needed because tests call getChildAt on the list right after open
        // returns.
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        return list;
    }

    private static DeliveryAddressEntity item(ListView list, int index) {
        // Reads by adapter position and casts to the entity the adapter holds.
        return (DeliveryAddressEntity) list.getAdapter().getItem(index);
    }

    private JsonObject stored(String sid) {
        synchronized (backend.data()) {
            // Returns null once the record is gone, which the delete test waits for.
            return backend.data().find("cart.addresses", "sid", sid);
        }
    }

    private void fill(int id, String text) {
        View item = screen.findViewById(id);
        ((EditText) item.findViewById(R.id.tv_personal_edit_des)).setText(text);
    }

    private static void confirmLatestDialog() {
        // Takes the latest dialog as the confirm dialog; a latest dialog without that button makes
        // this throw.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_normal_right).performClick();
    }

    @Test
    public void listShowsTheDefaultFirst() {
        ListView list = open();
        assertEquals(2, list.getAdapter().getCount());
        // The default address 2002 sorts to position 0.
        assertEquals("2002", item(list, 0).getSid());
    }

    @Test
    public void addingAnAddressSavesIt() {
        open();
        screen.findViewById(R.id.tv_deliver_add_address).performClick();
        TestBackend.waitFor(() -> screen.findViewById(R.id.tv_save_address) != null);
        fill(R.id.peiv_receiver_name, "Bo Chen");
        fill(R.id.peiv_receiver_phone, "13912345678");
        fill(R.id.peiv_delivery_address, "12 Lake View Road");
        // the district picker opens once the regions have loaded; its first entries are taken
        TestBackend.waitFor(() -> {
            // The click is repeated on each poll until a popup window exists, since the picker
            // opens only after the regions load.
            screen.findViewById(R.id.peiv_district).performClick();
            return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        PopupWindow picker = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Submitting without scrolling keeps the first entries, saved as citySid "101".
        picker.getContentView().findViewById(R.id.j_btnSubmit).performClick();
        screen.findViewById(R.id.tv_save_address).performClick();
        confirmLatestDialog();
        TestBackend.waitFor(() -> {
            synchronized (backend.data()) {
                return backend.data().find("cart.addresses", "recipientName", "Bo Chen") != null;
            }
        });
        synchronized (backend.data()) {
            JsonObject saved = backend.data().find("cart.addresses", "recipientName", "Bo Chen");
            assertEquals("1001", saved.get("memberSid").getAsString());
            assertEquals("101", saved.get("citySid").getAsString());
            // A new address is saved with status "0", not as the default.
            assertEquals("0", saved.get("status").getAsString());
        }
    }

    @Test
    public void editingAnAddressSavesTheChange() {
        ListView list = open();
        list.getChildAt(1).findViewById(R.id.tv_address_edit).performClick();
        TestBackend.waitFor(() -> screen.findViewById(R.id.tv_save_address) != null);
        screen.findViewById(R.id.tv_save_address).performClick(); // unlocks the fields
        fill(R.id.peiv_delivery_address, "3 Garden Road, Flat 5");
        // The second tap saves the changed field.
        screen.findViewById(R.id.tv_save_address).performClick();
        confirmLatestDialog();
        TestBackend.waitFor(() -> "3 Garden Road, Flat 5".equals(stored("2001").get("address").getAsString()));
        // Fields that were not touched keep their stored values.
        assertEquals("Ann Lee", stored("2001").get("recipientName").getAsString());
        // the list shows the edited address in place of the old one
        TestBackend.waitFor(() -> "3 Garden Road, Flat 5".equals(item(list, 1).getAddress()));
        // The count stays 2: the edited item replaces the old one instead of being added.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void deletingAnAddressRemovesIt() {
        ListView list = open();
        // Row 1 is address 2001, which is not the default.
        list.getChildAt(1).findViewById(R.id.tv_address_delete).performClick();
        confirmLatestDialog();
        TestBackend.waitFor(() -> stored("2001") == null);
        // The list drops the row as well as the backend record.
        TestBackend.waitFor(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void makingAnAddressTheDefault() {
        ListView list = open();
        list.getChildAt(1).findViewById(R.id.cb_default_address).performClick();
        // Making 2001 the default clears 2002's status, and the list then moves 2001 to position
        // 0.
        TestBackend.waitFor(() -> "1".equals(stored("2001").get("status").getAsString()));
        assertEquals("0", stored("2002").get("status").getAsString());
        TestBackend.waitFor(() -> "2001".equals(item(list, 0).getSid()));
    }

    /** The default address can't be deleted: the list says why and the server keeps it. */
    @Test
    public void theDefaultAddressCannotBeDeleted() {
        ListView list = open();
        list.getChildAt(0).findViewById(R.id.tv_address_delete).performClick();
        confirmLatestDialog();
        // The refusal toast is read at once, without a wait, and record 2002 still exists.
        assertEquals(screen.getString(R.string.cannot_delete_default_address), ShadowToast.getTextOfLatestToast());
        assertNotNull(stored("2002"));
    }

    /** The form's checks, in their order: empty field, name, name length, phone, address length. */
    @Test
    public void theFormRefusesBadInput() {
        ListView list = open();
        list.getChildAt(1).findViewById(R.id.tv_address_edit).performClick();
        TestBackend.waitFor(() -> screen.findViewById(R.id.tv_save_address) != null);
        // This first tap unlocks the form for editing.
        screen.findViewById(R.id.tv_save_address).performClick();
        // Each case is name, phone, address and expected toast, ordered as the form's checks run.
        String[][] cases = {
                {"", "13800000000", "1 Garden Road", screen.getString(R.string.all_cannot_be_null)},
                {"Ann Lee Ann Lee", "13800000000", "1 Garden Road", screen.getString(R.string.name_too_long)},
                {"Ann Lee", "12345", "1 Garden Road", screen.getString(R.string.mobilePhone_error)},
                {"Ann Lee", "13800000000", "1 Ro", screen.getString(R.string.detailAddress_not_enough)},
        };
        for (String[] c : cases) {
            fill(R.id.peiv_receiver_name, c[0]);
            fill(R.id.peiv_receiver_phone, c[1]);
            fill(R.id.peiv_delivery_address, c[2]);
            screen.findViewById(R.id.tv_save_address).performClick();
            // The assertion message joins the three inputs, so a failure shows the case.
            assertEquals(c[0] + "/" + c[1] + "/" + c[2], c[3], ShadowToast.getTextOfLatestToast());
        }
        // After all refused saves, the stored address of 2001 is still "1 Garden Road".
        assertEquals("1 Garden Road", stored("2001").get("address").getAsString());
    }
}
