/*
 * Builds and shows a bottom-anchored dialog that lists options in a RecyclerView under a title,
 * with one row per map in the given list. Clicking a row's rl_des child reports the row position
 * and the dialog to the caller's listener. Clicking the row itself only dismisses the dialog. The
 * window is sized to the full screen width and the measured height of the inflated layout, and the
 * dialog is already showing when it is returned.
 */
package com.dalretec.dialog_utils;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class BottomDialogTools {
    /**
     * 底部弹窗
     */
    public static Dialog showBottomDialogText(Context mContext,boolean cancelable, ArrayList<HashMap<String, String>> popupList,String title, BottomDialogAdapter.OnPopupClickListener listener) {

        Dialog mCameraDialog = new Dialog(mContext,R.style.BottomDialog);

        // Inflated with no parent, so the root gets no layout params from a container; its height
        // is measured by hand further down.
        View root = LayoutInflater.from(mContext).inflate(R.layout.bottom_dialog_layout,null);

        mCameraDialog.setContentView(root);

        RecyclerView recyclerView=root.findViewById(R.id.lv_contentView);

        TextView tv_title=root.findViewById(R.id.title_text);

        tv_title.setText(title);

        // Each row shows the value stored under the "title" key of its map.
        BottomDialogAdapter mAdapter=new BottomDialogAdapter(R.layout.adapter_bottom_dialog,popupList);


        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                if (mCameraDialog!=null){

                    mCameraDialog.dismiss();

                }

            }
        });

        // Only clicks on the rl_des child, registered in convert, reach the listener. The dialog
        // is not dismissed here, so the listener receives it and decides whether to close it.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                if (view.getId()==R.id.rl_des){

                    if (listener!=null){

                        listener.onClick(position,mCameraDialog);

                    }

                }



            }
        });



        mCameraDialog.setCanceledOnTouchOutside(cancelable);

        Window dialogWindow = mCameraDialog.getWindow();

        // Without a window, the dialog is returned unsized and not shown.
        if (dialogWindow == null) {

            return mCameraDialog;

        }

        dialogWindow.setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        lp.x = 0;

        lp.y = 0;

        lp.width = mContext.getResources().getDisplayMetrics().widthPixels;

        // Zero specs mean UNSPECIFIED mode, so the root reports its natural height with no upper
        // bound; that height becomes the window height.
        root.measure(0, 0);

        lp.height = root.getMeasuredHeight();

        lp.alpha = 9f;

        dialogWindow.setAttributes(lp);

        // Callers get a dialog that is already on screen and may keep it to dismiss later.
        mCameraDialog.show();

        return mCameraDialog;
    }




    /**
     * 底部弹窗适配器
     */
    public static class BottomDialogAdapter extends BaseQuickAdapter<HashMap<String, String>, BaseViewHolder> {

        public BottomDialogAdapter(int layoutResId, ArrayList<HashMap<String, String>> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, HashMap<String, String> item) {

            helper.setText(R.id.tv_dialog_text,item.get("title"));
            helper.addOnClickListener(R.id.rl_des);
        }

        public interface OnPopupClickListener{

            void onClick(int pos, Dialog dialog);

        }

    }

}
