/*
 * A compound control inflated from a layout, with add and subtract buttons around a number field.
 * Each click reads the field, adds or subtracts the step, and writes the float back as text. An
 * integer entry such as "3" therefore comes back as "4.0".
 */
package com.zenretor.djs.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorsaren.dianzheng.R;

/*
 * 添加减小值按钮控件
 * */
public class OperatorAddSub extends LinearLayout implements View.OnClickListener{
	private Button addButton;
	private Button subButton;
	private EditText valueEdit;
	/**
	 * Zero means unset; the first click turns it into 1.
	 */
	private float step = 0.0f;
	
	public OperatorAddSub(Context context) {
		super(context);
		initViews(context);
	}

	public OperatorAddSub(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}
	
	public OperatorAddSub(Context context, AttributeSet attrs, int defStyle) {
		super(context,attrs,defStyle);
		initViews(context);
	}
	
	private void initViews(Context context){
		// Inflating with this as the root attaches the layout's children to this LinearLayout, so
		// the lookups below search this view.
		View view = inflate(context, R.layout.widget_operator_add_sub,this);
		addButton = (Button)view.findViewById(R.id.btn_add);
		subButton = (Button)view.findViewById(R.id.btn_sub);
		valueEdit = (EditText)view.findViewById(R.id.et_value);
		
		subButton.setOnClickListener(this);
		addButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(step == 0.0f)
			step = 1.0f;
		String value = valueEdit.getText().toString();
		// An empty field, or text that is not yet a number such as a lone "." or "-", counts as 0.
		float stock;
		try {
			stock = Float.parseFloat(value.equals("") ? "0" : value);
		} catch (NumberFormatException e) {
			stock = 0;
		}
		switch(v.getId()){
		case R.id.btn_add:
			stock += step;
			break;
		case R.id.btn_sub:
			stock -= step;
			break;
		}
		// String.valueOf on a float gives forms such as "4.0", and scientific notation for very
		// large or very small magnitudes.
		String valStr=String.valueOf(stock);
		valueEdit.setText(valStr);
	}
}
