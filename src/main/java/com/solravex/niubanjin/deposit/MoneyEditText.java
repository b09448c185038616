/*
 * Amount input that records the view's length limit, attaches a MoneyTextWatcher given this view,
 * and returns its text as a two-decimal string.
 */
package com.solravex.niubanjin.deposit;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

import java.lang.reflect.Field;
import java.text.DecimalFormat;

/**
 * 金额输入控件
 */
public class MoneyEditText extends EditText  {

	private static final String TAG = MoneyEditText.class.getSimpleName();
	private MoneyTextWatcher watcher;
	int maxLength;

	public MoneyEditText(Context context) {
		super(context);
		init();
	}

	public MoneyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public MoneyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
	
	/**
	 * Reads the filter's private mMax field by reflection; if the field is missing or not
	 * accessible it prints the stack trace and returns 0.
	 */
	private int readMaxLength(InputFilter.LengthFilter filter){
		int maxLength = 0;
		try {
			Field field = filter.getClass().getDeclaredField("mMax");
			field.setAccessible(true);
			maxLength = field.getInt(filter);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		return maxLength;
	}

	private void init() {

		// Runs after the super constructor, so a maxLength filter from the layout is already
		// present; the last LengthFilter found wins, and with none maxLength stays 0.
		InputFilter filters[] = getFilters();
		//最大长度
		if(filters != null){
			for (int i = 0; i < filters.length; i++) {
				if(filters[i] instanceof InputFilter.LengthFilter){
					maxLength = readMaxLength((InputFilter.LengthFilter) filters[i]);
				}
			}
		}

		watcher = new MoneyTextWatcher(this);

		addTextChangedListener(watcher);

	}
	
	public String getValue(){
		String price = getText().toString().trim();
		if (price.equals("")) {
			// Empty text reads as "0.00"; otherwise "12.5" becomes "12.50" and "3" becomes "3.00",
			// while non-numeric text makes parseDouble throw NumberFormatException.
			price = "0.00";
		} else {
			DecimalFormat format = new DecimalFormat("0.00");
			double capitalBalance = Double.parseDouble(price);
			price = format.format(capitalBalance);
		}
		return price;
	}

}
