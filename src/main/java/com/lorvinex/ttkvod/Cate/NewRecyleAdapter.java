/*
 * Shows TrailerInfo rows with title, duration and picture. A tap hands the trailer and the
 * adapter's type to NewListFragment.goPlayNews. The type is one value for the whole list and stays
 * 0 until setType is called, so it should be set before rows can be tapped.
 */
package com.lorvinex.ttkvod.Cate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.TrailerInfo;
import com.lorvinex.ttkvod.BaseActivity;
import com.lorvinex.ttkvod.home.NewListFragment;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/** The trailers or news of a list (type 1 trailers, 2 news); a tap plays one. */
public class NewRecyleAdapter extends RecyclerView.Adapter<NewRecyleAdapter.Holder> {
	private final BaseActivity baseActivity;
	private final List<TrailerInfo> trailers;
	private int type;

	public NewRecyleAdapter(BaseActivity baseActivity, List<TrailerInfo> trailers) {
		this.baseActivity = baseActivity;
		this.trailers = trailers;
	}

	/**
	 * The click listeners read this field when they run, so a new value applies to taps after the
	 * call, even on rows already bound.
	 */
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(baseActivity.getLayoutView(R.layout.item_recomm_news));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		final TrailerInfo trailerInfo = trailers.get(position);
		holder.newsTitle.setText(trailerInfo.getTitle());
		// The playNumText view gets the trailer's duration text.
		holder.playNumText.setText(trailerInfo.getDuration());
		ImageLoader.getInstance().displayImage(trailerInfo.getPic(), holder.mvImage, baseActivity.application.imageOption());
		// Set on every bind, so a recycled row plays the trailer now shown in it.
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				NewListFragment.goPlayNews(baseActivity, trailerInfo, type);
			}
		});
	}

	@Override
	public int getItemCount() {
		return trailers.size();
	}

	static class Holder extends RecyclerView.ViewHolder {
		final ImageView mvImage;
		final TextView newsTitle, playNumText;

		Holder(View view) {
			super(view);
			mvImage = (ImageView) view.findViewById(R.id.mvImage);
			newsTitle = (TextView) view.findViewById(R.id.newsTitle);
			playNumText = (TextView) view.findViewById(R.id.playNumText);
		}
	}
}
