/*
 * Stand-in for the SDK's native library "usip" (its NAT64 module for the SIP stack), which no registry serves.
 * The SIP stack here is the Java stand-in in stubs/pjsua2, which has no module list: registering only records
 * the state. Built by app/pom.xml with gcc into app/target/native (on java.library.path for tests and the start).
 */
#include <jni.h>

static int registered;
static int extraLogs;

JNIEXPORT void JNICALL Java_com_daldevo_usip_sdk_domain_module_Nat64Module_registerModule(JNIEnv *env, jobject self) {
    registered = 1;
}

JNIEXPORT void JNICALL Java_com_daldevo_usip_sdk_domain_module_Nat64Module_unregisterModule(JNIEnv *env, jobject self) {
    registered = 0;
}

JNIEXPORT void JNICALL Java_com_daldevo_usip_sdk_domain_module_Nat64Module_enableExtraLogs(JNIEnv *env, jobject self) {
    extraLogs = 1;
}

JNIEXPORT void JNICALL Java_com_daldevo_usip_sdk_domain_module_Nat64Module_disableExtraLogs(JNIEnv *env, jobject self) {
    extraLogs = 0;
}
