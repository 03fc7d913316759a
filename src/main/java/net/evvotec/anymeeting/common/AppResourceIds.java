/*
 * Re-exports the common module's resource ids under nested classes named like R's own (drawable,
 * id, layout, string, style, xml), so AppResourceIds.id.toolbar reads like R.id.toolbar. Each
 * constant takes its value from the field of the same name in this module's R class; no id is
 * added, renamed or computed. Because every constant names its R field directly, a resource
 * renamed or removed in the module breaks compilation here rather than failing at runtime.
 */
package net.evvotec.anymeeting.common;

/**
 * Resource ids of the common meeting module: the app's merged resources under this module's names.
 */
public final class AppResourceIds {
  /**
   * Never instantiated; the holder and its nested classes exist only for their static constants.
   */
  private AppResourceIds() {}

  /**
   * Drawable ids: one entry, the toolbar back icon, taken from R.drawable.
   */
  public static final class drawable {
    /**
     * Private, like every nested constructor here, so none of the nested holders can be
     * instantiated.
     */
    private drawable() {}
    public static final int ic_toolbar_back = net.evvotec.anymeeting.common.R.drawable.ic_toolbar_back;
  }

  /**
   * Fourteen view ids, each the R.id field of the same name; they are the ids findViewById or a
   * binding uses to find views in inflated layouts.
   */
  public static final class id {
    private id() {}
    public static final int advanced = net.evvotec.anymeeting.common.R.id.advanced;
    public static final int bandwidth = net.evvotec.anymeeting.common.R.id.bandwidth;
    public static final int checkBox = net.evvotec.anymeeting.common.R.id.checkBox;
    public static final int close = net.evvotec.anymeeting.common.R.id.close;
    public static final int counter = net.evvotec.anymeeting.common.R.id.counter;
    public static final int debug = net.evvotec.anymeeting.common.R.id.debug;
    public static final int editText = net.evvotec.anymeeting.common.R.id.editText;
    public static final int editTextLayout = net.evvotec.anymeeting.common.R.id.editTextLayout;
    public static final int passwordEditText = net.evvotec.anymeeting.common.R.id.passwordEditText;
    public static final int passwordLayout = net.evvotec.anymeeting.common.R.id.passwordLayout;
    public static final int progress = net.evvotec.anymeeting.common.R.id.progress;
    public static final int progressText = net.evvotec.anymeeting.common.R.id.progressText;
    public static final int toolbar = net.evvotec.anymeeting.common.R.id.toolbar;
    public static final int webView = net.evvotec.anymeeting.common.R.id.webView;
  }

  /**
   * Twelve layout ids, each the R.layout field of the same name; passing one to
   * LayoutInflater.inflate or setContentView builds that layout.
   */
  public static final class layout {
    private layout() {}
    public static final int dialog_check_box = net.evvotec.anymeeting.common.R.layout.dialog_check_box;
    public static final int dialog_edit_text = net.evvotec.anymeeting.common.R.layout.dialog_edit_text;
    public static final int dialog_list = net.evvotec.anymeeting.common.R.layout.dialog_list;
    public static final int dialog_list_item = net.evvotec.anymeeting.common.R.layout.dialog_list_item;
    public static final int dialog_password = net.evvotec.anymeeting.common.R.layout.dialog_password;
    public static final int dialog_progress = net.evvotec.anymeeting.common.R.layout.dialog_progress;
    public static final int dialog_webview = net.evvotec.anymeeting.common.R.layout.dialog_webview;
    public static final int fragment_settings_navigation = net.evvotec.anymeeting.common.R.layout.fragment_settings_navigation;
    public static final int layout_settings_navigation_item = net.evvotec.anymeeting.common.R.layout.layout_settings_navigation_item;
    public static final int layout_settings_toolbar = net.evvotec.anymeeting.common.R.layout.layout_settings_toolbar;
    public static final int layout_shadow_toolbar = net.evvotec.anymeeting.common.R.layout.layout_shadow_toolbar;
    public static final int layout_transparent_toolbar = net.evvotec.anymeeting.common.R.layout.layout_transparent_toolbar;
  }

  /**
   * Twelve string ids; these are resource ids, not the text itself, so getString or a similar
   * lookup is needed to obtain the text.
   */
  public static final class string {
    private string() {}
    public static final int driving_mode_camera_off = net.evvotec.anymeeting.common.R.string.driving_mode_camera_off;
    public static final int notify_low_bandwidth_active_talker = net.evvotec.anymeeting.common.R.string.notify_low_bandwidth_active_talker;
    public static final int notify_someone_force_muted_camera = net.evvotec.anymeeting.common.R.string.notify_someone_force_muted_camera;
    public static final int notify_someone_force_muted_screenshare = net.evvotec.anymeeting.common.R.string.notify_someone_force_muted_screenshare;
    public static final int phone_caller_name = net.evvotec.anymeeting.common.R.string.phone_caller_name;
    public static final int screen_advanced_settings = net.evvotec.anymeeting.common.R.string.screen_advanced_settings;
    public static final int screen_bandwidth_settings = net.evvotec.anymeeting.common.R.string.screen_bandwidth_settings;
    public static final int screen_share_interrupted_recording = net.evvotec.anymeeting.common.R.string.screen_share_interrupted_recording;
    public static final int settings_debug_category = net.evvotec.anymeeting.common.R.string.settings_debug_category;
    public static final int settings_key_advanced_connection_service = net.evvotec.anymeeting.common.R.string.settings_key_advanced_connection_service;
    public static final int settings_key_debug_info = net.evvotec.anymeeting.common.R.string.settings_key_debug_info;
    public static final int settings_key_debug_mode = net.evvotec.anymeeting.common.R.string.settings_key_debug_mode;
  }

  /**
   * A single style id, usable wherever a style or theme resource id is expected.
   */
  public static final class style {
    private style() {}
    public static final int AppLightDialog = net.evvotec.anymeeting.common.R.style.AppLightDialog;
  }

  /**
   * Ids of the module's files under res/xml; Resources.getXml opens the compiled file for one of
   * them.
   */
  public static final class xml {
    private xml() {}
    public static final int settings_advanced = net.evvotec.anymeeting.common.R.xml.settings_advanced;
    public static final int settings_debug = net.evvotec.anymeeting.common.R.xml.settings_debug;
  }
}
