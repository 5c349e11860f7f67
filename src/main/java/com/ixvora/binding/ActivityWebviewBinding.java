/*
 * Binds activity_webview under a LinearLayout root: a CardView, a MyToolbar from
 * com.model.base.view and a MyWebView. inflate hands the new root to bind, which checks all three
 * in order and throws NullPointerException naming the first absent id. Because the web view is a
 * MyWebView, inflating it goes through that class's constructors and their configuration context.
 */
package com.ixvora.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixvora.R;
import com.cm.videomoney.view.MyWebView;
import com.model.base.view.MyToolbar;

public final class ActivityWebviewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final CardView cardView;

    public final MyToolbar toolbar;

    public final MyWebView webView;

    private ActivityWebviewBinding(LinearLayout rootView, CardView cardView, MyToolbar toolbar,
            MyWebView webView) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWebviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches the view; it is added by hand only when attachToParent is
        // true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWebviewBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.card_view;
            CardView cardView = rootView.findViewById(id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.tool_bar;
            MyToolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.web_view;
            // findViewById is generic, so its result is cast to MyWebView; a web_view of another
            // View type throws ClassCastException here instead of reaching the null check.
            MyWebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // Reached only if all three views exist; the root must be a LinearLayout for the cast
            // to succeed.
            return new ActivityWebviewBinding((LinearLayout) rootView, cardView, toolbar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
