package com.ralvotro.arch;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ralvotro.arch.databinding.ActivityEmptyContainerBindingImpl;
import com.ralvotro.arch.databinding.BaseCoorLayoutBindingImpl;
import com.ralvotro.arch.databinding.BaseSmartRefLayoutBindingImpl;
import com.ralvotro.arch.databinding.DialogBaseBindingImpl;
import com.ralvotro.arch.databinding.ItemBindingImpl;
import com.ralvotro.arch.databinding.ItemPlaceholderBindingImpl;
import com.ralvotro.arch.databinding.ViewBarBindingImpl;
import com.ralvotro.arch.databinding.ViewRowLayoutBindingImpl;
import com.ralvotro.arch.databinding.ViewStateLayoutBindingImpl;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// Generated-style mapper (AGP 3.5 data binding) of com.ralvotro.arch: its layouts and their bindings.
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYEMPTYCONTAINER = 1;

  private static final int LAYOUT_BASECOORLAYOUT = 2;

  private static final int LAYOUT_BASESMARTREFLAYOUT = 3;

  private static final int LAYOUT_DIALOGBASE = 4;

  private static final int LAYOUT_ITEM = 5;

  private static final int LAYOUT_ITEMPLACEHOLDER = 6;

  private static final int LAYOUT_VIEWBAR = 7;

  private static final int LAYOUT_VIEWROWLAYOUT = 8;

  private static final int LAYOUT_VIEWSTATELAYOUT = 9;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(9);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralvotro.arch.R.layout.activity_empty_container, LAYOUT_ACTIVITYEMPTYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralvotro.arch.R.layout.base_coor_layout, LAYOUT_BASECOORLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralvotro.arch.R.layout.base_smart_ref_layout, LAYOUT_BASESMARTREFLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralvotro.arch.R.layout.dialog_base, LAYOUT_DIALOGBASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralvotro.arch.R.layout.item, LAYOUT_ITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralvotro.arch.R.layout.item_placeholder, LAYOUT_ITEMPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralvotro.arch.R.layout.view_bar, LAYOUT_VIEWBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralvotro.arch.R.layout.view_row_layout, LAYOUT_VIEWROWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.ralvotro.arch.R.layout.view_state_layout, LAYOUT_VIEWSTATELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEMPTYCONTAINER: {
          if ("layout/activity_empty_container_0".equals(tag)) {
            return new ActivityEmptyContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_empty_container is invalid. Received: " + tag);
        }
        case  LAYOUT_BASECOORLAYOUT: {
          if ("layout/base_coor_layout_0".equals(tag)) {
            return new BaseCoorLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_coor_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BASESMARTREFLAYOUT: {
          if ("layout/base_smart_ref_layout_0".equals(tag)) {
            return new BaseSmartRefLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for base_smart_ref_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBASE: {
          if ("layout/dialog_base_0".equals(tag)) {
            return new DialogBaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_base is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEM: {
          if ("layout/item_0".equals(tag)) {
            return new ItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPLACEHOLDER: {
          if ("layout/item_placeholder_0".equals(tag)) {
            return new ItemPlaceholderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_placeholder is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBAR: {
          if ("layout/view_bar_0".equals(tag)) {
            return new ViewBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWROWLAYOUT: {
          if ("layout/view_row_layout_0".equals(tag)) {
            return new ViewRowLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_row_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSTATELAYOUT: {
          if ("layout/view_state_layout_0".equals(tag)) {
            return new ViewStateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_state_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bo");
      sKeys.put(2, "data");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_empty_container_0", com.ralvotro.arch.R.layout.activity_empty_container);
      sKeys.put("layout/base_coor_layout_0", com.ralvotro.arch.R.layout.base_coor_layout);
      sKeys.put("layout/base_smart_ref_layout_0", com.ralvotro.arch.R.layout.base_smart_ref_layout);
      sKeys.put("layout/dialog_base_0", com.ralvotro.arch.R.layout.dialog_base);
      sKeys.put("layout/item_0", com.ralvotro.arch.R.layout.item);
      sKeys.put("layout/item_placeholder_0", com.ralvotro.arch.R.layout.item_placeholder);
      sKeys.put("layout/view_bar_0", com.ralvotro.arch.R.layout.view_bar);
      sKeys.put("layout/view_row_layout_0", com.ralvotro.arch.R.layout.view_row_layout);
      sKeys.put("layout/view_state_layout_0", com.ralvotro.arch.R.layout.view_state_layout);
    }
  }
}
