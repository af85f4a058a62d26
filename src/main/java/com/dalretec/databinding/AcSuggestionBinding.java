package com.dalretec.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Generated-style binding for ac_suggestion.
 */
public abstract class AcSuggestionBinding extends ViewDataBinding {
  public final EditText etContact;

  public final EditText etContent;

  public final TextView tvBack;

  public final TextView tvSubmit;

  protected AcSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContact, EditText etContent, TextView tvBack, TextView tvSubmit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etContact = etContact;
    this.etContent = etContent;
    this.tvBack = tvBack;
    this.tvSubmit = tvSubmit;
  }
}
