/*
 * Lists search suggestions in a RecyclerView, one movie name per row. Each row view carries its
 * MovieInfo as its tag and gets one shared click listener, so that listener can read the tapped
 * movie from the view's tag.
 */
package com.lorvinex.ttkvod.search;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briterex.ttkvod.R;
import com.lorvinex.entity.MovieInfo;
import com.lorvinex.ttkvod.BaseActivity;

import java.util.List;

public class RecycleSearchNameAdapter extends RecyclerView.Adapter<RecycleSearchNameAdapter.SearchNameHolder> {
    List<MovieInfo> lists;
    BaseActivity activity;
    View.OnClickListener onClickListener;
    /**
     * The listener is attached while binding, so it must be set before rows are bound. Rows bound
     * earlier keep the listener they got, which is null if none was set.
     */
    public void setOnClickListener(View.OnClickListener pOnClickListener){
        onClickListener=pOnClickListener;
    }
    public RecycleSearchNameAdapter(BaseActivity activity,List<MovieInfo> data){
        lists=data;
        this.activity=activity;
    }
    @Override
    public SearchNameHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView=activity.getLayoutView(R.layout.item_search_name);
        SearchNameHolder holder=new SearchNameHolder(convertView);
        return holder;
    }

    @Override
    public void onBindViewHolder(SearchNameHolder holder, int position) {
        holder.initData(lists.get(position));
    }

    @Override
    public int getItemCount() {
        // The list is held by reference and must not be null.
        return lists.size();
    }

    class SearchNameHolder extends RecyclerView.ViewHolder {
        View convertView;
        TextView name;
        public SearchNameHolder(View itemView) {
            super(itemView);
            convertView=itemView;
            name= (TextView) convertView.findViewById(R.id.movieName);
        }

        public void initData(MovieInfo movieInfo){
            name.setText(movieInfo.getName());
            convertView.setTag(movieInfo);
            convertView.setOnClickListener(onClickListener);
        }
    }
}
