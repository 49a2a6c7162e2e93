/*
 * Renders a caller-owned list of SliderItem records, one new item_slider binding per view holder.
 * onBindViewHolder reads the item at the bound position, starts its Glide image load and attaches
 * a click handler that passes that item to the listener set at tap time. The listener may be set
 * or replaced after construction. Taps made while no listener is set are ignored.
 */
package com.garvirio.umair.kraftershubapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garvirio.umair.kraftershubapp.databinding.ItemSliderBinding;

import java.util.ArrayList;

/**
 * ViewPager2 adapter for the banner sliders: one item_slider page per banner, its image loaded by
 * Glide, a tap handed to the listener.
 */
public class SliderAdapter extends RecyclerView.Adapter<SliderAdapter.SliderViewHolder> {

    private final Context context;
    private final ArrayList<SliderItem> sliderItems;
    /**
     * This stays null until setOnSliderItemClickListener is called. It is read on each tap rather
     * than captured at bind time, so a listener set later also works on pages already bound.
     */
    private OnSliderItemClickListener listener;

    public SliderAdapter(Context context, ArrayList<SliderItem> sliderItems) {
        this.context = context;
        this.sliderItems = sliderItems;
    }

    public void setOnSliderItemClickListener(OnSliderItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SliderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches the item view itself.
        return new SliderViewHolder(ItemSliderBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SliderViewHolder holder, int position) {
        SliderItem item = sliderItems.get(position);
        // A Glide load into a recycled view replaces that view's earlier request. The placeholder
        // shows until the new image arrives, and the same drawable stays if the load fails.
        Glide.with(context)
                .load(item.getSliderImage())
                .placeholder(R.drawable.baseline_image_24)
                .error(R.drawable.baseline_image_24)
                .into(holder.binding.imgSliderItem);
        // The title is only the image's content description for accessibility and is not drawn as
        // text.
        holder.binding.imgSliderItem.setContentDescription(item.getSliderTitle());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSliderItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The caller's list is read directly, so changes the caller makes to it appear only after
        // the adapter is notified.
        return sliderItems.size();
    }

    static class SliderViewHolder extends RecyclerView.ViewHolder {
        final ItemSliderBinding binding;

        SliderViewHolder(ItemSliderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnSliderItemClickListener {
        void onSliderItemClick(SliderItem item);
    }

    /**
     * An immutable record of one banner. This adapter does not read getSliderWebsite, which
     * remains available to listeners that receive the item.
     */
    public static class SliderItem {
        private final String sliderId;
        private final String sliderTitle;
        private final String sliderImage;
        private final String sliderWebsite;

        public SliderItem(String sliderId, String sliderTitle, String sliderImage, String sliderWebsite) {
            this.sliderId = sliderId;
            this.sliderTitle = sliderTitle;
            this.sliderImage = sliderImage;
            this.sliderWebsite = sliderWebsite;
        }

        public String getSliderTitle() {
            return sliderTitle;
        }

        public String getSliderImage() {
            return sliderImage;
        }

        public String getSliderWebsite() {
            return sliderWebsite;
        }
    }
}
