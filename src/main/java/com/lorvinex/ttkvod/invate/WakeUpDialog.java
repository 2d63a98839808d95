/*
 * Dialog for inviting a friend back through one of two share buttons. Builder.create sets the
 * title from beUid and points both buttons at one listener, which builds a fresh TtkShare and
 * ShareMenu on every click and picks the link from beUid. It sends share code 1 for the qqShare
 * button and 6 for the other. setBeUid is optional; without it beUid stays 0.
 */
package com.lorvinex.ttkvod.invate;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.tools.ShareMenu;
import com.lorvinex.tools.TtkShare;
import com.lorvinex.ttkvod.BaseActivity;

public class WakeUpDialog extends Dialog {

    public WakeUpDialog(BaseActivity context, int theme) {
		super(context, theme);
	}

	public static class Builder {
		int beUid;
		BaseActivity context;

		public WakeUpDialog.Builder setBeUid(int beUid) {
			this.beUid = beUid;
			return this;
		}

        public Builder(BaseActivity context){
			this.context = context;
		}

		public WakeUpDialog create() {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final WakeUpDialog dialog = new WakeUpDialog(context, R.style.lorvinexDialogBg);
			View layout = inflater.inflate(R.layout.wake_up_dialog, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			View qqShare = layout.findViewById(R.id.qqShare);
			View wxShare = layout.findViewById(R.id.wxShare);
			View closeBtn = layout.findViewById(R.id.closeBtn);
			TextView titleText = (TextView) layout.findViewById(R.id.titleText);
			closeBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
			// The title tests beUid > 0 but the link below tests beUid == 0, so a negative beUid
			// shows 提醒好友 yet shares the wake-up URL.
			if (beUid > 0) {
				titleText.setText("唤醒好友");
			} else {
				titleText.setText("提醒好友");
			}
			View.OnClickListener onClickListener = new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A new TtkShare per click means no title, content or URL carries over from an
					// earlier share.
					TtkShare ttkShare = new TtkShare();
					ttkShare.setTitle("天天看");
					ttkShare.setContent("快打开天天看吧，有更多的金币可以领取啦");
					if (beUid == 0) {
						// With beUid 0, this uses the same share URL that InvateQRcodeDialog
						// encodes.
						ttkShare.setUrl(GoldHttpManage.getInstance().getShareUrl(3));
					} else {
						ttkShare.setUrl(GoldHttpManage.getInstance().getWakeUpUrl(beUid));
					}
					ShareMenu shareMenu = new ShareMenu(context);
					shareMenu.setTtkShare(ttkShare);
					shareMenu.create();
					// The view id tells the two buttons apart, and any id other than qqShare falls
					// to code 6.
					shareMenu.share(v.getId() == R.id.qqShare ? 1 : 6);
				}
			};
			qqShare.setOnClickListener(onClickListener);
			wxShare.setOnClickListener(onClickListener);
			return dialog;
		}
	}
}
