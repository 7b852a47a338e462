/*
 * Binds the profile header layout, whose root must be a RelativeLayout, by looking up twenty-six
 * child views by id and holding them with the root in public final fields. Both inflate methods
 * inflate the layout and hand it to bind, which checks the lookups one after another and builds
 * the binding only when all of them succeed. At the first lookup that returns null, bind stops and
 * throws a NullPointerException carrying that id's resource name. The root is stored twice, as
 * rootView and as headerContainer.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.renvator.module_common.widget.RadiusImageView;
import com.renvator.module_common.widget.textview.FontWeightTextView;
import com.renvator.module_common.widget.textview.UserBadgeTextView;

import app.res.AppResources;

/**
 * 头部
 */
public final class UserProfileHeaderComponentBinding implements ViewBinding {
    /**
     * The inflated root; bind passes the same object into headerContainer as well.
     */
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Filled from id badgeOne through the constructor parameter badgeCard. badgeTwo has the same
     * type, so only argument order keeps the two apart.
     */
    @NonNull
    public final UserBadgeTextView badgeOne;

    @NonNull
    public final UserBadgeTextView badgeTwo;

    /**
     * Filled from id tagLayout through the constructor parameter tagContainer.
     */
    @NonNull
    public final FlexboxLayout tagLayout;

    @NonNull
    public final RadiusImageView avatar;

    /**
     * Filled from id arrowIcon through the parameter backArrow. editIcon is also an
     * AppCompatImageView, so swapping their arguments would still compile.
     */
    @NonNull
    public final AppCompatImageView arrowIcon;

    @NonNull
    public final AppCompatImageView editIcon;

    /**
     * Declared as a plain ImageView and filled through the parameter backgroundImage.
     */
    @NonNull
    public final ImageView coverImage;

    /**
     * sectionOne to sectionSeven are seven LinearLayouts of one type, filled through infoRowOne to
     * infoRowSeven. Only the argument order in bind matches each one to its id, so a swap in
     * either place still compiles but binds the wrong row.
     */
    @NonNull
    public final LinearLayout sectionOne;

    @NonNull
    public final LinearLayout sectionTwo;

    @NonNull
    public final LinearLayout sectionThree;

    @NonNull
    public final LinearLayout sectionFour;

    @NonNull
    public final LinearLayout sectionFive;

    @NonNull
    public final LinearLayout sectionSix;

    @NonNull
    public final LinearLayout sectionSeven;

    /**
     * Filled from id footer through the parameter infoContainer. Its type is ShapeLinearLayout,
     * unlike the plain LinearLayout rows.
     */
    @NonNull
    public final ShapeLinearLayout footer;

    /**
     * Filled from id contentRow through the parameter totalContainer. It is the sixteenth lookup
     * and the last one before the root is cast.
     */
    @NonNull
    public final LinearLayout contentRow;

    /**
     * Not looked up by id. bind passes the root RelativeLayout into the avatarContainer parameter,
     * so this field and rootView refer to the same view.
     */
    @NonNull
    public final RelativeLayout headerContainer;

    /**
     * Filled from id titleText through the parameter username.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Filled from id subtitleText through the parameter userId.
     */
    @NonNull
    public final TextView subtitleText;

    /**
     * Declared as ShapeTextView, so a view with id followButton of any other class makes bind's
     * cast throw ClassCastException.
     */
    @NonNull
    public final ShapeTextView followButton;

    /**
     * Filled from id followerCountText through the parameter followCount.
     */
    @NonNull
    public final TextView followerCountText;

    /**
     * Typed FontWeightTextView, not plain TextView; the view with id nicknameText must be of that
     * class for the cast in bind to pass.
     */
    @NonNull
    public final FontWeightTextView nicknameText;

    /**
     * schoolText, majorText, genderText, ageText and signatureText are five plain TextViews. Like
     * the section rows, only argument order ties each one to its id.
     */
    @NonNull
    public final TextView schoolText;

    @NonNull
    public final TextView majorText;

    @NonNull
    public final TextView genderText;

    @NonNull
    public final TextView ageText;

    @NonNull
    public final TextView signatureText;

    /**
     * With no parent, the inflater has nothing to build layout params from. Root layout attributes
     * that need a parent are therefore not applied, and nothing is attached.
     */
    @NonNull
    public static UserProfileHeaderComponentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static UserProfileHeaderComponentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent only supplies layout params here. Attaching happens below, and only when
        // attachToParent is true.
        View view = layoutInflater.inflate(AppResources.Layout2.userProfileHeaderComponent, viewGroup, false);
        // With attachToParent true the parent must be non-null, since addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public UserProfileHeaderComponentBinding(@NonNull RelativeLayout rootView, @NonNull UserBadgeTextView badgeCard,
                                             @NonNull UserBadgeTextView badgeHomepage, @NonNull FlexboxLayout tagContainer,
                                             @NonNull RadiusImageView avatar, @NonNull AppCompatImageView backArrow,
                                             @NonNull AppCompatImageView editButton, @NonNull ImageView backgroundImage,
                                             @NonNull LinearLayout infoRowOne, @NonNull LinearLayout infoRowTwo,
                                             @NonNull LinearLayout infoRowThree, @NonNull LinearLayout infoRowFour,
                                             @NonNull LinearLayout infoRowFive, @NonNull LinearLayout infoRowSix,
                                             @NonNull LinearLayout infoRowSeven, @NonNull ShapeLinearLayout infoContainer,
                                             @NonNull LinearLayout totalContainer, @NonNull RelativeLayout avatarContainer,
                                             @NonNull TextView username, @NonNull TextView userId, @NonNull ShapeTextView followButton,
                                             @NonNull TextView followCount, @NonNull FontWeightTextView nickname,
                                             @NonNull TextView school, @NonNull TextView major, @NonNull TextView gender,
                                             @NonNull TextView age, @NonNull TextView signature) {
        // rootView and headerContainer end up holding the same object when the binding comes from
        // bind.
        this.rootView = rootView;
        this.badgeOne = badgeCard;
        this.badgeTwo = badgeHomepage;
        this.tagLayout = tagContainer;
        this.avatar = avatar;
        this.arrowIcon = backArrow;
        this.editIcon = editButton;
        this.coverImage = backgroundImage;
        this.sectionOne = infoRowOne;
        this.sectionTwo = infoRowTwo;
        this.sectionThree = infoRowThree;
        this.sectionFour = infoRowFour;
        this.sectionFive = infoRowFive;
        this.sectionSix = infoRowSix;
        this.sectionSeven = infoRowSeven;
        this.footer = infoContainer;
        this.contentRow = totalContainer;
        this.headerContainer = avatarContainer;
        this.titleText = username;
        this.subtitleText = userId;
        this.followButton = followButton;
        this.followerCountText = followCount;
        this.nicknameText = nickname;
        this.schoolText = school;
        this.majorText = major;
        this.genderText = gender;
        this.ageText = age;
        this.signatureText = signature;
    }

    /**
     * Before each lookup, bind stores that lookup's id in id, so when the chain stops, id names
     * the first missing view. For example, if badgeOne and badgeTwo are found but tagLayout is
     * absent, id holds AppResources.Id.tagLayout and the exception names that resource. Only the
     * first absent view is reported, even if later ones are missing too.
     */
    @NonNull
    public static UserProfileHeaderComponentBinding bind(@NonNull View view) {
        int id = AppResources.Id.badgeOne;
        // findChildViewById searches the root's descendants and returns null when no view has the
        // id. A match of the wrong class throws ClassCastException here instead of reaching the
        // NullPointerException at the end.
        UserBadgeTextView userBadgeTextView = (UserBadgeTextView) ViewBindings.findChildViewById(view, id);
        // Each found view opens one more nested block. A null at any level skips all deeper
        // lookups and falls through to the throw after the nesting.
        if (userBadgeTextView != null) {
            id = AppResources.Id.badgeTwo;
            UserBadgeTextView userBadgeTextView2 = (UserBadgeTextView) ViewBindings.findChildViewById(view, id);
            if (userBadgeTextView2 != null) {
                id = AppResources.Id.tagLayout;
                FlexboxLayout flexboxLayout = (FlexboxLayout) ViewBindings.findChildViewById(view, id);
                if (flexboxLayout != null) {
                    id = AppResources.Id.avatar;
                    RadiusImageView radiusImageView = (RadiusImageView) ViewBindings.findChildViewById(view, id);
                    if (radiusImageView != null) {
                        id = AppResources.Id.arrowIcon;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                        if (appCompatImageView != null) {
                            id = AppResources.Id.editIcon;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                            if (appCompatImageView2 != null) {
                                id = AppResources.Id.coverImage;
                                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView != null) {
                                    // The seven row lookups run in order sectionOne to
                                    // sectionSeven. Their locals linearLayout to linearLayout7
                                    // must be passed to the constructor in that same order.
                                    id = AppResources.Id.sectionOne;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (linearLayout != null) {
                                        id = AppResources.Id.sectionTwo;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (linearLayout2 != null) {
                                            id = AppResources.Id.sectionThree;
                                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (linearLayout3 != null) {
                                                id = AppResources.Id.sectionFour;
                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (linearLayout4 != null) {
                                                    id = AppResources.Id.sectionFive;
                                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (linearLayout5 != null) {
                                                        id = AppResources.Id.sectionSix;
                                                        LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (linearLayout6 != null) {
                                                            id = AppResources.Id.sectionSeven;
                                                            LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (linearLayout7 != null) {
                                                                // The footer is cast to ShapeLinearLayout, so a
                                                                // plain LinearLayout with this id fails the cast.
                                                                id = AppResources.Id.footer;
                                                                ShapeLinearLayout shapeLinearLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view, id);
                                                                if (shapeLinearLayout != null) {
                                                                    id = AppResources.Id.contentRow;
                                                                    LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                    if (linearLayout8 != null) {
                                                                        // The root is cast only after the first sixteen
                                                                        // lookups succeed. A missing early view is therefore
                                                                        // reported as missing even when the root also has
                                                                        // the wrong type, and a wrong root with all those
                                                                        // views present throws ClassCastException here.
                                                                        RelativeLayout relativeLayout = (RelativeLayout) view;
                                                                        id = AppResources.Id.titleText;
                                                                        // The ten remaining lookups, titleText to
                                                                        // signatureText, follow the same pattern: store the
                                                                        // id, look it up, and go deeper only on non-null.
                                                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView != null) {
                                                                            id = AppResources.Id.subtitleText;
                                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textView2 != null) {
                                                                                id = AppResources.Id.followButton;
                                                                                ShapeTextView shapeTextView = (ShapeTextView) ViewBindings.findChildViewById(view, id);
                                                                                if (shapeTextView != null) {
                                                                                    id = AppResources.Id.followerCountText;
                                                                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (textView3 != null) {
                                                                                        id = AppResources.Id.nicknameText;
                                                                                        // The lookup must find a FontWeightTextView; a plain
                                                                                        // TextView with this id makes the cast throw.
                                                                                        FontWeightTextView fontWeightTextView = (FontWeightTextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (fontWeightTextView != null) {
                                                                                            id = AppResources.Id.schoolText;
                                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (textView4 != null) {
                                                                                                id = AppResources.Id.majorText;
                                                                                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView5 != null) {
                                                                                                    id = AppResources.Id.genderText;
                                                                                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (textView6 != null) {
                                                                                                        id = AppResources.Id.ageText;
                                                                                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (textView7 != null) {
                                                                                                            id = AppResources.Id.signatureText;
                                                                                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                            if (textView8 != null) {
                                                                                                                // Arguments follow the constructor's parameter
                                                                                                                // order. relativeLayout appears twice, first as the
                                                                                                                // root and then in the avatarContainer slot that
                                                                                                                // becomes headerContainer.
                                                                                                                return new UserProfileHeaderComponentBinding(
                                                                                                                        relativeLayout,
                                                                                                                        userBadgeTextView,
                                                                                                                        userBadgeTextView2,
                                                                                                                        flexboxLayout,
                                                                                                                        radiusImageView,
                                                                                                                        appCompatImageView,
                                                                                                                        appCompatImageView2,
                                                                                                                        imageView,
                                                                                                                        linearLayout,
                                                                                                                        linearLayout2,
                                                                                                                        linearLayout3,
                                                                                                                        linearLayout4,
                                                                                                                        linearLayout5,
                                                                                                                        linearLayout6,
                                                                                                                        linearLayout7,
                                                                                                                        shapeLinearLayout,
                                                                                                                        linearLayout8,
                                                                                                                        relativeLayout,
                                                                                                                        textView,
                                                                                                                        textView2,
                                                                                                                        shapeTextView,
                                                                                                                        textView3,
                                                                                                                        fontWeightTextView,
                                                                                                                        textView4,
                                                                                                                        textView5,
                                                                                                                        textView6,
                                                                                                                        textView7,
                                                                                                                        textView8
                                                                                                                );
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since each path that finds every view
        // returns above. getResourceName turns the int id into its package:type/entry name for the
        // message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout, so callers get the root without
     * casting.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
