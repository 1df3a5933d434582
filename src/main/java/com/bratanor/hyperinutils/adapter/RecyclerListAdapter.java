package com.bratanor.hyperinutils.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bratanor.hyperinutils.interfaces.RecyclerNormalItem;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items: normal items get view type 2, other items (headers)
 * view type 1. Subclasses create and bind the holders; a click on a row goes to the
 * ViewClickListener with the row's item.
 */
public abstract class RecyclerListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_NORMAL = 2;

    protected Context mContext;
    protected List<T> mDataset = new ArrayList<>();
    private ViewClickListener<T> mViewClickListener;

    public interface ViewClickListener<T> {
        void onViewClick(T item);
    }

    public RecyclerListAdapter(Context context) {
        mContext = context;
    }

    public void setDataset(List<T> dataset) {
        mDataset = dataset;
        notifyDataSetChanged();
    }

    public void setViewClickListner(ViewClickListener<T> listener) {
        mViewClickListener = listener;
    }

    public abstract RecyclerView.ViewHolder onCreateNonEmptyViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindNonEmptyViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public int getItemViewType(int position) {
        return mDataset.get(position) instanceof RecyclerNormalItem ? VIEW_TYPE_NORMAL : VIEW_TYPE_HEADER;
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onCreateNonEmptyViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        onBindNonEmptyViewHolder(holder, position);
        holder.itemView.setOnClickListener(v -> {
            int adapterPosition = holder.getAdapterPosition();
            if (mViewClickListener != null && adapterPosition != RecyclerView.NO_POSITION) {
                mViewClickListener.onViewClick(mDataset.get(adapterPosition));
            }
        });
    }
}
