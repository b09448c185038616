/*
 * Number-only EditText that shows digits grouped in threes with commas: init attaches a
 * DivisionTextWatcher and a focus listener, both given this view, groupDigits builds the grouped
 * text, and getValue strips the commas back out to a whole-number string.
 */
package com.solravex.niubanjin.deposit;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import java.text.DecimalFormat;

/**
 * 存放EditText，插入“,”，做为千分位
 */
public class DivisionEditText extends EditText  {
	CharSequence separator = ",";
	DivisionTextWatcher watcher;
	int maxLength = 8;


	public DivisionEditText(Context context) {
		super(context);
		init();
	}

	public DivisionEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public DivisionEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	/**
	 * Removes existing separators, then walks the characters from last to first, adding a comma
	 * before every third one, and reverses the result; "1234567" becomes "1,234,567", and null or
	 * empty input gives "". Every character is grouped, digit or not.
	 */
	final String  groupDigits(String input) {
		String result;
		if(input == null || input.length() == 0){
			result = "";
		}else{
			char []chars = input.replace(separator, "").toCharArray();

			StringBuffer sbBuffer = new StringBuffer();
			for (int i = 0; i < chars.length; i++)
			{
				if (i % 3 == 0 && i != 0)
				{
					sbBuffer.append(separator);
				}
				sbBuffer.append(chars[chars.length - 1 - i]);
			}
			result = sbBuffer.reverse().toString();
		}
		return result;
	}

	private void init() {
		setInputType(InputType.TYPE_CLASS_NUMBER);

		watcher = new DivisionTextWatcher(this);

		addTextChangedListener(watcher);

		OnFocusChangeListener focusChangeListener = new CursorEndFocusListener(this);
		this.setOnFocusChangeListener(focusChangeListener);
	}

	/**
	 * Empty text reads as "0"; "1,234" becomes "1234" after the commas are removed and the value
	 * is formatted with no decimals.
	 */
	public String getValue() {
		String price = getText().toString().trim();
		price = price.replace(separator, "");
		if (price.equals("")) {
			price = "0";
		} else {
			DecimalFormat format = new DecimalFormat("0");
			double capitalBalance = Double.parseDouble(price);
			price = format.format(capitalBalance);
		}
		return price;
	}

}
