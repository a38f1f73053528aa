package unnamed

import com.ixdedex.status.data.local.entities.WhatsAppInfoEntity

/**
 * Room DAO of messages_recover_enable_whatsapp_cache; WhatsAppDaoImpl is its implementation.
 */
interface WhatsAppDao {
    suspend fun getAll(): List<WhatsAppInfoEntity>

    suspend fun insert(entity: WhatsAppInfoEntity)

    suspend fun delete(packageName: String)
}
