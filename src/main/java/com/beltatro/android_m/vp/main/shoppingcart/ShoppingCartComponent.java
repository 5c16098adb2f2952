/*
 * Declares the ActivityScope injection entry points for ShoppingCartFragment and CategoryFragment,
 * built from ShoppingCartModule bindings plus what AppComponent exposes.
 */
package com.beltatro.android_m.vp.main.shoppingcart;

import com.beltatro.android_m.vp.main.home.CategoryFragment;
import com.beltatro.commonlibrary.di.scope.ActivityScope;

import app.di.AppComponent;
import dagger.Component;

@ActivityScope
@Component(modules = ShoppingCartModule.class, dependencies = AppComponent.class)
public interface ShoppingCartComponent {
    void injectShoppingCartFragment(ShoppingCartFragment shoppingCartFragment);

    void injectCategoryFragment(CategoryFragment categoryFragment);
}
