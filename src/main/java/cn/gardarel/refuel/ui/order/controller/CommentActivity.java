/*
 * Screen where a user rates a finished fuel order with stars and optional text of at most 50
 * characters. It receives a CommentParam through the intent, fills in grade and grade text as the
 * stars change, and adds content and member number on submit before handing it to the presenter.
 * On success it posts RxBus message type 38 so the order list reloads, opens the success screen
 * with the same param and closes itself. On failure it only shows the reason.
 */
package cn.gardarel.refuel.ui.order.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.base.BaseMVPActivity;
import cn.gardarel.refuel.ui.gas.bean.CommentParam;
import cn.gardarel.refuel.ui.order.presenter.OilCommentPresenter;
import cn.gardarel.refuel.ui.order.view.IOrderCommentView;
import cn.gardarel.refuel.utils.RxBus;
import cn.gardarel.refuel.utils.RxBusMessage;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.view.TitleView;

import per.wsj.library.AndRatingBar;

public class CommentActivity extends BaseMVPActivity<IOrderCommentView, OilCommentPresenter> implements IOrderCommentView {
    private EditText edtComment;
    private TextView tvCommentWordNum,tvCommentScore;
    private Button btnComment;
    private AndRatingBar  barComment;
    private CommentParam mCommentParam;

    /**
     * jump2Me writes the param under this key through a Bundle, and initData reads it back with
     * the same key.
     */
    public static final String DATA_KEY = "data.key";

    public static void jump2Me(Context context, CommentParam bean){
        Intent intent = new Intent(context, CommentActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(DATA_KEY, bean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        initView();
        // initView must run first, because initData attaches listeners to the views it looks up.
        initData();
    }

    @Override
    protected OilCommentPresenter createPresenter() {
        return new OilCommentPresenter();
    }

    @Override
    public void commentSuccess() {
        // 38: order comment succeeded
        RxBus.getInstance().post(new RxBusMessage(38));
        // The filled param is passed on so the success screen can show grade, grade text and
        // content without another request.
        CommentSuccessActivity.jump2Me(this,mCommentParam);
        // Closing here means going back from the success screen skips this form.
        finish();
    }

    @Override
    public void commentFailed(String reason) {
        ToastUitl.showShort(reason);
    }


    private void initView(){
        new TitleView(this, "评价").showBackButton();
        edtComment = findViewById(R.id.edt_comment_word);
        tvCommentWordNum = findViewById(R.id.tv_text_amount);
        tvCommentScore = findViewById(R.id.tv_comment_details);
        btnComment = findViewById(R.id.btn_comment);
        barComment = findViewById(R.id.bar_comment_score);
        btnComment.setOnClickListener(v->{
            // A rating of 0 means no star was picked, and submission is blocked until one is.
            if (barComment.getRating() == 0){
                ToastUitl.showShort("请点击小星星评分");
            } else if (!TextUtils.isEmpty(edtComment.getText().toString().trim()) && edtComment.getText().toString().trim().length() > 50){
                ToastUitl.showShort("评论字数不能超过50个字");
            } else {
                // Content and member number are set only at submit time; grade and grade text were
                // already written by the rating listener.
                mCommentParam.setContent(edtComment.getText().toString().trim());
                mCommentParam.setMemberNo(mConfig.getUserId());
                appPresenter.orderComment(mCommentParam,this);
            }
        });
    }

    private void initData(){
        // This one object is written by both the rating listener and the submit handler, then sent
        // to the presenter.
        mCommentParam = (CommentParam) getIntent().getSerializableExtra(DATA_KEY);
        barComment.setOnRatingChangeListener(new AndRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(AndRatingBar ratingBar, float grade, boolean fromUser) {
                String commentScore = "";
                // The cast truncates, so a value such as 3.5 maps to 3 and its label; 0 leaves the
                // label empty.
                switch ((int) grade){
                    case 1:
                        commentScore = "非常差";
                        break;
                    case 2:
                        commentScore = "差";
                        break;
                    case 3:
                        commentScore = "一般";
                        break;
                    case 4:
                        commentScore = "好";
                        break;
                    case 5:
                        commentScore = "非常好";
                        break;
                    default:
                        break;
                }
                tvCommentScore.setText(commentScore);
                mCommentParam.setGradeDesc(commentScore);
                mCommentParam.setGrade((int) grade);
            }
        });

        edtComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the untrimmed length, so it can read above 50 while the submit
                // check, which trims first, still passes.
                tvCommentWordNum.setText(edtComment.getText().toString().length()+"/50");

            }
        });
    }

}
