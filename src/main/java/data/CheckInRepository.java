package data;

import android.content.Context;

import com.beltatro.android_m.db.gen.DaoMaster;
import com.beltatro.android_m.db.gen.DaoSession;
import com.beltatro.android_m.db.gen.SearchRecordEntityDao;
import com.beltatro.android_m.db.gen.TalentSearchRecoredEntityDao;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.TalentSearchRecoredEntity;

import java.util.List;

/**
 * The local database of the app (greenDAO, db/gen): the goods search history and the talent search
 * history. One instance per process, opened on first use. Records are keyed by keyword, so saving
 * a keyword again replaces its row; lists come newest first.
 */
public class CheckInRepository {

    private static final String DB_NAME = "check_in.db";

    /**
     * volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    private static volatile CheckInRepository instance;

    private final DaoSession daoSession;

    private CheckInRepository(Context context) {
        // On a schema version change the greenDAO dev helper drops and recreates the tables, so
        // stored history does not survive it.
        daoSession = DaoMaster.newDevSession(context, DB_NAME);
    }

    public static CheckInRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (CheckInRepository.class) {
                if (instance == null) {
                    // The application context is kept, so the singleton never holds an activity.
                    instance = new CheckInRepository(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * The goods search records whose keyword contains the given text.
     */
    public List<SearchRecordEntity> findRecords(String key) {
        // The key sits inside % wildcards, so % or _ in it act as patterns, and an empty key
        // matches every record.
        return daoSession.getSearchRecordEntityDao().queryBuilder()
                .where(SearchRecordEntityDao.Properties.Keyword.like("%" + key + "%"))
                .orderDesc(SearchRecordEntityDao.Properties.OccurDate)
                .list();
    }

    /**
     * Saves (or replaces) a goods search record. Returns the record when it was stored, null when
     * the database refused it.
     */
    public Object saveRecord(SearchRecordEntity record) {
        // Database errors arrive as RuntimeException and become a null return instead of reaching
        // the caller.
        try {
            daoSession.getSearchRecordEntityDao().insertOrReplace(record);
            return record;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Saves (or replaces) a talent search record. Returns the record when it was stored, null when
     * the database refused it.
     */
    public Object saveRecord(TalentSearchRecoredEntity record) {
        try {
            daoSession.getTalentSearchRecoredEntityDao().insertOrReplace(record);
            return record;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public List<SearchRecordEntity> getSearchHistory() {
        return daoSession.getSearchRecordEntityDao().queryBuilder()
                .orderDesc(SearchRecordEntityDao.Properties.OccurDate)
                .list();
    }

    public List<TalentSearchRecoredEntity> getTalentHistory() {
        return daoSession.getTalentSearchRecoredEntityDao().queryBuilder()
                .orderDesc(TalentSearchRecoredEntityDao.Properties.OccurDate)
                .list();
    }

    public void clearSearchHistory() {
        // Removes every row of the table; no filter is applied.
        daoSession.getSearchRecordEntityDao().deleteAll();
    }

    public void clearTalentHistory() {
        daoSession.getTalentSearchRecoredEntityDao().deleteAll();
    }
}
