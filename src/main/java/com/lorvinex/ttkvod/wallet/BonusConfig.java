/*
 * Static helpers for money held as whole hundredths: one formats an amount with two decimals, the
 * other trims an EditText's text by one character when it holds a second dot or a third decimal
 * digit.
 */
package com.lorvinex.ttkvod.wallet;

import android.widget.EditText;

import java.text.DecimalFormat;

public class BonusConfig {
	/**
	 * 格式化金额
	 */
	public static String formatMoney(long money2) {
		String goldMoney = "0.00";
		// Zero and negative amounts stay "0.00"; otherwise 1234 becomes 12.34 by float division,
		// then "12.34".
		if (money2 > 0) {
			float money = (float) money2 / 100;
			DecimalFormat decimalFormat = new DecimalFormat("0.00");// 构造方法的字符格式这里如果小数不足2位,会以0补足.
			goldMoney = decimalFormat.format(money);// format() 方法 方法接受一个 double 类型的值作为应用格式要求的参数
		}
		return goldMoney;
	}

	public static void initMoney(EditText edittext) {
		String strger = edittext.getText().toString();
		int len = strger.length();
		int ind = strger.indexOf(".");
		int lastInd = strger.lastIndexOf(".");
		// Differing first and last dot positions mean a second dot was typed; only the last
		// character is dropped and the cursor moved to the end.
		if (ind != lastInd) {
			edittext.setText(strger.substring(0, len - 1));
			edittext.setSelection(edittext.getText().toString().length());
		}
		if (ind != -1) {
			if (len - ind > 3)// 判断是否已经有小数点后两位
			{
				edittext.setText(strger.substring(0, len - 1));
				edittext.setSelection(edittext.getText().toString().length());
			}
		}
	}
}
