/*
 * Checks BonusConfig's money helpers: formatMoney turns cents into a string with two decimals, and
 * initMoney trims the amount field's text to at most two decimals and a single dot.
 */
package com.lorvinex.ttkvod.wallet;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BonusConfigTest {

	@Test
	public void formatsCentsAndKeepsTwoDecimalsInTheAmountField() {
		assertEquals("12.34", BonusConfig.formatMoney(1234));
		assertEquals("0.00", BonusConfig.formatMoney(0));

		EditText amount = new EditText(RuntimeEnvironment.getApplication());
		amount.setText("1.234");
		BonusConfig.initMoney(amount);
		assertEquals("1.23", amount.getText().toString());
		// A second dot is dropped, so "1.2." becomes "1.2".
		amount.setText("1.2.");
		BonusConfig.initMoney(amount);
		assertEquals("1.2", amount.getText().toString());
	}
}
