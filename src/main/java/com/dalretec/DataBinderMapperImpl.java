/*
 * Lets Android data binding build binding objects for five of the app's layouts. The layout
 * resource id is first turned into a small local code through a lookup table. That code picks the
 * binding class, which is only built if the root view's tag matches the expected layout tag. Two
 * more tables turn tags back into layout ids and binding-variable ids into their names. Layouts
 * not found here return null or 0, so the library-wide mapper from collectDependencies can handle
 * them.
 */
package com.dalretec;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalretec.databinding.AcDownFileBindingImpl;
import com.dalretec.databinding.AcFilePickerUploadBindingImpl;
import com.dalretec.databinding.AcShowImageBindingImpl;
import com.dalretec.databinding.AcSuggestionBindingImpl;
import com.dalretec.databinding.ItemFileListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 is kept to
   * mean "layout not handled here".
   */
  private static final int LAYOUT_ACDOWNFILE = 1;

  private static final int LAYOUT_ACFILEPICKERUPLOAD = 2;

  private static final int LAYOUT_ACSHOWIMAGE = 3;

  private static final int LAYOUT_ACSUGGESTION = 4;

  private static final int LAYOUT_ITEMFILELIST = 5;

  /**
   * Maps R.layout ids to the local codes above; it is filled once when the class loads.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_down_file, LAYOUT_ACDOWNFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_file_picker_upload, LAYOUT_ACFILEPICKERUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_show_image, LAYOUT_ACSHOWIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac_suggestion, LAYOUT_ACSUGGESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file_list, LAYOUT_ITEMFILELIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table gives 0, which skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view of each bound layout carries a tag naming its layout, so a missing tag means
      // the view was not produced by a bound layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACDOWNFILE: {
          // Only the "_0" tag is accepted; a view of the right layout with any other tag throws
          // rather than getting a mismatched binding.
          if ("layout/ac_down_file_0".equals(tag)) {
            return new AcDownFileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_down_file is invalid. Received: " + tag);
        }
        case  LAYOUT_ACFILEPICKERUPLOAD: {
          if ("layout/ac_file_picker_upload_0".equals(tag)) {
            return new AcFilePickerUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_file_picker_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_ACSHOWIMAGE: {
          if ("layout/ac_show_image_0".equals(tag)) {
            return new AcShowImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_show_image is invalid. Received: " + tag);
        }
        case  LAYOUT_ACSUGGESTION: {
          if ("layout/ac_suggestion_0".equals(tag)) {
            return new AcSuggestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_suggestion is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFILELIST: {
          if ("layout/item_file_list_0".equals(tag)) {
            return new ItemFileListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_file_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Handles layouts with several root views: a null or empty array gives null, and because the
    // switch has no cases, any array that gets past the tag check also returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Reverse lookup from a layout tag to its resource id; a null or unknown tag gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns the property name for a binding-variable id, or null when the id is not in the
    // table.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Adds the library's own mapper so that layouts this class doesn't handle can still be
    // resolved.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Must list the same ids and names as the BR constants; for example, 2 resolves to
   * "isCanUpload".
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(4);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "file");
      sKeys.put(2, "isCanUpload");
      sKeys.put(3, "selectResId");
    }
  }

  /**
   * Inverse of the tag checks in getDataBinder: each "layout/<name>_0" tag maps to its R.layout
   * id.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/ac_down_file_0", com.dalretec.R.layout.ac_down_file);
      sKeys.put("layout/ac_file_picker_upload_0", com.dalretec.R.layout.ac_file_picker_upload);
      sKeys.put("layout/ac_show_image_0", com.dalretec.R.layout.ac_show_image);
      sKeys.put("layout/ac_suggestion_0", com.dalretec.R.layout.ac_suggestion);
      sKeys.put("layout/item_file_list_0", com.dalretec.R.layout.item_file_list);
    }
  }
}
