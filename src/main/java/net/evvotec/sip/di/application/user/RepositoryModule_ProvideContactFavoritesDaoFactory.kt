/*
 * Hands out the contact database's favoritesDao() as a ContactFavoritesDao. The database is read
 * from its provider on each get() call, and a null DAO is not allowed through.
 */
package net.evvotec.sip.di.application.user

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.sip.data.datasource.db.newcontacts.ContactAppDatabase
import net.evvotec.sip.data.datasource.db.newcontacts.ppnsfavorites.ContactFavoritesDao

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public class RepositoryModule_ProvideContactFavoritesDaoFactory(
  @JvmField val contactAppDatabaseProvider: Provider<ContactAppDatabase>
) : Factory<ContactFavoritesDao> {
  public override fun `get`(): ContactFavoritesDao {
    val contactDatabase: ContactAppDatabase = contactAppDatabaseProvider.get()
    val dao: ContactFavoritesDao = contactDatabase.favoritesDao()
    // If the database returns null, this throws a NullPointerException instead of passing null on
    // to the classes that depend on this DAO.
    Preconditions.checkNotNullFromProvides(dao)
    return dao
  }
}
