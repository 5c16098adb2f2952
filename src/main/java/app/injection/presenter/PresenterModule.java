package app.injection.presenter;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class PresenterModule {

    /**
     * Returns the injected TalentPresenter, scoped to the activity.
     */
    @ActivityScope
    @Provides
    TalentPresenter providePresenter(TalentPresenter mTalentPresenter) {

        return mTalentPresenter;
    }
}
