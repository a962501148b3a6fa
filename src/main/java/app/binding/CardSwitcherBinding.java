/*
 * Holds direct references to the views of the card-switcher layout so callers reach them without
 * repeated lookups. inflate builds the layout from R.layout.layout_card_switcher and passes the
 * new root to bind, which looks up each required child by id in a fixed order and stops at the
 * first one absent. Fields are set only in the private constructor, so instances come only from
 * bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.warkiz.widget.IndicatorStayLayout;

import org.evverel.tracker.R;

public final class CardSwitcherBinding {
  private final CardView rootView;

  public final TextSwitcher switcher;

  /**
   * The root view itself, cast in bind rather than found by id, so this field and getRoot return
   * the same object.
   */
  public final CardView cardView;

  public final IndicatorStayLayout indicator;

  public final TextView firstText;

  public final TextView secondText;

  private CardSwitcherBinding(CardView rootView, TextSwitcher switcher,
      CardView cardView, IndicatorStayLayout indicator, TextView firstText,
      TextView secondText) {
    this.rootView = rootView;
    this.switcher = switcher;
    this.cardView = cardView;
    this.indicator = indicator;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static CardSwitcherBinding bind(View rootView) {
    // Keeps the id of the first required child view that cannot be found.
    int id;
    missingId: {
      TextSwitcher switcher = ViewBindings.findChildViewById(rootView, R.id.switcher);
      if (switcher == null) {
        id = R.id.switcher;
        break missingId;
      }

      // Throws ClassCastException when the root is not a CardView; this runs only after the
      // switcher lookup has succeeded.
      CardView cardView = (CardView) rootView;

      IndicatorStayLayout indicator = ViewBindings.findChildViewById(rootView, R.id.indicator_layout);
      if (indicator == null) {
        id = R.id.indicator_layout;
        break missingId;
      }

      TextView firstText = ViewBindings.findChildViewById(rootView, R.id.text_first);
      if (firstText == null) {
        id = R.id.text_first;
        break missingId;
      }

      TextView secondText = ViewBindings.findChildViewById(rootView, R.id.text_second);
      if (secondText == null) {
        id = R.id.text_second;
        break missingId;
      }

      return new CardSwitcherBinding((CardView) rootView, switcher, cardView, indicator, firstText,
          secondText);
    }
    // Reached only through a break: the missing id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static CardSwitcherBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater use it for layout params; adding by hand
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_card_switcher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
