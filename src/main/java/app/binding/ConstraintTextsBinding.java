/*
 * Gives typed access to the four children of the constraint-texts layout: title, divider, subtitle
 * and value. inflate creates R.layout.layout_constraint_texts and calls bind, which finds the
 * children by id one after another and throws NullPointerException naming the first id it cannot
 * find. The root is cast to ConstraintLayout only after all four children are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import org.evverel.tracker.R;

public final class ConstraintTextsBinding {
  private final ConstraintLayout rootView;

  public final TextView titleView;

  /**
   * Kept as a plain View; bind requires only that some view with id divider_1 exists.
   */
  public final View dividerView;

  public final TextView subtitleView;

  public final TextView valueView;

  private ConstraintTextsBinding(ConstraintLayout rootView, TextView titleView,
      View dividerView, TextView subtitleView, TextView valueView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ConstraintTextsBinding bind(View rootView) {
    // Keeps the id of the first required child view that cannot be found.
    int id;
    missingId: {
      TextView titleView = ViewBindings.findChildViewById(rootView, R.id.text_title);
      if (titleView == null) {
        id = R.id.text_title;
        break missingId;
      }

      View dividerView = ViewBindings.findChildViewById(rootView, R.id.divider_1);
      if (dividerView == null) {
        id = R.id.divider_1;
        break missingId;
      }

      TextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.text_subtitle);
      if (subtitleView == null) {
        id = R.id.text_subtitle;
        break missingId;
      }

      TextView valueView = ViewBindings.findChildViewById(rootView, R.id.text_value);
      if (valueView == null) {
        id = R.id.text_value;
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after every child
      // was found.
      return new ConstraintTextsBinding((ConstraintLayout) rootView, titleView, dividerView,
          subtitleView, valueView);
    }
    // The first absent id wins: if both text_title and text_value are missing, only text_title is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static ConstraintTextsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_constraint_texts, parent, false);
    // The root is added to parent before bind runs, so if a child is missing the root still stays
    // attached when the exception leaves.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
