/*
 * Gives typed access to the root and thirteen child views of the fragment_answer layout, so
 * callers don't have to look them up themselves. Either inflate overload builds the view tree and
 * passes it to bind. bind looks up each required ID in a fixed order and builds the object through
 * the private constructor. If any lookup returns null, bind throws a NullPointerException that
 * names the missing resource, so every field of a returned binding is non-null.
 */
package com.alvaza.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.alvaza.answer.R;
import com.alvaza.answer.view.CountDownView;
import com.alvaza.answer.view.StatusBarView;

public final class FragmentAnswerBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final ConstraintLayout conTitle;

    public final AppCompatTextView consumeStrength;

    public final AppCompatTextView currentPhysicalPower;

    public final AppCompatImageView currentPhysicalPowerBg;

    public final ImageView ivSetting;

    public final CountDownView physicalPowerCountDown;

    public final ConstraintLayout startChallenge;

    public final AppCompatTextView startChallengeHint;

    public final StatusBarView statusBar;

    public final TextView tvFontSize;

    public final TextView tvTitle;

    public final AppCompatImageView videoAd;

    public final View viewPhysicalPowerLine;

    /**
     * Private so that instances come only from bind, which has already checked that every argument
     * is non-null. The fields are final, so they keep pointing at these exact views for the life
     * of the binding.
     */
    private FragmentAnswerBinding(ConstraintLayout rootView, ConstraintLayout conTitle,
            AppCompatTextView consumeStrength, AppCompatTextView currentPhysicalPower,
            AppCompatImageView currentPhysicalPowerBg, ImageView ivSetting,
            CountDownView physicalPowerCountDown, ConstraintLayout startChallenge,
            AppCompatTextView startChallengeHint, StatusBarView statusBar, TextView tvFontSize,
            TextView tvTitle, AppCompatImageView videoAd, View viewPhysicalPowerLine) {
        this.rootView = rootView;
        this.conTitle = conTitle;
        this.consumeStrength = consumeStrength;
        this.currentPhysicalPower = currentPhysicalPower;
        this.currentPhysicalPowerBg = currentPhysicalPowerBg;
        this.ivSetting = ivSetting;
        this.physicalPowerCountDown = physicalPowerCountDown;
        this.startChallenge = startChallenge;
        this.startChallengeHint = startChallengeHint;
        this.statusBar = statusBar;
        this.tvFontSize = tvFontSize;
        this.tvTitle = tvTitle;
        this.videoAd = videoAd;
        this.viewPhysicalPowerLine = viewPhysicalPowerLine;
    }

    /**
     * Returns the same object as getRoot, but typed as ConstraintLayout, so callers can use
     * layout-specific methods without a cast.
     */
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters from a
     * container, and the caller has to add getRoot to a hierarchy itself.
     */
    public static FragmentAnswerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAnswerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, even when attachToParent is true. Passing
        // parent still lets it build layout parameters for that container, and the explicit
        // addView below does the attaching. When attachToParent is true, parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_answer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Accepts any already-inflated tree whose root is a ConstraintLayout. findViewById searches
     * the root and all its descendants, so the thirteen views may be nested at any depth. Checks
     * run in declaration order and stop at the first missing view, so only that one is reported.
     */
    public static FragmentAnswerBinding bind(View rootView) {
        int id;
        missingId:
        {
            // Each ID is stored in id before its lookup, so after a break id still holds the one
            // that failed. For example, if tv_font_size is absent, nine lookups succeed, the block
            // exits at the tenth, and the message names tv_font_size.
            id = R.id.con_title;
            ConstraintLayout conTitle = rootView.findViewById(id);
            if (conTitle == null) {
                break missingId;
            }

            id = R.id.consume_strength;
            AppCompatTextView consumeStrength = rootView.findViewById(id);
            if (consumeStrength == null) {
                break missingId;
            }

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

            id = R.id.iv_setting;
            ImageView ivSetting = rootView.findViewById(id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.physical_power_count_down;
            CountDownView physicalPowerCountDown = rootView.findViewById(id);
            if (physicalPowerCountDown == null) {
                break missingId;
            }

            id = R.id.start_challenge;
            ConstraintLayout startChallenge = rootView.findViewById(id);
            if (startChallenge == null) {
                break missingId;
            }

            id = R.id.start_challenge_hint;
            AppCompatTextView startChallengeHint = rootView.findViewById(id);
            if (startChallengeHint == null) {
                break missingId;
            }

            id = R.id.status_bar;
            StatusBarView statusBar = rootView.findViewById(id);
            if (statusBar == null) {
                break missingId;
            }

            id = R.id.tv_font_size;
            TextView tvFontSize = rootView.findViewById(id);
            if (tvFontSize == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.video_ad;
            AppCompatImageView videoAd = rootView.findViewById(id);
            if (videoAd == null) {
                break missingId;
            }

            id = R.id.view_physical_power_line;
            View viewPhysicalPowerLine = rootView.findViewById(id);
            if (viewPhysicalPowerLine == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups succeeded. The cast throws ClassCastException
            // if the root is some other view type.
            return new FragmentAnswerBinding((ConstraintLayout) rootView, conTitle,
                    consumeStrength, currentPhysicalPower, currentPhysicalPowerBg, ivSetting,
                    physicalPowerCountDown, startChallenge, startChallengeHint, statusBar,
                    tvFontSize, tvTitle, videoAd, viewPhysicalPowerLine);
        }
        // getResourceName turns the numeric ID into its full package:type/entry name, which makes
        // the exception message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
