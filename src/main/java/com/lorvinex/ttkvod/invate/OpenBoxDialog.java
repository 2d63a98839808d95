/*
 * Builds the dialog shown after a box is opened: the box's gold, a random bonus hint, and one
 * share button that alternates between two targets. Builder.create inflates the layout, fills the
 * default state through initData(0), picks the first target at random and wires the button. Each
 * click shares to the current target, swaps the label and icon to the other target, records which
 * target was used and reports the share through addBoxShareGold. checkClick then moves the view to
 * the one-shared or all-shared state. setBoxEntity and setTtkShare must be called before create.
 */
package com.lorvinex.ttkvod.invate;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.http.AbstractHttpRepsonse;
import com.lorvinex.http.GoldHttpManage;
import com.lorvinex.tools.BitmapCondense;
import com.lorvinex.tools.ShareMenu;
import com.lorvinex.tools.TtkShare;
import com.lorvinex.ttkvod.BaseActivity;

public class OpenBoxDialog extends Dialog {

	public OpenBoxDialog(BaseActivity context, int theme) {
		super(context, theme);
	}

	/**
	 * The fields stay in use after create returns, because the share button's handler and initData
	 * keep reading and changing them.
	 */
	public static class Builder {
		TextView shareText;
		boolean isShareQQ;
		boolean isShareQZone;
		View shareBtn;
		View shareLayout;
		View allShareLayout;
		View tipMsgLayout;
		// 0:qq 1:qzone 2：wechat
		int what;
		BoxEntity boxEntity;
		ImageView shareIconImage;
		TextView goldNumText;
		ImageView titleBgTip;
		TextView desText;
		ImageView titleBgImage;
		TextView titleText;
		/**
		 * Candidate bonus amounts for the description line; initData draws one at random on each
		 * call, so the number can change between states.
		 */
		int[] golds = new int[] { 320, 240, 160, 80 };
		BaseActivity baseActivity;
		TtkShare ttkShare;

		public OpenBoxDialog.Builder setBoxEntity(BoxEntity boxEntity) {
			this.boxEntity = boxEntity;
			return this;
		}

		public OpenBoxDialog.Builder setTtkShare(TtkShare ttkShare) {
			this.ttkShare = ttkShare;
			return this;
		}

		public Builder(BaseActivity context) {
			baseActivity = context;
		}

		public OpenBoxDialog create() {
			LayoutInflater inflater = (LayoutInflater) baseActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			final OpenBoxDialog dialog = new OpenBoxDialog(baseActivity, R.style.lorvinexDialogBg);
			View layout = inflater.inflate(R.layout.open_box_dialog_layout, null);
			shareLayout = layout.findViewById(R.id.shareLayout);
			allShareLayout = layout.findViewById(R.id.allShareLayout);
			tipMsgLayout = layout.findViewById(R.id.tipMsgLayout);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			View closeBtn = layout.findViewById(R.id.closeBtn);
			titleBgImage = (ImageView) layout.findViewById(R.id.titleBgImage);
			titleBgTip = (ImageView) layout.findViewById(R.id.titleBgTip);
			desText = (TextView) layout.findViewById(R.id.desText);
			closeBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					dialog.dismiss();
				}
			});
			titleText = (TextView) layout.findViewById(R.id.titleText);
			// State 0 writes to titleText, shareLayout, titleBgImage, desText and titleBgTip, so
			// this call must come after all of them are bound.
			initData(0);
			goldNumText = (TextView) layout.findViewById(R.id.goldNumText);
			shareIconImage = (ImageView) layout.findViewById(R.id.shareIconImage);
			// boxEntity has to be set before create, since its gold is read here.
			goldNumText.setText("+" + boxEntity.getGold() + "金币");
			shareBtn = layout.findViewById(R.id.shareBtn);
			// Math.random() lies in [0, 1), so doubling and truncating gives 0 or 1; for example
			// 0.73 * 2 = 1.46 becomes 1.
			int i = (int) (Math.random() * 2);
			what = i;
			final ShareMenu shareMenu = new ShareMenu(baseActivity);
			shareMenu.setTtkShare(ttkShare);
			shareMenu.create();
			shareBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Both of these branches flip what, so clicks alternate: starting at 0, the
					// first click shares with code 1 and sets what to 1, and the next shares with
					// code 2 and sets it back to 0.
					if (what == 0) {
						isShareQQ = true;
						// Title and content are cleared on the TtkShare before this share, while
						// the other branch only replaces the content.
						ttkShare.setTitle(null);
						ttkShare.setContent(null);
						shareMenu.share(1);
						shareText.setText("分享到QQ空间赚40金币");
						shareIconImage.setImageResource(R.drawable.open_box_qzone);
						what = 1;
						// After the first share, the gold line changes from the box's own gold to
						// a fixed +5.
						goldNumText.setText("+5金币");
						checkClick();
						// The reply is ignored, and the view has already changed before the
						// request is sent.
						GoldHttpManage.getInstance().addBoxShareGold(new AbstractHttpRepsonse() {

							@Override
							public void onSucces(Object date, boolean isCache) {

							}
						});
					} else if (what == 1) {
						isShareQZone = true;
						ttkShare.setContent(" ");
						shareMenu.share(2);
						shareText.setText("分享到QQ好友赚40金币");
						shareIconImage.setImageResource(R.drawable.open_box_qq);
						what = 0;
						goldNumText.setText("+5金币");
						checkClick();
						GoldHttpManage.getInstance().addBoxShareGold(new AbstractHttpRepsonse() {

							@Override
							public void onSucces(Object date, boolean isCache) {

							}
						});
					} else if (what == 2) {
						try {
							Intent intent = new Intent(Intent.ACTION_SEND);
							intent.setPackage("com.tencent.mm");
							intent.setType("text/plain");
							String content = "快打开天天看吧，有更多的金币可以领取啦http://www.baidu.com";
							intent.putExtra(Intent.EXTRA_TEXT, content);
							baseActivity.startActivity(intent);
						} catch (Exception e) {
							baseActivity.showMsg("您的设备没有安装微信");
							e.printStackTrace();
						}
					}
				}

			});
			// shareText is bound after the listener is set; this works because the listener reads
			// it only on a click, after create has returned.
			shareText = (TextView) layout.findViewById(R.id.shareText);
			// The starting label and icon follow the random target, so they match what the first
			// click shares to.
			if (what == 0) {
				shareText.setText("分享到QQ好友赚40金币");
				shareIconImage.setImageResource(R.drawable.open_box_qq);
			} else if (what == 1) {
				shareText.setText("分享到QQ空间赚40金币");
				shareIconImage.setImageResource(R.drawable.open_box_qzone);
			} else if (what == 2) {
				shareText.setText("分享到微信赚40金币");
			    shareIconImage.setImageResource(R.drawable.wx_friend_icon);
			}
			return dialog;
		}

		/**
		 * Both flags set gives state 2 and exactly one gives state 1; flags only ever turn true,
		 * so the state never goes back. Example: sharing the QQ branch first gives state 1, and
		 * the other branch next gives state 2.
		 */
		private void checkClick() {
			if (isShareQQ && isShareQZone) {
				initData(2);
			}
			if ((isShareQQ && !isShareQZone) || (!isShareQQ && isShareQZone)) {
				initData(1);
			}

		}

		private void initData(int i) {
			if (i == 0) {
				// 默认状态
				titleText.setText("恭喜您获得宝箱奖励");
				shareLayout.setVisibility(View.GONE);
				titleBgImage.setImageResource(R.drawable.open_box_des_bg);
				titleBgImage.getLayoutParams().height = BitmapCondense.DIPtoPX(baseActivity, 47);
				// golds.length is 4, so the index runs from 0 to 3; a random 0.6 gives 2.4, index
				// 2, and 160 gold.
				int index = (int) (Math.random() * golds.length);
				desText.setText("简单分享，每天再赚" + golds[index] + "金币");
				desText.setTextColor(baseActivity.getResources().getColor(R.color.wallet_status_text_color));
				titleBgTip.setVisibility(View.GONE);
			} else if (i == 1) {
				// 还有一个没有分享
				titleText.setText("恭喜您获得宝箱奖励");
				shareLayout.setVisibility(View.VISIBLE);
				titleBgImage.setImageResource(R.drawable.with_draw_his_status_succ);
				titleBgImage.getLayoutParams().height = BitmapCondense.DIPtoPX(baseActivity, 40);
				titleBgTip.setVisibility(View.VISIBLE);
				int index = (int) (Math.random() * golds.length);
				desText.setText("继续分享再赚" + golds[index] + "金币");
				desText.setTextColor(baseActivity.getResources().getColor(R.color.home_tab_selected));
			} else if (i == 2) {
				// 所有都分享过
				allShareLayout.setVisibility(View.VISIBLE);
				shareBtn.setVisibility(View.GONE);
				tipMsgLayout.setVisibility(View.GONE);
			}
		}

	}
}
