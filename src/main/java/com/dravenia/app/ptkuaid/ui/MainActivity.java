/*
 * Hosts the four main screens as fragments in a ViewPager tied to a fixed TabLayout, and may show
 * an advert dialog on start. init fills fragmentList and must run before initEvent, because
 * initEvent builds the adapter from that list. initEvent then links tabs to pages and styles the
 * tabs. Every page change, from a swipe or a tab tap, reaches onPageSelected, which puts all four
 * tabs back to their plain look and then highlights the chosen one. Tab labels come from mTabName,
 * and icons and colours come from fixed resources.
 */
package com.dravenia.app.ptkuaid.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dravenia.app.multilib.base.DoubleClickExitActivity;
import com.dravenia.app.ptkuaid.AdvertDialog;
import com.dravenia.app.ptkuaid.BaseApplication;
import com.dravenia.app.ptkuaid.R;
import com.dravenia.app.ptkuaid.adapter.MainFragmentAdapter;
import com.dravenia.app.ptkuaid.mjui.AllPointFragment;
import com.dravenia.app.ptkuaid.mjui.FraUser;
import com.dravenia.app.ptkuaid.mjui.HomeNewFra;
import com.dravenia.app.ptkuaid.mjui.PTMainFra;
import com.dravenia.app.ptkuaid.utils.statusBarUtils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends DoubleClickExitActivity {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.mTablayout)
    TabLayout mTablayout;
    private FragmentPagerAdapter adapter;
    /**
     * Tab labels by position. resetBtnState reads indices 0 to 3, so a replacement list needs at
     * least four entries or get throws IndexOutOfBoundsException.
     */
    private List<String> mTabName = Arrays.asList("查快递", "找跑腿", "网点","我的");
    /**
     * Page fragments in tab order. This order must match mTabName and the per-position icons in
     * selectBtnState and resetBtnState.
     */
    private List<Fragment> fragmentList = new ArrayList<>();


    /**
     * Android creates activities through this no-argument constructor, so the default tab names
     * above are the ones normally in effect.
     */
    public MainActivity(){
    }

    /**
     * Replaces the tab labels; see mTabName for the size the list needs.
     */
    public MainActivity(List<String> mTabName) {
        this.mTabName = mTabName;
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        StatusBarUtil.setRootViewFitsSystemWindows(this,false);
        StatusBarUtil.setTranslucentStatus(this);
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            //不支持深色状态栏文字时, 改为设置状态栏颜色
            StatusBarUtil.setStatusBarColor(this, R.color.white);
        }
    }

    /**
     * Fills fragmentList, which initEvent hands to the adapter, so this has to run first. Calling
     * it a second time would append four more fragments after the first four.
     */
    @Override
    public void init() {
        fragmentList.add(new HomeNewFra()); //主页
        fragmentList.add(new PTMainFra());  //找跑腿界面
        fragmentList.add(new AllPointFragment());  //网点地图
        fragmentList.add(new FraUser());  //我的
        showAdvert();
    }

    @Override
    public void initEvent() {
        // The adapter serves pages from fragmentList. With the offscreen limit of 4 set below and
        // only four pages, every page stays created while swiping. setupWithViewPager rebuilds the
        // tabs from the adapter, so the tabs exist, still without custom views, only after that
        // call.
        adapter = new MainFragmentAdapter(getSupportFragmentManager(), fragmentList);
        /**
         * 给ViewPager设置适配器
         */
        mViewPager.setAdapter(adapter);
        /**
         * 设置ViewPager的缓存界面数
         */
        mViewPager.setOffscreenPageLimit(4);
        /**
         * 给ViewPager添加页面动态监听器
         */
        mViewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        /**
         * 设置TabLayout的模式
         */
        mTablayout.setTabMode(TabLayout.MODE_FIXED);
        /**
         * 将TabLayout和ViewPager进行关联
         */
        mTablayout.setupWithViewPager(mViewPager);

        /**
         * 设置TabLayout的点击事件
         */
        mTablayout.setOnTabSelectedListener(new MyTabSelectListener());
        // Runs after setupWithViewPager because only then do the four tabs exist, and it gives
        // each tab its custom view. onPageSelected does not fire for the page shown at start, so
        // page 0 is highlighted by hand here.
        resetBtnState();
        selectBtnState(0);  //因为默认就是第一个
    }

    /**
     * Highlights one tab by swapping in its "on" icon and the selected text colour. Positions
     * outside 0 to 3 are ignored. A tab with no custom view yet, before resetBtnState has run, is
     * left unchanged. It only adds the highlight, so callers reset all tabs first.
     */
    private void selectBtnState(int position){
        if (position < 0 || position >= 4) {
            return;
        }
        TabLayout.Tab tab = mTablayout.getTabAt(position);
        if (tab!=null){
            switch (position){
                case 0:
                    View customView = tab.getCustomView();
                    if (customView!=null){
                        ImageView imageView= customView.findViewById(R.id.tab_icon);
                        imageView.setImageResource(R.mipmap.b_tab1_on);
                        TextView textView = customView.findViewById(R.id.tab_title);
                        textView.setTextColor(getResources().getColor(R.color.tab_selected_txtcolor));
                    }
                    break;
                case 1:
                    View customView1 = tab.getCustomView();
                    if (customView1!=null){
                        ImageView imageView= customView1.findViewById(R.id.tab_icon);
                        imageView.setImageResource(R.mipmap.btab2_on);
                        TextView textView = customView1.findViewById(R.id.tab_title);
                        textView.setTextColor(getResources().getColor(R.color.tab_selected_txtcolor));
                    }
                    break;
                case 2:
                    View customView2 = tab.getCustomView();
                    if (customView2!=null){
                        ImageView imageView= customView2.findViewById(R.id.tab_icon);
                        imageView.setImageResource(R.mipmap.b_tab3on);
                        TextView textView = customView2.findViewById(R.id.tab_title);
                        textView.setTextColor(getResources().getColor(R.color.tab_selected_txtcolor));
                    }
                    break;
                case 3:
                    View customView3 = tab.getCustomView();
                    if (customView3!=null){
                        ImageView imageView= customView3.findViewById(R.id.tab_icon);
                        imageView.setImageResource(R.mipmap.b_tab4on);
                        TextView textView = customView3.findViewById(R.id.tab_title);
                        textView.setTextColor(getResources().getColor(R.color.tab_selected_txtcolor));
                    }
                    break;
            }
        }

    }

    /**
     * Puts all four tabs into their plain state. For any tab that has no custom view yet, it
     * inflates item_tab as that view. It then sets the unselected icon, the label from mTabName
     * and the normal text colour. Tabs that don't exist are skipped. Because a view is inflated
     * only when missing, repeat calls reuse the same views.
     */
    private void resetBtnState(){
        TabLayout.Tab btn1 = mTablayout.getTabAt(0);
        TabLayout.Tab btn2 = mTablayout.getTabAt(1);
        TabLayout.Tab btn3 = mTablayout.getTabAt(2);
        TabLayout.Tab btn4 = mTablayout.getTabAt(3);
        if (btn1!=null){
            if (btn1.getCustomView()==null){
                View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
                btn1.setCustomView(view);
            }
            ImageView imageView= btn1.getCustomView().findViewById(R.id.tab_icon);
            TextView textView = btn1.getCustomView().findViewById(R.id.tab_title);

            imageView.setImageResource(R.mipmap.btab1);
             textView.setText(mTabName.get(0));
            textView.setTextColor(getResources().getColor(R.color.tab_txtcolor));
        }
        if (btn2!=null){
            if (btn2.getCustomView()==null){
                View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
                btn2.setCustomView(view);
            }
            ImageView imageView= btn2.getCustomView().findViewById(R.id.tab_icon);
            TextView textView = btn2.getCustomView().findViewById(R.id.tab_title);
            imageView.setImageResource(R.mipmap.btab2);

            textView.setText(mTabName.get(1));
            textView.setTextColor(getResources().getColor(R.color.tab_txtcolor));
        }
        if (btn3!=null){
            if (btn3.getCustomView()==null){
                View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
                btn3.setCustomView(view);
            }
            ImageView imageView= btn3.getCustomView().findViewById(R.id.tab_icon);
            TextView textView = btn3.getCustomView().findViewById(R.id.tab_title);

            imageView.setImageResource(R.mipmap.btab3);


            textView.setText(mTabName.get(2));
            textView.setTextColor(getResources().getColor(R.color.tab_txtcolor));
        }
        if (btn4!=null){
            if (btn4.getCustomView()==null){
                View view = LayoutInflater.from(this).inflate(R.layout.item_tab, null);
                btn4.setCustomView(view);
            }
            ImageView imageView= btn4.getCustomView().findViewById(R.id.tab_icon);
            TextView textView = btn4.getCustomView().findViewById(R.id.tab_title);

            imageView.setImageResource(R.mipmap.b_tab4);


            textView.setText(mTabName.get(3));
            textView.setTextColor(getResources().getColor(R.color.tab_txtcolor));
        }
    }

    /**
     * ViewPager（页面容器）的监听器类
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Every page change lands here, whether it comes from a swipe or from MyTabSelectListener,
         * so all tab styling runs through this one path.
         */
        @Override
        public void onPageSelected(int position) {
            resetBtnState();
            selectBtnState(position);
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    }

    /**
     * TabLayout（页签）的事件监听器类
     */
    class MyTabSelectListener implements TabLayout.OnTabSelectedListener {
        /**
         * Moving the pager fires onPageSelected, which restyles the tabs. Tapping the tab that is
         * already current changes no page, so nothing is restyled.
         */
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            /**
             * 点击tab页签不切换动画
             */
            mViewPager.setCurrentItem(tab.getPosition(),false);
        }
        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }


        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    /**
     * Shows the dialog only when linkUrl, imgUrl and goType on BaseApplication are all non-empty.
     * If any of them is null or empty, nothing is shown.
     */
    public void showAdvert(){
        if(!TextUtils.isEmpty(BaseApplication.linkUrl)
                && !TextUtils.isEmpty(BaseApplication.imgUrl)
                && !TextUtils.isEmpty(BaseApplication.goType)){
            //弹出框
            AdvertDialog advertDialog=new AdvertDialog(MainActivity.this);
            advertDialog.show();
        }
    }
}
