/*
 * Shows one thumbnail per added VideoEditInfo in a RecyclerView. addVideo appends to the backing
 * list and announces the insert. onCreateViewHolder inflates a thumbnail row whose image is forced
 * to the width given at construction. onBindViewHolder has Glide load the item's path into that
 * image.
 */
package com.calsatra.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calsatra.R;
import com.calsatra.video.VideoEditInfo;

import java.util.ArrayList;
import java.util.List;

public class ThumbVideoAdapter extends RecyclerView.Adapter {

    private List<VideoEditInfo> videos = new ArrayList<>();

    private LayoutInflater inflater;

    private Context context;

    /**
     * Pixel width applied to every thumbnail ImageView; the height stays as the layout defines it.
     */
    private int thumbWidth;

    public ThumbVideoAdapter(Context context, int thumbWidth) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.thumbWidth = thumbWidth;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ThumbViewHolder(inflater.inflate(R.layout.item_video_thumb, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates ThumbViewHolder instances.
        ThumbViewHolder thumbViewHolder = (ThumbViewHolder) holder;
        Glide
                .with(context).load(videos.get(position).getPath())
                .into(thumbViewHolder.thumbImage);
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }


    public void addVideo(VideoEditInfo videoEditInfo) {
        videos.add(videoEditInfo);
        // The new item is always last, so its index is size - 1; e.g. after the third add,
        // position 2 is announced and only that cell binds instead of a full refresh.
        notifyItemInserted(videos.size() - 1);
    }


    private final class ThumbViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbImage;

        ThumbViewHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.thumb);
            // The cast requires the thumb view's parent in item_video_thumb to be a LinearLayout;
            // any other parent type throws ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) thumbImage.getLayoutParams();
            layoutParams.width = thumbWidth;
            thumbImage.setLayoutParams(layoutParams);
        }
    }
}
