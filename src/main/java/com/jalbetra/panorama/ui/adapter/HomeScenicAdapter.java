/*
 * Grid adapter that shows a title and a poster for each scenic entry and passes taps to one
 * listener. Data arrives all at once through setData, which redraws every cell, and cells are
 * bound from that list as they scroll into view.
 */
package com.jalbetra.panorama.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jalbetra.net.CacheUtils;
import com.jalbetra.net.common.vo.ScenicSpotVO;
import com.jalbetra.panorama.databinding.ItemHomeScenicBinding;
import com.szxgke.tyswdt.R;

import java.util.ArrayList;
import java.util.List;

public class HomeScenicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    /**
     * Starts empty, so the count is 0 until results arrive.
     */
    private List<ScenicSpotVO> data = new ArrayList<>();
    private OnScenicClickListener onScenicClickListener;

    public HomeScenicAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ScenicSpotVO> data) {
        // Keeps the caller's list itself, not a copy.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnScenicClickListener(OnScenicClickListener onScenicClickListener) {
        this.onScenicClickListener = onScenicClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract; the binding is
        // rebuilt from itemView on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_scenic, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScenicSpotVO scenicSpotVO = data.get(position);
        ItemHomeScenicBinding binding = ItemHomeScenicBinding.bind(holder.itemView);
        binding.tvTitle.setText(scenicSpotVO.getTitle());
        // The poster address is the config prefix followed by the entry's poster; with no prefix
        // stored, the poster value is used as it is.
        Glide.with(binding.ivPoster)
                .load(CacheUtils.getConfig("mapvr_image_url_prefix", "") + scenicSpotVO.getPoster())
                .into(binding.ivPoster);
        // The listener must be set before any tap, because it is called directly; BaseFragment
        // sets it in initScenicGrid.
        holder.itemView.setOnClickListener(v -> onScenicClickListener.onScenicClick(scenicSpotVO));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnScenicClickListener {
        void onScenicClick(ScenicSpotVO scenicSpotVO);
    }
}
