/*
 * Overlays four state panels, all inflated from one layout when the view is built: loading, empty,
 * system error and network error. Each show method makes one panel visible and hides the other
 * three. showContentLayout hides all four panels. Each hide method hides just its own panel and
 * leaves the others untouched. The loading panel spins its image with a rotate animation. The two
 * error panels take a retry listener from the caller on every show.
 */
package com.dalretec.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalretec.R;

public class StateLayout extends RelativeLayout {
    View mView;
    Context mContext;
    LayoutInflater mInflater;
    RelativeLayout mLoaddingLayout;
    RelativeLayout mEmptyLayout;
    RelativeLayout mSystemErrorLayout;
    RelativeLayout mNetworkErrorLayout;
    ImageView mLoadingImgV;
    ImageView mEmptyImgV;
    TextView mLoaddingTextV;
    TextView mEmptyTextV;
    ImageView mSystemErrorImgV;
    TextView mSystemErrorTextV;
    Button mSystemErrorTryAgainBt;
    Button mNetworkTryAgainBt;
    /**
     * All three constructors route through init, so the panels exist however the view is created.
     */
    public StateLayout(Context context) {
        super(context);
        init(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    private void init(Context context){
        mContext = context;
        mInflater = LayoutInflater.from(context);
        // Inflated with a null parent, so the root's layout attributes from the XML are not
        // applied; addView then supplies default layout params.
        mView = mInflater.inflate(R.layout.empty_error_syserr_layout,null);
        addView(mView);

        mLoaddingLayout = (RelativeLayout) mView.findViewById(R.id.loadding_layout);
        mLoadingImgV = (ImageView) mView.findViewById(R.id.loading_img);
        mLoaddingTextV = (TextView) mView.findViewById(R.id.loading_text);

        mEmptyLayout = (RelativeLayout) mView.findViewById(R.id.empty_layout);
        mEmptyImgV = (ImageView) mView.findViewById(R.id.empty_imageview);
        mEmptyTextV = (TextView) mView.findViewById(R.id.empty_textview);

        mSystemErrorLayout = (RelativeLayout) mView.findViewById(R.id.sytem_error_layout);
        mSystemErrorImgV = (ImageView) mView.findViewById(R.id.system_error_imageview);
        mSystemErrorTextV = (TextView) mView.findViewById(R.id.system_error_textview);
        mSystemErrorTryAgainBt = (Button) mView.findViewById(R.id.sys_try_again);

        mNetworkErrorLayout = (RelativeLayout) mView.findViewById(R.id.network_error_layout);
        mNetworkTryAgainBt = (Button) mView.findViewById(R.id.network_try_again);
    }

    /**
     * 显示加载框
     * @param loadingNote 加载框文字提示
     */
    public void showLoaddingLayout(String loadingNote){
        // Unlike the other show methods, this one also starts an animation, loaded afresh on each
        // call.
        mLoaddingLayout.setVisibility(RelativeLayout.VISIBLE);
        mLoaddingTextV.setText(loadingNote);

        mEmptyLayout.setVisibility(RelativeLayout.GONE);
        mSystemErrorLayout.setVisibility(RelativeLayout.GONE);
        mNetworkErrorLayout.setVisibility(RelativeLayout.GONE);
        Animation operatingAnim = AnimationUtils.loadAnimation(getContext(),R.anim.anim_round_rotate);
        // A linear interpolator keeps the rotation speed constant, with no easing at the start or
        // end of each turn.
        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);
        mLoadingImgV.startAnimation(operatingAnim);
    }

    /**显示空布局
     *
     * @param emptyNote      空提示文字
     * @param drawableId     空布局中显示的图片ID
     */
    public void showEmptyLayout(String emptyNote,int drawableId){
        mLoaddingLayout.setVisibility(RelativeLayout.GONE);
        mEmptyLayout.setVisibility(RelativeLayout.VISIBLE);
        mEmptyTextV.setText(emptyNote);
        // drawableId must be a valid drawable resource, because setImageResource resolves it
        // directly.
        mEmptyImgV.setImageResource(drawableId);

        mSystemErrorLayout.setVisibility(RelativeLayout.GONE);
        mNetworkErrorLayout.setVisibility(RelativeLayout.GONE);
    }

    /**显示系统错误布局
     *
     * @param errorNote   错误提示文字
     * @param drawableId  错误布局中显示的图片ID
     * @param clickListener "重新试一下"按钮控件的监听器
     */
    public void showSystemErrorLayout(String errorNote,int drawableId,View.OnClickListener clickListener){
        mLoaddingLayout.setVisibility(RelativeLayout.GONE);
        mEmptyLayout.setVisibility(RelativeLayout.GONE);
        mSystemErrorLayout.setVisibility(RelativeLayout.VISIBLE);
        mSystemErrorImgV.setImageResource(drawableId);
        mSystemErrorTextV.setText(errorNote);
        // Each call replaces the retry button's previous listener, so only the latest caller's
        // handler fires.
        mSystemErrorTryAgainBt.setOnClickListener(clickListener);

        mNetworkErrorLayout.setVisibility(RelativeLayout.GONE);
    }

    /**显示网络错误布局
     *
     * @param clickListener "重新试一下"按钮控件的监听器
     */
    public void showNetworkErrorLayout(View.OnClickListener clickListener){
        mLoaddingLayout.setVisibility(RelativeLayout.GONE);
        mEmptyLayout.setVisibility(RelativeLayout.GONE);
        mSystemErrorLayout.setVisibility(RelativeLayout.GONE);
        mNetworkErrorLayout.setVisibility(RelativeLayout.VISIBLE);
        // The network panel takes no text or image here; only its retry listener changes per call.
        mNetworkTryAgainBt.setOnClickListener(clickListener);
    }

    /**显示内容布局
     *
     */
    public void showContentLayout(){
        // All four panels are set to GONE, so none of them covers the rest of the layout.
        mLoaddingLayout.setVisibility(RelativeLayout.GONE);
        mEmptyLayout.setVisibility(RelativeLayout.GONE);
        mSystemErrorLayout.setVisibility(RelativeLayout.GONE);
        mNetworkErrorLayout.setVisibility(RelativeLayout.GONE);
    }



    /**隐藏加载框
     *
     */
    public void hideLoaddingLayout(){
        // Only the loading panel is hidden; any other panel keeps its current visibility.
        mLoaddingLayout.setVisibility(RelativeLayout.GONE);
    }

    /**隐藏空布局
     *
     */
    public void hideEmptyLayout(){
        mEmptyLayout.setVisibility(RelativeLayout.GONE);
    }

    /**隐藏系统错误布局
     *
     */
    public void hideSystemErrorLayout(){
        mSystemErrorLayout.setVisibility(RelativeLayout.GONE);
    }

    /**隐藏网络错误布局
     *
     */
    public void hideNetworkErrorLayout(){
        mNetworkErrorLayout.setVisibility(RelativeLayout.GONE);
    }
}
