/*
 * Runs the report screen: it loads report types into a two-column grid, lets the user pick one and
 * describe the problem, and submits both with the reported ids through TipOffPresenter. The
 * reported object id, type and article id arrive as intent extras written by getInstance and read
 * in onCreate. Type loading starts on create and repeats when the placeholder is tapped. A
 * successful submission closes the screen, and a failure only shows a toast.
 */
package cn.gardarel.refuel.ui.forum.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.model.TipOffTypeBean;
import cn.gardarel.refuel.ui.forum.adapter.TipOffAdapter;
import cn.gardarel.refuel.ui.forum.presenter.TipOffPresenter;
import cn.gardarel.refuel.ui.forum.view.ITipOffView;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.view.ImmersiveView;
import cn.gardarel.refuel.view.PlaceholderView;
import cn.gardarel.refuel.view.SpacesItemDecoration;

import java.util.List;

public class TipOffActivity extends BaseMVPActivity<ITipOffView, TipOffPresenter> implements ITipOffView, View.OnClickListener {
    /**
     * Keys shared by getInstance, which writes the extras, and onCreate, which reads them back;
     * being private, they are filled only through getInstance.
     */
    private static final String VALUE_STRING_REPORTED_ID_KEY = "reported_id_key";       //举报对象ID
    private static final String VALUE_STRING_TYPE_KEY = "type_key";                     //举报类型
    private static final String VALUE_STRING_ARTICLE_ID_KEY = "article_id_key";         //举报文章ID


    private ImageView mTopBarLeft = null;                  //顶部返回
    private TextView mTVTitle = null;                      //title标题
    private PlaceholderView mPVPlaceholder = null;              //占位布局
    private NestedScrollView mNVTipOffAllContent = null;        //举报类型布局
    private RecyclerView mRVTipOffContent = null;               //举报类型
    private EditText mETTipOffDetail = null;               //举报内容
    private TextView mETTipOffDetailNum = null;               //举报内容数量
    private TextView mTVTipOffSubmit = null;               //提交按钮

    private TipOffAdapter mTipOffAdapter = null;                 //举报类型adapter

    /**
     * Read from the intent in onCreate and passed unchanged to setTipOff; a missing extra leaves
     * the field null.
     */
    private String mReportedId = null;      //举报对象ID
    private String mType = null;            //举报类型
    private String mArticleId = null;       //举报文章ID

    /**
     * Each argument is stored under its own key without any check.
     */
    public static Intent getInstance(Context context,String strReportedId,String strType,String strArticleId) {
        Intent intent = new Intent(context, TipOffActivity.class);
        intent.putExtra(VALUE_STRING_REPORTED_ID_KEY,strReportedId);
        intent.putExtra(VALUE_STRING_TYPE_KEY,strType);
        intent.putExtra(VALUE_STRING_ARTICLE_ID_KEY,strArticleId);
        return intent;
    }

    @Override
    protected TipOffPresenter createPresenter() {
        return new TipOffPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_tip_off);

        initView();
        initData();

        mReportedId = getIntent().getStringExtra(VALUE_STRING_REPORTED_ID_KEY);
        mType = getIntent().getStringExtra(VALUE_STRING_TYPE_KEY);
        mArticleId = getIntent().getStringExtra(VALUE_STRING_ARTICLE_ID_KEY);

        // Starts loading the report types; onGetTipOffTypeSuccess or onGetTipOffTypeFail then
        // shows the form or the placeholder.
        appPresenter.getTipOffType( true);
    }

    public void initView() {
        ImmersiveView immersiveView = findViewById(R.id.v_immersive_view);
        immersiveView.openImmersive(this, 0, false);

        mTopBarLeft = findViewById(R.id.iv_back);
        mTVTitle = findViewById(R.id.tv_title);
        mPVPlaceholder = findViewById(R.id.pv_placeholder);
        mNVTipOffAllContent = findViewById(R.id.nv_tip_off_all_content);
        mRVTipOffContent = findViewById(R.id.rv_tip_off_content);
        mETTipOffDetail = findViewById(R.id.et_tip_off_detail);
        mETTipOffDetailNum = findViewById(R.id.et_tip_off_detail_num);
        // Two columns for the report type options.
        GridLayoutManager linearLayoutManager= new GridLayoutManager(this,2);
        mRVTipOffContent.addItemDecoration(new SpacesItemDecoration(5));
        mRVTipOffContent.setLayoutManager(linearLayoutManager);
        mRVTipOffContent.setHasFixedSize(true);
        mTVTipOffSubmit = findViewById(R.id.tv_tip_off_submit);

        mETTipOffDetail.addTextChangedListener(textWatcher);

        mTopBarLeft.setOnClickListener(this);
        mPVPlaceholder.setOnClickListener(this);
        mTVTipOffSubmit.setOnClickListener(this);
    }

    protected void initData() {
        mTVTitle.setText("举报");

        mTipOffAdapter = new TipOffAdapter(this);
        mRVTipOffContent.setAdapter(mTipOffAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:         //顶部返回
                finish();
                break;
            case R.id.pv_placeholder:
                appPresenter.getTipOffType(true);
                break;
            case R.id.tv_tip_off_submit:
                // Repeated taps within ClickUtils' interval are ignored before any validation
                // runs.
                if(ClickUtils.isFastClick()){
                    return;
                }
                if(mTipOffAdapter == null){
                    return;
                }
                // The adapter's selected type as a string; an empty value means nothing is chosen.
                String strCheckData = mTipOffAdapter.getCheckData();
                if(TextUtils.isEmpty(strCheckData)){
                    Toast.makeText(this,"请选择问题类型",Toast.LENGTH_LONG).show();
                    return;
                }
                // The detail is trimmed before the check and sent trimmed, so whitespace-only text
                // is rejected.
                String strTipOffDetail = mETTipOffDetail.getText().toString().trim();
                if(TextUtils.isEmpty(strTipOffDetail)){
                    Toast.makeText(this,"请输入问题内容",Toast.LENGTH_LONG).show();
                    return;
                }
                // The user id comes from the inherited mConfig; the result arrives in
                // onSetTipOffSuccess or onSetTipOffFail.
                appPresenter.setTipOff(mConfig.getUserId(),mReportedId,mType,mArticleId,strCheckData,strTipOffDetail,true);
                break;
            default:
                break;
        }
    }

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Shows the untrimmed length, e.g. "5/140"; the limit is only displayed here.
            mETTipOffDetailNum.setText(s.length() + "/140");
        }
    };

    @Override
    public void onGetTipOffTypeSuccess(List<TipOffTypeBean> tipOffTypeBeanList) {
        // A null or empty list counts as no data and hides the form behind the placeholder.
        if(tipOffTypeBeanList != null && tipOffTypeBeanList.size() > 0){
            // Without an adapter the placeholder is left as it is.
            if(mTipOffAdapter == null){
                return;
            }
            mPVPlaceholder.hidePlaceholderView();
            mNVTipOffAllContent.setVisibility(View.VISIBLE);
            mTipOffAdapter.updateData(tipOffTypeBeanList);
        }else{
            mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_data,"获取举报类型数据失败");
            mNVTipOffAllContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetTipOffTypeFail(String msg) {
        mPVPlaceholder.showPlaceholderView(R.mipmap.ic_placeholder_no_network,"网络异常，请重试~");
        mNVTipOffAllContent.setVisibility(View.GONE);
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
    }

    @Override
    public void onSetTipOffSuccess() {
        Toast.makeText(this,"举报成功",Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * The screen stays open with the user's input, so they can submit again.
     */
    @Override
    public void onSetTipOffFail(String msg) {
        Toast.makeText(this,msg,Toast.LENGTH_LONG).show();
    }
}
