/*
 * A file-type picker dialog that slides in at the top of the screen, full width, offering five
 * options. Its window settings and click handlers are set up in onCreate, so they exist only once
 * the dialog is first shown. Each tap sends a display name and an upper-case type code to the
 * optional listener and then dismisses the dialog.
 */
package com.dalretec.dialog_utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dalretec.R;

public class SelectFileTypeDialog extends Dialog implements View.OnClickListener {

    public SelectFileTypeDialog(Context context){

        super(context,R.style.custom_dialog);

    }

    /**
     * Runs when the dialog is first shown, and setContentView must come before the findViewById
     * lookups below or they would return null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_select_file_type);

        Window window = getWindow();

        // With TOP gravity, MATCH_PARENT width and WRAP_CONTENT height, the panel spans the screen
        // width and is as tall as its content.
        window.setWindowAnimations(R.style.top_to_bottom_dialog_anim);

        WindowManager.LayoutParams lp = window.getAttributes();

        lp.gravity = Gravity.TOP;

        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(lp);

        setCancelable(true);


        LinearLayout ll_ppt = findViewById(R.id.ll_ppt);

        LinearLayout ll_pdf = findViewById(R.id.ll_pdf);

        LinearLayout ll_word = findViewById(R.id.ll_word);

        LinearLayout ll_txt = findViewById(R.id.ll_txt);

        LinearLayout ll_xls = findViewById(R.id.ll_xls);


        ll_ppt.setOnClickListener(this);

        ll_pdf.setOnClickListener(this);

        ll_word.setOnClickListener(this);

        ll_txt.setOnClickListener(this);

        ll_xls.setOnClickListener(this);


    }


    @Override
    public void onClick(View view) {

        // Maps each row to a name and code pair; for example, the word row gives ("文稿", "DOC").
        // The dialog is dismissed whether or not a listener is set, and clicks on any other view
        // do nothing.
        switch (view.getId()){

            case R.id.ll_ppt:

                if (onSelectListener!=null){

                    onSelectListener.onSelect("PPT", "PPT");

                }

                dismiss();

                break;

            case R.id.ll_pdf:

                if (onSelectListener!=null){

                    onSelectListener.onSelect("PDF","PDF");

                }

                dismiss();

                break;

            case R.id.ll_word:

                if (onSelectListener!=null){

                    onSelectListener.onSelect("文稿", "DOC");

                }

                dismiss();

                break;

            case R.id.ll_txt:

                if (onSelectListener!=null){

                    onSelectListener.onSelect("记事本", "TXT");

                }

                dismiss();

                break;

            case R.id.ll_xls:

                if (onSelectListener!=null){

                    onSelectListener.onSelect("表格", "XLS");

                }

                dismiss();

                break;

        }

    }

    /**
     * name is the display label, and type is the short upper-case code such as "PDF" or "TXT".
     */
    public interface OnSelectListener{

        void onSelect(String name, String type);

    }

    /**
     * Package-private and null until set. It is read at click time, so it can be set before or
     * after show.
     */
    OnSelectListener onSelectListener;

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }
}
