/*
 * Holds one set of DAOs that share a database, each with an identity scope of the requested type.
 * For every DAO, the constructor copies its DaoConfig from the map DaoMaster built, starts the
 * identity scope, builds the DAO over that copy and registers it under its entity class. That
 * registration is what lets the base session's generic entity methods find the right DAO. Each DAO
 * keeps the same config copy for the life of the session, which is why clear() reaches the caches
 * through the config fields.
 */
package com.beltatro.android_m.db.gen;

import com.beltatro.android_m.entity.CheckInEntity;
import com.beltatro.android_m.entity.CrashExceptionEntity;
import com.beltatro.android_m.entity.SearchRecordEntity;
import com.beltatro.android_m.entity.TalentSearchRecoredEntity;

import org.greenrobot.greendao.database.Database;

import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are per-session copies, and each one owns its DAO's identity scope.
     */
    private final DaoConfig crashExceptionEntityDaoConfig;
    private final DaoConfig checkInEntityDaoConfig;
    private final DaoConfig talentSearchRecoredEntityDaoConfig;
    private final DaoConfig searchRecordEntityDaoConfig;

    private final CrashExceptionEntityDao crashExceptionEntityDao;
    private final CheckInEntityDao checkInEntityDao;
    private final TalentSearchRecoredEntityDao talentSearchRecoredEntityDao;
    private final SearchRecordEntityDao searchRecordEntityDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from other sessions and from the
        // master's map. That map must hold an entry for each DAO class, or get returns null and
        // clone throws.
        crashExceptionEntityDaoConfig = daoConfigMap.get(CrashExceptionEntityDao.class).clone();
        crashExceptionEntityDaoConfig.initIdentityScope(type);

        checkInEntityDaoConfig = daoConfigMap.get(CheckInEntityDao.class).clone();
        checkInEntityDaoConfig.initIdentityScope(type);

        talentSearchRecoredEntityDaoConfig = daoConfigMap.get(TalentSearchRecoredEntityDao.class).clone();
        talentSearchRecoredEntityDaoConfig.initIdentityScope(type);

        searchRecordEntityDaoConfig = daoConfigMap.get(SearchRecordEntityDao.class).clone();
        searchRecordEntityDaoConfig.initIdentityScope(type);

        // DAOs are built only after their configs have scopes, because each DAO takes its identity
        // scope from the config when it is constructed.
        crashExceptionEntityDao = new CrashExceptionEntityDao(crashExceptionEntityDaoConfig, this);
        checkInEntityDao = new CheckInEntityDao(checkInEntityDaoConfig, this);
        talentSearchRecoredEntityDao = new TalentSearchRecoredEntityDao(talentSearchRecoredEntityDaoConfig, this);
        searchRecordEntityDao = new SearchRecordEntityDao(searchRecordEntityDaoConfig, this);

        // Maps each entity class to its DAO, so a session-level call given an entity object picks
        // the matching DAO.
        registerDao(CrashExceptionEntity.class, crashExceptionEntityDao);
        registerDao(CheckInEntity.class, checkInEntityDao);
        registerDao(TalentSearchRecoredEntity.class, talentSearchRecoredEntityDao);
        registerDao(SearchRecordEntity.class, searchRecordEntityDao);
    }
    
    public void clear() {
        // Empties every cache in this session, so later queries build fresh objects instead of
        // returning ones already held.
        crashExceptionEntityDaoConfig.clearIdentityScope();
        checkInEntityDaoConfig.clearIdentityScope();
        talentSearchRecoredEntityDaoConfig.clearIdentityScope();
        searchRecordEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the single DAO built for this session, so repeated calls share one identity scope.
     */
    public CrashExceptionEntityDao getCrashExceptionEntityDao() {
        return crashExceptionEntityDao;
    }

    public CheckInEntityDao getCheckInEntityDao() {
        return checkInEntityDao;
    }

    public TalentSearchRecoredEntityDao getTalentSearchRecoredEntityDao() {
        return talentSearchRecoredEntityDao;
    }

    public SearchRecordEntityDao getSearchRecordEntityDao() {
        return searchRecordEntityDao;
    }

}
