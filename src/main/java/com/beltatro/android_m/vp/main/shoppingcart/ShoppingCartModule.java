package com.beltatro.android_m.vp.main.shoppingcart;

import com.beltatro.commonlibrary.di.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

import app.injection.presenter.MemberModel;

/**
 * Supplies the fragment's view and adapts MemberModel to the cart Model interface.
 */
@Module
public class ShoppingCartModule {

	private ShoppingCartContract.View view;

	public ShoppingCartModule(ShoppingCartContract.View view) {
		// Stored as given; null is rejected only later, when the view is provided.
		this.view = view;
	}

	@ActivityScope
	@Provides
	ShoppingCartContract.View provideView() {
		return this.view;
	}

	/**
	 * Returns the injected MemberModel unchanged, so that class must implement
	 * ShoppingCartContract.Model.
	 */
	@ActivityScope
	@Provides
	ShoppingCartContract.Model provideModel(MemberModel model) {
		return model;
	}
}
