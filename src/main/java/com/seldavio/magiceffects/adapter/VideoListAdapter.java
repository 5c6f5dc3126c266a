/*
 * Shows ModelVideoList entries as two-column cards, each with a title, a Glide thumbnail sized to
 * the video's aspect ratio and an optional tinted badge. Hot entries get the ivBackNewHot badge,
 * entries that are only new get ivNew, and all others get neither. Binding runs inside a catch-all
 * try, so a failure is printed and leaves that row partly bound instead of stopping the list. Taps
 * on the card and on the image area both report the current position and item to the
 * VideoSelectListener.
 */
package com.seldavio.magiceffects.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldavio.magiceffects.R;
import com.seldavio.magiceffects.globals.Globals;
import com.seldavio.magiceffects.model.ModelVideoList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.MyViewHolder> {

    private Context context;
    public ArrayList<ModelVideoList> videoList=new ArrayList<>();
    private static final String TAG = VideoListAdapter.class.getSimpleName();
    VideoSelectListener videoSelectListener;
    /**
     * Color ints applied as tints through setColorFilter; their count of twelve sets how often the
     * cycle in onBindViewHolder repeats.
     */
    private static final List<Integer> badgeColors = Arrays.asList(
                    -16732441, -589767, -539392, -5563878,
                    -4361542, -1012819, -566180, -40820,
                    -11873182, -11724117, -7202133, -18611
            );

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.row_layout_video_list, parent, false));
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView tvVideoName;
        ConstraintLayout layoutVideoName;
        ImageView videoListThumb,ivNew,ivBackNewHot;
        RelativeLayout imageRelative;
        LinearLayout linearBack;
        CardView cvVideoList;


        public MyViewHolder(View view) {
            super(view);
            tvVideoName = view.findViewById(R.id.tv_video_name);
            cvVideoList = view.findViewById(R.id.cv_video_list);
            imageRelative = view.findViewById(R.id.imageRelative);
            ivBackNewHot = view.findViewById(R.id.ivBackNewHot);
            ivNew = view.findViewById(R.id.ivNew);
            videoListThumb = view.findViewById(R.id.video_list_thumb);
            linearBack=view.findViewById(R.id.linearBack);
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {
        try {
            ModelVideoList videoObj = videoList.get(position);

            myViewHolder.cvVideoList.setRadius(15F);
            myViewHolder.tvVideoName.setText(videoObj.getTitle());
            int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            int margin = Globals.getDensity(8.0);
            // With a 1080 px screen and a 24 px margin, newWidth is 516, and a video 1080 wide and
            // 1920 tall gets a height of (516 minus the inset) * 1920 / 1080.
            int newWidth = (screenWidth / 2) - margin;
            // The multiply comes before the divide to keep integer precision; a video width of
            // zero throws ArithmeticException, which the outer catch prints, so the badge,
            // thumbnail and click listeners are skipped for that row.
            int newHeightImg = (newWidth - Globals.getDensity(5.0)) * videoObj.getHeight() / videoObj.getWidth();
            RelativeLayout.LayoutParams layoutParamsImg = new RelativeLayout.LayoutParams(newWidth, newHeightImg);
            myViewHolder.videoListThumb.setLayoutParams(layoutParamsImg);
            // badge tint cycles through the color list by position
            int index = position % badgeColors.size();
            // With twelve colors, position 13 gives index 1, so rows 1 and 13 share a tint. Hot is
            // checked first, so an entry that is both hot and new shows only the hot badge.
            if (videoObj.getIsHot()) {

                myViewHolder.ivBackNewHot.setVisibility(View.VISIBLE);
                myViewHolder.ivNew.setVisibility(View.GONE);
                myViewHolder.ivBackNewHot.setColorFilter(badgeColors.get(index));
            } else if (videoObj.getIsNew()) {

                // Each branch sets both badges, because a recycled holder may still show the badge
                // of the item it held before.
                myViewHolder.ivBackNewHot.setVisibility(View.GONE);
                myViewHolder.ivNew.setVisibility(View.VISIBLE);
                myViewHolder.ivNew.setColorFilter(badgeColors.get(index));
            } else {

                myViewHolder.ivBackNewHot.setVisibility(View.GONE);
                myViewHolder.ivNew.setVisibility(View.GONE);

            }

            try {
                // A failed thumbnail load is caught and printed here, so the click listeners below
                // are still attached.
                Glide.with(context).load(videoObj.getThumbUrl()).into(myViewHolder.videoListThumb);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            myViewHolder.cvVideoList.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (videoSelectListener != null) {
                        videoSelectListener.onVideoSelectListener(myViewHolder.getAdapterPosition(), videoList.get(myViewHolder.getAdapterPosition()));
                    }
                }
            });
            // The image area gets the same handler as the card, so a tap on either reports the
            // same item.
            myViewHolder.imageRelative.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (videoSelectListener != null) {
                        videoSelectListener.onVideoSelectListener(myViewHolder.getAdapterPosition(), videoList.get(myViewHolder.getAdapterPosition()));
                    }
                }
            });
        } catch (Exception e) {
            // Any earlier failure in binding lands here and is only printed.
            e.printStackTrace();
        }
    }


    public VideoListAdapter(ArrayList<ModelVideoList> videoList, Context context, VideoSelectListener videoSelectListener) {
        this.context = context;
        this.videoList = videoList;
        this.videoSelectListener = videoSelectListener;
    }

    public int getItemCount() {
        return videoList.size();
    }

    public interface VideoSelectListener{
        void onVideoSelectListener(int pos,ModelVideoList video);
    }

}
