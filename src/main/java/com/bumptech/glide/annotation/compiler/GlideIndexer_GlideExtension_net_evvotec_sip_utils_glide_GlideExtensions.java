/*
 * Empty class whose only content is a Glide @Index annotation.
 */
package com.bumptech.glide.annotation.compiler;

@Index
public class GlideIndexer_GlideExtension_net_evvotec_sip_utils_glide_GlideExtensions {
}
