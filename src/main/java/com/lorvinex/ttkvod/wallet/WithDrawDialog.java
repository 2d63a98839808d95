package com.lorvinex.ttkvod.wallet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.view.BottomMenu.BottomBaseMenu;

/**
 * Bottom menu with a title and a single button that only dismisses it.
 */
public class WithDrawDialog extends BottomBaseMenu {
	
	TextView actionBtn;
	TextView titleText;
	
	String title;
	String actionTitle;

	Context context;

	public WithDrawDialog(Context context) {
		super(context);
		this.context = context;
	}
	
	public WithDrawDialog setTitle(String title){
		this.title=title;
		return this;
	}

	public WithDrawDialog setActionTitle(String actionTitle){
		this.actionTitle=actionTitle;
		return this;
	}

	/**
	 * Reads title and actionTitle when it runs, so set them first. Setter calls made afterwards do
	 * not change the shown text.
	 */
	@Override
	protected View getView() {
		View view = LayoutInflater.from(context).inflate(R.layout.with_draw_layout, null);//填充视图
		
		titleText=(TextView)view.findViewById(R.id.titleText);
		actionBtn=(TextView)view.findViewById(R.id.actionBtn);
		
		titleText.setText(title);
		actionBtn.setText(actionTitle);
		
		actionBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		return view;
	}

	@Override
	protected int getInAnimation() {
		return R.anim.roll_out;
	}

	@Override
	protected int getOutAnimation() {
		return R.anim.bottom_out;
	}
}
