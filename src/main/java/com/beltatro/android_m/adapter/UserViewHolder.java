/*
 * Shows one user row: the login as the name and an avatar loaded from the user's avatar URL.
 */
package com.beltatro.android_m.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.User;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;

import binding.TextViewActions;
import app.image.GlideImages;

public class UserViewHolder extends BaseViewHolder {

    private TextView nameText ;
    private ImageView avatarImage ;

    @Override
    public void setData(Object data) {
        bindUser((User)data);
    }

    public UserViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_user);
        nameText = $(R.id.tv_name) ;
        avatarImage = $(R.id.iv_avatar) ;
    }

    public void bindUser(User user) {
       // just emits the login once on subscribe, so the setter writes it into nameText straight
       // away.
       rx.Observable.just(user.getLogin()).subscribe(TextViewActions.textSetter(nameText)) ;
        GlideImages.load(getContext(), avatarImage, user.getAvatarUrl()) ;
    }
}
