/*
 * Read-only screen shown after a comment is posted; it takes the CommentParam from CommentActivity
 * and shows its star grade, grade text and comment content.
 */
package cn.gardarel.refuel.ui.order.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.ui.gas.bean.CommentParam;
import cn.gardarel.refuel.view.TitleView;

import per.wsj.library.AndRatingBar;

public class CommentSuccessActivity extends AppCompatActivity {
    private TextView tvCommentDetails,tvCommentScore;
    private AndRatingBar  barComment;
  /**
   * Same key string as CommentActivity's, but private here, so only jump2Me writes under it.
   */
  private static final String DATA_KEY ="data.key";
    public static void jump2Me(Context context, CommentParam bean){
        Intent intent = new Intent(context, CommentSuccessActivity.class);
        intent.putExtra(DATA_KEY,bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_success);
        initView();
        initData();
    }

    private void initView(){
        tvCommentDetails = findViewById(R.id.tv_comment_details);
        tvCommentScore = findViewById(R.id.tv_comment_score);
        barComment = findViewById(R.id.bar_comment_score);
        new TitleView(this, "评价").showBackButton();
    }

    private void initData(){
        // The param must be present in the extras. The views filled from it were looked up in
        // initView, which onCreate runs first.
        CommentParam mCommentParam = (CommentParam)getIntent().getSerializableExtra(DATA_KEY);
        barComment.setRating(mCommentParam.getGrade());
        tvCommentScore.setText(mCommentParam.getGradeDesc());
        tvCommentDetails.setText(mCommentParam.getContent());
    }
}
