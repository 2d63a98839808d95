/*
 * Shows the feed entries as rows, each with a title, a one-line info label and at most one image.
 * The entry's newsType code decides which info object supplies those values and how the label is
 * built. Row clicks go to the onClickItem listener as the adapter position. Images load through
 * the Universal Image Loader singleton, which the constructor sets up first if no one else has.
 */
package com.obmevia.zmtfeeds.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.obmevia.zmtfeeds.R;
import com.obmevia.zmtfeeds.api.ZMTNFAdInfo;
import com.obmevia.zmtfeeds.api.ZMTNFImageInfo;
import com.obmevia.zmtfeeds.api.ZMTNFNews;
import com.obmevia.zmtfeeds.api.ZMTNFNewsInfo;
import com.obmevia.zmtfeeds.api.ZMTNFVideoInfo;
import com.obmevia.zmtfeeds.util.CodeUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表：每行标题、来源一行和一张图（新闻首图、图集首图、视频缩略图、广告图）
 */
public class ZMTItemAdapter extends RecyclerView.Adapter<ZMTItemAdapter.ViewHolder> {

    private ArrayList<ZMTNFNews> list;
    private onClickItem onClickItem;

    /**
     * Keeps the caller's list itself rather than a copy, so getItemCount and onBindViewHolder read
     * whatever the list holds when they run. The image loader is set up here only once per
     * process, with its default configuration built on the application context.
     */
    public ZMTItemAdapter(Context context, ArrayList<ZMTNFNews> list) {
        this.list = list;
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    public void setOnClickItem(onClickItem onClickItem) {
        this.onClickItem = onClickItem;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zmt_item_news, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        // One listener per holder; the position is read when the click happens, so it stays
        // correct after rows move. Clicks are ignored while no listener is set or while the holder
        // has no adapter position (NO_POSITION).
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (onClickItem != null && position != RecyclerView.NO_POSITION) {
                    onClickItem.onClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ZMTNFNews news = list.get(position);
        String title = "";
        String info = "";
        List<String> images = null;
        // Codes 1 to 4 match ZMTNFNewsType. An unknown code leaves the title and label empty and
        // hides the image. For a known code, the matching info object must be non-null, or the
        // getter calls throw.
        switch (news.getNewsType()) {
            case 1:
                ZMTNFNewsInfo newsInfo = news.getZmtnfNewInfo();
                title = newsInfo.getTitle();
                info = newsInfo.getSource();
                images = newsInfo.getImages();
                break;
            case 2:
                ZMTNFImageInfo imageInfo = news.getZmtnfImageInfo();
                title = imageInfo.getTitle();
                // The source is followed by a gallery marker, so a null source shows as the text
                // "null".
                info = imageInfo.getSource() + "  图集";
                images = imageInfo.getImageList();
                break;
            case 3:
                ZMTNFVideoInfo videoInfo = news.getZmtnfVideoInfo();
                title = videoInfo.getTitle();
                // Duration is in seconds, shown as minutes and zero-padded seconds; for example,
                // 125 gives 125 / 60 = 2 and 125 % 60 = 5, shown as "2:05".
                info = videoInfo.getSource() + String.format("  %d:%02d", videoInfo.getDuration() / 60, videoInfo.getDuration() % 60);
                ArrayList<String> thumb = new ArrayList<String>();
                thumb.add(videoInfo.getThumbUrl());
                images = thumb;
                break;
            case 4:
                ZMTNFAdInfo adInfo = news.getZmtnfAdInfo();
                title = adInfo.getTitle();
                // With an empty app name the label is only the ad marker; otherwise it is the app
                // name, two spaces and the marker.
                info = CodeUtil.isEmpty(adInfo.getAppName()) ? "广告" : adInfo.getAppName() + "  广告";
                images = adInfo.getImages();
                break;
        }
        holder.zmt_item_title.setText(title);
        holder.zmt_item_info.setText(info);
        // Only the first image is shown. A null or empty list hides the view, which also hides any
        // picture a recycled row still holds.
        if (images != null && images.size() > 0) {
            holder.zmt_item_image.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(images.get(0), holder.zmt_item_image);
        } else {
            holder.zmt_item_image.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface onClickItem {
        void onClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView zmt_item_title;
        TextView zmt_item_info;
        ImageView zmt_item_image;

        ViewHolder(View itemView) {
            super(itemView);
            zmt_item_title = (TextView) itemView.findViewById(R.id.zmt_item_title);
            zmt_item_info = (TextView) itemView.findViewById(R.id.zmt_item_info);
            zmt_item_image = (ImageView) itemView.findViewById(R.id.zmt_item_image);
        }
    }
}
