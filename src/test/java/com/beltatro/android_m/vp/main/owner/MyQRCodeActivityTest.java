/*
 * Checks the member QR code screen. A logged-in member opens it through ActivityStack, as the
 * personal page does, and MinePage.openStarted() builds the started screen. The test then waits
 * for the code image to arrive as a bitmap whose width equals the DIMEN_250_0PX size in pixels.
 */
package com.beltatro.android_m.vp.main.owner;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.core.AppLike;
import com.beltatro.android_m.utils.ActivityStack;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import backend.Backend;
import testsupport.Member;
import testsupport.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class MyQRCodeActivityTest {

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
    public void showsTheMembersCode() {
        // The code belongs to a member, so member 9001 is logged in before the screen is opened.
        Member.logIn(backend, "9001");
        // the personal page's "my QR code" entry (PersonalFragment) opens it this way
        ActivityStack.openMyQRCode(RuntimeEnvironment.getApplication());
        MyQRCodeActivity screen = MinePage.openStarted(MyQRCodeActivity.class);
        final ImageView code = (ImageView) screen.findViewById(R.id.iv_code);
        // The bitmap is set asynchronously; until then the ImageView may hold some other drawable
        // or none.
        TestBackend.waitFor(() -> code.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) code.getDrawable()).getBitmap();
        // The dimension resource converted to pixels is the expected width of the generated
        // bitmap.
        int edge = screen.getResources().getDimensionPixelSize(R.dimen.DIMEN_250_0PX);
        assertEquals(edge, bitmap.getWidth());
    }
}
