/*
 * Bottom sheet of invite share targets. getView wraps the TtkShare given through setTtkShare in a
 * ShareMenu and maps three buttons to share codes 6, 1 and 2. A fourth button closes this sheet
 * and opens InvateQRcodeDialog, and cancel only dismisses.
 */
package com.lorvinex.ttkvod.invate;

import android.view.LayoutInflater;
import android.view.View;

import com.briterex.ttkvod.R;
import com.lorvinex.tools.ShareMenu;
import com.lorvinex.tools.TtkShare;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.view.BottomMenu.BottomBaseMenu;

public class InvateShareMenu extends BottomBaseMenu {
	BaseActivity context;
	TtkShare ttkShare;

	/**
	 * Call this before the view is built, because getView hands the value held at that moment to
	 * the ShareMenu.
	 */
	public void setTtkShare(TtkShare ttkShare) {
		this.ttkShare = ttkShare;
	}

	public InvateShareMenu(BaseActivity context) {
		super(context);
		this.context = context;
	}

	ShareMenu shareMenu;

	@Override
	protected View getView() {
		View view = LayoutInflater.from(context).inflate(R.layout.invate_share_menu, null);
		View cancelBtn = view.findViewById(R.id.cancelBtn);
		cancelBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
		shareMenu = new ShareMenu(context);
		shareMenu.setTtkShare(ttkShare);
		shareMenu.create();
		View wxFriend = view.findViewById(R.id.wxFriend);
		View qqFriend = view.findViewById(R.id.qqFriend);
		View qqZone = view.findViewById(R.id.qqZone);
		View qrcodeBtn = view.findViewById(R.id.qrcodeBtn);

		wxFriend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				shareMenu.share(6);
			}
		});

		qqFriend.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				shareMenu.share(1);
			}
		});
		qqZone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// This menu's TtkShare gets a single-space content before code 2 and is not
				// restored, so any later share from this menu sees that content.
				ttkShare.setContent(" ");
				shareMenu.share(2);
			}
		});
		qrcodeBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The sheet is dismissed before the QR dialog is created, so the two are never
				// shown together.
				dismiss();
				InvateQRcodeDialog invateQRcodeDialog = new InvateQRcodeDialog(context);
				invateQRcodeDialog.create();
				invateQRcodeDialog.show();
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
