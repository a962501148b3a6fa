/*
 * Binds the progress-card layout to typed fields: a frame container, title and subtitle texts, a
 * progress bar and an icon. inflate creates R.layout.layout_progress_card, optionally adds it to
 * the parent, then calls bind. bind checks the five ids in declaration order and either builds the
 * binding with the root cast to LinearLayout or throws NullPointerException carrying the resource
 * name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import org.evverel.tracker.R;

public final class ProgressCardBinding {
  private final LinearLayout rootView;

  /**
   * Found by the id container below the root, so it is a child distinct from the LinearLayout
   * root.
   */
  public final FrameLayout container;

  public final TextView titleView;

  public final TextView subtitleView;

  public final ProgressBar progressBar;

  public final ImageView iconView;

  private ProgressCardBinding(LinearLayout rootView, FrameLayout container,
      TextView titleView, TextView subtitleView, ProgressBar progressBar,
      ImageView iconView) {
    this.rootView = rootView;
    this.container = container;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.progressBar = progressBar;
    this.iconView = iconView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ProgressCardBinding bind(View rootView) {
    // Keeps the id of the first required child view that cannot be found.
    int id;
    missingId: {
      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        id = R.id.container;
        break missingId;
      }

      TextView titleView = ViewBindings.findChildViewById(rootView, R.id.card_title);
      if (titleView == null) {
        id = R.id.card_title;
        break missingId;
      }

      TextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.card_subtitle);
      if (subtitleView == null) {
        id = R.id.card_subtitle;
        break missingId;
      }

      // A view of another type under this id fails with ClassCastException at this assignment
      // rather than with the missing-view error.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.linear_progress);
      if (progressBar == null) {
        id = R.id.linear_progress;
        break missingId;
      }

      ImageView iconView = ViewBindings.findChildViewById(rootView, R.id.icon_view);
      if (iconView == null) {
        id = R.id.icon_view;
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ProgressCardBinding((LinearLayout) rootView, container, titleView, subtitleView,
          progressBar, iconView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ProgressCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_progress_card, parent, false);
    // addView runs before bind, so if bind throws, the new root stays in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
