/*
 * Runs one lesson-picking and grading flow for the group whose id comes in the intent. onCreate
 * loads the group's organization and its first subject off the main thread, then shows
 * LessonDateDialog. The dialog calls back onLessonSelected, which finds or inserts the lesson,
 * keeps it in lesson and observes its students. openGrades needs that lesson before it opens
 * GradesFragment for a tapped student.
 */
package org.evverel.tracker

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.RelativeTextsBinding
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.evverel.tracker.databinding.ActivityGradeBinding
import org.evverel.tracker.db.EvveRelDatabase
import org.evverel.tracker.model.Constants
import org.evverel.tracker.model.Lesson
import org.evverel.tracker.model.StudentNameWithGradeCount
import org.evverel.tracker.model.Subject
import org.joda.time.LocalDate

/**
 * A group's lesson, opened with "groupId": asks for the lesson's date and subject, finds the
 * lesson or creates it (pending upload), lists its enrolled students with their grade counts, and
 * opens a student's grades.
 */
@AndroidEntryPoint
class GradeActivity : Hilt_GradeActivity(), LessonDateDialog.OnLessonSelectedListener {
    lateinit var database: EvveRelDatabase

    private lateinit var binding: ActivityGradeBinding
    private val studentAdapter = StudentAdapter { openGrades(it) }
    var lesson: Lesson? = null
        private set
    /**
     * The LiveData now observed, kept so a later pick can detach it.
     */
    private var students: LiveData<List<StudentNameWithGradeCount>>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.studentsRecycler.adapter = studentAdapter
        val groupId = intent.getLongExtra("groupId", -1)
        // Only on first creation; a recreated activity runs no lookups and shows no new dialog.
        if (savedInstanceState == null) {
            lifecycleScope.launch {
                // No organization for the group, or no subject for it, ends the coroutine without
                // showing a dialog.
                val organization = withContext(Dispatchers.IO) { database.organizationDao.getByGroupId(groupId) } ?: return@launch
                val subject = withContext(Dispatchers.IO) { database.subjectDao.getByOrganization(organization.id) }.firstOrNull() ?: return@launch
                LessonDateDialog.newInstance(organization, LocalDate.now(), subject).show(supportFragmentManager, "lessonDate")
            }
        }
    }

    override fun onLessonSelected(date: LocalDate, subject: Subject) {
        val groupId = intent.getLongExtra("groupId", -1)
        lifecycleScope.launch {
            val lesson = withContext(Dispatchers.IO) {
                // The date is matched as Joda's ISO yyyy-MM-dd string; with no match, a new
                // CREATED lesson is built and inserted in the same IO block.
                database.lessonDao.findByGroupSubjectDate(groupId, subject.id, date.toString())
                    ?: Lesson(updatedStatus = Constants.CREATED, date = date, groupId = groupId, subjectId = subject.id)
                        .also { database.lessonDao.insert(it) }
            }
            // Set only after the lookup or insert, so a tap before then does nothing in
            // openGrades.
            this@GradeActivity.lesson = lesson
            binding.lessonTitle.text = "${subject.subjectName}, $date"
            // Without this, picking another lesson would leave the old LiveData still pushing the
            // previous lesson's students into the adapter.
            students?.removeObservers(this@GradeActivity)
            students = database.studentDao.getStudentsWithGradeCount(lesson.id).also {
                it.observe(this@GradeActivity) { list -> studentAdapter.setStudents(list) }
            }
        }
    }

    private fun openGrades(student: StudentNameWithGradeCount) {
        val lesson = lesson ?: return
        // The back stack entry lets Back close the grades and return to the student list.
        supportFragmentManager.beginTransaction()
            .replace(R.id.grades_container, GradesFragment.newInstance(lesson.id, student.id))
            .addToBackStack(null)
            .commit()
    }

    /** One row per student: name, nickname and number of grades in the lesson. */
    private class StudentAdapter(private val onSelected: (StudentNameWithGradeCount) -> Unit) :
        RecyclerView.Adapter<StudentAdapter.StudentViewHolder>() {
        private var students: List<StudentNameWithGradeCount> = listOf()

        class StudentViewHolder(val binding: RelativeTextsBinding) : RecyclerView.ViewHolder(binding.root)

        @SuppressLint("NotifyDataSetChanged")
        fun setStudents(students: List<StudentNameWithGradeCount>) {
            this.students = students
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StudentViewHolder {
            val holder = StudentViewHolder(RelativeTextsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            // The listener is set once per holder and reads the position at tap time; getOrNull
            // turns NO_POSITION, which is -1, into null, so a tap on a row being removed selects
            // nothing.
            holder.binding.root.setOnClickListener { students.getOrNull(holder.bindingAdapterPosition)?.let(onSelected) }
            return holder
        }

        override fun onBindViewHolder(holder: StudentViewHolder, position: Int) = with(holder.binding) {
            firstView.text = students[position].fullName
            // A null nickname writes an empty text, so a recycled row keeps no earlier student's
            // nickname.
            secondView.text = students[position].nickname ?: ""
            thirdView.text = students[position].gradeCount.toString()
        }

        override fun getItemCount() = students.size
    }
}
