/*
 * Holds one person row showing a name, a signature and a circular face image from a Person.
 * setData casts the item and forwards it to bindPerson. The three views are found once in the
 * constructor and reused.
 */
package com.beltatro.android_m.adapter;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.GlideImages;

import com.beltatro.android_m.R;
import com.beltatro.android_m.entity.Person;
import com.beltatro.android_m.widget.easyrecyclerview.adapter.BaseViewHolder;

public class PersonViewHolder extends BaseViewHolder {

    private TextView nameView;
    private TextView signView;
    private ImageView faceView;

    @Override
    public void setData(Object o) {
        bindPerson((Person) o);
    }


    public PersonViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_person);
        this.nameView = (TextView) $(R.id.person_name);
        this.signView = (TextView) $(R.id.person_sign);
        this.faceView = (ImageView) $(R.id.person_face);
    }

    public void bindPerson(Person person) {
        // This logs the adapter's data position on every bind.
        Log.i("ViewHolder","position" + getDataPosition());
        nameView.setText(person.getName());
        signView.setText(person.getSign());
        // The face image is loaded through GlideImages as a circle directly from the Person's face
        // value.
        GlideImages.loadCircle(getContext(),faceView, person.getFace());
    }
}
