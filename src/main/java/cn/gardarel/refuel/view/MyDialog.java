/*
 * Base for full-screen dialogs that cannot be cancelled by the user. The constructor inflates the
 * given layout, hands it to the subclass through onBindView, then makes the window transparent and
 * match-parent. show() applies the stored animation style and gravity just before displaying. With
 * isLoading set, showLoding() shows the dialog and runs a three-tick timer on the main thread;
 * each tick turns container_view from 0 to 90 degrees, and the end of that turn posts a swap that
 * shows lin1 or lin2 and turns back to 0, after which next() and dismiss() run. flipCard()
 * separately toggles two image views with inflated animators, and stopLoading() halts both the
 * timer and further flips.
 */
package cn.gardarel.refuel.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import cn.gardarel.refuel.R;
import cn.gardarel.refuel.view.anim.Rotate3d;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public abstract class MyDialog extends Dialog {

    protected Context mContext;

    protected View contentView;

    /**
     * Window animation style used by show(); setAnimationStyle replaces it and the new value takes
     * effect at the next show().
     */
    private int mAnimationStyle = R.style.dialog_fade_animStyle;

    private int mGravity = Gravity.CENTER;

    private FrameLayout containerView;

    private LinearLayout oneView, twoView;

    /**
     * Front and back faces for flipCard, looked up by setCameraDistance on the first flip rather
     * than in the constructor.
     */
    private ImageView iv_back, iv_pront;

    private Disposable disposable;

    private AnimatorSet mRightOutSet;
    private AnimatorSet mLeftInSet;

    /**
     * True once the back face has been flipped in; flipCard reads it to pick which face leaves and
     * which enters, then inverts it.
     */
    private boolean mIsShowBack;

    /**
     * Set by stopLoading and cleared by showLoding; while true, flipCard returns without doing
     * anything.
     */
    private boolean isStop = false;

    private int number = 0;

    /**
     * Length in milliseconds of each half-turn in applyRotation and showView, so one tick's full
     * swap takes about 1000 ms.
     */
    private int DURATION_TIME = 500;

    /**
     * Depth value passed to every Rotate3d, shared by the outgoing and returning half-turns.
     */
    private float depthZ = 300;

    /**
     * Assigned in setting() during construction; show() relies on it already being set.
     */
    protected Window mWindow;

    public MyDialog(@NonNull Context context, @LayoutRes int resource) {
        super(context);
        mContext = context;
        contentView = LayoutInflater.from(context).inflate(resource, null);
        setContentView(contentView);
        // This runs while construction is still inside MyDialog, so the subclass's own field
        // initializers have not run yet when onBindView is called.
        onBindView(contentView);
        setting();
    }

    public MyDialog(@NonNull Context context, @LayoutRes int resource, boolean isLoading) {
        super(context);
        mContext = context;
        contentView = LayoutInflater.from(context).inflate(resource, null);
        setContentView(contentView);
        onBindView(contentView);
        setting();
        if (isLoading) {
            // showLoding needs this lookup, because applyRotation and showView use the views it
            // stores.
            loadingViewInit();
        }
    }

    protected abstract void onBindView(View contentView);

    /**
     * Stored only; the window is updated from it in show().
     */
    public void setAnimationStyle(int animation) {
        this.mAnimationStyle = animation;
    }

    /**
     * Like the animation style, applied to the window at the next show().
     */
    public void setGravity(int gravity) {
        this.mGravity = gravity;
    }

    private void setting() {
        // Neither the back key nor a touch outside dismisses the dialog; it closes through
        // dismiss(), as loading() does on completion.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        mWindow = getWindow();
        // The transparent drawable replaces the default window background, and match-parent lets
        // the inflated layout cover the whole screen.
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void show() {
        // Applied here rather than in the setters, so values changed after construction still take
        // effect.
        mWindow.setWindowAnimations(mAnimationStyle);
        mWindow.setGravity(mGravity);
        super.show();
    }

    /**
     * Called lazily by flipCard on its first flip to create the animator sets.
     */
    private void setAnimators() {
        mRightOutSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,
                R.animator.anim_out);
        mLeftInSet = (AnimatorSet) AnimatorInflater.loadAnimator(mContext,
                R.animator.anim_in);
        mRightOutSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        mLeftInSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    private void setCameraDistance() {
        iv_back = contentView.findViewById(R.id.iv_back_loading);
        iv_pront = contentView.findViewById(R.id.iv_front_loading);
        // Camera distance scales with screen density, e.g. 16000 * 2.0 = 32000 on a density-2
        // screen.
        int distance = 16000;
        float scale = mContext.getResources().getDisplayMetrics().density * distance;
        iv_back.setCameraDistance(scale);
        iv_pront.setCameraDistance(scale);
    }

    /**
     * 翻转动画
     */
    public void flipCard() {
        if (isStop) {
            return;
        }
        // First flip only: the animators and face views are created here, so flipCard does not
        // depend on the loading views.
        if (mRightOutSet == null || mLeftInSet == null) {
            setAnimators();
            setCameraDistance();
        }
        number++;
        // Each call swaps roles: the shown face is the target of the out set and the hidden face
        // the target of the in set, and both start together.
        if (!mIsShowBack) {
            mRightOutSet.setTarget(iv_pront);
            mLeftInSet.setTarget(iv_back);
            mRightOutSet.start();
            mLeftInSet.start();
            mIsShowBack = true;
        } else {
            mRightOutSet.setTarget(iv_back);
            mLeftInSet.setTarget(iv_pront);
            mRightOutSet.start();
            mLeftInSet.start();
            mIsShowBack = false;
        }
    }

    public void showLoding() {
        // Clearing the stop flag lets flipCard work again after an earlier stopLoading.
        isStop = false;
        number = 0;
        show();
        loading();
    }

    public void stopLoading() {
        isStop = true;
        number = 0;
        // Disposing cancels the remaining ticks and the completion action, so next() and dismiss()
        // are not called from loading().
        if (disposable != null)
            disposable.dispose();
    }

    private void loading() {
        // Emits 0, 1, 2, the first at once and then one every 2 seconds, delivered on the main
        // thread so the view calls below may run.
        disposable = Flowable.intervalRange(0, 3, 0,
                2, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Tags alternate 1, 0, 1: SwapViews shows lin2, then lin1, then lin2 after
                        // each 0-to-90 degree turn.
                        applyRotation((int) ((aLong + 1) % 2), 0, 90);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Completion follows the third tick directly, so next() is called and then
                        // the dialog is dismissed about 4 s after showLoding.
                        next();
                        dismiss();
                    }
                }).subscribe();
    }

    private void loadingViewInit() {
        containerView = contentView.findViewById(R.id.container_view);
        oneView = contentView.findViewById(R.id.lin1);
        twoView = contentView.findViewById(R.id.lin2);
    }

    private void applyRotation(int tag, float start, float end) {
        // The pivot is the container's centre, so the container must already be laid out or the
        // pivot falls at 0,0.
        final float centerX = containerView.getWidth() / 2.0f;
        final float centerY = containerView.getHeight() / 2.0f;
        Rotate3d rotation = new Rotate3d(start, end, centerX, centerY,
                depthZ, true);
        rotation.setDuration(DURATION_TIME);
        rotation.setInterpolator(new AccelerateInterpolator());
        // When this turn ends, DisplayNextView posts the swap that picks the next panel and turns
        // back from plus or minus 90.
        rotation.setAnimationListener(new DisplayNextView(tag));
        containerView.startAnimation(rotation);
    }

    private void showView(int tag, LinearLayout showView, LinearLayout hiddenView, int start_jd, int end_jd) {
        float centerX = showView.getWidth() / 2.0f;
        float centerY = showView.getHeight() / 2.0f;
        // A view that was GONE has zero size, so it is measured with spec 0 (UNSPECIFIED) to get a
        // pivot before it is shown.
        if (centerX == 0 || centerY == 0) {
            showView.measure(0, 0);
            centerX = showView.getMeasuredWidth() / 2.0f;
            centerY = showView.getMeasuredHeight() / 2.0f;
        }
        // Visibility changes before the return turn, so the container turns back to 0 showing the
        // new panel.
        hiddenView.setVisibility(View.GONE);
        showView.setVisibility(View.VISIBLE);
        // Runs on containerView, not on showView, with the pivot taken from the shown panel's
        // size; the decelerating curve mirrors the accelerating first half.
        Rotate3d rotation = new Rotate3d(start_jd, end_jd, centerX, centerY, depthZ, false);
        rotation.setDuration(DURATION_TIME);
        rotation.setInterpolator(new DecelerateInterpolator());
        containerView.startAnimation(rotation);
    }

    private final class SwapViews implements Runnable {
        private final int tag;

        public SwapViews(int posistion) {
            this.tag = posistion;
        }

        public void run() {
            // Tag 0 brings lin1 back from 90 degrees and tag 1 brings lin2 back from -90; any
            // other tag leaves the views unchanged.
            if (tag == 0) {
                showView(tag, oneView, twoView, 90, 0);
            } else if (tag == 1) {
                showView(tag, twoView, oneView, -90, 0);
            }
        }
    }

    private final class DisplayNextView implements Animation.AnimationListener {
        private final int tag;

        private DisplayNextView(int tag) {
            this.tag = tag;
        }

        public void onAnimationStart(Animation animation) {
        }

        public void onAnimationEnd(Animation animation) {
            // Posting defers the swap to the container's message queue instead of changing views
            // inside the animation callback.
            containerView.post(new SwapViews(tag));
        }

        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * 完成动画
     */
    protected abstract void next();

}
