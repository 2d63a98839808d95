package com.lorvinex.ttkvod.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.briterex.ttkvod.R;
import com.lorvinex.ttkvod.BaseActivity;

import io.vov.vitamio.widget.VideoView;

/**
 * Feeds a list of 100 rows, each with a video view, a start button and a cover image.
 * isPlayPosition records the row whose start button was tapped. A tap stores that position and
 * refreshes the list. getView then stops playback on every row it binds, shows that row's button
 * and cover, and starts the video only in the row at the stored position, hiding its button and
 * cover.
 */
class VideoAdapter extends BaseAdapter {

    /**
     * -1 means no row plays, since list positions start at 0.
     */
    int isPlayPosition = -1 ;
    BaseActivity activity ;

    public VideoAdapter(BaseActivity activity)
    {
        this.activity = activity ;
    }

    @Override
    public int getCount() {
        return 100;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null ;
        // Views are inflated and looked up only when no recycled view is given; the holder stored
        // in the tag is read back below for both cases.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = activity.getLayoutView(R.layout.item_vidoe_layout);
            viewHolder.videoView = (VideoView)convertView.findViewById(R.id.videoView);
            viewHolder.startVideo = (ImageView)convertView.findViewById(R.id.startVideo);
            viewHolder.videoImage = (ImageView)convertView.findViewById(R.id.videoImage);
            convertView.setTag(viewHolder);
        }

        viewHolder = (ViewHolder)convertView.getTag();
        viewHolder.startVideo.setVisibility(View.VISIBLE);
        viewHolder.videoImage.setVisibility(View.VISIBLE);

        // Playback stops on every bind because a recycled view may still be playing for another
        // position; only the tapped position starts again.
        viewHolder.videoView.stopPlayback();
        if (isPlayPosition == position)
        {
            viewHolder.videoView.setVideoPath("http://203.0.113.10:832/test.mp4");
            viewHolder.videoView.start();
            viewHolder.startVideo.setVisibility(View.GONE);
            viewHolder.videoImage.setVisibility(View.GONE);
        }

        viewHolder.startVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener keeps this bind's position; notifyDataSetChanged rebinds the
                // visible rows, so the old row stops and the tapped one plays.
                isPlayPosition = position ;
                notifyDataSetChanged();
            }
        });

        return convertView;
    }

    class ViewHolder{

        VideoView videoView ;
        ImageView startVideo ;
        ImageView videoImage ;
    }
}
