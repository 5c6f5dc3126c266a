/*
 * Lists Image entries as cards whose picture Glide loads from each entry's name value. A tap on a
 * card calls getNewImage on the static VideoMakingActivity.videoMakingActivity with the card's
 * current adapter position, so that field must be set before any card is tapped. The root path
 * given to the constructor is only stored.
 */
package com.seldavio.magiceffects.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldavio.magiceffects.ModelsCalss.Image;
import com.seldavio.magiceffects.R;
import com.seldavio.magiceffects.VideoMakingActivity;

import java.util.ArrayList;

public class ImageListAdapter extends RecyclerView.Adapter <ImageListAdapter.MyViewHolder>{

    private String RootPath ;
    private Context context;
    private ArrayList<Image> imageList;

    public ImageListAdapter (Context context,ArrayList<Image> imageList,String RootPath){
        this.context = context;
        this.imageList = imageList;
        this.RootPath = RootPath;
    }
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MyViewHolder((LayoutInflater.from(context).inflate(R.layout.row_layout_image_list,parent,false)));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, final int position) {
        // getName() is the source handed to Glide, so it must hold something Glide can resolve,
        // such as a path or a URL.
        Glide.with(context).load(imageList.get(position).getName()).into(myViewHolder.ivVideoImage);

        myViewHolder.cvParentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, so it reflects inserts or removals
                // made since this row was bound.
                VideoMakingActivity.videoMakingActivity.getNewImage(myViewHolder.getAdapterPosition());
            }
        });

    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder{

        CardView cvParentLayout;
        ImageView ivPlus,ivVideoImage;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            cvParentLayout = itemView.findViewById(R.id.cv_parent_layout);
            ivPlus = itemView.findViewById(R.id.iv_plus);
            ivVideoImage = itemView.findViewById(R.id.iv_video_image);
        }
    }
}
