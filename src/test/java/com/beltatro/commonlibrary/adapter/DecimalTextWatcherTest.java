/*
 * Checks under Robolectric how a DecimalTextWatcher on an EditText rewrites text set into the
 * field, with the helper building the watched field.
 */
package com.beltatro.commonlibrary.adapter;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DecimalTextWatcherTest {

    private EditText priceInput() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(new DecimalTextWatcher<DecimalTextWatcher.ValueListener>(editText));
        return editText;
    }

    @Test
    public void keepsTwoDecimalsAndEightIntegerDigits() {
        EditText editText = priceInput();
        // Each setText fires the watcher: a third decimal is dropped, ten integer digits are cut
        // to eight, and a lone point gains a leading zero.
        editText.setText("12.345");
        assertEquals("12.34", editText.getText().toString());
        editText.setText("1234567890");
        assertEquals("12345678", editText.getText().toString());
        editText.setText(".");
        assertEquals("0.", editText.getText().toString());
    }
}
