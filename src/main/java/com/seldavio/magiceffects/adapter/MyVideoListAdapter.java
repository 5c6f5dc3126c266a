/*
 * Displays MyCreationVideoData entries as thumbnails sized for two columns, each keeping its
 * video's aspect ratio. Glide draws each thumbnail from the entry's local file path. A tap on a
 * thumbnail passes the current position and its item to the VideoSelectListener, if one was given.
 */
package com.seldavio.magiceffects.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldavio.magiceffects.R;
import com.seldavio.magiceffects.globals.Globals;
import com.seldavio.magiceffects.model.MyCreationVideoData;

import java.io.File;
import java.util.ArrayList;

public class MyVideoListAdapter extends RecyclerView.Adapter<MyVideoListAdapter.MyViewHolder> {

    private Context context;
    public ArrayList<MyCreationVideoData> videoList;
    VideoSelectListener videoSelectListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.row_layout_video_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {

        MyCreationVideoData videoObj = videoList.get(position);
        // This is the system display width, not the RecyclerView's width, so parent padding or a
        // narrower window does not change it.
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        int margin = Globals.getDensity(8.0);
        // Half the screen width minus the margin gives one column; with a 1080 px screen and a 24
        // px margin, newWidth is 516.
        int newWidth = (screenWidth / 2) - margin;
        // Multiplying before dividing keeps integer precision; with newWidth 516, an inset of 15
        // px and a video 1080 wide and 1920 tall, 501 * 1920 / 1080 = 890. The video width must
        // not be zero, or this divides by zero.
        int newHeightImg = (newWidth - Globals.getDensity(5.0)) * videoObj.getHeight() / videoObj.getWidth();
        RelativeLayout.LayoutParams layoutParamsImg = new RelativeLayout.LayoutParams(newWidth, newHeightImg);
        myViewHolder.videoListThumb.setLayoutParams(layoutParamsImg);
        // The file path is wrapped in a file Uri so Glide reads it from local storage.
        Glide.with(context).load(Uri.fromFile(new File(videoObj.getFilePath()))).into(myViewHolder.videoListThumb);

        myViewHolder.videoListThumb.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(videoSelectListener!=null){
                    // The current adapter position serves both as the reported index and to fetch
                    // the item, so the two always match.
                    videoSelectListener.onVideoSelectListener(myViewHolder.getAdapterPosition(),videoList.get(myViewHolder.getAdapterPosition()));
                }
            }
        });

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView videoListThumb;
        public CardView cvVideoList;
        ConstraintLayout layoutVideoName;

        public MyViewHolder(View view) {
            super(view);
            videoListThumb = view.findViewById(R.id.video_list_thumb);
            cvVideoList = view.findViewById(R.id.cv_video_list);
        }
    }

    public MyVideoListAdapter(ArrayList<MyCreationVideoData> videoList, Context context,VideoSelectListener videoSelectListener) {
        this.context = context;
        this.videoList = videoList;
        this.videoSelectListener=videoSelectListener;
    }

    public int getItemCount() {
        return videoList.size();
    }

    public interface VideoSelectListener{
        void onVideoSelectListener(int pos,MyCreationVideoData video);
    }

}
