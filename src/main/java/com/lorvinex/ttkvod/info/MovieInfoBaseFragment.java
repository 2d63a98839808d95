/*
 * Holds the source list and the playing id for the detail screen's panel. It draws them through an
 * adapter built with the fragment, so data can arrive before or after onCreateView. Tapping an
 * entry marks it at once and asks the activity to play it, while setPlayId and invalidateData only
 * move the mark. Subclasses supply the column count and each entry's text.
 */
package com.lorvinex.ttkvod.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.entity.MoviePlayData;

import java.util.ArrayList;
import java.util.List;

/**
 * The source panel of the detail screen: the movie's play list; the one playing is marked, and a
 * tap plays that one. Subclasses choose the columns and the label of an entry.
 */
public abstract class MovieInfoBaseFragment extends Fragment {
	MovieBaseActivity activity;
	MovieInfo movieInfo;
	List<MoviePlayData.PlayData> playDatas = new ArrayList<>();
	int playId;
	GridView gridView;
	final BaseAdapter adapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return playDatas.size();
		}

		@Override
		public MoviePlayData.PlayData getItem(int position) {
			return playDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The item id is the source's id, the same value that is compared with playId.
			return playDatas.get(position).getId();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_play_data, parent, false);
			}
			MoviePlayData.PlayData playData = getItem(position);
			// The row layout's root is used as the TextView itself.
			TextView textView = (TextView) convertView;
			textView.setText(getLabel(playData));
			// Only the entry whose id equals playId is drawn selected.
			textView.setSelected(playData.getId() == playId);
			return convertView;
		}
	};

	/** Columns of the panel. */
	abstract int getNumColumns();

	/** The text of an entry. */
	abstract String getLabel(MoviePlayData.PlayData playData);

	public void setActivity(MovieBaseActivity activity) {
		this.activity = activity;
	}

	public void setMovieInfo(MovieInfo movieInfo, List<MoviePlayData.PlayData> playDatas, int position) {
		this.movieInfo = movieInfo;
		// The list is kept by reference, not copied; the grid scrolls to position only once the
		// view exists.
		this.playDatas = playDatas;
		adapter.notifyDataSetChanged();
		if (gridView != null) {
			gridView.setSelection(position);
		}
	}

	public void setPlayId(int playId) {
		this.playId = playId;
		adapter.notifyDataSetChanged();
	}

	/** Shows the panel again with the source now playing marked. */
	public void invalidateData(int sourceId) {
		setPlayId(sourceId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		gridView = (GridView) inflater.inflate(R.layout.fragment_movie_source, container, false);
		gridView.setNumColumns(getNumColumns());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				MoviePlayData.PlayData playData = playDatas.get(position);
				// The mark moves before the request, so the tap shows at once; with no activity
				// set, only the mark changes.
				setPlayId(playData.getId());
				if (activity != null) {
					activity.requestPlaySource(playData);
				}
			}
		});
		return gridView;
	}
}
