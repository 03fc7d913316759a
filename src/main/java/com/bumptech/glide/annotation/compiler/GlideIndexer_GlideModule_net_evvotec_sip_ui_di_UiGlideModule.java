/*
 * Member-less class that exists only to carry Glide's @Index annotation.
 */
package com.bumptech.glide.annotation.compiler;

@Index
public class GlideIndexer_GlideModule_net_evvotec_sip_ui_di_UiGlideModule {
}
