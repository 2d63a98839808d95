package com.lorvinex.ttkvod.download;

import android.view.ViewGroup;
import android.widget.ListView;

import com.briterex.ttkvod.R;

import com.lorvinex.basefragment.BaseFragment;
import com.lorvinex.entity.Download;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/** A list of the cache screen: its rows, the hot titles when it is empty, loaded again and kept up to date while shown. */
public abstract class DownloadListFragment extends BaseFragment {
	protected final List<Download> list = new ArrayList<Download>();
	protected DownloadAdapter adapter;
	protected ListView listView;

	@Override
	protected void initialize() {
		adapter = new DownloadAdapter(baseActivity, list);
	}

	@Override
	protected void initView() {
		listView = (ListView) findViewById(R.id.list_view);
		listView.setAdapter(adapter);
		ViewGroup emptyView = (ViewGroup) findViewById(R.id.empty_view);
		emptyView.addView(new HotDownUtil(baseActivity).getView());
		listView.setEmptyView(emptyView);
	}

	@Override
	public void onStart() {
		super.onStart();
		EventBus.getDefault().register(this);
		load();
	}

	@Override
	public void onStop() {
		EventBus.getDefault().unregister(this);
		super.onStop();
	}

	/** Reads the rows of this list from the database. */
	protected abstract void load();
}
