/*
 * Creates a namespace-aware XmlPullParserFactory on each get() call and logs the request; if the
 * factory cannot be created, the error is logged and rethrown unchecked.
 */
package net.evvotec.sip.di.application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import net.evvotec.sipdata.utils.log.Logger;

import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UtilsModule_ProvideXmlFactory implements Factory<XmlPullParserFactory> {
  public final UtilsModule module;

  public UtilsModule_ProvideXmlFactory(UtilsModule module) {
    this.module = module;
  }

  @Override
  public XmlPullParserFactory get() {
    Logger logger = module.logger;
    logger.debug("[UtilsModule.provideXml]");
    try {
      XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
      // Parsers built from this factory report element and attribute namespaces.
      factory.setNamespaceAware(true);
      return factory;
    } catch (XmlPullParserException e) {
      // Logs the failure before wrapping it, because get() cannot declare the checked
      // XmlPullParserException.
      logger.error(e, null);
      throw new RuntimeException(e);
    }
  }
}
