/*
 * Lets the user pick a courier company from the names in a string array resource. The names are
 * sorted by the pinyin of each name, with a letter side bar and a search box. initEvent builds
 * SortModel entries with filledData, sorts them with PinyinComparator and passes the same list to
 * the adapter and the title decoration. Typing calls filterData, which rebuilds the entries from
 * the resource, keeps the matches and refills that list in place. Tapping a row returns its
 * trimmed name as the "name" extra with RESULT_OK and closes the screen.
 */
package com.dravenia.app.ptkuaid.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravenia.app.multilib.base.NormalActivity;
import com.dravenia.app.ptkuaid.R;
import com.dravenia.app.ptkuaid.utils.sortlist.ClearEditText;
import com.dravenia.app.ptkuaid.utils.sortlist.PinyinComparator;
import com.dravenia.app.ptkuaid.utils.sortlist.PinyinUtils;
import com.dravenia.app.ptkuaid.utils.sortlist.SortAdapter;
import com.dravenia.app.ptkuaid.utils.sortlist.SortModel;
import com.dravenia.app.ptkuaid.utils.sortlist.TitleItemDecoration;
import com.dravenia.app.ptkuaid.utils.sortlist.WaveSideBar;
import com.dravenia.app.ptkuaid.utils.statusBarUtils.StatusBarHeightView;
import com.dravenia.app.ptkuaid.utils.statusBarUtils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExpressListActivity extends NormalActivity implements View.OnClickListener {
    @BindView(R.id.mStatusBarHeightView)
    StatusBarHeightView mStatusBarHeightView;
    @BindView(R.id.mLayoutTitle)
    TextView mLayoutTitle;
    @BindView(R.id.mImageViewLeft)
    ImageView mImageViewLeft;
    @BindView(R.id.mImageViewRight)
    ImageView mImageViewRight;
    @BindView(R.id.mBg_Layout)
    RelativeLayout mBgLayout;
    @BindView(R.id.mClearEditText)
    ClearEditText mClearEditText;
    @BindView(R.id.mSortListRecyclerView)
    RecyclerView mSortListRecyclerView;
    @BindView(R.id.mWaveSideBar)
    WaveSideBar mWaveSideBar;

    private static final String TAG = "ExpressListActivity";
    /**
     * This is one list object for the screen's life. The adapter and the title decoration receive
     * it in initEvent, and filterData only clears and refills it.
     */
    private List<SortModel> mDateList;
    private SortAdapter mAdapter;
    private PinyinComparator mComparator;
    private TitleItemDecoration mDecoration;
    private WaveSideBar mSideBar;
    /**
     * Assigned in initEvent after the side bar listener is registered; the listener reads this
     * field, and mAdapter, only when a letter is touched.
     */
    private LinearLayoutManager manager;

    @Override
    public void initView() {
        setContentView(R.layout.new_activity_expresslist);
        //将布局文件上移到电量条下面
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        //设置透明状态栏
        StatusBarUtil.setTranslucentStatus(this);
        //判断是否能够改变状态栏文字颜色
        boolean isFont = StatusBarUtil.setStatusBarDarkTheme(this, true);
        //不能改变状态栏文字颜色践行半透明状态栏颜色
        if (!isFont) {
            // Black at alpha 0x55 out of 0xFF, used as the tint when the status bar text can't be
            // darkened.
            StatusBarUtil.setStatusBarColor(this, 0x55000000);
        }
        int statusHeight = StatusBarUtil.getStatusBarHeight(this);
        Drawable drawable = mBgLayout.getBackground();
        //将背景色和高度填充到占位View上
        LinearLayout.LayoutParams params = (LinearLayout
            .LayoutParams) mStatusBarHeightView.getLayoutParams();
        params.height = statusHeight;
        mStatusBarHeightView.setLayoutParams(params);
        mStatusBarHeightView.setBackground(drawable);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void init() {
        mImageViewLeft.setBackgroundResource(R.mipmap.left);
        mLayoutTitle.setText("选择快递公司");
        mImageViewRight.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initEvent() {
        mComparator = new PinyinComparator();
        mWaveSideBar.setOnTouchLetterChangeListener(new WaveSideBar
            .OnTouchLetterChangeListener() {
            @Override
            public void onLetterChange(String letter) {
                // Only the letter's first character is used. A result of -1 means no row has that
                // section letter, so the list stays where it is.
                int position = mAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    //滚动到这个位置，即排序过后的这些信息中
                    manager.scrollToPositionWithOffset(position, 0);
                }
            }
        });
        // filledData returns entries in resource order, so they are sorted before the adapter sees
        // them.
        mDateList = filledData(getResources().getStringArray(R.array.data));
        Collections.sort(mDateList, mComparator);
        manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mSortListRecyclerView.setLayoutManager(manager);
        mAdapter = new SortAdapter(this, mDateList);
        mSortListRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new SortAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //在这里根据position获取数据
                Intent intent = new Intent();
                // position indexes mDateList as it is now, so after filtering it picks from the
                // filtered rows. trim drops spaces around the resource text.
                intent.putExtra("name", mDateList.get(position).getName().trim());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mDecoration = new TitleItemDecoration(this, mDateList);
        //如果add两个，那么按照先后顺序，依次渲染。
        mSortListRecyclerView.addItemDecoration(mDecoration);
        mSortListRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration
            .VERTICAL));
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //当输入框发生改变的时候更新
                filterData(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Turns each resource name into a SortModel with a section letter: the first character of its
     * pinyin, upper-cased, if it is A–Z, otherwise "#". For example, pinyin starting with "s"
     * gives "S", and pinyin starting with a digit gives "#". Every name must yield non-empty
     * pinyin, or substring throws StringIndexOutOfBoundsException.
     */
    private List<SortModel> filledData(String[] data) {
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < data.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(data[i]);
            //汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(data[i]);
            String letters = pinyin.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (letters.matches("[A-Z]")) {
                sortModel.setLetters(letters.toUpperCase());
            } else {
                sortModel.setLetters("#");
            }
            mSortList.add(sortModel);
        }
        return mSortList;
    }

    /**
     * Rebuilds the visible rows for filterStr. A name matches if it contains filterStr, or if its
     * getFirstSpell initials start with filterStr as returned, lower-cased or upper-cased. The
     * case change applies to the initials, not to filterStr, so with initials "sf" the input "sf"
     * or "SF" matches but "Sf" does not.
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = filledData(getResources().getStringArray(R.array.data));
        } else {
            filterDateList.clear();
            //每次都从完整数据中筛选，删除字符后能恢复被过滤掉的条目
            for (SortModel sortModel : filledData(getResources().getStringArray(R.array.data))) {
                String name = sortModel.getName();
                if (name.contains(filterStr) || PinyinUtils.getFirstSpell(name)
                    .startsWith(filterStr)
                    || PinyinUtils.getFirstSpell(name).toLowerCase().startsWith
                    (filterStr)
                    || PinyinUtils.getFirstSpell(name).toUpperCase().startsWith
                    (filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // Matches come back in resource order, so they are sorted again to restore pinyin order.
        Collections.sort(filterDateList, mComparator);
        // Clears and refills the list object that was passed to the adapter and the decoration,
        // instead of assigning a new list to the field.
        mDateList.clear();
        mDateList.addAll(filterDateList);
        // A full refresh: every visible row is rebound from the new contents.
        mAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.mImageViewLeft})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mImageViewLeft:
                // On the UI thread, runOnUiThread runs the Runnable immediately, so this acts as a
                // plain finish().
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
                break;
        }
    }
}
