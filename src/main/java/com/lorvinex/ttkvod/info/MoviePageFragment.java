package com.lorvinex.ttkvod.info;

import com.lorvinex.entity.MoviePlayData;

/** The source panel of a series (types 2 and 3): the episodes by number. */
public class MoviePageFragment extends MovieInfoBaseFragment {

	@Override
	int getNumColumns() {
		return 5;
	}

	@Override
	String getLabel(MoviePlayData.PlayData playData) {
		return String.valueOf(playData.getNum());
	}
}
