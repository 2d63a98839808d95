/*
 * Shows a scrolling list of video rows: initialize creates a VideoAdapter bound to this activity,
 * and initView hands it to the layout's ListView. initView reads the adapter made in initialize,
 * so initialize has to run first.
 */
package com.lorvinex.ttkvod.home;

import android.widget.BaseAdapter;
import android.widget.ListView;

import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

public class ListVideoActivity extends BaseActivity {

    BaseAdapter adapter ;
    ListView listView ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list_video;
    }

    @Override
    protected void initialize() {
        adapter  = new VideoAdapter(this);
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(adapter);
    }




}
