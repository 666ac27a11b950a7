/*
 * Shows a dialog with one text box that posts either a top-level comment on a forum article or a
 * reply to an existing comment, depending on which constructor built it. The draft is kept in
 * shared preferences under a key taken from the comment or article id. It is restored when the
 * view is built and rewritten on every edit, so a dismissed dialog picks up where the user left
 * off. Each edit updates a character counter and enables send only for non-empty text within the
 * limit. Sending posts a CommentRequest through the forum API and, on success, closes the dialog
 * and passes the new comment to the callback given to setOnBack.
 */
package cn.gardarel.refuel.ui.forum.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import cn.gardarel.refuel.AppApplication;
import cn.gardarel.refuel.R;
import cn.gardarel.refuel.general.Config;
import cn.gardarel.refuel.http.HttpSubscriber;
import cn.gardarel.refuel.http.main.HttpManager;
import cn.gardarel.refuel.http.utils.HttpBean;
import cn.gardarel.refuel.model.CommentRequest;
import cn.gardarel.refuel.model.ForumCommentBean;
import cn.gardarel.refuel.model.ForumDetailsBean;
import cn.gardarel.refuel.ui.forum.IForumAPI;
import cn.gardarel.refuel.ui.home.controller.BlackListActivity;
import cn.gardarel.refuel.utils.ClickUtils;
import cn.gardarel.refuel.utils.FileUtil.StringUtils;
import cn.gardarel.refuel.utils.SharedUtils;
import cn.gardarel.refuel.utils.ToastUitl;
import cn.gardarel.refuel.utils.UmTrackUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.jetbrains.annotations.NotNull;

/**
 * 弹窗发表评论
 */

public class ForumDetailsDialogFragment extends DialogFragment implements View.OnTouchListener, View.OnClickListener {


    private View               mLayout;//根布局
    private WindowManager.LayoutParams mWindowNanagerParams;//布局参数
    private InputMethodManager mInputMethodManager;//软键盘管理类
    private EditText           mChatEditText;//弹窗的输入框
    private Button             mSendMsgBtn;//发送按钮
    private Config mConfig;

    /**
     * Set by initCacheId to the comment id when replying, or to the article id when commenting on
     * an article; it stays null if the article id is empty.
     */
    private String mCommentCacheId;//评论草稿缓存的键

    private ForumCommentBean forumCommentBean;
    private ForumDetailsBean forumDetailsBean;
    private View empty;
    private View content;
    private View sinaLab;
    private String strComment = "";//评论文本
    /**
     * afterTextChanged sets this to 150 before every check, so the counter and the send gate use
     * 150 from the first edit on.
     */
    private int fontLimit = 300;//字数限制
    private TextView tvNum;//字数
    private OnDeptCallBack onBack;
    /**
     * Only the reply constructor sets this; for article comments it stays -1 and clickSendBtn sets
     * no parent id.
     */
    private int type = -1;//0：父级  1：子级

    /**
     * Used when the system restores the dialog, for example after a rotation. Such a dialog has no
     * comment, article or callback, so onCreate closes it; the draft stays saved.
     */
    public ForumDetailsDialogFragment() {
    }

    //评论回复
    public ForumDetailsDialogFragment(@NotNull ForumCommentBean bean, @NotNull int type) {
        forumCommentBean = bean;
        forumId = bean.getArticleId();
        // String concatenation makes commentId non-empty, so initCacheId always keys reply drafts
        // by the comment id.
        commentId = bean.getId() + "";
        this.type = type;
        initCacheId();
    }

    /**
     * 论坛详情评论
     */
    public ForumDetailsDialogFragment(@NotNull ForumDetailsBean bean) {
        forumDetailsBean = bean;
        // commentId is left null here, so initCacheId falls through to the article id as the draft
        // key.
        forumId = bean.getId() + "";
        initCacheId();

    }

    private String forumId;
    private String commentId;

    /**
     * The two conditions exclude each other. A reply to comment 42 on article 7 gives key "42",
     * while a comment on article 7 gives key "7".
     */
    private void initCacheId() {
        if (!TextUtils.isEmpty(forumId) && !TextUtils.isEmpty(commentId)) {
            mCommentCacheId = commentId;
        }
        if (!TextUtils.isEmpty(forumId) && TextUtils.isEmpty(commentId)) {
            mCommentCacheId = forumId;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置dialog的显示主题，输入框直接显示在键盘之上
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Holo_Light_DialogWhenLarge_NoActionBar);
        // Supplies the current user id that clickSendBtn puts into the request.
        mConfig = AppApplication.Companion.getAppApplication().getConfig();
        if (forumCommentBean == null && forumDetailsBean == null) {
            dismiss();
        }
    }

    private void autoFocus() {
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //不显示标题栏
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        mLayout = inflater.inflate(R.layout.layout_dialog_comment, container);
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // A transparent window background lets the inflated layout draw its own background,
        // including the empty area.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        empty = mLayout.findViewById(R.id.empty);
        content = mLayout.findViewById(R.id.content);

        tvNum = mLayout.findViewById(R.id.layout_pop_pinglun_tvNum);

        mSendMsgBtn = (Button) mLayout.findViewById(R.id.layout_pop_pinglun_btn);


        mChatEditText = (EditText) mLayout.findViewById(R.id.layout_pop_pinglun_input); //内容
        mChatEditText.requestFocus();
        if (forumDetailsBean != null) {
            mChatEditText.setHint("");
        }
        // A reply hint replaces the blank hint set for article comments.
        if (forumCommentBean != null && StringUtils.hasLength(forumCommentBean.getNickName())) {
            mChatEditText.setHint(" 回复 @" + forumCommentBean.getNickName());
        }

        // The draft is restored before the TextWatcher is added, so this does not fire
        // afterTextChanged and the counter stays unchanged until the first edit.
        mChatEditText.setText((String) SharedUtils.getData(getActivity(), "comment_file", mCommentCacheId, ""));

        //触摸时弹出软键盘
        mChatEditText.setOnTouchListener(this);
        // Initial button state comes from the raw restored length, with no trim and no limit
        // check; afterTextChanged applies both from the first edit on.
        if (mChatEditText.getText().toString().length() > 0) {
            mSendMsgBtn.setEnabled(true);
            mSendMsgBtn.setTextColor(getResources().getColor(R.color.font_1));
        } else {
            mSendMsgBtn.setEnabled(false);
            mSendMsgBtn.setTextColor(getResources().getColor(R.color.font_3));
        }


        //输入键盘点击发送
        mChatEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The send action is consumed even when the fast-click guard drops it. This path
                // calls clickSendBtn without checking whether the button is enabled.
                if (actionId == EditorInfo.IME_ACTION_SEND) {          //发送
                    if (!ClickUtils.isFastClick()) {
                        clickSendBtn();
                    }
                    return true;
                }
                return false;
            }
        });
        mChatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counting uses trimmed text. For example, "  hi " counts 2 and shows "2/150".
                strComment = s.toString().trim();
                int len = strComment.length();   //评论字符串的总长度
                fontLimit = 150;
                tvNum.setText(len + "/" + fontLimit);
                if (len > fontLimit) {
                    tvNum.setTextColor(Color.parseColor("#ff3300"));
                } else {
                    tvNum.setTextColor(Color.parseColor("#999999"));
                }

                // At 1 to 150 characters the button is enabled; at 151 it is disabled and the
                // counter turns red.
                if (strComment.length() > 0 && len <= fontLimit) {
                    mSendMsgBtn.setEnabled(true);
                    mSendMsgBtn.setTextColor(getResources().getColor(R.color.font_1));
                } else {
                    mSendMsgBtn.setEnabled(false);
                    mSendMsgBtn.setTextColor(getResources().getColor(R.color.font_3));
                }
                // The draft is saved trimmed, so restored text loses its leading and trailing
                // spaces.
                saveCommentCache(strComment);
            }
        });

        //====================事件==============================================
        empty.setOnClickListener(this);
        content.setOnClickListener(this);
        mSendMsgBtn.setOnClickListener(this);//发送按钮

        return mLayout;
    }


    private void saveCommentCache(String text) { //保存正文内容
        SharedUtils.saveData(getActivity(), "comment_file", mCommentCacheId, text);
    }

    /**
     * 清空输入框
     */
    public void clearInput() {
        // The view may not have been created yet, so the EditText can still be null.
        if (mChatEditText != null) {
            mChatEditText.setText("");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the empty area closes the dialog. Clicks on content are registered but match no
            // case, so they are consumed without closing.
            case R.id.empty:
                dismiss();
                break;
            case R.id.layout_pop_pinglun_btn:  //发送按钮
                // Both tracking events are recorded before the fast-click guard, so taps that get
                // dropped are still counted.
                UmTrackUtils.umTrackHaveParameter(getActivity(), "index_reply1", "车友会-回复");
                UmTrackUtils.umTrackHaveParameter(getActivity(), "index_comment", "评论");
                if (ClickUtils.isFastClick()) {
                    return;
                }
                clickSendBtn();
                break;
        }
    }

    /**
     * 点击发送
     */
    public void clickSendBtn() {
        // Whitespace-only input is ignored.
        if (!StringUtils.hasLength(mChatEditText.getText().toString().trim())) {
            return;
        }
        CommentRequest request = new CommentRequest();

        // Each constructor sets only one bean, so only one of these branches runs. The content is
        // sent untrimmed.
        if (forumDetailsBean != null) {
            request.setArticleId(forumDetailsBean.getId() + "");
            request.setContent(mChatEditText.getText().toString());
            request.setUserId(mConfig.getUserId());
        }
        if (forumCommentBean != null) {
            request.setArticleId(forumCommentBean.getArticleId());//文章ID
            request.setUserId(mConfig.getUserId());//当前用户ID
            request.setContent(mChatEditText.getText().toString());//评论内容
            request.setReplyUserId(forumCommentBean.getUserId());//回复对象ID
            // Type 1 reuses the target's own parent id, and type 0 uses the target's id as the
            // parent.
            if (type == 1) {
                request.setParentId(forumCommentBean.getParentId());//父级评论ID
            } else if (type == 0) {
                request.setParentId(forumCommentBean.getId());//父级评论
            }
        }

        // The reply can come after the dialog is closed and detached, so it uses the activity
        // that sent the comment.
        Activity activity = getActivity();
        Flowable<HttpBean<ForumCommentBean>> bean = HttpManager.Companion.getRequest(IForumAPI.class).comment(request);
        // RxJava uses the first subscribeOn in the chain, so the request runs on the io scheduler.
        // The result is delivered on the main thread so the callbacks can touch views.
        bean.subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpSubscriber<ForumCommentBean>(activity, true) {
                    @Override
                    public void onSuccess(ForumCommentBean bean) {
                        super.onSuccess(bean);
                        ForumDetailsDialogFragment.this.dismiss();
                        // clearInput fires afterTextChanged, which saves an empty draft under the
                        // key before the clear call below. A dialog already closed and detached
                        // has no input left to clear.
                        if (isAdded()) {
                            clearInput();
                        }
                        ToastUitl.showShort("评论成功");
                        // onBack must be set through setOnBack before sending, or this call throws
                        // on success.
                        onBack.onCallBack(bean);
                        SharedUtils.clear(activity,"comment_file",mCommentCacheId);

                    }

                    @Override
                    public void onFail(int code, String msg) {
                        super.onFail(code, msg);
                        // Code 400102 opens BlackListActivity instead of showing the server
                        // message.
                        if (code == 400102){
                            activity.startActivity(BlackListActivity.getInstance(activity));
                        }else{
                            Toast.makeText(activity,msg,Toast.LENGTH_LONG).show();
                        }
                    }
                });
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.layout_pop_pinglun_input:
                // Returning false lets the EditText still handle the touch itself, for example to
                // place the cursor.
                mInputMethodManager.showSoftInput(mChatEditText, 0);
                break;
        }
        return false;
    }

    /**
     * Receives the comment the server returned after a successful post.
     */
    public static interface OnDeptCallBack {
        void onCallBack(ForumCommentBean bean);
    }

    public void setOnBack(OnDeptCallBack onBack) {
        this.onBack = onBack;
    }
}
