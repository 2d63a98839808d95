package com.lorvinex.view.BottomMenu;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

/** A bottom menu listing the entries of a SelectAdapter, with a cancel button; a pick closes it. */
public class ScreenMenu extends BottomBaseMenu {
	private SelectAdapter adapter;
	private AdapterView.OnItemClickListener onItemClickListener;

	public ScreenMenu(BaseActivity baseActivity) {
		super(baseActivity);
	}

	public void setAdapter(SelectAdapter adapter) {
		this.adapter = adapter;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@Override
	protected View getView() {
		View view = baseActivity.getLayoutView(R.layout.screen_menu_layout);
		ListView listView = (ListView) view.findViewById(R.id.menuListView);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				if (onItemClickListener != null) {
					onItemClickListener.onItemClick(parent, view, position, id);
				}
			}
		});
		view.findViewById(R.id.menuCancelBtn).setOnClickListener(new View.OnClickListener() {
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
