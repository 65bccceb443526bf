/*
 * Lets the user look up a shipment by tracking number and carrier name. The number is typed or
 * comes back from the scanner activity. The carrier is typed or picked in ExpressListActivity, and
 * both results arrive through onActivityResult into the two input fields. The search button
 * converts the carrier to pinyin and passes it with the number to QueryNumberPresenter, which
 * calls back the IQueryNumberView methods here. getExpressData posts the result as a sticky
 * EventBus event and saves first-time numbers to local history. For a logged-in user it also saves
 * them to Bmob, then it opens ShowExpressTimetableActivity.
 */
package com.dravenia.app.ptkuaid.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.bmob.v3.BmobUser;
import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.dravenia.app.ptkuaid.MyUser;
import com.dravenia.app.ptkuaid.R;
import com.dravenia.app.ptkuaid.bean.TaskBean;
import com.dravenia.app.ptkuaid.eventbus.ExpressEventBus;
import com.dravenia.app.ptkuaid.mjui.KdBean;
import com.dravenia.app.ptkuaid.mvp.presenter.QueryNumberPresenter;
import com.dravenia.app.ptkuaid.mvp.view.IQueryNumberView;
import com.dravenia.app.ptkuaid.ui.ExpressListActivity;
import com.dravenia.app.ptkuaid.ui.ShowExpressTimetableActivity;
import com.dravenia.app.ptkuaid.utils.DataBaseUtil;
import com.dravenia.app.ptkuaid.utils.sortlist.ClearEditText;
import com.dravenia.app.ptkuaid.utils.statusBarUtils.StatusBarHeightView;
import com.dravenia.app.ptkuaid.utils.statusBarUtils.StatusBarUtil;
import com.dravenia.app.ptkuaid.zxing.scanner.CaptureActivity;

import java.util.List;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.greenrobot.eventbus.EventBus;

public class QueryTaskFragment extends Fragment implements IQueryNumberView, View.OnClickListener {
    @BindView(R.id.mImageViewLeft)
    ImageView mImageViewLeft;
    @BindView(R.id.mLayoutTitle)
    TextView mLayoutTitle;
    @BindView(R.id.mImageViewRight)
    ImageView mImageViewRight;
    @BindView(R.id.mIvScan)
    ImageView mIvScan;
    @BindView(R.id.mIvRight)
    ImageView mIvRight;
    @BindView(R.id.mEditTextNumber)
    ClearEditText mEditTextNumber;
    @BindView(R.id.mEditTextCompany)
    ClearEditText mEditTextCompany;
    @BindView(R.id.mBtnSearch)
    Button mBtnSearch;

    /**
     * Set in onCreateView and used in onDestroyView to clear the bound view fields.
     */
    Unbinder unbinder;
    //区分页面的类型
    int type;
    private static final String TAG = "QueryTaskFragment";
    private QueryNumberPresenter queryPresenter;
    /**
     * Request codes let onActivityResult tell which launched activity answered: 888 for the
     * carrier list, 999 for the scanner.
     */
    private static final int Request_Code = 888;
    //从扫码的Activity带数据回来
    private static final int ScanResult_Code = 999;
    private ProgressDialog progressDialog;

    @Nullable
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without arguments, type keeps its default of 0, so the scanner is not opened
        // automatically.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // Inflated with no parent, so the root's layout attributes have no container to apply
        // against.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_querytask, null);
        StatusBarHeightView mStatusBarHeightView = view.findViewById(R.id.mStatusBarHeightView);
        RelativeLayout mBgLayout = view.findViewById(R.id.mBg_Layout);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(getActivity());
        Drawable drawable = mBgLayout.getBackground();
        // The status bar spacer is sized to the real status bar height and given the header's
        // background drawable, so the header colour extends under the status bar. The cast assumes
        // the spacer sits in a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mStatusBarHeightView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mStatusBarHeightView.setLayoutParams(layoutParams);
        mStatusBarHeightView.setBackground(drawable);
        // Binding must come before initEvent, which reads the bound views.
        unbinder = ButterKnife.bind(this, view);
        initEvent();
        return view;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void initEvent() {
        mImageViewLeft.setVisibility(View.VISIBLE);
        mLayoutTitle.setText("快递单号查询");
        mImageViewRight.setVisibility(View.INVISIBLE);
        // A type of 1 opens the scanner as soon as the page is built. The scanned code later fills
        // the number field through onActivityResult.
        if (type == 1) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), CaptureActivity.class);
            startActivityForResult(intent, ScanResult_Code);
        }
    }

    @Override
    @OnClick({R.id.mIvScan, R.id.mIvRight, R.id.mBtnSearch})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.mIvScan:
                intent.setClass(getActivity(), CaptureActivity.class);
                startActivityForResult(intent, ScanResult_Code);
                break;
            case R.id.mIvRight:
                intent.setClass(getActivity(), ExpressListActivity.class);
                startActivityForResult(intent, Request_Code);
                break;
            case R.id.mBtnSearch:
                // A new presenter is created on every search, replacing the previous one.
                queryPresenter = new QueryNumberPresenter(this);
                String number = mEditTextNumber.getText().toString().trim();
                String company = mEditTextCompany.getText().toString().trim().toLowerCase();
                String pinyin = null;
                try {
                    // The default output format writes tone numbers, so a carrier typed as 中通
                    // becomes zhong1tong1, and stripping digit runs leaves zhongtong. Any digits
                    // typed in the name are removed as well.
                    pinyin = PinyinHelper.toHanyuPinyinString(company, new HanyuPinyinOutputFormat(), "").replaceAll("\\d+", "");
                    // An empty number shows its toast and skips the carrier check, so only one
                    // message appears per click.
                    if (number.isEmpty()) {
                        Toast.makeText(getContext(), "请填写正确的快递单号", Toast.LENGTH_SHORT).show();
                    } else {
                        if (pinyin.isEmpty()) {
                            Toast.makeText(getContext(), "请填写正确的快递公司", Toast.LENGTH_SHORT).show();
                        } else {
                            // Any name whose pinyin contains baishi is sent under the code
                            // huitong.
                            if (pinyin.contains("baishi")) {
                                pinyin = "huitong";
                            }
                        }
                    }
                    // Repeats both checks so the request goes out only when the number and the
                    // final carrier code are non-empty.
                    if (!number.isEmpty() && !pinyin.isEmpty()) {
                        queryPresenter.sendRequest(pinyin, number);
                    }
                } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                    badHanyuPinyinOutputFormatCombination.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Carrier list result: an empty or missing name leaves the company field unchanged.
        boolean hasResult = requestCode == Request_Code & resultCode == Activity.RESULT_OK;
        if (hasResult) {
            String company = data.getStringExtra("name");
            if (TextUtils.isEmpty(company)) {
                return;
            }
            mEditTextCompany.setText(company);
        }
        // Scanner result: the decoded text under codedContent replaces the tracking number; a
        // missing intent leaves the field alone.
        if (requestCode == ScanResult_Code && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            String number = data.getStringExtra("codedContent");
            mEditTextNumber.setText(number);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound view fields and detaches their click listeners.
        unbinder.unbind();
    }

    @Override
    public void showProgress() {
        // The dialog is created once and reused on later queries; touches outside it do not
        // dismiss it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("正在查询......");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // Does nothing if showProgress never ran.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void getExpressData(TaskBean taskBean) {
        // A result without data entries is only logged: no event is posted, nothing is saved and
        // no screen opens.
        if (taskBean.getResult().getShowapi_res_body().getData() != null) {
            TaskBean.ResultBean.ShowapiResBodyBean showapi_res_body
                    = taskBean.getResult().getShowapi_res_body();
            Intent intent = new Intent(getContext(), ShowExpressTimetableActivity.class);
            //发送粘性事件
            String expTextName = showapi_res_body.getExpTextName();
            String expSpellName = showapi_res_body.getExpSpellName();
            String mailNo = showapi_res_body.getMailNo();
            String updateStr = showapi_res_body.getUpdateStr();
            int status = showapi_res_body.getStatus();
            List<TaskBean.ResultBean.ShowapiResBodyBean.DataBean> data = showapi_res_body.getData();

            // A sticky post keeps the event after delivery, so a subscriber that registers later
            // still receives it. The post happens before startActivity below.
            EventBus.getDefault().postSticky(new ExpressEventBus(expTextName, mailNo, data));
            //如果该数据从来没有插入过数据库，则保存到数据库历史记录
            if (!DataBaseUtil.isExist(mailNo)) {
                DataBaseUtil.saveHistory(expTextName, expSpellName, mailNo, updateStr, status);
                //保存到Bmob后台
                if (BmobUser.isLogin()) {
                    KdBean kdBean = new KdBean();
                    kdBean.setExpTextName(expTextName);
                    kdBean.setExpSpellName(expSpellName);
                    kdBean.setMailNo(mailNo);
                    kdBean.setUpdateStr(updateStr);
                    kdBean.setStatus(status);
                    kdBean.setUserId(BmobUser.getCurrentUser(MyUser.class).getObjectId());

                    // The save result, success or error, is ignored, so a failed upload leaves
                    // only the local history entry.
                    kdBean.save(new SaveListener<String>() {
                        @Override
                        public void done(String s, BmobException e) {

                        }
                    });
                }
            }
            // The intent carries no extras; the opened screen's data travels in the sticky event
            // posted above.
            startActivity(intent);
        } else {
            Log.e(TAG, "data is null");
        }
    }
}
