/*
 * RecyclerView adapter that holds the caller's list by reference: counts and binds read it
 * directly, so a caller that sorts or filters it in place must notify afterwards. Rows show only
 * the name, clicks reach the listener as adapter positions, and getPositionForSection lets a
 * letter bar find where a group begins.
 */
package com.dravenia.app.ptkuaid.utils.sortlist;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravenia.app.ptkuaid.R;

import java.util.List;

/**
 * Rows of names over the list it is given; the list may be changed in place and notified.
 */
public class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private List<SortModel> mData;
    private OnItemClickListener mOnItemClickListener;

    public SortAdapter(Context context, List<SortModel> data) {
        mInflater = LayoutInflater.from(context);
        // Assigned, not copied, so the list the caller keeps is the one displayed.
        mData = data;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is attached once per holder rather than per bind and reads the position at
        // click time, so it stays correct after rows move.
        final ViewHolder holder = new ViewHolder(mInflater.inflate(R.layout.item_sort_list, parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                // Clicks are dropped when no listener is set or the row has no adapter position,
                // as while it is being removed.
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvName.setText(mData.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * First position whose letter starts with the given char, or -1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < mData.size(); i++) {
            // section is a char code, e.g. 'B' is 66; the first char of the upper-cased letter is
            // compared in a linear scan, so on a list sorted by letter the first match is the
            // group's first row.
            if (mData.get(i).getLetters().toUpperCase().charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            // The name view is looked up once here and reused on every bind.
            tvName = itemView.findViewById(R.id.tv_sort_name);
        }
    }
}
