/*
 * Keeps one row per batch upload task in batch_upload_tasks and moves each task through three end
 * flags. A task is pending while isCompleted, isFailed and isCancelled are all 0. Each mark method
 * sets one flag and writes the matching currentStep. Every update also stamps updatedAt with the
 * time the caller passes. The Flow queries emit again whenever the table changes, while the
 * suspend ones read once.
 */
package app.upload.batchutil

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import com.elrolor.parent.upload.database.BatchTaskEntity
import kotlinx.coroutines.flow.Flow

/** Room access to batch_upload_tasks; BatchTaskDaoImpl is its generated implementation. */
@Dao
interface BatchTaskDao {
    /**
     * Inserts the task, or overwrites the row with the same primary key.
     */
    @Upsert
    suspend fun upsert(task: BatchTaskEntity)

    /**
     * An id with no row deletes nothing and does not fail.
     */
    @Query("DELETE FROM batch_upload_tasks WHERE taskId = ?")
    suspend fun deleteTask(taskId: String)

    @Query("DELETE FROM batch_upload_tasks")
    suspend fun deleteAllTasks()

    /**
     * Lists the newest tasks first by createdAt, and emits again on each change.
     */
    @Query("SELECT * FROM batch_upload_tasks ORDER BY createdAt DESC")
    fun getAllTasks(): Flow<List<BatchTaskEntity>>

    /**
     * Has no ORDER BY, so the order of pending rows is left to the database.
     */
    @Query("SELECT * FROM batch_upload_tasks WHERE isCompleted = 0 AND isFailed = 0 AND isCancelled = 0")
    suspend fun getPendingTasks(): List<BatchTaskEntity>

    /**
     * Null when no row has this id.
     */
    @Query("SELECT * FROM batch_upload_tasks WHERE taskId = ?")
    suspend fun getTaskById(taskId: String): BatchTaskEntity?

    @Query("SELECT * FROM batch_upload_tasks WHERE taskId = ?")
    fun observeTaskById(taskId: String): Flow<BatchTaskEntity?>

    @Query("SELECT * FROM batch_upload_tasks WHERE isCompleted = 0 AND isFailed = 0 AND isCancelled = 0 ORDER BY createdAt DESC")
    fun observePendingTasks(): Flow<List<BatchTaskEntity>>

    /**
     * Counts exactly the rows getPendingTasks returns.
     */
    @Query("SELECT COUNT(*) FROM batch_upload_tasks WHERE isCompleted = 0 AND isFailed = 0 AND isCancelled = 0")
    suspend fun getPendingCount(): Int

    @Query("SELECT COUNT(*) FROM batch_upload_tasks WHERE isFailed = 1")
    suspend fun getFailedCount(): Int

    @Query("SELECT COUNT(*) FROM batch_upload_tasks WHERE isCompleted = 1")
    suspend fun getCompletedCount(): Int

    @Query("UPDATE batch_upload_tasks SET currentStep = ?, updatedAt = ? WHERE taskId = ?")
    suspend fun updateStep(taskId: String, currentStep: String, updatedAt: Long)

    @Query("UPDATE batch_upload_tasks SET coverUrl = ?, updatedAt = ? WHERE taskId = ?")
    suspend fun updateCoverUrl(taskId: String, coverUrl: String, updatedAt: Long)

    @Query("UPDATE batch_upload_tasks SET videoTasksJson = ?, updatedAt = ? WHERE taskId = ?")
    suspend fun updateVideoTasksJson(taskId: String, videoTasksJson: String, updatedAt: Long)

    @Query("UPDATE batch_upload_tasks SET completedFiles = ?, updatedAt = ? WHERE taskId = ?")
    suspend fun updateCompletedFiles(taskId: String, completedFiles: Int, updatedAt: Long)

    /**
     * The count is added in SQL, so concurrent increments do not overwrite each other the way
     * writing a value read earlier with updateCompletedFiles can.
     */
    @Query("UPDATE batch_upload_tasks SET completedFiles = completedFiles + 1, updatedAt = ? WHERE taskId = ?")
    suspend fun incrementCompletedFiles(taskId: String, updatedAt: Long)

    @Query("UPDATE batch_upload_tasks SET failedFiles = ?, updatedAt = ? WHERE taskId = ?")
    suspend fun updateFailedFiles(taskId: String, failedFiles: Int, updatedAt: Long)

    @Query("UPDATE batch_upload_tasks SET failedFiles = failedFiles + 1, updatedAt = ? WHERE taskId = ?")
    suspend fun incrementFailedFiles(taskId: String, updatedAt: Long)

    @Query("UPDATE batch_upload_tasks SET isCompleted = 1, isFailed = 0, isCancelled = 0, currentStep = 'COMPLETED', updatedAt = ? WHERE taskId = ?")
    suspend fun markAsCompleted(taskId: String, updatedAt: Long)

    /**
     * Clears isCompleted but leaves isCancelled as it was, and stores the caller's errorMessage.
     */
    @Query("UPDATE batch_upload_tasks SET isFailed = 1, isCompleted = 0, currentStep = 'FAILED', errorMessage = ?, updatedAt = ? WHERE taskId = ?")
    suspend fun markAsFailed(taskId: String, errorMessage: String, updatedAt: Long)

    @Query("UPDATE batch_upload_tasks SET isCancelled = 1, isCompleted = 0, isFailed = 0, currentStep = 'CANCELLED', updatedAt = ? WHERE taskId = ?")
    suspend fun markAsCancelled(taskId: String, updatedAt: Long)

    @Query("DELETE FROM batch_upload_tasks WHERE isCompleted = 1")
    suspend fun deleteCompletedTasks()

    /**
     * Removes tasks in any state created before timestamp, pending ones included.
     * deleteOldCompletedTasks removes only completed rows, judged by updatedAt.
     */
    @Query("DELETE FROM batch_upload_tasks WHERE createdAt < ?")
    suspend fun deleteTasksBefore(timestamp: Long)

    @Query("DELETE FROM batch_upload_tasks WHERE isCompleted = 1 AND updatedAt < ?")
    suspend fun deleteOldCompletedTasks(timestamp: Long)

    /**
     * Reads once the same newest-first list that getAllTasks observes.
     */
    @Query("SELECT * FROM batch_upload_tasks ORDER BY createdAt DESC")
    suspend fun getAllTasksSync(): List<BatchTaskEntity>
}
