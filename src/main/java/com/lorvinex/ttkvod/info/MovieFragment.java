package com.lorvinex.ttkvod.info;

import com.lorvinex.entity.MoviePlayData;

/** The source panel of a film or a show: the sources by their label. */
public class MovieFragment extends MovieInfoBaseFragment {

	@Override
	int getNumColumns() {
		return 2;
	}

	@Override
	String getLabel(MoviePlayData.PlayData playData) {
		return playData.getExtra();
	}
}
