/*
 * Lists ModelVideoList titles and narrows them with a case-insensitive substring search through
 * Android's Filter. videoList holds every entry and videoListFiltered holds what is shown.
 * Counting, binding and clicks all read the filtered list, so a tap reports its position within
 * the current search results, not within the full list.
 */
package com.seldavio.magiceffects.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.seldavio.magiceffects.R;
import com.seldavio.magiceffects.model.ModelVideoList;

import java.util.ArrayList;

public class SearchVideoListAdapter extends RecyclerView.Adapter<SearchVideoListAdapter.MyViewHolder> implements Filterable {

    private Context context;
    /**
     * These initial lists are replaced by the constructor, which points both fields at the list
     * passed in.
     */
    public ArrayList<ModelVideoList> videoList=new ArrayList<>();
    public ArrayList<ModelVideoList> videoListFiltered=new ArrayList<>();
    VideoSelectListener videoSelectListener;

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.row_layout_search_list, parent, false));
    }

        @Override
    public void onBindViewHolder(final MyViewHolder myViewHolder, int position) {

        myViewHolder.textVideoTitle.setText(videoListFiltered.get(position).getTitle());
        myViewHolder.mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if(videoSelectListener!=null){
                    videoSelectListener.onVideoSelectListener(myViewHolder.getAdapterPosition(),videoListFiltered.get(myViewHolder.getAdapterPosition()));
                }
            }
        });

    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textVideoTitle;
        ConstraintLayout mainLayout;

        public MyViewHolder(View view) {
            super(view);
            textVideoTitle = view.findViewById(R.id.text_video_title);
            mainLayout = view.findViewById(R.id.main_layout);
        }
    }

    public SearchVideoListAdapter(ArrayList<ModelVideoList> videoList, Context context, VideoSelectListener videoSelectListener) {
        this.context = context;
        this.videoList = videoList;
        // Both fields start as one shared list, so until the first filter runs every entry shows,
        // and changes to the caller's list show up in both.
        this.videoListFiltered = videoList;
        this.videoSelectListener=videoSelectListener;
    }

    public int getItemCount() {
        return videoListFiltered.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                String charString = constraint.toString();
                // This runs on a worker thread: the result goes to publishResults, and only the
                // UI thread replaces the list that count and binding read.
                ArrayList<ModelVideoList> results;
                // An empty query returns the full list itself rather than a copy, which brings
                // back every row.
                if (charString.isEmpty()) {
                    results = videoList;
                } else {
                    ArrayList<ModelVideoList> filteredList = new ArrayList<ModelVideoList>();
                    for (ModelVideoList row : videoList) {
                        // Both sides are lower-cased, so the query "Fire" matches the title
                        // "campfire night"; a null title throws here.
                        if (row.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    results = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = results;
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // Swapping the reference and then notifying redraws every row; positions that the
                // listener reports afterward refer to this new list.
                videoListFiltered = (ArrayList<ModelVideoList>)results.values;
                notifyDataSetChanged();
            }
        };
    }
    public interface VideoSelectListener{
        void onVideoSelectListener(int pos,ModelVideoList video);
    }
}
