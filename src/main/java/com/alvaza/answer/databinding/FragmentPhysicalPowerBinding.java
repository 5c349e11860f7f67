/*
 * Gives typed access to the fragment_physical_power layout, checking four IDs that the two larger
 * fragment bindings also check: current_physical_power, current_physical_power_bg,
 * physical_power_count_down and view_physical_power_line. inflate creates the tree, and bind
 * confirms that those four children exist under a ConstraintLayout root before constructing the
 * object. Otherwise bind throws a NullPointerException naming the first absent ID.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;
import com.alvaza.answer.view.CountDownView;

public final class FragmentPhysicalPowerBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppCompatTextView currentPhysicalPower;

    public final AppCompatImageView currentPhysicalPowerBg;

    public final CountDownView physicalPowerCountDown;

    public final View viewPhysicalPowerLine;

    private FragmentPhysicalPowerBinding(ConstraintLayout rootView,
            AppCompatTextView currentPhysicalPower, AppCompatImageView currentPhysicalPowerBg,
            CountDownView physicalPowerCountDown, View viewPhysicalPowerLine) {
        this.rootView = rootView;
        this.currentPhysicalPower = currentPhysicalPower;
        this.currentPhysicalPowerBg = currentPhysicalPowerBg;
        this.physicalPowerCountDown = physicalPowerCountDown;
        this.viewPhysicalPowerLine = viewPhysicalPowerLine;
    }

    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentPhysicalPowerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; parent only supplies layout parameters, and addView performs
     * the attachment when requested. A null parent combined with true fails at addView.
     */
    public static FragmentPhysicalPowerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_physical_power, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches the whole subtree, so the four views may sit at any depth. The order
     * below decides which ID is reported when more than one is missing.
     */
    public static FragmentPhysicalPowerBinding bind(View rootView) {
        int id;
        missingId:
        {
            // id is updated before each lookup so that the message after the block names the view
            // that was not found. For example, if physical_power_count_down is absent, two lookups
            // pass and the third breaks out.
            id = R.id.current_physical_power;
            AppCompatTextView currentPhysicalPower = rootView.findViewById(id);
            if (currentPhysicalPower == null) {
                break missingId;
            }

            id = R.id.current_physical_power_bg;
            AppCompatImageView currentPhysicalPowerBg = rootView.findViewById(id);
            if (currentPhysicalPowerBg == null) {
                break missingId;
            }

            id = R.id.physical_power_count_down;
            CountDownView physicalPowerCountDown = rootView.findViewById(id);
            if (physicalPowerCountDown == null) {
                break missingId;
            }

            id = R.id.view_physical_power_line;
            View viewPhysicalPowerLine = rootView.findViewById(id);
            if (viewPhysicalPowerLine == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. Casting the root throws
            // ClassCastException if it is not a ConstraintLayout.
            return new FragmentPhysicalPowerBinding((ConstraintLayout) rootView,
                    currentPhysicalPower, currentPhysicalPowerBg, physicalPowerCountDown,
                    viewPhysicalPowerLine);
        }
        // Converts the numeric ID to its package:type/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
