/*
 * Binds activity_withdraw_record: a RecyclerView and a SmartRefreshLayout under a
 * LinearLayoutCompat root. inflate creates the layout and passes it to bind, which checks both ids
 * in order and throws NullPointerException naming the first one missing.
 */
package com.ixvora.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvora.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityWithdrawRecordBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final RecyclerView recyclerView;

    public final SmartRefreshLayout refreshLayout;

    private ActivityWithdrawRecordBinding(LinearLayoutCompat rootView, RecyclerView recyclerView,
            SmartRefreshLayout refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static ActivityWithdrawRecordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityWithdrawRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached, so parent only supplies layout params; the view is added only when
        // attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_withdraw_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityWithdrawRecordBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            // The lookups run in order, so when both views are absent the message names
            // recycle_view, not refresh_layout.
            id = R.id.recycle_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_layout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // Reached only when both lookups succeed; a root that is not a LinearLayoutCompat
            // throws ClassCastException.
            return new ActivityWithdrawRecordBinding((LinearLayoutCompat) rootView, recyclerView,
                    refreshLayout);
        }
        // Builds the message from the resource name of the failing id, then throws; nothing is
        // returned on this path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
