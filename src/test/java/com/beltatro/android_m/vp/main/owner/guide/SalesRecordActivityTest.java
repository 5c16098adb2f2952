/*
 * Tests of the guide's sales record screen, opened from the guide tools through
 * MinePage.openGuideTool. One test queries by brand and then by brand plus SKU, checking the
 * quantity and amount totals and the row count. The other checks the date wheel's starting date.
 */
package com.beltatro.android_m.vp.main.owner.guide;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.vp.main.owner.MinePage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Backend;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class SalesRecordActivityTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = TestBackend.start();
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() {
        TestBackend.stop();
    }

    @Test
    public void guideQueriesHisSalesByBrandAndSku() {
        final SalesRecordActivity screen = MinePage.openGuideTool(backend, R.id.owner_salesrecord, SalesRecordActivity.class);
        // pickFirst chooses the first entry of the brand picker, which the next line expects to be
        // ONLY.
        EditGoodsActivityTest.pickFirst(screen, R.id.salesrecord_img_brandSid);
        assertEquals("ONLY", ((TextView) screen.findViewById(R.id.salesrecord_text_brandSid)).getText().toString());
        final TextView count = (TextView) screen.findViewById(R.id.salesrecord_text_numsum);
        final TextView money = (TextView) screen.findViewById(R.id.salesrecord_text_price);
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.salesrecord_recyclerview);

        // his two sales of ONLY (1 + 2 pieces); another guide's sale is not counted
        EditGoodsActivityTest.tap(screen.findViewById(R.id.salesrecord_btn_query));
        // Only the quantity text is awaited; the amount and the row count are read right after, on
        // the assumption that they update together.
        TestBackend.waitFor(() -> "合计数量:3".equals(count.getText().toString()));
        assertEquals("合计实收金额：997", money.getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());

        ((EditText) screen.findViewById(R.id.salesrecord_edit_productSku)).setText("SKU-0002");
        EditGoodsActivityTest.tap(screen.findViewById(R.id.salesrecord_btn_query));
        // The SKU filter keeps one of the two earlier records, and the quantity falls from 3 to 2.
        // So the SKU-0002 sale is the 2-piece one, and the 1-piece sale is dropped.
        TestBackend.waitFor(() -> "合计数量:2".equals(count.getText().toString()));
        assertEquals("合计实收金额：598", money.getText().toString());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** With no date chosen yet, the date wheel opens at today. */
    @Test
    public void dateWheelOpensAtToday() {
        final SalesRecordActivity screen = MinePage.openGuideTool(backend, R.id.owner_salesrecord, SalesRecordActivity.class);
        TextView start = (TextView) screen.findViewById(R.id.salesrecord_text_startTime);
        EditGoodsActivityTest.tap(start);
        PopupWindow wheel = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirms without scrolling the wheel, so the text shows the wheel's starting date.
        EditGoodsActivityTest.tap(wheel.getContentView().findViewById(R.id.smhqmall_pw_confirm));
        // Today's date is formatted with the JVM's default time zone in yyyy-MM-dd form, the same
        // form the screen is expected to write.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), start.getText().toString());
    }
}
