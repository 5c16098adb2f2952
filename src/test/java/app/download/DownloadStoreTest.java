package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import com.beltatro.android_m.core.AppLike;
import com.beltatro.districtpicker.AreaInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.update.BaseUpdateObserver;
import app.update.UpdateInfo;

/** The download store: records kept in download.db under the download folder, each change told to the listeners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppLike.class)
public class DownloadStoreTest {

    /**
     * totalSize is 400, so progress reads as finished/400.
     */
    private static DownloadInfo info(String id, int status, long finished) {
        DownloadInfo info = new DownloadInfo();
        info.setId(id);
        info.setUrl("http://files.example/" + id);
        info.setName(id + ".apk");
        info.setSavePath(DownloadDirectory.downloadDirectory + "/" + id + ".apk");
        info.setTotalSize(400);
        info.setFinishedSize(finished);
        info.setStatus(status);
        return info;
    }

    private static AreaInfoBean area(int id, String name, int parentId) {
        AreaInfoBean area = new AreaInfoBean();
        area.setId(id);
        area.setName(name);
        area.setParentId(parentId);
        area.setSort(String.valueOf(id));
        // Top-level areas (parent 0) get type "1", all others "2".
        area.setType(parentId == 0 ? "1" : "2");
        return area;
    }

    @Test
    public void recordsAreKeptAndEachChangeIsTold() {
        // Sets up the downloader before its config is read below.
        AppLike.getInstance().initDownloader();
        final List<String> told = new ArrayList<>();
        // parseResponse must be implemented; nothing is parsed in this test, so it returns null.
        DownloadConfig.getConfig().addListener(new BaseUpdateObserver(AppLike.getContext(), "1.0.0", 1, null, null, false) {
            @Override
            public UpdateInfo parseResponse(String response) {
                return null;
            }

            @Override
            public void onProgress(DownloadInfo info, long finishSize, long totalSize) {
                told.add("progress " + info.getId() + " " + finishSize + "/" + totalSize);
            }

            @Override
            public void onFinish(DownloadInfo info) {
                told.add("finish " + info.getId());
            }

            @Override
            public void onWait(DownloadInfo info) {
                told.add("wait " + info.getId());
            }
        });
        DownloadDatabase store = DownloadDatabase.getInstance(DownloadConfig.getConfig());
        // Each record's status picks the callback: running is told as progress, waiting as wait,
        // and done (after the update) as finish.
        store.insert(info("a", DownloadInfo.STATUS_RUNNING, 100));
        store.insert(info("b", DownloadInfo.STATUS_WAITING, 0));
        store.update(info("a", DownloadInfo.STATUS_DONE, 400));
        // Listeners are reached through the main looper, so it is idled before the order is
        // checked.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("progress a 100/400", "wait b", "finish a"), told);

        DownloadInfo a = store.findById("a");
        assertEquals(400, a.getFinishedSize());
        assertEquals(DownloadInfo.STATUS_DONE, a.getStatus());
        assertEquals("a.apk", a.getName());
        List<DownloadInfo> all = store.findAll();
        // findAll puts b before a, though a was inserted first.
        assertEquals("b", all.get(0).getId());
        assertEquals("a", all.get(1).getId());
        store.delete(a);
        assertNull(store.findById("a"));

        // the area table the address editor walks up from a district to its province
        store.insertAreas(Arrays.asList(area(1, "Province", 0), area(11, "City", 1), area(111, "District", 11)));
        // Same id as an existing row: it replaces the row, so the count stays 3.
        store.insertArea(area(11, "City renamed", 1));
        // The area id is stored in the "_id" column.
        List<AreaInfoBean> city = store.findAreas(null, "_id = ?", new String[]{"11"}, null, null, null);
        assertEquals("City renamed", city.get(0).getName());
        assertEquals(1, city.get(0).getParentId());
        assertEquals(3, store.countAreas());
    }
}
