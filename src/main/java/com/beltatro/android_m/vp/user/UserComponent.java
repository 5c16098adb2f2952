/*
 * Declares the Dagger component for the user screens. Each method fills the @Inject members of the
 * object passed in. UserModule supplies the view and the model, and AppComponent supplies the
 * rest. Because @ActivityScope bindings such as UserPresenter are created once per built
 * component, all screens injected from one instance share them.
 */
package com.beltatro.android_m.vp.user;

import com.beltatro.android_m.vp.main.MainFragment;
import com.beltatro.android_m.vp.main.owner.SignActivity;
import com.beltatro.android_m.vp.setting.PersonalFragment;
import com.beltatro.android_m.vp.setting.accountsafe.SafetyCheckOutFragment;
import com.beltatro.android_m.vp.setting.accountsafe.SetNewPhoneFragment;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.di.AppComponent;

import dagger.Component;

/**
 * Activity-scoped component that depends on AppComponent, so bindings such as EventBus and
 * Application come from the app graph.
 */
@ActivityScope
@Component(modules = UserModule.class, dependencies = AppComponent.class)
public interface UserComponent {
    void injectUserActivity(UserActivity activity);

    void injectMainFragment(MainFragment mainFragment);

    void injectSignActivity(SignActivity activity);

    void injectPersonalFragment(PersonalFragment personalFragment);

    void injectSafetyCheckOutFragment(SafetyCheckOutFragment safetyCheckOutFragment);

    void injectSetNewPhoneFragment(SetNewPhoneFragment setBindPhoneFragment);

    void injectSampleFragment(SampleFragment sampleFragment);
}
