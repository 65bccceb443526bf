/*
 * Shows one shipment's tracking history. The data arrive as a sticky ExpressEventBus event,
 * delivered on the main thread once initEvent registers. The event fills the company and number
 * labels, an icon chosen by matching the company name, and a RecyclerView of tracking entries.
 * While handling the event, the activity also keeps the company name and the first phone number
 * found in the entries. The bottom buttons use these to dial, open the site list or the details
 * screen, or start PushTaskActivity. onDestroy undoes the registration.
 */
package com.dravenia.app.ptkuaid.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dravenia.app.multilib.base.NormalActivity;
import com.dravenia.app.ptkuaid.R;
import com.dravenia.app.ptkuaid.adapter.ExpressTimetableAdapter;
import com.dravenia.app.ptkuaid.bean.TaskBean;
import com.dravenia.app.ptkuaid.eventbus.ExpressEventBus;
import com.dravenia.app.ptkuaid.mjui.CircleImageView;
import com.dravenia.app.ptkuaid.mjui.DeLisActivity;
import com.dravenia.app.ptkuaid.mjui.ExpressSiteListActivity;
import com.dravenia.app.ptkuaid.mjui.PushTaskActivity;
import com.dravenia.app.ptkuaid.utils.statusBarUtils.StatusBarHeightView;
import com.dravenia.app.ptkuaid.utils.statusBarUtils.StatusBarUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShowExpressTimetableActivity extends NormalActivity implements View.OnClickListener{

    @BindView(R.id.mLayoutTitle)
    TextView mLayoutTitle;
    @BindView(R.id.mRcTimetable)
    RecyclerView mRcTimetable;
    @BindView(R.id.mTvExpressCompany)
    TextView mTvExpressCompany;
    @BindView(R.id.mTvExpressNumber)
    TextView mTvExpressNumber;
    @BindView(R.id.cirl)
    CircleImageView cirl;
    @BindView(R.id.mImageViewLeft)
    ImageView mImageViewLeft;
    @BindView(R.id.mImageViewRight)
    ImageView mImageViewRight;


    @BindView(R.id.mBg_Layout)
    RelativeLayout mBgLayout;
    @BindView(R.id.ll_b1)
    LinearLayout ll_b1;
    @BindView(R.id.ll_b2)
    LinearLayout ll_b2;
    @BindView(R.id.ll_b3)
    LinearLayout ll_b3;

    @BindView(R.id.mStatusBarHeightView)
    StatusBarHeightView mStatusBarHeightView;

    /**
     * Each entry is matched as a substring of the event's company name. Each index pairs with the
     * same index in normalIconS, so both arrays must keep the same length and order.
     */
    private String[] normalTxts={"顺丰","申通","菜鸟","丰巢","EMS","百世","圆通","韵达","中通"};
    private String[] normalIconS={
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577183031148&di=da136e402c82fe979f03bafe4f49d81d&imgtype=0&src=http%3A%2F%2Fimg10.360buyimg.com%2Fn1%2Fs350x449_jfs%2Ft1327%2F70%2F345980604%2F59558%2Fe7790597%2F55d6f60dNdf5f8b73.jpg%2521cc_350x449.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577183110632&di=149c56d1b088ee55c754970bd1992c77&imgtype=0&src=http%3A%2F%2Fp9.pccoo.cn%2Fapp_bbs%2F20180624%2F2018062420504168248731_640_635.jpg",
            "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1821064294,1053585249&fm=26&gp=0.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577183162817&di=c87b32672bc374f12e85e4db2b950f9a&imgtype=0&src=http%3A%2F%2Fimg.yzcdn.cn%2Fupload_files%2F2015%2F11%2F19%2Fc67d2819972a89a1ddc2105ea0250725.jpeg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577183181026&di=a74eb667d6a1e1822483d05b42ecc188&imgtype=0&src=http%3A%2F%2Fpic.51yuansu.com%2Fpic3%2Fcover%2F03%2F31%2F11%2F5b83a5fc13d39_610.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577777922&di=f9f09fc842402bd7b948fddf4bb89d00&imgtype=jpg&er=1&src=http%3A%2F%2Fwww.hukou365.com%2Fcustomer%2Fupload%2Fimages%2F2012%2F09%2F20120913081924468.jpg",
            "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1577777943&di=0a79282516c4389c6c9feca6178f9376&imgtype=jpg&er=1&src=http%3A%2F%2Fpic.xinwushan.cn%2Fpic%2F20190216%2F1550309416865807_182.jpg",
            "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3885118255,1544102646&fm=26&gp=0.jpg",
            "https://ss3.bdstatic.com/70cFv8Sh_Q1YnxGkpoWK1HF6hhy/it/u=3820331293,646389282&fm=26&gp=0.jpg"
    };


    /**
     * Both start empty rather than null, so the length check and the extras in onClick still work
     * before any event arrives.
     */
    String phone="";
    String txt="";
    @Override
    public void initView() {
        setContentView(R.layout.activity_showtimetable);
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //如果不支持设置深色风格 为了兼容总不能让状态栏白白的看不清, 于是设置一个状态栏颜色为半透明,
            //这样半透明+白=灰, 状态栏的文字能看得清
            StatusBarUtil.setStatusBarColor(this,0x55000000);
        }

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(ShowExpressTimetableActivity.this);
        // 获取界面的背景
        Drawable mBackgroundDrawable = mBgLayout.getBackground();
        // The cast needs mStatusBarHeightView to sit directly in a LinearLayout; any other parent
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBarHeightView.getLayoutParams();
        layoutParams.height = statusBarHeight; //这里实现了代码动态将statusBarView高度设置为状态栏的高度
        //将mStatusBarHeightView高度设置为上面代码获取到的状态栏高度，再将背景色设置给mStatusBarHeightView
        mStatusBarHeightView.setLayoutParams(layoutParams);
        // Sharing the page background lets the header colour run up behind the translucent status
        // bar.
        mStatusBarHeightView.setBackground(mBackgroundDrawable);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void init() {
        mImageViewLeft.setBackgroundResource(R.mipmap.left);
        mLayoutTitle.setText("物流详情");
        // INVISIBLE rather than GONE keeps the space the view takes in the layout.
        mImageViewRight.setVisibility(View.INVISIBLE);



    }

    /**
     * 方法描述：提取一段文本中包含的手机号, 多个以逗号分隔
     */
    public static String getTelnum(String str) {
        if (str!=null && str.length() > 0) {
            // Matches 11 digits starting with 1, or 13 digits starting with 861. find scans left
            // to right without overlap. For example, "tel 13000000000 or 8613100000000" yields
            // "13000000000,8613100000000".
            Pattern pattern = Pattern.compile("(1|861)([0-9])\\d{9}$*");
            Matcher matcher = pattern.matcher(str);
            StringBuffer bf = new StringBuffer();
            while (matcher.find()) {
                bf.append(matcher.group()).append(",");
            }
            // Drops the trailing comma. With no match the buffer is empty, so the method returns
            // an empty string. Null or empty input returns null instead.
            int len = bf.length();
            if (len > 0) {
                bf.deleteCharAt(len - 1);
            }
            return bf.toString();

        }
        return null;
    }

    @Override
    public void initEvent() {
        // Registering delivers a sticky event at once if one was posted earlier, so this screen
        // can be opened after the event is sent.
        EventBus.getDefault().register(this);
    }

    /**
     * getExpTextName and getBeanList are both dereferenced, so they must be non-null.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ExpressEventBus eb) {

        mTvExpressCompany.setText(eb.getExpTextName());
        mTvExpressNumber.setText(eb.getMailNo());

        txt=eb.getExpTextName();

        // Every name found in the company name starts a Glide load into cirl. When several names
        // match, the later request replaces the earlier one, so the last match in array order
        // wins.
        for(int i=0;i<normalTxts.length;i++)
        {
            if((eb.getExpTextName()).contains(normalTxts[i]))
            {
                Glide.with(ShowExpressTimetableActivity.this)
                        .load(normalIconS[i]).into(cirl);
            }
        }

        List<TaskBean.ResultBean.ShowapiResBodyBean.DataBean> beanList = eb.getBeanList();

        // Takes the numbers from the first entry whose extracted text, once trimmed, is longer
        // than 6 characters. If no entry qualifies, phone keeps its previous value.
        for(int i=0;i<beanList.size();i++)
        {
            String telnum=beanList.get(i).getContext();
            telnum=getTelnum(telnum);

            if(telnum!=null && telnum.trim().length()>6)
            {
                phone= telnum;
                break;
            }
        }

        // A new adapter and layout manager are set on each event, so a later delivery replaces the
        // list instead of adding to it.
        ExpressTimetableAdapter adapter = new ExpressTimetableAdapter(ShowExpressTimetableActivity.this, beanList);
        LinearLayoutManager manager = new LinearLayoutManager(ShowExpressTimetableActivity.this);
        mRcTimetable.setLayoutManager(manager);
        mRcTimetable.setAdapter(adapter);

    }
    @OnClick({R.id.ll_b1,R.id.ll_b2,R.id.ll_b3,R.id.ll_b4,R.id.mImageViewLeft})
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()){
            case R.id.mImageViewLeft:
                // runOnUiThread runs the finish at once when already on the UI thread, as click
                // handlers are.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
                break;
            case R.id.ll_b1:
                // phone may hold several comma-separated numbers, and all of them are passed on.
                // With 6 characters or fewer, as when no number was found, the tap does nothing.
                if(phone.length()>6)
                    callPhone(phone);
                break;

            case R.id.ll_b2:

                Intent i = new Intent(ShowExpressTimetableActivity.this, ExpressSiteListActivity.class);
                // txt is the company name from the event, or empty if none has arrived.
                i.putExtra("txt",txt);
                startActivity(i);

                break;
            case R.id.ll_b3:
                intent = new Intent(ShowExpressTimetableActivity.this, DeLisActivity.class);
                intent.putExtra("txt",txt);
                startActivity(intent);

                break;

            case R.id.ll_b4:
                startActivity(new Intent(ShowExpressTimetableActivity.this, PushTaskActivity.class));
                break;
            default:
                break;
        }
    }
    /**
     * ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
     * user.
     */
    public void callPhone(String number) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + number));
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initEvent, so the bus no longer holds this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
