/*
 * Holds ViewBinding classes for seven layouts. Each has a private constructor that takes the root
 * and its views, and a companion inflate that looks the views up by id once. All of them inflate
 * through inflateLayout, which always inflates detached, taking layout params from parent when one
 * is given. It then adds the root to parent itself only when attachToParent is true, and then
 * parent must be non-null or the !! throws.
 */
package org.evverel.tracker.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.DatePicker
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import org.evverel.tracker.R

/* View bindings of the app's layouts, in the form view binding generates them. */

internal fun inflateLayout(inflater: LayoutInflater, layout: Int, parent: ViewGroup?, attachToParent: Boolean): View =
    inflater.inflate(layout, parent, false).also { if (attachToParent) parent!!.addView(it) }

/**
 * The field is syncButton, but the view it binds has the id open_sync_button.
 */
class ActivityMainBinding private constructor(private val rootView: View, val organizationSpinner: Spinner, val syncButton: Button) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Activities pass no parent here; setContentView supplies the root's layout params.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflateLayout(inflater, R.layout.activity_main, null, false)
            .let { ActivityMainBinding(it, it.findViewById(R.id.organization_spinner), it.findViewById(R.id.open_sync_button)) }
    }
}

/**
 * GradeActivity sets studentsRecycler's adapter in onCreate and fills lessonTitle in
 * onLessonSelected.
 */
class ActivityGradeBinding private constructor(private val rootView: View, val lessonTitle: TextView, val studentsRecycler: RecyclerView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflateLayout(inflater, R.layout.activity_grade, null, false)
            .let { ActivityGradeBinding(it, it.findViewById(R.id.lesson_title), it.findViewById(R.id.students_recycler)) }
    }
}

class DialogLessonDateBinding private constructor(private val rootView: View, val lessonDatePicker: DatePicker, val lessonRadioGroup: RadioGroup) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Like the activity bindings, this passes no parent, so its root gets no layout params
         * from inflation.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater) = inflateLayout(inflater, R.layout.dialog_lesson_date, null, false)
            .let { DialogLessonDateBinding(it, it.findViewById(R.id.lesson_date_picker), it.findViewById(R.id.lesson_radio_group)) }
    }
}

class FragmentGradesBinding private constructor(private val rootView: View, val gradesRecycler: RecyclerView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            inflateLayout(inflater, R.layout.fragment_grades, parent, attachToParent)
                .let { FragmentGradesBinding(it, it.findViewById(R.id.grades_recycler)) }
    }
}

class FragmentGroupListBinding private constructor(private val rootView: View, val chaptersRecycler: RecyclerView, val groupsRecycler: RecyclerView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            inflateLayout(inflater, R.layout.fragment_group_list, parent, attachToParent)
                .let { FragmentGroupListBinding(it, it.findViewById(R.id.chapters_recycler), it.findViewById(R.id.groups_recycler)) }
    }
}

class ItemChapterBinding private constructor(private val rootView: View, val chapterName: TextView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        /**
         * Each inflate does its lookups once, so a holder keeps the found views for every later
         * bind.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            inflateLayout(inflater, R.layout.item_chapter, parent, attachToParent)
                .let { ItemChapterBinding(it, it.findViewById(R.id.chapter_name)) }
    }
}

class ItemGroupBinding private constructor(private val rootView: View, val groupName: TextView, val studentCount: TextView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            inflateLayout(inflater, R.layout.item_group, parent, attachToParent)
                .let { ItemGroupBinding(it, it.findViewById(R.id.group_name), it.findViewById(R.id.student_count)) }
    }
}
