/*
 * Dagger component over AppModule whose single method injects an AppLike's members.
 */
package app.di;

import com.beltatro.android_m.core.AppLike;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        AppModule.class
}
)
public interface AppLikeComponent {


    void inject(AppLike appLike);


}
