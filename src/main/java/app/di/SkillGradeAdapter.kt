/*
 * Shows one card per skill of a lesson's subject and lets the user set that skill's mark for one
 * student by moving a bar. The constructor starts a coroutine that loads the lesson, then the
 * subject's skills and the student's grades, and refreshes the list once both are ready. Each bar
 * change maps the bar's position to a descriptor, updates or creates the matching Grade in the
 * shared grades list, and passes the whole list to saveGradesFunction. Cards are bound from that
 * same list, so a bar change and a later rebind agree.
 */
package app.di

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardSwitcherBinding
import com.warkiz.widget.e_2
import com.warkiz.widget.f_2
import com.warkiz.widget.j_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.evverel.tracker.R
import org.evverel.tracker.db.EvveRelDatabase
import org.evverel.tracker.model.Grade
import org.evverel.tracker.model.GradeDescriptor
import org.evverel.tracker.model.Skill
import org.evverel.tracker.model.SkillWithGradeDescriptors

class SkillGradeAdapter(
    private val database: EvveRelDatabase,
    private val lessonId: String,
    private val studentId: Long,
    private val saveGradesFunction: (grades: MutableList<Grade>) -> Unit
) :
    RecyclerView.Adapter<SkillGradeAdapter.GradeViewHolder>() {

    /**
     * Indexed by adapter position; it stays empty, so the list shows no cards, until the load
     * finishes.
     */
    private var skillsWithGradeDescriptors: List<SkillWithGradeDescriptors> = emptyList()
    /**
     * Shared with callers and mutated in place; grades created while binding are appended here and
     * are included in every later save.
     */
    var grades: MutableList<Grade> = mutableListOf()

    init {
        // Load data immediately during init
        GlobalScope.launch(Dispatchers.Main) {
            // Get the lesson first; nothing is loaded without it
            val lesson = withContext(Dispatchers.IO) {
                // A missing lesson ends the coroutine, leaving both lists as they were.
                database.lessonDao.getLessonById(lessonId)
            } ?: return@launch

            // Load skills and grades in parallel
            val loadedSkills = async(Dispatchers.IO) {
                database.skillDao.getSkillsBySubject(lesson.subjectId)
            }
            grades = withContext(Dispatchers.IO) {
                database.gradeDao.getGrades(studentId, lessonId)
            }

            skillsWithGradeDescriptors = loadedSkills.await()
            // Runs on Main only after both lists are set, so no bind sees skills without their
            // grades.
            notifyDataSetChanged()
        }
    }

    class GradeViewHolder constructor(val binding: CardSwitcherBinding) :
        RecyclerView.ViewHolder(binding.root)

    /**
     * The builder receives values derived from the descriptor count; for 4 descriptors it gets 4f
     * and 5. The shared id lets getOrCreateSeekBar find this bar on a recycled card.
     */
    private fun createSeekBar(context: Context, gradeDescriptors: List<GradeDescriptor>): e_2 {
        return e_2.a0(context)
            .c(gradeDescriptors.size.toFloat())
            .d(0f)
            .l(gradeDescriptors.size + 1)
            .g(1)
            .n(22)
            .m(context.resources.getColor(R.color.greyDark))
            .o(context.resources.getColor(R.color.colorPrimary))
            .h(true)
            .p(13)
            .j(22)
            .i(context.resources.getColor(R.color.colorSecondary))
            .f(true)
            .k(context.resources.getColor(R.color.colorPrimary))
            .b(context.resources.getColor(R.color.colorPrimary))
            .e(2)
            .q(context.resources.getColor(R.color.colorPrimary))
            .a().apply {
                id = seekBarViewId
            }
    }

    private fun getSkillDescriptors(holder: GradeViewHolder): SkillWithGradeDescriptors =
        skillsWithGradeDescriptors[holder.adapterPosition]

    /**
     * Returns null when the skill is unknown, the grade has no mark, or no descriptor has that
     * mark; the card then reads "Ungraded".
     */
    private fun findDescriptor(grade: Grade): GradeDescriptor? =
        skillsWithGradeDescriptors.find { it.skill.id == grade.skillId }
            ?.gradeDescriptors?.find {
                it.mark == grade.mark
            }

    /**
     * Appends a new Grade for the skill when none exists, so the list grows as cards are bound.
     */
    private fun getOrCreateGrade(skill: Skill): Grade {
        return grades.find { it.skillId == skill.id } ?: Grade(
            studentId = studentId,
            lessonId = lessonId,
            skillId = skill.id
        ).also { grades.add(it) }
    }

    // Shared view id used to find a seek bar already added to a card
    companion object {
        private val seekBarViewId = View.generateViewId()
    }

    /**
     * The bar is created and wired once per card and then found by the shared id, so a recycled
     * card never gets a second bar. Its ticks are fixed at creation, so cards are recycled only
     * among skills with the same number of descriptors (see getItemViewType).
     */
    private fun getOrCreateSeekBar(holder: GradeViewHolder, position: Int): e_2 =
        holder.binding.root.findViewById<e_2>(seekBarViewId) ?: createSeekBar(
            holder.binding.root.context,
            skillsWithGradeDescriptors[position].gradeDescriptors
        ).also { seekBar ->
            holder.binding.indicator.a(seekBar)
            // The skill is looked up from the holder at event time, so a recycled card updates the
            // skill it now shows, not the one it was created for.
            seekBar.setOnSeekChangeListener(object : f_2 {
                override fun a(seekBar: e_2?) {}
                override fun b(seekBar: e_2?) {}
                override fun c(seekParams: j_2?) {
                    val tick = seekParams?.b!!
                    // Position 0 means no mark; position k picks descriptor k - 1, so with 3
                    // descriptors position 2 selects the second one.
                    val value = if (tick > 0) getSkillDescriptors(holder).gradeDescriptors[tick - 1] else null
                    updateGrade(getSkillDescriptors(holder).skill, value?.mark)
                    holder.binding.switcher.setText(value?.gradeDescription ?: "Ungraded")
                }
            })
        }

    private fun TextSwitcher.setupAnimations(context: Context) {
        // Both fades last 190 ms.
        val ANIMATION_DURATION = 190
        // The switcher calls this factory for each of its text views, so both share the headline
        // style.
        setFactory { createTextView(context) }
        inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in).apply {
            duration = ANIMATION_DURATION.toLong()
        }
        outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out).apply {
            duration = ANIMATION_DURATION.toLong()
        }
    }

    private fun createTextView(context: Context) = TextView(context).apply {
        setTextAppearance(context, R.style.TextAppearance_MaterialComponents_Headline1)
    }

    private fun updateGrade(skill: Skill, value: Int?) {
        val grade = getOrCreateGrade(skill)
        // A repeated mark skips saveGradesFunction, so only real changes are saved.
        if (grade.mark != value) {
            grade.mark = value
            saveGradesFunction(grades)
        }
    }

    private fun bindSeekBar(
        seekBar: e_2,
        binding: CardSwitcherBinding,
        descriptor: GradeDescriptor?
    ) {
        binding.switcher.setText(descriptor?.gradeDescription ?: "Ungraded")
        // With no descriptor the bar goes back to 0, matching the "Ungraded" text.
        seekBar.setProgress(descriptor?.mark?.toFloat() ?: 0f)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GradeViewHolder {
        val binding = CardSwitcherBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GradeViewHolder(binding).apply {
            // Animations are set once per holder, not on every bind.
            binding.switcher.setupAnimations(binding.root.context)
        }
    }

    override fun onBindViewHolder(holder: GradeViewHolder, position: Int) {
        // Reads the holder's current adapter position rather than the position argument.
        val item = getSkillDescriptors(holder)
        with(holder.binding) {
            secondText.text = item.skill.skillName
            firstText.text = item.skill.description

            val seekBar = getOrCreateSeekBar(holder, holder.adapterPosition)
            val descriptor = findDescriptor(getOrCreateGrade(item.skill))
            bindSeekBar(seekBar, this, descriptor)
        }
    }

    /**
     * Using the descriptor count as view type keeps, say, 3-descriptor and 5-descriptor cards in
     * separate recycling pools.
     */
    override fun getItemViewType(position: Int): Int = skillsWithGradeDescriptors[position].gradeDescriptors.size

    override fun getItemCount(): Int = skillsWithGradeDescriptors.size
}
