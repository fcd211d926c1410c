/*
 * Binds the problem-item layout: a LinearLayout root with seven children, including two nested
 * LinearLayouts, a delete ImageButton, a status ImageView and two TextViews. bind checks each
 * child by ID in a fixed order and passes them all to the private constructor. It throws
 * NullPointerException naming the first ID it cannot find, so no field of a returned binding is
 * null.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class ViewProblemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout problemAnswersLl;

  @NonNull
  public final ImageButton problemDelButton;

  @NonNull
  public final LinearLayout problemLl;

  @NonNull
  public final TextView problemProblemTv;

  @NonNull
  public final ImageView problemStatusImg;

  @NonNull
  public final TextView problemTitle;

  @NonNull
  public final View problemTop;

  /**
   * Reached only from bind, once all seven lookups have returned non-null views.
   */
  private ViewProblemsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout problemAnswersLl, @NonNull ImageButton problemDelButton,
      @NonNull LinearLayout problemLl, @NonNull TextView problemProblemTv,
      @NonNull ImageView problemStatusImg, @NonNull TextView problemTitle, @NonNull View problemTop) {
    this.rootView = rootView;
    this.problemAnswersLl = problemAnswersLl;
    this.problemDelButton = problemDelButton;
    this.problemLl = problemLl;
    this.problemProblemTv = problemProblemTv;
    this.problemStatusImg = problemStatusImg;
    this.problemTitle = problemTitle;
    this.problemTop = problemTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProblemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params. Add
    // getRoot to a hierarchy yourself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProblemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.view_problems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProblemsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a shared exit: any null lookup breaks out with id still holding
    // the failing ID. The lookups stop at the first miss, so one missing view hides any others
    // after it.
    missingId: {
      id = R.id.v_problem_answers_ll;
      LinearLayout problemAnswersLl = (LinearLayout) rootView.findViewById(id);
      if (problemAnswersLl == null) {
        break missingId;
      }

      id = R.id.v_problem_del_btn;
      ImageButton problemDelButton = (ImageButton) rootView.findViewById(id);
      if (problemDelButton == null) {
        break missingId;
      }

      id = R.id.v_problem_ll;
      LinearLayout problemLl = (LinearLayout) rootView.findViewById(id);
      if (problemLl == null) {
        break missingId;
      }

      id = R.id.v_problem_problem_tv;
      TextView problemProblemTv = (TextView) rootView.findViewById(id);
      if (problemProblemTv == null) {
        break missingId;
      }

      id = R.id.v_problem_status_img;
      ImageView problemStatusImg = (ImageView) rootView.findViewById(id);
      if (problemStatusImg == null) {
        break missingId;
      }

      id = R.id.v_problem_title;
      TextView problemTitle = (TextView) rootView.findViewById(id);
      if (problemTitle == null) {
        break missingId;
      }

      id = R.id.v_problem_top;
      // No cast is needed here, since the field type is View.
      View problemTop = rootView.findViewById(id);
      if (problemTop == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all lookups
      // succeed.
      return new ViewProblemsBinding((LinearLayout) rootView, problemAnswersLl, problemDelButton,
          problemLl, problemProblemTv, problemStatusImg, problemTitle, problemTop);
    }
    // getResourceName gives the ID's name, for example one ending in ":id/v_problem_top", so the
    // NullPointerException says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
