/*
 * Wraps the relative-texts layout, a RelativeLayout root with three text views, in fields callers
 * read directly. inflate produces R.layout.layout_relative_texts and defers to bind, which
 * requires text_view1, text_view2 and text_view3 in that order and reports the first one it cannot
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import org.evverel.tracker.R;

public final class RelativeTextsBinding {
  private final RelativeLayout rootView;

  public final TextView firstView;

  public final TextView secondView;

  public final TextView thirdView;

  private RelativeTextsBinding(RelativeLayout rootView, TextView firstView,
      TextView secondView, TextView thirdView) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static RelativeTextsBinding bind(View rootView) {
    // Keeps the id of the first required child view that cannot be found.
    int id;
    // Each failed lookup stores its id and leaves the block, skipping the later lookups and the
    // constructor.
    missingId: {
      TextView firstView = ViewBindings.findChildViewById(rootView, R.id.text_view1);
      if (firstView == null) {
        id = R.id.text_view1;
        break missingId;
      }

      TextView secondView = ViewBindings.findChildViewById(rootView, R.id.text_view2);
      if (secondView == null) {
        id = R.id.text_view2;
        break missingId;
      }

      TextView thirdView = ViewBindings.findChildViewById(rootView, R.id.text_view3);
      if (thirdView == null) {
        id = R.id.text_view3;
        break missingId;
      }

      // The root must be a RelativeLayout, else ClassCastException here.
      return new RelativeTextsBinding((RelativeLayout) rootView, firstView, secondView, thirdView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static RelativeTextsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_relative_texts, parent, false);
    // Parent gets the root before bind checks the children, so an incomplete layout still ends up
    // attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
