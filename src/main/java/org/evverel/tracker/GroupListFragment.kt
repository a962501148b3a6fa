/*
 * Shows two lists, chapters and groups, both driven by the state flow of SelectionViewModel. Each
 * emitted state refills the chapter list, restores its highlighted row and refills the group list.
 * Tapping a chapter only reports its id to the view model, and the highlight follows once the new
 * state comes back. Tapping a group either starts GradeActivity with its id or shows a toast when
 * the group has no students.
 */
package org.evverel.tracker

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import org.evverel.tracker.databinding.FragmentGroupListBinding
import org.evverel.tracker.databinding.ItemChapterBinding
import org.evverel.tracker.databinding.ItemGroupBinding
import org.evverel.tracker.model.Chapter
import org.evverel.tracker.model.Group
import util.launchInLifecycle

/**
 * Lists chapters and groups; selecting a group with students opens its grades.
 */
@AndroidEntryPoint
class GroupListFragment : Hilt_GroupListFragment() {

    private val viewModel: SelectionViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentGroupListBinding.inflate(inflater, container, false)

        listOf(binding.chaptersRecycler, binding.groupsRecycler).forEach {
            it.addItemDecoration(
                DividerItemDecoration(
                    it.context, DividerItemDecoration.VERTICAL
                )
            )
        }

        // A group with a student count of zero shows a toast instead of opening the grades screen.
        // Any positive count opens GradeActivity.
        val groupAdapter = GroupAdapter { group ->
            if (group.studentCount > 0) {
                openGrades(group.id)
            } else {
                Toast.makeText(
                    context,
                    String.format("Group %s has no students", group.groupName),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        binding.groupsRecycler.adapter = groupAdapter


        // Chapter clicks go straight to the view model, and the adapter does not change its own
        // highlight in response.
        val chapterAdapter = ChapterAdapter(viewModel::selectChapter)
        binding.chaptersRecycler.adapter = chapterAdapter


        // collectLatest drops an unfinished update when a newer state arrives. setChapters must
        // run before selectChapter, because the selected position is looked up in the chapter list
        // that was just set.
        launchInLifecycle {
            viewModel.state.collectLatest { state ->
                chapterAdapter.setChapters(state.chapters)
                chapterAdapter.selectChapter(state.selectedChapterId)
                groupAdapter.setGroups(state.groups)
            }
        }

        return binding.root
    }

    private fun openGrades(groupId: Long) {
        val intent = Intent(context, GradeActivity::class.java).apply {
            // The id is passed under the extra key "groupId".
            putExtra("groupId", groupId)
        }

        startActivity(intent)
    }


    private class GroupAdapter(private val onSelected: (Group.GroupWithStudentCount) -> Unit) :
        RecyclerView.Adapter<GroupAdapter.GroupViewHolder>() {

        private var groups: List<Group.GroupWithStudentCount> = listOf()

        /**
         * Replaces the whole list and redraws every row, with no per-item diff.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun setGroups(groups: List<Group.GroupWithStudentCount>) {
            this.groups = groups;
            this.notifyDataSetChanged()
        }

        override fun getItemCount() = groups.size

        class GroupViewHolder(val binding: ItemGroupBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
            val binding =
                ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            val holder = GroupViewHolder(binding)

            binding.root.setOnClickListener { onGroupClick(holder, it) }

            return holder
        }

        override fun onBindViewHolder(
            holder: GroupViewHolder,
            position: Int
        ) = holder.bind(position)

        private fun onGroupClick(holder: GroupViewHolder, view: View) {
            // bindingAdapterPosition is NO_POSITION (-1) while the holder is unbound or its data
            // is changing. getOrNull turns that value, or any stale index, into a click that does
            // nothing.
            val group = groups.getOrNull(holder.bindingAdapterPosition) ?: return

            onSelected(group)
        }

        private fun GroupViewHolder.bind(position: Int) = with(binding) {
            groupName.text = groups[position].groupName
            studentCount.text = groups[position].studentCount.toString()
        }

    }

    private class ChapterAdapter(private val onSelected: (Long) -> Unit) :
        RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder>() {
        private var chapters: List<Chapter> = listOf()
        /**
         * A value of -1 means nothing is highlighted yet. After the first selectChapter call it is
         * never -1, because an id that is not found falls back to 0.
         */
        private var selectedPosition = -1

        @SuppressLint("NotifyDataSetChanged")
        fun selectChapter(chapterId: Long?) {
            // Example: with chapter ids 7, 9 and 12 and a chapterId of 9, this gives 1. A null id,
            // or one not in the list, gives -1, and the first row is highlighted instead.
            val newPosition = chapters.indexOfFirst { it.id == chapterId }

            val oldPosition = selectedPosition

            selectedPosition = if (newPosition >= 0) newPosition else 0

            // Rebinding both rows moves the highlight without redrawing the whole list.
            notifyItemChanged(oldPosition)
            notifyItemChanged(selectedPosition)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun setChapters(chapters: List<Chapter>) {
            this.chapters = chapters;
            this.notifyDataSetChanged()
        }

        class ChapterViewHolder(val binding: ItemChapterBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
            val binding =
                ItemChapterBinding.inflate(LayoutInflater.from(parent.context), parent, false)

            val holder = ChapterViewHolder(binding)

            binding.root.setOnClickListener { onChapterClick(holder, it) }

            return holder
        }

        fun selectPosition(position: Int) {
            // Reselecting the current chapter does nothing, and positions outside the list are
            // ignored; the highlight moves only when the new state comes back through
            // selectChapter.
            if (selectedPosition == position || position !in chapters.indices) {
                return
            }

            onSelected(chapters[position].id)
        }

        override fun getItemCount() = chapters.size

        override fun onBindViewHolder(
            holder: ChapterViewHolder, position: Int
        ) {
            holder.bind(position)
        }

        private fun onChapterClick(holder: ChapterViewHolder, view: View) {
            // This can be NO_POSITION (-1). selectPosition ignores it because it falls outside
            // chapters.indices.
            val position = holder.bindingAdapterPosition
            selectPosition(position)
        }

        private fun ChapterViewHolder.bind(position: Int) = with(binding) {
            chapterName.text = chapters[position].chapterName
            root.isSelected = position == selectedPosition
            // The highlighted row is made unclickable, which backs up the same check in
            // selectPosition.
            root.isClickable = !root.isSelected
        }
    }
}
