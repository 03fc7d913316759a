// Stand-in for the pjsua2 SIP stack (not served by any registry): parameters of a codec: its fixed
// properties and its settings.
package org.pjsip.pjsua2;

public class CodecParam {
  private final CodecParamInfo info;
  private final CodecParamSetting setting;

  CodecParam(CodecParamInfo info, CodecParamSetting setting) {
    this.info = info;
    this.setting = setting;
  }

  /** A copy whose setting can be changed without touching the codec table. */
  CodecParam copy() {
    return new CodecParam(info, setting.copy());
  }

  public CodecParamInfo getInfo() {
    return info;
  }

  public CodecParamSetting getSetting() {
    return setting;
  }

  /** Frees nothing: the fields stay readable after delete. */
  public void delete() {
  }
}
