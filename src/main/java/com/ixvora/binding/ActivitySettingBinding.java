/*
 * Binds the eleven required views of activity_setting under a LinearLayoutCompat root: a circular
 * avatar from the CircleImageView library, seven RelativeLayout rows and three TextViews. inflate
 * creates the layout without letting the inflater attach it, adds it to a parent if asked, then
 * passes the root to bind. bind looks the views up in a fixed order and throws
 * NullPointerException naming the first missing id. A layout change that drops or renames any of
 * them therefore fails at bind time, not at first use.
 */
package com.ixvora.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.ixvora.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivitySettingBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final CircleImageView avatarView;

    public final RelativeLayout recommendLayout;

    public final RelativeLayout aboutLayout;

    public final RelativeLayout helpLayout;

    public final RelativeLayout logoutLayout;

    public final RelativeLayout policyLayout;

    public final RelativeLayout titleLayout;

    public final RelativeLayout userAgreementLayout;

    public final TextView idText;

    public final TextView logoutText;

    public final TextView nameText;

    private ActivitySettingBinding(LinearLayoutCompat rootView, CircleImageView avatarView,
            RelativeLayout recommendLayout, RelativeLayout aboutLayout, RelativeLayout helpLayout,
            RelativeLayout logoutLayout, RelativeLayout policyLayout, RelativeLayout titleLayout,
            RelativeLayout userAgreementLayout, TextView idText, TextView logoutText,
            TextView nameText) {
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.recommendLayout = recommendLayout;
        this.aboutLayout = aboutLayout;
        this.helpLayout = helpLayout;
        this.logoutLayout = logoutLayout;
        this.policyLayout = policyLayout;
        this.titleLayout = titleLayout;
        this.userAgreementLayout = userAgreementLayout;
        this.idText = idText;
        this.logoutText = logoutText;
        this.nameText = nameText;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is handled after inflation, and passing true requires a non-null parent;
        // parent is still given to inflate so the root gets layout params from it.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingBinding bind(View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is overwritten before every lookup, so when a lookup returns null and the block is
        // left, id names that view. For example, a layout that has iv_avatar, recommend_layout and
        // rel_about but lacks rel_help exits at the fourth lookup and reports rel_help.
        missingId: {
            id = R.id.iv_avatar;
            CircleImageView avatarView = rootView.findViewById(id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.recommend_layout;
            RelativeLayout recommendLayout = rootView.findViewById(id);
            if (recommendLayout == null) {
                break missingId;
            }

            id = R.id.rel_about;
            RelativeLayout aboutLayout = rootView.findViewById(id);
            if (aboutLayout == null) {
                break missingId;
            }

            id = R.id.rel_help;
            RelativeLayout helpLayout = rootView.findViewById(id);
            if (helpLayout == null) {
                break missingId;
            }

            id = R.id.rel_logout;
            RelativeLayout logoutLayout = rootView.findViewById(id);
            if (logoutLayout == null) {
                break missingId;
            }

            id = R.id.rel_policy;
            RelativeLayout policyLayout = rootView.findViewById(id);
            if (policyLayout == null) {
                break missingId;
            }

            id = R.id.rel_title;
            RelativeLayout titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.rel_user_agreement;
            RelativeLayout userAgreementLayout = rootView.findViewById(id);
            if (userAgreementLayout == null) {
                break missingId;
            }

            id = R.id.tv_id;
            TextView idText = rootView.findViewById(id);
            if (idText == null) {
                break missingId;
            }

            // tv_logout is a separate lookup from rel_logout and both must be present; finding the
            // row does not satisfy this text view.
            id = R.id.tv_logout;
            TextView logoutText = rootView.findViewById(id);
            if (logoutText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeeded; the root must be a
            // LinearLayoutCompat or the cast throws ClassCastException.
            return new ActivitySettingBinding((LinearLayoutCompat) rootView, avatarView,
                    recommendLayout, aboutLayout, helpLayout, logoutLayout, policyLayout,
                    titleLayout, userAgreementLayout, idText, logoutText, nameText);
        }
        // getResourceName turns the stored id into its full resource name for the message; it
        // throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
