/*
 * Builds XmppDomainMapper with its real mime-type, delta and database-message mappers, maps one
 * reactions IQ entity, and checks the timestamp, the order and ranks of the reactions, and the
 * weights given to authors.
 */
package net.evvotec.sip.data.model.messaging.mapper

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import net.evvotec.sip.data.delta.DeltaMapper
import net.evvotec.sip.data.delta.DeltaOpAttributeMapper
import net.evvotec.sip.data.model.messaging.xmpp.IqReactionUpdateEntity
import net.evvotec.sipdata.utils.log.LoggerFactory
import net.evvotec.sipdata.utils.log.logger.LogcatPlatformLogger
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A reactions IQ from the server becomes the update the chat stores: ids, ranks and author weights. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class XmppDomainMapperTest {
    private lateinit var mapper: XmppDomainMapper

    @Before
    fun setUp() {
        // The logger is initialized before the mapper is built.
        LoggerFactory.initialize(ApplicationProvider.getApplicationContext(), LogcatPlatformLogger) // as the app does
        // Two separate DeltaMapper instances are made, one for the mapper itself and one inside
        // DbMessageDataMapper.
        mapper = XmppDomainMapper(MimeTypeMapper(), DeltaMapper(DeltaOpAttributeMapper()), DbMessageDataMapper(DeltaMapper(DeltaOpAttributeMapper())))
    }

    @Test
    fun reactionUpdateKeepsIdsAndRanksReactionsAndAuthors() {
        // Three reactions over two messages; ":heart:" appears on both m1 and m2, and the first
        // reaction has two authors.
        val entity = IqReactionUpdateEntity(
            42L, IqReactionUpdateEntity.Operation.GET,
            listOf(
                IqReactionUpdateEntity.Reaction(":heart:", "m1", true, 2, arrayListOf("a@x", "b@x")),
                IqReactionUpdateEntity.Reaction(":heart:", "m2", false, 1, arrayListOf("c@x")),
                IqReactionUpdateEntity.Reaction(":rage:", "m1", false, 1, arrayListOf("d@x"))
            )
        )

        val update = mapper.toReactionUpdate(entity)!!

        assertEquals(42L, update.timestamp)
        // The reactions keep the order they had in the entity.
        assertEquals(listOf(":heart:" to "m1", ":heart:" to "m2", ":rage:" to "m1"), update.reactions.map { it.reactionId to it.messageId })
        // Each reaction gets its own rank: 1, 2 and 1 for the three in turn.
        assertEquals(listOf(1, 2, 1), update.reactions.map { it.order })
        // With two authors, the first listed gets weight 2 and the second weight 1.
        assertEquals(listOf("a@x" to 2, "b@x" to 1), update.reactions[0].authors.map { it.authorJid to it.order })
    }
}
