/*
 * Exposes a BatchTaskEntity's stored completed and total file counts as extension functions.
 */
package app.upload.batchutil

import com.elrolor.parent.upload.database.BatchTaskEntity

// 扩展函数
fun BatchTaskEntity.countCompletedFiles(): Int {
    return completedFiles
}

fun BatchTaskEntity.countTotalFiles(): Int {
    return totalFiles
}
