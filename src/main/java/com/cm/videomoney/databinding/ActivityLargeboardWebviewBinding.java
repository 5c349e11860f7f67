/*
 * Binds the large-board web page layout. inflate builds the tree, and bind finds the toolbar and
 * the web view by ID and wraps them with the LinearLayout root. It throws if either is missing.
 */
package com.cm.videomoney.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.cm.videomoney.R;
import com.cm.videomoney.view.CustomToolbar;
import com.cm.videomoney.view.MyWebView;

public final class ActivityLargeboardWebviewBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CustomToolbar toolbar;

  public final MyWebView webView;

  private ActivityLargeboardWebviewBinding(LinearLayout rootView, CustomToolbar toolbar,
      MyWebView webView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLargeboardWebviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLargeboardWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind receives the layout root rather
    // than the parent. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_largeboard_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLargeboardWebviewBinding bind(View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The toolbar field is found under the web_title ID.
      id = R.id.web_title;
      CustomToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      MyWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityLargeboardWebviewBinding((LinearLayout) rootView, toolbar, webView);
    }
    // Reaching this line means a lookup broke out of the block, and id is the first ID that came
    // back null, so its resource name goes into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
