/*
 * Shows a dialog where the user picks a date and one subject of an organization, then hands both
 * to the hosting context. The organization, starting date and preselected subject arrive in the
 * arguments bundle built by newInstance. onCreateDialog reads them, seeds the date picker and
 * starts loadSubjects, which queries the database off the main thread and fills the radio group.
 * The select button maps the checked radio id back to a subject and calls the listener, which is
 * held only between attach and detach.
 */
package org.evverel.tracker

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDate
import org.evverel.tracker.databinding.DialogLessonDateBinding
import org.evverel.tracker.db.EvveRelDatabase
import org.evverel.tracker.model.Organization
import org.evverel.tracker.model.Subject

class LessonDateDialog : Hilt_LessonDateDialog() {

    /**
     * The hosting context must implement this, or attachListener throws.
     */
    interface OnLessonSelectedListener {
        fun onLessonSelected(date: LocalDate, subject: Subject)
    }

    /**
     * Must be assigned before loadSubjects runs, because the query goroutine reads it.
     */
    lateinit var database: EvveRelDatabase
    private var organization: Organization? = null
    private lateinit var mDate: LocalDate
    private var subject: Subject? = null
    /**
     * Replaced as a whole when the query completes; until then it is empty, so pressing select
     * early picks no subject.
     */
    private lateinit var mSubjects: ArrayList<Subject>

    private var checkedButtonId = 0
    private var listener: OnLessonSelectedListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogLessonDateBinding.inflate(requireActivity().layoutInflater)
        val datePicker = binding.lessonDatePicker
        val radioGroup = binding.lessonRadioGroup

        mSubjects = arrayListOf()

        if (arguments != null) {
            val arguments = requireArguments()
            organization = arguments.getParcelable("organization")
            // The date travels as its ISO string from newInstance and is parsed back here; mDate
            // is set only on this path, and the picker update below reads it.
            mDate = LocalDate.parse(arguments.getString("dateString"))
            subject = arguments.getParcelable("subject")
            // Returns at once, and the radio buttons appear later when the coroutine finishes.
            loadSubjects(radioGroup)
        }
        // Joda months run 1 to 12 while DatePicker months run 0 to 11, so March (3) becomes 2; the
        // select handler adds the 1 back.
        datePicker.updateDate(mDate.year, mDate.monthOfYear - 1, mDate.dayOfMonth)

        return AlertDialog.Builder(requireContext(), R.style.AppTheme_AlertDialogStyle)
                .setTitle(R.string.lesson_date_prompt)
                .setPositiveButton(R.string.lesson_date_select) { _, _ ->
                    val date = LocalDate(datePicker.year, datePicker.month + 1, datePicker.dayOfMonth)
                    // Radio button ids are the subject index plus 1000, so subtracting 1000
                    // recovers the list index. If no button was ever checked, checkedButtonId
                    // stays 0 and no lesson is selected.
                    mSubjects.getOrNull(checkedButtonId - 1000)?.let { listener!!.onLessonSelected(date, it) }
                }
                .setNegativeButton(R.string.button_cancel) { _, _ -> }
                .setView(binding.root)
                .create()
    }

    /**
     * Both attach overloads run the same check, so the listener is set whichever one the platform
     * calls.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        attachListener(activity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attachListener(context)
    }

    private fun attachListener(context: Context) {
        if (context is OnLessonSelectedListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnLessonSelectedListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the dialog keeps no reference to a detached host.
        listener = null
    }

    private fun loadSubjects(group: RadioGroup) {
        lifecycleScope.launch(Dispatchers.IO) {
            // The query runs on the IO dispatcher, and its result is cast to ArrayList to fit
            // mSubjects.
            val subjectsAsync = async { database.subjectDao.getByOrganization(organization!!.id) as ArrayList }
            mSubjects = subjectsAsync.await()
            // Views must be created and added on the main thread.
            withContext(Dispatchers.Main) {
                var index = 0
                for (loopSubject in mSubjects) {
                    val radioButton = AppCompatRadioButton(requireContext())
                    radioButton.text = loopSubject.subjectName
                    // Radio button ids are the subject's list index offset by 1000
                    radioButton.id = index + 1000
                    // Matching uses equals, so the preselected subject from the arguments is found
                    // by value; its id is recorded directly because the change listener is not
                    // attached yet.
                    if (subject == loopSubject) {
                        radioButton.isChecked = true
                        checkedButtonId = radioButton.id
                    }
                    group.addView(radioButton)
                    index++
                }
                group.isBaselineAligned = true
                // The listener is attached after the initial check, so only user changes update
                // checkedButtonId through it.
                group.setOnCheckedChangeListener { _, checkedId -> checkedButtonId = checkedId }
            }
        }
    }

    companion object {
        fun newInstance(organization: Organization, date: LocalDate, subject: Subject): LessonDateDialog {
            val fragment = LessonDateDialog()
            val args = Bundle()
            args.putParcelable("organization", organization)
            args.putString("dateString", date.toString())
            args.putParcelable("subject", subject)
            fragment.arguments = args
            return fragment
        }
    }
}
