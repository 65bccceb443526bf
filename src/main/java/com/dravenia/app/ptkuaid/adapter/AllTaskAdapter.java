/*
 * Feeds a list widget with one row per HistoryBean, showing tracking number, courier name, last
 * update time and a signed or unsigned marker. getView inflates item_alltasklistview only when no
 * row is recycled, keeps an AllTaskViewHolder in the row's tag, and calls bindHolder for the item
 * at that position. bindHolder picks a logo by checking whether the courier name contains one of
 * the preset names, then loads the image at the same index with Glide. It loads through a Context
 * held in a static field that all instances share.
 */
package com.dravenia.app.ptkuaid.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dravenia.app.ptkuaid.R;
import com.dravenia.app.ptkuaid.bean.HistoryBean;
import com.dravenia.app.ptkuaid.mjui.CircleImageView;

import java.util.List;

public class AllTaskAdapter extends BaseAdapter {
    /**
     * Static so the static nested holder can reach it for Glide; each new adapter overwrites it
     * with its own context.
     */
    private static Context mContext;
    private LayoutInflater mInflater;
    private List<HistoryBean> mDatalist;
    private String TAG = "AllTaskAdapter";
    //预设常用快递公司
    private static String[] normalTxts = {"顺丰", "申通", "菜鸟", "丰巢", "EMS", "百世", "圆通", "韵达", "中通"};
    /**
     * Logo URLs matched to normalTxts by index, so both arrays must keep the same order and this
     * one must be at least as long; a courier name containing normalTxts[i] loads normalIconS[i].
     */
    private static String[] normalIconS = {
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000" +
                    "&sec=1577183031148&di=da136e402c82fe979f03bafe4f49d81d&imgtype=0" +
                    "&src=http%3A%2F%2Fimg10.360buyimg.com%2Fn1%2Fs350x449_jfs" +
                    "%2Ft1327%2F70%2F345980604%2F59558%2Fe7790597%2F55d6f60dNdf5f8b73.jpg" +
                    "%2521cc_350x449.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000" +
                    "&sec=1577183110632&di=149c56d1b088ee55c754970bd1992c77&imgtype=0" +
                    "&src=http%3A%2F%2Fp9.pccoo.cn%2Fapp_bbs%2F20180624%2F2018062420504168248731_640_635.jpg",
            "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/" +
                    "u=1821064294,1053585249&fm=26&gp=0.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000" +
                    "&sec=1577183162817&di=c87b32672bc374f12e85e4db2b950f9a&imgtype=0" +
                    "&src=http%3A%2F%2Fimg.yzcdn.cn%2Fupload_files%2F2015%2F11%2F19%2F" +
                    "c67d2819972a89a1ddc2105ea0250725.jpeg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000" +
                    "&sec=1577183181026&di=a74eb667d6a1e1822483d05b42ecc188&imgtype=0" +
                    "&src=http%3A%2F%2Fpic.51yuansu.com%2Fpic3%2Fcover%2F03%2F31%2F11%2F5b83a5fc13d39_610.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000" +
                    "&sec=1577777922&di=f9f09fc842402bd7b948fddf4bb89d00&imgtype=jpg&er=1" +
                    "&src=http%3A%2F%2Fwww.hukou365.com%2Fcustomer%2Fupload%2Fimages%2F2012%2F09%2F20120913081924468.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000" +
                    "&sec=1577777943&di=0a79282516c4389c6c9feca6178f9376&imgtype=jpg&er=1" +
                    "&src=http%3A%2F%2Fpic.xinwushan.cn%2Fpic%2F20190216%2F1550309416865807_182.jpg",
            "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/" +
                    "u=3885118255,1544102646&fm=26&gp=0.jpg",
            "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/" +
                    "u=3820331293,646389282&fm=26&gp=0.jpg"

    };

    /**
     * Only the reference is stored, so later changes the caller makes to the list appear after
     * notifyDataSetChanged.
     */
    public AllTaskAdapter(Context context, List<HistoryBean> mDatalist) {
        this.mDatalist = mDatalist;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getView is never asked for a row in that case.
        return mDatalist == null ? 0 : mDatalist.size();
    }

    @Override
    public Object getItem(int i) {
        return mDatalist == null ? 0 : mDatalist.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AllTaskViewHolder viewHolder;
        // Views are inflated and looked up only for a new row; a recycled row already carries its
        // holder in the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_alltasklistview, null);
            viewHolder = new AllTaskViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AllTaskViewHolder) convertView.getTag();
        }
        // Every shown field is rewritten on each bind, because a recycled row still holds the
        // previous item's values.
        viewHolder.bindHolder(mDatalist.get(position));
        return convertView;
    }

    static class AllTaskViewHolder {
        @BindView(R.id.mIv_Swipe_icon)
        CircleImageView mIvSwipeIcon;
        @BindView(R.id.mTv_Swipe_number)
        TextView mTvSwipeNumber;
        @BindView(R.id.mTv_Swipe_company)
        TextView mTvSwipeCompany;
        @BindView(R.id.mTv_Swipe_update)
        TextView mTvSwipeUpdate;
        @BindView(R.id.mIv_Swipe_status)
        ImageView mIvSwipeStatus;
        @BindView(R.id.mTv_Swipe_status)
        TextView mTvSwipeStatus;

        AllTaskViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public void bindHolder(HistoryBean bean) {
            // The default courier image is set as background on every bind, and a matched carrier
            // logo is then drawn over it by Glide. The recycled row's logo or pending load is
            // cleared first, so a company with no match shows the default.
            mIvSwipeIcon.setBackgroundResource(R.mipmap.kuaidiyuan);
            Glide.clear(mIvSwipeIcon);
            mTvSwipeNumber.setText(bean.getMailNo());
            mTvSwipeCompany.setText(bean.getExpTextName());
            mTvSwipeUpdate.setText("最近更新时间：" + bean.getUpdateStr());
            // Matching is by substring, so a name containing "顺丰" loads the first URL. Each match
            // starts a load into the same view and Glide replaces the earlier request for that
            // target, so with several matches the highest index wins. getExpTextName must not
            // return null here.
            for (int i = 0; i < normalTxts.length; i++) {
                if (bean.getExpTextName().contains(normalTxts[i])) {
                    Glide.with(mContext).load(normalIconS[i]).into(mIvSwipeIcon);
                }
            }

            // Status 4 gets the green dot, the label "已签收" and green text; any other value gets
            // the red dot, "未签收" and gray text.
            if (bean.getStatus() == 4) {
                mIvSwipeStatus.setBackgroundResource(R.drawable.circle_log_green);
                mTvSwipeStatus.setText("已签收");
                mTvSwipeStatus.setTextColor(Color.rgb(37, 174, 95));
            } else {
                mIvSwipeStatus.setBackgroundResource(R.drawable.circle_log_red);
                mTvSwipeStatus.setText("未签收");
                mTvSwipeStatus.setTextColor(Color.rgb(155, 155, 155));
            }
        }
    }
}
