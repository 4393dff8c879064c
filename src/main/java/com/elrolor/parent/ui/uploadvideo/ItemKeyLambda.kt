package com.elrolor.parent.ui.uploadvideo

import com.elrolor.parent.di.model.VideoTaskInfo

/**
 * (Int) -> Any? 形式的 Lambda，捕获外层变量 (items)，
 * 读取 items[index] 后返回 null。
 */
internal class ItemKeyLambda(
    private val items: List<VideoTaskInfo>
) : (Int) -> Any? {

    /**
     * Indexing throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return null
    }
}
