/*
 * Supplies the talent view for injection by delegating to the module's provideTalentView. get and
 * provideTalent return the same result, and a null from the module raises an exception instead of
 * being handed on.
 */
package com.beltatro.android_m.vp.main.talent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TalentModuleProvideFactory implements Factory<TalentContract.TalentView> {
    private final TalentModule module;

    public TalentModuleProvideFactory(TalentModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public TalentContract.TalentView get() {
        return provideTalent();
    }

    public TalentContract.TalentView provideTalent() {
        return Preconditions.checkNotNull(module.provideTalentView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TalentContract.TalentView> create(TalentModule module) {
        return new TalentModuleProvideFactory(module);
    }
}
