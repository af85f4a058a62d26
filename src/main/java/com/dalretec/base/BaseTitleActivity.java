package com.dalretec.base;

import android.view.View;

import com.dalretec.R;

/**
 * Title-bar screen: the drawer title shell, plus hiding the line under the title.
 */
public abstract class BaseTitleActivity extends BaseDrawerTitleActivity {

    protected void hideLine() {
        findViewById(R.id.base_title_line).setVisibility(View.GONE);
    }
}
