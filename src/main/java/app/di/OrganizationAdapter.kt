/*
 * Adapts Organization objects for a widget that shows both a closed view and a drop-down view,
 * labelling each row with its organization name. Callers replace the contents through
 * updateOrganizations, which does nothing when the new list equals the current one element by
 * element, and otherwise refills the adapter and notifies its observers.
 */
package app.di

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.CheckedTextView

import androidx.appcompat.widget.AppCompatTextView

import org.evverel.tracker.model.Organization

class OrganizationAdapter(
    context: Context,
    private val layoutResource: Int,
    private var organizations: MutableList<Organization> = mutableListOf()
) : ArrayAdapter<Organization>(context, layoutResource, organizations) {

    fun updateOrganizations(newOrganizations: MutableList<Organization>) {
        // Lists with the same organizations, ids and names, in the same order are treated as
        // unchanged.
        if (sameOrganizations(organizations, newOrganizations)) {
            return
        }

        // A copy is kept, so later changes to the caller's list do not affect the next comparison.
        organizations = newOrganizations.toMutableList()
        clear()
        addAll(newOrganizations)
        notifyDataSetChanged()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // The inflated layout must be an AppCompatTextView, or this cast throws
        // ClassCastException.
        val view = super.getView(position, convertView, parent) as AppCompatTextView
        view.text = organizationNameAt(position)
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent) as CheckedTextView
        view.text = organizationNameAt(position)
        return view
    }

    /**
     * A null item gives null text, which leaves the row blank.
     */
    private fun organizationNameAt(position: Int): String? = getItem(position)?.organizationName

    private fun sameOrganizations(
        currentOrganizations: List<Organization>,
        newOrganizations: List<Organization>
    ): Boolean {
        if (currentOrganizations.size != newOrganizations.size) {
            return false
        }

        // Equality is Organization's equals, so [A, B] against [B, A] returns false at index 0.
        currentOrganizations.forEachIndexed { index, organization ->
            if (organization != newOrganizations[index]) {
                return false
            }
        }
        return true
    }
}
