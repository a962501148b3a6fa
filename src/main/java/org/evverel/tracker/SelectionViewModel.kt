/*
 * Builds the selection screen state from the stored organization and chapter choices. The
 * organization list and the two stored ids are combined. Each emission looks up the chapters for
 * the chosen organization and the groups for the chosen chapter on the IO dispatcher. Selecting
 * writes the id to the session store, whose flows then emit and recompute the state.
 */
package org.evverel.tracker

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dao.ChapterDao
import app.dao.GroupDao
import app.dao.OrganizationDao
import app.di.SessionStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import org.evverel.tracker.model.Chapter
import org.evverel.tracker.model.Group
import org.evverel.tracker.model.Organization

class SelectionViewModel(
        private val preferences: SessionStore,
        organizationDao: OrganizationDao,
        private val chapterDao: ChapterDao,
        private val groupDao: GroupDao
) : ViewModel() {
    val organizations = organizationDao.observeAll()

    private val combinedState: Flow<State> =
            combine(organizations, preferences.selectedOrganizationId(), preferences.selectedChapterId()) { organizationList, organizationId, chapterId ->
                val selectedOrg = organizationList.firstOrNull { it.id == organizationId }?.id
                val chapters = selectedOrg?.let { chapterDao.findByOrganizationId(it) } ?: emptyList()
                // Falls back to the first chapter when the stored id is absent: chapters [4, 7]
                // with stored 9 select 4, and no chapters gives null. This also covers a chapter
                // id left over after switching organization.
                val selectedChapter = chapters.firstOrNull { it.id == chapterId }?.id ?: chapters.getOrNull(0)?.id
                val groups = selectedChapter?.let { groupDao.getGroupsWithStudentCount(it) } ?: emptyList()
                State(organizationList, selectedOrg, chapters, selectedChapter, groups)
            }.flowOn(Dispatchers.IO)

    /**
     * The upstream runs only while someone collects, and with no replay a new collector waits for
     * the next emission.
     */
    val state: SharedFlow<State> = combinedState.shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    fun selectOrganization(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            preferences.setSelectedOrganizationId(id)
        }
    }

    fun selectChapter(id: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            preferences.setSelectedChapterId(id)
        }
    }

    data class State(
            val organizations: List<Organization>,
            val selectedOrganizationId: Long?,
            val chapters: List<Chapter>,
            val selectedChapterId: Long?,
            val groups: List<Group.GroupWithStudentCount>
    )
}
