/*
 * Shows VideoCategoryData entries in a RecyclerView, each row with the category name, an image
 * that Glide loads from its URL and a randomly chosen background drawable. Tapping a row passes
 * the VideoCategoryData at the tapped position to the CategorySelectListener given to the
 * constructor, if one was given. The list is held by reference, so a caller that changes it must
 * notify the adapter itself.
 */
package com.seldavio.magiceffects.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seldavio.magiceffects.R;
import com.seldavio.magiceffects.model.VideoCategoryData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {
    /**
     * The last position tapped, written in the click handler and then used to look up the item
     * passed to the listener.
     */
    int pos;
    private Activity context;
    CategorySelectListener categorySelectListener;
    public ArrayList<VideoCategoryData> categoryList;
    private static final List<Integer> drawableList = Arrays.asList(
            R.drawable.c1,R.drawable.c2,R.drawable.c3,R.drawable.c4,
            R.drawable.c5,R.drawable.c6
    );

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textViewName;
        ImageView imageView;
        RelativeLayout frmStory;

        public MyViewHolder(View view) {
            super(view);
            textViewName = view.findViewById(R.id.textViewName);
            imageView = view.findViewById(R.id.imageViewCategory);
            frmStory = view.findViewById(R.id.frmStory);
        }
    }


    public CategoryAdapter(Activity context, ArrayList<VideoCategoryData> categoryList, CategorySelectListener categorySelectListener){
        this.context = context;
        this.categoryList = categoryList;
        this.categorySelectListener=categorySelectListener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView adds the row itself, while the parent still
        // supplies the layout params.
        return new MyViewHolder(LayoutInflater.from(context).inflate(R.layout.adapter_collection, parent, false));
    }

    public void onBindViewHolder(final MyViewHolder holder, int position) {
        VideoCategoryData data = categoryList.get(position);
        holder.textViewName.setText(data.getName());
        Glide.with(context).load(data.getImageUrl()).into(holder.imageView);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Read when the click happens, not taken from the bound position, so a row that
                // has moved since binding still reports its current index.
                pos=holder.getAdapterPosition();
                if(categorySelectListener!=null){
                    categorySelectListener.onCategorySelectListener(categoryList.get(pos));
                }


            }
        });
        // pick a random background tile for the item
        int rNum = new Random().nextInt(11);
        // nextInt(11) gives 0 through 10, one index for each of these eleven drawables; a new
        // value is drawn on each bind, so a row can get a different background after it scrolls
        // away and back.
        int[] randomColorList = new int[]{R.drawable.c1, R.drawable.c2, R.drawable.c3, R.drawable.c4, R.drawable.c5, R.drawable.c6, R.drawable.c7, R.drawable.c8, R.drawable.c9, R.drawable.c10, R.drawable.c11};
        holder.frmStory.setBackgroundResource(randomColorList[rNum]);

    }

    public int getItemCount() {
        return this.categoryList.size();
    }

    public interface CategorySelectListener{
        void onCategorySelectListener(VideoCategoryData video);
    }
}
