/*
 * Implements the tracker's Room database. It lazily builds and hands out one implementation per
 * DAO interface, and registers the twelve tables with an invalidation tracker. It also supplies
 * the open helper that creates, drops and checks the schema. Each DAO getter builds its
 * implementation with this database on first call and caches it in a volatile field, guarded by a
 * lock on this instance. The open helper's callback creates every table and index with IF NOT
 * EXISTS and records an identity string in room_master_table. On validation it rebuilds each
 * table's expected layout and compares it with what the open database reports, stopping at the
 * first mismatch.
 */
package org.evverel.tracker.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import b0.t_2;
import d0.f_2;
import app.dao.AssignmentDao;
import app.dao.AssignmentDaoImpl;
import app.dao.ChapterDao;
import app.dao.ChapterDaoImpl;
import app.dao.EnrollmentDao;
import app.dao.EnrollmentDaoImpl;
import app.dao.GradeDao;
import app.dao.GradeDaoImpl;
import app.dao.GradeDescriptorDao;
import app.dao.GradeDescriptorDaoImpl;
import app.dao.GroupDao;
import app.dao.GroupDaoImpl;
import app.dao.LessonDao;
import app.dao.LessonDaoImpl;
import app.dao.OrganizationDao;
import app.dao.OrganizationDaoImpl;
import app.dao.SkillDao;
import app.dao.SkillDaoImpl;
import app.dao.StudentDao;
import app.dao.StudentDaoImpl;
import app.dao.SubjectDao;
import app.dao.SubjectDaoImpl;
import app.dao.SyncTimeDao;
import app.dao.SyncTimeDaoImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The subclass overrides the DAO getters, the invalidation tracker, the open helper and the
 * migration and converter hooks of EvveRelDatabase. The getters can be called from several threads
 * at once, which the volatile fields and the locking on this allow for.
 */
public final class EvveRelDatabase_Impl extends EvveRelDatabase {
  /**
   * Each DAO field stays null until its getter first runs. volatile makes an instance written
   * inside the lock visible to threads that read the field without locking.
   */
  private volatile SubjectDao _subjectDao;

  private volatile AssignmentDao _assignmentDao;

  private volatile StudentDao _studentDao;

  private volatile GroupDao _groupDao;

  private volatile LessonDao _lessonDao;

  private volatile ChapterDao _chapterDao;

  private volatile SkillDao _skillDao;

  private volatile OrganizationDao _organizationDao;

  private volatile GradeDescriptorDao _gradeDescriptorDao;

  private volatile EnrollmentDao _enrollmentDao;

  private volatile GradeDao _gradeDao;

  private volatile SyncTimeDao _syncTimeDao;

  /**
   * Returns the one AssignmentDaoImpl for this database, building it on first use with
   * double-checked locking.
   */
  @Override
  public AssignmentDao getAssignmentDao() {
    // Fast path: once the field is set, the cached instance is returned without taking the lock.
    if (_assignmentDao != null) {
      return _assignmentDao;
    } else {
      // All twelve getters lock the same monitor, this, so first construction of any DAO is
      // serialized with the others.
      synchronized(this) {
        // Second check under the lock: two threads can both see null above, and only the first to
        // enter builds the DAO, so every caller gets the same instance.
        if(_assignmentDao == null) {
          // Passing this ties the new DAO to this database instance.
          _assignmentDao = new AssignmentDaoImpl(this);
        }
        return _assignmentDao;
      }
    }
  }

  /**
   * Uses the same lazy, locked construction as the assignment getter, so there is one
   * ChapterDaoImpl per database object.
   */
  @Override
  public ChapterDao getChapterDao() {
    if (_chapterDao != null) {
      return _chapterDao;
    } else {
      synchronized(this) {
        if(_chapterDao == null) {
          _chapterDao = new ChapterDaoImpl(this);
        }
        return _chapterDao;
      }
    }
  }

  /**
   * Builds LessonDaoImpl once under the shared lock and returns the cached object on later calls.
   */
  @Override
  public LessonDao getLessonDao() {
    if (_lessonDao != null) {
      return _lessonDao;
    } else {
      synchronized(this) {
        if(_lessonDao == null) {
          _lessonDao = new LessonDaoImpl(this);
        }
        return _lessonDao;
      }
    }
  }

  /**
   * Uses the same double-checked pattern for EnrollmentDaoImpl, so concurrent first calls still
   * share one instance.
   */
  @Override
  public EnrollmentDao getEnrollmentDao() {
    if (_enrollmentDao != null) {
      return _enrollmentDao;
    } else {
      synchronized(this) {
        if(_enrollmentDao == null) {
          _enrollmentDao = new EnrollmentDaoImpl(this);
        }
        return _enrollmentDao;
      }
    }
  }

  /**
   * Builds GradeDaoImpl lazily, with a recheck inside the lock so only one is created.
   */
  @Override
  public GradeDao getGradeDao() {
    if (_gradeDao != null) {
      return _gradeDao;
    } else {
      synchronized(this) {
        if(_gradeDao == null) {
          _gradeDao = new GradeDaoImpl(this);
        }
        return _gradeDao;
      }
    }
  }

  /**
   * Builds GroupDaoImpl once; later calls return the cached object without locking.
   */
  @Override
  public GroupDao getGroupDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDaoImpl(this);
        }
        return _groupDao;
      }
    }
  }

  /**
   * Uses the same lazy, locked construction for GradeDescriptorDaoImpl.
   */
  @Override
  public GradeDescriptorDao getGradeDescriptorDao() {
    if (_gradeDescriptorDao != null) {
      return _gradeDescriptorDao;
    } else {
      synchronized(this) {
        if(_gradeDescriptorDao == null) {
          _gradeDescriptorDao = new GradeDescriptorDaoImpl(this);
        }
        return _gradeDescriptorDao;
      }
    }
  }

  /**
   * Builds OrganizationDaoImpl on first use and caches it in its volatile field.
   */
  @Override
  public OrganizationDao getOrganizationDao() {
    if (_organizationDao != null) {
      return _organizationDao;
    } else {
      synchronized(this) {
        if(_organizationDao == null) {
          _organizationDao = new OrganizationDaoImpl(this);
        }
        return _organizationDao;
      }
    }
  }

  /**
   * Builds SkillDaoImpl once under the lock shared by all getters.
   */
  @Override
  public SkillDao getSkillDao() {
    if (_skillDao != null) {
      return _skillDao;
    } else {
      synchronized(this) {
        if(_skillDao == null) {
          _skillDao = new SkillDaoImpl(this);
        }
        return _skillDao;
      }
    }
  }

  /**
   * Builds StudentDaoImpl lazily, with the second null check preventing a duplicate under
   * contention.
   */
  @Override
  public StudentDao getStudentDao() {
    if (_studentDao != null) {
      return _studentDao;
    } else {
      synchronized(this) {
        if(_studentDao == null) {
          _studentDao = new StudentDaoImpl(this);
        }
        return _studentDao;
      }
    }
  }

  /**
   * Uses the same double-checked pattern for SubjectDaoImpl.
   */
  @Override
  public SubjectDao getSubjectDao() {
    if (_subjectDao != null) {
      return _subjectDao;
    } else {
      synchronized(this) {
        if(_subjectDao == null) {
          _subjectDao = new SubjectDaoImpl(this);
        }
        return _subjectDao;
      }
    }
  }

  /**
   * Builds SyncTimeDaoImpl once and returns the same object on every later call.
   */
  @Override
  public SyncTimeDao getSyncTimeDao() {
    if (_syncTimeDao != null) {
      return _syncTimeDao;
    } else {
      synchronized(this) {
        if(_syncTimeDao == null) {
          _syncTimeDao = new SyncTimeDaoImpl(this);
        }
        return _syncTimeDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables are mapped, which fits a schema with no full-text tables; nothing is added,
    // hence capacity 0.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // No views are declared, so no view depends on any table.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists all twelve tables the creation step makes. Changes to a table left out of this list
    // would not notify observers. A new table therefore has to be added here as well as to the
    // creation, drop and validation steps.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "assignments", "chapters", "enrollments", "grades", "grade_descriptors", "groups", "lessons", "organizations", "skills", "students", "subjects", "sync_time");
  }

  // Builds the open helper that creates, drops and validates the schema.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _config) {
    // The callback is paired with two fixed strings. The first equals the identity value that
    // table creation writes into room_master_table, and Room checks the stored value against it
    // when opening an existing file, so the two must change together with the schema.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(_config, new t_2.b_2(8) {
      // Creates the whole schema. Every statement uses IF NOT EXISTS, so running it over a partly
      // built file skips objects that already exist instead of failing. Existing tables are never
      // altered, so an edited column list here does not reach an old file and shows up only in
      // validation.
      @Override
      public void a(f0.g_2 _db) {
        // assignments links a subject and a skill by id, and both ids are indexed. There is no
        // REFERENCES clause, so SQLite does not check that either id exists.
        _db.p("CREATE TABLE IF NOT EXISTS `assignments` (`_id` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `skillId` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.p("CREATE INDEX IF NOT EXISTS `index_assignments_skillId` ON `assignments` (`skillId`)");
        _db.p("CREATE INDEX IF NOT EXISTS `index_assignments_subjectId` ON `assignments` (`subjectId`)");
        // In chapters, organizationId may be null, whereas skills and subjects require an
        // organizationId.
        _db.p("CREATE TABLE IF NOT EXISTS `chapters` (`_id` INTEGER NOT NULL, `chapterName` TEXT NOT NULL, `organizationId` INTEGER, PRIMARY KEY(`_id`))");
        _db.p("CREATE INDEX IF NOT EXISTS `index_chapters_organizationId` ON `chapters` (`organizationId`)");
        // enrollments uses a TEXT key and stores activeSince and inactiveSince as TEXT but
        // createdAt and updatedAt as INTEGER. inactiveSince is its only nullable column.
        _db.p("CREATE TABLE IF NOT EXISTS `enrollments` (`_id` TEXT NOT NULL, `activeSince` TEXT NOT NULL, `inactiveSince` TEXT, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.p("CREATE INDEX IF NOT EXISTS `index_enrollments_groupId` ON `enrollments` (`groupId`)");
        _db.p("CREATE INDEX IF NOT EXISTS `index_enrollments_studentId` ON `enrollments` (`studentId`)");
        // grades has no _id. The composite key allows one row per student, lesson and skill: a
        // second row for student 5, lesson "L1", skill 2 collides with the first. lessonId is TEXT
        // to match the TEXT _id of lessons, and mark may be null.
        _db.p("CREATE TABLE IF NOT EXISTS `grades` (`updatedStatus` INTEGER NOT NULL, `studentId` INTEGER NOT NULL, `lessonId` TEXT NOT NULL, `skillId` INTEGER NOT NULL, `mark` INTEGER, `deletedAt` INTEGER, PRIMARY KEY(`studentId`, `lessonId`, `skillId`))");
        _db.p("CREATE INDEX IF NOT EXISTS `index_grades_studentId` ON `grades` (`studentId`)");
        _db.p("CREATE INDEX IF NOT EXISTS `index_grades_lessonId` ON `grades` (`lessonId`)");
        // The key (skillId, mark) gives each skill at most one description per mark value. skillId
        // comes first in the key, which validation mirrors with positions 1 and 2.
        _db.p("CREATE TABLE IF NOT EXISTS `grade_descriptors` (`mark` INTEGER NOT NULL, `gradeDescription` TEXT NOT NULL, `skillId` INTEGER NOT NULL, PRIMARY KEY(`skillId`, `mark`))");
        _db.p("CREATE INDEX IF NOT EXISTS `index_grade_descriptors_skillId` ON `grade_descriptors` (`skillId`)");
        // deletedAt is a nullable INTEGER here, as in grades, lessons and students. The schema
        // defines no trigger or constraint on it.
        _db.p("CREATE TABLE IF NOT EXISTS `groups` (`_id` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `chapterId` INTEGER NOT NULL, `deletedAt` INTEGER, PRIMARY KEY(`_id`))");
        _db.p("CREATE INDEX IF NOT EXISTS `index_groups_chapterId` ON `groups` (`chapterId`)");
        // lessons keys on a TEXT _id, which grades refers to through its TEXT lessonId.
        _db.p("CREATE TABLE IF NOT EXISTS `lessons` (`_id` TEXT NOT NULL, `updatedStatus` INTEGER NOT NULL, `date` TEXT NOT NULL, `groupId` INTEGER NOT NULL, `subjectId` INTEGER NOT NULL, `deletedAt` INTEGER, PRIMARY KEY(`_id`))");
        _db.p("CREATE INDEX IF NOT EXISTS `index_lessons_groupId` ON `lessons` (`groupId`)");
        _db.p("CREATE INDEX IF NOT EXISTS `index_lessons_subjectId` ON `lessons` (`subjectId`)");
        // The unique index allows only one lesson per date, group and subject, so a second lesson
        // for group 3, subject 7 on the same date is rejected. Because date is TEXT, two different
        // spellings of one day count as distinct values.
        _db.p("CREATE UNIQUE INDEX IF NOT EXISTS `index_lessons_date_groupId_subjectId` ON `lessons` (`date`, `groupId`, `subjectId`)");
        _db.p("CREATE TABLE IF NOT EXISTS `organizations` (`_id` INTEGER NOT NULL, `organizationName` TEXT NOT NULL, PRIMARY KEY(`_id`))");
        _db.p("CREATE TABLE IF NOT EXISTS `skills` (`_id` INTEGER NOT NULL, `skillName` TEXT NOT NULL, `description` TEXT NOT NULL, `organizationId` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.p("CREATE INDEX IF NOT EXISTS `index_skills_organizationId` ON `skills` (`organizationId`)");
        // students has 21 columns and no secondary index. dob, estimatedDob and hivTested are
        // INTEGER NOT NULL, and most descriptive fields are nullable TEXT.
        _db.p("CREATE TABLE IF NOT EXISTS `students` (`_id` INTEGER NOT NULL, `firstName` TEXT NOT NULL, `lastName` TEXT NOT NULL, `dob` INTEGER NOT NULL, `estimatedDob` INTEGER NOT NULL, `gender` TEXT NOT NULL, `quartier` TEXT, `healthInsurance` TEXT, `healthIssues` TEXT, `hivTested` INTEGER NOT NULL, `nameOfSchool` TEXT, `schoolLevelCompleted` TEXT, `yearOfDropout` INTEGER, `reasonForLeaving` TEXT, `notes` TEXT, `guardianName` TEXT, `guardianOccupation` TEXT, `guardianContact` TEXT, `familyMembers` TEXT, `deletedAt` INTEGER, `nickname` TEXT, PRIMARY KEY(`_id`))");
        _db.p("CREATE TABLE IF NOT EXISTS `subjects` (`_id` INTEGER NOT NULL, `subjectName` TEXT NOT NULL, `organizationId` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.p("CREATE INDEX IF NOT EXISTS `index_subjects_organizationId` ON `subjects` (`organizationId`)");
        // sync_time keys on the entity text, so it holds at most one row per entity. All four of
        // its columns are NOT NULL, syncMessage included.
        _db.p("CREATE TABLE IF NOT EXISTS `sync_time` (`entity` TEXT NOT NULL, `timestamp` TEXT NOT NULL, `syncStatus` INTEGER NOT NULL, `syncMessage` TEXT NOT NULL, PRIMARY KEY(`entity`))");
        // Room's bookkeeping table holds the identity value. It is created without backticks and
        // is not among the tables that the drop step removes.
        _db.p("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under this fixed id, overwriting any earlier
        // identity value instead of failing on the primary key.
        _db.p("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c23139b1e1d0d6ba173c4afdf0bb8a6d')");
      }

      // Drops every one of the twelve schema tables. Since none declares a foreign key, the drop
      // order cannot make a drop fail.
      @Override
      public void b(f0.g_2 _db) {
        _db.p("DROP TABLE IF EXISTS `assignments`");
        _db.p("DROP TABLE IF EXISTS `chapters`");
        _db.p("DROP TABLE IF EXISTS `enrollments`");
        _db.p("DROP TABLE IF EXISTS `grades`");
        _db.p("DROP TABLE IF EXISTS `grade_descriptors`");
        _db.p("DROP TABLE IF EXISTS `groups`");
        _db.p("DROP TABLE IF EXISTS `lessons`");
        _db.p("DROP TABLE IF EXISTS `organizations`");
        _db.p("DROP TABLE IF EXISTS `skills`");
        _db.p("DROP TABLE IF EXISTS `students`");
        _db.p("DROP TABLE IF EXISTS `subjects`");
        _db.p("DROP TABLE IF EXISTS `sync_time`");
        // The field h may be null, so it is checked first. Each element's b is then called with
        // the same handle after all the tables are gone.
        if (EvveRelDatabase_Impl.this.h != null) {
          // The size is read once before the loop, so elements appended during iteration are not
          // visited. Elements are visited in list order.
          for (int _i = 0, _size = EvveRelDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((b0.r_2.b_2) EvveRelDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      // Runs no SQL. It only passes the handle to a on each element of h, in list order, when h is
      // non-null.
      @Override
      public void c(f0.g_2 _db) {
        if (EvveRelDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = EvveRelDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((b0.r_2.b_2) EvveRelDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      // Stores the handle, calls w, then calls c on each element of h, in that order.
      @Override
      public void d(f0.g_2 _db) {
        // The handle is assigned before w and the loop run, so field a already holds it by the
        // time they execute.
        EvveRelDatabase_Impl.this.a = _db;
        EvveRelDatabase_Impl.this.w(_db);
        if (EvveRelDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = EvveRelDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((b0.r_2.b_2) EvveRelDatabase_Impl.this.h.get(_i)).c(_db);
          }
        }
      }

      // Runs no SQL and does not consult h.
      @Override
      public void e(f0.g_2 _db) {
      }

      // Delegates entirely to d0.b_2.a and does nothing else at this step.
      @Override
      public void f(f0.g_2 _db) {
        d0.b_2.a(_db);
      }

      // Compares each expected table layout with the one found on disk.
      @Override
      public RoomOpenHelper.ValidationResult g(f0.g_2 _db) {
        // Column entries mirror the CREATE statement. The boolean is true exactly for NOT NULL
        // columns, and the integer is the column's position in the PRIMARY KEY clause counted from
        // 1, with 0 for other columns. So here _id is 1 and both ids are 0.
        final HashMap<String, f_2.a_2> _columnsAssignments = new HashMap<String, f_2.a_2>(3);
        _columnsAssignments.put("_id", new f_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsAssignments.put("subjectId", new f_2.a_2("subjectId", "INTEGER", true, 0, null, 1));
        _columnsAssignments.put("skillId", new f_2.a_2("skillId", "INTEGER", true, 0, null, 1));
        // An empty set means no foreign keys are expected, matching the absence of REFERENCES
        // clauses in the DDL.
        final HashSet _foreignKeysAssignments = new HashSet(0);
        // Each index entry holds the index name, a flag set only for the index made with CREATE
        // UNIQUE INDEX, its column list and one ASC per column.
        final HashSet<f_2.e_2> _indicesAssignments = new HashSet<f_2.e_2>(2);
        _indicesAssignments.add(new f_2.e_2("index_assignments_skillId", false, Arrays.asList("skillId"), Arrays.asList("ASC")));
        _indicesAssignments.add(new f_2.e_2("index_assignments_subjectId", false, Arrays.asList("subjectId"), Arrays.asList("ASC")));
        final f_2 _infoAssignments = new f_2("assignments", _columnsAssignments, _foreignKeysAssignments, _indicesAssignments);
        // Reads this table's layout as it exists in the open database, for comparison with the
        // expected one.
        final f_2 _existingAssignments = f_2.a(_db, "assignments");
        // At the first table that differs, validation returns failure at once. The message carries
        // the table name, the model class name and both layouts, and later tables are not checked.
        if (! _infoAssignments.equals(_existingAssignments)) {
          return new RoomOpenHelper.ValidationResult(false, "assignments(org.evverel.tracker.model.Assignment).\n"
                  + " Expected:\n" + _infoAssignments + "\n"
                  + " Found:\n" + _existingAssignments);
        }
        // chapters expects three columns and one index, and the flags must stay in step with its
        // CREATE statement.
        final HashMap<String, f_2.a_2> _columnsChapters = new HashMap<String, f_2.a_2>(3);
        _columnsChapters.put("_id", new f_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsChapters.put("chapterName", new f_2.a_2("chapterName", "TEXT", true, 0, null, 1));
        // The boolean is false here because organizationId is the nullable column in the chapters
        // DDL.
        _columnsChapters.put("organizationId", new f_2.a_2("organizationId", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysChapters = new HashSet(0);
        final HashSet<f_2.e_2> _indicesChapters = new HashSet<f_2.e_2>(1);
        _indicesChapters.add(new f_2.e_2("index_chapters_organizationId", false, Arrays.asList("organizationId"), Arrays.asList("ASC")));
        final f_2 _infoChapters = new f_2("chapters", _columnsChapters, _foreignKeysChapters, _indicesChapters);
        final f_2 _existingChapters = f_2.a(_db, "chapters");
        if (! _infoChapters.equals(_existingChapters)) {
          return new RoomOpenHelper.ValidationResult(false, "chapters(org.evverel.tracker.model.Chapter).\n"
                  + " Expected:\n" + _infoChapters + "\n"
                  + " Found:\n" + _existingChapters);
        }
        // The capacity 7 equals the number of enrollments columns. Map sizes elsewhere follow the
        // same column counts, for example 21 for students.
        final HashMap<String, f_2.a_2> _columnsEnrollments = new HashMap<String, f_2.a_2>(7);
        _columnsEnrollments.put("_id", new f_2.a_2("_id", "TEXT", true, 1, null, 1));
        _columnsEnrollments.put("activeSince", new f_2.a_2("activeSince", "TEXT", true, 0, null, 1));
        _columnsEnrollments.put("inactiveSince", new f_2.a_2("inactiveSince", "TEXT", false, 0, null, 1));
        _columnsEnrollments.put("createdAt", new f_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
        _columnsEnrollments.put("updatedAt", new f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
        _columnsEnrollments.put("groupId", new f_2.a_2("groupId", "INTEGER", true, 0, null, 1));
        _columnsEnrollments.put("studentId", new f_2.a_2("studentId", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysEnrollments = new HashSet(0);
        final HashSet<f_2.e_2> _indicesEnrollments = new HashSet<f_2.e_2>(2);
        _indicesEnrollments.add(new f_2.e_2("index_enrollments_groupId", false, Arrays.asList("groupId"), Arrays.asList("ASC")));
        _indicesEnrollments.add(new f_2.e_2("index_enrollments_studentId", false, Arrays.asList("studentId"), Arrays.asList("ASC")));
        final f_2 _infoEnrollments = new f_2("enrollments", _columnsEnrollments, _foreignKeysEnrollments, _indicesEnrollments);
        final f_2 _existingEnrollments = f_2.a(_db, "enrollments");
        if (! _infoEnrollments.equals(_existingEnrollments)) {
          return new RoomOpenHelper.ValidationResult(false, "enrollments(org.evverel.tracker.model.Enrollment).\n"
                  + " Expected:\n" + _infoEnrollments + "\n"
                  + " Found:\n" + _existingEnrollments);
        }
        // grades has no single-column key, so three entries carry nonzero key positions.
        final HashMap<String, f_2.a_2> _columnsGrades = new HashMap<String, f_2.a_2>(6);
        _columnsGrades.put("updatedStatus", new f_2.a_2("updatedStatus", "INTEGER", true, 0, null, 1));
        // Positions 1, 2 and 3 on studentId, lessonId and skillId follow PRIMARY KEY(studentId,
        // lessonId, skillId). updatedStatus, mark and deletedAt stay 0 because they are outside
        // the key.
        _columnsGrades.put("studentId", new f_2.a_2("studentId", "INTEGER", true, 1, null, 1));
        _columnsGrades.put("lessonId", new f_2.a_2("lessonId", "TEXT", true, 2, null, 1));
        _columnsGrades.put("skillId", new f_2.a_2("skillId", "INTEGER", true, 3, null, 1));
        _columnsGrades.put("mark", new f_2.a_2("mark", "INTEGER", false, 0, null, 1));
        _columnsGrades.put("deletedAt", new f_2.a_2("deletedAt", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysGrades = new HashSet(0);
        final HashSet<f_2.e_2> _indicesGrades = new HashSet<f_2.e_2>(2);
        _indicesGrades.add(new f_2.e_2("index_grades_studentId", false, Arrays.asList("studentId"), Arrays.asList("ASC")));
        _indicesGrades.add(new f_2.e_2("index_grades_lessonId", false, Arrays.asList("lessonId"), Arrays.asList("ASC")));
        final f_2 _infoGrades = new f_2("grades", _columnsGrades, _foreignKeysGrades, _indicesGrades);
        final f_2 _existingGrades = f_2.a(_db, "grades");
        if (! _infoGrades.equals(_existingGrades)) {
          return new RoomOpenHelper.ValidationResult(false, "grades(org.evverel.tracker.model.Grade).\n"
                  + " Expected:\n" + _infoGrades + "\n"
                  + " Found:\n" + _existingGrades);
        }
        final HashMap<String, f_2.a_2> _columnsGradeDescriptors = new HashMap<String, f_2.a_2>(3);
        // mark is 2 and skillId is 1 because the key is declared as (skillId, mark). What matters
        // is the position numbers, not the order of entries in a HashMap.
        _columnsGradeDescriptors.put("mark", new f_2.a_2("mark", "INTEGER", true, 2, null, 1));
        _columnsGradeDescriptors.put("gradeDescription", new f_2.a_2("gradeDescription", "TEXT", true, 0, null, 1));
        _columnsGradeDescriptors.put("skillId", new f_2.a_2("skillId", "INTEGER", true, 1, null, 1));
        final HashSet _foreignKeysGradeDescriptors = new HashSet(0);
        final HashSet<f_2.e_2> _indicesGradeDescriptors = new HashSet<f_2.e_2>(1);
        _indicesGradeDescriptors.add(new f_2.e_2("index_grade_descriptors_skillId", false, Arrays.asList("skillId"), Arrays.asList("ASC")));
        final f_2 _infoGradeDescriptors = new f_2("grade_descriptors", _columnsGradeDescriptors, _foreignKeysGradeDescriptors, _indicesGradeDescriptors);
        final f_2 _existingGradeDescriptors = f_2.a(_db, "grade_descriptors");
        if (! _infoGradeDescriptors.equals(_existingGradeDescriptors)) {
          return new RoomOpenHelper.ValidationResult(false, "grade_descriptors(org.evverel.tracker.model.GradeDescriptor).\n"
                  + " Expected:\n" + _infoGradeDescriptors + "\n"
                  + " Found:\n" + _existingGradeDescriptors);
        }
        // groups expects a nullable deletedAt and a required chapterId, matching its DDL.
        final HashMap<String, f_2.a_2> _columnsGroups = new HashMap<String, f_2.a_2>(4);
        _columnsGroups.put("_id", new f_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsGroups.put("groupName", new f_2.a_2("groupName", "TEXT", true, 0, null, 1));
        _columnsGroups.put("chapterId", new f_2.a_2("chapterId", "INTEGER", true, 0, null, 1));
        _columnsGroups.put("deletedAt", new f_2.a_2("deletedAt", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysGroups = new HashSet(0);
        final HashSet<f_2.e_2> _indicesGroups = new HashSet<f_2.e_2>(1);
        _indicesGroups.add(new f_2.e_2("index_groups_chapterId", false, Arrays.asList("chapterId"), Arrays.asList("ASC")));
        final f_2 _infoGroups = new f_2("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
        final f_2 _existingGroups = f_2.a(_db, "groups");
        if (! _infoGroups.equals(_existingGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "groups(org.evverel.tracker.model.Group).\n"
                  + " Expected:\n" + _infoGroups + "\n"
                  + " Found:\n" + _existingGroups);
        }
        // lessons carries three expected indexes, the most of any table here.
        final HashMap<String, f_2.a_2> _columnsLessons = new HashMap<String, f_2.a_2>(6);
        _columnsLessons.put("_id", new f_2.a_2("_id", "TEXT", true, 1, null, 1));
        _columnsLessons.put("updatedStatus", new f_2.a_2("updatedStatus", "INTEGER", true, 0, null, 1));
        _columnsLessons.put("date", new f_2.a_2("date", "TEXT", true, 0, null, 1));
        _columnsLessons.put("groupId", new f_2.a_2("groupId", "INTEGER", true, 0, null, 1));
        _columnsLessons.put("subjectId", new f_2.a_2("subjectId", "INTEGER", true, 0, null, 1));
        _columnsLessons.put("deletedAt", new f_2.a_2("deletedAt", "INTEGER", false, 0, null, 1));
        final HashSet _foreignKeysLessons = new HashSet(0);
        final HashSet<f_2.e_2> _indicesLessons = new HashSet<f_2.e_2>(3);
        _indicesLessons.add(new f_2.e_2("index_lessons_groupId", false, Arrays.asList("groupId"), Arrays.asList("ASC")));
        _indicesLessons.add(new f_2.e_2("index_lessons_subjectId", false, Arrays.asList("subjectId"), Arrays.asList("ASC")));
        // This is the only index with the unique flag set. It lists its three columns in the same
        // order as the CREATE UNIQUE INDEX statement.
        _indicesLessons.add(new f_2.e_2("index_lessons_date_groupId_subjectId", true, Arrays.asList("date", "groupId", "subjectId"), Arrays.asList("ASC", "ASC", "ASC")));
        final f_2 _infoLessons = new f_2("lessons", _columnsLessons, _foreignKeysLessons, _indicesLessons);
        final f_2 _existingLessons = f_2.a(_db, "lessons");
        if (! _infoLessons.equals(_existingLessons)) {
          return new RoomOpenHelper.ValidationResult(false, "lessons(org.evverel.tracker.model.Lesson).\n"
                  + " Expected:\n" + _infoLessons + "\n"
                  + " Found:\n" + _existingLessons);
        }
        // organizations is the smallest table, with two columns and no foreign keys.
        final HashMap<String, f_2.a_2> _columnsOrganizations = new HashMap<String, f_2.a_2>(2);
        _columnsOrganizations.put("_id", new f_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsOrganizations.put("organizationName", new f_2.a_2("organizationName", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysOrganizations = new HashSet(0);
        // organizations has no secondary index, so its expected index set is empty, as it is for
        // students and sync_time.
        final HashSet<f_2.e_2> _indicesOrganizations = new HashSet<f_2.e_2>(0);
        final f_2 _infoOrganizations = new f_2("organizations", _columnsOrganizations, _foreignKeysOrganizations, _indicesOrganizations);
        final f_2 _existingOrganizations = f_2.a(_db, "organizations");
        if (! _infoOrganizations.equals(_existingOrganizations)) {
          return new RoomOpenHelper.ValidationResult(false, "organizations(org.evverel.tracker.model.Organization).\n"
                  + " Expected:\n" + _infoOrganizations + "\n"
                  + " Found:\n" + _existingOrganizations);
        }
        // skills requires organizationId, unlike chapters, and indexes it.
        final HashMap<String, f_2.a_2> _columnsSkills = new HashMap<String, f_2.a_2>(4);
        _columnsSkills.put("_id", new f_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsSkills.put("skillName", new f_2.a_2("skillName", "TEXT", true, 0, null, 1));
        _columnsSkills.put("description", new f_2.a_2("description", "TEXT", true, 0, null, 1));
        _columnsSkills.put("organizationId", new f_2.a_2("organizationId", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSkills = new HashSet(0);
        final HashSet<f_2.e_2> _indicesSkills = new HashSet<f_2.e_2>(1);
        _indicesSkills.add(new f_2.e_2("index_skills_organizationId", false, Arrays.asList("organizationId"), Arrays.asList("ASC")));
        final f_2 _infoSkills = new f_2("skills", _columnsSkills, _foreignKeysSkills, _indicesSkills);
        final f_2 _existingSkills = f_2.a(_db, "skills");
        if (! _infoSkills.equals(_existingSkills)) {
          return new RoomOpenHelper.ValidationResult(false, "skills(org.evverel.tracker.model.Skill).\n"
                  + " Expected:\n" + _infoSkills + "\n"
                  + " Found:\n" + _existingSkills);
        }
        // Every students column from the DDL appears here, and only _id has a nonzero key
        // position.
        final HashMap<String, f_2.a_2> _columnsStudents = new HashMap<String, f_2.a_2>(21);
        _columnsStudents.put("_id", new f_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsStudents.put("firstName", new f_2.a_2("firstName", "TEXT", true, 0, null, 1));
        _columnsStudents.put("lastName", new f_2.a_2("lastName", "TEXT", true, 0, null, 1));
        _columnsStudents.put("dob", new f_2.a_2("dob", "INTEGER", true, 0, null, 1));
        _columnsStudents.put("estimatedDob", new f_2.a_2("estimatedDob", "INTEGER", true, 0, null, 1));
        _columnsStudents.put("gender", new f_2.a_2("gender", "TEXT", true, 0, null, 1));
        _columnsStudents.put("quartier", new f_2.a_2("quartier", "TEXT", false, 0, null, 1));
        _columnsStudents.put("healthInsurance", new f_2.a_2("healthInsurance", "TEXT", false, 0, null, 1));
        _columnsStudents.put("healthIssues", new f_2.a_2("healthIssues", "TEXT", false, 0, null, 1));
        _columnsStudents.put("hivTested", new f_2.a_2("hivTested", "INTEGER", true, 0, null, 1));
        _columnsStudents.put("nameOfSchool", new f_2.a_2("nameOfSchool", "TEXT", false, 0, null, 1));
        _columnsStudents.put("schoolLevelCompleted", new f_2.a_2("schoolLevelCompleted", "TEXT", false, 0, null, 1));
        _columnsStudents.put("yearOfDropout", new f_2.a_2("yearOfDropout", "INTEGER", false, 0, null, 1));
        _columnsStudents.put("reasonForLeaving", new f_2.a_2("reasonForLeaving", "TEXT", false, 0, null, 1));
        _columnsStudents.put("notes", new f_2.a_2("notes", "TEXT", false, 0, null, 1));
        _columnsStudents.put("guardianName", new f_2.a_2("guardianName", "TEXT", false, 0, null, 1));
        _columnsStudents.put("guardianOccupation", new f_2.a_2("guardianOccupation", "TEXT", false, 0, null, 1));
        _columnsStudents.put("guardianContact", new f_2.a_2("guardianContact", "TEXT", false, 0, null, 1));
        _columnsStudents.put("familyMembers", new f_2.a_2("familyMembers", "TEXT", false, 0, null, 1));
        _columnsStudents.put("deletedAt", new f_2.a_2("deletedAt", "INTEGER", false, 0, null, 1));
        _columnsStudents.put("nickname", new f_2.a_2("nickname", "TEXT", false, 0, null, 1));
        final HashSet _foreignKeysStudents = new HashSet(0);
        final HashSet<f_2.e_2> _indicesStudents = new HashSet<f_2.e_2>(0);
        final f_2 _infoStudents = new f_2("students", _columnsStudents, _foreignKeysStudents, _indicesStudents);
        final f_2 _existingStudents = f_2.a(_db, "students");
        if (! _infoStudents.equals(_existingStudents)) {
          return new RoomOpenHelper.ValidationResult(false, "students(org.evverel.tracker.model.Student).\n"
                  + " Expected:\n" + _infoStudents + "\n"
                  + " Found:\n" + _existingStudents);
        }
        // subjects mirrors skills in shape: an INTEGER key, a required name and a required,
        // indexed organizationId.
        final HashMap<String, f_2.a_2> _columnsSubjects = new HashMap<String, f_2.a_2>(3);
        _columnsSubjects.put("_id", new f_2.a_2("_id", "INTEGER", true, 1, null, 1));
        _columnsSubjects.put("subjectName", new f_2.a_2("subjectName", "TEXT", true, 0, null, 1));
        _columnsSubjects.put("organizationId", new f_2.a_2("organizationId", "INTEGER", true, 0, null, 1));
        final HashSet _foreignKeysSubjects = new HashSet(0);
        final HashSet<f_2.e_2> _indicesSubjects = new HashSet<f_2.e_2>(1);
        _indicesSubjects.add(new f_2.e_2("index_subjects_organizationId", false, Arrays.asList("organizationId"), Arrays.asList("ASC")));
        final f_2 _infoSubjects = new f_2("subjects", _columnsSubjects, _foreignKeysSubjects, _indicesSubjects);
        final f_2 _existingSubjects = f_2.a(_db, "subjects");
        if (! _infoSubjects.equals(_existingSubjects)) {
          return new RoomOpenHelper.ValidationResult(false, "subjects(org.evverel.tracker.model.Subject).\n"
                  + " Expected:\n" + _infoSubjects + "\n"
                  + " Found:\n" + _existingSubjects);
        }
        final HashMap<String, f_2.a_2> _columnsSyncTime = new HashMap<String, f_2.a_2>(4);
        // entity is the key column at position 1. It is TEXT, while most tables here use an
        // INTEGER _id.
        _columnsSyncTime.put("entity", new f_2.a_2("entity", "TEXT", true, 1, null, 1));
        _columnsSyncTime.put("timestamp", new f_2.a_2("timestamp", "TEXT", true, 0, null, 1));
        _columnsSyncTime.put("syncStatus", new f_2.a_2("syncStatus", "INTEGER", true, 0, null, 1));
        _columnsSyncTime.put("syncMessage", new f_2.a_2("syncMessage", "TEXT", true, 0, null, 1));
        final HashSet _foreignKeysSyncTime = new HashSet(0);
        final HashSet<f_2.e_2> _indicesSyncTime = new HashSet<f_2.e_2>(0);
        final f_2 _infoSyncTime = new f_2("sync_time", _columnsSyncTime, _foreignKeysSyncTime, _indicesSyncTime);
        final f_2 _existingSyncTime = f_2.a(_db, "sync_time");
        if (! _infoSyncTime.equals(_existingSyncTime)) {
          return new RoomOpenHelper.ValidationResult(false, "sync_time(org.evverel.tracker.model.SyncTime).\n"
                  + " Expected:\n" + _infoSyncTime + "\n"
                  + " Found:\n" + _existingSyncTime);
        }
        // Reached only when all twelve tables compare equal; the message is null on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c23139b1e1d0d6ba173c4afdf0bb8a6d", "4dc01fe21f5c4f715cf084a348a3fdef");
    // The SQLite configuration takes the context and file name from the Room configuration and
    // uses the RoomOpenHelper above as its callback, so creation, validation and the other steps
    // run through that callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_config.context).name(_config.name).callback(_openCallback).build();
    // The factory in the Room configuration builds the concrete helper, so the chosen factory
    // decides the underlying implementation.
    final SupportSQLiteOpenHelper _helper = _config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Declares no auto-migrations: the specs map is ignored and a new empty list is returned on
   * every call.
   */
  @Override
  public List getAutoMigrations(Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  /**
   * Returns a new empty set on each call, consistent with there being no auto-migrations to need a
   * spec.
   */
  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  /**
   * Builds a new map on each call, keyed by all twelve DAO interfaces. Each value is the list
   * returned by a static method of the matching implementation class.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StudentDao.class, StudentDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDaoImpl.emptyGroupList());
    _typeConvertersMap.put(LessonDao.class, LessonDaoImpl.emptyLessons());
    _typeConvertersMap.put(ChapterDao.class, ChapterDaoImpl.getRequiredTypes());
    _typeConvertersMap.put(SkillDao.class, SkillDaoImpl.emptySkills());
    _typeConvertersMap.put(OrganizationDao.class, OrganizationDaoImpl.emptyOrganizations());
    _typeConvertersMap.put(GradeDescriptorDao.class, GradeDescriptorDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(EnrollmentDao.class, EnrollmentDaoImpl.getRequiredTypes());
    _typeConvertersMap.put(GradeDao.class, GradeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SyncTimeDao.class, SyncTimeDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(SubjectDao.class, SubjectDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(AssignmentDao.class, AssignmentDaoImpl.getRequiredTypes());
    return _typeConvertersMap;
  }
}
