/*
 * Binds the view_stat_scoll layout, whose LinearLayout root holds 22 required children: four count
 * labels, four stat buttons, date and name selector rows, a title, two line chart views with a
 * marker row, three slide labels and a slide LinearLayout. inflate builds the view tree and hands
 * it to bind. bind looks up each child by id in a fixed order and either returns a binding with
 * every field non-null or throws on the first absent one. Callers read the public fields directly;
 * the binding holds no other state and never queries the hierarchy again.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

import org.xclcharts.view.LineChartView;
import org.xclcharts.view.LineChartView_left;

public final class ViewStatScollBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * countTextView1 to countTextView4 map to count_text_view_1 through count_text_view_4, and only
   * the index tells them apart.
   */
  @NonNull
  public final TextView countTextView1;

  @NonNull
  public final TextView countTextView2;

  @NonNull
  public final TextView countTextView3;

  @NonNull
  public final TextView countTextView4;

  @NonNull
  public final ImageView dateSelectImg;

  @NonNull
  public final TextView dateSelectTextView;

  @NonNull
  public final RelativeLayout dateSelectView;

  @NonNull
  public final TextView historyCountTitle;

  @NonNull
  public final LineChartView_left lineChartLeftView;

  @NonNull
  public final LinearLayout lineChartMark;

  @NonNull
  public final LineChartView lineChartView;

  @NonNull
  public final ImageView nameSelectImg;

  @NonNull
  public final TextView nameSelectTextView;

  @NonNull
  public final RelativeLayout nameSelectView;

  /**
   * statBtn1 to statBtn4 are TextViews bound from stat_btn_1 through stat_btn_4 in index order.
   */
  @NonNull
  public final TextView statBtn1;

  @NonNull
  public final TextView statBtn2;

  @NonNull
  public final TextView statBtn3;

  @NonNull
  public final TextView statBtn4;

  @NonNull
  public final TextView statSlideCountTv;

  @NonNull
  public final TextView statSlideDataTv;

  @NonNull
  public final LinearLayout statSlideLl;

  @NonNull
  public final TextView statSlideNameTv;

  /**
   * Only bind calls this, after every argument has passed its null check. Several neighbouring
   * parameters share the TextView type, so a swapped argument would still compile; the order must
   * match the call in bind exactly.
   */
  private ViewStatScollBinding(@NonNull LinearLayout rootView, @NonNull TextView countTextView1,
      @NonNull TextView countTextView2, @NonNull TextView countTextView3,
      @NonNull TextView countTextView4, @NonNull ImageView dateSelectImg,
      @NonNull TextView dateSelectTextView, @NonNull RelativeLayout dateSelectView,
      @NonNull TextView historyCountTitle, @NonNull LineChartView_left lineChartLeftView,
      @NonNull LinearLayout lineChartMark, @NonNull LineChartView lineChartView,
      @NonNull ImageView nameSelectImg, @NonNull TextView nameSelectTextView,
      @NonNull RelativeLayout nameSelectView, @NonNull TextView statBtn1,
      @NonNull TextView statBtn2, @NonNull TextView statBtn3, @NonNull TextView statBtn4,
      @NonNull TextView statSlideCountTv, @NonNull TextView statSlideDataTv,
      @NonNull LinearLayout statSlideLl, @NonNull TextView statSlideNameTv) {
    this.rootView = rootView;
    this.countTextView1 = countTextView1;
    this.countTextView2 = countTextView2;
    this.countTextView3 = countTextView3;
    this.countTextView4 = countTextView4;
    this.dateSelectImg = dateSelectImg;
    this.dateSelectTextView = dateSelectTextView;
    this.dateSelectView = dateSelectView;
    this.historyCountTitle = historyCountTitle;
    this.lineChartLeftView = lineChartLeftView;
    this.lineChartMark = lineChartMark;
    this.lineChartView = lineChartView;
    this.nameSelectImg = nameSelectImg;
    this.nameSelectTextView = nameSelectTextView;
    this.nameSelectView = nameSelectView;
    this.statBtn1 = statBtn1;
    this.statBtn2 = statBtn2;
    this.statBtn3 = statBtn3;
    this.statBtn4 = statBtn4;
    this.statSlideCountTv = statSlideCountTv;
    this.statSlideDataTv = statSlideDataTv;
    this.statSlideLl = statSlideLl;
    this.statSlideNameTv = statSlideNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater does not apply the root's XML layout params against a parent
   * and nothing is attached.
   */
  @NonNull
  public static ViewStatScollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStatScollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the inflater returns the layout root itself rather than the
    // parent, which bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.view_stat_scoll, parent, false);
    // Attaches manually; a true flag with a null parent throws NullPointerException here before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first id not found, so a layout missing several children reports only the
   * earliest in this order.
   */
  @NonNull
  public static ViewStatScollBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id that returned null.
    int id;
    // A break leaves this labeled block and falls through to the error path, while full success
    // returns from inside it.
    missingId: {
      id = R.id.count_text_view_1;
      TextView countTextView1 = rootView.findViewById(id);
      if (countTextView1 == null) {
        break missingId;
      }

      id = R.id.count_text_view_2;
      TextView countTextView2 = rootView.findViewById(id);
      if (countTextView2 == null) {
        break missingId;
      }

      id = R.id.count_text_view_3;
      TextView countTextView3 = rootView.findViewById(id);
      if (countTextView3 == null) {
        break missingId;
      }

      id = R.id.count_text_view_4;
      TextView countTextView4 = rootView.findViewById(id);
      if (countTextView4 == null) {
        break missingId;
      }

      id = R.id.date_select_img;
      ImageView dateSelectImg = rootView.findViewById(id);
      if (dateSelectImg == null) {
        break missingId;
      }

      id = R.id.date_select_text_view;
      TextView dateSelectTextView = rootView.findViewById(id);
      if (dateSelectTextView == null) {
        break missingId;
      }

      id = R.id.date_select_view;
      RelativeLayout dateSelectView = rootView.findViewById(id);
      if (dateSelectView == null) {
        break missingId;
      }

      id = R.id.history_count_title;
      TextView historyCountTitle = rootView.findViewById(id);
      if (historyCountTitle == null) {
        break missingId;
      }

      // These three ids use camelCase names, unlike the snake_case ids around them; the R.id names
      // must match the layout exactly.
      id = R.id.lineChartLeftView;
      // findViewById is generic, so if the layout declares this id with a different view class,
      // the assignment throws ClassCastException rather than yielding null.
      LineChartView_left lineChartLeftView = rootView.findViewById(id);
      if (lineChartLeftView == null) {
        break missingId;
      }

      id = R.id.lineChartMark;
      LinearLayout lineChartMark = rootView.findViewById(id);
      if (lineChartMark == null) {
        break missingId;
      }

      id = R.id.lineChartView;
      LineChartView lineChartView = rootView.findViewById(id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.name_select_img;
      ImageView nameSelectImg = rootView.findViewById(id);
      if (nameSelectImg == null) {
        break missingId;
      }

      id = R.id.name_select_text_view;
      TextView nameSelectTextView = rootView.findViewById(id);
      if (nameSelectTextView == null) {
        break missingId;
      }

      id = R.id.name_select_view;
      RelativeLayout nameSelectView = rootView.findViewById(id);
      if (nameSelectView == null) {
        break missingId;
      }

      id = R.id.stat_btn_1;
      TextView statBtn1 = rootView.findViewById(id);
      if (statBtn1 == null) {
        break missingId;
      }

      id = R.id.stat_btn_2;
      TextView statBtn2 = rootView.findViewById(id);
      if (statBtn2 == null) {
        break missingId;
      }

      id = R.id.stat_btn_3;
      TextView statBtn3 = rootView.findViewById(id);
      if (statBtn3 == null) {
        break missingId;
      }

      id = R.id.stat_btn_4;
      TextView statBtn4 = rootView.findViewById(id);
      if (statBtn4 == null) {
        break missingId;
      }

      id = R.id.stat_slide_count_tv;
      TextView statSlideCountTv = rootView.findViewById(id);
      if (statSlideCountTv == null) {
        break missingId;
      }

      id = R.id.stat_slide_data_tv;
      TextView statSlideDataTv = rootView.findViewById(id);
      if (statSlideDataTv == null) {
        break missingId;
      }

      id = R.id.stat_slide_ll;
      LinearLayout statSlideLl = rootView.findViewById(id);
      if (statSlideLl == null) {
        break missingId;
      }

      id = R.id.stat_slide_name_tv;
      TextView statSlideNameTv = rootView.findViewById(id);
      if (statSlideNameTv == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ViewStatScollBinding((LinearLayout) rootView, countTextView1, countTextView2,
          countTextView3, countTextView4, dateSelectImg, dateSelectTextView, dateSelectView,
          historyCountTitle, lineChartLeftView, lineChartMark, lineChartView, nameSelectImg,
          nameSelectTextView, nameSelectView, statBtn1, statBtn2, statBtn3, statBtn4,
          statSlideCountTv, statSlideDataTv, statSlideLl, statSlideNameTv);
    }
    // getResourceName gives the full package:type/entry name, so a missing stat_btn_3 produces
    // "Missing required view with ID: <package>:id/stat_btn_3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
