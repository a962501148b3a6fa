/*
 * Shows one student's grades for one lesson and writes edits back to the database. newInstance
 * packs the lesson and student ids into the fragment arguments, and onCreateView reads them back
 * to build a SkillGradeAdapter, passing it the injected database and saveGrades as its callback.
 * saveGrades merges a burst of edits into a single insert after a half-second pause.
 */
package org.evverel.tracker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import app.di.SharedState
import app.di.SkillGradeAdapter
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.evverel.tracker.databinding.FragmentGradesBinding
import org.evverel.tracker.db.EvveRelDatabase
import org.evverel.tracker.model.Grade

@AndroidEntryPoint
class GradesFragment : Hilt_GradesFragment() {
    @Inject
    lateinit var database: EvveRelDatabase;
    @Inject
    lateinit var sharedState: SharedState;
    private lateinit var gradeRecycler: RecyclerView;
    /**
     * Holds the pending save so that the next saveGrades call can cancel it. It is null until the
     * first save.
     */
    private var gradesJob: Job? = null;

    companion object {
        fun newInstance(
            lessonId: String,
            studentId: Long
        ): GradesFragment {
            val fragment = GradesFragment()
            val args = Bundle()
            args.putString("LESSON_ID", lessonId)
            args.putLong("STUDENT_ID", studentId)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentGradesBinding.inflate(inflater, container, false)

        gradeRecycler = binding.gradesRecycler

        arguments?.let {
            // A missing LESSON_ID throws here, so the fragment has to be created through
            // newInstance. If there are no arguments at all, the recycler gets no adapter.
            val lessonId = it.getString("LESSON_ID")!!
            val studentId = it.getLong("STUDENT_ID")

            val skillGradeAdapter = SkillGradeAdapter(database, lessonId, studentId, ::saveGrades)
            gradeRecycler.adapter = skillGradeAdapter
        }

        sharedState.setCurrentScreen("GRADES")

        return binding.root
    }

    private fun saveGrades(grades: List<Grade>) {
        gradesJob?.cancel()

        // Not tied to the view lifecycle, so a pending save still runs when the screen is left
        // before the delay ends.
        gradesJob = GlobalScope.launch(Dispatchers.IO) {
            // Debounce: a newer call cancels this job while it is still waiting
            delay(500)

            // Started as a child of gradesJob, so a cancel from a later saveGrades call also
            // reaches this coroutine.
            launch {
                database.gradeDao.insertGrades(grades)
            }
        }
    }
}
