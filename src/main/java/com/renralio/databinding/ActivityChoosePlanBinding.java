/*
 * Binds the plan selection layout to typed fields, following the same inflate-then-bind path as
 * ActivityChatBinding: inflate builds the tree from R.layout.activity_choose_plan and hands its
 * root to bind. bind looks up twenty-eight required children one at a time in a fixed order and
 * constructs the binding only when all are found, so no field of a returned instance is null. A
 * missing id stops the search there and raises a NullPointerException carrying that id's resource
 * name. A child of the wrong class, or a root that is not a RelativeLayout, fails with
 * ClassCastException instead.
 */
package com.renralio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renralio.R;

/**
 * The root here is a RelativeLayout, reached only through getRoot; no field aliases it and there
 * are no nested bindings, so every field is a direct view.
 */
public final class ActivityChoosePlanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A ConstraintLayout layout helper rather than content, yet still a required id, so removing it
   * from the layout makes bind fail.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView choosePriceTitle;

  @NonNull
  public final ImageButton close;

  /**
   * The three feature rows are held as parallel icon, subtitle and title triples numbered 1 to 3,
   * each of the nine views looked up on its own; a fourth row would need new ids, fields,
   * constructor parameters and lookups.
   */
  @NonNull
  public final AppCompatImageView feature1Icon;

  @NonNull
  public final TextView feature1Subtitle;

  @NonNull
  public final TextView feature1Title;

  @NonNull
  public final AppCompatImageView feature2Icon;

  @NonNull
  public final TextView feature2Subtitle;

  @NonNull
  public final TextView feature2Title;

  @NonNull
  public final AppCompatImageView feature3Icon;

  @NonNull
  public final TextView feature3Subtitle;

  @NonNull
  public final TextView feature3Title;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final TextView monthly;

  @NonNull
  public final TextView monthlyPeriod;

  @NonNull
  public final TextView monthlyPricePerMonths;

  @NonNull
  public final RadioButton monthlyRadio;

  /**
   * Container for the monthly option; its children such as monthlyRadio are still found from the
   * root, because every lookup in bind searches rootView, not this container.
   */
  @NonNull
  public final ConstraintLayout planMonthly;

  @NonNull
  public final ConstraintLayout planYearly;

  @NonNull
  public final TextView poweredByStripe;

  @NonNull
  public final TextView selectPlan;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final WebView webview;

  @NonNull
  public final TextView yearly;

  @NonNull
  public final TextView yearlyPeriod;

  @NonNull
  public final TextView yearlyPricePerMonths;

  @NonNull
  public final RadioButton yearlyRadio;

  private ActivityChoosePlanBinding(@NonNull RelativeLayout rootView, @NonNull Barrier barrier,
      @NonNull TextView choosePriceTitle, @NonNull ImageButton close,
      @NonNull AppCompatImageView feature1Icon, @NonNull TextView feature1Subtitle,
      @NonNull TextView feature1Title, @NonNull AppCompatImageView feature2Icon,
      @NonNull TextView feature2Subtitle, @NonNull TextView feature2Title,
      @NonNull AppCompatImageView feature3Icon, @NonNull TextView feature3Subtitle,
      @NonNull TextView feature3Title, @NonNull ProgressBar loading, @NonNull TextView monthly,
      @NonNull TextView monthlyPeriod, @NonNull TextView monthlyPricePerMonths,
      @NonNull RadioButton monthlyRadio, @NonNull ConstraintLayout planMonthly,
      @NonNull ConstraintLayout planYearly, @NonNull TextView poweredByStripe,
      @NonNull TextView selectPlan, @NonNull TextView title, @NonNull TextView totalPrice,
      @NonNull WebView webview, @NonNull TextView yearly, @NonNull TextView yearlyPeriod,
      @NonNull TextView yearlyPricePerMonths, @NonNull RadioButton yearlyRadio) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.choosePriceTitle = choosePriceTitle;
    this.close = close;
    this.feature1Icon = feature1Icon;
    this.feature1Subtitle = feature1Subtitle;
    this.feature1Title = feature1Title;
    this.feature2Icon = feature2Icon;
    this.feature2Subtitle = feature2Subtitle;
    this.feature2Title = feature2Title;
    this.feature3Icon = feature3Icon;
    this.feature3Subtitle = feature3Subtitle;
    this.feature3Title = feature3Title;
    this.loading = loading;
    this.monthly = monthly;
    this.monthlyPeriod = monthlyPeriod;
    this.monthlyPricePerMonths = monthlyPricePerMonths;
    this.monthlyRadio = monthlyRadio;
    this.planMonthly = planMonthly;
    this.planYearly = planYearly;
    this.poweredByStripe = poweredByStripe;
    this.selectPlan = selectPlan;
    this.title = title;
    this.totalPrice = totalPrice;
    this.webview = webview;
    this.yearly = yearly;
    this.yearlyPeriod = yearlyPeriod;
    this.yearlyPricePerMonths = yearlyPricePerMonths;
    this.yearlyRadio = yearlyRadio;
  }

  /**
   * The RelativeLayout return type is guaranteed by the cast bind applies before constructing.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout params are applied and the root is left
   * detached for the caller.
   */
  @NonNull
  public static ActivityChoosePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChoosePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned root is the layout's own root;
    // parent only supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_choose_plan, parent, false);
    // attachToParent true with a null parent fails at addView with NullPointerException, before
    // bind is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * May be called directly on a root inflated elsewhere; nothing is cached, so each call repeats
   * all twenty-eight lookups and returns a new instance.
   */
  @NonNull
  public static ActivityChoosePlanBinding bind(@NonNull View rootView) {
    // Keeps the id of the last looked-up view so the error names the missing one.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first view not found and
    // later ids are never searched; if total_price were absent, barrier through title would be
    // found and webview onward skipped.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.choose_price_title;
      TextView choosePriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (choosePriceTitle == null) {
        break missingId;
      }

      id = R.id.close;
      ImageButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.feature1_icon;
      AppCompatImageView feature1Icon = ViewBindings.findChildViewById(rootView, id);
      if (feature1Icon == null) {
        break missingId;
      }

      id = R.id.feature1_subtitle;
      TextView feature1Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (feature1Subtitle == null) {
        break missingId;
      }

      id = R.id.feature1_title;
      TextView feature1Title = ViewBindings.findChildViewById(rootView, id);
      if (feature1Title == null) {
        break missingId;
      }

      id = R.id.feature2_icon;
      AppCompatImageView feature2Icon = ViewBindings.findChildViewById(rootView, id);
      if (feature2Icon == null) {
        break missingId;
      }

      id = R.id.feature2_subtitle;
      TextView feature2Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (feature2Subtitle == null) {
        break missingId;
      }

      id = R.id.feature2_title;
      TextView feature2Title = ViewBindings.findChildViewById(rootView, id);
      if (feature2Title == null) {
        break missingId;
      }

      id = R.id.feature3_icon;
      AppCompatImageView feature3Icon = ViewBindings.findChildViewById(rootView, id);
      if (feature3Icon == null) {
        break missingId;
      }

      id = R.id.feature3_subtitle;
      TextView feature3Subtitle = ViewBindings.findChildViewById(rootView, id);
      if (feature3Subtitle == null) {
        break missingId;
      }

      id = R.id.feature3_title;
      TextView feature3Title = ViewBindings.findChildViewById(rootView, id);
      if (feature3Title == null) {
        break missingId;
      }

      // R.id.loading is also used by the chat layout; ids are app-wide constants, and this lookup
      // only finds the view under this root.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.monthly;
      TextView monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.monthly_period;
      TextView monthlyPeriod = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPeriod == null) {
        break missingId;
      }

      id = R.id.monthly_price_per_months;
      TextView monthlyPricePerMonths = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPricePerMonths == null) {
        break missingId;
      }

      id = R.id.monthly_radio;
      RadioButton monthlyRadio = ViewBindings.findChildViewById(rootView, id);
      if (monthlyRadio == null) {
        break missingId;
      }

      id = R.id.plan_monthly;
      ConstraintLayout planMonthly = ViewBindings.findChildViewById(rootView, id);
      if (planMonthly == null) {
        break missingId;
      }

      id = R.id.plan_yearly;
      ConstraintLayout planYearly = ViewBindings.findChildViewById(rootView, id);
      if (planYearly == null) {
        break missingId;
      }

      id = R.id.powered_by_stripe;
      TextView poweredByStripe = ViewBindings.findChildViewById(rootView, id);
      if (poweredByStripe == null) {
        break missingId;
      }

      id = R.id.select_plan;
      TextView selectPlan = ViewBindings.findChildViewById(rootView, id);
      if (selectPlan == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Bound like any other view; the binding only holds the reference and does no WebView setup.
      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.yearly;
      TextView yearly = ViewBindings.findChildViewById(rootView, id);
      if (yearly == null) {
        break missingId;
      }

      id = R.id.yearly_period;
      TextView yearlyPeriod = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPeriod == null) {
        break missingId;
      }

      id = R.id.yearly_price_per_months;
      TextView yearlyPricePerMonths = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPricePerMonths == null) {
        break missingId;
      }

      id = R.id.yearly_radio;
      RadioButton yearlyRadio = ViewBindings.findChildViewById(rootView, id);
      if (yearlyRadio == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast of rootView throws ClassCastException
      // here, after every lookup, if the root is not a RelativeLayout.
      return new ActivityChoosePlanBinding((RelativeLayout) rootView, barrier, choosePriceTitle,
          close, feature1Icon, feature1Subtitle, feature1Title, feature2Icon, feature2Subtitle,
          feature2Title, feature3Icon, feature3Subtitle, feature3Title, loading, monthly,
          monthlyPeriod, monthlyPricePerMonths, monthlyRadio, planMonthly, planYearly,
          poweredByStripe, selectPlan, title, totalPrice, webview, yearly, yearlyPeriod,
          yearlyPricePerMonths, yearlyRadio);
    }
    // getResourceName gives the qualified package:type/name, so a missing close button yields a
    // message ending in id/close.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial result is ever returned; the exception propagates straight to the caller of bind
    // or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
