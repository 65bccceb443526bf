/*
 * Shows the tracking events of one shipment as a vertical timeline in a RecyclerView, one row per
 * DataBean with its time and description. getItemViewType classes each position as top, middle or
 * bottom, and onBindViewHolder uses that type to color the row and show or hide the connecting
 * line before filling its text. An optional OnItemClickListener, set through
 * setOnItemClickListener, is attached to each row as it is bound.
 */
package com.dravenia.app.ptkuaid.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravenia.app.ptkuaid.R;
import com.dravenia.app.ptkuaid.bean.TaskBean;

import java.util.List;

public class ExpressTimetableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The three types change only styling in onBindViewHolder; every type uses the same layout.
     */
    private static final int TYPE_TOP = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_BOTTOM = 2;
    private Context mContext;
    private LayoutInflater inflater;
    private List<TaskBean.ResultBean.ShowapiResBodyBean.DataBean> mDatalist;
    private OnItemClickListener mOnItemClickListener;

    /**
     * Keeps the list reference; a null list shows no rows.
     */
    public ExpressTimetableAdapter(Context context, List<TaskBean.ResultBean.ShowapiResBodyBean.DataBean> mDatalist) {
        mContext = context;
        this.mDatalist = mDatalist;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mDatalist == null ? 0 : mDatalist.size();
    }

    /**
     * viewType is ignored: every row inflates item_timeline with the parent's layout params but
     * unattached, since the RecyclerView attaches it itself.
     */
    @Override
    public ExpressTimetableHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //加载Timeline的布局文件
        View view = inflater.inflate(R.layout.item_timeline, parent, false);
        return new ExpressTimetableHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ExpressTimetableHolder viewHolder = (ExpressTimetableHolder) holder;
        // The top row gets black time and status text, a larger 16sp status and a green dot; the
        // other rows are gray with a gray dot.
        if (getItemViewType(position) == TYPE_TOP) {
            viewHolder.tv_time.setTextColor(Color.parseColor("#000000"));
            viewHolder.tv_status.setTextSize(16F);
            viewHolder.tv_status.setTextColor(Color.parseColor("#000000"));
            viewHolder.iv_status.setBackgroundResource(R.drawable.circle_log_green);
        } else if (getItemViewType(position) == TYPE_NORMAL) {
            viewHolder.iv_line.setVisibility(View.VISIBLE);
            viewHolder.tv_time.setTextColor(Color.rgb(153, 153, 153));
            viewHolder.tv_status.setTextColor(Color.rgb(153, 153, 153));
            viewHolder.iv_status.setBackgroundResource(R.drawable.circle_log_gray);
        } else if (getItemViewType(position) == TYPE_BOTTOM) {
            // The last row hides the connecting line, and INVISIBLE keeps the space it takes.
            viewHolder.iv_line.setVisibility(View.INVISIBLE);
            viewHolder.tv_time.setTextColor(Color.rgb(153, 153, 153));
            viewHolder.tv_status.setTextColor(Color.rgb(153, 153, 153));
            viewHolder.iv_status.setBackgroundResource(R.drawable.circle_log_gray);
        }
        viewHolder.bindHolder(mDatalist.get(position));
        // The listener is read at bind time, so one set later only reaches rows bound after that,
        // and a click reports the position captured at bind.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onClick(position);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is tested first, so a single item is styled as top, not bottom. With three
        // items: 0 top, 1 normal, 2 bottom.
        if (position == 0) {
            return TYPE_TOP;
        } else if (position == mDatalist.size() - 1) {
            return TYPE_BOTTOM;
        } else {
            return TYPE_NORMAL;
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onClick(int position);

        void onLongClick(int position);
    }

    /**
     * Looks up its four views once at creation; bindHolder then only sets the time and event text.
     */
    public class ExpressTimetableHolder extends RecyclerView.ViewHolder {
        private TextView tv_time, tv_status;
        private ImageView iv_line;
        private ImageView iv_status;

        public ExpressTimetableHolder(View itemView) {
            super(itemView);
            iv_line = itemView.findViewById(R.id.iv_line);
            iv_status = itemView.findViewById(R.id.iv_status);
            tv_status = itemView.findViewById(R.id.tv_status);
            tv_time = itemView.findViewById(R.id.tv_time);
        }

        public void bindHolder(TaskBean.ResultBean.ShowapiResBodyBean.DataBean bean) {
            tv_time.setText(bean.getTime());
            tv_status.setText(bean.getContext());
        }
    }
}
