/*
 * Rating dialog built by its Builder. It shows the movie name in the title, a RatingBar whose
 * changes update a hint line, and a confirm button that sends the rating as a ten-point score
 * through MovieManage.point. On acceptance it marks the movie as rated and closes. On rejection,
 * error or no network it shows a message and stays open.
 */
package com.lorvinex.ttkvod.info;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.comfig.TTKVodConfig;
import com.lorvinex.entity.BaseEntity;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.http.MovieManage;
import com.lorvinex.http.OnHttpResponseListener;

public class PointDialog extends Dialog {


	public PointDialog(Context context) {
		super(context);
	}

	public PointDialog(Context context, int theme) {
		super(context, theme);
	}

	public static class Builder {

		/**
		 * Must be set through setMovieInfo before create, which reads its name and id.
		 */
		private MovieInfo movieInfo;
		private Context context;

		public Builder setMovieInfo(MovieInfo movieInfo){
			this.movieInfo = movieInfo;
			return this;
		}

		public Builder(Context context) {
			this.context = context;
		}

		public PointDialog create() {

			final PointDialog dialog = new PointDialog(context,R.style.lorvinexDialogBg);
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View layout = inflater.inflate(R.layout.comment_dialog_layout, null);
			dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			final TextView textView = (TextView)layout.findViewById(R.id.pointDesText);
			TextView title = (TextView)layout.findViewById(com.ttk.dlna.R.id.title);
			title.setText("给"+movieInfo.getName()+"打分");
			View confirmBtn = layout.findViewById(R.id.comfinBtn);
			final RatingBar ratingBar = (RatingBar)layout.findViewById(R.id.ponitBar);
			ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
				@Override
				public void onRatingChanged(RatingBar ratingBar, float rating,
											boolean fromUser) {
					// Compared exactly, so only whole-star values have a hint. A fractional
					// rating, if the layout's step size allows one, matches no branch and leaves
					// the previous text.
					if (rating == 0){
						textView.setText("最少选择一颗星");
					} else if (rating == 1.0F){
						textView.setText("2分太差了");
					} else if (rating == 2.0F){
						textView.setText("4分一般般啦。");
					} else if (rating == 3.0F){
						textView.setText("6分还不错哦~");
					} else if (rating == 4.0F){
						textView.setText("8分值得一看！");
					} else if (rating == 5.0F){
						textView.setText("10分一定要看！");
					}
				}
			});

			confirmBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					float point = ratingBar.getRating();

					// With zero stars the click sends nothing.
					if (point != 0) {
						// Stars are doubled to a ten-point score, e.g. 4 stars gives 8 and 3.5
						// gives 7.
						int p =(int) (point * 2);

						MovieManage.getInstance().point(movieInfo.getId(), p,new OnHttpResponseListener() {
							@Override
							public void onSucces(Object obj, boolean isCache) {
								// The reply is treated as a BaseEntity: s == 1 means accepted,
								// otherwise err_str is shown and the dialog stays open.
								BaseEntity baseEntity  = (BaseEntity)obj;
								if (baseEntity.getS() != 1){
									TTKVodConfig.showMsg(baseEntity.getErr_str());
								} else {
									// Updates the MovieInfo object the caller passed in, so the
									// caller sees it marked as rated.
									movieInfo.setIs_point(1);
									TTKVodConfig.showMsg("评分成功");
									dialog.dismiss();
								}
							}

							@Override
							public void onError(String message) {
								TTKVodConfig.showMsg("评分失败，请重试");
							}

							@Override
							public void onNetDisconnect() {
								TTKVodConfig.showMsg("网络连接失败");
							}
						});

					}
				}
			});

			// Makes the same layout the dialog's content again, replacing what addContentView
			// added.
			dialog.setContentView(layout);

			return dialog;
		}
	}
}
