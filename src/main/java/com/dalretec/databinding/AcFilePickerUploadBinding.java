/*
 * Abstract binding for the ac_file_picker_upload layout. It exposes the upload button, the search
 * box, the file-type filter rows, the file list and the empty-list text as final fields, each set
 * once by the constructor. It also holds the layout's one variable, isCanUpload. getIsCanUpload
 * returns whatever mIsCanUpload holds; setting the variable is left to the subclass.
 */
package com.dalretec.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Generated-style binding for ac_file_picker_upload; variable isCanUpload.
 */
public abstract class AcFilePickerUploadBinding extends ViewDataBinding {
  public final Button btnUpload;

  public final EditText etSearch;

  public final ImageView ivClassify;

  public final LinearLayout llClassify;

  public final LinearLayout llFileTypeContent;

  public final LinearLayout llPdf;

  public final LinearLayout llPpt;

  public final LinearLayout llTxt;

  public final LinearLayout llWord;

  public final LinearLayout llXls;

  public final RecyclerView rcvList;

  public final RelativeLayout rlSearchClassify;

  public final TextView tvCancle;

  public final TextView tvClassify;

  public final TextView tvNoFile;

  public final View viewBg;

  /**
   * Boxed, so it is null until set, and the getter then returns null.
   */
  protected Boolean mIsCanUpload;

  protected AcFilePickerUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnUpload, EditText etSearch, ImageView ivClassify, LinearLayout llClassify,
      LinearLayout llFileTypeContent, LinearLayout llPdf, LinearLayout llPpt, LinearLayout llTxt,
      LinearLayout llWord, LinearLayout llXls, RecyclerView rcvList, RelativeLayout rlSearchClassify,
      TextView tvCancle, TextView tvClassify, TextView tvNoFile, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnUpload = btnUpload;
    this.etSearch = etSearch;
    this.ivClassify = ivClassify;
    this.llClassify = llClassify;
    this.llFileTypeContent = llFileTypeContent;
    this.llPdf = llPdf;
    this.llPpt = llPpt;
    this.llTxt = llTxt;
    this.llWord = llWord;
    this.llXls = llXls;
    this.rcvList = rcvList;
    this.rlSearchClassify = rlSearchClassify;
    this.tvCancle = tvCancle;
    this.tvClassify = tvClassify;
    this.tvNoFile = tvNoFile;
    this.viewBg = viewBg;
  }

  /**
   * Abstract: the subclass decides how a new value is stored and reaches the views.
   */
  public abstract void setIsCanUpload(Boolean isCanUpload);

  public Boolean getIsCanUpload() {
    return mIsCanUpload;
  }
}
