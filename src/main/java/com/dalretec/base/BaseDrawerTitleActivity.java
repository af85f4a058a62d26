/*
 * Base activity for screens with a title bar and a side drawer. onCreate sets a shared layout,
 * looks up the title buttons and containers, and gives all four buttons a single click listener.
 * Each button is routed to an overridable hook, except back, which closes the screen. A subclass
 * gives its content layout through getContentLayoutId; that layout is inflated into the content
 * container and passed to initContentView. The drawer holds either a view or a fragment, set
 * through the two setDrawer methods.
 */
package com.dalretec.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.dalretec.R;
import com.dalretec.common.StateLayout;

/**
 * 描述：带侧滑菜单的baseActivity
 */
public abstract class BaseDrawerTitleActivity extends BaseActivity {
    protected RelativeLayout mTitleLayout;
    protected ImageView mBackBt;
    protected TextView mTitleText;
    RelativeLayout mContentContainer;
    LayoutInflater mInflater;
    View mContentView;
    LinearLayout mDrawerContentContainer;
    protected DrawerLayout mDrawerLayout;
    ImageView mSearchBt;
    ImageView mFilterBt;
    ImageView mSortBt;
    protected StateLayout mStateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared layout must hold every id looked up below; subclasses supply only the inner
        // content.
        setContentView(R.layout.activity_base_drawer_title);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawerlayout);
        mTitleLayout = (RelativeLayout) findViewById(R.id.base_title);
        mBackBt = (ImageView) findViewById(R.id.base_fragment_back_bt);
        mTitleText = (TextView) findViewById(R.id.title_text);
        mSearchBt = (ImageView) findViewById(R.id.base_iv_search);
        mFilterBt = (ImageView) findViewById(R.id.base_iv_filter);
        mSortBt = (ImageView) findViewById(R.id.base_iv_sort);
        mContentContainer = (RelativeLayout) findViewById(R.id.content_container);
        mDrawerContentContainer = (LinearLayout) findViewById(R.id.drawer_container);
        mStateLayout = (StateLayout) findViewById(R.id.state_layout);
        mInflater = LayoutInflater.from(this);
        // One listener instance serves all four title buttons and tells them apart by which view
        // was clicked.
        OnTitleButtonClick listener = new OnTitleButtonClick();
        mSearchBt.setOnClickListener(listener);
        mFilterBt.setOnClickListener(listener);
        mSortBt.setOnClickListener(listener);
        mBackBt.setOnClickListener(listener);
        int contentLayoutId = getContentLayoutId();
        // A layout id of 0 means no content: nothing is inflated and initContentView is not
        // called, leaving mContentView null.
        if (contentLayoutId != 0) {
            // Inflated with no parent, so the root's XML layout params are dropped; MATCH_PARENT
            // params are supplied when the view is added to fill the container.
            mContentView = mInflater.inflate(contentLayoutId, null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            mContentContainer.addView(mContentView, lp);
            initContentView(mContentView);
        }
    }

    protected void setDrawerView(View view) {
        // Clears whatever the drawer held before, so each call leaves exactly one view in it.
        mDrawerContentContainer.removeAllViews();
        mDrawerContentContainer.addView(view);
    }

    /**
     * 替换整个 Drawer 中的内容
     */
    protected void setDrawerFragment(Fragment fragment) {
        // Removes views added through setDrawerView before the fragment transaction puts the
        // fragment into the same container.
        mDrawerContentContainer.removeAllViews();
        getSupportFragmentManager().beginTransaction().replace(R.id.drawer_container, fragment).commit();
    }

    class OnTitleButtonClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Views are compared by identity, and a click from any other view does nothing.
            if (v == mSearchBt) {
                searchClick(v);
            } else if (v == mFilterBt) {
                filterClick(v);
            } else if (v == mSortBt) {
                sortClick(v);
            } else if (v == mBackBt) {
                finishActivity();
            }
        }
    }

    /**
     * The search, filter and sort hooks do nothing unless a subclass overrides them.
     */
    protected void searchClick(View v) {
    }

    protected void filterClick(View v) {
    }

    protected void sortClick(View v) {
    }

    /**
     * 返回子视图
     */
    protected abstract int getContentLayoutId();

    /**
     * 对子视图初始化
     */
    protected abstract void initContentView(View view);
}
