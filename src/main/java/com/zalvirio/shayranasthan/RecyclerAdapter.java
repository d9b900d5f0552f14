/*
 * Shows each Beckend_Deta as one image row. It keeps the list it is given, inflates
 * recycler_layout for each holder, and loads the entry's image with Picasso, showing a loading
 * drawable until the image arrives.
 */
package com.zalvirio.shayranasthan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.RecyclerViewHolder> {
    private List<Beckend_Deta> images;
    private Context context;
    /**
     * Keeps the caller's list reference, so the item count and bound rows follow later changes to
     * that list.
     */
    public RecyclerAdapter(List<Beckend_Deta> myObjects,Context context) {
        this.images= myObjects;
        this.context=context;
    }
    @NonNull
    @Override
    public RecyclerAdapter.RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with parent but attachToRoot false takes layout params from the RecyclerView
        // while leaving the attaching to it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_layout,parent,false);
        return new RecyclerViewHolder(v);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerAdapter.RecyclerViewHolder holder, int position) {
        Beckend_Deta object = images.get(position);
        // fit() waits for the ImageView to be measured and resizes the image to its bounds;
        // reusing the view replaces any earlier request for it.
        Picasso.get().load(object.getImage()).placeholder(R.drawable.loading).fit().into(holder.image);
    }
    @Override
    public int getItemCount() {
        return images.size();
    }
    /**
     * Caches the ImageView lookup so binding does not search the row's views again.
     */
    public class RecyclerViewHolder extends RecyclerView.ViewHolder{
        public ImageView image;
        public RecyclerViewHolder(@NonNull View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.image_id);
        }
    }
}
