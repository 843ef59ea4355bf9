/*
 * Gives typed access to the views of the activity_splash layout so callers can use them without
 * looking each one up. An instance is made through inflate, which inflates the layout, attaches it
 * to a parent if asked, and hands the root to bind. bind looks up each required id beneath the
 * root in a fixed order and stops at the first one it cannot find, throwing with that id's
 * resource name. If every lookup succeeds, bind passes all the views to the private constructor,
 * which stores them in final fields. The root must be a FrameLayout, because bind casts it to one.
 */
package com.cz.laxyplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cz.laxyplayer.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Implements ViewBinding so code that only knows the interface can still reach the top view
 * through getRoot; every other view is a public final field set once at bind time.
 */
public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final AppCompatButton btnActiveNow;

  @NonNull
  public final AppCompatButton btnActiveNowLogin;

  @NonNull
  public final LinearLayout btnCopyId;

  @NonNull
  public final LinearLayout btnCopyKey;

  @NonNull
  public final LinearLayout btnCopyMac;

  @NonNull
  public final LinearLayout btnCopyPass;

  @NonNull
  public final AppCompatButton btnLogin;

  @NonNull
  public final AppCompatButton btnLogout;

  @NonNull
  public final AppCompatButton btnOkay;

  /**
   * A separate view with its own id (btn_okay1), distinct from btnOkay above; the two are looked
   * up and stored independently.
   */
  @NonNull
  public final AppCompatButton btnOkay1;

  @NonNull
  public final EditText editTextPassword;

  @NonNull
  public final EditText editTextSellerId;

  @NonNull
  public final EditText editTextUserId;

  /**
   * Guidelines are ConstraintLayout helper views, but bind finds and requires them by id like any
   * other view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guidelineVertical;

  @NonNull
  public final Guideline guidelineVerticalLogin;

  @NonNull
  public final ImageView icWaTop;

  @NonNull
  public final ImageView icWaTopLogin;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView imgSplashIcon;

  @NonNull
  public final ConstraintLayout layLoggedInUi;

  @NonNull
  public final ConstraintLayout layLogin;

  @NonNull
  public final ConstraintLayout layNoDataUi;

  @NonNull
  public final TextView lblId;

  @NonNull
  public final TextView lblKey;

  @NonNull
  public final TextView lblMac;

  @NonNull
  public final TextView lblPass;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * A FrameLayout found by the id login beneath the root; it is a different object from rootView,
   * which is only reachable through getRoot.
   */
  @NonNull
  public final FrameLayout login;

  /**
   * Numbered names come straight from the layout ids and are used as they stand.
   */
  @NonNull
  public final MaterialCardView materialCardView2;

  @NonNull
  public final MaterialCardView materialCardView3;

  @NonNull
  public final ProgressBar progressLogin;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvDeviceKey;

  @NonNull
  public final TextView tvExpireText;

  @NonNull
  public final TextView tvExpireText1;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvWebsite2;

  @NonNull
  public final TextView tvWebsite3;

  @NonNull
  public final TextView txtLogin;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked that
   * each argument is non-null. Many parameters share a type (fourteen of them are TextView), so if
   * the argument order at the call in bind and this parameter order ever drift apart, views would
   * be swapped silently with no compile error.
   */
  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull ImageView back,
      @NonNull AppCompatButton btnActiveNow, @NonNull AppCompatButton btnActiveNowLogin,
      @NonNull LinearLayout btnCopyId, @NonNull LinearLayout btnCopyKey,
      @NonNull LinearLayout btnCopyMac, @NonNull LinearLayout btnCopyPass,
      @NonNull AppCompatButton btnLogin, @NonNull AppCompatButton btnLogout,
      @NonNull AppCompatButton btnOkay, @NonNull AppCompatButton btnOkay1,
      @NonNull EditText editTextPassword, @NonNull EditText editTextSellerId,
      @NonNull EditText editTextUserId, @NonNull Guideline guidelineVertical,
      @NonNull Guideline guidelineVerticalLogin, @NonNull ImageView icWaTop,
      @NonNull ImageView icWaTopLogin, @NonNull ImageView imgBg, @NonNull ImageView imgSplashIcon,
      @NonNull ConstraintLayout layLoggedInUi, @NonNull ConstraintLayout layLogin,
      @NonNull ConstraintLayout layNoDataUi, @NonNull TextView lblId, @NonNull TextView lblKey,
      @NonNull TextView lblMac, @NonNull TextView lblPass, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout login, @NonNull MaterialCardView materialCardView2,
      @NonNull MaterialCardView materialCardView3, @NonNull ProgressBar progressLogin,
      @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView tvDeviceKey,
      @NonNull TextView tvExpireText, @NonNull TextView tvExpireText1,
      @NonNull TextView tvMacAddress, @NonNull TextView tvPassword, @NonNull TextView tvUserId,
      @NonNull TextView tvWebsite2, @NonNull TextView tvWebsite3, @NonNull TextView txtLogin) {
    // Plain assignments with no copying or checks; the fields hold the same view objects that bind
    // found, so changes made through a field show in the live layout.
    this.rootView = rootView;
    this.back = back;
    this.btnActiveNow = btnActiveNow;
    this.btnActiveNowLogin = btnActiveNowLogin;
    this.btnCopyId = btnCopyId;
    this.btnCopyKey = btnCopyKey;
    this.btnCopyMac = btnCopyMac;
    this.btnCopyPass = btnCopyPass;
    this.btnLogin = btnLogin;
    this.btnLogout = btnLogout;
    this.btnOkay = btnOkay;
    this.btnOkay1 = btnOkay1;
    this.editTextPassword = editTextPassword;
    this.editTextSellerId = editTextSellerId;
    this.editTextUserId = editTextUserId;
    this.guidelineVertical = guidelineVertical;
    this.guidelineVerticalLogin = guidelineVerticalLogin;
    this.icWaTop = icWaTop;
    this.icWaTopLogin = icWaTopLogin;
    this.imgBg = imgBg;
    this.imgSplashIcon = imgSplashIcon;
    this.layLoggedInUi = layLoggedInUi;
    this.layLogin = layLogin;
    this.layNoDataUi = layNoDataUi;
    this.lblId = lblId;
    this.lblKey = lblKey;
    this.lblMac = lblMac;
    this.lblPass = lblPass;
    this.linearLayout = linearLayout;
    this.login = login;
    this.materialCardView2 = materialCardView2;
    this.materialCardView3 = materialCardView3;
    this.progressLogin = progressLogin;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.tvDeviceKey = tvDeviceKey;
    this.tvExpireText = tvExpireText;
    this.tvExpireText1 = tvExpireText1;
    this.tvMacAddress = tvMacAddress;
    this.tvPassword = tvPassword;
    this.tvUserId = tvUserId;
    this.tvWebsite2 = tvWebsite2;
    this.tvWebsite3 = tvWebsite3;
    this.txtLogin = txtLogin;
  }

  /**
   * Returns the FrameLayout given to bind, narrowing the interface's View return type so callers
   * need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating with a null parent means the inflater has no parent from which to build layout
   * params, so the layout_* attributes on the layout's root element are not applied to it.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent, when given, lets the inflater build suitable layout params for the root even when
   * attachToParent is false.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater returns the layout's own root rather than the parent;
    // attaching is then done by hand below, which keeps bind working on the layout root in both
    // cases.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // Callers passing true must also pass a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation alone does not check the layout's contents; bind is where a missing view is found
    // and reported.
    return bind(root);
  }

  /**
   * Works on any already-inflated view tree, not just one from inflate, as long as its root is a
   * FrameLayout and it contains every id looked up below.
   */
  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out with its id, which the error below reports.
    int id;
    // The labeled block acts as a single error exit: any break skips the return and falls through
    // to the exception below, with id still holding the id that failed.
    missingId: {
      // id is set before each lookup so that, on a break, it names the view that was not found.
      // Example: if every view down to btn_okay1 is found but editText_password is missing, the
      // break leaves id equal to R.id.editText_password, and the message names that id.
      id = R.id.back;
      // The lookup searches beneath rootView; a view whose id is present but whose class does not
      // match the declared type fails at the implicit cast rather than here.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_active_now;
      AppCompatButton btnActiveNow = ViewBindings.findChildViewById(rootView, id);
      if (btnActiveNow == null) {
        break missingId;
      }

      id = R.id.btn_active_now_login;
      AppCompatButton btnActiveNowLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnActiveNowLogin == null) {
        break missingId;
      }

      id = R.id.btn_copy_id;
      LinearLayout btnCopyId = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyId == null) {
        break missingId;
      }

      id = R.id.btn_copy_key;
      LinearLayout btnCopyKey = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyKey == null) {
        break missingId;
      }

      id = R.id.btn_copy_mac;
      LinearLayout btnCopyMac = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyMac == null) {
        break missingId;
      }

      id = R.id.btn_copy_pass;
      LinearLayout btnCopyPass = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyPass == null) {
        break missingId;
      }

      id = R.id.btn_login;
      AppCompatButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_logout;
      AppCompatButton btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.btn_okay;
      AppCompatButton btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.btn_okay1;
      AppCompatButton btnOkay1 = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay1 == null) {
        break missingId;
      }

      // The three text inputs are required like the rest; none is optional, so a layout variant
      // that drops one cannot be bound.
      id = R.id.editText_password;
      EditText editTextPassword = ViewBindings.findChildViewById(rootView, id);
      if (editTextPassword == null) {
        break missingId;
      }

      id = R.id.editText_seller_id;
      EditText editTextSellerId = ViewBindings.findChildViewById(rootView, id);
      if (editTextSellerId == null) {
        break missingId;
      }

      id = R.id.editText_user_id;
      EditText editTextUserId = ViewBindings.findChildViewById(rootView, id);
      if (editTextUserId == null) {
        break missingId;
      }

      // Lookups run in the alphabetical order of the field names, not the order of the views in
      // the layout, so with several views missing only the first one in this order is reported.
      id = R.id.guideline_vertical;
      Guideline guidelineVertical = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVertical == null) {
        break missingId;
      }

      id = R.id.guideline_vertical_login;
      Guideline guidelineVerticalLogin = ViewBindings.findChildViewById(rootView, id);
      if (guidelineVerticalLogin == null) {
        break missingId;
      }

      id = R.id.ic_wa_top;
      ImageView icWaTop = ViewBindings.findChildViewById(rootView, id);
      if (icWaTop == null) {
        break missingId;
      }

      id = R.id.ic_wa_top_login;
      ImageView icWaTopLogin = ViewBindings.findChildViewById(rootView, id);
      if (icWaTopLogin == null) {
        break missingId;
      }

      id = R.id.imgBg;
      ImageView imgBg = ViewBindings.findChildViewById(rootView, id);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.img_splash_icon;
      ImageView imgSplashIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgSplashIcon == null) {
        break missingId;
      }

      // The three ConstraintLayout sections are each required, so all of them must exist in the
      // inflated tree whatever visibility they are given later.
      id = R.id.lay_logged_in_ui;
      ConstraintLayout layLoggedInUi = ViewBindings.findChildViewById(rootView, id);
      if (layLoggedInUi == null) {
        break missingId;
      }

      id = R.id.lay_login;
      ConstraintLayout layLogin = ViewBindings.findChildViewById(rootView, id);
      if (layLogin == null) {
        break missingId;
      }

      id = R.id.lay_no_data_ui;
      ConstraintLayout layNoDataUi = ViewBindings.findChildViewById(rootView, id);
      if (layNoDataUi == null) {
        break missingId;
      }

      id = R.id.lbl_id;
      TextView lblId = ViewBindings.findChildViewById(rootView, id);
      if (lblId == null) {
        break missingId;
      }

      id = R.id.lbl_key;
      TextView lblKey = ViewBindings.findChildViewById(rootView, id);
      if (lblKey == null) {
        break missingId;
      }

      id = R.id.lbl_mac;
      TextView lblMac = ViewBindings.findChildViewById(rootView, id);
      if (lblMac == null) {
        break missingId;
      }

      id = R.id.lbl_pass;
      TextView lblPass = ViewBindings.findChildViewById(rootView, id);
      if (lblPass == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // Searches beneath the root for the id login; the root itself is never matched here, only
      // its descendants.
      id = R.id.login;
      FrameLayout login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.materialCardView2;
      MaterialCardView materialCardView2 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView2 == null) {
        break missingId;
      }

      id = R.id.materialCardView3;
      MaterialCardView materialCardView3 = ViewBindings.findChildViewById(rootView, id);
      if (materialCardView3 == null) {
        break missingId;
      }

      // The progress bar is bound like any other view; bind does not set its visibility or
      // progress, only stores the reference.
      id = R.id.progress_login;
      ProgressBar progressLogin = ViewBindings.findChildViewById(rootView, id);
      if (progressLogin == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_device_key;
      TextView tvDeviceKey = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceKey == null) {
        break missingId;
      }

      id = R.id.tv_expire_text;
      TextView tvExpireText = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireText == null) {
        break missingId;
      }

      id = R.id.tv_expire_text1;
      TextView tvExpireText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireText1 == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_website2;
      TextView tvWebsite2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite2 == null) {
        break missingId;
      }

      id = R.id.tv_website3;
      TextView tvWebsite3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWebsite3 == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all 43 child ids were found.
      id = R.id.txt_login;
      TextView txtLogin = ViewBindings.findChildViewById(rootView, id);
      if (txtLogin == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a non-FrameLayout root with a
      // missing child reports the missing id first, while one with all children present throws
      // ClassCastException here.
      return new ActivitySplashBinding((FrameLayout) rootView, back, btnActiveNow,
          btnActiveNowLogin, btnCopyId, btnCopyKey, btnCopyMac, btnCopyPass, btnLogin, btnLogout,
          btnOkay, btnOkay1, editTextPassword, editTextSellerId, editTextUserId, guidelineVertical,
          guidelineVerticalLogin, icWaTop, icWaTopLogin, imgBg, imgSplashIcon, layLoggedInUi,
          layLogin, layNoDataUi, lblId, lblKey, lblMac, lblPass, linearLayout, login,
          materialCardView2, materialCardView3, progressLogin, textView2, textView3, tvDeviceKey,
          tvExpireText, tvExpireText1, tvMacAddress, tvPassword, tvUserId, tvWebsite2, tvWebsite3,
          txtLogin);
    }
    // getResourceName gives the full name in package:type/entry form, for example
    // com.cz.laxyplayer:id/editText_password, which is more useful in a crash report than the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException, so callers are not forced
    // to handle it, and any code that wants to recover must catch that exact type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
