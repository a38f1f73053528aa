/*
 * Toggles one history entry: copies the current list, swaps in an isSelected copy at index,
 * inserts or deletes it through the category DAO, then publishes the new list through launchUi. A
 * null history returns early.
 */
package unnamed

import com.ixdedex.status.data.local.entities.WhatsAppInfoEntity

suspend fun enableWhatsAppCoroutine(
    viewModel: NotificationHistoryViewModel,
    index: Int, enable: Boolean
) {
    val history = viewModel.mutableHistory.value ?: return
    // A fresh list is built so the published value is a different instance from the current one.
    val arrayList = ArrayList<WhatsAppInfoEntity>().apply { addAll(history) }

    val infoEntity = history[index].copy(isSelected = enable)
    arrayList[index] = infoEntity
    val dao = viewModel.notiHistoryRepository.database.getCategoryDao()
    // Selected entries are stored, deselected ones are removed by package name
    if (infoEntity.isSelected) {
        dao.insert(infoEntity)
    } else {
        dao.delete(infoEntity.packageName)
    }

    viewModel.launchUi {
        viewModel.mutableHistory.value = arrayList
    }
}
