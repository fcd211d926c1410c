/*
 * Binds the network_connect_fail layout to its quit and reload text views. inflate builds the tree
 * from R.layout.network_connect_fail and passes it to bind, which looks up both buttons and builds
 * the binding only if both exist. Callers attach click handling to these fields and place getRoot
 * in their own hierarchy.
 */
package com.quanenia.zealfidolphin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quanenia.zealfidolphin.R;

public final class NetworkConnectFailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView failQuitButton;

  @NonNull
  public final TextView failReloadButton;

  private NetworkConnectFailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView failQuitButton, @NonNull TextView failReloadButton) {
    this.rootView = rootView;
    this.failQuitButton = failQuitButton;
    this.failReloadButton = failReloadButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NetworkConnectFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkConnectFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than parent.
    View root = inflater.inflate(R.layout.network_connect_fail, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NetworkConnectFailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // fail_btn_quit is checked before fail_btn_reload, so if both are absent the exception names
      // fail_btn_quit.
      id = R.id.fail_btn_quit;
      TextView failQuitButton = rootView.findViewById(id);
      if (failQuitButton == null) {
        break missingId;
      }

      id = R.id.fail_btn_reload;
      TextView failReloadButton = rootView.findViewById(id);
      if (failReloadButton == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new NetworkConnectFailBinding((LinearLayout) rootView, failQuitButton,
          failReloadButton);
    }
    // Resolves the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
