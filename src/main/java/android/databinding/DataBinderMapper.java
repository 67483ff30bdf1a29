/*
 * Connects layout resource ids and layout tag strings to the binding classes for the app's
 * layouts. getLayoutId turns a root view tag of the form layout/<name>_0 into a layout id.
 * getDataBinder then switches on that id and calls the matching class's static bind method. An
 * unknown id gives null and an unknown tag gives 0. convertBrIdToString looks up binding-variable
 * names by index in a one-entry table.
 */
package android.databinding;

import android.view.View;

class DataBinderMapper {
  static final int TARGET_MIN_SDK = 19;
  public DataBinderMapper() {
  }
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Stays null when layoutId matches none of the cases, so callers get null for a layout this
    // mapper does not know.
    ViewDataBinding binding = null;
      switch(layoutId) {
        case com.mimeza.easy.R.layout.app_error_layout:
          binding = com.mimeza.easy.databinding.AppErrorLayoutBinding.bind(view, bindingComponent);
          break;
        case com.mimeza.easy.R.layout.app_main:
          binding = com.mimeza.easy.databinding.AppMainBinding.bind(view, bindingComponent);
          break;
        case com.mimeza.easy.R.layout.app_save:
          binding = com.mimeza.easy.databinding.AppSaveBinding.bind(view, bindingComponent);
          break;
        case com.mimeza.easy.R.layout.app_share_layout:
          binding = com.mimeza.easy.databinding.AppShareLayoutBinding.bind(view, bindingComponent);
          break;
        case com.mimeza.easy.R.layout.app_splash:
          binding = com.mimeza.easy.databinding.AppSplashBinding.bind(view, bindingComponent);
          break;
        case com.mimeza.easy.R.layout.app_test:
          binding = com.mimeza.easy.databinding.AppTestBinding.bind(view, bindingComponent);
          break;
        case com.mimeza.easy.R.layout.app_test_item:
          binding = com.mimeza.easy.databinding.AppTestItemBinding.bind(view, bindingComponent);
          break;
        case com.mimeza.easy.R.layout.app_version_upload:
          binding = com.mimeza.easy.databinding.AppVersionUploadBinding.bind(view, bindingComponent);
          break;
        case com.mimeza.easy.R.layout.app_x5_layout:
          binding = com.mimeza.easy.databinding.AppX5LayoutBinding.bind(view, bindingComponent);
          break;
        case com.mimeza.easy.R.layout.protocol_layout:
          binding = com.mimeza.easy.databinding.ProtocolLayoutBinding.bind(view, bindingComponent);
          break;
        case com.mimeza.easy.R.layout.scan_main:
          binding = com.mimeza.easy.databinding.ScanMainBinding.bind(view, bindingComponent);
          break;
      }
    return binding;
  }
  /**
   * Returns null for every input. None of the mapped layouts is bound through a view array.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }
  int getLayoutId(String tag) {
    // A missing tag maps to 0, which is also the value every unmatched tag gets at the end.
    if (tag == null) {
      return 0;
    }
    // Switching on the hash narrows the tag to one candidate. equals then rejects any other string
    // that shares that hash, and such strings fall through to return 0.
    final int code = tag.hashCode();
    switch(code) {
      case 1693268605: {
        if (tag.equals("layout/protocol_layout_0")) {
          return com.mimeza.easy.R.layout.protocol_layout;
        }
        break;
      }
      case -500961413: {
        if (tag.equals("layout/app_splash_0")) {
          return com.mimeza.easy.R.layout.app_splash;
        }
        break;
      }
      case -43209971: {
        if (tag.equals("layout/app_main_0")) {
          return com.mimeza.easy.R.layout.app_main;
        }
        break;
      }
      case 128943569: {
        if (tag.equals("layout/app_save_0")) {
          return com.mimeza.easy.R.layout.app_save;
        }
        break;
      }
      case -1279358692: {
        if (tag.equals("layout/app_version_upload_0")) {
          return com.mimeza.easy.R.layout.app_version_upload;
        }
        break;
      }
      case 161191846: {
        if (tag.equals("layout/app_test_0")) {
          return com.mimeza.easy.R.layout.app_test;
        }
        break;
      }
      case 1445056455: {
        if (tag.equals("layout/scan_main_0")) {
          return com.mimeza.easy.R.layout.scan_main;
        }
        break;
      }
      case -1107255915: {
        if (tag.equals("layout/app_error_layout_0")) {
          return com.mimeza.easy.R.layout.app_error_layout;
        }
        break;
      }
      case -1691696738: {
        if (tag.equals("layout/app_share_layout_0")) {
          return com.mimeza.easy.R.layout.app_share_layout;
        }
        break;
      }
      case -299519922: {
        if (tag.equals("layout/app_test_item_0")) {
          return com.mimeza.easy.R.layout.app_test_item;
        }
        break;
      }
      case 611065242: {
        if (tag.equals("layout/app_x5_layout_0")) {
          return com.mimeza.easy.R.layout.app_x5_layout;
        }
        break;
      }
    }
    return 0;
  }
  String convertBrIdToString(int id) {
    // The bounds check keeps negative or too-large ids from throwing. The table holds only "_all",
    // so id 0 gives "_all" and any other id, for example 1 or -1, gives null.
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }
  /**
   * Names are indexed by BR id, so index 0 lines up with BR._all.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"};
  }
}
