/*
 * Gives typed access to the views of the fragment_garbefen layout. Either inflate path builds the
 * view tree and passes its root to bind, which looks up each required child by id, wraps the
 * included header in its own binding, and only then constructs the object. The first required id
 * that cannot be found stops the lookups and becomes a NullPointerException naming that resource,
 * so a caller gets either a complete binding or an exception.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

/**
 * Typed handles to R.layout.fragment_garbefen. Instances are built only by bind after every view
 * is found, so no field is null.
 */
public final class FragmentGarbefenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Same object as the private root field, because bind casts the one root view for both.
   */
  @NonNull
  public final RelativeLayout garbefenContainer;

  /**
   * The header is an included layout, held as its own binding so its children are reached through
   * that object.
   */
  @NonNull
  public final ViewNormalHeaderBinding fragmentGarbefenHead;

  @NonNull
  public final TextView fragmentGarbefenSmallTitle;

  @NonNull
  public final LinearLayout garbefenCreateNewBtn;

  @NonNull
  public final RecyclerView garbefenRecyclerV;

  private FragmentGarbefenBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout garbefenContainer,
      @NonNull ViewNormalHeaderBinding fragmentGarbefenHead,
      @NonNull TextView fragmentGarbefenSmallTitle, @NonNull LinearLayout garbefenCreateNewBtn,
      @NonNull RecyclerView garbefenRecyclerV) {
    this.root = root;
    this.garbefenContainer = garbefenContainer;
    this.fragmentGarbefenHead = fragmentGarbefenHead;
    this.fragmentGarbefenSmallTitle = fragmentGarbefenSmallTitle;
    this.garbefenCreateNewBtn = garbefenCreateNewBtn;
    this.garbefenRecyclerV = garbefenRecyclerV;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentGarbefenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attach set to false, so it can supply layout params
   * without the tree being added to it. When attachToParent is true the root is added explicitly,
   * which needs a non-null parent.
   */
  @NonNull
  public static FragmentGarbefenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_garbefen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGarbefenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // exception code below with id still set to the failed lookup.
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view message.
      RelativeLayout garbefenContainer = (RelativeLayout) rootView;

      id = R.id.fragment_garbefen_head;
      View fragmentGarbefenHead = rootView.findViewById(id);
      if (fragmentGarbefenHead == null) {
        break missingId;
      }
      ViewNormalHeaderBinding binding_fragmentGarbefenHead = ViewNormalHeaderBinding.bind(fragmentGarbefenHead);

      id = R.id.fragment_garbefen_small_title;
      TextView fragmentGarbefenSmallTitle = rootView.findViewById(id);
      if (fragmentGarbefenSmallTitle == null) {
        break missingId;
      }

      id = R.id.garbefen_create_new_btn;
      LinearLayout garbefenCreateNewBtn = rootView.findViewById(id);
      if (garbefenCreateNewBtn == null) {
        break missingId;
      }

      id = R.id.garbefen_recycler_v;
      RecyclerView garbefenRecyclerV = rootView.findViewById(id);
      if (garbefenRecyclerV == null) {
        break missingId;
      }

      return new FragmentGarbefenBinding((RelativeLayout) rootView, garbefenContainer,
          binding_fragmentGarbefenHead, fragmentGarbefenSmallTitle, garbefenCreateNewBtn,
          garbefenRecyclerV);
    }
    // For example, if the header is found but fragment_garbefen_small_title is not, id still holds
    // the title's id here, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
