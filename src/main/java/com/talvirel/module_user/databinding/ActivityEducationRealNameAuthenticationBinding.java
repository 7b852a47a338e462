/*
 * Gives typed fields for every view of the identity step, with the included next button held as a
 * nested CommonBtnViewBinding. inflate inflates the layout without attaching it, adds it to the
 * parent itself if asked, and then calls bind. bind looks up each child by R id in a fixed order,
 * stops at the first absent one and throws an exception naming it. Otherwise it builds the
 * binding, binding the include through CommonBtnViewBinding.bind. The root must be a LinearLayout.
 */
package com.talvirel.module_user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renvator.bujuan.R;
import com.renvator.module_common.databinding.CommonBtnViewBinding;
import com.renvator.module_common.widget.CommonToolBar;

/** Holds the views of the school verification's identity step (activity_education_real_name_authentication). */
public final class ActivityEducationRealNameAuthenticationBinding implements ViewBinding {
  /**
   * Returned by getRoot, and bind requires it to be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * Not looked up by id: the constructor sets it from rootView, so main and rootView are the same
   * view.
   */
  @NonNull
  public final LinearLayout main;

  /**
   * A binding of its own, built from the include_next view, so the button's children are reached
   * through it rather than through fields here.
   */
  @NonNull
  public final CommonBtnViewBinding includeNext;
  @NonNull
  public final CommonToolBar toolBar;
  @NonNull
  public final RelativeLayout rlCertificateType;
  @NonNull
  public final TextView tvCertificateType;
  @NonNull
  public final ImageView imgArrow;
  @NonNull
  public final EditText etName;
  @NonNull
  public final LinearLayout llIdCard;
  @NonNull
  public final EditText etCertificate;
  @NonNull
  public final LinearLayout llPhotoUpload;
  /**
   * The fields from llFrontUpload to tvReuploadFront and those from llFanMianUpload to
   * tvReuploadFanMian form two matching sets of row, frame, image and reupload text. bind looks up
   * each of them by its own id.
   */
  @NonNull
  public final LinearLayout llFrontUpload;
  @NonNull
  public final FrameLayout flFrontPhoto;
  @NonNull
  public final ImageView imgFrontPhoto;
  @NonNull
  public final TextView tvReuploadFront;
  @NonNull
  public final LinearLayout llFanMianUpload;
  @NonNull
  public final FrameLayout flFanMianPhoto;
  @NonNull
  public final ImageView imgFanMianPhoto;
  @NonNull
  public final TextView tvReuploadFanMian;
  @NonNull
  public final LinearLayout llBottomView;
  @NonNull
  public final CheckBox cbAgreement;
  @NonNull
  public final TextView tvAgreement;

  /**
   * main has no parameter of its own; it is copied from rootView.
   */
  private ActivityEducationRealNameAuthenticationBinding(@NonNull LinearLayout rootView, @NonNull CommonBtnViewBinding includeNext, @NonNull CommonToolBar toolBar, @NonNull RelativeLayout rlCertificateType, @NonNull TextView tvCertificateType, @NonNull ImageView imgArrow, @NonNull EditText etName, @NonNull LinearLayout llIdCard, @NonNull EditText etCertificate, @NonNull LinearLayout llPhotoUpload, @NonNull LinearLayout llFrontUpload, @NonNull FrameLayout flFrontPhoto, @NonNull ImageView imgFrontPhoto, @NonNull TextView tvReuploadFront, @NonNull LinearLayout llFanMianUpload, @NonNull FrameLayout flFanMianPhoto, @NonNull ImageView imgFanMianPhoto, @NonNull TextView tvReuploadFanMian, @NonNull LinearLayout llBottomView, @NonNull CheckBox cbAgreement, @NonNull TextView tvAgreement) {
    this.rootView = rootView;
    this.main = rootView;
    this.includeNext = includeNext;
    this.toolBar = toolBar;
    this.rlCertificateType = rlCertificateType;
    this.tvCertificateType = tvCertificateType;
    this.imgArrow = imgArrow;
    this.etName = etName;
    this.llIdCard = llIdCard;
    this.etCertificate = etCertificate;
    this.llPhotoUpload = llPhotoUpload;
    this.llFrontUpload = llFrontUpload;
    this.flFrontPhoto = flFrontPhoto;
    this.imgFrontPhoto = imgFrontPhoto;
    this.tvReuploadFront = tvReuploadFront;
    this.llFanMianUpload = llFanMianUpload;
    this.flFanMianPhoto = flFanMianPhoto;
    this.imgFanMianPhoto = imgFanMianPhoto;
    this.tvReuploadFanMian = tvReuploadFanMian;
    this.llBottomView = llBottomView;
    this.cbAgreement = cbAgreement;
    this.tvAgreement = tvAgreement;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEducationRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no parent to be resolved
    // against and are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEducationRealNameAuthenticationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, not the parent.
    // A non-null parent still supplies LayoutParams for it.
    View root = inflater.inflate(R.layout.activity_education_real_name_authentication, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findChildViewById searches below rootView, not rootView itself. The first null breaks out to
   * the throw at the end.
   */
  @NonNull
  public static ActivityEducationRealNameAuthenticationBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the exception names the one that failed.
    int id;
    missingId: {
      id = R.id.include_next;
      // Kept as a plain View; its own children are bound later, when CommonBtnViewBinding.bind
      // runs at construction.
      View includeNext = ViewBindings.findChildViewById(rootView, id);
      if (includeNext == null) {
        break missingId;
      }
      id = R.id.tool_bar;
      CommonToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }
      id = R.id.rl_certificate_type;
      RelativeLayout rlCertificateType = ViewBindings.findChildViewById(rootView, id);
      if (rlCertificateType == null) {
        break missingId;
      }
      id = R.id.tv_certificate_type;
      TextView tvCertificateType = ViewBindings.findChildViewById(rootView, id);
      if (tvCertificateType == null) {
        break missingId;
      }
      id = R.id.img_arrow;
      ImageView imgArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgArrow == null) {
        break missingId;
      }
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }
      id = R.id.ll_id_card;
      LinearLayout llIdCard = ViewBindings.findChildViewById(rootView, id);
      if (llIdCard == null) {
        break missingId;
      }
      id = R.id.et_certificate;
      EditText etCertificate = ViewBindings.findChildViewById(rootView, id);
      if (etCertificate == null) {
        break missingId;
      }
      id = R.id.ll_photo_upload;
      LinearLayout llPhotoUpload = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoUpload == null) {
        break missingId;
      }
      id = R.id.ll_front_upload;
      LinearLayout llFrontUpload = ViewBindings.findChildViewById(rootView, id);
      if (llFrontUpload == null) {
        break missingId;
      }
      id = R.id.fl_front_photo;
      FrameLayout flFrontPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flFrontPhoto == null) {
        break missingId;
      }
      id = R.id.img_front_photo;
      ImageView imgFrontPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgFrontPhoto == null) {
        break missingId;
      }
      id = R.id.tv_reupload_front;
      TextView tvReuploadFront = ViewBindings.findChildViewById(rootView, id);
      if (tvReuploadFront == null) {
        break missingId;
      }
      id = R.id.ll_fan_mian_upload;
      LinearLayout llFanMianUpload = ViewBindings.findChildViewById(rootView, id);
      if (llFanMianUpload == null) {
        break missingId;
      }
      id = R.id.fl_fan_mian_photo;
      FrameLayout flFanMianPhoto = ViewBindings.findChildViewById(rootView, id);
      if (flFanMianPhoto == null) {
        break missingId;
      }
      id = R.id.img_fan_mian_photo;
      ImageView imgFanMianPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imgFanMianPhoto == null) {
        break missingId;
      }
      id = R.id.tv_reupload_fan_mian;
      TextView tvReuploadFanMian = ViewBindings.findChildViewById(rootView, id);
      if (tvReuploadFanMian == null) {
        break missingId;
      }
      id = R.id.ll_bottom_view;
      LinearLayout llBottomView = ViewBindings.findChildViewById(rootView, id);
      if (llBottomView == null) {
        break missingId;
      }
      id = R.id.cb_agreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }
      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }
      // CommonBtnViewBinding.bind runs only after all of this layout's own lookups succeed, so a
      // view missing inside the include is reported last. The cast fails with ClassCastException
      // for any root other than a LinearLayout.
      return new ActivityEducationRealNameAuthenticationBinding((LinearLayout) rootView, CommonBtnViewBinding.bind(includeNext), toolBar, rlCertificateType, tvCertificateType, imgArrow, etName, llIdCard, etCertificate, llPhotoUpload, llFrontUpload, flFrontPhoto, imgFrontPhoto, tvReuploadFront, llFanMianUpload, flFanMianPhoto, imgFanMianPhoto, tvReuploadFanMian, llBottomView, cbAgreement, tvAgreement);
    }
    // getResourceName gives package:type/entry for the failed id, so a layout with no
    // cb_agreement, for example, yields a message ending in that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
