/*
 * Builds a new DbDataMapper on every get(). It hands the mapper a Context and a Gson drawn from
 * their providers at that moment.
 */
package net.evvotec.anymeeting.calendar.di.data

import android.content.Context
import com.google.gson.Gson
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import net.evvotec.anymeeting.calendar.data.model.mapper.DbDataMapper

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class DBModule_ProvideMapperFactory(
  val module: DBModule,
  val contextProvider: Provider<Context>,
  val gsonProvider: Provider<Gson>
) : Factory<DbDataMapper> {
  override fun `get`(): DbDataMapper {
    val context = contextProvider.get()
    val gson = gsonProvider.get()
    // No null check follows because a Kotlin constructor call cannot yield null.
    return DbDataMapper(context, gson)
  }
}
