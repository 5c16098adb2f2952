package app.injection.presenter;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class PresenterModule {

    /**
     * Returns the injected TalentModel, scoped to the activity.
     */
    @ActivityScope
    @Provides
    TalentModel provideTalentModel(TalentModel mTalentModel) {

        return mTalentModel;
    }
}
